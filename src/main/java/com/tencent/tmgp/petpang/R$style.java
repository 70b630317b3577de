package com.tencent.tmgp.petpang;

/**
 * Generated ids do not follow declaration order here.
 */
public final class R$style {
    public static final int Theme_AppStartLoadTranslucent = 2131099648;
    public static final int Theme_FloatActivity = 2131099650;
    public static final int Theme_MainActivity = 2131099649;
}
