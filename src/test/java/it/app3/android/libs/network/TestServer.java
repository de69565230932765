/*
 * Serves HTTP on a free localhost port so tests can drive the network code without outside hosts.
 * Every request goes through one handler. The handler counts the request, picks a status and
 * headers from the first path segments, and writes either an echo of the request or a fixed PNG.
 * Tests build the server, pass url() results to the code under test, read hits to tell a network
 * fetch from a cached one, and call stop() when done.
 */
package it.app3.android.libs.network;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A local server for the library's tests, on a free port. /status/N answers N (with a Location
 * header when ?to= is given, and no body for 204), /cache/N carries max-age=N, /png serves an
 * image, anything else echoes the method, query and body. It counts the requests it answers.
 */
public final class TestServer {

    /**
     * Incremented on the server's dispatch thread and read from the test thread, hence atomic. A
     * request is counted as soon as it arrives, before any response is sent.
     */
    public final AtomicInteger hits = new AtomicInteger();
    private final HttpServer server;

    public TestServer() throws IOException {
        // Port 0 lets the system pick a free port, so runs don't collide; a backlog of 0 means the
        // system default.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url(String path) {
        // The real port is known only after binding, so it is read from the bound address each
        // time.
        return "http://localhost:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        // A delay of zero closes the listener at once, without waiting for exchanges still
        // running.
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        hits.incrementAndGet();
        // The leading slash makes the first element empty, so "/status/204" splits into "",
        // "status" and "204", and the segment names sit at index 1 and 2.
        String[] path = exchange.getRequestURI().getPath().split("/");
        String query = exchange.getRequestURI().getRawQuery();
        // ISO-8859-1 maps each byte to one char and back, so any request body is echoed byte for
        // byte. A request without a query echoes the word null.
        byte[] body = (exchange.getRequestMethod() + " " + query + "\n"
                + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1);
        int status = 200;
        if (path.length > 2 && path[1].equals("status")) {
            status = Integer.parseInt(path[2]);
            if (status == 204) {
                body = new byte[0];
            }
            // Unlike the raw query above, this one is decoded, so an encoded target arrives in
            // Location in plain form; "?to=/a" gives the header "/a".
            String to = exchange.getRequestURI().getQuery();
            if (to != null && to.startsWith("to=")) {
                exchange.getResponseHeaders().set("Location", to.substring(3));
            }
        } else if (path.length > 2 && path[1].equals("cache")) {
            exchange.getResponseHeaders().set("Cache-Control", "public, max-age=" + path[2]);
        } else if (path.length > 1 && path[1].equals("png")) {
            // The path is relative to the working directory, so the tests must run from the module
            // root.
            body = Files.readAllBytes(Paths.get("src/main/res/drawable/frame.png"));
        }
        // A length of -1 tells the server there is no body, which a 204 needs. The echo always
        // holds at least the method, so an empty body comes only from 204 or from an empty image
        // file.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
