/*
 * Serves the catalogue over TLS, using the key store named by the JVM's trust store properties,
 * and a later start call does nothing once the server exists. Each list request parses its
 * url-encoded body and answers 403 unless it is a POST with a package and the MD5 of that
 * endpoint's code. Otherwise it rereads catalogue.tsv on every call, skipping lines that start
 * with # or hold fewer than five tab-separated fields. Icon links reuse the request's Host header,
 * and a valid icon name gives a 48-pixel square PNG of that colour.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app-list server (api.example) and the catalog server (apps-catalog.example):
 * HTTPS on 127.0.0.1:443 with the key of the JVM's javax.net.ssl.trustStore. POST /api/app/list and
 * /api/catalog/list answer the catalogue of stubs/catalogue.tsv as data[0].applist, data[1].small_ad,
 * data[2].medium_ad when the form carries a package and the MD5 hex of the endpoint's code;
 * GET /icon/RRGGBB.png serves a plain icon of that colour.
 */
public class CatalogServer {
    private static HttpsServer server;

    public static synchronized void start() throws Exception {
        if (server != null) return;
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        s.setHttpsConfigurator(new HttpsConfigurator(ssl));
        s.createContext("/api/app/list", e -> list(e, "YOUR_APP_CODE"));
        s.createContext("/api/catalog/list", e -> list(e, "YOUR_SERVICE_CODE"));
        s.createContext("/icon/", CatalogServer::icon);
        s.start();
        server = s;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Catalogue servers listening on 127.0.0.1:443");
    }

    private static void list(HttpExchange e, String code) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(e.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        if (!"POST".equals(e.getRequestMethod()) || form.getOrDefault("package", "").isEmpty()
                || !md5Hex(code).equals(form.get("code"))) {
            send(e, 403, "text/plain", "forbidden".getBytes(StandardCharsets.UTF_8));
            return;
        }
        StringBuilder apps = new StringBuilder(), small = new StringBuilder(), medium = new StringBuilder();
        for (String line : Files.readAllLines(Paths.get("stubs", "catalogue.tsv"))) {
            String[] f = line.split("\t");
            if (line.startsWith("#") || f.length < 5) continue;
            String icon = "https://" + e.getRequestHeaders().getFirst("Host") + "/icon/" + f[4] + ".png";
            String ad = "\"title\":" + q(f[0]) + ",\"icon\":" + q(icon) + ",\"description\":" + q(f[2])
                    + ",\"app_package\":" + q(f[1]) + ",\"button\":" + q(f[3]);
            String sep = apps.length() > 0 ? "," : "";
            apps.append(sep).append("{\"app_name\":").append(q(f[0])).append(",\"app_icon\":").append(q(icon))
                    .append(",\"app_package\":").append(q(f[1])).append(",\"app_description\":").append(q(f[2])).append('}');
            small.append(sep).append('{').append(ad).append('}');
            medium.append(sep).append('{').append(ad).append(",\"banner\":").append(q(icon)).append('}');
        }
        String json = "{\"data\":[{\"applist\":[" + apps + "]},{\"small_ad\":[" + small + "]},{\"medium_ad\":[" + medium + "]}]}";
        send(e, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void icon(HttpExchange e) throws IOException {
        String name = e.getRequestURI().getPath().substring("/icon/".length());
        if (!name.matches("[0-9A-Fa-f]{6}\\.png")) {
            send(e, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(new Color(Integer.parseInt(name.substring(0, 6), 16)));
        g.fillRect(0, 0, 48, 48);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(e, 200, "image/png", png.toByteArray());
    }

    private static String q(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String md5Hex(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static void send(HttpExchange e, int status, String type, byte[] body) throws IOException {
        e.getResponseHeaders().set("Content-Type", type);
        e.sendResponseHeaders(status, body.length);
        try (OutputStream out = e.getResponseBody()) {
            out.write(body);
        }
    }
}
