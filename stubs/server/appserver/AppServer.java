/*
 * Stand-in for the app's server, on the JDK alone. It answers the sync's settings request with JSON
 * computed on each request from a data file (apps.tsv beside it), takes the push register /
 * unregister posts, and serves the icon and banner files under files/.
 * Run: java stubs/server/appserver/AppServer.java [port, default 8080] [data file]
 */
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AppServer {
    private static final String[] APP_COLUMNS = {"AMID", "DAID", "PackageName", "AppName", "IconPath", "FullScreenPath", "Category", "Status"};
    private static final String[] TRENDING_COLUMNS = {"TTID", "AMID"};

    private final HttpServer http;
    private final Path data;
    private final Path files;
    /** The push registration ids that were registered and not unregistered since the start. */
    public final Set<String> registrations = ConcurrentHashMap.newKeySet();

    public AppServer(Path data, int port) throws IOException {
        this.data = data;
        this.files = data.toAbsolutePath().resolveSibling("files").normalize();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/settings", this::settings);
        http.createContext("/register", this::registration);
        http.createContext("/unregister", this::registration);
        http.createContext("/files/", this::file);
        http.start();
    }

    public String url() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** settings?amid=N: the AppMaster rows with AMID above N in ascending AMID order, and all trending rows. */
    private void settings(HttpExchange exchange) throws IOException {
        long amid = Long.parseLong(param(exchange.getRequestURI().getRawQuery(), "amid"));
        List<String[]> apps = new ArrayList<>();
        List<String[]> trending = new ArrayList<>();
        for (String line : Files.readAllLines(data)) {
            String[] row = line.split("\t", -1);
            if (row[0].equals("AppMaster") && Long.parseLong(row[1]) > amid) {
                apps.add(row);
            } else if (row[0].equals("TodayTrandingMaster")) {
                trending.add(row);
            }
        }
        apps.sort(Comparator.comparingLong(row -> Long.parseLong(row[1])));
        String json = "{\"AppDataSuccess\":\"" + (apps.isEmpty() ? 0 : 1) + "\",\"AppMaster\":" + json(apps, APP_COLUMNS)
                + ",\"TodayTrandingSuccess\":\"" + (trending.isEmpty() ? 0 : 1) + "\",\"TodayTrandingMaster\":" + json(trending, TRENDING_COLUMNS) + "}";
        System.out.println("settings amid=" + amid + ": " + apps.size() + " apps, " + trending.size() + " trending");
        send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private void registration(HttpExchange exchange) throws IOException {
        String path = exchange.getHttpContext().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String regId = param(body, "regId");
        if (regId == null) {
            send(exchange, 400, "text/plain", "regId missing".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (path.equals("/register")) {
            registrations.add(regId);
        } else {
            registrations.remove(regId);
        }
        System.out.println(path + ": " + body);
        send(exchange, 200, "text/plain", "OK".getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange exchange) throws IOException {
        Path file = files.resolve(exchange.getRequestURI().getPath().substring("/files/".length())).normalize();
        if (!file.startsWith(files) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "image/png", Files.readAllBytes(file));
        }
    }

    private static String param(String query, String name) {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts[0].equals(name)) {
                return URLDecoder.decode(parts.length > 1 ? parts[1] : "", StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static String json(List<String[]> rows, String[] columns) {
        StringBuilder out = new StringBuilder("[");
        for (String[] row : rows) {
            out.append(out.length() > 1 ? ",{" : "{");
            for (int i = 0; i < columns.length && i + 1 < row.length; i++) {
                out.append(i > 0 ? "," : "").append('"').append(columns[i]).append("\":\"")
                        .append(row[i + 1].replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
            }
            out.append('}');
        }
        return out.append(']').toString();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/apps.tsv");
        System.out.println("App server on " + new AppServer(data, port).url() + " with " + data);
    }
}
