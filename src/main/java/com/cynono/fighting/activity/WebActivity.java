/*
 * Generic page that loads one URL from the intent bundle into a WebView with JavaScript and DOM
 * storage turned on, and fills the title bar from the same bundle.
 */
package com.cynono.fighting.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;

/**
 * 网页: 隐私政策、服务条款、轮播详情等; bundle 中 url 为地址, title 为标题, strLeft 为返回键旁的文字
 */
public class WebActivity extends BaseActivity implements View.OnClickListener {

    private PercentLinearLayout llLeft;
    private TextView tvLeft;
    private TextView tvTitle;
    private WebView wv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        llLeft = (PercentLinearLayout) findViewById(R.id.ll_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        wv = (WebView) findViewById(R.id.wv);
        llLeft.setVisibility(View.VISIBLE);
        llLeft.setOnClickListener(this);
        wv.getSettings().setJavaScriptEnabled(true);
        // DOM storage is needed for pages that use localStorage or sessionStorage.
        wv.getSettings().setDomStorageEnabled(true);
        // 页面内的链接仍在本页打开
        wv.setWebViewClient(new WebViewClient());
        Tools.setStateBg(this, findViewById(R.id.v_title));
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Without a bundle the page stays blank and the title texts stay as the layout set them.
        if (bundle != null) {
            tvLeft.setText(bundle.getString("strLeft"));
            tvTitle.setText(bundle.getString("title"));
            if (!Tools.isStrEmpty(bundle.getString("url"))) {
                wv.loadUrl(bundle.getString("url"));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back area has this listener, so its id is the only one checked.
        if (v.getId() == R.id.ll_left) {
            Tools.invokeBack(this, true);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and closes the activity only when there is
        // none.
        if (wv.canGoBack()) {
            wv.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy so the WebView does not outlive the page.
        wv.destroy();
        super.onDestroy();
    }
}
