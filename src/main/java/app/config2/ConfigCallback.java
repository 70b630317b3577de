/*
 * Callback type through which a ConfigService hands its kept parameters back to a caller.
 */
package app.config2;

import java.util.Map;

public interface ConfigCallback {
    /** Receives the kept online parameters, name to value. */
    void onConfig(Map<String, ?> params);
}
