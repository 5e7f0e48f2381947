/*
 * Stand-in for the weather server the app asks, which cannot be reached here: a small local
 * HTTP server answering from cities.csv. See the class comment.
 */
package weatherserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the current-weather server the app asks (api.openweathermap.org), which cannot be
 * reached here. It is a small local HTTP server, not the real service: it answers
 * GET /data/2.5/weather?q=CITY&units=metric&APPID=KEY from the cities listed in cities.csv beside
 * this file (name, condition, temperature in Celsius), with the fields the app reads (name,
 * weather[0].main, main.temp), and 404 for a city it does not hold. The key is not checked.
 * Point the app at it with LauncherConstants.weatherServerUrl = "http://127.0.0.1:PORT".
 */
public class WeatherServer {

    /**
     * The data file, read from the project directory the program runs in.
     */
    static final Path CITIES = Paths.get("stubs", "weatherserver", "cities.csv");

    /**
     * Starts the server on 127.0.0.1 at the given port (0 picks a free one) and returns it; read
     * the port with getAddress().getPort() and end it with stop(0).
     */
    public static HttpServer start(int port) throws IOException {
        Map<String, String[]> cities = new HashMap<>();
        List<String> lines = Files.readAllLines(CITIES, StandardCharsets.UTF_8);
        for (String line : lines) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            String[] row = line.split(",");
            cities.put(row[0].trim().toLowerCase(Locale.ROOT), new String[]{row[0].trim(), row[1].trim(), row[2].trim()});
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/data/2.5/weather", exchange -> answer(exchange, cities));
        server.start();
        return server;
    }

    static void answer(HttpExchange exchange, Map<String, String[]> cities) throws IOException {
        String city = "";
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("q=")) {
                    city = URLDecoder.decode(pair.substring(2), "UTF-8").trim();
                }
            }
        }
        String[] row = cities.get(city.toLowerCase(Locale.ROOT));
        int status;
        String body;
        if (row == null || !exchange.getRequestURI().getPath().equals("/data/2.5/weather")) {
            status = 404;
            body = "{\"cod\":\"404\",\"message\":\"city not found\"}";
        } else {
            status = 200;
            body = "{\"weather\":[{\"main\":\"" + row[1] + "\"}],\"main\":{\"temp\":" + row[2]
                    + "},\"name\":\"" + row[0] + "\",\"cod\":200}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Runs the server until the process ends. The first argument is the port (default 8089).
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        HttpServer server = start(port);
        System.out.println("Weather stand-in serving on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
