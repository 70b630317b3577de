/*
 * Step functions that move a value toward a target by one step per call and stop at the target
 * without overshooting. The float and scaled versions read FrameTimer's delta, so their speed
 * follows elapsed time and FrameTimer.update should run each frame first. The other two versions
 * halve the remaining gap on each call.
 */
package app.common.ui;

/**
 * 缓动/插值工具：提供简单的线性逼近与缩放帧时间逻辑。
 */
public final class Easing {
    /**
     * 将当前浮点值向目标值推进，使用 FrameTimer 差值实现帧率无关。
     * 速度基准：每秒 128（即 128 * 差值秒），每次至少推进 0.001。
     */
    public static float approachFloat(float current, float target) {
        // Example: a 16 ms frame gives 0.016 * 128 = 2.048 units, and a zero delta still moves
        // 0.001 so the value never stalls.
        float delta = FrameTimer.getDeltaSeconds() * 128.0F;    // 本帧允许移动量
        if (delta < 0.001F) delta = 0.001F;                     // 保底最小移动
        if (current > target) {                                 // 向下推进
            current -= delta;
            if (current < target) current = target;             // 越过则贴到目标
        } else if (current < target) {                          // 向上推进
            current += delta;
            if (current > target) current = target;
        }
        return current;
    }

    /** 整数逼近：每次按差值一半推进，最小 1。 */
    public static int approachInt(int current, int target) {
        if (current > target) {                                 // 向下
            // Example: current 10 and target 3 give a step of 3 and a result of 7; a gap of 1
            // halves to 0, so the minimum step of 1 lands exactly on the target.
            int step = (current - target) >> 1;                 // 取半步
            if (step <= 0) step = 1;                            // 最小步长 1
            current -= step;
        } else if (current < target) {                          // 向上
            int step = (target - current) >> 1;
            if (step <= 0) step = 1;
            current += step;
        }
        return current;
    }

    /** 基于每秒匀速的整型逼近：速度=perSecond*delta 秒。最小保底 1。 */
    public static int approachIntScaled(int current, int target, float perSecond) {
        // Example: perSecond 60 at a 50 ms frame gives 3; slow frames below one unit are raised to
        // 1 so integers still move.
        float delta = FrameTimer.getDeltaSeconds() * perSecond;
        if (delta < 1F) delta = 1F;                             // 至少移动 1
        if (current > target) {
            current = (int) (current - delta);
            if (current < target) current = target;
        } else if (current < target) {
            current = (int) (delta + current);
            if (current > target) current = target;
        }
        return current;
    }

    /** 整数逼近：按剩余差值 >>1，但最多推进 limit，至少推进 1。 */
    public static int approachIntLimited(int current, int target, int limit) {
        if (current > target) {
            int step = (current - target) >> 1;
            // Example: a gap of 40 with limit 5 gives a half step of 20, capped to 5; a limit of
            // zero or less falls back to the minimum step of 1.
            if (step > limit) step = limit;                     // 限最大步长
            if (step <= 0) step = 1;
            current -= step;
            if (current < target) current = target;
        } else if (current < target) {
            int step = (target - current) >> 1;
            if (step > limit) step = limit;
            if (step <= 0) step = 1;
            current += step;
            if (current > target) current = target;
        }
        return current;
    }
}
