/*
 * Runnable wrapper so the manager's delegate can be cleared as a scheduled task; the manager is
 * fixed at construction and read when run.
 */
package app.config2;

/** Empties the manager's store. */
final class ClearConfigTask implements Runnable {
    private OnlineConfigManager manager;

    ClearConfigTask(OnlineConfigManager manager) {
        this.manager = manager;
    }

    public void run() {
        manager.delegate.clearConfig();
    }
}
