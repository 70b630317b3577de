/*
 * Keeps online parameters as string entries in the preferences file "online_config". The
 * a(Hashtable) entry point replaces the whole set, refresh hands this store to a new a, and
 * queryConfig reports the full stored map to the callback.
 */
package app.config2;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.analytics.onlineconfig.a;
import com.umeng.analytics.onlineconfig.c;

import java.util.Hashtable;
import java.util.Map;

/**
 * Keeps the online parameters on the device, in shared preferences.
 */
public final class LocalConfigStore implements ConfigService, c {
    private SharedPreferences prefs;

    public LocalConfigStore(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = context.getSharedPreferences("online_config", 0);
    }

    /** Replaces the kept parameters with those the service handed over. */
    @Override
    public void a(Hashtable<String, String> params) {
        // Clearing first means keys missing from the new table are dropped, not left over from the
        // last set.
        SharedPreferences.Editor editor = prefs.edit().clear();
        for (Map.Entry<String, String> e : params.entrySet())
            editor.putString(e.getKey(), e.getValue());
        // commit writes synchronously on the calling thread, and all entries land in a single
        // write.
        editor.commit();
    }

    @Override
    public void refresh() {
        new a().a(this);
    }

    @Override
    public void fetchConfig(ConfigCallback callback) {
        // queryConfig runs as soon as refresh returns, so the callback sees whatever is stored at
        // that moment.
        refresh();
        queryConfig(callback);
    }

    @Override
    public void clearConfig() {
        prefs.edit().clear().commit();
    }

    @Override
    public void queryConfig(ConfigCallback callback) {
        // The callback gets every kept entry, or an empty map when nothing is stored.
        callback.onConfig(prefs.getAll());
    }
}
