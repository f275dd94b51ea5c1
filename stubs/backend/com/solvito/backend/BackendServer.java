package com.solvito.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvito.tiku.util.TripleDES;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's server, which can't be had here: a small HTTP server on this machine that
 * answers the endpoints the app calls (the R.string.url_* addresses) with the JSON its parsers read.
 * It loads its data from stubs/backend/seed.json and computes each answer from the request and that
 * data. Passwords arrive TripleDES-encrypted, as the app sends them.
 */
public class BackendServer {
    public static final int PORT = 8765;
    private static BackendServer running;

    private final JsonObject data;
    private HttpServer server;

    BackendServer(JsonObject data) {
        this.data = data;
    }

    /** Starts the server on PORT once per JVM, with the seed data; later calls return the same one. */
    public static synchronized BackendServer start() throws IOException {
        if (running == null) {
            String seed = new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), StandardCharsets.UTF_8);
            BackendServer backend = new BackendServer(JsonParser.parseString(seed).getAsJsonObject());
            backend.server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
            backend.server.createContext("/api/", backend::handle);
            backend.server.start();
            running = backend;
        }
        return running;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Backend stand-in on http://localhost:" + PORT + "/api/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        JsonObject reply;
        synchronized (this) {
            reply = answer(path, params);
        }
        byte[] body = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == NOT_FOUND ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static final JsonObject NOT_FOUND = failure("S", "no such endpoint");

    JsonObject answer(String path, Map<String, String> params) {
        switch (path) {
            case "login":
                return login(params.get("UserName"), params.get("Password"));
            default:
                return NOT_FOUND;
        }
    }

    /** Login: the user's record when the decrypted password matches; the encrypted one is sent back for later refreshes. */
    private JsonObject login(String userName, String encryptedPassword) {
        JsonObject user = user(userName);
        if (user == null) {
            return failure("S", "用户不存在");
        }
        String password;
        try {
            password = TripleDES.keyDecrypt(encryptedPassword == null ? "" : encryptedPassword);
        } catch (Exception e) {
            return failure("S", "密码错误");
        }
        if (!user.get("Password").getAsString().equals(password)) {
            return failure("S", "密码错误");
        }
        JsonObject reply = success("S");
        reply.add("UserId", user.get("UserId"));
        reply.add("UserName", user.get("UserName"));
        reply.add("NickName", user.get("NickName"));
        reply.addProperty("Password", encryptedPassword);
        return reply;
    }

    private JsonObject user(String userName) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("UserName").getAsString().equals(userName)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject success(String codeKey) {
        JsonObject reply = new JsonObject();
        reply.addProperty(codeKey, "1");
        reply.addProperty("Msg", "");
        return reply;
    }

    private static JsonObject failure(String codeKey, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty(codeKey, "0");
        reply.addProperty("Msg", message);
        return reply;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }
}
