// Stand-in for the app's video API server, which can't be had: on a free port of this machine, it
// copies the bytes at a link (a file: or http: URL here stands for the video site) and serves,
// streams and deletes that copy. It converts no formats: the copy keeps the source's bytes.
package videoapi;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class VideoApiServer implements AutoCloseable {
    private final Gson gson = new Gson();
    private final HttpServer server;
    private final String streamUrl;
    /** The copies, by file name. */
    public final Map<String, byte[]> copies = new ConcurrentHashMap<>();

    /**
     * Starts the server on the port, 0 for a free one; GET /youtube/downloader answers streamUrl as
     * the live stream.
     */
    public VideoApiServer(String streamUrl, int port) throws IOException {
        this.streamUrl = streamUrl;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/youtube/downloader", this::downloader);
        server.createContext("/youtube/filegetter", this::fileGetter);
        server.createContext("/youtube/deletefile", exchange -> {
            copies.remove(read(exchange).get("file_name").getAsString());
            reply(exchange, 200, new byte[0]);
        });
        server.start();
    }

    /** The base URL for ServiceGenerator's videoapi.base_url setting. */
    public String baseUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    private void downloader(HttpExchange exchange) throws IOException {
        if ("GET".equals(exchange.getRequestMethod())) {
            JsonObject state = new JsonObject();
            state.addProperty("url", streamUrl);
            reply(exchange, 200, gson.toJson(state).getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject request = read(exchange);
        String url = request.get("url").getAsString();
        String fileType = request.get("file_type").getAsString();
        byte[] bytes;
        try (InputStream in = new URL(url).openStream()) {
            bytes = in.readAllBytes();
        } catch (IOException | IllegalArgumentException e) {
            reply(exchange, 422, e.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = url.substring(url.lastIndexOf('/') + 1);
        if (name.contains(".")) {
            name = name.substring(0, name.lastIndexOf('.'));
        }
        String fileName = name + "." + fileType;
        JsonObject data = new JsonObject();
        data.addProperty("file_name", fileName);
        data.addProperty("file_type", fileType);
        copies.put(fileName, bytes);
        reply(exchange, 200, gson.toJson(data).getBytes(StandardCharsets.UTF_8));
    }

    private void fileGetter(HttpExchange exchange) throws IOException {
        byte[] copy = copies.get(read(exchange).get("file_name").getAsString());
        if (copy == null) {
            reply(exchange, 404, new byte[0]);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        reply(exchange, 200, copy);
    }

    private JsonObject read(HttpExchange exchange) throws IOException {
        return gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
