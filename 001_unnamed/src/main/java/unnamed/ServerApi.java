package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.telrara.screenlocker.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.BasicHttpEntity;

/**
 * The app's one HTTP client (wallpaper server, file downloads, statistics) on HttpURLConnection,
 * which follows the JVM's proxy settings. A failed request or an answer other than 2xx gives null.
 */
public class ServerApi {
    /**
     * Timeouts in ms: 15 s to connect and 30 s between reads. A timeout is an IOException, so the
     * call gives null.
     */
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 30000;

    private static ServerApi instance;

    /**
     * Synchronized so two threads asking at once still get one shared instance.
     */
    public static synchronized ServerApi getInstance() {
        if (instance == null) {
            instance = new ServerApi();
        }
        return instance;
    }

    private ServerApi() {
    }

    public boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * "wifi", the mobile network's type and subtype such as "MOBILE-LTE", or "none".
     */
    public String getNetworkType(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        String subtype = info.getSubtypeName();
        // Example: an LTE link reads "MOBILE-LTE", and a mobile link with no subtype reads just
        // "MOBILE".
        return TextUtils.isEmpty(subtype) ? info.getTypeName() : info.getTypeName() + "-" + subtype;
    }

    public String request(Context context, HttpMethod method, String url) {
        return request(context, method, url, null);
    }

    /**
     * The body as UTF-8 text. Params go into the query of a GET and form-encoded into the body of
     * a POST.
     */
    public String request(Context context, HttpMethod method, String url, Map<String, String> params) {
        // Null means failure; a 2xx answer with no body gives "", not null.
        byte[] body = send(method, url, params);
        if (body == null) {
            return null;
        }
        try {
            return new String(body, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public byte[] requestBytes(Context context, HttpMethod method, String url) {
        return send(method, url, null);
    }

    /**
     * The answer as an open entity, for downloads that stream the body; the caller closes its
     * content.
     */
    public HttpEntity requestEntity(Context context, HttpMethod method, String url) {
        try {
            HttpURLConnection conn = open(method, url, null);
            // getResponseCode sends the request. On failure the connection is closed here; on
            // success it stays open for the entity.
            if (!isSuccess(conn.getResponseCode())) {
                LogUtil.logWarnMessage(this, "requestEntity", conn.getResponseCode() + " " + url);
                conn.disconnect();
                return null;
            }
            BasicHttpEntity entity = new BasicHttpEntity();
            // There is no disconnect on success, because the stream has to stay readable after
            // return; closing the content is the only release.
            entity.setContent(conn.getInputStream());
            // getContentLength is -1 when the server sends no length, e.g. for a chunked answer.
            entity.setContentLength(conn.getContentLength());
            entity.setContentType(conn.getContentType());
            return entity;
        } catch (IOException e) {
            LogUtil.logWarnMessage(this, "requestEntity", e + " " + url);
            return null;
        }
    }

    private byte[] send(HttpMethod method, String url, Map<String, String> params) {
        HttpURLConnection conn = null;
        try {
            conn = open(method, url, params);
            int code = conn.getResponseCode();
            // Anything outside 200-299 is logged and dropped without reading its body.
            if (!isSuccess(code)) {
                LogUtil.logWarnMessage(this, "request", code + " " + url);
                return null;
            }
            InputStream in = conn.getInputStream();
            try {
                return readAll(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            LogUtil.logWarnMessage(this, "request", e + " " + url);
            return null;
        } finally {
            // Runs on every path, after the stream is closed.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private HttpURLConnection open(HttpMethod method, String url, Map<String, String> params)
            throws IOException {
        // Encoded once: appended to the URL for GET and written as the body for POST; other
        // methods send no params.
        String form = encode(params);
        String target = url;
        if (method == HttpMethod.GET && form.length() > 0) {
            target = url + (url.indexOf('?') < 0 ? "?" : "&") + form;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
        conn.setConnectTimeout(CONNECT_TIMEOUT);
        conn.setReadTimeout(READ_TIMEOUT);
        conn.setRequestMethod(method.name());
        if (method == HttpMethod.POST) {
            byte[] body = form.getBytes("UTF-8");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // The fixed length lets the body go out unbuffered and must equal the bytes written;
            // an empty form posts length 0.
            conn.setFixedLengthStreamingMode(body.length);
            // The body is fully written before the caller asks for the response code.
            OutputStream out = conn.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
        }
        return conn;
    }

    private static String encode(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // A null value gives "key=" with nothing after it; URLEncoder writes a space as
                // "+", so {q: "a b"} gives "q=a+b".
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=');
                if (entry.getValue() != null) {
                    sb.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                }
            }
        }
        return sb.toString();
    }

    private static boolean isSuccess(int code) {
        return code >= 200 && code < 300;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        // The whole body is held in memory, so large files go through requestEntity.
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, which callers read as offline.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
