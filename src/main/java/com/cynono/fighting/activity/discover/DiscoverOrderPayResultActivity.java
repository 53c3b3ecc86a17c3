/*
 * Shows the payment result page, with the shared title bar, a notice text, a see-order link and a
 * confirm button. onCreate binds the fields through ButterKnife.inject and initView styles them.
 * Taps on the back icon, the link and the button all arrive at onViewClicked.
 */
package com.cynono.fighting.activity.discover;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;
import com.cynono.gclibrary.utils.Tools;

public class DiscoverOrderPayResultActivity extends BaseActivity {


    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_left)
    TextView tvLeft;
    @InjectView(R.id.ll_left)
    PercentLinearLayout llLeft;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.iv_title)
    ImageView ivTitle;
    @InjectView(R.id.ll_title)
    PercentLinearLayout llTitle;
    @InjectView(R.id.iv_right)
    ImageView ivRight;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.iv_left)
    ImageView ivLeft;
    @InjectView(R.id.tv_share)
    TextView tvShare;
    @InjectView(R.id.iv_right2)
    ImageView ivRight2;
    @InjectView(R.id.rl_title)
    PercentRelativeLayout rlTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discover_order_pay_result;
    }

    @Override
    protected void initView() {

        // The back icon uses the same image as on the checkout screen.
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.discover_back);
        tvTitle.setText("支付结果");


        // Makes the title bar's own background transparent, so whatever lies behind it in this
        // layout shows through.
        rlTitle.setBackgroundResource(R.color.transparent);

        // Outlined rounded notice: 25 and 2 go to Tools.setBgCircleBox with red as the first
        // colour and white as the second; Tools decides how each one is used.
        Tools.setBgCircleBox(tvNotice, 25,2, R.color.text_red_EE1515, R.color.white);

        // Same rounded red style as the checkout screen's button, so the two confirm buttons
        // match.
        Tools.setBgCircle(btOk, 36, R.color.text_red_EE1515);
    }

    @Override
    protected void initData() {

    }

    @InjectView(R.id.tv_notice)
    TextView tvNotice;
    @InjectView(R.id.tv_see_order)
    TextView tvSeeOrder;
    @InjectView(R.id.bt_ok)
    Button btOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields and attaches the @OnClick listener to this activity's
        // views.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.iv_left,  R.id.tv_see_order, R.id.bt_ok})
    public void onViewClicked(View view) {
        // No click actions are handled yet
        switch (view.getId()) {
            default:
                break;
        }
    }
}
