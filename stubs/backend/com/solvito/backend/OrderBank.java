package com.solvito.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Part of the backend stand-in: "my orders". It lists, newest first, the user's paid orders: the
 * secret papers ordered (MiJuanBank: bought, seeded with the cash paid, or exchanged for a task
 * voucher, which pays the whole price), each with its item and how its price was met: cash or
 * voucher, and the sale's discount. An order has expired once the paper's validity has ended. The
 * member centre's orders stay unpaid in VipBank (billing never pays), so they are not listed.
 */
class OrderBank {
    private final MiJuanBank miJuan;

    OrderBank(MiJuanBank miJuan) {
        this.miJuan = miJuan;
    }

    JsonObject list(String userId) {
        List<JsonObject> list = new ArrayList<>();
        String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
        for (JsonElement e : miJuan.orders) {
            JsonObject order = e.getAsJsonObject();
            JsonObject paper = miJuan.paper(order.get("TongGuanMiJuanId").getAsInt());
            if (order.get("UserId").getAsString().equals(userId) && paper != null) {
                double price = paper.get("NormalPrice").getAsDouble();
                double voucher = order.has("Voucher") ? price : 0;
                double cash = order.has("CashPirce") ? order.get("CashPirce").getAsDouble() : 0;
                list.add(order(order.get("OrderNo").getAsString(), order.get("OrderDate").getAsString(),
                        paper.get("ExpireTime").getAsString().compareTo(now) < 0, price, price - voucher - cash, 0, voucher,
                        item(paper.get("TongGuanMiJuanName").getAsString(), "", price)));
            }
        }
        list.sort(Comparator.comparing((JsonObject o) -> o.get("OrderDate").getAsString()).reversed());
        JsonArray data = new JsonArray();
        list.forEach(data::add);
        JsonObject reply = BackendServer.success("MsgCode");
        reply.addProperty("MsgCode", 1);
        reply.add("Data", data);
        return reply;
    }

    /** An order of one item: its price less the discount is met by 元宝, coupon and, for the rest, cash. */
    private static JsonObject order(String orderNo, String date, boolean expired, double price, double discount,
            double yuanBao, double coupon, JsonObject item) {
        JsonObject order = new JsonObject();
        order.addProperty("OrderNo", orderNo);
        order.addProperty("OrderDate", date);
        order.addProperty("IsExpire", expired);
        order.addProperty("TotalOriPrice", price);
        order.addProperty("TotalPrice", price - discount);
        order.addProperty("DisountPrice", discount);
        order.addProperty("YuanBaoPirce", yuanBao);
        order.addProperty("CouponPirce", coupon);
        order.addProperty("CashPirce", Math.max(0, Math.round((price - discount - yuanBao - coupon) * 100) / 100.0));
        order.addProperty("ItemCount", 1);
        JsonArray items = new JsonArray();
        items.add(item);
        order.add("Items", items);
        return order;
    }

    private static JsonObject item(String name, String duration, double price) {
        JsonObject item = new JsonObject();
        item.addProperty("OrderName", name);
        item.addProperty("Duration", duration);
        item.addProperty("OriPrice", price);
        item.addProperty("IsChapter", false);
        return item;
    }
}
