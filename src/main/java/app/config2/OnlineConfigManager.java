/*
 * Lazily creates one shared manager that holds the application context and a replaceable
 * ConfigService delegate, initially a LocalConfigStore. refresh, fetchConfig and clearConfig each
 * wrap this manager, plus any callback, in a task passed to d.b, while queryConfig goes straight
 * to the delegate.
 */
package app.config2;

import android.content.Context;

import com.umeng.analytics.d;
import com.umeng.analytics.onlineconfig.a;
import com.umeng.analytics.onlineconfig.c;

/**
 * 在线参数管理类。 将参数的读取和查询交给委托的 ConfigService 处理。
 */
public final class OnlineConfigManager implements ConfigService {
    private static OnlineConfigManager instance = null;

    ConfigService delegate;
    private Context context;

   
    private OnlineConfigManager(Context context) {
        this.context = context.getApplicationContext();
        delegate = new LocalConfigStore(this.context);
    }

    public final static synchronized OnlineConfigManager getInstance(Context context) {
        // A null context before first creation returns null; after creation, later contexts are
        // ignored.
        if (instance == null && context != null)
            instance = new OnlineConfigManager(context);
        return instance;
    }

    @Override
    public final void refresh() {
        d.b(new RefreshConfigTask(this));
    }

    public final void applyConfig(a params) {
        if (params == null)
            return;
        // The delegate must also be a c, or the cast throws ClassCastException.
        if (delegate != null) {
            params.a((c) delegate);
        }
    }

  
    /**
     * Passing null makes applyConfig do nothing, but queryConfig will then throw
     * NullPointerException.
     */
    public final void setDelegate(ConfigService delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void fetchConfig(ConfigCallback callback) {
        d.b(new FetchConfigTask(this, callback));
    }

    @Override
    public final void clearConfig() {
        d.b(new ClearConfigTask(this));
    }

    @Override
    public final void queryConfig(ConfigCallback callback) {
        // Unlike the other operations, this is not passed to d.b.
        this.delegate.queryConfig(callback);
    }
}
