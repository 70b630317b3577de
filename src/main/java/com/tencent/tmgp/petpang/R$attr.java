package com.tencent.tmgp.petpang;

/**
 * Generated resource id holder; this app declares no custom attributes.
 */
public final class R$attr {
}
