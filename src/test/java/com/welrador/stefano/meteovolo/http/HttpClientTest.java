/*
 * Serves a 302 with no body from a local JDK HttpServer and checks that HttpClient.get returns
 * that status with an empty body rather than throwing.
 */
package com.welrador.stefano.meteovolo.http;

import com.sun.net.httpserver.HttpServer;
import com.welrador.stefano.meteovolo.http.model.HttpResponse;

import org.junit.Test;

import java.net.InetSocketAddress;

import static org.junit.Assert.assertEquals;

public class HttpClientTest {

    @Test
    public void redirectWithoutBodyIsAnErrorStatusNotACrash() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Location", "https://localhost/api/maps.json");
            // A length of -1 sends the headers with no body at all.
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        server.start();
        try {
            HttpResponse response = new HttpClient().get("http://localhost:" + server.getAddress().getPort() + "/api/maps.json");
            assertEquals(302, response.getCode());
            assertEquals("", response.getBody());
        } finally {
            server.stop(0);
        }
    }
}
