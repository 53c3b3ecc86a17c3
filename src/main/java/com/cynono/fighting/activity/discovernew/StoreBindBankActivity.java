/*
 * Shows the bank-card binding form: a back button, a bank row that opens StoreSelectBankActivity,
 * two input fields and an agreement line whose checkbox image follows isAgree. initData draws the
 * agreement line once. Each click on tv_private then flips isAgree and redraws it. Views are bound
 * by ButterKnife in onCreate after super.onCreate returns.
 */
package com.cynono.fighting.activity.discovernew;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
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
import com.cynono.gclibrary.utils.BitmapUtils;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.utils.SpannableStringUtils;

public class StoreBindBankActivity extends BaseActivity {

    /**
     * Starts unchecked. Only the tv_private click changes it, and changeAgreeStatus reads it to
     * choose the checkbox image.
     */
    private boolean isAgree = false;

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
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_card_no)
    TextView tvCardNo;
    @InjectView(R.id.tv_bank)
    TextView tvBank;
    @InjectView(R.id.ll_bank)
    LinearLayout llBank;
    @InjectView(R.id.et_no)
    EditText etNo;
    @InjectView(R.id.et_tel)
    EditText etTel;
    @InjectView(R.id.tv_private)
    TextView tvPrivate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_bind_bank;
    }

    @Override
    protected void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.discover_back);
        tvTitle.setText("绑卡");
        rlTitle.setBackgroundResource(R.color.ll_bg4);

    }

    @Override
    protected void initData() {
        // Draws the agreement line for the initial unchecked state, so the unchecked image shows
        // before any tap.
        changeAgreeStatus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @OnClick({R.id.iv_left, R.id.ll_bank, R.id.tv_private})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_bank:
                launch(StoreSelectBankActivity.class);
                break;
            case R.id.tv_private:
                // Flip first, then redraw, so the image matches the new value: starting from
                // false, one tap sets true and shows choose_yes_red.
                isAgree = !isAgree;
                changeAgreeStatus();
                break;
        }
    }

    /**
     * Rebuilds the whole agreement text on every call instead of editing it in place. Range 0 to 1
     * covers the first character of the base text, which the image replaces; the image is sized
     * from 12dp converted to pixels. The protocol title is added as a clickable span with black
     * and ll_bg4 as its colors.
     */
    private void changeAgreeStatus() {
        SpannableStringUtils spannableStringUtils = new SpannableStringUtils(mContext, "x 阅读并同意")
                // the leading "x" is replaced by the checkbox image
                .setImage(BitmapUtils.getBitmapOrHeight(mContext, isAgree ? R.mipmap.choose_yes_red : R.mipmap.choose_no_red, ScrUtils.dpToPx(mContext, 12)), 0, 1)
                .setOnClick("《用户绑卡个人信息授权协议》", R.color.black, R.color.ll_bg4, 0, new SpannableStringUtils.SpannableStringUtilsOnClick() {
                    @Override
                    public void onClick(int clickId) {

                    }
                });

        tvPrivate.setText(spannableStringUtils.getSpannableStringBuilder());
        // Without a LinkMovementMethod the clickable span would not receive taps; it is set again
        // after the text on every redraw.
        tvPrivate.setMovementMethod(new LinkMovementMethod());
    }


}
