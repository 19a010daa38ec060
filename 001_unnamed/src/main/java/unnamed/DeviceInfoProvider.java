package unnamed;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * The device's network address: the Wi-Fi one when connected, else the first IPv4 address of an
 * interface that is up; "" when there is none.
 */
public class DeviceInfoProvider {

	private final Context context;

	public DeviceInfoProvider(Context context) {
		this.context = context;
	}

	public String getIpAddress() {
		WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		if (wm != null && wm.isWifiEnabled()) {
			WifiInfo info = wm.getConnectionInfo();
			// An IP of 0 falls through to the interface scan.
			int ip = info == null ? 0 : info.getIpAddress();
			if (ip != 0) {
				// The lowest byte is the first octet, so 0x04030201 prints as 1.2.3.4.
				return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
			}
		}
		try {
			// getNetworkInterfaces may return null, and Collections.list then throws the
			// NullPointerException caught below.
			for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (!nif.isUp() || nif.isLoopback()) {
					continue;
				}
				for (InetAddress address : Collections.list(nif.getInetAddresses())) {
					// IPv6 addresses are skipped. The first IPv4 address in enumeration order is
					// returned.
					if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
						return address.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return "";
	}

	public String getDeviceInfo() {
		return getIpAddress();
	}
}
