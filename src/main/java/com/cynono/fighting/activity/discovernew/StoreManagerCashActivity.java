/*
 * Shows the withdrawal request form, with a title bar, an amount field with a styled hint, and a
 * confirm button. initView sets up the title bar, the hint and the button's look, and initData
 * does nothing. onViewClicked finishes the screen when iv_left is tapped.
 */
package com.cynono.fighting.activity.discovernew;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.utils.SpannableStringUtils;
import com.cynono.gclibrary.utils.Tools;

/**
 * 提现申请
 */
public class StoreManagerCashActivity extends BaseActivity {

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
    @InjectView(R.id.et_money)
    EditText etMoney;
    @InjectView(R.id.tv_all)
    TextView tvAll;
    @InjectView(R.id.tv_ok)
    TextView tvOk;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_manager_cash;
    }

    @Override
    protected void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.discover_back);
        tvTitle.setText("提现申请");
        rlTitle.setBackgroundResource(R.color.ll_bg4);

        // The hint is a fixed string written here, not read from any data in this class.
        String money = "可提现金额158.14元";
        // The size span runs from 0 to money.length(), so every character of the hint is drawn at
        // 13dp. dpToPx converts that value to the pixel size the span expects.
        etMoney.setHint(new SpannableStringUtils(mContext, money).setTextSize(ScrUtils.dpToPx(mContext, 13.0F), 0, money.length()).getSpannableString());

        // Styles tv_ok through Tools.setBgCircle with the given colour resource.
        Tools.setBgCircle(tvOk, 44, R.color.text_red_FD0D0D);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views and the click method. A missing id in the content view makes this throw.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.iv_left, R.id.tv_ok})
    public void onViewClicked(View view) {
        // The branch is chosen by the clicked view's id. Only iv_left leads to an action, which is
        // to finish the activity.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_ok:
                break;
        }
    }
}
