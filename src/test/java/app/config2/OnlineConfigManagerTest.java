/*
 * Checks OnlineConfigManager's shared instance against the parameters placed in a.online.
 * fetchConfig should hand them to the callback, and queryConfig should return the stored copy.
 * clearConfig should empty the store, and refresh should take changed parameters back in. The
 * callback replaces got with each delivered map, so each assertion sees only the latest delivery.
 */
package app.config2;

import static org.junit.Assert.*;

import android.content.Context;

import com.umeng.analytics.onlineconfig.a;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 16: the online config manager over its local store and the analytics SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OnlineConfigManagerTest {
    private final Map<String, Object> got = new HashMap<String, Object>();
    /**
     * Clearing before copying means a smaller delivery leaves no stale keys, which the empty-store
     * check relies on.
     */
    private final ConfigCallback callback = new ConfigCallback() {
        public void onConfig(Map<String, ?> params) {
            got.clear();
            got.putAll(params);
        }
    };

    // One method, in order: the manager is a process-wide singleton.
    @Test
    public void fetchQueryClearRefresh() {
        Context context = RuntimeEnvironment.getApplication();
        OnlineConfigManager manager = OnlineConfigManager.getInstance(context);

        // Set on the service's side, as its console would.
        a.online.clear();
        a.online.put("level_target", "1000");
        a.online.put("shop_open", "true");

        manager.fetchConfig(callback);
        assertEquals("1000", got.get("level_target"));
        assertEquals("true", got.get("shop_open"));
        assertEquals(2, got.size());

        // Emptied first, so the values asserted next can only have come from queryConfig and not
        // from the earlier fetch.
        got.clear();
        manager.queryConfig(callback);
        assertEquals("1000", got.get("level_target"));
        assertEquals("true", got.get("shop_open"));
        assertEquals(2, got.size());

        manager.clearConfig();
        manager.queryConfig(callback);
        // An empty delivery is expected here, so queryConfig answers from the local store alone
        // and does not reach a.online by itself.
        assertTrue(got.isEmpty());

        // The service changes; refresh takes the new parameters into the store.
        a.online.put("level_target", "1500");
        a.online.put("revive_price", "2");
        manager.refresh();
        manager.queryConfig(callback);
        assertEquals("1500", got.get("level_target"));
        assertEquals("true", got.get("shop_open"));
        assertEquals("2", got.get("revive_price"));
        // Three keys: level_target now 1500, shop_open still present from before, and revive_price
        // added.
        assertEquals(3, got.size());
    }
}
