// Stand-in for the forecast servers (www.meteowind.com, www.windforecast.eu, plain HTTP) and the
// rain radar server (tilecache.rainviewer.com, HTTPS), which can't be reached from here. It serves
// <folder>/<host>/<path> on 127.0.0.1:80 and :443 (404 when absent), and /api/maps.json as the
// JSON array of the radar frames present: the numeric folders under
// <folder>/tilecache.rainviewer.com/v2/radar/. Run it by hand as
//     java stubs/server/StubServer.java <folder>
// with stubs/hosts pointing those names at 127.0.0.1 (see the README).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.TreeSet;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer implements AutoCloseable {
    private final File root;
    private final HttpServer http;
    private final HttpsServer https;

    /** Starts serving root; run from the project's folder, where stubs/server/server.p12 lies. */
    public StubServer(File root) throws Exception {
        this.root = root;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("stubs/server/server.p12")) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        http.createContext("/", this::serve);
        https.createContext("/", this::serve);
        http.start();
        https.start();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        host = host == null ? "" : host.replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        int code = 200;
        if (path.equals("/api/maps.json")) {
            String[] frames = new File(root, "tilecache.rainviewer.com/v2/radar").list();
            TreeSet<Long> ids = new TreeSet<Long>();
            for (String frame : frames == null ? new String[0] : frames)
                if (frame.matches("\\d+"))
                    ids.add(Long.parseLong(frame));
            body = ids.toString().replace(" ", "").getBytes(StandardCharsets.UTF_8);
        } else {
            File file = new File(new File(root, host), path);
            if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
            } else {
                code = 404;
                body = ("Not found: " + host + path).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        http.stop(0);
        https.stop(0);
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: java stubs/server/StubServer.java <folder>");
            System.exit(2);
        }
        new StubServer(new File(args[0]));
        System.out.println("Serving " + args[0] + " on 127.0.0.1:80 (HTTP) and :443 (HTTPS)");
    }
}
