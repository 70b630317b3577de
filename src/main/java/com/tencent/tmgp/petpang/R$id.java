package com.tencent.tmgp.petpang;

/**
 * Generated id of the image view in the layout.
 */
public final class R$id {
    public static final int imageView = 2131165184;
}
