package com.telrara.screenlocker;

/**
 * Each ID packs package 0x7f, type 0x04 and an entry index: cycle_2 is entry 0,
 * umeng_xp_send_up_out entry 9.
 */
public final class R$anim {
    public static final int cycle_2 = 0x7f040000;
    public static final int detail_bottom_translate = 0x7f040001;
    public static final int elv_popup_hide = 0x7f040002;
    public static final int elv_popup_show = 0x7f040003;
    public static final int loading = 0x7f040004;
    public static final int shake = 0x7f040005;
    public static final int umeng_xp_fade_in = 0x7f040006;
    public static final int umeng_xp_fade_out = 0x7f040007;
    public static final int umeng_xp_send_up_in = 0x7f040008;
    public static final int umeng_xp_send_up_out = 0x7f040009;
}
