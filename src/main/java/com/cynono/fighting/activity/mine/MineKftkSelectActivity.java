/*
 * Shows the after-sales selection screen: a transparent title bar with a back icon, a notice line
 * about the merchant, a list that cannot be refreshed, and a confirm button. getLayoutId supplies
 * the layout, initView styles the header, notice and button, and initData fills the list through
 * initRv. Views reach the fields through ButterKnife.inject in onCreate. onViewClicked either
 * closes the screen or opens MineKftkApplyActivity, depending on which view was clicked.
 */
package com.cynono.fighting.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;
import com.cynono.gclibrary.rvlist.RefreshUtil;
import com.cynono.gclibrary.rvlist.view.JRecyclerView;
import com.cynono.gclibrary.utils.Tools;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MineKftkSelectActivity extends BaseActivity {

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
    @InjectView(R.id.jrv)
    JRecyclerView jrv;
    @InjectView(R.id.btn_ok)
    Button btnOk;

    private CommonAdapter<String> adapter;
    private List<String> list = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_kftk_select;
    }

    @Override
    protected void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.discover_back);
        tvTitle.setText("申请售后");
        rlTitle.setBackgroundResource(R.color.transparent);

        // The keyword handed to Tools.setKeyWordColor is a substring of the full notice text, and
        // text_gray_small is the colour resource passed with it.
        tvNotice.setText(Tools.setKeyWordColor(mContext, R.color.text_gray_small, "商家名称", "本次售后由商家名称为您提供"));

        Tools.setBgCircle(btnOk, 36, R.color.text_blue_4F4FED);
    }

    @Override
    protected void initData() {

        initRv();

    }

    private void initRv() {
        // Pull-to-refresh and load-more are both switched off and no refresh listener is
        // registered, so the list only shows what initRv adds.
        RefreshUtil refreshUtil = new RefreshUtil(jrv);
        refreshUtil.enableRefresh(false);
        refreshUtil.enableLoad(false);
        refreshUtil.setDefaultDivider();


        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        // Each of the five entries becomes one row inflated from item_mine_kftk_select.
        adapter = new CommonAdapter<String>(mContext, R.layout.item_mine_kftk_select, list) {
            @Override
            protected void convert(ViewHolder viewHolder, String o, int i) {

            }
        };
        jrv.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs only after super.onCreate returns, so the annotated fields are filled
        // from that point on.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.iv_left, R.id.btn_ok})
    public void onViewClicked(View view) {
        // Ids other than iv_left and btn_ok fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_ok:
                launch(MineKftkApplyActivity.class);
                break;
        }
    }
}
