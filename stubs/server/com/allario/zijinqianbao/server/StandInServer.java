// Stand-in for the platform's server (NetManager.getServerRoot() and the fixed hosts the app names): the HTTP frame.
package com.allario.zijinqianbao.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves the app on 127.0.0.1 with state kept in memory ({@link State}). Tests:
 * <pre>
 *   StandInServer server = StandInServer.start(0);          // 0 = any free port
 *   System.setProperty("zijin.server", server.root());       // "http://127.0.0.1:PORT/app/"
 *   server.state().smsCode(phone);                           // the SMS code it "sent"
 *   server.state().setPaid(orderNo);                         // WeChat Pay / card payment done
 *   server.stop();
 * </pre>
 * A path is routed after collapsing repeated slashes and dropping a leading "app/", so
 * "/app//loginAndRegister/login.do" is "loginAndRegister/login.do" and kuaidi100's "/query" is "query".
 * A path with no route that ends in .png/.jpg/.jpeg/.gif gets the picture kept there (an upload, an issued invoice),
 * else a small generated image.
 * <p>
 * Adding an area: write a public class with a public no-argument constructor implementing {@link Area},
 * whose {@code register(routes)} puts its paths, e.g. {@code routes.put("game/sign.do", this::sign)},
 * each a {@link Handler} {@code (req, state) -> Reply}; then add its class name, one per line, to
 * stubs/server-data/META-INF/services/com.allario.zijinqianbao.server.Area. Area-wide data goes in
 * {@code state.ext(MyData.class)} or {@code state.table("name")}, balances on {@link Account}. Use
 * {@code state.user(req)} for paths that need a login (it answers 200001 without one), reply with
 * {@link Reply#ok}, {@link Reply#fail} or throw {@link Reply.Failure}. Handlers run one at a time.
 */
public final class StandInServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final State state;
    private final Map<String, Handler> routes = new HashMap<>();

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        state = new State("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        for (Area area : ServiceLoader.load(Area.class, Area.class.getClassLoader())) {
            area.register(routes);
        }
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server cannot start on port " + port, e);
        }
    }

    public String root() {
        return state.base + "app/";
    }

    public State state() {
        return state;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/").replaceFirst("^/", "");
            if (path.startsWith("app/")) path = path.substring(4);
            Request req = read(ex, path);
            Handler handler = routes.get(path);
            if (handler != null) {
                synchronized (state) {
                    try {
                        reply = handler.handle(req, state);
                    } catch (Reply.Failure f) {
                        reply = f.reply;
                    }
                }
            } else if (path.matches("(?i).*\\.(png|jpe?g|gif)")) {
                reply = Reply.raw(Images.contentType(path), Images.get(state, path));
            } else {
                System.err.println("[stand-in server] no route: " + path);
                reply = Reply.fail("404", "接口不存在：" + path);
                reply.status = 404;
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.fail("999999", "系统繁忙，请稍后再试");
            reply.status = 500;
        }
        byte[] body = reply.body;
        String type = reply.contentType;
        if (body == null) {
            Map<String, Object> env = new LinkedHashMap<>();
            env.put("code", reply.code);
            env.put("description", reply.description);
            if (reply.data != null) env.put("data", reply.data);
            body = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
            type = "application/json;charset=UTF-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(reply.status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Request read(HttpExchange ex, String path) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, Request.Upload> files = new LinkedHashMap<>();
        decodeForm(ex.getRequestURI().getRawQuery(), params);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        ex.getRequestBody().transferTo(buf);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(buf.toByteArray(), type, params, files);
        } else if (buf.size() > 0) {
            decodeForm(buf.toString(StandardCharsets.UTF_8), params);
        }
        Map<String, String> headers = new HashMap<>();
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        return new Request(ex.getRequestMethod(), path, params, headers, files, state.base);
    }

    private static void decodeForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
