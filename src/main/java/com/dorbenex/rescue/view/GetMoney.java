/*
 * Lets the user withdraw money from an account balance. onResume fetches the balance from
 * AppConfig.BALANCE_URL into myMoney, which caps the amounts the withdraw button accepts. A
 * withdrawal posts the name, the amount and the invoice choice to AppConfig.WITHDRAW_URL. The
 * withdraw button is disabled while the request is in flight and re-enabled by onResume, which the
 * success handler calls directly to refetch the balance. An invoice checkbox and its row switch
 * between two panels, only one of which is visible.
 */
package com.dorbenex.rescue.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbenex.rescue.AppConfig;
import com.dorbenex.rescue.R;
import com.dorbenex.rescue.http.GetRequestTask;
import com.dorbenex.rescue.http.PostRequestTask;
import com.dorbenex.rescue.http.ResponseCallback;
import com.dorbenex.rescue.ui.me.withdrawal.record.WithdrawalRecordActivity;
import com.dorbenex.rescue.util.ThreadUtil;
import com.dorbenex.rescue.util.ToastUtil;
import com.c.a.c_2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMoney extends Activity implements View.OnClickListener {

    Button getMoneyButton;
    Button closeButton;
    TextView availableText;

    TextView getmoneyAll;
    TextView history;

    /**
     * getMoney holds the last parsed requested amount. myMoney holds the balance from the last
     * successful fetch and is 0.00 until then, so "withdraw all" and any positive amount are
     * refused before the first fetch succeeds.
     */
    double getMoney = 0.00;
    double myMoney = 0.00;
    String alias;

    EditText nameEdit;
    EditText moneyEdit;

    LinearLayout noInvoice;
    LinearLayout isInvoice;
    LinearLayout clickInvoice;
    CheckBox invoiceCheck;

    private Double radio = 11.11;

    private String noInvoiceType = "2";
    private String invoiceType = "3";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_money);

        closeButton = (Button) findViewById(R.id.colse);
        getMoneyButton = (Button) findViewById(R.id.getmoney);
        history = (TextView) findViewById(R.id.tixian_lishi);
        availableText = (TextView) findViewById(R.id.can_getmoney);
        getmoneyAll = (TextView) findViewById(R.id.getmoney_all);

        noInvoice = (LinearLayout) findViewById(R.id.ll_nofapiao);
        isInvoice = (LinearLayout) findViewById(R.id.ll_fapiao);
        clickInvoice = (LinearLayout) findViewById(R.id.ll_kaipiao_check);
        invoiceCheck = (CheckBox) findViewById(R.id.cb_check_fapiao);

        nameEdit = (EditText) findViewById(R.id.name);
        moneyEdit = (EditText) findViewById(R.id.howmuch);

        getMoneyButton.setOnClickListener(this);
        history.setOnClickListener(this);
        getmoneyAll.setOnClickListener(this);
        closeButton.setOnClickListener(this);


    }

    /**
     * Runs on every return to the foreground and also when called from the withdraw success
     * handler. Rebinding here replaces the earlier listeners instead of adding more, and
     * re-enabling the button is what unlocks it after a submit.
     */
    @Override
    protected void onResume() {
        loadAvailableBalance();
        bindInvoiceToggles();
        getMoneyButton.setClickable(true);
        super.onResume();
    }

    /**
     * Both listeners keep exactly one of noInvoice and isInvoice visible, matching the checkbox.
     * The checkbox listener reads the state after the click has toggled it, while the row listener
     * toggles it itself. INVISIBLE keeps the hidden panel's space, so the layout does not shift.
     */
    private void bindInvoiceToggles() {
        invoiceCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (invoiceCheck.isChecked()) {
                    noInvoice.setVisibility(View.INVISIBLE);
                    isInvoice.setVisibility(View.VISIBLE);
                } else {
                    noInvoice.setVisibility(View.VISIBLE);
                    isInvoice.setVisibility(View.INVISIBLE);
                }
            }
        });

        clickInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (invoiceCheck.isChecked()) {
                    invoiceCheck.setChecked(false);
                    noInvoice.setVisibility(View.VISIBLE);
                    isInvoice.setVisibility(View.INVISIBLE);
                } else {
                    invoiceCheck.setChecked(true);
                    noInvoice.setVisibility(View.INVISIBLE);
                    isInvoice.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void loadAvailableBalance(){
        // The request is started from ThreadUtil.runInBackground, and the label update is posted
        // through ThreadUtil.runOnUiThread.
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                new GetRequestTask(GetMoney.this, new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {

                        c_2.b("getmoney",response.toString());


                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());

                            // A reply without "result", or with it null, leaves myMoney unchanged.
                            // "account" is parsed as a decimal string, so "35.5" gives 35.5 and
                            // the label 可提金额35.5元. A missing "account" throws JSONException, which
                            // is only printed.
                            if(!jsonObject.isNull("result")) {

                                int result = jsonObject.optInt("result");

                                String myvirtualAccount = jsonObject.getString("account");

                                myMoney = Double.valueOf(myvirtualAccount);

                                ThreadUtil.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        availableText.setText("可提金额" + myMoney + "元");
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Object response) {
                        ThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(GetMoney.this, "获取可提金额失败，请稍后重试");
                            }
                        });
                    }
                }).execute(AppConfig.BALANCE_URL);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.colse:
                finish();
                break;
            case R.id.tixian_lishi:
                startActivity(new Intent(GetMoney.this, WithdrawalRecordActivity.class));
                break;
            case R.id.getmoney_all:
                // Copies the whole balance using Double's string form, so a balance of 12 appears
                // as "12.0".
                if(myMoney>0.00){
                    moneyEdit.setText(myMoney+"");
                }else{
                    ToastUtil.show(this,"提现金额不足");
                }
                break;
            case R.id.getmoney:
                // The checks run in order: both fields filled, the amount parses as a double, the
                // amount is not zero, and the amount is not above myMoney. Each failure shows a
                // toast and returns with the button still enabled.
                if(TextUtils.isEmpty(moneyEdit.getText().toString().trim())||TextUtils.isEmpty(nameEdit.getText().toString().trim())){
                    ToastUtil.show(this,"请把信息填写完全再提交");
                    return;
                }
                try {
                    getMoney = Double.valueOf(moneyEdit.getText().toString().trim());
                } catch (NumberFormatException e) {
                    ToastUtil.show(this,"请输入正确的提现金额");
                    return;
                }
                if (getMoney == 0) {
                    ToastUtil.show(this,"提现金额不能是零");
                    return;
                }
                if (getMoney > myMoney) {
                    ToastUtil.show(this,"提现金额不能大于可提现余额");
                    return;
                }else{
                    alias = nameEdit.getText().toString().trim();
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("name", alias);
                    params.put("amount", getMoney + "");
                    // is_piao is "1" when the invoice box is checked and "2" otherwise.
                    if(invoiceCheck.isChecked()){
                        params.put("is_piao", "1");
                    }else{
                        params.put("is_piao", "2");
                    }
                    c_2.b("getmoney",params.toString());
                    // 异步发起请求
                    getMoneyButton.setClickable(false);
                    new PostRequestTask(GetMoney.this, new ResponseCallback() {
                        @Override
                        public void onSuccess(Object response) {

                            c_2.b("getmoney",response.toString());

                            try {
                                JSONObject jsonObject = new JSONObject(response.toString());

                                if(!jsonObject.isNull("result")){
                                    int result = jsonObject.optInt("result");
                                    String msg = jsonObject.getString("msg");
                                    // Result 1 means accepted, and the amount field is cleared.
                                    // Any other value shows the server's "msg". Both paths call
                                    // onResume() to refetch the balance and re-enable the button.
                                    // A reply without "result" does neither, so the button stays
                                    // disabled until the next real resume.
                                    if(result==1){
                                        ToastUtil.show(GetMoney.this,"提现申请已提交");
                                        moneyEdit.setText("");
                                        onResume();
                                    }else {
                                        ToastUtil.show(GetMoney.this, msg);
                                        onResume();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtil.show(GetMoney.this, "提现申请失败，请稍后重试");
                                getMoneyButton.setClickable(true);
                            }
                        }

                        @Override
                        public void onFailure(Object response) {
                            ToastUtil.show(GetMoney.this, "提现申请失败，请稍后重试");
                            getMoneyButton.setClickable(true);
                        }
                    }).execute(AppConfig.WITHDRAW_URL,params);
                }

                break;
        }
    }
}
