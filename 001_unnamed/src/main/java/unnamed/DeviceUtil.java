/*
 * Supplies device identifiers: the telephony device id or subscriber id when TelephonyManager
 * returns a non-empty one, otherwise a generated 16-byte value encoded by Base64Encoder. The
 * generated value mixes the current time in seconds, the low 32 bits of System.nanoTime and two
 * random ints, so it is not stable across calls and a caller wanting one fixed id must store it.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Random;

public class DeviceUtil {
    /**
     * Builds the fallback id from four ints turned into bytes by ByteUtil.toBytes.
     */
    public static final String generateUuid() {
        int currentTimeInSeconds = (int) (System.currentTimeMillis() / 1000);
        int currentTimeInNanos = (int) System.nanoTime();
        int randomIntOne = new Random().nextInt();
        int randomIntTwo = new Random().nextInt();
        byte[] bytesOne = ByteUtil.toBytes(currentTimeInSeconds);
        byte[] bytesTwo = ByteUtil.toBytes(currentTimeInNanos);
        byte[] bytesThree = ByteUtil.toBytes(randomIntOne);
        byte[] bytesFour = ByteUtil.toBytes(randomIntTwo);
        // The 16 bytes are filled in four 4-byte slots: seconds at 0, nano time at 4, the random
        // ints at 8 and 12. Each toBytes result must hold at least 4 bytes, since arraycopy reads
        // 4 from each.
        byte[] result = new byte[16];
        System.arraycopy(bytesOne, 0, result, 0, 4);
        System.arraycopy(bytesTwo, 0, result, 4, 4);
        System.arraycopy(bytesThree, 0, result, 8, 4);
        System.arraycopy(bytesFour, 0, result, 12, 4);
        return Base64Encoder.encodeToString(result, 2);
    }

    /**
     * Get device id of Android phone.
     */
    public static String getDeviceId(Context context) {
        String deviceId = null;
        if (null != context) {
            // Any exception from the lookup is swallowed; deviceId stays null and the fallback
            // below applies.
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (null != telephonyManager) {
                    deviceId = telephonyManager.getDeviceId();
                }
            } catch (Exception e) {

            }
        }
        // A null context, a null manager, a thrown exception or an empty id all end in the
        // generated fallback.
        if (TextUtil.isEmpty(deviceId)) {
            deviceId = generateUuid();
        }
        return deviceId;
    }

    /**
     * Get subscriber id of Android phone.
     */
    public static String getSubscriberId(Context context) {
        String subscriberId = null;
        if (null != context) {
            // Same pattern as getDeviceId: any failure leaves subscriberId null, and the generated
            // fallback is used instead.
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (null != telephonyManager) {
                    subscriberId = telephonyManager.getSubscriberId();
                }
            } catch (Exception e) {

            }
        }
        if (TextUtil.isEmpty(subscriberId)) {
            subscriberId = generateUuid();
        }
        return subscriberId;
    }

}
