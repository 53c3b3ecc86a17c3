/*
 * Shows the recharge card screen. When its view is set up, it shows a progress dialog and asks the
 * server for the user's protocol state, keyed by the id in SharePreference, while initData loads
 * the protocol page from Constant.protocol into the WebView. The card content in scroll_view stays
 * hidden until that request succeeds; a failure keeps it hidden and shows a service-paused notice.
 * When the returned protocol status is not 1, ProtocolActivity is opened for a result under
 * request code 1, and onActivityResult closes this screen unless the answer carries result 1.
 */
package com.cynono.fighting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cynono.fighting.Code;
import com.cynono.fighting.Constant;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.Protocol;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.view.CustomProgressDialog;

//充值卡
public class ChargeCardActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout ll_charge_card;

    ScrollView scroll_view;

    WebView web_protocol;

    MyWebViewClient myWebViewClient = new MyWebViewClient();

    ImageView iv_station;// 充值卡状态

    ImageView iv_back;// 返回键

    ImageView iv_select;// 卡

    TextView tv_btn_charge;// 立即充值

    TextView tv_title;

    private static final int UPDATE_PROTOCOL_STATUS = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge;
    }

    @Override
    protected void initView() {
        // The dialog is created first because it is shown a few lines below, before the protocol
        // request is posted.
        pd = Tools.initCPD(this);
        ll_charge_card = (LinearLayout) findViewById(R.id.ll_charge_card);

        scroll_view = (ScrollView) findViewById(R.id.scroll_view);

        web_protocol = (WebView) findViewById(R.id.web_protocol);

        web_protocol.getSettings().setJavaScriptEnabled(true);
        iv_station = (ImageView) findViewById(R.id.iv_station);

        iv_back = (ImageView) findViewById(R.id.iv_back);

        iv_select = (ImageView) findViewById(R.id.iv_select);

        iv_back.setVisibility(View.VISIBLE);

        tv_title = (TextView) findViewById(R.id.tv_title);

        tv_btn_charge = (TextView) findViewById(R.id.tv_btn_charge);

        tv_title.setText("充值卡");

        tv_btn_charge.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_select.setOnClickListener(this);
        // 进入界面就显示进度条，直到协议请求返回
        Tools.showDialog(pd);
        // Hidden until onSuccess confirms the protocol request, so the card actions can't be used
        // before the protocol state is known.
        scroll_view.setVisibility(View.GONE);
        requestgetProtocolByUserId(); // 获取用户协议，
    }

    private CustomProgressDialog pd;

    /**
     * 获取用户协议
     */
    private void requestgetProtocolByUserId() {
        // onSuccess only acts on this reply when its request id equals
        // RequestUrl.getProtocolByUserId.
        mHttp.post(RequestUrl.requestgetProtocolByUserId(this, SharePreference.getInstance(this).getId()), this);
    }


    @Override
    protected void initData() {
        web_protocol.loadUrl(Constant.protocol);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_select:
                Tools.invoke(this, CardSelectActivity.class, null, false);
                break;
            case R.id.tv_btn_charge:
                Tools.invoke(this, CardChargeActivity.class, null, false);
                break;
        }
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        super.onSuccess(requestId, response);
        Tools.dimssDialog(pd);
        Log.i("充值卡状态---", response.toString() + "---" + requestId);
        if (response != null) {
            Result result = (Result) response;
            // Because && short-circuits, Code.setCode only runs for this request id, and the
            // content is shown only when it also returns true.
            if (requestId == RequestUrl.getProtocolByUserId && Code.setCode(this, result)) {
                Protocol protocol = result.protocol;
                scroll_view.setVisibility(View.VISIBLE);

                // 协议未同意时跳转到协议界面
                if (protocol != null && protocol.status != 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", protocol.status);
                    Tools.invokeForResult(this, ProtocolActivity.class, 1, bundle, false);
                }
            }

        }

    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        Tools.dimssDialog(pd);
        Tools.isStrEmptyShow(this, "该功能已暂停服务，具体开放请留意官方公告");
        // Hidden again so a failed check never leaves the charge actions reachable.
        scroll_view.setVisibility(View.GONE);
    }

    private void requestupdateProtocolByUserId() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // A cancelled result or a missing Intent leaves this screen open. Only an OK
                // result whose result extra is not 1 closes it, and an absent extra reads as 0.
                if (resultCode == RESULT_OK&&data!=null) {
                    int result = data.getIntExtra("result", 0);
                    if (result != 1) {
                            finish();
                    }
                }

                break;
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url != null&&url.contains("www.baidu.com")) {
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
        }
    }
}
