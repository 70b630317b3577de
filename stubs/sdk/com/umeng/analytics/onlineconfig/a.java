// Analytics SDK stand-in (no registry serves the SDK): the online parameters the analytics service hands out.
package com.umeng.analytics.onlineconfig;

import java.util.Hashtable;

public class a {
    /** The service's own table of online parameters, set as its console would set them; there is no server here. */
    public static final Hashtable<String, String> online = new Hashtable<String, String>();

    private final Hashtable<String, String> params;

    /** Takes the service's parameters as they stand now. */
    public a() {
        params = new Hashtable<String, String>(online);
    }

    /** Hands the parameters to the receiver. */
    public void a(c receiver) {
        receiver.a(params);
    }
}
