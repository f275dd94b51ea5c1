package com.solvito.backend;

import static com.solvito.backend.BackendServer.failure;
import static com.solvito.backend.BackendServer.success;
import static com.solvito.backend.PaperBank.toInt;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Part of the backend stand-in: the secret papers (通关密卷) of stubs/backend/mijuan.json. An exam's
 * product is sent with whether the user owns it (a seeded order or one made here), its sale timed
 * from now (SaleEndsInMinutes), the stock left (ProductCount less the orders), its comment count, top
 * comments and share of good ones (4 stars or more); its comments come in pages. It holds the users'
 * task vouchers: exchanging an unused one for a paper marks it used and orders the paper. Payment
 * can't be made here, so exchanges are the only orders it takes. It also answers the leave-offer
 * config and draws the images the app loads: plain pictures of a colour and size, and a course's
 * share code, a pattern computed from its scene and user.
 */
class MiJuanBank {
    private static final int TOP_COMMENTS = 2;
    private final JsonObject seed;
    /** The secret papers ordered (OrderBank lists them with the user's orders). */
    final JsonArray orders;
    private final JsonArray vouchers;

    MiJuanBank() {
        seed = BackendServer.seed("mijuan.json");
        orders = seed.getAsJsonArray("orders").deepCopy();
        vouchers = seed.getAsJsonArray("vouchers").deepCopy();
    }

    /** The exam's product for the user. */
    JsonObject product(String subjectId, String userId) {
        JsonElement found = seed.getAsJsonObject("products").get(String.valueOf(subjectId));
        if (found == null) {
            return failure("S", "本科目暂无通关密卷");
        }
        JsonObject product = found.getAsJsonObject().deepCopy();
        int id = product.get("TongGuanMiJuanId").getAsInt();
        int sold = 0;
        boolean bought = false;
        for (JsonElement e : orders) {
            if (e.getAsJsonObject().get("TongGuanMiJuanId").getAsInt() == id) {
                sold++;
                bought |= e.getAsJsonObject().get("UserId").getAsString().equals(userId);
            }
        }
        JsonObject sale = new JsonObject();
        sale.add("SalePrice", product.remove("SalePrice"));
        sale.add("OriPrice", product.remove("OriPrice"));
        long end = System.currentTimeMillis() + product.remove("SaleEndsInMinutes").getAsLong() * 60000;
        sale.addProperty("EndDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(end)));
        product.add("SaleInfo", sale);
        product.addProperty("IsBuy", bought);
        product.addProperty("LastCount", Math.max(0, product.get("ProductCount").getAsInt() - sold));
        JsonArray comments = comments(id);
        JsonArray top = new JsonArray();
        int good = 0;
        for (JsonElement e : comments) {
            good += e.getAsJsonObject().get("Stars").getAsInt() >= 4 ? 1 : 0;
            if (top.size() < TOP_COMMENTS) {
                top.add(e);
            }
        }
        product.add("TopEvaluation", top);
        product.addProperty("EvaluationCount", comments.size());
        product.addProperty("GoodEvaluationRatio", comments.size() == 0 ? "100%" : good * 100 / comments.size() + "%");
        product.addProperty("S", "1");
        return product;
    }

    /** The paper's product as seeded (name, prices, expiry), or null. */
    JsonObject paper(int paperId) {
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("products").entrySet()) {
            if (e.getValue().getAsJsonObject().get("TongGuanMiJuanId").getAsInt() == paperId) {
                return e.getValue().getAsJsonObject();
            }
        }
        return null;
    }

    /** A page (from 0) of the paper's comments; empty past the last. */
    JsonObject comments(String paperId, String pageIndex, String pageSize) {
        JsonArray all = comments(toInt(paperId));
        int size = toInt(pageSize);
        JsonArray page = new JsonArray();
        for (int i = toInt(pageIndex) * size; i >= 0 && i < all.size() && page.size() < size; i++) {
            page.add(all.get(i));
        }
        JsonObject reply = success("S");
        reply.add("Data", page);
        return reply;
    }

    private JsonArray comments(int paperId) {
        JsonElement list = seed.getAsJsonObject("comments").get(String.valueOf(paperId));
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }

    /** The user's task vouchers, used or not (the app asks for those of channel 170, the secret papers). */
    JsonObject vouchers(String userId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : vouchers) {
            if (e.getAsJsonObject().get("UserId").getAsString().equals(userId)) {
                list.add(e);
            }
        }
        JsonObject reply = success("MsgCode");
        reply.addProperty("MsgCode", 1);
        reply.add("Data", list);
        return reply;
    }

    /** Exchanges the user's unused voucher (historyId) for the paper: the voucher is used, the paper ordered. */
    JsonObject exchange(String userId, String paperId, String historyId) {
        for (JsonElement e : vouchers) {
            JsonObject voucher = e.getAsJsonObject();
            if (voucher.get("Id").getAsString().equals(historyId) && voucher.get("UserId").getAsString().equals(userId)
                    && !voucher.get("IsUsed").getAsBoolean()) {
                voucher.addProperty("IsUsed", true);
                JsonObject order = new JsonObject();
                order.addProperty("OrderNo", "MJ" + (700000 + orders.size() + 1));
                order.addProperty("OrderDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
                order.addProperty("UserId", toInt(userId));
                order.addProperty("TongGuanMiJuanId", toInt(paperId));
                order.addProperty("Voucher", true); // the voucher pays it all
                orders.add(order);
                JsonObject reply = success("MsgCode");
                reply.addProperty("MsgCode", 1);
                return reply;
            }
        }
        JsonObject reply = failure("MsgCode", "兑换券不可用");
        reply.addProperty("MsgCode", 0);
        return reply;
    }

    /** Whether (State) and how the offer shows when a user leaves the channel's product page. */
    JsonObject leaveConfig(String channel) {
        JsonElement config = seed.getAsJsonObject("leaveConfig").get(String.valueOf(channel));
        if (config == null) {
            return failure("S", "无配置");
        }
        JsonObject reply = config.getAsJsonObject().deepCopy();
        reply.addProperty("S", "1");
        return reply;
    }

    /**
     * The PNG the path asks for, or null for a path that is not an image: "image" is a plain picture
     * (Color RRGGBB, Width, Height); "zhulishareimage" a course's share code for the user, 21 by 21
     * squares set from the digest of its page, scene and user.
     */
    static byte[] image(String path, Map<String, String> params) {
        if (path.equals("image")) {
            int rgb = Integer.parseInt(params.getOrDefault("Color", "DDDDDD"), 16);
            int width = Math.max(1, toInt(params.get("Width")));
            int height = Math.max(1, toInt(params.get("Height")));
            int[] pixels = new int[width * height];
            Arrays.fill(pixels, rgb);
            return png(width, height, pixels);
        }
        if (path.equals("zhulishareimage")) {
            byte[] digest;
            try {
                digest = MessageDigest.getInstance("SHA-256").digest((params.get("Page") + "|" + params.get("Scene")
                        + "|" + params.get("UserId")).getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            int cells = 21;
            int scale = 10;
            int size = cells * scale;
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    int bit = (y / scale) * cells + x / scale;
                    boolean dark = (digest[bit / 8 % digest.length] >> (bit % 8) & 1) == 1;
                    pixels[y * size + x] = dark ? 0x222222 : 0xFFFFFF;
                }
            }
            return png(size, size, pixels);
        }
        return null;
    }

    /** An RGB PNG of the pixels (0xRRGGBB, row by row). */
    private static byte[] png(int width, int height, int[] pixels) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflate = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + 3 * width];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        int p = pixels[y * width + x];
                        row[1 + 3 * x] = (byte) (p >> 16);
                        row[2 + 3 * x] = (byte) (p >> 8);
                        row[3 + 3 * x] = (byte) p;
                    }
                    deflate.write(row);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[] {8, 2, 0, 0, 0}).array());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(typeBytes);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
