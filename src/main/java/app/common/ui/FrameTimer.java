package app.common.ui;

/**
 * 帧时间管理：维护上一帧与增量时间。
 */
public final class FrameTimer {
    /**
     * Starts at 0, so the first update gives delta = nowMillis unless setLastTime was called
     * first.
     */
    private static long lastTimeMillis = 0L;     // 上一帧系统时间戳
    private static long deltaMillis = 0L;        // 与上一帧差值（ms）

    // 获取 ms 差值
    public static long getDeltaMillis() { return deltaMillis; }
    // 外部设定上一时刻
    public static void setLastTime(long millis) { lastTimeMillis = millis; }
    // 差值转换为秒（float）
    public static float getDeltaSeconds() { return deltaMillis / 1000f; }
    // now - last = delta；更新 last 为当前
    public static void update(long nowMillis) {
        // Delta is not clamped. A long pause yields one large step for anything scaled by it.
        deltaMillis = nowMillis - lastTimeMillis; // 计算增量
        lastTimeMillis = nowMillis;               // 记录新的参考时间
    }
}
