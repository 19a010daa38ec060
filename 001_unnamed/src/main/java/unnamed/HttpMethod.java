package unnamed;

/**
 * The HTTP methods ServerApi sends.
 */
public enum HttpMethod {
    /**
     * ImageLoader uses GET to download thumbnails.
     */
    GET,
    POST
}
