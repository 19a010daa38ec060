/*
 * Defines the app's storage directories as path strings under one folder on external storage. They
 * are built once, when the class is first loaded.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * 存储路径定义处.
 */
public class StoragePaths {

    /**
     * Read once at class load. A change to external storage afterwards is not reflected in any of
     * these constants.
     */
    public static final String externalRootPath = Environment.getExternalStorageDirectory().getAbsolutePath();// 外部存在的绝对路径

    public static final String appDirPath = externalRootPath + File.separator + "adksl";// 数据存储路径

    /**
     * Another name for appDirPath, with the same value.
     */
    public static final String APP_DIR = appDirPath;
    public static final String downloadDirPath = appDirPath + File.separator + "download";

    /**
     * The cache folder name starts with a dot. Every cache subfolder below sits under it, for
     * example <root>/adksl/.cache/thumbs.
     */
    public static final String cacheDirPath = appDirPath + File.separator + ".cache";

    public static final String HTTP = cacheDirPath + File.separator + "http";
    public static final String shttpCacheDirPath = cacheDirPath + File.separator + "shttp";
    public static final String bannerCacheDirPath = cacheDirPath + File.separator + "banner";
    public static final String detailCacheDirPath = cacheDirPath + File.separator + "detail";
    public static final String thumbsCacheDirPath = cacheDirPath + File.separator + "thumbs";
    public static final String localDirPath = appDirPath + File.separator + "local";
    public static final String tempDirPath = appDirPath + File.separator + "temp";
    public static final String ALBUM = appDirPath + File.separator + "album";// 相册图片存储路径

    public static final String thirdPartyDirPath = appDirPath + File.separator + "thirdparty";
    public static final String awpDirPath = appDirPath + File.separator + ".awp";
    /**
     * A relative path that is not joined to appDirPath. It yields default/adklwp.lwp where the
     * separator is "/".
     */
    public static final String defaultLwpPath = "default" + File.separator + "adklwp.lwp";
    /**
     * The static and water wallpaper folders sit under the dot-prefixed .awp folder, not directly
     * under the app folder.
     */
    public static final String staticWallpaperDirPath = awpDirPath + File.separator + "static";
    public static final String waterWallpaperDirPath = awpDirPath + File.separator + "water";
    public static final String oneKeyLockerDirPath = appDirPath + File.separator + "onekeyscreenlocker";
    
    public static final String plugDirPath = appDirPath + File.separator + "plug";// 插件存储路径
    
}
