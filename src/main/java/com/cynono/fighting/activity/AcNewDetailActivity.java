/*
 * Shows one news or campaign item in a WebView and lets the user favourite it, unfavourite it or
 * share the page to WeChat. initData copies type, url, id, isCollect and collectId from the intent
 * bundle into fields. requestCollect chooses the add or delete request from type and the favourite
 * state, and onSuccess updates that state and the button text from the server's reply. The
 * activity exposes itself through a static field so requestshare can be called from outside the
 * page.
 */
package com.cynono.fighting.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.login.wxapi.WXManager;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.view.CustomProgressDialog;

/**
 * 车吧(type 0)或车秘活动(type 1)详情: 网页显示 url, 可收藏/取消收藏(id, isCollect, collectId), 可分享到微信;
 * 微信回调分享成功后由 WXEntryActivity 调 requestshare 领取油币
 */
public class AcNewDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Refers to the latest instance; onDestroy clears it only while it still points to the
     * instance being destroyed, so an older page closing does not unset a newer one.
     */
    public static AcNewDetailActivity acNewDetailActivity;

    private TextView tvRight;
    private WebView wv;
    private CustomProgressDialog pd;

    /**
     * 0 selects the news title and requests; any other value selects the campaign ones.
     */
    private int type;
    private String url;
    private long id;
    /**
     * 1 means favourited; any other value is treated as not favourited.
     */
    private int isCollect;
    /**
     * 收藏记录的 id, 取消收藏用; 打开时没有收藏或刚收藏时为 0
     */
    private long collectId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ac_new_detail;
    }

    @Override
    protected void initView() {
        PercentLinearLayout llLeft = (PercentLinearLayout) findViewById(R.id.ll_left);
        TextView tvShare = (TextView) findViewById(R.id.tv_share);
        tvRight = (TextView) findViewById(R.id.tv_right);
        wv = (WebView) findViewById(R.id.wv);
        llLeft.setVisibility(View.VISIBLE);
        tvShare.setText("分享");
        llLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.setWebViewClient(new WebViewClient());
        Tools.setStateBg(this, findViewById(R.id.v_title));
    }

    @Override
    protected void initData() {
        acNewDetailActivity = this;
        pd = Tools.initCPD(this);
        // The bundle is used without a null check, so the caller must pass one under the key
        // "bundle".
        Bundle bundle = getIntent().getBundleExtra("bundle");
        type = bundle.getInt("type");
        url = bundle.getString("url");
        id = bundle.getLong("id");
        isCollect = bundle.getInt("isCollect");
        collectId = bundle.getLong("collectId");
        ((TextView) findViewById(R.id.tv_left)).setText(type == 0 ? "车吧详情" : getString(R.string.act_tittle));
        setCollect();
        // An empty or missing url leaves the WebView blank.
        if (!Tools.isStrEmpty(url)) {
            wv.loadUrl(url);
        }
    }

    private void setCollect() {
        tvRight.setText(isCollect == 1 ? "已收藏" : "收藏");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                Tools.invokeBack(this, true);
                break;
            case R.id.tv_right:
                requestCollect();
                break;
            case R.id.tv_share:
                if (WXManager.instance().isWXAppInstalled()) {
                    // Shares the url from the bundle with the WebView's current title, so the
                    // title is whatever page is loaded at the time of the tap.
                    WXManager.instance().sendWebPageToWX(false, url, R.mipmap.icon, wv.getTitle(), "");
                } else {
                    Tools.isStrEmptyShow(this, getString(R.string.wechat_not_installed));
                }
                break;
            default:
                break;
        }
    }

    private void requestCollect() {
        // Not favourited: add by item id. Favourited with a known collectId: delete by that id.
        // Favourited with collectId 0, as after adding on this page: only a hint is shown and no
        // request is sent.
        if (isCollect != 1) {
            Tools.showDialog(pd);
            mHttp.post(type == 0 ? RequestUrl.requestaddNewsCollection(this, id) : RequestUrl.requestaddActivityCollection(this, id), this);
        } else if (collectId != 0) {
            Tools.showDialog(pd);
            mHttp.post(type == 0 ? RequestUrl.requestdelMyNewsCollection(this, collectId) : RequestUrl.requestdelActivityCollection(this, collectId), this);
        } else {
            // 刚收藏的记录 id 服务端不返回, 要到收藏列表里取消
            Tools.isStrEmptyShow(this, "已收藏");
        }
    }

    public void requestshare() {
        // Public so code outside the page can trigger it; the reply is handled in onSuccess under
        // RequestUrl.share.
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestshare(this), this);
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        // Dismissed for every reply, including a null response.
        Tools.dimssDialog(pd);
        if (response != null) {
            Result result = (Result) response;
            // Code.setCode runs only when the request id matches, because of the short-circuit &&,
            // so at most one error toast is shown per reply.
            if ((requestId == RequestUrl.addNewsCollection || requestId == RequestUrl.addActivityCollection) && Code.setCode(this, result)) {
                isCollect = 1;
                setCollect();
                Tools.isStrEmptyShow(this, "收藏成功!");
            }
            if ((requestId == RequestUrl.delMyNewsCollection || requestId == RequestUrl.delActivityCollection) && Code.setCode(this, result)) {
                isCollect = 0;
                // Clearing collectId as well keeps a second tap from sending a delete for a record
                // that no longer exists; it adds again instead.
                collectId = 0;
                setCollect();
                Tools.isStrEmptyShow(this, "已取消收藏");
            }
            if (requestId == RequestUrl.share && Code.setCode(this, result)) {
                Tools.isStrEmptyShow(this, "分享成功!您成功领取油币!");
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        Tools.dimssDialog(pd);
        Tools.isStrEmptyShow(this, getString(R.string.net_fail));
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history and leaves the page only when there is no earlier
        // page.
        if (wv.canGoBack()) {
            wv.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (acNewDetailActivity == this) {
            acNewDetailActivity = null;
        }
        // The WebView is destroyed before super.onDestroy so its resources are released together
        // with the page.
        wv.destroy();
        super.onDestroy();
    }
}
