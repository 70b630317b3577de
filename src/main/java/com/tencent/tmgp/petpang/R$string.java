package com.tencent.tmgp.petpang;

/**
 * Generated id of the application name string.
 */
public final class R$string {
    public static final int app_name = 2131034112;
}
