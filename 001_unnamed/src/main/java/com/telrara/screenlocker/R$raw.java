package com.telrara.screenlocker;

public final class R$raw {

    /**
     * 0x7F070000 encodes package 0x7F, type 0x07 and entry 0.
     */
    public static final int unlock = 0x7f070000;

}
