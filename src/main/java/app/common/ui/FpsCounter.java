/*
 * Counts tick calls and, once more than 1000 ms have passed since the last rollover, publishes the
 * count as the frame rate and restarts it.
 */
package app.common.ui;

/**
 * 简易帧率计数器：统计最近一秒帧数。
 */
public final class FpsCounter {
    private static int fps = 0;
    private static int frameCount = 0;
    private static long lastUpdateTime = 0;

    public static int getFps() { return fps; }

    public static void tick() {
        long now = System.currentTimeMillis();
        if (now - lastUpdateTime > 1000) {
            lastUpdateTime = now;
            fps = frameCount;
            frameCount = 0;
        } else {
            frameCount++;
        }
    }
}
