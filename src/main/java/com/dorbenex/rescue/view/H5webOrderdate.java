/*
 * Shows two JavaScript-enabled web views on one screen. One loads a fixed address at startup. The
 * other loads a page for the current user on the test or production host, chosen by
 * AppConfig.isTestServer. That page stays inside the app when links are followed, and a button
 * hands off to an object from c_2 whose callbacks receive year, month and day values.
 */
package com.dorbenex.rescue.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import cn.qqtheme.framework.b.c_2;
import cn.qqtheme.framework.d.b_2;

import com.dorbenex.rescue.AppConfig;
import com.dorbenex.rescue.R;

public class H5webOrderdate extends Activity{
    Button dateButton;
    Button closeButton;
    WebView urlTestView;
    WebView webView;
    String testUrl = "https://www.2345.com/?kREFERRAL_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_h5web_orderdate);

        closeButton = (Button) findViewById(R.id.colse);
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);

        urlTestView = (WebView) findViewById(R.id.url_test);
        urlTestView.getSettings().setJavaScriptEnabled(true);
        dateButton = (Button) findViewById(R.id.datetest);
        urlTestView.loadUrl(testUrl);

        // Reads "username" from the private "saveUserName" preferences, falling back to "0".
        // Uri.encode escapes characters such as "+" or "&" so the value survives as the number
        // query parameter.
        SharedPreferences userName = getSharedPreferences("saveUserName", Context.MODE_PRIVATE);
        String phoneNum = userName.getString("username", "0");


        if(AppConfig.isTestServer){
            webView.loadUrl("https://backend.test.roadhelp.example/tj/index1?number=" + Uri.encode(phoneNum));
        }else{
            webView.loadUrl("https://backend.roadhelp.example/tj/index1?number=" + Uri.encode(phoneNum));
        }

        webView.setWebViewClient(new LinkWebViewClient());

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onYearMonthDayPicker(v);
            }
        });
    }

    /**
     * Each of the three listener methods rebuilds a "year-month-day" string from the changed value
     * plus the other two positions, taken from picker.a(), b() and c(), and passes it to
     * picker.c(String). The final selection is only passed to com.c.a.c_2.b.
     */
    public void onYearMonthDayPicker(View view) {
        final c_2 picker = new c_2(this);
        picker.j(true);
        picker.a(true);
        picker.s(b_2.a(this, 20.0F));
        picker.d(2111, 1, 11);
        picker.c(2015, 8, 29);
        picker.e(2017, 5, 14);
        picker.a("取消");
        picker.b("确定");
        picker.a(new c_2.d_2() {
            @Override
            public void a(String year, String month, String day) {
                com.c.a.c_2.b("datetest",year + "-" + month + "-" + day);
            }
        });
        picker.a(new c_2.c_3() {
            @Override
            public void a(int index, String year) {
                picker.c(year + "-" + picker.b() + "-" + picker.c());
            }

            @Override
            public void b(int index, String month) {
                picker.c(picker.a() + "-" + month + "-" + picker.c());
            }

            @Override
            public void c(int index, String day) {
                picker.c(picker.a() + "-" + picker.b() + "-" + day);
            }
        });
        picker.t();
    }
    /**
     * Returning true after loadUrl keeps every navigation, whatever its host or scheme, inside the
     * same WebView instead of handing it to another app.
     */
    private class LinkWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
