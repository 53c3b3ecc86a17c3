/*
 * Shows an after-sale refund request screen. initView styles the title bar, input areas and price
 * text. Every tap goes through onViewClicked, which opens one of three bottom dialogs or shows a
 * notice. The two reason pickers share one pattern: a fixed label list is shown in a bottom
 * dialog, and the chosen index is written back into a TextView. View fields are filled by
 * ButterKnife.inject, so code touching them depends on that call having run.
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
import com.cynono.gclibrary.utils.SpannableStringUtils;
import com.cynono.gclibrary.utils.Tools;

import java.util.Arrays;
import java.util.List;

/**
 * 申请售后描述
 */
public class MineKftkApplyActivity extends BaseActivity {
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
    @InjectView(R.id.tv)
    TextView tv;
    @InjectView(R.id.iv)
    ImageView iv;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_rule)
    TextView tvRule;
    @InjectView(R.id.tv_min)
    TextView tvMin;
    @InjectView(R.id.et_count)
    EditText etCount;
    @InjectView(R.id.tv_max)
    TextView tvMax;
    @InjectView(R.id.ll_car)
    LinearLayout llCar;
    @InjectView(R.id.tv_case)
    TextView tvCase;
    @InjectView(R.id.iv_case_more)
    ImageView ivCaseMore;
    @InjectView(R.id.et_content)
    EditText etContent;
    @InjectView(R.id.tv_case2)
    TextView tvCase2;
    @InjectView(R.id.iv_case2_more)
    ImageView ivCase2More;
    @InjectView(R.id.tv_case3)
    TextView tvCase3;
    @InjectView(R.id.iv_case3_more)
    ImageView ivCase3More;
    @InjectView(R.id.tv_price_hint)
    TextView tvPriceHint;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.btn_ok)
    Button btnOk;

    /**
     * The dialog index given to onDialogOk maps directly into this list, so index 2 yields
     * "发错货，非购买商品"; Arrays.asList makes it fixed-size.
     */
    private List<String> lType1 = Arrays.asList("商品/包装损坏", "不满意", "发错货，非购买商品", "质量问题", "其他");
    private List<String> lType2 = Arrays.asList("未拆封", "已拆封");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_kftk_apply;
    }

    @Override
    protected void initView() {

        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.discover_back);
        tvTitle.setText("申请售后");

        Tools.setBgCircle(btnOk, 36, R.color.text_blue_4F4FED);

        Tools.setBgCircle(etContent, 10, R.color.ll_bg2);
        Tools.setBgCircleBox(llCar, 1, 1, R.color.view_bg, R.color.bg);


        tvPriceHint.setText(Tools.setKeyWordColor(mContext, R.color.text_gray_small, "预计可退款", "预计可退款（已实际到账金额为准）"));
        // If 1 and 4 are read as a start and exclusive end, the size span covers "268" in
        // "￥268.00", skipping the ￥ at index 0 and the ".00" tail.
        tvPrice.setText(new SpannableStringUtils(mContext, "￥268.00").setTextSize(26, 1, 4).getSpannableString());

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Until this call runs, every @InjectView field is null.
        ButterKnife.inject(this);
    }


    /**
     * One handler serves all seven ids in the annotation and branches on view.getId(), so a new
     * clickable id needs both an entry here and a case below.
     */
    @OnClick({R.id.iv_left, R.id.ll_case_more, R.id.ll_case2_more, R.id.ll_case3_more, R.id.btn_ok, R.id.tv_min, R.id.tv_max})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                showKeyboard(false);
                finish();
                break;
            case R.id.ll_case_more:
                initType1Dialog();
                break;
            case R.id.ll_case2_more:
                initType2Dialog();
                break;
            case R.id.ll_case3_more:
                initApplyNoticeDialog();
                break;
            case R.id.btn_ok:
                showMsgNotice("您的退款申请已提交，请留意商家回复");
                break;
        }
    }

    /**
     * Builds a fresh dialog on every tap. The callback result indexes lType1, so it must lie from
     * 0 to 4, or get throws IndexOutOfBoundsException.
     */
    private void initType1Dialog() {
        final Dialog dialog = DialogUtils
                .dialogBottom(mContext, new DialogUtils.OnDialogResult() {
                    @Override
                    public void onDialogOk(int res) {
                        tvCase.setText(lType1.get(res));
                    }
                });
        // Content comes from the same list the callback reads, which keeps the displayed positions
        // and the returned indices aligned.
        DialogUtils.setDialogContent(mContext, dialog, lType1);
        DialogUtils.showDialog(dialog);
    }

    private void initType2Dialog() {
        final Dialog dialog = DialogUtils
                .dialogBottom(mContext, new DialogUtils.OnDialogResult() {
                    @Override
                    public void onDialogOk(int res) {
                        // Index 1 sets "已拆封"; any index other than 0 or 1 throws.
                        tvCase2.setText(lType2.get(res));
                    }
                });
        DialogUtils.setDialogContent(mContext, dialog, lType2);
        DialogUtils.showDialog(dialog);
    }

    /**
     * Inflates the notice layout anew on each tap, styles its two widgets, and shows them in a
     * bottom dialog; the OK button is the close action set here.
     */
    private void initApplyNoticeDialog() {
        View dailog = Tools.inflate(mContext,R.layout.dialog_mine_kftk_apply_notice);
        TextView tvDWay = (TextView) dailog.findViewById(R.id.tv_d_way);
        Button btnDOk = (Button) dailog.findViewById(R.id.btn_d_ok);

        Tools.setBgCircle(tvDWay, 21, R.color.text_gray_small);
        Tools.setBgCircle(btnDOk, 36, R.color.text_blue_4F4FED);

        final Dialog dialog = DialogUtils.dialogBottom(mContext, dailog, true);
        DialogUtils.showDialog(dialog);
        // dialog must be final for this anonymous class to capture it. Attaching the listener
        // after showDialog is enough, since taps arrive on the main thread only after this method
        // returns.
        btnDOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.dimssDialog(dialog);
            }
        });
    }

}
