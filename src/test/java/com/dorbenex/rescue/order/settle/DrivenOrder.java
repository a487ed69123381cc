package com.dorbenex.rescue.order.settle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbenex.rescue.app.AppViewModelFactory;
import com.dorbenex.rescue.support.StandIn;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppRepository;
import unnamed.QiNiuConfig;

/**
 * Test support for the settle screens: a driver logged in through the app's repository and an
 * order of theirs driven on the stand-in server up to awaiting the signature (status 31).
 */
final class DrivenOrder {
    final AppRepository repo;
    final String id;

    private DrivenOrder(AppRepository repo, String id) {
        this.repo = repo;
        this.id = id;
    }

    /** Logs in phone, dispatches an on-scene order with the extra order fields and brings it to 31. */
    static DrivenOrder atSignature(String phone, String fields) throws Exception {
        AppViewModelFactory.getInstance(RuntimeEnvironment.getApplication());
        AppRepository repo = AppRepository.getInstance(null, null);
        repo.sendMessagePost(phone).blockingFirst();
        repo.saveToken(repo.loginTokenPost(1, phone, null, StandIn.smsCode(phone), null, null, null)
                .blockingFirst().getData().getAccessToken());
        String answer = StandIn.http("POST", "dispatch/order",
                "lat=30.5&lng=114.3&address=" + StandIn.enc("Some Road") + "&type=2&" + fields);
        String id = new JSONObject(answer).getJSONObject("data").getJSONObject("order").getString("id");
        DrivenOrder order = new DrivenOrder(repo, id);
        order.ok(repo.orderAcceptPost(id, 114.3, 30.5).blockingFirst().getCode());
        order.ok(repo.orderArrivePost(id, 114.3, 30.5).blockingFirst().getCode());
        order.ok(repo.uploadStartPost(id, "114.3", "30.5", order.upload(new byte[]{1, 2, 3})).blockingFirst().getCode());
        return order;
    }

    /** Brings the order on to settling (32), as a posted signature does. */
    DrivenOrder signed() throws Exception {
        String a = upload(new byte[]{4}), b = upload(new byte[]{5});
        ok(repo.uploadSignaturePost(id, a + "," + b).blockingFirst().getCode());
        return this;
    }

    /** Uploads bytes the way the app does (Qiniu form upload through QiNiuConfig.zone); the hash. */
    String upload(byte[] data) throws Exception {
        String token = repo.qiNiuGet().blockingFirst().getData().getToken();
        ResponseInfo info = new UploadManager(new Configuration.Builder().zone(QiNiuConfig.zone).build())
                .syncPut(data, null, token, new UploadOptions(null, null, false, null, null));
        if (!info.isOK()) {
            throw new AssertionError("upload failed: " + info);
        }
        return info.response.getString("hash");
    }

    /** This order as the server lists it. */
    JSONObject onServer() throws Exception {
        JSONArray orders = new JSONObject(StandIn.http("GET", "dispatch/list", null))
                .getJSONObject("data").getJSONArray("orders");
        for (int i = 0; i < orders.length(); i++) {
            if (orders.getJSONObject(i).getString("id").equals(id)) {
                return orders.getJSONObject(i);
            }
        }
        throw new AssertionError("order " + id + " not on the server");
    }

    String status() throws Exception {
        return onServer().getString("status");
    }

    private void ok(int code) {
        if (code != 200) {
            throw new AssertionError("server answered " + code);
        }
    }

    /** Clicks the view showing text, or the row around it that carries the click. */
    static void tap(View root, String text) {
        View v = withText(root, text);
        if (v == null) {
            throw new AssertionError("nothing shows " + text);
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The shown view whose text is exactly text (or null), searched from root. */
    static View withText(View root, String text) {
        if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
