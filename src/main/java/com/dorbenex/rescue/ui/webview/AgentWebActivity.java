/*
 * initParam copies the title and link extras into fields that initView then uses, so it has to run
 * first. initView builds the WebView in code, places it in binding.container and passes the title
 * and link to the view model for the layout. The back key and the back image share onBackPressed,
 * and onDestroy releases the WebView.
 */
package com.dorbenex.rescue.ui.webview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.dorbenex.rescue.R;
import com.dorbenex.rescue.databinding.ActivityAgentWebBinding;

import me.dorbenex.rescue.base.BaseActivity;

import unnamed.StatusBarUtils;
import unnamed.StringUtils;

/**
 * 网页: shows the page of the extra "link" under the title of the extra "title" (agreement,
 * privacy policy, notices). Links inside the page open here too; back goes back in the page
 * history before it closes the screen.
 */
public class AgentWebActivity extends BaseActivity<ActivityAgentWebBinding, AgentWebViewModel> {

    private WebView webView;
    private String title;
    private String link;

    @Override
    public void initParam() {
        super.initParam();
        Bundle extras = getIntent().getExtras();
        // Missing extras leave both fields null; initView then shows an empty title and loads no
        // page.
        title = extras == null ? null : extras.getString("title");
        link = extras == null ? null : extras.getString("link");
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setTranslucentForImageViewInFragment(this, 0, binding.divider);
        binding.image.setOnClickListener(view -> onBackPressed());

        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Without a client of its own, a clicked link would be handed to another app instead of
        // loading here.
        webView.setWebViewClient(new WebViewClient());
        binding.container.addView(webView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        viewModel.title.set(title == null ? "" : title);
        viewModel.url.set(link == null ? "" : link);
        if (!StringUtils.isEmpty(link)) {
            webView.loadUrl(link);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is detached before destroy() so the container never holds a destroyed
            // view, and nulling the field makes later back presses skip the history check.
            binding.container.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_agent_web;
    }

    @Override
    public int initVariableId() {
        return 1;
    }
}
