/*
 * Screen with a two-option toggle, an OK button and a bottom picker. Tapping tv_type1 or tv_type2
 * sets isKd and calls changeKdStatus, which restyles both buttons, changes the tvGuide label and
 * shows or hides the llKd section. Tapping tv_cydw opens a bottom dialog built from lType and
 * writes the chosen entry into tvCydw. initData applies the starting state of isKd, and btn_ok
 * launches MineOrderWlkdActivity.
 */
package com.cynono.fighting.activity.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.gclibrary.dialog.DialogUtils;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;
import com.cynono.gclibrary.utils.Tools;
import com.cynono.gclibrary.view.TextViewDrawable;

import java.util.Arrays;
import java.util.List;

public class MinekftkDes2ThspActivity extends BaseActivity {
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
    @InjectView(R.id.tv)
    TextView tv;
    @InjectView(R.id.iv)
    ImageView iv;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_rule)
    TextView tvRule;
    @InjectView(R.id.tv_type1)
    TextView tvType1;
    @InjectView(R.id.tv_type2)
    TextView tvType2;
    @InjectView(R.id.tv_addr)
    TextView tvAddr;
    @InjectView(R.id.tv_guide)
    TextView tvGuide;
    @InjectView(R.id.btn_ok)
    Button btnOk;
    @InjectView(R.id.tv_cydw)
    TextViewDrawable tvCydw;
    @InjectView(R.id.et_kddh)
    EditText etKddh;
    @InjectView(R.id.ll_kd)
    LinearLayout llKd;

    /**
     * Starts true, so the first changeKdStatus call from initData shows the first option as
     * selected and llKd as visible.
     */
    private boolean isKd = true;
    /**
     * Six labels for the bottom dialog. The same list fills the dialog and resolves the chosen
     * position, so the indexes line up. Arrays.asList gives a fixed-size list.
     */
    private List<String> lType = Arrays.asList("圆通快递", "天天快递", "申通快递", "顺丰快递", "百世快递", "其他");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_kftk_des2_thsp;
    }

    @Override
    protected void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.discover_back);
        tvTitle.setText("退回商品");
        rlTitle.setBackgroundResource(R.color.transparent);
        // Backgrounds are set in code through Tools rather than in the layout. The numeric
        // arguments and color resources decide how each view looks.
        Tools.setBgCircle(btnOk, 36, R.color.text_blue_4F4FED);
        Tools.setBgCircle(tvAddr, 16, R.color.text_gray_eeeeee);
        Tools.setBgCircleBox(tvGuide, 22, 2, R.color.text_blue_4F4FED, R.color.white);
        Tools.setBgCircleBox(tvCydw, 8, 2, R.color.text_gray_eeeeee, R.color.white);
        Tools.setBgCircleBox(etKddh, 8, 2, R.color.text_gray_eeeeee, R.color.white);


    }

    @Override
    protected void initData() {
        // Makes the toggle's styling and llKd's visibility match isKd before the first tap.
        changeKdStatus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The injected fields stay null until this call returns.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.iv_left, R.id.btn_ok, R.id.tv_type1, R.id.tv_type2, R.id.tv_guide, R.id.tv_cydw})
    public void onViewClicked(View view) {
        // The views are told apart by resource ID. The same six IDs are listed in the @OnClick
        // annotation and in the generated injector.
        switch (view.getId()) {
            case R.id.iv_left:
                // Hides the keyboard before the screen closes.
                showKeyboard(false);
                finish();
                break;
            case R.id.btn_ok:
                launch(MineOrderWlkdActivity.class);
                break;
            case R.id.tv_type1:
                // Set the flag first, because changeKdStatus reads isKd to decide which button
                // looks selected.
                isKd = true;
                changeKdStatus();
                break;
            case R.id.tv_type2:
                isKd = false;
                changeKdStatus();
                break;
            case R.id.tv_cydw:
                initTypeDialog();
                break;

        }
    }

    /**
     * Styles the two buttons as mirror images: the selected one gets a solid red fill with white
     * text, the other a red outline on white with red text. For example, with isKd false tvType2
     * is filled, tvGuide gets the second label and llKd becomes GONE, so it takes no layout space.
     */
    private void changeKdStatus() {
        if (isKd) {
            Tools.setBgCircle(tvType1, 31, R.color.text_red_EE1515);
            tvType1.setTextColor(getResources().getColor(R.color.white));
            Tools.setBgCircleBox(tvType2, 31, 2, R.color.text_red_EE1515, R.color.white);
            tvType2.setTextColor(getResources().getColor(R.color.text_red_EE1515));
            tvGuide.setText("复制");
            llKd.setVisibility(View.VISIBLE);
        } else {
            Tools.setBgCircleBox(tvType1, 31, 2, R.color.text_red_EE1515, R.color.white);
            tvType1.setTextColor(getResources().getColor(R.color.text_red_EE1515));
            Tools.setBgCircle(tvType2, 31, R.color.text_red_EE1515);
            tvType2.setTextColor(getResources().getColor(R.color.white));
            tvGuide.setText("导航");
            llKd.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new dialog on each tap. The callback's position indexes lType, so any position
     * outside 0 to 5 makes lType.get throw IndexOutOfBoundsException.
     */
    private void initTypeDialog() {
        Dialog dialog = DialogUtils.dialogBottom(mContext, new DialogUtils.OnDialogResult() {
            @Override
            public void onDialogOk(int position) {
                tvCydw.setText(lType.get(position));
            }
        });
        // The dialog gets its rows from lType before it is shown, so the callback's position
        // refers to the same list.
        DialogUtils.setDialogContent(mContext, dialog, lType);
        DialogUtils.showDialog(dialog);
    }
}
