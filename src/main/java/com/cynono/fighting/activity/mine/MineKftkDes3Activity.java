/*
 * Shows a fixed details screen made of a title bar with a back icon and a price line whose amount
 * is colored and resized. onCreate binds the annotated fields through ButterKnife.inject, initView
 * fills in the title and price, and onViewClicked closes the screen when iv_left is tapped.
 */
package com.cynono.fighting.activity.mine;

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
import com.cynono.gclibrary.utils.SpannableStringUtils;

/**
 * 申请详情
 */

public class MineKftkDes3Activity extends BaseActivity {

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
    @InjectView(R.id.tv_no)
    TextView tvNo;
    @InjectView(R.id.tv_status)
    TextView tvStatus;
    @InjectView(R.id.tv)
    TextView tv;
    @InjectView(R.id.iv)
    ImageView iv;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_rule)
    TextView tvRule;
    @InjectView(R.id.tv_price)
    TextView tvPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_kftk_des3;
    }

    @Override
    protected void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.discover_back);
        tvTitle.setText("申请详情");
        rlTitle.setBackgroundResource(R.color.transparent);

        // The span start 5 is hard-coded. Four label characters plus a full-width space take
        // indices 0 to 4, so the range 5 to str.length() (13) covers the currency sign and 365.00.
        // Changing the label's length would move the amount away from the span.
        String str = "实际退款　￥365.00";
        // Each setter returns the builder, so the color and the size stack on the same range
        // before getSpannableString produces the text.
        tvPrice.setText(new SpannableStringUtils(mContext, str)
                .setColor(R.color.text_red_EE1515, 5, str.length())
                .setTextSize(26, 5, str.length())
                .getSpannableString());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields stay null until this runs; it looks up each id with the activity itself as the
        // source.
        ButterKnife.inject(this);
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked(View view) {
        // Only iv_left is handled, and any other id falls through the switch without effect.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
