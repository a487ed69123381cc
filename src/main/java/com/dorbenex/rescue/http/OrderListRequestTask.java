package com.dorbenex.rescue.http;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * GET of the list of orders open to the driver. onSuccess gets the orders as a JSON array text:
 * the body when it is an array, else the array under "info" or "data" of the body's object, else
 * "[]" (no orders).
 */
public class OrderListRequestTask extends RequestTask {

    public OrderListRequestTask(Context context, ResponseCallback callback) {
        super(context, callback);
    }

    @Override
    protected Object deliver(String body) throws Exception {
        String text = body.trim();
        if (text.startsWith("[")) {
            return new JSONArray(text).toString();
        }
        JSONObject json = new JSONObject(text);
        JSONArray orders = json.optJSONArray("info");
        if (orders == null) {
            orders = json.optJSONArray("data");
        }
        return orders == null ? "[]" : orders.toString();
    }
}
