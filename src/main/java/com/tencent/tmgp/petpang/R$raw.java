package com.tencent.tmgp.petpang;

/**
 * The raw ids run consecutively from s002 to s014. Regenerate them with the resources instead of
 * editing them by hand.
 */
public final class R$raw {
    public static final int s002 = 2130968576;
    public static final int s003 = 2130968577;
    public static final int s004 = 2130968578;
    public static final int s005 = 2130968579;
    public static final int s006 = 2130968580;
    public static final int s007 = 2130968581;
    public static final int s008 = 2130968582;
    public static final int s009 = 2130968583;
    public static final int s010 = 2130968584;
    public static final int s011 = 2130968585;
    public static final int s012 = 2130968586;
    public static final int s013 = 2130968587;
    public static final int s014 = 2130968588;
}
