/*
 * Shows the mall payment-success screen: a title bar with a back icon and a tv_ok button.
 * ButterKnife binds the views in onCreate. initView sets the back icon and the title, and initData
 * styles tv_ok. A click on iv_left finishes the activity.
 */
package com.cynono.fighting.activity.discovernew;

import android.os.Bundle;
import android.view.View;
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

/**
 * 商城支付成功
 */
public class DiscoverShopOrderResultActivity extends BaseActivity {

    @InjectView(R.id.iv_left)
    ImageView ivLeft;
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
    @InjectView(R.id.tv_share)
    TextView tvShare;
    @InjectView(R.id.iv_right2)
    ImageView ivRight2;
    @InjectView(R.id.rl_title)
    PercentRelativeLayout rlTitle;
    @InjectView(R.id.tv_ok)
    TextView tvOk;


    @Override
    protected int getLayoutId() {
        // Uses activity_discover_car_order_result, which must contain every ID bound by the
        // injector.
        return R.layout.activity_discover_car_order_result;
    }

    @Override
    protected void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.discover_back);
        // The title text is set in code, not taken from the layout.
        tvTitle.setText("支付成功");
    }

    @Override
    protected void initData() {
        // Styles tv_ok's background through Tools.setBgCircleBox, using the two colour resources
        // passed.
        Tools.setBgCircleBox(tvOk, 39, 1, R.color.text_red_FD0D0D, R.color.white);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inject needs the layout to be in place already, because it finds each view by ID in this
        // activity.
        ButterKnife.inject(this);
    }

    /**
     * Dispatches by the clicked view's ID between the two views the injector wired.
     */
    @OnClick({R.id.iv_left, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_ok:
                break;
        }
    }
}
