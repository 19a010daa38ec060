/*
 * Collects app and device details on Android: the UMENG_CHANNEL manifest meta-data value, a
 * device-info string from DeviceInfoProvider, the telephony device ID with a hashed Wi-Fi MAC
 * fallback, external-storage state, whether a package is installed, and a fixed list of package
 * names. It also checks whether a code is in the 2xx range. Most failures are caught and become an
 * empty string or false instead of an exception. The one shared instance comes from
 * SingletonHolder through getInstance, and that instance builds the package list once and caches
 * it in sharePackages.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取应用ID的辅助类
 *
 */
public class AppInfoHelper 
{
    
    /**
     * Null until the first getSharePackages call fills it; it is public, so callers can also
     * replace or edit it directly.
     */
    public List<String> sharePackages;
    
    /**
     * Package-private, so code outside the package gets the instance through getInstance, which
     * returns the one held by SingletonHolder.
     */
    AppInfoHelper()
    {
    }

    public static AppInfoHelper getInstance()
    {
        // SingletonHolder creates the instance when that class is first initialized, so the first
        // call here triggers construction.
        return SingletonHolder.INSTANCE;
    }
    
    
    /**
     * 取得友盟渠道号
     * @param context
     * @return
     */
    public static String getAppkey(Context context)
    {
        // Stays empty when the meta-data lookup fails or the entry is absent.
        String key  = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo != null)  {
                // metaData is null when the manifest declares no meta-data; the
                // NullPointerException goes to the catch below and "" is returned.
                Object k = appInfo.metaData.get("UMENG_CHANNEL");
                if (k != null) {
                    // toString also covers values that the manifest parser stored as numbers
                    // rather than strings.
                    key = k.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }
    
    /**
     * 取得设备信息
     * @return
     */
    public String getDeviceInfo(Context context)
    {
        String key = "";
        try
        {
            DeviceInfoProvider deviceInfoProvider = new DeviceInfoProvider(
                    context);
            // Any exception from DeviceInfoProvider is caught, and the empty string is returned.
            key = deviceInfoProvider.getDeviceInfo();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return key;
    }
    
    public static boolean isSuccessCode(String errorCode)
    {
        // Appending "" turns a null argument into the text "null", so null fails the match instead
        // of throwing.
        String code = errorCode + "";
        // matches needs the whole string to fit: "200" and "299" pass, while "2000", " 200" and
        // "404" fail.
        if (code.matches("^2[0-9]{2}")) 
        {
            return true;
        }
        return false;
    }
    
    /**
     * 取得Imei号码
     */
    public static String getImei(Context context)
    {
        String ime = "";
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        try
        {
            // An exception here leaves ime as "", so the MAC fallback below runs only when
            // getDeviceId returns null.
            ime = tm.getDeviceId();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        if (ime == null)
        {
            ime = "";
            try
            {
                WifiManager wifi = (WifiManager) context
                        .getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifi.getConnectionInfo();
                // The MAC is hashed into uppercase hex by md5; if the Wi-Fi service or MAC lookup
                // fails, ime stays "".
                ime = md5(info.getMacAddress());
            }
            catch (Exception ex)
            {

            }
        }
        return ime;
    }
    
    /**
     * 返回大写的md5字符串，出错则返回""
     * 
     * @param password
     * @return
     */
    private static String md5(String password)
    {
        String reStr = "";
        try
        {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(password.getBytes("UTF-8"));
            // Signum 1 reads the digest as a positive number; toString(16) drops leading zeros, so
            // a digest that starts with a zero byte yields fewer than 32 hex digits. A null input
            // throws inside the try and gives "".
            BigInteger bigInt = new BigInteger(1, bytes);
            reStr = bigInt.toString(16);
            reStr = reStr.toUpperCase();

        }
        catch (Exception e)
        {
            // 异常时返回空字符串
        }

        return reStr;
    }
    
    /**
     * 是否插入sd卡
     * @return
     */
    public static boolean isSdCardMounted()
    {
        // Only MEDIA_MOUNTED counts, so storage mounted read-only is reported as not mounted.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }
    
    public static boolean isAppInstalled(Context context,String packageName)
    {
        PackageInfo packageInfo = null;
        try 
        {
            // Flags 0 requests only basic package info; a missing package throws
            // NameNotFoundException, which leaves packageInfo null and yields false.
            packageInfo = context.getPackageManager().getPackageInfo(
                    packageName, 0);
        }
        catch (PackageManager.NameNotFoundException e) 
        {
            // do nothing
        }
        if (packageInfo == null) 
        {
            return false;
        }
        else
        {
            return true;
        }
    }
    
    public List<String> getSharePackages()
    {
        // Built once; later calls return the same list object, so any changes a caller makes to it
        // persist.
        if ( sharePackages == null )
        {
            sharePackages = new ArrayList<String>();
            sharePackages.add("com.alibaba.android.babylon");
            sharePackages.add("com.immomo.momo");
            sharePackages.add("com.wumii.android.mimi");
            sharePackages.add("jp.naver.line.android");
            sharePackages.add("com.tencent.mm");
            sharePackages.add("com.tencent.mobileqq");
            sharePackages.add("com.qzone");
            sharePackages.add("com.sina.weibo");
            sharePackages.add("com.eico.weico");
            sharePackages.add("com.renren.mobile.android");
            sharePackages.add("cn.amazon.mShop.android");
            sharePackages.add("com.taobao.taobao");
            sharePackages.add("com.jingdong.app.mall");
            sharePackages.add("com.tmall.wireless");
            sharePackages.add("com.funcity.taxi.passenger");
            sharePackages.add("com.sdu.didi.psnger");
            sharePackages.add("com.sankuai.meituan");
            sharePackages.add("com.tuan800.android");
            sharePackages.add("com.nuomi");
            sharePackages.add("com.dianping.v1");
            sharePackages.add("com.moji.mjweather");
            sharePackages.add("com.netease.newsreader.activity");
            sharePackages.add("com.ss.android.article.news");
            sharePackages.add("com.ss.android.essay.joke");
            sharePackages.add("com.tencent.news");
            sharePackages.add("com.myzaker.ZAKER_Phone");
        }
        return sharePackages;
    }
}
