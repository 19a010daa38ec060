package com.telrara.screenlocker;

public final class R$xml
{
    /**
     * Resource id of the digit_keyboard XML file.
     */
    public static final int digit_keyboard = 2131099648;

}
