package com.tencent.tmgp.petpang;

/**
 * Generated id; it must match the packaged resource table.
 */
public final class R$drawable {
    public static final int yy_logo = 2130837504;
}
