package unnamed;

import android.location.GpsStatus;
import android.os.Handler;

/**
 * Follows the GPS engine state and its NMEA output. Sentences are handed to the collector's
 * handler (message 1) and read back in handleNmeaMessage, which keeps the satellite counts of the
 * latest GSV and GGA sentences.
 */
final class GpsStatusListener implements GpsStatus.Listener, GpsStatus.NmeaListener {
	private final LocationCollector collector;
	boolean started;
	int satellitesInView;
	int satellitesInFix;

	GpsStatusListener(LocationCollector collector) {
		this.collector = collector;
	}

	@Override
	public void onGpsStatusChanged(int event) {
		if (event == GpsStatus.GPS_EVENT_STARTED) {
			started = true;
		} else if (event == GpsStatus.GPS_EVENT_STOPPED) {
			// The counts are reset when the engine stops, so values from before the stop are not
			// kept.
			started = false;
			satellitesInView = 0;
			satellitesInFix = 0;
		}
	}

	@Override
	public void onNmeaReceived(long timestamp, String nmea) {
		Handler handler = collector.handler;
		if (handler != null && nmea != null) {
			// Parsing happens on the handler's thread. Here the sentence is only forwarded as
			// message 1.
			handler.obtainMessage(1, nmea).sendToTarget();
		}
	}

	/**
	 * $xxGSV field 3 is the number of satellites in view; $xxGGA field 7 the number used in the fix.
	 */
	void handleNmeaMessage(String nmea) {
		// Anything shorter than 6 characters cannot hold "$" plus a talker and a type, as in
		// "$GPGSV".
		if (nmea == null || nmea.length() < 6 || nmea.charAt(0) != '$') {
			return;
		}
		int checksum = nmea.indexOf('*');
		// The checksum after '*' is cut off, not verified.
		String[] fields = (checksum > 0 ? nmea.substring(0, checksum) : nmea.trim()).split(",");
		// This skips "$" and the two-letter talker: "$GPGSV" gives "GSV".
		String type = fields[0].substring(3);
		try {
			if ("GSV".equals(type) && fields.length > 3) {
				satellitesInView = Integer.parseInt(fields[3]);
			} else if ("GGA".equals(type) && fields.length > 7) {
				// An empty field 7 counts as 0. A field that is not a number leaves the previous
				// count unchanged.
				satellitesInFix = fields[7].length() == 0 ? 0 : Integer.parseInt(fields[7]);
			}
		} catch (NumberFormatException ignored) {
		}
	}
}
