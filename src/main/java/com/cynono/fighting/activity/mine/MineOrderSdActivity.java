/*
 * Shows a title bar with a back arrow and the title 评价晒单 above a JRecyclerView list of rows, each
 * with a tv_ok view that opens MineOrderSdAddActivity. onCreate binds the views through
 * ButterKnife, then initData builds the list via initRv. initRv disables refresh and load on a
 * RefreshUtil wrapping jrv, fills the list field with placeholder rows and attaches a
 * CommonAdapter over it. Because the adapter reads that same list, its contents decide what the
 * recycler view shows.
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
import com.cynono.gclibrary.rvlist.RefreshUtil;
import com.cynono.gclibrary.rvlist.view.JRecyclerView;
import com.cynono.gclibrary.utils.Tools;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名：晒单（评价）
 */
public class MineOrderSdActivity extends BaseActivity {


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
    @InjectView(R.id.jrv)
    JRecyclerView jrv;

    /**
     * Backing data for the adapter. convert ignores the item value, so only the size of this list
     * matters, and it sets the row count.
     */
    private List<String> list = new ArrayList<>();
    private CommonAdapter<String> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_order_sd;
    }

    @Override
    protected void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.discover_back);

        tvTitle.setText("评价晒单");
    }

    @Override
    protected void initData() {
        initRv();
    }

    private void initRv() {

        // Refresh and load are both turned off on the wrapper around jrv, so the rows added below
        // are the only ones shown.
        RefreshUtil refreshUtil = new RefreshUtil(jrv);
        refreshUtil.enableLoad(false);
        refreshUtil.enableRefresh(false);

        // Six empty strings give six identical rows. initRv appends to the field rather than
        // replacing it, so running it twice would give twelve rows.
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");

        // mContext comes from BaseActivity, and every row inflates item_mine_order_sd.
        adapter = new CommonAdapter<String>(mContext, R.layout.item_mine_order_sd, list) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                // convert runs each time a row is bound, so the background and the click listener
                // are set again on every rebind. The item and position arguments are not used.
                Tools.setBgCircleBox(holder.getView(R.id.tv_ok), 22, 2, R.color.text_red_EE1515, R.color.white);
                holder.setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // launch receives only the target class, so nothing ties the opened screen
                        // to the row that was tapped.
                        launch(MineOrderSdAddActivity.class);
                    }
                });
            }

        };
        jrv.setAdapter(adapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked(View view) {
        // iv_left is the only view routed here, and tapping it closes the screen.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            default:
                break;
        }
    }
}
