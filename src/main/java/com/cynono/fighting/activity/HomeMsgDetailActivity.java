/*
 * Shows one message handed over by the launching screen: the serialized UserMessage is read from
 * the intent's "bundle" extra and its type, order number, post time and content are written into
 * the body views. No request is made, so the loading page is settled in initView.
 */
package com.cynono.fighting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BasePageActivity;
import com.cynono.fighting.domain.UserMessage;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.utils.L;

/**
 * @describe 消息详情页
 */
public class HomeMsgDetailActivity extends BasePageActivity implements View.OnClickListener {

    private View vTitle;
    private TextView tvLeft;
    private LinearLayout llLeft;
    private TextView tvTitle;
    private TextView tvOrderNumber;
    private TextView tvTime;
    private TextView tvDetail;
    private UserMessage userMessage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_msg_detail;
    }

    @Override
    protected void initView() {
        vTitle = findViewById(R.id.v_title);
        llLeft = (LinearLayout) findViewById(R.id.ll_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        // The body fields are looked up in the content view vs, while the back button and the
        // heading are in the title layout.
        tvTitle = (TextView) vs.findViewById(R.id.tv_title);
        tvOrderNumber = (TextView) vs.findViewById(R.id.tv_order_number);
        tvTime = (TextView) vs.findViewById(R.id.tv_time);
        tvDetail = (TextView) vs.findViewById(R.id.tv_detail);

        tvLeft.setText("消息详情");

        llLeft.setVisibility(View.VISIBLE);
        llLeft.setOnClickListener(this);
        Tools.setStateBg(this, vTitle);
        Tools.loadPage(loadingPage, 4);
    }

    @Override
    protected void initData() {
        Intent it = getIntent();
        // The launching intent must carry a Bundle under "bundle" holding a UserMessage under
        // "userMessage"; every field below reads from that object.
        Bundle bundle = it.getBundleExtra("bundle");
        userMessage = (UserMessage) bundle.getSerializable("userMessage");
        L.d("HomeMsgDetailActivity","userMessage="+userMessage);
        // Type 3 shows the order-placed heading; any other type shows the payment-success heading.
        tvTitle.setText(userMessage.type == 3 ? "下单成功" : "支付成功");
        tvOrderNumber.setText(userMessage.orderNum);
        tvTime.setText(userMessage.postTime);
        tvDetail.setText(userMessage.content);
    }

    @Override
    protected int getHeadId() {
        return R.layout.activity_common_title;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                Tools.invokeBack(this, true);
                break;
        }
    }
}
