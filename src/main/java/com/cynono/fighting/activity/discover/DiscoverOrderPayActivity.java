/*
 * Shows a checkout screen where the user picks one of two payment options and confirms, which
 * opens DiscoverOrderPayResultActivity. onCreate binds the views through ButterKnife.inject, and
 * every tap on the back icon, the two option rows or the confirm button lands in onViewClicked.
 * The chosen option is held in isWx, and changePayStatus copies it onto the two check icons so
 * that one is visible and the other is gone.
 */
package com.cynono.fighting.activity.discover;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;
import com.cynono.gclibrary.utils.Tools;

public class DiscoverOrderPayActivity extends BaseActivity {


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
        return R.layout.activity_discover_order_pay;
    }

    @Override
    protected void initView() {

        // The shared title bar's left icon is hidden unless shown here; with the back image set, a
        // tap on it finishes the activity in onViewClicked.
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.discover_back);
        tvTitle.setText("收银台");

        // Gives the confirm button a rounded red background; the result screen styles its button
        // the same way.
        Tools.setBgCircle(btOk, 36, R.color.text_red_EE1515);
    }

    @Override
    protected void initData() {

    }

    /**
     * Selected option: true for the ll_wx row, false for ll_zfb. It starts true, but the check
     * icons follow it only after changePayStatus runs on a tap, so until then their visibility
     * comes from the layout.
     */
    private boolean isWx = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @InjectView(R.id.iv_select_wx)
    ImageView ivSelectWx;
    @InjectView(R.id.ll_wx)
    LinearLayout llWx;
    @InjectView(R.id.iv_select_zfb)
    ImageView ivSelectZfb;
    @InjectView(R.id.ll_zfb)
    LinearLayout llZfb;
    @InjectView(R.id.bt_ok)
    Button btOk;

    @OnClick({R.id.iv_left, R.id.ll_wx, R.id.ll_zfb, R.id.bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_wx:

                // The flag must be set before changePayStatus, which reads it.
                isWx = true;
                changePayStatus();
                break;
            case R.id.ll_zfb:

                isWx = false;
                changePayStatus();
                break;
            case R.id.bt_ok:
                // isWx is not passed to launch, and finish is not called here, unlike the back
                // icon.
                launch(DiscoverOrderPayResultActivity.class);
                break;
        }
    }

    private void changePayStatus() {
        // Example: after a tap on ll_zfb, isWx is false, so ivSelectWx becomes GONE and
        // ivSelectZfb VISIBLE; the two icons always take opposite states.
        ivSelectWx.setVisibility(isWx ? View.VISIBLE : View.GONE);
        ivSelectZfb.setVisibility(isWx ? View.GONE : View.VISIBLE);
    }
}
