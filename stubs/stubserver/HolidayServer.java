package stubserver;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Stand-in for the public-holiday calendar API: GET .../calendars/en.CC%23holiday.../events answers the
 * entry CC of the data file ({"summary", "items": [{id, summary, description, start.date, end.date}]}), or 404.
 * Binds to loopback only; point the app at it with the system property holiday.base.url (getBaseUrl()).
 */
public final class HolidayServer implements AutoCloseable {
    private static final Pattern COUNTRY = Pattern.compile("calendars/en\\.([A-Za-z_]+)(%23|#)holiday");
    private final HttpServer server;

    public HolidayServer(int port, Path dataFile) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Matcher m = COUNTRY.matcher(exchange.getRequestURI().getRawPath());
            JsonElement entry = m.find() ? data.get(m.group(1).toLowerCase()) : null;
            byte[] body = (entry == null ? "{\"error\":\"not found\"}" : entry.toString()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(entry == null ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
        });
        server.start();
    }

    public int getPort() { return server.getAddress().getPort(); }

    public String getBaseUrl() { return "http://127.0.0.1:" + getPort() + "/"; }

    @Override public void close() { server.stop(0); }

    public static void main(String[] args) throws IOException {
        HolidayServer s = new HolidayServer(args.length > 0 ? Integer.parseInt(args[0]) : 0, Paths.get(args.length > 1 ? args[1] : "stubs/holidays.json"));
        System.out.println(s.getBaseUrl());
    }
}
