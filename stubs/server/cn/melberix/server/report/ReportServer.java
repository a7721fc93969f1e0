/*
 * Stand-in for the collection service the editor SDK (com.melberix.toolssdk ReportManager) posts
 * its load and error reports to: POST /report/sysinfo on 127.0.0.1 with an ephemeral port. It
 * keeps each report body and answers {"code":200}. main() starts it and prints the report URL.
 */
package cn.melberix.server.report;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ReportServer {

    private static HttpServer server;
    private static final List<String> reports = new CopyOnWriteArrayList<>();

    private ReportServer() {
    }

    /** Starts the server (once) and returns the report URL, for melberix.report.url. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/report/sysinfo", exchange -> {
                if ("POST".equals(exchange.getRequestMethod())) {
                    reports.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                }
                byte[] body = "{\"code\":200}".getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/report/sysinfo";
    }

    /** The report bodies received so far. */
    public static List<String> reports() {
        return reports;
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start());
    }
}
