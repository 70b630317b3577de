/*
 * Runnable that passes a newly built a to the manager's applyConfig and then the callback to the
 * manager's queryConfig. Both calls run in that order, on whatever thread runs the task.
 */
package app.config2;

import com.umeng.analytics.onlineconfig.a;

/** Takes the service's online parameters into the manager's store, then hands what is kept to the callback. */
final class FetchConfigTask implements Runnable {
    private OnlineConfigManager manager;
    private ConfigCallback callback;

    FetchConfigTask(OnlineConfigManager manager, ConfigCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    public void run() {
        manager.applyConfig(new a());
        manager.queryConfig(callback);
    }
}
