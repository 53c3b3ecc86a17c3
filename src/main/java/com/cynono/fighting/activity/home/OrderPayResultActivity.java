/*
 * Success screen shown after payment or ordering. It reads type and orderNum from the launching
 * intent, styles a red header, and sets the title and status text by type. Tapping the details
 * text opens OrderDesActivity for the same order. The back icon and the confirm button both just
 * close the screen.
 */
package com.cynono.fighting.activity.home;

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
 * 订单支付结果
 */
public class OrderPayResultActivity extends BaseActivity {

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
    @InjectView(R.id.tv_notice)
    TextView tvNotice;
    @InjectView(R.id.tv_des)
    TextView tvDes;
    @InjectView(R.id.tv_ok)
    TextView tvOk;
    @InjectView(R.id.tv_status)
    TextView tvStatus;

    /**
     * Any value other than 0 is handled like 1 by initData and onViewClicked.
     */
    private int type; //0 表示支付页面   1 表示下单页面
    private String orderNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_pay_result;
    }

    @Override
    protected void initView() {
        setStatusBarColor(R.color.text_red_EE1515);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.backjiantou_mine);

        tvTitle.setTextColor(getResources().getColor(R.color.white));
        rlTitle.setBackgroundResource(R.color.red);

        // Tints the back arrow opaque white so it shows on the red title bar set above.
        Tools.setColorFilter(ivLeft, 0xFFFFFFFF);

        Tools.setBgCircleBox(tvNotice, 20, 2, R.color.red, R.color.white);
        Tools.setBgCircle(tvOk, 44, R.color.text_red_EE1515);


    }


    @Override
    protected void initData() {
        // getExtras() is null when the intent has no extras, so callers must pass type and
        // orderNum. A missing type key reads as 0.
        type = getIntent().getExtras().getInt("type");
        orderNum = getIntent().getExtras().getString("orderNum");
        tvTitle.setText(type == 0 ? "支付成功" : "下单成功");
        tvStatus.setText(type == 0 ? "支付成功" : "下单成功");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The injected fields stay null until this binds them.
        ButterKnife.inject(this);
    }


    @OnClick({R.id.iv_left, R.id.tv_des, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_des:
                Bundle bundle = new Bundle();
                bundle.putString("orderNum", orderNum);
                // The details page receives a different code: type 0 becomes 2 and anything else
                // becomes 0. So a result reached from OrderPayActivity, which sends 0, opens the
                // details with 2.
                bundle.putInt("type", type == 0 ? 2 : 0);
                launch(OrderDesActivity.class, bundle);
                break;
            case R.id.tv_ok:
                finish();
                break;
        }
    }
}
