/*
 * Builds the order popups in code, each a white vertical panel with a message and full-width
 * buttons, and wires each button to its next step. Offered orders go through show(), which keeps a
 * single order popup in currentPopup and stores the order id on the content view's tag, so
 * startCountdown can reject by id later. Accepting sends a GET and reads "result" from the JSON
 * reply, where 1 means the order was taken. The signature flow chains three asynchronous steps, a
 * token GET, the file-store upload and a form POST, and enables the submit button again on any
 * failure.
 */
package com.dorbenex.rescue.popup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dorbenex.rescue.AppConfig;
import com.dorbenex.rescue.AppState;
import com.dorbenex.rescue.http.GetRequestTask;
import com.dorbenex.rescue.http.PostRequestTask;
import com.dorbenex.rescue.http.ResponseCallback;
import com.dorbenex.rescue.model.NewOrder2;
import com.dorbenex.rescue.model.OrderInfo;
import com.dorbenex.rescue.view.Inwork;
import com.dorbenex.rescue.view.SignatureView;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import unnamed.QiNiuConfig;

/**
 * The popups of the legacy order screens, each a PopupWindow over the anchor view's window:
 * <ul>
 * <li>showOrderPopup: an order offered to the waiting driver, to accept (the order is then taken
 * through ACCEPT_ORDER_URL and the work screen opens) or turn down;</li>
 * <li>showNewOrder: an order offered during a job, to take on after it (saved under
 * "moreorder"/"moreorder_json", which the main screen reads when the job ends) or turn down;</li>
 * <li>showOrderDetail: the order in progress;</li>
 * <li>showSignature: the customer's signature for the order in progress, uploaded to the file
 * store and recorded with SIGNATURE_URL.</li>
 * </ul>
 * An order turned down joins AppState.rejectedOrderIds and is not offered again.
 */
public class OrderPopupHelper {

    /** The order popup last shown; startCountdown closes it. */
    public static PopupWindow currentPopup;

    /**
     * Handler on the main looper, so the countdown touches popups on the UI thread whichever
     * thread calls startCountdown.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private OrderPopupHelper() {
    }

    /**
     * @param owner the Activity or Fragment of the screen, closed once the order is accepted
     * @param mode  1 for a pushed order, 2 for the saved reserved order ("reserve", "reserve_json"
     *              in prefs, removed once it is accepted)
     */
    public static void showOrderPopup(View anchor, final Context context, final NewOrder2 order,
                                      final SharedPreferences prefs, final Object owner, final int mode) {
        // The panel uses the anchor's context, while context goes to the network task and to the
        // next screen.
        final LinearLayout content = panel(anchor.getContext(), describe(order));
        // Dismisses any order popup still showing and becomes currentPopup.
        final PopupWindow window = show(anchor, content, order.getId());
        addButton(content, "接单", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup stays open until the server answers; it is closed on any reply but
                // left open when the request fails, so the driver can tap again.
                accept(context, order, prefs, owner, mode, window);
            }
        });
        addButton(content, "拒绝", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recorded as rejected before closing, so the same order is not offered again.
                reject(order.getId());
                window.dismiss();
            }
        });
    }

    /** An order offered while the driver works on another one. */
    public static void showNewOrder(TextView anchor, Context context, final NewOrder2 order,
                                    final SharedPreferences prefs) {
        final LinearLayout content = panel(anchor.getContext(), "新订单\n" + describe(order));
        final PopupWindow window = show(anchor, content, order.getId());
        addButton(content, "再接一单", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the whole order as JSON so it can be rebuilt later; a second acceptance
                // here overwrites the first, since there is one slot.
                prefs.edit().putBoolean("moreorder", true).putString("moreorder_json", order.ToJson()).apply();
                Toast.makeText(v.getContext(), "已接单,当前订单完成后开始", Toast.LENGTH_SHORT).show();
                window.dismiss();
            }
        });
        addButton(content, "拒绝", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reject(order.getId());
                window.dismiss();
            }
        });
    }

    /** The order in progress; km is the planned route length (0 when not known). */
    public static void showOrderDetail(View anchor, Context context, OrderInfo order, float km) {
        // A null order shows nothing.
        if (order == null) {
            return;
        }
        StringBuilder text = new StringBuilder("订单号: ").append(order.getOrderId())
                .append("\n救援地点: ").append(nonNull(order.getAddress()));
        // An empty or missing destination is left out rather than printed blank.
        if (order.getDest() != null && !order.getDest().isEmpty()) {
            text.append("\n目的地: ").append(order.getDest());
        }
        if (km > 0) {
            // One decimal in the default locale; 12.345 gives 12.3.
            text.append("\n规划里程: ").append(String.format("%.1f", km)).append("公里");
        }
        text.append("\n车主电话: ").append(nonNull(order.getOwnerMobile()))
                .append("\n调度电话: ").append(nonNull(order.getDiaodu_mobile()));
        LinearLayout content = panel(anchor.getContext(), text.toString());
        // Focusable, unlike the order popups from show(), so it takes key input such as Back; it
        // is not tracked in currentPopup.
        final PopupWindow window = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        addButton(content, "关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        // A transparent background drawable leaves the panel's own white background to show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    /**
     * Lets the customer sign for the order in progress on the phone.
     *
     * @param carLicense true when the customer signs for the car's licence papers (annual
     *                   inspection), false when signing that no valuables were left in the car
     */
    public static void showSignature(View anchor, final Context context, boolean carLicense) {
        final Context viewContext = anchor.getContext();
        LinearLayout content = panel(viewContext, carLicense ? "请车主签名确认车辆行驶证已交接" : "请车主签名确认车内无贵重物品");
        final SignatureView pad = new SignatureView(viewContext);
        pad.setBackgroundColor(Color.WHITE);
        // 240 dp, converted to pixels for this screen's density.
        content.addView(pad, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(viewContext, 240)));
        final PopupWindow window = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        addButton(content, "重签", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the pad without closing the popup.
                pad.clear();
            }
        });
        addButton(content, "提交", new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // A pad with no signature, as getSigstatus reports it, stops here with a toast.
                if (!pad.getSigstatus()) {
                    Toast.makeText(viewContext, "请签字", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Disabled so a second tap cannot start another upload; failed() enables it again,
                // and on success the window closes.
                v.setEnabled(false);
                uploadSignature(context, pad.save(), window, v);
            }
        });
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    /**
     * Closes popup after the given seconds if it is still the one showing.
     *
     * @param rejectOnTimeout true to count the unanswered order as turned down
     */
    public static void startCountdown(int seconds, final PopupWindow popup, final boolean rejectOnTimeout) {
        if (popup == null) {
            return;
        }
        // The delay is seconds * 1000L in long arithmetic, so 30 gives 30000 ms.
        MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A popup already closed, by a button or by a newer show(), is left alone, so a
                // stale timer does nothing.
                if (!popup.isShowing()) {
                    return;
                }
                if (rejectOnTimeout) {
                    // show() put the order id on the content tag; a popup without a tag passes
                    // null, and reject ignores it.
                    reject((String) popup.getContentView().getTag());
                }
                popup.dismiss();
            }
        }, seconds * 1000L);
    }

    private static void accept(final Context context, final NewOrder2 order, final SharedPreferences prefs,
                               final Object owner, final int mode, final PopupWindow window) {
        new GetRequestTask(context, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                int code = 0;
                try {
                    // A reply that is not JSON, or has no result key, leaves code 0 and is handled
                    // as an order that is gone.
                    code = new JSONObject(result.toString()).optInt("result");
                } catch (Exception ignored) {
                }
                // Closed before the code is checked, so both outcomes close the popup.
                window.dismiss();
                if (code != 1) {
                    Toast.makeText(context, "订单已经不存在了", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mode == 2) {
                    // Only the reserved-order mode clears the saved reservation, and only after
                    // the server confirms.
                    prefs.edit().remove("reserve").remove("reserve_json").apply();
                }
                // The screen to close is the owner Activity, a Fragment's Activity, or the first
                // Activity found by unwrapping context.
                Activity host = hostOf(owner, context);
                Intent intent = new Intent(host != null ? host : context, Inwork.class);
                // The id string is parsed and passed as an Integer extra.
                intent.putExtra("orderId", Integer.valueOf(order.getId()));
                if (host == null) {
                    // Starting an Activity from a context that is not an Activity requires
                    // NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    host.startActivity(intent);
                    // The offering screen is finished so Back does not return to it.
                    host.finish();
                }
            }

            @Override
            public void onFailure(Object error) {
                Toast.makeText(context, "接单失败,请检查网络", Toast.LENGTH_SHORT).show();
            }
        }).execute(String.format(AppConfig.ACCEPT_ORDER_URL, order.getId()));
    }

    /** Upload token, then the image to the file store, then its hash to the server. */
    private static void uploadSignature(final Context context, final byte[] image, final PopupWindow window,
                                        final View button) {
        // Read once when the upload starts, so the final URL uses the order that was current at
        // submit time.
        final OrderInfo order = AppState.currentOrder;
        new GetRequestTask(context, new ResponseCallback() {
            @Override
            public void onSuccess(Object token) {
                UploadManager uploadManager = new UploadManager(new Configuration.Builder()
                        .zone(QiNiuConfig.zone).build());
                // The trimmed body of the token reply is the upload token; a null key leaves the
                // file name to the store.
                uploadManager.put(image, null, token.toString().trim(), (key, info, res) -> {
                    // Success needs an OK status and a JSON reply that carries hash; only that
                    // hash is sent on to the server.
                    if (!info.isOK() || res == null || res.isNull("hash")) {
                        failed(context, button);
                        return;
                    }
                    Map<String, String> params = new HashMap<>();
                    params.put("pics", res.optString("hash"));
                    new PostRequestTask(context, new ResponseCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            int code = 0;
                            try {
                                code = new JSONObject(result.toString()).optInt("result");
                            } catch (Exception ignored) {
                            }
                            // Only result 1 counts as recorded; the window then closes with the
                            // submit button still disabled.
                            if (code == 1) {
                                Toast.makeText(context, "签名已上传", Toast.LENGTH_SHORT).show();
                                window.dismiss();
                            } else {
                                failed(context, button);
                            }
                        }

                        @Override
                        public void onFailure(Object error) {
                            failed(context, button);
                        }
                    }).execute(String.format(AppConfig.SIGNATURE_URL, order == null ? "" : order.getOrderId()), params);
                }, null);
            }

            @Override
            public void onFailure(Object error) {
                failed(context, button);
            }
        }).execute(AppConfig.UPLOAD_TOKEN_URL);
    }

    private static void failed(Context context, View button) {
        // Enabled again so the customer can submit once more.
        button.setEnabled(true);
        Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
    }

    private static void reject(String orderId) {
        try {
            // An id that is null or not numeric throws NumberFormatException and is ignored.
            Integer id = Integer.valueOf(orderId);
            // Checked first so an order rejected twice is stored once.
            if (!AppState.rejectedOrderIds.contains(id)) {
                AppState.rejectedOrderIds.add(id);
            }
        } catch (NumberFormatException ignored) {
        }
    }

    private static Activity hostOf(Object owner, Context context) {
        if (owner instanceof Activity) {
            return (Activity) owner;
        }
        if (owner instanceof androidx.fragment.app.Fragment) {
            // A Fragment detached from its Activity returns null here, and accept then starts the
            // next screen from context with NEW_TASK.
            return ((androidx.fragment.app.Fragment) owner).getActivity();
        }
        if (owner instanceof android.app.Fragment) {
            return ((android.app.Fragment) owner).getActivity();
        }
        Context c = context;
        // Activity is itself a ContextWrapper, so each layer is tested and then unwrapped; the
        // loop ends at a base context that is not a wrapper and gives null.
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    private static String describe(NewOrder2 order) {
        StringBuilder text = new StringBuilder("救援地点: ").append(nonNull(order.getAddress()));
        if (order.getDest_addr() != null && !order.getDest_addr().isEmpty()) {
            text.append("\n目的地: ").append(order.getDest_addr());
        }
        // The distance is always printed, with one decimal.
        text.append("\n距离: ").append(String.format("%.1f", order.getTake_distance())).append("公里");
        double price = order.getThrow_plan_price();
        // A price of 0 or less is left out.
        if (price > 0) {
            text.append("\n预估费用: ").append(price).append("元");
        }
        if (order.getRemark() != null && !order.getRemark().isEmpty()) {
            text.append("\n备注: ").append(order.getRemark());
        }
        return text.toString();
    }

    /** Shows content as the current order popup; the order id rides on the content's tag. */
    private static PopupWindow show(View anchor, View content, String orderId) {
        // An order popup still open is dismissed without being counted as rejected.
        if (currentPopup != null && currentPopup.isShowing()) {
            currentPopup.dismiss();
        }
        content.setTag(orderId);
        PopupWindow window = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        currentPopup = window;
        return window;
    }

    private static LinearLayout panel(Context context, String text) {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(context, 16);
        panel.setPadding(padding, padding, padding, padding);
        panel.setBackgroundColor(Color.WHITE);
        TextView message = new TextView(context);
        message.setTextColor(Color.DKGRAY);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        message.setText(text);
        panel.addView(message);
        return panel;
    }

    private static void addButton(LinearLayout panel, String text, View.OnClickListener listener) {
        Button button = new Button(panel.getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        panel.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static int dp(Context context, int dp) {
        // Converts dp to pixels by the display density and truncates; 16 dp at density 2.0 gives
        // 32.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    private static String nonNull(String s) {
        // Null becomes empty, since StringBuilder.append would print "null".
        return s == null ? "" : s;
    }
}
