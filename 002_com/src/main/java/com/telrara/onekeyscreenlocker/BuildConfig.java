package com.telrara.onekeyscreenlocker;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
