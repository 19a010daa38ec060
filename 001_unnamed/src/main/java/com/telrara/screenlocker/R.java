package com.telrara.screenlocker;

public final class R {
    
}
