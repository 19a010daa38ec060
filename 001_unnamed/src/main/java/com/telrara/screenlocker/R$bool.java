package com.telrara.screenlocker;

/**
 * Bool IDs use type byte 0x09, with entries 0 and 1.
 */
public final class R$bool {
    public static final int ga_autoActivityTracking=0x7F090000;
    public static final int ga_reportUncaughtExceptions=0x7F090001;
}
