/*
 * Shows a fixed details screen made of a title bar with a back icon, a styled reply text and
 * confirm button, and a one-row list whose row always shows the same text. onCreate runs the base
 * setup and then binds the annotated fields by id through ButterKnife.inject. initView styles the
 * bound views, and initData fills the list through initLv. Clicks on iv_left and btn_ok both land
 * in onViewClicked, which closes the screen or opens MinekftkDes2ThspActivity.
 */
package com.cynono.fighting.activity.mine;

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
import com.cynono.gclibrary.view.MyListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请详情
 */

public class MineKftkDes2Activity extends BaseActivity {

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
    @InjectView(R.id.lv)
    MyListView lv;
    @InjectView(R.id.btn_ok)
    Button btnOk;
    @InjectView(R.id.tv_reply_content)
    TextView tvReplyContent;
    @InjectView(R.id.tv_reply_time)
    TextView tvReplyTime;
    @InjectView(R.id.ll_reply)
    LinearLayout llReply;
    @InjectView(R.id.tv_money)
    TextView tvMoney;
    @InjectView(R.id.tv_money_way)
    TextView tvMoneyWay;
    @InjectView(R.id.tv_money_time)
    TextView tvMoneyTime;
    @InjectView(R.id.ll_money)
    LinearLayout llMoney;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_kftk_des2;
    }

    @Override
    protected void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.discover_back);
        tvTitle.setText("申请详情");
        // The title bar background is set to the transparent color resource, so whatever lies
        // behind the bar shows through.
        rlTitle.setBackgroundResource(R.color.transparent);

        // Tools.setBgCircle applies a background built from the given color resource; the reply
        // text gets the numeric argument 10 and the button gets 36.
        Tools.setBgCircle(tvReplyContent, 10, R.color.ll_bg2);
        Tools.setBgCircle(btnOk, 36, R.color.text_blue_4F4FED);
    }

    @Override
    protected void initData() {
        initLv();
    }

    /**
     * Backing items for the adapter. Only their count matters, since convert ignores each item's
     * value.
     */
    private List<String> list = new ArrayList<>();
    private CommonAdapter<String> adapter;

    private void initLv() {
        lv.setFocusable(false);

        // One empty string gives exactly one row. Each further call to initLv appends another
        // string, so calling it twice would show two identical rows.
        list.add("");

        adapter = new CommonAdapter<String>(mContext, R.layout.item_mine_roder_wlkd, list) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setTextColorRes(R.id.tv_name, R.color.text_gray_small);
                holder.setText(R.id.tv_name, "买家已发货");
            }
        };
        lv.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields stay null until this call, which looks up each id with the activity itself as the
        // source.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.iv_left, R.id.btn_ok})
    public void onViewClicked(View view) {
        // There is no default branch, so a click from any other id is ignored.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_ok:
                launch(MinekftkDes2ThspActivity.class);
                break;
        }
    }
}
