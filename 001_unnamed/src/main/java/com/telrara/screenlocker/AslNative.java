/*
 * Declares the native entry point runLwp and loads, in a fixed order, the native libraries named
 * in loadLibraries.
 */
package com.telrara.screenlocker;

public class AslNative {

    /**
     * Native method; calling it before its implementation has been loaded throws
     * UnsatisfiedLinkError.
     */
    public native static void runLwp(String class_name, String path_url, boolean landscape);

    /**
     * Loads the engine's native libraries; SlService runs it once when its class loads.
     */
    public static void init() {
        loadLibraries();
    }

    public static void loadLibraries() {

        // Each System.loadLibrary call throws UnsatisfiedLinkError if its library cannot be found
        // or linked, which stops the loads listed after it.
        System.loadLibrary("ezbase");
        System.loadLibrary("wiskia");
        System.loadLibrary("wiengine");
        System.loadLibrary("wisound");
        System.loadLibrary("box2d");

        System.loadLibrary("ezinterpolator");
        System.loadLibrary("ezpathiterator");
        System.loadLibrary("ezaction");
        System.loadLibrary("ezparticle");
        System.loadLibrary("eztransition");
        System.loadLibrary("ezphysics");

        System.loadLibrary("ezrt");

        System.loadLibrary("ezlwp");

        System.loadLibrary("adksl");
    }

}
