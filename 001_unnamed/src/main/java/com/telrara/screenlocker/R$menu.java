package com.telrara.screenlocker;

/**
 * Menu IDs run from 0x7F0F0000: mz_applied is entry 0 and mz_stop is entry 7.
 */
public final class R$menu {

    public static final int mz_applied = 2131689472;
    public static final int mz_apply = 2131689473;
    public static final int mz_continue = 2131689474;

    public static final int mz_detail_static_applied = 2131689475;
    public static final int mz_detail_static_apply = 2131689476;
    public static final int mz_download = 2131689477;
    public static final int mz_local = 2131689478;
    public static final int mz_stop = 2131689479;
}
