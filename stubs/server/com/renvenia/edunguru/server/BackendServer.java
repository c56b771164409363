/*
 * Part of the stand-in for the app's backend (stubs/server), used by the tests and the start command.
 * It replaces the learning portal, the admin API and the SMS gateway the app calls.
 */
package com.renvenia.edunguru.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend stand-in: a JDK HTTP server on a free loopback port with a small router (method + path, and prefix
 * routes for paths that carry ids). Each area registers its routes from its own class; the data is in {@link #store}.
 */
public class BackendServer {

    /** Where the content data is read from, relative to the working directory (the project root). */
    public static final String CONTENT_PATH = "stubs/server/content.json";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** The server's data; tests read and change it directly. */
    public final Store store;

    /** The method and URL (path and query) of each request, in order; tests read it. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Handler> prefixRoutes = new LinkedHashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    /** Answers one request. */
    interface Handler {
        void handle(Request request) throws IOException;
    }

    public BackendServer() {
        store = new Store(Paths.get(CONTENT_PATH));
        PortalRoutes.register(this);
        SyncRoutes.register(this);
        ContentRoutes.register(this);
        AdminRoutes.register(this);
        SlotRoutes.register(this);
        ChallengeRoutes.register(this);
        SmsRoutes.register(this);
    }

    /** Binds to 127.0.0.1 on a free port and starts answering. */
    public BackendServer start() {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the backend stand-in", e);
        }
        executor = Executors.newFixedThreadPool(4, task -> {
            Thread thread = new Thread(task, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::dispatch);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** The base URL, e.g. "http://127.0.0.1:PORT/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The base URL without the trailing slash, for building absolute links. */
    String base() {
        String url = url();
        return url.substring(0, url.length() - 1);
    }

    void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    /** A route for every path that starts with the given prefix (the rest is an id or a file name). */
    void prefixRoute(String method, String prefix, Handler handler) {
        prefixRoutes.put(method + " " + prefix, handler);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange);
        requests.add(request.method + " " + exchange.getRequestURI());
        try {
            Handler handler = routes.get(request.method + " " + request.path);
            if (handler == null) {
                for (Map.Entry<String, Handler> e : prefixRoutes.entrySet()) {
                    if ((request.method + " " + request.path).startsWith(e.getKey())) {
                        handler = e.getValue();
                        break;
                    }
                }
            }
            if (handler == null) {
                request.json(404, map("status", "error", "msg", "Not found"));
            } else {
                handler.handle(request);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            request.json(500, map("status", "error", "msg", String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    /** An ordered JSON object from key/value pairs. */
    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** One request: its parts parsed on demand, and the reply methods. */
    static class Request {

        final String method;
        final String path;
        final byte[] body;
        private final HttpExchange exchange;
        private final Map<String, String> query;
        private Map<String, String> form;
        private JsonObject json;
        private Map<String, Part> parts;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod().toUpperCase();
            this.path = exchange.getRequestURI().getRawPath();
            this.query = decodeParams(exchange.getRequestURI().getRawQuery());
            this.body = readAll(exchange.getRequestBody());
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The token of an "Authorization: Bearer <token>" header, or null. */
        String bearer() {
            String auth = header("Authorization");
            if (auth == null || !auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
                return null;
            }
            return auth.substring(7).trim();
        }

        String query(String name) {
            return query.get(name);
        }

        String form(String name) {
            if (form == null) {
                String type = header("Content-Type");
                form = type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")
                        ? decodeParams(new String(body, StandardCharsets.UTF_8)) : new LinkedHashMap<String, String>();
            }
            return form.get(name);
        }

        /** A form field, else a query parameter, else null. */
        String param(String name) {
            String value = form(name);
            return value != null ? value : query(name);
        }

        /** The JSON object body (an empty object when the body is not one). */
        JsonObject json() {
            if (json == null) {
                try {
                    JsonElement element = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                    json = element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
                } catch (RuntimeException e) {
                    json = new JsonObject();
                }
            }
            return json;
        }

        /** A string member of the JSON body, or null when absent or null. */
        String jsonString(String name) {
            JsonElement e = json().get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** A part of a multipart/form-data body by its name, or null. */
        Part part(String name) {
            if (parts == null) {
                parts = parseMultipart(header("Content-Type"), body);
            }
            return parts.get(name);
        }

        void json(int code, Object value) throws IOException {
            bytes(code, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        void text(int code, String text) throws IOException {
            bytes(code, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        void bytes(int code, String contentType, byte[] data) throws IOException {
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
            if (data.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(data);
                }
            }
        }
    }

    /** One part of a multipart body. */
    static class Part {
        String name;
        String filename;
        String contentType;
        byte[] data;
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> decodeParams(String raw) {
        Map<String, String> params = new LinkedHashMap<>();
        if (isEmpty(raw)) {
            return params;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!params.containsKey(key)) {
                params.put(key, value);
            }
        }
        return params;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static Map<String, Part> parseMultipart(String contentType, byte[] body) {
        Map<String, Part> parts = new LinkedHashMap<>();
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/")) {
            return parts;
        }
        String boundary = null;
        for (String param : contentType.split(";")) {
            param = param.trim();
            if (param.toLowerCase().startsWith("boundary=")) {
                boundary = param.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return parts;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Integer> starts = new ArrayList<>();
        for (int i = indexOf(body, delimiter, 0); i >= 0; i = indexOf(body, delimiter, i + delimiter.length)) {
            starts.add(i);
        }
        for (int k = 0; k + 1 < starts.size(); k++) {
            int from = starts.get(k) + delimiter.length + 2; // past the delimiter and its CRLF
            int to = starts.get(k + 1) - 2;                  // before the CRLF ahead of the next delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), from);
            if (headerEnd < 0 || headerEnd > to) {
                continue;
            }
            Part part = new Part();
            String headers = new String(body, from, headerEnd - from, StandardCharsets.UTF_8);
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = dispositionValue(line, "name");
                    part.filename = dispositionValue(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(13).trim();
                }
            }
            int dataStart = headerEnd + 4;
            part.data = new byte[Math.max(0, to - dataStart)];
            System.arraycopy(body, dataStart, part.data, 0, part.data.length);
            if (part.name != null) {
                parts.put(part.name, part);
            }
        }
        return parts;
    }

    private static String dispositionValue(String header, String key) {
        for (String item : header.split(";")) {
            item = item.trim();
            if (item.startsWith(key + "=")) {
                return item.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
