/*
 * Stand-in for the restaurant's server, which can't be had here. It answers GET /a/b with the file
 * <data folder>/a/b.json, and 404 where that file is missing.
 * Alone: java stubs/server/restaurant/RestaurantServer.java stubs/data 8080
 */
package restaurant;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class RestaurantServer {

    /** Port 0 takes a free one: see getAddress().getPort(). */
    public static HttpServer start(File data, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            File file = new File(data, exchange.getRequestURI().getPath() + ".json");
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : "{}".getBytes();
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Serving " + args[0] + " at http://127.0.0.1:" + server.getAddress().getPort());
    }
}
