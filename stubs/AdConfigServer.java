import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stand-in for the ad-config server, which can't be had here. Serves GET /getAll?package_name=P
 * on localhost with P's entry from adconfig.json (a JSON object keyed by package name), and 404
 * for a package that the file lacks. Run: java stubs/AdConfigServer.java [port] [file]
 */
public class AdConfigServer {
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path file = Path.of(args.length > 1 ? args[1] : "stubs/adconfig.json");
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/getAll", exchange -> {
            String packageName = "";
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("package_name=")) {
                    packageName = URLDecoder.decode(pair.substring(13), StandardCharsets.UTF_8);
                }
            }
            String entry = entry(Files.readString(file), packageName);
            byte[] body = (entry != null ? entry : "{\"error\":\"unknown package\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(entry != null ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("Ad-config server on http://localhost:" + port + "/ serving " + file);
    }

    /** The value of the top-level key packageName, or null. */
    static String entry(String json, String packageName) {
        int depth = 0, keyEnd = -1, start = -1;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (c == '"') {
                int end = i + 1;
                while (json.charAt(end) != '"') end += json.charAt(end) == '\\' ? 2 : 1;
                if (depth == 1 && json.substring(i + 1, end).equals(packageName)) keyEnd = end;
                i = end;
            } else if (c == '{' || c == '[') {
                if (depth++ == 1 && keyEnd >= 0 && start < 0) start = i;
            } else if ((c == '}' || c == ']') && --depth == 1 && start >= 0) {
                return json.substring(start, i + 1);
            }
        }
        return null;
    }
}
