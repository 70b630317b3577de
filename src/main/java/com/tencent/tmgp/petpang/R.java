package com.tencent.tmgp.petpang;

public final class R {
}
