/*
 * Starts an HTTP server on a loopback port the system picks, with one handler that builds update
 * data from the request's query and one that records each request on a queue. ServerConfig's
 * update list names a closed port followed by that server, and its tracking list names only that
 * server. Both lists are set before either request is made. The update check is sent through
 * FallbackRequest and its data printed. The tracking event is then sent, and main waits on the
 * queue to show what reached the server.
 */
package com.telnenor.mobile.csdk.umupdate.example;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telnenor.mobile.csdk.umupdate.request.FallbackRequest;
import com.telnenor.mobile.csdk.umupdate.request.ServerConfig;
import com.telnenor.mobile.csdk.umupdate.request.ServerResponse;
import com.telnenor.mobile.csdk.umupdate.request.SimpleRequest;
import com.telnenor.mobile.csdk.umupdate.request.TrackRequest;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The request SDK at work: an update check that falls back past an update server which refuses
 * (nothing listens there) to one on this machine, which answers with data made from the check's
 * parameters; then a tracking request, which the tracking server on this machine records.
 */
public class UpdateExample {
    public static void main(String[] args) throws Exception {
        // Holds ten entries; add throws IllegalStateException once the queue is full, which
        // happens only after ten tracked requests that nothing has polled.
        final BlockingQueue<String> tracked = new ArrayBlockingQueue<String>(10);
        // Port 0 lets the system choose a free port, which is read back on the next lines; backlog
        // 0 asks for the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/update", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            // getQuery returns the decoded query, and it is placed into the JSON without escaping,
            // so data.asked shows the parameters exactly as the server received them.
            answer(exchange, "{\"data\":{\"asked\":\"" + query + "\",\"latest\":\"1.1\",\"url\":\"/drama-1.1.apk\"}}");
        });
        server.createContext("/track", exchange -> {
            // The URI string is the path plus any query string.
            tracked.add(exchange.getRequestURI().toString());
            answer(exchange, "{}");
        });
        server.start();
        String here = "http://127.0.0.1:" + server.getAddress().getPort();
        int refusing;
        // The socket is bound only to get a free port number and is closed when the try block
        // ends, so a connection to that port is refused unless another program takes the port in
        // the meantime.
        try (ServerSocket socket = new ServerSocket(0)) {
            refusing = socket.getLocalPort();
        }
        // The refusing address comes first and the local server second.
        ServerConfig.baseUrls = new String[]{"http://127.0.0.1:" + refusing + "/update", here + "/update"};
        ServerConfig.trackUrls = new String[]{here + "/track"};

        Map<String, Object> check = new LinkedHashMap<String, Object>();
        check.put("app", "drama");
        check.put("version", "1.0");
        ServerResponse response = new FallbackRequest().requestWithFallback(new SimpleRequest(check));
        System.out.println("update data: " + response.data);

        Map<String, Object> event = new LinkedHashMap<String, Object>();
        event.put("event", "open");
        event.put("ts", System.currentTimeMillis());
        new TrackRequest(event).send();
        // Waits up to ten seconds; if nothing was recorded by then, poll returns null and
        // "tracked: null" is printed instead of blocking.
        System.out.println("tracked: " + tracked.poll(10, TimeUnit.SECONDS));
        server.stop(0);
    }

    /**
     * Sends status 200 with a length equal to the UTF-8 byte count, not the character count;
     * closing the body stream ends the exchange.
     */
    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
