/*
 * Stand-in for the game's word server, which can't be had here. It serves the four endpoints of
 * QuadeTecApi from the JSON files of a data folder (stubs/server-data) on 127.0.0.1: the files'
 * newest modification time is the age of its data, so POST v1/update answers Update true when
 * they changed after the form field lastupdate.
 */
package net.quadetec.quadetec.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class WordServer {
    private static final String[] FILES = {"languages.json", "tags.json", "words.json", "messages.json"};

    private final Path data;
    private final HttpServer server;

    public WordServer(Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v1/", this::handle);
        server.start();
    }

    /** The base URL the app's HTTP client takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String endpoint = exchange.getRequestURI().getPath().substring("/api/v1/".length());
        String body;
        int status = 200;
        if (endpoint.equals("update") && exchange.getRequestMethod().equals("POST")) {
            body = "{\"Messages\":" + read("messages.json") + ",\"Update\":" + (lastChanged() > lastUpdate(exchange)) + "}";
        } else if (exchange.getRequestMethod().equals("GET") && Files.exists(data.resolve(endpoint + ".json"))
                && !endpoint.equals("messages")) {
            body = read(endpoint + ".json");
        } else {
            status = 404;
            body = "{}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static long lastUpdate(HttpExchange exchange) throws IOException {
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String field : form.split("&")) {
            String[] pair = field.split("=", 2);
            if (pair.length == 2 && URLDecoder.decode(pair[0], StandardCharsets.UTF_8).equals("lastupdate")) {
                return Long.parseLong(URLDecoder.decode(pair[1], StandardCharsets.UTF_8));
            }
        }
        return 0L;
    }

    private long lastChanged() throws IOException {
        long newest = 0L;
        for (String file : FILES) {
            newest = Math.max(newest, Files.getLastModifiedTime(data.resolve(file)).toMillis());
        }
        return newest;
    }

    private String read(String file) throws IOException {
        return Files.readString(data.resolve(file));
    }
}
