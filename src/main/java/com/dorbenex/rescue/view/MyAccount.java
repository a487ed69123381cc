/*
 * Shows the user's account screen. It loads the order count and money totals for a date range, the
 * current balance, and which withdrawal actions the user may use, then routes taps to the date
 * pickers, range shortcuts, recharge, withdrawal and the withdrawal record. onCreate reads today's
 * date and calls initView, which fills the range buttons with the last 93 days, registers this
 * activity as the click listener, and starts the account checks, the first statistics load and the
 * balance load. Network callbacks write the shared fields userType and balance, which onClick
 * reads to decide whether and how a withdrawal goes ahead. The range buttons hold dates with dots
 * while requests use dashes, so the code swaps separators between the two.
 */
package com.dorbenex.rescue.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.b.c_2;
import cn.qqtheme.framework.d.b_2;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.AppConfig;
import com.dorbenex.rescue.http.GetRequestTask;
import com.dorbenex.rescue.http.PostRequestTask;
import com.dorbenex.rescue.http.AccountTypeTask;
import com.dorbenex.rescue.http.ResponseCallback;
import com.dorbenex.rescue.ui.me.withdrawal.recharge.RechargeActivity;
import com.dorbenex.rescue.ui.me.withdrawal.record.WithdrawalRecordActivity;
import com.dorbenex.rescue.util.ThreadUtil;
import com.dorbenex.rescue.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the single click listener for every registered view and dispatches on the view id in
 * onClick.
 */
public class MyAccount extends Activity implements View.OnClickListener {
    Button closeButton, startTimeButton, endTimeButton;
    TextView todayText, balanceText, oneMonthText, threeMonthText, oneYearText;
    LinearLayout rechargeLayout, getMoneyLayout, withdrawListLayout, huiyongTypeLayout;
    /**
     * Recreated on each showDatePicker call and kept in a field so its own listeners can reach it.
     */
    c_2 datePicker;
    /**
     * currentMonth comes from Calendar.MONTH, which counts from 0, so it is raised by one where it
     * is passed to the picker.
     */
    int currentYear, currentMonth, currentDay;
    String logTag = "MyAccount";
    TextView orderNumText, allMoneyText, accountBalanceText, exchangeText;
    /**
     * Set to 1 or 2 by the callbacks in checkAccountType. With 1, a withdrawal tap opens GetMoney;
     * with 2, it submits from this screen; any other value refuses withdrawal.
     */
    int userType = 0; // 0: withdrawal not allowed
    /**
     * Parsed from the balance response. onClick refuses withdrawal while it is below zero, but
     * zero itself passes.
     */
    double balance = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        closeButton = (Button) findViewById(R.id.colse);
        startTimeButton = (Button) findViewById(R.id.start_time);
        endTimeButton = (Button) findViewById(R.id.end_time);
        todayText = (TextView) findViewById(R.id.time_today);
        oneMonthText = (TextView) findViewById(R.id.time_onemonth);
        threeMonthText = (TextView) findViewById(R.id.time_threemonth);
        oneYearText = (TextView) findViewById(R.id.time_oneyear);
        rechargeLayout = (LinearLayout) findViewById(R.id.recharge);
        getMoneyLayout = (LinearLayout) findViewById(R.id.get_money);
        orderNumText = (TextView) findViewById(R.id.order_num);
        allMoneyText = (TextView) findViewById(R.id.all_money);
        withdrawListLayout = (LinearLayout) findViewById(R.id.tixian_list);
        accountBalanceText = (TextView) findViewById(R.id.yue);
        exchangeText = (TextView) findViewById(R.id.huanxin);
        huiyongTypeLayout = (LinearLayout) findViewById(R.id.huiyong_type);
        balanceText = (TextView) findViewById(R.id.tv_yue);

        // Today's date is captured once here and later seeds the picker in showDatePicker.
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        initView();
    }

    private void initView() {

        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        String end = format.format(new Date(System.currentTimeMillis()));
        // The 93 is cast to long before multiplying because 93 days is 8,035,200,000 ms, which is
        // more than an int can hold, so int arithmetic would wrap.
        String start = format.format(new Date(System.currentTimeMillis() - Long.valueOf((long) 93 * 24 * 60 * 60 * 1000)));
        // The buttons use the yyyy.MM.dd form, which showDatePicker later splits back apart on the
        // dots.
        startTimeButton.setText(start);
        endTimeButton.setText(end);
        com.c.a.c_2.c(end + "---" + start);
        closeButton.setOnClickListener(this);
        startTimeButton.setOnClickListener(this);
        endTimeButton.setOnClickListener(this);
        todayText.setOnClickListener(this);
        oneMonthText.setOnClickListener(this);
        threeMonthText.setOnClickListener(this);
        oneYearText.setOnClickListener(this);
        rechargeLayout.setOnClickListener(this);
        getMoneyLayout.setOnClickListener(this);
        withdrawListLayout.setOnClickListener(this);

        // The account checks and the first statistics load run off the UI thread, and their
        // callbacks switch back with runOnUiThread before touching any view.
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                checkAccountType();
                loadStatistics(0, null, null);
            }
        });

        // loadBalance starts its own background work, so it does not wait for the block above.
        loadBalance();
    }

    /**
     * Type 0 ignores the passed dates and uses the last 93 days; any other type uses start and end
     * as given, which must be in yyyy-MM-dd form. A successful response fills the four summary
     * text views.
     */
    private void loadStatistics(int type, String start, String end) {
        if (type == 0) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            end = format.format(new Date(System.currentTimeMillis()));
            start = format.format(new Date(System.currentTimeMillis() - Long.valueOf((long) 93 * 24 * 60 * 60 * 1000)));

        }

        com.c.a.c_2.b(logTag, end + "----" + start);
        GetRequestTask task = new GetRequestTask(this, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                com.c.a.c_2.b(logTag, result.toString());
                try {
                    final JSONObject object = new JSONObject(result.toString());
                    // getInt throws JSONException if any of the five fields is missing or not
                    // numeric, so such a response leaves all four views unchanged even when result
                    // is 1.
                    final int res = object.getInt("result");
                    final int total = object.getInt("total");
                    final int number = object.getInt("number");
                    final int yue = object.getInt("yue");
                    final int huanxin = object.getInt("huanxin");

                    // Only result 1 updates the views. Other values are ignored silently, and so
                    // are failures.
                    if (res == 1) {
                        ThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                com.c.a.c_2.b(logTag, total + "");
                                orderNumText.setText(number + "");
                                allMoneyText.setText(total + "");
                                accountBalanceText.setText(yue + "");
                                exchangeText.setText(huanxin + "");
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object result) {

            }
        });

        // start fills the first format slot in the URL and end fills the second.
        task.execute(String.format(AppConfig.ACCOUNT_STATISTICS_URL, start, end));
    }

    /**
     * 检查账户类型
     */
    private void checkAccountType() {
        // Two requests are sent. The account-type request can only make withdrawal available,
        // while the role request also chooses between userType 1 and 2.
        AccountTypeTask accountTypeTask = new AccountTypeTask(this, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                com.c.a.c_2.b(logTag, result.toString());
                try {
                    JSONObject object = new JSONObject(result.toString());
                    final int res = object.getInt("result");
                    if (res == 1) {
                        ThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getMoneyLayout.setVisibility(View.VISIBLE);
                                // A 2 already set by the role response is kept rather than lowered
                                // to 1; any other value becomes 1.
                                userType = userType == 2 ? 2 : 1;
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object result) {

            }
        });
        accountTypeTask.execute(AppConfig.ACCOUNT_TYPE_URL);

        GetRequestTask authCheckTask = new GetRequestTask(this, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                com.c.a.c_2.b(logTag, result.toString());
                try {
                    JSONObject object = new JSONObject(result.toString());
                    final int res = object.getInt("result");
                    if (res == 1) {
                        ThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Role 1 hides recharge and enables the GetMoney path.
                                getMoneyLayout.setVisibility(View.VISIBLE);
                                rechargeLayout.setVisibility(View.GONE);
                                userType = 1;
                            }
                        });
                    }

                    // Role 2 also shows the withdrawal record and the huiyong_type layout, and
                    // marks the user for direct submission.
                    if (res == 2) {
                        ThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getMoneyLayout.setVisibility(View.VISIBLE);
                                rechargeLayout.setVisibility(View.GONE);
                                withdrawListLayout.setVisibility(View.VISIBLE);
                                huiyongTypeLayout.setVisibility(View.VISIBLE);
                                userType = 2;
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object result) {

            }
        });
        authCheckTask.execute(AppConfig.ACCOUNT_ROLE_URL);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.colse:
                finish();
                break;
            case R.id.start_time:
                // 0 selects the start button and 1 selects the end button, matching the type
                // parameter in showDatePicker.
                showDatePicker(v, 0);
                break;
            case R.id.end_time:
                showDatePicker(v, 1);
                break;
            case R.id.time_today:
                // Each shortcut sets the range to that many days back from now, so 1 gives
                // yesterday through today.
                loadRecentDays(1);
                break;
            case R.id.time_onemonth:
                loadRecentDays(30);
                break;
            case R.id.time_threemonth:
                loadRecentDays(90);
                break;
            case R.id.time_oneyear:
                loadRecentDays(365);
                break;
            case R.id.recharge:
                //充值
                Intent intent = new Intent(this, RechargeActivity.class);
                startActivity(intent);

                break;
            case R.id.get_money:
                // Both allowed paths block a negative balance but accept zero. userType 1
                // continues on a separate screen, while userType 2 posts the request directly.
                if (userType == 1) {
                    if (balance < 0) {
                        ToastUtil.show(this, "可提现金额为负,请确认后再提交");
                        return;
                    }
                    Intent getMoneyIntent = new Intent(this, GetMoney.class);
                    startActivity(getMoneyIntent);
                } else if (userType == 2) {
                    if (balance < 0) {
                        ToastUtil.show(this, "可提现金额为负,请确认后再提交");
                        return;
                    }
                    submitWithdraw();
                } else {
                    ToastUtil.show(this, "不是主账户不能使用提现功能");
                }
                break;
            case R.id.tixian_list:
                Intent i = new Intent(this, WithdrawalRecordActivity.class);
                startActivity(i);
                break;
        }
    }

    /**
     * 提交提现申请
     */
    private void submitWithdraw() {
        // The button is hidden while the request is in flight so it cannot be tapped again. It is
        // shown again once the response or a failure arrives.
        getMoneyLayout.setVisibility(View.GONE);
        // The request carries an empty parameter map.
        HashMap<String, String> params = new HashMap<>();
        PostRequestTask requestTask = new PostRequestTask(this, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                com.c.a.c_2.b(logTag, result.toString());
                try {
                    JSONObject object = new JSONObject(result.toString());
                    // isNull is true when result is absent or JSON null, and that case goes to the
                    // generic failure toast.
                    if (!object.isNull("result")) {
                        // optInt yields 0 for a value that is not a number, so that case takes the
                        // failure branch together with msg.
                        int res = object.optInt("result");
                        // optString gives an empty msg if it is absent.
                        String msg = object.optString("msg");
                        if (res == 1) {
                            ToastUtil.show(MyAccount.this, "提现申请已提交");
                            getMoneyLayout.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtil.show(MyAccount.this, "提现失败:" + msg);
                            getMoneyLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtil.show(MyAccount.this, "提现失败");
                        getMoneyLayout.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(MyAccount.this, "提现失败");
                    getMoneyLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Object result) {
                ToastUtil.show(MyAccount.this, "提现失败");
                getMoneyLayout.setVisibility(View.VISIBLE);
            }
        });
        requestTask.execute(AppConfig.WITHDRAW_URL, params);
    }

    /**
     * 按天数加载结果
     *
     * @param days
     */
    private void loadRecentDays(long days) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        final String end = format.format(new Date(System.currentTimeMillis()));
        // days is a long, so the millisecond product is computed in long: 365 days gives
        // 31,536,000,000 ms without overflow.
        final String start = format.format(new Date(System.currentTimeMillis() - Long.valueOf(days * 24 * 60 * 60 * 1000)));

        // The buttons show the same dates with dots, which keeps them in the form that
        // showDatePicker parses.
        startTimeButton.setText(start.replace("-", "."));
        endTimeButton.setText(end.replace("-", "."));
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                // Type 2 is not 0, so loadStatistics uses these two dates unchanged.
                loadStatistics(2, start, end);
            }
        });
    }

    /**
     * @param view
     * @param type 0:开始时间；1：结束时间
     */
    public void showDatePicker(View view, final int type) {
        datePicker = new c_2(this);
        datePicker.j(true);
        datePicker.a(true);
        datePicker.s(b_2.a(this, 20f));
        datePicker.d(currentYear, currentMonth + 1, currentDay);//当前日期
        datePicker.c(2016, 1, 1);
        if (type == 0) {
            String startTime = startTimeButton.getText().toString();
            // split takes a regex, so the dot must be escaped. Text that is not in yyyy.MM.dd form
            // makes Integer.valueOf or the index access throw.
            String[] dates = startTime.split("\\.");
            datePicker.e(Integer.valueOf(dates[0]), Integer.valueOf(dates[1]), Integer.valueOf(dates[2]));
        } else {
            String endTime = endTimeButton.getText().toString();
            String[] dates = endTime.split("\\.");
            datePicker.e(Integer.valueOf(dates[0]), Integer.valueOf(dates[1]), Integer.valueOf(dates[2]));
        }
        datePicker.a("取消");
        datePicker.b("确定");
        datePicker.a(new c_2.d_2() {
            @Override
            public void a(String year, String month, String day) {
                com.c.a.c_2.b(logTag, year + "-" + month + "-" + day);
                if (type == 0) {
                    // Single-digit parts are padded, so month "3" becomes "03". This keeps the
                    // button text in the fixed-width dotted form and the request date in
                    // yyyy-MM-dd form.
                    if (month.length() == 1) {
                        month = "0" + month;
                    }
                    if (day.length() == 1) {
                        day = "0" + day;
                    }
                    startTimeButton.setText(year + "." + month + "." + day);
                    // The other end of the range comes from the end button, with dots turned into
                    // dashes, so picking one date reloads the statistics for the pair as now
                    // shown.
                    String endTime = endTimeButton.getText().toString().replace(".", "-");
                    // Type 1 makes loadStatistics use these dates as given.
                    loadStatistics(1, year + "-" + month + "-" + day, endTime);
                } else {
                    if (month.length() == 1) {
                        month = "0" + month;
                    }
                    if (day.length() == 1) {
                        day = "0" + day;
                    }
                    endTimeButton.setText(year + "." + month + "." + day);
                    // The start date is read the same way when the end date is the one picked.
                    String startTime = startTimeButton.getText().toString().replace(".", "-");
                    loadStatistics(1, startTime, year + "-" + month + "-" + day);
                }
            }
        });
        datePicker.a(new c_2.c_3() {
            @Override
            public void a(int year, String date) {
                datePicker.c(date + "-" + datePicker.b() + "-" + datePicker.c());
            }

            @Override
            public void b(int month, String date) {
                datePicker.c(datePicker.a() + "-" + date + "-" + datePicker.c());
            }

            @Override
            public void c(int day, String date) {
                datePicker.c(datePicker.a() + "-" + datePicker.b() + "-" + date);
            }
        });
        datePicker.t();
    }

    /**
     * 加载我的余额
     */
    private void loadBalance() {
        // The balance request is built and started from a background thread.
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                GetRequestTask getRequestTask = new GetRequestTask(MyAccount.this, new ResponseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        com.c.a.c_2.b("getmoney", result.toString());
                        try {
                            JSONObject object = new JSONObject(result.toString());
                            if (!object.isNull("result")) {
                                object.optInt("result");
                                // The balance arrives as a string under "account". Double.valueOf
                                // throws NumberFormatException on text that is not a number, and
                                // the catch below handles that as well.
                                String msg = object.getString("account");
                                // The value is stored in the field that the withdrawal check in
                                // onClick reads, and only then shown.
                                balance = Double.valueOf(msg);
                                balanceText.setText(balance + "");
                            }
                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Object result) {

                    }
                });
                getRequestTask.execute(AppConfig.BALANCE_URL);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is reloaded each time the screen returns to the foreground, such as after
        // the recharge or GetMoney screen. On first start it also runs here, after the call from
        // initView.
        loadBalance();
    }
}
