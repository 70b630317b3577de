// Analytics SDK stand-in (no registry serves the SDK): what receives the online parameters.
package com.umeng.analytics.onlineconfig;

import java.util.Hashtable;

public interface c {
    void a(Hashtable<String, String> params);
}
