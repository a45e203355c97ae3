// Stand-in for the weather service that IMMain asks for the current weather (no such service
// may be reached here). It answers /data/2.5/weather?lat=..&lon=..&lang=.. on 127.0.0.1 with the
// JSON fields IMMain reads, taken from the nearest place in places.csv beside this class. IMMain's
// fixed host reaches it through the JVM's http.proxyHost/http.proxyPort.
package weather;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Loads the non-comment, non-blank rows of places.csv once, then answers any path on a free
 * loopback port by picking the row whose coordinates lie nearest the lat and lon query values and
 * formatting that row's columns as JSON. The seventh column gets 273.15 added, so a Celsius value
 * goes out as Kelvin. The lang value is parsed but never used.
 */
public class WeatherServer {
    private final HttpServer server;
    private final List<String[]> places = new ArrayList<String[]>();

    /**
     * Starts the server on a free port of 127.0.0.1.
     */
    public WeatherServer() throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                WeatherServer.class.getResourceAsStream("places.csv"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.startsWith("#") && !line.trim().isEmpty()) {
                    places.add(line.split(","));
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String[] place = nearest(Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lon")));
        String body = String.format(Locale.ROOT, "{\"name\":\"%s\",\"weather\":[{\"main\":\"%s\"}],"
                        + "\"wind\":{\"speed\":%s,\"deg\":%s},\"main\":{\"temp\":%.2f,\"humidity\":%s}}",
                place[0], place[3], place[4], place[5], Double.parseDouble(place[6]) + 273.15, place[7]);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The place with the smallest great-circle distance to lat, lon.
     */
    private String[] nearest(double lat, double lon) {
        String[] best = null;
        double bestDistance = Double.MAX_VALUE;
        for (String[] place : places) {
            double pLat = Math.toRadians(Double.parseDouble(place[1]));
            double pLon = Math.toRadians(Double.parseDouble(place[2]));
            double a = Math.pow(Math.sin((pLat - Math.toRadians(lat)) / 2), 2)
                    + Math.cos(pLat) * Math.cos(Math.toRadians(lat))
                    * Math.pow(Math.sin((pLon - Math.toRadians(lon)) / 2), 2);
            double distance = Math.asin(Math.sqrt(a));
            if (distance < bestDistance) {
                bestDistance = distance;
                best = place;
            }
        }
        return best;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> map = new HashMap<String, String>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }
}
