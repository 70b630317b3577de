// Analytics SDK stand-in (no registry serves the SDK): the SDK's task runner.
package com.umeng.analytics;

public class d {
    /** Runs the task at once, on the caller's thread. */
    public static void b(Runnable task) {
        task.run();
    }
}
