/*
 * Runnable that passes a newly built a to the manager's applyConfig, with no callback afterwards,
 * unlike FetchConfigTask.
 */
package app.config2;

import com.umeng.analytics.onlineconfig.a;

/** Takes the service's online parameters into the manager's store. */
final class RefreshConfigTask implements Runnable {
    private OnlineConfigManager manager;

    RefreshConfigTask(OnlineConfigManager manager) {
        this.manager = manager;
    }

    public void run() {
        manager.applyConfig(new a());
    }
}
