package com.ul.screen.mirroring.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Stand-in for every server the app calls (config server, IP lookup, push server, recommended
 * apps, in-house ads, video host, ...): one HTTP server on loopback. The app's URLs are not
 * edited: a URL stream handler sends each http(s)://host/path the app opens to
 * http://127.0.0.1:PORT/host/path. A request is answered by the route registered for
 * "host/path" (else under ANY_OTHER), else by the file stubs/data/host/path (or the file it is
 * an alias of), else as the IP lookup (the stand-in answers the IP lookup for whatever request it
 * does not otherwise know).
 */
public final class StubServer {

    /** Answers one request, given {method, query, body}; null answers 404. */
    public interface Route extends Function<String[], String> {
    }

    // Robolectric loads this class anew in each sandbox, while the server and the URL handler
    // live once per JVM: their shared state is kept in JDK types under system properties.
    private static final Map<String, Function<String[], String>> routes = shared("stubs.routes", ConcurrentHashMap::new);
    private static final Map<String, String> aliases = shared("stubs.aliases", ConcurrentHashMap::new);
    /** A route under this key answers every request that no other route answers: files and the IP lookup too. */
    public static final String ANY_OTHER = "*";
    /** While false, every request fails as if the network were down. */
    public static final AtomicBoolean online = shared("stubs.online", () -> new AtomicBoolean(true));
    private static final File DATA = new File(System.getProperty("stubs.data", "stubs/data"));
    private static URL base;

    private StubServer() {
    }

    /** Starts the server once per JVM and points the JVM's http and https URLs at it. */
    public static void start() throws IOException {
        synchronized (System.getProperties()) {
            if (System.getProperties().get("stubs.base") == null) {
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.createContext("/", StubServer::handle);
                server.start();
                base = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/");
                System.getProperties().put("stubs.base", base);
                URL.setURLStreamHandlerFactory(protocol -> protocol.equals("http") || protocol.equals("https") ? new Redirect() : null);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T shared(String key, Supplier<T> create) {
        synchronized (System.getProperties()) {
            return (T) System.getProperties().computeIfAbsent(key, k -> create.get());
        }
    }

    public static void route(String hostAndPath, Route route) {
        routes.put(hostAndPath, route);
    }

    public static void unroute(String hostAndPath) {
        routes.remove(hostAndPath);
    }

    /** Answers hostAndPath with the data file of another path. */
    public static void alias(String hostAndPath, String dataPath) {
        aliases.put(hostAndPath, dataPath);
    }

    public static File data(String hostAndPath) {
        return new File(DATA, hostAndPath);
    }

    private static final class Redirect extends URLStreamHandler {
        @Override
        protected URLConnection openConnection(URL u) throws IOException {
            return openConnection(u, Proxy.NO_PROXY);
        }

        @Override
        protected URLConnection openConnection(URL u, Proxy p) throws IOException {
            // While offline, openConnection itself throws here, whereas the JDK's own handlers
            // open no socket until connect() or the first read.
            if (!online.get()) {
                throw new IOException("network is down");
            }
            // The https scheme is dropped: this gives a plain HttpURLConnection to loopback, not
            // the HttpsURLConnection the JDK gives for https URLs, so casting it to
            // HttpsURLConnection fails.
            return new URL(base, "/" + u.getHost() + u.getFile()).openConnection(Proxy.NO_PROXY);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        byte[] reply;
        int status = 200;
        Function<String[], String> route = routes.getOrDefault(path, routes.get(ANY_OTHER));
        File file = data(aliases.getOrDefault(path, path));
        try {
            if (route != null) {
                String answer = route.apply(new String[]{exchange.getRequestMethod(), query, body});
                reply = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
                status = answer == null ? 404 : 200;
            } else if (file.isFile()) {
                reply = Files.readAllBytes(file.toPath());
            } else {
                // This answer has only a status and the query address, where the real lookup
                // service also returns location fields such as country and city.
                reply = "{\"status\":\"success\",\"query\":\"127.0.0.1\"}".getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            reply = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            status = 500;
        }
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
