package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the app's backend, which can't be had here: it prints each request it receives and
 * answers every one with the JSON file given on its command line.
 * Run: java stubs/backend/BackendServer.java stubs/backend/answer.json [port, default 8080]
 */
public final class BackendServer {
    public static void main(String[] args) throws IOException {
        byte[] answer = Files.readAllBytes(Paths.get(args[0]));
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + body.toString(StandardCharsets.UTF_8));
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.out.println("backend stand-in on http://127.0.0.1:" + port + "/");
    }
}
