package com.telnenor.mobile.csdk.umupdate.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public class RequestSdkTest {
    private HttpServer server;
    private String here;
    private String refusing;
    /**
     * Records each request's URI and Accept header. add throws if more than ten requests arrive.
     */
    private final BlockingQueue<String> asked = new ArrayBlockingQueue<String>(10);

    @Before
    public void startServers() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String uri = exchange.getRequestURI().toString();
            asked.add(uri + " " + exchange.getRequestHeaders().getFirst("Accept"));
            // Paths starting with "/empty" answer with null data.
            byte[] body = (uri.startsWith("/empty") ? "{\"data\":null}" : "{\"data\":{\"n\":1}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        here = "http://127.0.0.1:" + server.getAddress().getPort();
        // The socket is closed before use, so nothing listens on that port and connections to it
        // are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            refusing = "http://127.0.0.1:" + socket.getLocalPort();
        }
    }

    @After
    public void stopServers() {
        server.stop(0);
    }

    private static SimpleRequest check() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("version", "1.0");
        return new SimpleRequest(params);
    }

    @Test
    public void theUpdateCheckFallsBackPastRefusalsAndEmptyAnswers() throws Exception {
        // A refusal and null data both move on to the next address. The server stops at the first
        // real answer, so "/unused" is never asked.
        ServerConfig.baseUrls = new String[]{refusing + "/update", here + "/empty", here + "/update", here + "/unused"};
        ServerResponse response = new FallbackRequest().requestWithFallback(check());
        assertEquals(1, ((Map<?, ?>) response.data).get("n"));
        assertEquals("/empty?version=1.0 application/json", asked.poll(1, TimeUnit.SECONDS));
        assertEquals("/update?version=1.0 application/json", asked.poll(1, TimeUnit.SECONDS));
        assertNull(asked.poll(100, TimeUnit.MILLISECONDS));

        // If the last address refuses, the result is null. If it answers with null data, that
        // response is returned with null data.
        ServerConfig.baseUrls = new String[]{here + "/empty", refusing + "/update"};
        assertNull(new FallbackRequest().requestWithFallback(check()));
        ServerConfig.baseUrls = new String[]{refusing + "/update", here + "/empty"};
        assertNull(new FallbackRequest().requestWithFallback(check()).data);
    }

    @Test
    public void trackingSendsItsParametersToTheFirstTrackServer() throws Exception {
        // Only the first track address is used, so the refusing one is never reached.
        ServerConfig.trackUrls = new String[]{here + "/track", refusing + "/track"};
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("event", "open");
        params.put("ts", 1);
        new TrackRequest(params).send();
        // The wait allows for the send finishing after send returns.
        assertEquals("/track?event=open&ts=1 application/json", asked.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void theFilteredAddressLeavesOutTheTimesOfAnEvent() {
        ServerConfig.trackUrls = new String[]{here + "/track"};
        Map<String, Object> first = new HashMap<String, Object>();
        first.put("event", "open");
        first.put("date", "2026-12-01");
        first.put("action_type", 1);
        first.put("time", 10);
        first.put("ts", 100);
        Map<String, Object> second = new HashMap<String, Object>(first);
        second.put("date", "2026-12-02");
        second.put("action_type", 2);
        second.put("time", 20);
        second.put("ts", 200);
        // The filtered address drops date, action_type, time and ts. Two occurrences of one event
        // share it, while the full GET address keeps those values.
        String filtered = new TrackRequest(first).getFilteredUrl();
        assertEquals(here + "/track?event=open", filtered);
        assertEquals(filtered, new TrackRequest(second).getFilteredUrl());
        second.put("event", "close");
        assertNotEquals(filtered, new TrackRequest(second).getFilteredUrl());
        assertTrue(new TrackRequest(first).toGetUrl().contains("ts=100"));
    }
}
