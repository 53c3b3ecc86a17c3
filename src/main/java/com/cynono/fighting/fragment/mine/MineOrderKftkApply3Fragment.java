/*
 * Shows three placeholder cards in a JRecyclerView with pull-to-refresh and load-more both
 * switched off. Each card gets a rounded background, an outlined first button and a red filled
 * second button. Both buttons open MineKftkDes3Activity with no extras through
 * BaseFragment.launch.
 */
package com.cynono.fighting.fragment.mine;

import android.view.View;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.mine.MineKftkDes3Activity;
import com.cynono.fighting.fragment.BaseFragment;
import com.cynono.gclibrary.rvlist.RefreshUtil;
import com.cynono.gclibrary.rvlist.view.JRecyclerView;
import com.cynono.gclibrary.utils.Tools;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理完成 tab: the same cards as the 处理中 tab (MineOrderKftkApply2Fragment); both buttons open
 * the finished request's 申请详情 (MineKftkDes3Activity).
 */
public class MineOrderKftkApply3Fragment extends BaseFragment {

    private JRecyclerView jrv;
    private List<String> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_order_keftk_apply1;
    }

    @Override
    protected void initView() {
        jrv = (JRecyclerView) view.findViewById(R.id.jrv);
    }

    @Override
    protected void initData() {
        RefreshUtil refreshUtil = new RefreshUtil(jrv);
        // With both disabled, the list never asks for a refresh or another page, so RefreshUtil
        // here only supplies the 10-unit divider.
        refreshUtil.enableLoad(false);
        refreshUtil.enableRefresh(false);
        refreshUtil.setHDivider(10, R.color.ll_bg2);
        // Like the other two tabs, fixed rows whose strings convert never reads.
        list.clear();
        list.add("");
        list.add("");
        list.add("");
        jrv.setAdapter(new CommonAdapter<String>(mContext, R.layout.item_mine_order_kftk_apply2, list) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                // Backgrounds are set on every bind, so a recycled holder always shows the same
                // styling whatever position it came from.
                Tools.setBgCircle(holder.getView(R.id.ll_tk), 10, R.color.ll_bg2);
                Tools.setBgCircleBox(holder.getView(R.id.tv_ok1), 10, 2, R.color.text_gray_mid, R.color.white);
                Tools.setBgCircle(holder.getView(R.id.tv_ok2), 10, R.color.text_red_EE1515);
                // One listener for each bound row serves both buttons, since both lead to the same
                // screen.
                View.OnClickListener toDes = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        launch(MineKftkDes3Activity.class);
                    }
                };
                holder.setOnClickListener(R.id.tv_ok1, toDes);
                holder.setOnClickListener(R.id.tv_ok2, toDes);
            }
        });
    }
}
