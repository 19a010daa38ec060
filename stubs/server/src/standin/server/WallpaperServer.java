// Stand-in for the wallpaper server (service.lock.example, static.example,
// analytic.stats-host.example, weather.example), which can't be had. It serves from a small data
// folder (stubs/server/data). Clients reach it as an HTTP proxy: http.proxyHost=127.0.0.1 and
// http.proxyPort=getPort(), so requests carry the original host in the URI and the Host header.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Routes by host and path:
 * <pre>
 * GET  service.lock.example/live/list?skip=N&amp;limit=M  {"resp":[items of live.json]}
 * GET  service.lock.example/live/list?id=ID             {"resp":{item}}, 404 for an unknown id
 * GET  service.lock.example/live/image?skip=N&amp;limit=M {"resp":[items of image.json]}
 * GET  service.lock.example/live/banner                 banner.json as is
 * GET  service.lock.example/live/version                version.json as is
 * GET  static.example/download/PATH                     the bytes of data/download/PATH
 * POST analytic.stats-host.example/lock/user, /lock/behavior   body stored, answer "200"
 * GET  weather.example/weather                          weather.json as is
 * </pre>
 * Anything else is 404 with a plain-text body (not JSON, so the app's parsers report a failure).
 * Data files are read on every request, so a test may change them while the server runs.
 */
public class WallpaperServer {
    private static final Pattern ID = Pattern.compile("\"_id\"\\s*:\\s*\"([^\"]*)\"");

    private final File dataDir;
    private final int requestedPort;
    private final Map<String, List<String>> posts = new HashMap<String, List<String>>();
    private HttpServer server;
    private ExecutorService executor;

    public WallpaperServer(File dataDir, int port) {
        this.dataDir = dataDir;
        this.requestedPort = port;
    }

    /** Binds 127.0.0.1 (port 0 = any free port) and starts serving. */
    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "wallpaper-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The raw bodies of the POSTs received for a path such as "/lock/user", oldest first. */
    public List<String> getPosts(String path) {
        synchronized (posts) {
            List<String> list = posts.get(path);
            return list == null ? new ArrayList<String>() : new ArrayList<String>(list);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host == null) { // direct (non-proxy) request: fall back to the Host header
                String h = ex.getRequestHeaders().getFirst("Host");
                host = h == null ? "" : h.replaceFirst(":\\d+$", "");
            }
            String path = uri.getPath();
            String method = ex.getRequestMethod();
            Map<String, String> q = query(uri.getRawQuery());
            if (method.equals("POST") && host.equals("analytic.stats-host.example")
                    && (path.equals("/lock/user") || path.equals("/lock/behavior"))) {
                String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
                synchronized (posts) {
                    if (!posts.containsKey(path)) {
                        posts.put(path, new ArrayList<String>());
                    }
                    posts.get(path).add(body);
                }
                send(ex, 200, "text/plain", "200".getBytes(StandardCharsets.UTF_8));
            } else if (!method.equals("GET")) {
                notFound(ex);
            } else if (host.equals("service.lock.example") && path.equals("/live/list")) {
                List<String> items = JsonItems.split(read("live.json"));
                if (q.containsKey("id")) {
                    String item = findById(items, q.get("id"));
                    if (item == null) {
                        notFound(ex);
                    } else {
                        json(ex, "{\"resp\":" + item + "}");
                    }
                } else {
                    json(ex, page(items, q));
                }
            } else if (host.equals("service.lock.example") && path.equals("/live/image")) {
                json(ex, page(JsonItems.split(read("image.json")), q));
            } else if (host.equals("service.lock.example") && path.equals("/live/banner")) {
                json(ex, read("banner.json"));
            } else if (host.equals("service.lock.example") && path.equals("/live/version")) {
                json(ex, read("version.json"));
            } else if (host.equals("weather.example") && path.equals("/weather")) {
                json(ex, read("weather.json"));
            } else if (host.equals("static.example") && path.startsWith("/download/")) {
                File root = new File(dataDir, "download").getCanonicalFile();
                File f = new File(root, path.substring("/download/".length())).getCanonicalFile();
                if (f.isFile() && f.getPath().startsWith(root.getPath() + File.separator)) {
                    send(ex, 200, contentType(f.getName()), Files.readAllBytes(f.toPath()));
                } else {
                    notFound(ex);
                }
            } else {
                notFound(ex);
            }
        } catch (NumberFormatException e) {
            send(ex, 400, "text/plain", "bad number".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** {"resp":[items from skip, at most limit]}; no limit (or limit 0) means all the rest. */
    private static String page(List<String> items, Map<String, String> q) {
        int skip = q.containsKey("skip") ? Math.max(0, Integer.parseInt(q.get("skip"))) : 0;
        int limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : 0;
        int from = Math.min(skip, items.size());
        int to = limit > 0 ? Math.min(items.size(), from + limit) : items.size();
        StringBuilder sb = new StringBuilder("{\"resp\":[");
        for (int i = from; i < to; i++) {
            sb.append(i > from ? "," : "").append(items.get(i));
        }
        return sb.append("]}").toString();
    }

    private static String findById(List<String> items, String id) {
        for (String item : items) {
            Matcher m = ID.matcher(item);
            if (m.find() && m.group(1).equals(id)) {
                return item;
            }
        }
        return null;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<String, String>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                q.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }
        return q;
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".zip")) return "application/zip";
        if (name.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (name.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void json(HttpExchange ex, String body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", body.trim().getBytes(StandardCharsets.UTF_8));
    }

    private static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Usage: WallpaperServer dataDir port (0 = any free port). Prints the port it listens on. */
    public static void main(String[] args) throws IOException {
        File dir = new File(args.length > 0 ? args[0] : "stubs/server/data");
        WallpaperServer s = new WallpaperServer(dir, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        s.start();
        System.out.println(s.getPort());
        System.out.flush();
    }
}
