package stubserver;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the outside description-suggestion site: GET /suggestions?q=TITLE answers an HTML page with
 * three {@code <a id class href><h5>text</h5></a>} items built from the title. Binds to loopback only;
 * point the app at it with the "suggestion_base_url" preference (http://127.0.0.1:PORT/).
 */
public final class SuggestionServer implements AutoCloseable {
    private final HttpServer server;

    public SuggestionServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/suggestions", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String title = query != null && query.startsWith("q=") ? URLDecoder.decode(query.substring(2), StandardCharsets.UTF_8) : "";
            StringBuilder html = new StringBuilder("<html><body>");
            String[] lines = {"Plan the agenda for %s.", "Invite everyone who takes part in %s.", "Set a reminder the day before %s."};
            for (int i = 0; i < lines.length; i++) {
                html.append("<a id=\"s").append(i).append("\" class=\"suggestion\" href=\"/s/").append(i).append("\"><h5>")
                    .append(String.format(lines[i], title.isEmpty() ? "the event" : title.replace("<", "&lt;"))).append("</h5></a>");
            }
            byte[] body = html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
        });
        server.start();
    }

    public int getPort() { return server.getAddress().getPort(); }

    public String getBaseUrl() { return "http://127.0.0.1:" + getPort() + "/"; }

    @Override public void close() { server.stop(0); }

    public static void main(String[] args) throws IOException {
        SuggestionServer s = new SuggestionServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.getBaseUrl());
    }
}
