// Stand-in for the sites that publish the RSS feeds the HUD reads: serves the documents it is
// given from 127.0.0.1 (reached directly, since http.nonProxyHosts leaves 127.* off the proxy).
// Paths it was not given answer 404.
package feeds;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FeedServer {
    private final HttpServer server;
    private final Map<String, byte[]> documents = new ConcurrentHashMap<String, byte[]>();

    /**
     * Starts the server on a free port of 127.0.0.1.
     */
    public FeedServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /**
     * Serves the document at path (e.g. "/news.xml") and returns its url.
     */
    public String serve(String path, byte[] document) {
        documents.put(path, document);
        return url(path);
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        byte[] document = documents.get(exchange.getRequestURI().getPath());
        if (document == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/rss+xml");
        exchange.sendResponseHeaders(200, document.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(document);
        }
    }
}
