/*
 * Static server endpoint strings. The list, version and banner URLs are built from serviceUrl.
 * They are fixed at class initialization and rebuilt only by init.
 */
package unnamed;

public class ServerUrls {
	public static String serviceBaseUrl = "http://service.lock.example/";
	/**
	 * Copied once at class initialization, so a later change to serviceBaseUrl does not change
	 * serviceUrl.
	 */
	public static String serviceUrl = ServerUrls.serviceBaseUrl;
	public static String liveImageUrl = "http://service.lock.example/live/image?";
	public static String liveImageBaseUrl = ServerUrls.liveImageUrl;
	public static String liveListUrl = ServerUrls.serviceUrl + "live/list?";
	public static String liveVersionUrl = ServerUrls.serviceUrl + "live/version";
	public static String liveBannerUrl = ServerUrls.serviceUrl + "live/banner";

	/**
	 * Call after changing serviceUrl so the three derived URLs follow it. The image URLs are not
	 * rebuilt here.
	 */
	public static void init() {
		ServerUrls.liveListUrl = ServerUrls.serviceUrl + "live/list?";
		ServerUrls.liveVersionUrl = ServerUrls.serviceUrl + "live/version";
		ServerUrls.liveBannerUrl = ServerUrls.serviceUrl + "live/banner";
	}	 

}
