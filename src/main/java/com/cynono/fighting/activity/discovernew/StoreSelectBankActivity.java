/*
 * Shows a bank-selection screen: a title bar with a back icon over a list in which one row at a
 * time is marked as chosen. BaseActivity takes the layout from getLayoutId and calls initView and
 * initData, while ButterKnife.inject binds the views in onCreate. initRv fills the list with five
 * empty strings, so every row shows only its layout plus a selection icon. Tapping a row stores
 * its position in selectPos and rebinds the whole list, which moves the checked icon to that row.
 */
package com.cynono.fighting.activity.discovernew;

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
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家选择银行
 *
 */

public class StoreSelectBankActivity extends BaseActivity {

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
    private CommonAdapter<String> adapter;
    /**
     * The adapter is built over this same list instance, so the rows it shows are the entries
     * added here.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Index of the chosen row; it starts at 0 by Java default, so the first row shows as selected
     * before any tap.
     */
    private int selectPos;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_select_bank;
    }

    @Override
    protected void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.discover_back);
        tvTitle.setText("选择银行");
        rlTitle.setBackgroundResource(R.color.ll_bg4);
    }

    @Override
    protected void initData() {
        initRv();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    private void initRv(){
        // RefreshUtil wraps jrv; turning off both load and refresh leaves the list static, and
        // setHDivider adds horizontal dividers of size 1 in ll_bg3 between rows.
        RefreshUtil refreshUtil=new RefreshUtil(jrv);
        refreshUtil.enableLoad(false);
        refreshUtil.enableRefresh(false);
        refreshUtil.setHDivider(1,R.color.ll_bg3);
        // Five placeholder entries: convert never reads the string, so only the count matters and
        // it yields five rows.
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        adapter=new CommonAdapter<String>(mContext,R.layout.item_store_select_bank,list) {
            @Override
            protected void convert(ViewHolder holder, String s, final int position) {
                // A row gets the checked icon only when its position equals selectPos; with
                // selectPos 2, row 2 shows choose_yes_red and rows 0, 1, 3 and 4 show
                // choose_no_red.
                holder.setImageResource(R.id.iv_select, selectPos == position ? R.mipmap.choose_yes_red : R.mipmap.choose_no_red);

                // The listener is set again on each bind and replaces any earlier one on a reused
                // row view, so the captured position matches the row being shown.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectPos = position;
                        // Rebinding every row is what clears the old row's checked icon as the new
                        // row gains it.
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        jrv.setAdapter(adapter);
    }


    /**
     * Only the left icon is routed here, and tapping it closes the screen.
     */
    @OnClick({R.id.iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
