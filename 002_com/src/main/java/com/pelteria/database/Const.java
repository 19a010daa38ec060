/*
 * Holds storage path constants, computed once from the external storage root when the class loads.
 */
package com.pelteria.database;

import android.os.Environment;

import java.io.File;

public class Const {
    public static final class DIR {
        public static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();
        /**
         * Joins two subfolders onto ROOT with the platform separator; building this string does
         * not create the folder.
         */
        public static final String APP = ROOT + File.separator + "adksl" + File.separator + "onekeyscreenlocker";
    }
}
