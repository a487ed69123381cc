/*
 * Shows a scrolling text view with a loading message, then fetches the order whose id came as the
 * "id" extra. The id is formatted into ORDER_INFO_URL. On success the reply is parsed into an
 * OrderInfo, and show() replaces the text with one line per field. Parse errors and network
 * failures each put a short message in place of the details.
 */
package com.dorbenex.rescue.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorbenex.rescue.AppConfig;
import com.dorbenex.rescue.http.GetRequestTask;
import com.dorbenex.rescue.http.ResponseCallback;
import com.dorbenex.rescue.model.OrderInfo;

import org.json.JSONObject;

/**
 * One order of the history list (extra "id", the order id), loaded with ORDER_INFO_URL.
 */
public class OrderInfoActivity extends Activity {

    private TextView detailText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detailText = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        detailText.setPadding(padding, padding, padding, padding);
        detailText.setTextSize(16);
        detailText.setText("加载中…");
        ScrollView root = new ScrollView(this);
        root.addView(detailText);
        setContentView(root);

        // A missing extra gives 0, which is still formatted into the URL and requested.
        int orderId = getIntent().getIntExtra("id", 0);
        new GetRequestTask(this, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    // Any exception from parsing the reply or building the OrderInfo lands in the
                    // catch below.
                    show(new OrderInfo(new JSONObject(result.toString())));
                } catch (Exception e) {
                    detailText.setText("订单信息有误");
                }
            }

            @Override
            public void onFailure(Object error) {
                detailText.setText("网络未连接");
            }
        }).execute(String.format(AppConfig.ORDER_INFO_URL, orderId));
    }

    /**
     * Null service, status, date or address print as empty text through nonNull. The destination
     * line is left out when it is null or empty, and the price line when it is null.
     */
    private void show(OrderInfo order) {
        StringBuilder text = new StringBuilder()
                .append("订单号: ").append(order.getOrderId())
                .append("\n服务: ").append(nonNull(order.getService()))
                .append("\n状态: ").append(nonNull(order.getStatus_desc()))
                .append("\n时间: ").append(nonNull(order.getDate()))
                .append("\n救援地点: ").append(nonNull(order.getAddress()));
        if (order.getDest() != null && !order.getDest().isEmpty()) {
            text.append("\n目的地: ").append(order.getDest());
        }
        if (order.getPrice() != null) {
            text.append("\n金额: ").append(order.getPrice()).append("元");
        }
        detailText.setText(text);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
