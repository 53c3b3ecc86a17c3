/*
 * Shows a logistics detail screen: a title bar with a back icon and an edit action, above a list
 * of placeholder rows. BaseActivity's getLayoutId, initView and initData hooks supply the layout
 * and the setup, and initView and initRv read injected fields. Clicking tv_right opens a bottom
 * edit dialog with a carrier field, a tracking-number field and an OK button. Tapping the carrier
 * field opens a second bottom picker built from lType. The chosen entry is written back through
 * the shared tvCydw field.
 */
package com.cynono.fighting.activity.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.gclibrary.dialog.DialogUtils;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;
import com.cynono.gclibrary.rvlist.RefreshUtil;
import com.cynono.gclibrary.rvlist.view.JRecyclerView;
import com.cynono.gclibrary.utils.Tools;
import com.cynono.gclibrary.view.TextViewDrawable;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MineOrderWlkdActivity extends BaseActivity {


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
    @InjectView(R.id.tv_company)
    TextView tvCompany;
    @InjectView(R.id.jrv)
    JRecyclerView jrv;


    /**
     * Holds placeholder rows whose text is never read; the adapter styles each row only by its
     * position.
     */
    private List<String> list = new ArrayList<>();
    private CommonAdapter<String> adapter;
    /**
     * Kept as a field so the picker callback in initTypeDialog can reach it. Each time the edit
     * dialog opens, this field is reassigned, so picks go to the newest dialog.
     */
    private TextViewDrawable tvCydw;

    /**
     * Options shown in the carrier picker; the position the picker reports indexes straight into
     * this fixed-size list.
     */
    private List<String> lType = Arrays.asList("圆通快递", "天天快递", "申通快递", "顺丰快递", "百世快递", "其他");


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_order_wlkd;
    }

    @Override
    protected void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.discover_back);
        tvTitle.setText("物流详情");
        tvRight.setText("修改快递");
        tvRight.setVisibility(View.VISIBLE);
        // Makes the title bar's background transparent, on top of the text and visibility changes
        // above.
        rlTitle.setBackgroundResource(R.color.transparent);
    }

    @Override
    protected void initData() {
        initRv();
    }


    private void initRv() {
        // Turns off both loading and refreshing, so the list shows only the rows added below.
        RefreshUtil refreshUtil = new RefreshUtil(jrv);
        refreshUtil.enableLoad(false);
        refreshUtil.enableRefresh(false);


        // The list is never cleared, so each extra call to initRv appends six more rows.
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");

        adapter = new CommonAdapter<String>(mContext, R.layout.item_mine_roder_wlkd, list) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                // Row 0 gets text_gray_small and every later row gets text_gray_mid; with six
                // rows, only the first differs.
                holder.setTextColorRes(R.id.tv_name, position == 0 ? R.color.text_gray_small : R.color.text_gray_mid);
            }
        };
        jrv.setAdapter(adapter);


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection follows super.onCreate, and code that reads the injected fields depends on it
        // having run first.
        ButterKnife.inject(this);
    }


    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        // Both bound views share this handler, so the ID picks the action; any other ID does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                initEditDialog();
                break;
        }
    }


    /**
     * Inflates a fresh dialog layout on every call, so nothing from a previous dialog is reused.
     */
    private void initEditDialog() {
        View view = Tools.inflate(mContext, R.layout.dialog_mine_order_wlkd);
        tvCydw = (TextViewDrawable) view.findViewById(R.id.tv_cydw);
        EditText etKddh = (EditText) view.findViewById(R.id.et_kddh);
        Button btnOk = (Button) view.findViewById(R.id.btn_ok);


        // Rounded backgrounds are applied to the button and both input fields before the dialog is
        // shown.
        Tools.setBgCircle(btnOk, 36, R.color.text_blue_4F4FED);
        Tools.setBgCircleBox(tvCydw, 8, 2, R.color.text_gray_eeeeee, R.color.white);
        Tools.setBgCircleBox(etKddh, 8, 2, R.color.text_gray_eeeeee, R.color.white);

        // The local is final so the OK listener below can capture it and dismiss this dialog.
        final Dialog dialog = DialogUtils.dialogBottom(mContext, view, true);
        DialogUtils.showDialog(dialog);
        // The listener is attached after showDialog, but clicks only arrive later, so the order is
        // harmless.
        tvCydw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 物流类型
                initTypeDialog();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dimssDialog(dialog);
            }
        });
    }


    private void initTypeDialog() {
        Dialog dialog = DialogUtils.dialogBottom(mContext, new DialogUtils.OnDialogResult() {
            @Override
            public void onDialogOk(int position) {
                // The position indexes lType; for example, position 3 shows the fourth name, and
                // the text goes to the carrier field of the latest edit dialog.
                tvCydw.setText(lType.get(position));
            }
        });
        // Passing lType as the content keeps the picker's row positions aligned with the lookup in
        // onDialogOk.
        DialogUtils.setDialogContent(mContext, dialog, lType);
        DialogUtils.showDialog(dialog);

    }
}
