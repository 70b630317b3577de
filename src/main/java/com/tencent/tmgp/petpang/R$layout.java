package com.tencent.tmgp.petpang;

/**
 * Generated id; used together with the drawable and image view.
 */
public final class R$layout {
    public static final int loading = 2130903040;
}
