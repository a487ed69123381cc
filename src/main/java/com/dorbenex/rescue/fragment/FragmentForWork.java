/*
 * Runs the waiting-for-orders screen of an order-taking app. On each resume it asks the server for
 * the user's work status and then goes online, shows the online state, or opens the in-service
 * screen. While online, a broadcast receiver registered on MainActivity2020.instance takes pushed
 * orders, background location fixes and forced-logout notices. Each pushed order opens a popup and
 * is spoken aloud, and the speech progress starts the popup's 30-second countdown. Server calls go
 * through callback request tasks, and their results are shared through AppState, the static
 * preferences, the static synthesizer and the static instance.
 */
package com.dorbenex.rescue.fragment;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorbenex.rescue.AppConfig;
import com.dorbenex.rescue.AppState;
import com.dorbenex.rescue.Layout.MyRaletiveLayout;
import com.dorbenex.rescue.R;
import com.dorbenex.rescue.popup.OrderPopupHelper;
import com.dorbenex.rescue.application.MyApplication;
import com.dorbenex.rescue.adapter.OrderCardAdapter;
import com.dorbenex.rescue.flingswipe.SwipeFlingAdapterView;
import com.dorbenex.rescue.http.GetRequestTask;
import com.dorbenex.rescue.http.OrderListRequestTask;
import com.dorbenex.rescue.http.PostRequestTask;
import com.dorbenex.rescue.http.ResponseCallback;
import com.dorbenex.rescue.locationservicedemo.LocationService;
import com.dorbenex.rescue.model.NewOrder2;
import com.dorbenex.rescue.model.testdate;
import com.dorbenex.rescue.util.BackgroundTaskUtil;
import com.dorbenex.rescue.util.CameraPermissionUtil;
import com.dorbenex.rescue.util.GuideUtil;
import com.dorbenex.rescue.util.LocationRecorder;
import com.dorbenex.rescue.util.LocationUpdater;
import com.dorbenex.rescue.utils.NetworkUtils;
import com.dorbenex.rescue.util.OrderAcceptUtil;
import com.dorbenex.rescue.util.SessionManager;
import com.dorbenex.rescue.util.ThreadUtil;
import com.dorbenex.rescue.util.ToastUtil;
import com.dorbenex.rescue.util.TraceRecorder;
import com.dorbenex.rescue.util.UpdateChecker;
import com.dorbenex.rescue.view.Inwork;
import com.dorbenex.rescue.view.MainActivity2020;
import com.dorbenex.rescue.ui.SplashActivity;
import com.dorbenex.rescue.view.firstorderlist;
import com.dorbenex.rescue.view.firstwaitwork;
import com.dorbenex.rescue.ui.me.messenger.MessengerActivity;
import com.c.a.c_2;
import com.google.gson.Gson;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

/**
 * Implements FlingListener so the swipe card view reports here when cards leave. Of those
 * callbacks, only removeFirstObjectInAdapter changes anything.
 */
public class FragmentForWork extends Fragment implements SwipeFlingAdapterView.FlingListener {

    private static String logTag = "waitforwork";
    ImageView testButton;
    /**
     * Built in onCreateView but not registered there. registerReceiver registers it on
     * MainActivity2020.instance, and off_line and onDestroy unregister it through getActivity().
     */
    public MyBroadcastReciever receiver;
    public View rootView;
    /**
     * Stays null until fetchOrders runs with shouldUpdateBadgeView true and builds a badge on the
     * order list button.
     */
    private q.rorbin.badgeview.a_2 badgeView;
    /**
     * Guards against registering or unregistering the receiver twice. Each path flips it before
     * calling the system, so a repeated call returns at the check.
     */
    private boolean receiverRegistered = false;
    public TextView statusText, orderCountText, workTimeText;
    public ImageView switchOnline, circleImage;
    public Button orderListButton;
    public View progressBar;
    public Activity activity;
    public Animation tipAnimation;
    public MyRaletiveLayout newOrderLayout;
    private ImageView openImage, noteIcon;
    public SwipeFlingAdapterView swipeView;
    private OrderCardAdapter cardAdapter;

    /**
     * Static, so one synthesizer is shared across fragment instances and reachable from callbacks.
     * initSpeech creates it on the first resume, and every startSpeaking call here relies on that
     * having run.
     */
    public static SpeechSynthesizer speechSynthesizer = null;
    /**
     * Set from the screen size in onCreateView.
     */
    private int cardWidth, cardHeight;
    /**
     * Static handle on the "moreorder" preferences file. It holds the keys moreorder,
     * moreorder_json, reserve, reserve_json and isHaveLastlocation used below.
     */
    public static SharedPreferences preferences;

    /**
     * Points at the most recently created view of this fragment, because it is assigned at the end
     * of onCreateView.
     */
    public static FragmentForWork instance;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_ attributes from the XML are not
        // applied, and the system attaches the view itself.
        View root = inflater.inflate(R.layout.activity_wait_for_work, null);
        rootView = root;
        progressBar = root.findViewById(R.id.progressBar);
        newOrderLayout = (MyRaletiveLayout) root.findViewById(R.id.newOrder);
        openImage = (ImageView) root.findViewById(R.id.open);
        noteIcon = (ImageView) root.findViewById(R.id.icon_note);
        statusText = (TextView) root.findViewById(R.id.status);
        switchOnline = (ImageView) root.findViewById(R.id.switch_online);
        orderCountText = (TextView) root.findViewById(R.id.tv_num);
        workTimeText = (TextView) root.findViewById(R.id.tv_worktime);
        orderListButton = (Button) root.findViewById(R.id.order_list);
        circleImage = (ImageView) root.findViewById(R.id.tv_circle);
        swipeView = (SwipeFlingAdapterView) root.findViewById(R.id.swipe_view);
        testButton = (ImageView) root.findViewById(R.id.testbutton);

        // Reassigned on every view creation. Because the field is static, other code always sees
        // the latest handle.
        preferences = getActivity().getSharedPreferences("moreorder", Context.MODE_PRIVATE);
        // 根据屏幕尺寸计算卡片宽高
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;
        cardWidth = dm.widthPixels;
        // Width is the screen width minus 36dp. For example, 1080 px at density 3 gives 1080 − 108
        // = 972 px.
        cardWidth = (int) (cardWidth - 36 * density);

        // Height leaves 338dp of screen height for the rest of the layout. For example, 2340 px at
        // density 3 gives 2340 − 1014 = 1326 px.
        cardHeight = (int) (dm.heightPixels - 338 * density);

        // The card adapter is only created when the layout contains the swipe view. fetchOrders
        // and removeFirstObjectInAdapter use it afterwards.
        if (swipeView != null) {
            swipeView.setIsNeedSwipe(true);
            // Registering this fragment means a flung card reaches removeFirstObjectInAdapter,
            // which drops index 0.
            swipeView.setFlingListener(this);
            swipeView.setOnItemClickListener(new SwipeFlingAdapterView.OnItemClickListener() {
                @Override
                public void onItemClicked(MotionEvent event, View v, Object dataObject) {
                }
            });
            cardAdapter = new OrderCardAdapter();
            swipeView.setAdapter(cardAdapter);
        }
        // Starts each view with an empty list. showNewOrder checks this list to skip popups for
        // orders already refused.
        AppState.rejectedOrderIds = new ArrayList<Integer>();
        bindOrderListButton();

        receiver = new MyBroadcastReciever();
        bindSwitchListener();
        loadTipAnimation();
        // Restores the reserve button from the stored "reserve" flag as soon as the views exist.
        reserve_set();
        // Assigned last, so outside code never sees an instance whose views are still unbound.
        instance = this;
        return root;
    }

    /**
     * Takes the order stored under moreorder_json and asks the server to accept it at
     * ACCEPT_ORDER_URL. A result of 1 switches to the in-service screen, and a result of 0
     * announces that the order is gone. Both of those paths delete the stored keys. Any other
     * result, or a network failure, leaves the stored order in place.
     */
    private void takeMoreOrder() {
        boolean hasMoreOrder = preferences.getBoolean("moreorder", false);
        c_2.b("再一单订单", hasMoreOrder + "");
        if (hasMoreOrder) {
            String newOrderString = preferences.getString("moreorder_json", "");
            c_2.b("再一单订单", newOrderString);
            // The JSON is only parsed when the stored text contains a non-digit character, which
            // any JSON object text has because of its braces.
            if (!TextUtils.isDigitsOnly(newOrderString)) {
                final NewOrder2 newOrder = new NewOrder2().ToObj(newOrderString);
                new GetRequestTask(MainActivity2020.instance, new ResponseCallback() {

                    @Override
                    public void onSuccess(Object obj) {
                        c_2.b("再一单订单", obj.toString());
                        // Defaults to 0. A reply that fails to parse therefore falls into the
                        // "order no longer exists" branch and clears the stored order.
                        int result = 0;
                        try {
                            JSONObject acceptjObject = new JSONObject(obj.toString());
                            result = acceptjObject.getInt("result");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (result == 1) {
                            speechSynthesizer.startSpeaking("开始任务", speechListener);
                            // Order of steps: accept, clear the stored keys and the trace log, set
                            // the updater state to 1 (the same state openInwork uses), start
                            // Inwork with the order id, clear the remaining traces, and finish the
                            // host activity so Back cannot return here.
                            new OrderAcceptUtil().accept(MainActivity2020.instance, newOrder.getId());
                            // Each remove is committed synchronously and separately, so both keys
                            // are gone before the screen changes.
                            preferences.edit().remove("moreorder").commit();
                            preferences.edit().remove("moreorder_json").commit();
                            new TraceRecorder().clearLog();
                            LocationUpdater.setState(1);
                            Intent intent = new Intent(MainActivity2020.instance, Inwork.class);
                            intent.putExtra("orderId", Integer.valueOf(newOrder.getId()));
                            MainActivity2020.instance.startActivity(intent);
                            new TraceRecorder().clearWaypoints();
                            new TraceRecorder().clearPoints();
                            new TraceRecorder().clearNaviInfo();
                            MainActivity2020.instance.finish();
                        } else if (result == 0) {
                            speechSynthesizer.startSpeaking("再接的订单已经不存在了", speechListener);
                            preferences.edit().remove("moreorder").commit();
                            preferences.edit().remove("moreorder_json").commit();
                        }
                    }

                    @Override
                    public void onFailure(Object errorMsg) {
                    }
                }).execute(String.format(AppConfig.ACCEPT_ORDER_URL, newOrder.getId()));
            }
        } else {
            c_2.b("再一单订单", "没有再接一单");
        }
    }

    /**
     * Shows the reserve button when the "reserve" flag is set. The button slides in from 300 px to
     * the right over 400 ms and plays twice because repeatCount is 1. A tap parses reserve_json
     * again and opens the order popup with mode 2, while pushed orders use 1. Without the flag,
     * the button is hidden.
     */
    public void reserve_set() {
        boolean hasReserveOrder = preferences.getBoolean("reserve", false);
        if (hasReserveOrder) {
            testButton.setVisibility(View.VISIBLE);
            TranslateAnimation mHiddenAction = new TranslateAnimation(300, 0, 0, 0);
            mHiddenAction.setDuration(400);
            mHiddenAction.setRepeatCount(1);
            testButton.setAnimation(mHiddenAction);
            mHiddenAction.startNow();
            mHiddenAction.setFillAfter(true);
            testButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    String newOrderString = preferences.getString("reserve_json", "");
                    if (!TextUtils.isDigitsOnly(newOrderString)) {
                        NewOrder2 order = new NewOrder2().ToObj(newOrderString);
                        OrderPopupHelper.showOrderPopup(v, getActivity(), order, preferences, FragmentForWork.this, 2);
                    }
                }
            });
        } else {
            c_2.b("再一单订单", "无预约订单");
            testButton.setVisibility(View.GONE);

        }
    }

    private void loadTipAnimation() {

        // The linear interpolator makes the tip animation run at a constant speed. setOnlineState
        // plays it on circleImage and calls this method again if the field is null.
        tipAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.tip);
        LinearInterpolator lir = new LinearInterpolator();
        tipAnimation.setInterpolator(lir);
    }

    /**
     * A tap shows the first-use guide if it is due, shows the spinner, and loads available orders
     * into the swipe cards. Passing false means the cards are filled and no badge is built.
     */
    private void bindOrderListButton() {
        orderListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFirstOrderListGuide();
                progressBar.setVisibility(View.VISIBLE);
                fetchOrders(false);
                if (badgeView != null && badgeView.getBadgeNumber() > 0) {
                    badgeView.g(true);
                }
            }
        });
    }

    /**
     * Fetches open orders from ORDER_LIST_URL. The flag chooses between putting the order count in
     * a badge on the list button and replacing the swipe cards with the orders. An empty list only
     * shows a "no orders available" toast, and the spinner is hidden first on every path.
     */
    private void fetchOrders(final boolean shouldUpdateBadgeView) {
        new OrderListRequestTask(getActivity(), new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                progressBar.setVisibility(View.GONE);
                c_2.b("gson测试", obj.toString());
                // Gson reads the reply as a JSON array. For example, a reply with two objects
                // gives length 2, which becomes either the badge number or two cards.
                NewOrder2[] orders = new Gson().fromJson(obj.toString(), NewOrder2[].class);
                if (orders.length == 0) {
                    ToastUtil.show(getActivity(), "目前没有可接订单");
                    return;
                }
                if (shouldUpdateBadgeView) {
                    if (badgeView != null) {
                        badgeView.g(false);
                    }
                    // A fresh badge is attached to the order list button each time, with the order
                    // count as its number.
                    badgeView = new QBadgeView(MainActivity2020.instance).a(orderListButton).a(orders.length)
                            .d(Gravity.TOP | Gravity.END).a(new q.rorbin.badgeview.a_2.a_3() {
                                @Override
                                public void a(int state, q.rorbin.badgeview.a_2 badge, View view) {
                                }
                            }).a(10, 2, true).b(Color.WHITE).c(Color.RED).b(true);

                } else {
                    // clear runs before addAll, so the cards are replaced instead of appended.
                    // bringToFront lifts the card stack above sibling views.
                    List<NewOrder2> jsonObjects = Arrays.asList(orders);
                    swipeView.setVisibility(View.VISIBLE);
                    swipeView.bringToFront();
                    cardAdapter.clear();
                    cardAdapter.addAll(jsonObjects);
                }
            }

            @Override
            public void onFailure(Object errorMsg) {
                // A failed request only hides the spinner; no message is shown.
                progressBar.setVisibility(View.GONE);
            }
        }).execute(AppConfig.ORDER_LIST_URL);
    }

    /**
     * Subscribes to the app's order and status broadcasts on the host activity. The flag is set
     * before registering, so later calls from setOnlineState or a failed off_line register
     * nothing.
     */
    private void registerReceiver() {
        if (!receiverRegistered) {
            receiverRegistered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction("newOrder");
            filter.addAction("closeOrder");
            filter.addAction("gaipai");
            filter.addAction("xiugai");
            filter.addAction("location_in_background");
            filter.addAction("offline");
            filter.addAction("test_in_background");
            if (Build.VERSION.SDK_INT >= 33) {
                // On API 33 and above, the not-exported flag limits delivery to broadcasts from
                // this app. Older versions use the permission string instead, so a sender must
                // hold AppConfig.PRIVATE_BROADCAST.
                MainActivity2020.instance.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                MainActivity2020.instance.registerReceiver(receiver, filter, AppConfig.PRIVATE_BROADCAST, null);
            }
        }
    }

    /**
     * An inner, non-static class, so its branches can read and update the enclosing fragment's
     * fields and views.
     */
    public class MyBroadcastReciever extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A pushed order is shown only while AppState.isOnline is true. The order is the
            // "data" object inside the JSON in the "order" extra, and if that object is missing,
            // optJSONObject returns null and no popup appears.
            if ("newOrder".equals(intent.getAction()) && AppState.isOnline) {
                JSONObject orderObj = null;
                try {
                    orderObj = new JSONObject(intent.getStringExtra("order")).optJSONObject("data");
                } catch (JSONException e) {
                    ToastUtil.show(getActivity(), "订单显示出错:" + e.toString());
                    e.printStackTrace();
                }
                if (orderObj != null) {
                    showNewOrder(orderObj);
                }
            } else if ("location_in_background".equals(intent.getAction())) {
                double lat = intent.getDoubleExtra("lat", 0d);
                double lng = intent.getDoubleExtra("lng", 0d);
                String address = intent.getStringExtra("address");
                long time = intent.getLongExtra("time", 0);
                // A latitude of 0 means the broadcast carried no fix. A fix more than 50,000 ms
                // old is dropped; for example, one stamped 60 s ago gives m = 60000 and returns. A
                // missing time extra reads as 0, so that fix is always dropped.
                if (lat != 0d) {
                    long m = System.currentTimeMillis() - time;
                    if (m > 50 * 1000) {
                        return;
                    }
                    // Stored as strings in the shared map that getLocation, the online switch and
                    // off_line later read.
                    AppState.locationInfo.put("lat", lat + "");
                    AppState.locationInfo.put("lng", lng + "");
                    AppState.locationInfo.put("address", address);
                    AppState.locationInfo.put("time", time + "");
                    c_2.c("服务发送广播在等待工作中:appdate更新了地址信息" + time);
                }
            } else if ("offline".equals(intent.getAction())) {
                // Announces the takeover and schedules logoutAfter(8), which logs out 8000 ms
                // later on a timer thread.
                speechSynthesizer.startSpeaking("另一个手机正在登陆这个账号,3秒后将被退出", speechListener);
                logoutAfter(8);
            } else if ("test_in_background".equals(intent.getAction())) {
                // Prints a separate line when the counter arrives lower than the previous value,
                // then keeps the latest value in testTimes.
                int ts = intent.getIntExtra("times", 0);
                if (testTimes > ts) {
                    System.out.println("前台接受到的异常:" + ts);
                }
                System.out.println("前台接受到的:" + ts);
                testTimes = ts;
            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached for the launcher badge reset in onResume.
        activity = getActivity();

        if (CameraPermissionUtil.hasCameraPermission(getActivity())) {
            ToastUtil.show(getActivity(), "相机权限已经开启");
        } else {
            ToastUtil.show(getActivity(), "相机权限没有开启");
        }
    }

    /**
     * Each resume clears the launcher badge count and the pending orders, then asks for the work
     * status using the launch or last known coordinates. It also refreshes the user info, shows
     * the first-use guide, checks for an update and makes sure the synthesizer exists. Notes are
     * checked off the main thread, and the note icon is re-bound.
     */
    @Override
    public void onResume() {
        super.onResume();

        ShortcutBadger.applyCount(activity, 0);
        AppState.pendingOrders.clear();
        checkStatus(getLocation());
        loadUserInfo();
        showFirstWaitGuide();
        c_2.b(logTag, "onResume");
        checkUpdate();
        initSpeech();

        //check note list
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                // The background task and the note check both run on the background thread, and
                // checkNotes posts any icon change back to the UI thread.
                new BackgroundTaskUtil().start(MainActivity2020.instance);
                checkNotes();
            }
        });
        bindNoteIcon();
    }

    /**
     * Asks RESERVE_ORDER_URL for a reserved order. A result of 1 takes the first order in the
     * "info" array. If that order has a nonzero reserve time, it is stored and the button is
     * shown; if the time is zero, it is accepted at once and the in-service screen opens. A result
     * of 0 hides the button. Parse errors, including an empty array, are caught and passed to
     * c_2.b.
     */
    private void checkReserveOrder() {
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                new GetRequestTask(MainActivity2020.instance, new ResponseCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        c_2.b(logTag, obj.toString());
                        try {
                            final JSONObject jsObject = new JSONObject(obj.toString());
                            int reserveStatus = jsObject.optInt("result", 0);
                            if (reserveStatus == 1) {
                                final NewOrder2[] orders = new Gson().fromJson(jsObject.optString("info"), NewOrder2[].class);
                                final NewOrder2 neOrder = orders[0];
                                // A reserve time of zero is treated as an order to start now, and
                                // it follows the same acceptance path as takeMoreOrder.
                                if (neOrder.getReserve_time() != 0) {
                                    preferences.edit().putBoolean("reserve", true).commit();
                                    preferences.edit().putString("reserve_json", neOrder.ToJson()).commit();
                                    // The view change is posted with ThreadUtil.runOnUiThread, so
                                    // reserve_set touches views on the UI thread whichever thread
                                    // delivers this callback.
                                    ThreadUtil.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            reserve_set();
                                        }
                                    });
                                } else {
                                    speechSynthesizer.startSpeaking("开始任务", speechListener);
                                    new OrderAcceptUtil().accept(MainActivity2020.instance, neOrder.getId());
                                    preferences.edit().remove("moreorder").commit();
                                    preferences.edit().remove("moreorder_json").commit();
                                    new TraceRecorder().clearLog();
                                    LocationUpdater.setState(1);
                                    Intent intent = new Intent(MainActivity2020.instance, Inwork.class);
                                    intent.putExtra("orderId", Integer.valueOf(neOrder.getId()));
                                    MainActivity2020.instance.startActivity(intent);
                                    new TraceRecorder().clearWaypoints();
                                    new TraceRecorder().clearPoints();
                                    new TraceRecorder().clearNaviInfo();
                                    MainActivity2020.instance.finish();
                                }
                            } else if (reserveStatus == 0) {
                                ThreadUtil.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        testButton.setVisibility(View.GONE);
                                    }
                                });
                            }

                        } catch (Exception e) {
                            c_2.b(logTag, e.toString());
                        }

                    }

                    @Override
                    public void onFailure(Object errorMsg) {

                    }
                }).execute(AppConfig.RESERVE_ORDER_URL);
            }
        });
    }

    /**
     * Turns the note icon into the "has notes" image when the server returns result 1. Any other
     * value leaves the icon unchanged and does not reset it. The request starts from the
     * background runnable in onResume, so the icon change is posted to the UI thread.
     */
    private void checkNotes() {
        new GetRequestTask(MainActivity2020.instance, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                c_2.b("是否有消息", obj.toString());
                try {
                    JSONObject jsonObject = new JSONObject(obj.toString());
                    final int has = jsonObject.optInt("result", 0);
                    if (has == 1) {
                        ThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                noteIcon.setImageResource(R.drawable.icon_hadnote);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object errorMsg) {

            }
        }).execute(AppConfig.NOTE_STATUS_URL);
    }

    private void bindNoteIcon() {
        noteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入站内信
                Intent intent = new Intent(MainActivity2020.instance, MessengerActivity.class);
                MainActivity2020.instance.startActivity(intent);
            }
        });
    }

    private void showFirstWaitGuide() {
        // GuideUtil decides whether the first-use guide for this screen is still due.
        // showFirstOrderListGuide below works the same way for the order list.
        if (GuideUtil.isFirstWaitWork(getActivity())) {
            Intent intent = new Intent(getActivity(), firstwaitwork.class);
            getActivity().startActivity(intent);
        }
    }

    private void showFirstOrderListGuide() {
        if (GuideUtil.isFirstOrderList(getActivity())) {
            Intent intent = new Intent(getActivity(), firstorderlist.class);
            getActivity().startActivity(intent);
        }
    }

    // 获取当前状态
    private void checkStatus(final Map<String, String> location) {
        // Result codes from WORK_STATUS_URL: 1 means offline, and the app goes online
        // automatically; 2 means already online; 3 means working, and the in-service screen opens.
        // Any other code logs out when the network is up, or shows the offline state when it is
        // not. An unparseable reply shows a network toast and returns before the switch.
        new GetRequestTask(MyApplication.currentApp, new ResponseCallback() {

            @Override
            public void onSuccess(Object obj) {
                c_2.b(logTag, obj.toString());
                int result = 0;
                JSONObject object = new JSONObject();
                try {
                    object = new JSONObject(obj.toString());
                    result = object.getInt("result");
                } catch (Exception e) {

                    e.printStackTrace();
                    ToastUtil.show(getActivity(), "请检查网络是否正常");
                    return;
                }
                int orderId = 0;
                switch (result) {
                    case 1:
                        // 下线状态
                        progressBar.setVisibility(View.VISIBLE);

                        // Status 1 is recorded before the online request is sent. setOnlineState
                        // later sets it to 2 if the server accepts.
                        AppState.workStatus = 1;
                        goOnline(location);
                        break;
                    case 2:
                        // 在线
                        setOnlineState();
                        break;
                    case 3:
                        // 工作中
                        try {
                            // Falls back to 0 when the reply has no orderId, and Inwork still
                            // opens with that 0.
                            orderId = object.getInt("orderId");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        AppState.workStatus = 3;
                        openInwork(orderId);
                        break;
                    default:
                        // NetworkUtils separates a rejected account from a missing connection, so
                        // an offline phone is not logged out.
                        if (NetworkUtils.isConnected(MainActivity2020.instance)) {
                            // 账号过期或异常,重新登录
                            ToastUtil.show(getActivity(), "账号过期或异常请重新登录");
                            SessionManager.getInstance().logout(MainActivity2020.instance);
                            Intent accountOverDue = new Intent(MainActivity2020.instance, SplashActivity.class);
                            MainActivity2020.instance.startActivity(accountOverDue);
                            MainActivity2020.instance.finish();
                        } else {

                            ToastUtil.show(getActivity(), "请确保手机有网络再打开APP");
                            statusText.setText("离线");
                            switchOnline.setImageResource(R.drawable.offline_new_selector);
                            circleImage.clearAnimation();
                        }

                        break;
                }

            }

            @Override
            public void onFailure(Object errorMsg) {
                ToastUtil.show(getActivity(), "请检查网络是否正常");
            }
        }).execute(AppConfig.WORK_STATUS_URL);
    }

    /**
     * Sets the updater state to 1, opens the in-service screen for the order, and finishes the
     * host activity so the waiting screen is not left behind it.
     */
    private void openInwork(int orderId) {

        // 进入服务中页面
        LocationUpdater.setState(1);
        Intent intent = new Intent(MainActivity2020.instance, Inwork.class);
        intent.putExtra("orderId", orderId);
        MainActivity2020.instance.startActivity(intent);
        MainActivity2020.instance.finish();
    }

    // 上线
    private void goOnline(final Map<String, String> location) {

        // The null check runs first, so Double.valueOf never sees a null. For example, "0.0" from
        // an empty launch intent also matches. In both cases the location service is started and
        // null coordinates are sent instead of zeros.
        if (location.get("lat") == null || Double.valueOf(location.get("lat")) == 0.0) {
            Intent intent = new Intent(MainActivity2020.instance, LocationService.class);
            MainActivity2020.instance.startService(intent);
            location.put("lat", null);
            location.put("lng", null);
        }

        new PostRequestTask(MyApplication.currentApp, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {

                try {
                    JSONObject onLineObj = new JSONObject();
                    c_2.b("breaf上线", obj.toString());
                    onLineObj = new JSONObject(obj.toString());
                    // getString also accepts a numeric 1, which org.json turns into "1", so both
                    // reply forms pass the check.
                    String result = onLineObj.getString("result");
                    if (result.equals("1")) {
                        Log.d("start", "上线成功");
                        setOnlineState();
                        progressBar.setVisibility(View.GONE);
                        switchOnline.setImageResource(R.drawable.online_new_selector);
                        speechSynthesizer.startSpeaking("您已成功上线,开始接单了", speechListener);
                    } else {
                        // 上线失败,回到闪屏页
                        progressBar.setVisibility(View.GONE);
                        ToastUtil.show(getActivity(), "上线失败,请重新登录.错误码" + obj.toString());
                        SessionManager.getInstance().logout(getActivity());
                        Intent accountOverDue = new Intent(getActivity(), SplashActivity.class);
                        getActivity().startActivity(accountOverDue);
                        getActivity().finish();
                    }
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                    ToastUtil.show(getActivity(), "上线失败,请重新登录错误码" + e.toString());
                    SessionManager.getInstance().logout(MyApplication.currentApp);
                    Intent accountOverDue = new Intent(getActivity(), SplashActivity.class);
                    getActivity().startActivity(accountOverDue);
                    getActivity().finish();
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Object errorMsg) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "上线失败,请检查网络", Toast.LENGTH_LONG).show();
            }
        }).execute(AppConfig.ONLINE_URL, location);
    }

    /**
     * java.util.Timer runs the task on its own background thread after second × 1000 ms; for
     * example, 8 gives 8000 ms. The task logs out, clears the location cache, sets the updater
     * state to 3 as off_line does, and finishes the host activity.
     */
    private void logoutAfter(int second) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                SessionManager.getInstance().logout(MyApplication.currentApp);
                LocationUpdater.clearCache(MyApplication.currentApp);
                LocationUpdater.setState(3);
                MainActivity2020.instance.finish();
            }
        }, second * 1000);

    }

    // 显示新订单
    private void showNewOrder(JSONObject orderData) {

        preferences.edit().putBoolean("isHaveLastlocation", false).commit();
        c_2.b(logTag, orderData.toString());

        final NewOrder2 newOrder = new Gson().fromJson(orderData.toString(), NewOrder2.class);
        AppState.currentNewOrder = newOrder;
        try {
            // Exceptions from this lookup are swallowed, and the popup is then shown anyway.
            if (AppState.rejectedOrderIds.contains(newOrder.getId())) {
                c_2.b(logTag, "已经拒绝过这个订单,不在弹出");
                return;
            }
        } catch (Exception e) {
        }
        OrderPopupHelper.showOrderPopup(rootView, MainActivity2020.instance, newOrder, preferences, this, 1);
        // 语音播报
        String s = GuideUtil.buildSpeechText(AppState.currentNewOrder);

        speechSynthesizer.startSpeaking(s + ",三十秒后新订单将自动关闭", speechListener);
        // speechListener consumes this flag once, when speech progress passes 80 percent.
        AppState.countdownPending = true;
    }

    /**
     * Unregisters first so no pushed orders arrive while going offline, then posts the last known
     * coordinates to OFFLINE_URL. Only result "1" switches the UI to offline and sets the updater
     * state to 3. A refusal, a parse error or a network failure registers the receiver again,
     * because the user is still online.
     */
    public void off_line() {
        try {
            if (receiverRegistered) {
                receiverRegistered = false;
                getActivity().unregisterReceiver(receiver);
            }
        } catch (Exception e) {
        }

        Map<String, String> offlineLatLng = new HashMap<String, String>();
        offlineLatLng.put("lat", AppState.locationInfo.get("lat"));
        offlineLatLng.put("lng", AppState.locationInfo.get("lng"));

        new PostRequestTask(MyApplication.currentApp, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {

                try {
                    JSONObject onLineObj = new JSONObject(obj.toString());
                    String result = onLineObj.getString("result");
                    if (result.equals("1")) {
                        progressBar.setVisibility(View.GONE);
                        speechSynthesizer.startSpeaking("您已停止接单,再见", speechListener);
                        statusText.setText("离线");
                        switchOnline.setImageResource(R.drawable.offline_new_selector);
                        LocationUpdater.setState(3);
                        circleImage.clearAnimation();

                    } else {
                        progressBar.setVisibility(View.GONE);
                        ToastUtil.show(getActivity(), "下线失败,失败回调:" + onLineObj.getString("result"));
                        registerReceiver();
                    }
                } catch (JSONException e) {
                    progressBar.setVisibility(View.GONE);
                    ToastUtil.show(getActivity(), "下线失败,失败码:" + e.toString());
                    registerReceiver();
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Object errorMsg) {
                progressBar.setVisibility(View.GONE);
                ToastUtil.show(getActivity(), "下线失败,错误码:请检查网络");
                registerReceiver();
            }
        }).execute(AppConfig.OFFLINE_URL, offlineLatLng);
    }

    /**
     * Marks the user as online: status 2, location tracking started, receiver registered, "在线"
     * ("online") shown, updater state 2, and the pulse animation started. It ends by checking for
     * a reserved order. checkStatus and a successful goOnline both end here.
     */
    private void setOnlineState() {

        AppState.workStatus = 2;
        LocationUpdater.startTracking(MyApplication.currentApp);
        AppState.isOnline = true;
        registerReceiver();
        // This text is also the switch's state. bindSwitchListener compares it against "在线" to
        // decide which way to toggle.
        statusText.setText("在线");
        LocationUpdater.setState(2);
        if (tipAnimation != null) {
            circleImage.startAnimation(tipAnimation);
        } else {
            loadTipAnimation();
            circleImage.startAnimation(tipAnimation);
        }
        checkReserveOrder();
    }

    private void bindSwitchListener() {

        // A tap goes offline when the status reads "在线" ("online"). Otherwise it goes online with
        // the last fix from AppState, and goOnline swaps in nulls and starts the location service
        // when that fix is missing or zero.
        switchOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (statusText.getText().equals("在线")) {
                    progressBar.setVisibility(View.VISIBLE);
                    off_line();
                } else {
                    Map<String, String> location = new HashMap<String, String>();
                    location.put("lat", AppState.locationInfo.get("lat"));
                    location.put("lng", AppState.locationInfo.get("lng"));
                    progressBar.setVisibility(View.VISIBLE);
                    goOnline(location);
                }

            }
        });
    }

    /**
     * Static and stateless apart from AppState, so every startSpeaking call in this class can
     * share it. Only onSpeakProgress acts. For example, a progress of 81 with countdownPending set
     * clears the flag and then starts the 30-second countdown on the current popup. Later
     * callbacks at 90 or 100 find the flag false and do nothing.
     */
    public static SynthesizerListener speechListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
        }

        @Override
        public void onSpeakPaused() {

        }

        @Override
        public void onSpeakResumed() {

        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            System.out.println("播放进度:" + percent);
            // 播报接近结束时开始新订单倒计时
            if (percent > 80) {
                if (AppState.countdownPending) {
                    AppState.countdownPending = false;
                    OrderPopupHelper.startCountdown(30, OrderPopupHelper.currentPopup, true);
                }
            }
        }


        @Override
        public void onCompleted(SpeechError error) {
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {

        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }

    };

    /**
     * Created once per process, because the field is static and checked for null. It uses the
     * cloud engine with voice "xiaoqi", speed 50 and volume 80. No init listener is passed.
     */
    private void initSpeech() {
        // 初始化合成对象
        if (speechSynthesizer == null) {
            speechSynthesizer = SpeechSynthesizer.createSynthesizer(MyApplication.currentApp, null);
            // 设置发音人
            speechSynthesizer.setParameter(SpeechConstant.VOICE_NAME, "xiaoqi");
            // 设置语速
            speechSynthesizer.setParameter(SpeechConstant.SPEED, "50");
            // 设置合成音量
            speechSynthesizer.setParameter(SpeechConstant.VOLUME, "80");
            // 设置引擎类型
            speechSynthesizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        }
    }

    /**
     * Prefers the d_lat and d_lon extras of the launch intent. When latitude is 0, it falls back
     * to the last fix in AppState.locationInfo. For example, with no extras, "0.0" is replaced by
     * the stored strings, which are null if no fix has arrived. Only latitude is tested, so a
     * nonzero latitude keeps a zero longitude.
     */
    private Map<String, String> getLocation() {
        // 从启动Intent读取坐标，默认是0
        double d_lat = getActivity().getIntent().getDoubleExtra("d_lat", 0d);
        double d_lon = getActivity().getIntent().getDoubleExtra("d_lon", 0d);
        Map<String, String> location = new HashMap<String, String>();
        location.put("lat", String.valueOf(d_lat));
        location.put("lng", String.valueOf(d_lon));
        if (d_lat == 0) {
            location.put("lat", AppState.locationInfo.get("lat"));
            location.put("lng", AppState.locationInfo.get("lng"));
        }
        return location;
    }

    /**
     * Requests USER_INFO_URL from a background thread. The total_accepted count, defaulting to 0,
     * is shown in workTimeText on the UI thread. cid is saved in AppState.
     */
    private void loadUserInfo() {
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {

                new GetRequestTask(getActivity().getApplicationContext(), new ResponseCallback() {
                    @Override
                    public void onSuccess(Object jsonObject) {
                        Log.d("userinfo", jsonObject.toString());
                        try {
                            JSONObject object = new JSONObject(jsonObject.toString());
                            c_2.b(logTag, jsonObject.toString());
                            int total_accepted = object.optInt("total_accepted", 0);
                            // A final local that the UI-thread Runnable captures.
                            final int finalTotal_accepted = total_accepted;
                            ThreadUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    workTimeText.setText(finalTotal_accepted + "");
                                }
                            });
                            AppState.cid = object.optInt("cid", 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Object jsonObject) {
                    }
                }).execute(AppConfig.USER_INFO_URL);
            }
        });

    }

    /**
     * UpdateChecker.check runs on a new plain thread. Only the exact answer "Must_Update" posts
     * the update notification.
     */
    private void checkUpdate() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 进入程序检查版本更新
                if (new UpdateChecker().check(MyApplication.currentApp).equals("Must_Update")) {
                    showUpdateNotification();
                }
            }
        }).start();
    }

    /**
     * Builds a notification whose tap opens SplashActivity through a PendingIntent with request
     * code 0 and FLAG_UPDATE_CURRENT. Below API 16, the older getNotification call replaces
     * build().
     */
    private void showUpdateNotification() {
        NotificationManager nm = (NotificationManager) MyApplication.currentApp.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(MyApplication.currentApp, SplashActivity.class);
        PendingIntent mPendingIntent = PendingIntent.getActivity(MyApplication.currentApp, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder notification = new Notification.Builder(MyApplication.currentApp);
        notification.setContentIntent(mPendingIntent).setSmallIcon(R.drawable.logo_new_order).setTicker("版本有更新,请点击更新")
                .setContentTitle("示例应用").setContentText("版本有更新,请点击更新");

        Notification nf = null;
        if (Build.VERSION.SDK_INT >= 16) {

            nf = notification.build();
        } else {
            nf = notification.getNotification();
        }
        // Assigning defaults replaces them, so only the lights are used, with no sound or
        // vibration. The added flags make the notification ongoing and cancel it when tapped.
        nf.defaults = Notification.DEFAULT_LIGHTS;
        nf.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        // A fixed id of 1 means a repeat call replaces the shown notification instead of adding
        // another.
        nm.notify(1, nf); // 消息标识

    }

    /**
     * Called by the swipe view when the top card leaves. Removing index 0 brings the next order up
     * as the top card.
     */
    @Override
    public void removeFirstObjectInAdapter() {
        cardAdapter.removeAt(0);
    }

    /**
     * The exit, empty and scroll callbacks do nothing, so a swipe in either direction only removes
     * the card.
     */
    @Override
    public void onLeftCardExit(Object dataObject) {

    }

    @Override
    public void onRightCardExit(Object dataObject) {
    }

    @Override
    public void onAdapterAboutToEmpty(int itemsInAdapter) {

    }

    @Override
    public void onScroll(float scrollProgressPercent, float scrollToPointX) {
    }


    @Override
    public void onDestroy() {
        // The flag is cleared before unregistering, and any exception from the call is swallowed
        // so destruction continues.
        super.onDestroy();
        try {
            if (receiverRegistered) {
                receiverRegistered = false;
                getActivity().unregisterReceiver(receiver);
            }
        } catch (Exception e) {
        }

    }

    int sequence = 0;
    /**
     * Last counter received through "test_in_background". A lower incoming value is printed as out
     * of order.
     */
    int testTimes = 0;

    /**
     * A field rather than a local, so the TimerTask in simulateWaypoints can advance it between
     * runs.
     */
    int waypointIndex = 0;

    /**
     * Parses the stored waypoint string into testdate entries and replays one entry per second,
     * after a one-second delay, into a LocationRecorder.
     */
    private void simulateWaypoints() {

        final LocationRecorder recorder = new LocationRecorder();
        final List<testdate> testdates = new ArrayList<testdate>();

        long time = System.currentTimeMillis();
        String as = new TraceRecorder().readWaypoints();
        int sequence = 1;
        // The pipe is escaped because split takes a regular expression. Each piece is read as
        // "street,lat,lng".
        String[] sequences = as.split("\\|");
        for (String sequenceData : sequences) {
            testdate testdate = new testdate();
            testdate.setStreet(sequenceData.split(",")[0]);
            testdate.setLat(Double.valueOf(sequenceData.split(",")[1]));
            testdate.setLng(Double.valueOf(sequenceData.split(",")[2]));
            // Entries are stamped 5 minutes apart from now. For example, the second entry gets now
            // + 600000 ms.
            testdate.setTime(time + 5 * 60 * 1000 * sequence);
            sequence++;
            testdates.add(testdate);
        }
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancels once the index passes size − 2, but the current run still records. With
                // 3 entries, runs record indexes 0, 1 and 2, and the cancel happens during the run
                // for index 2.
                if (waypointIndex > testdates.size() - 2) {
                    timer.cancel();
                }
                testdate testdate = testdates.get(waypointIndex);
                recorder.record(testdate.getStreet(), testdate.getLat(), testdate.getLng(), testdate.getTime());
                c_2.b("waypiont", testdate.toString());
                waypointIndex++;

            }
        }, 1000, 1000);
    }
}
