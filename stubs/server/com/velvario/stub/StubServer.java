// Stand-in for the app's server (the real one cannot be had here); protocol in stubs/server/PROTOCOL.md.
package com.velvario.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP side of the stand-in: POST /api/{call} (JSON body, user id in the "token" header, reply
 * {"code":0,"msg":"","data":...}), GET /tpl/import_template.xlsx, GET /static/device.png. The data
 * lives in {@link StubData}, loaded from a JSON file at start; mails are files in the outbox folder.
 */
public class StubServer {
    public static final String TEMPLATE_PATH = "/tpl/import_template.xlsx";
    public static final String DEVICE_IMG_PATH = "/static/device.png";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final StubData data;
    private final Path outbox;
    private final byte[] devicePng;
    private int mailSeq;

    private StubServer(int port, Path dataFile, Path outbox) throws IOException {
        this.data = StubData.load(dataFile, this);
        this.outbox = Files.createDirectories(outbox);
        this.devicePng = placeholderPng();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/", this::api);
        http.createContext(TEMPLATE_PATH, ex -> send(ex, 200, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", StubExcel.template()));
        http.createContext(DEVICE_IMG_PATH, ex -> send(ex, 200, "image/png", devicePng));
        http.setExecutor(pool);
        http.start();
    }

    /** Data file: system property stub.data, else stubs/server/data/seed.json; outbox: stub.outbox, else target/outbox. */
    public static StubServer start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty("stub.data", "stubs/server/data/seed.json")));
    }

    public static StubServer start(int port, Path dataFile) throws IOException {
        return new StubServer(port, dataFile, Paths.get(System.getProperty("stub.outbox", "target/outbox")));
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public Path getOutbox() {
        return outbox;
    }

    /** Grants energy points. Only a test may do this: no request of the app can (billing is not served). */
    public void addEnergy(String uid, int n) {
        data.addEnergy(uid, n);
    }

    /** Usage: StubServer [port (system property stub.port, else 8686)] [data file]. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 8686);
        StubServer s = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("StubServer on http://127.0.0.1:" + s.getPort() + "/ outbox " + s.outbox.toAbsolutePath());
        Thread.currentThread().join();
    }

    private void api(HttpExchange ex) throws IOException {
        Map<String, Object> reply = new LinkedHashMap<>();
        int status = 200;
        try {
            String call = ex.getRequestURI().getPath().substring("/api/".length());
            String token = ex.getRequestHeaders().getFirst("token");
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Object result;
            if (type != null && type.startsWith("multipart/form-data")) {
                Map<String, byte[]> parts = multipart(body, type.substring(type.indexOf("boundary=") + 9));
                result = data.importObjects(call, token, parts.get("objects"));
            } else {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                JsonObject b = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                String base = "http://" + ex.getRequestHeaders().getFirst("Host");
                result = data.call(call, token, b, base);
            }
            reply.put("code", 0);
            reply.put("msg", "");
            reply.put("data", result);
        } catch (StubData.Refused r) {
            if (r.code == 404) status = r.code;
            reply.put("code", r.code);
            reply.put("msg", r.getMessage());
            reply.put("data", null);
        } catch (RuntimeException e) {
            reply.put("code", 400);
            reply.put("msg", "请求格式错误：" + e);
            reply.put("data", null);
        }
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** Writes a mail as &lt;n&gt;-&lt;kind&gt;.txt (To, Subject, Attachment lines) plus its attachment &lt;n&gt;-&lt;kind&gt;.xlsx. */
    synchronized void mail(String kind, String to, String subject, byte[] xlsx) {
        try {
            String name;
            do {
                name = String.format("%04d-%s", ++mailSeq, kind);
            } while (Files.exists(outbox.resolve(name + ".txt")));
            Files.write(outbox.resolve(name + ".xlsx"), xlsx);
            String text = "To: " + to + "\nSubject: " + subject + "\nAttachment: " + name + ".xlsx\n";
            Files.write(outbox.resolve(name + ".txt"), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new StubData.Refused(500, "邮件写入失败：" + e.getMessage());
        }
    }

    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] delim = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int n = head.indexOf("name=\"");
            if (n >= 0) {
                String name = head.substring(n + 6, head.indexOf('"', n + 6));
                int from = headEnd + 4, to = next - 2; // the CRLF before the delimiter
                byte[] content = new byte[Math.max(0, to - from)];
                System.arraycopy(body, from, content, 0, content.length);
                parts.put(name, content);
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The device header image: a plain 96x96 placeholder, one solid colour. */
    private static byte[] placeholderPng() throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x32BE74));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
