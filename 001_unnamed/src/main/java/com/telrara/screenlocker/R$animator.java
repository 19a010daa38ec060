package com.telrara.screenlocker;

/**
 * Type byte 0x05 marks animator entries; this single entry has index 0.
 */
public final class R$animator {
    public static final int sl_unlocker_handle_animator = 0x7f050000;
}
