/*
 * Shows a list of five placeholder cards, each with styled background views and two action views.
 * Both action views call launch with MineKftkDes2Activity. initData runs initRv, which reads jrv,
 * so it relies on Butter Knife having injected jrv in onCreateView; onDestroyView clears it again.
 */
package com.cynono.fighting.fragment.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.mine.MineKftkDes2Activity;
import com.cynono.fighting.fragment.BaseFragment;
import com.cynono.gclibrary.rvlist.RefreshUtil;
import com.cynono.gclibrary.rvlist.view.JRecyclerView;
import com.cynono.gclibrary.utils.Tools;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MineOrderKftkApply2Fragment extends BaseFragment {

    @InjectView(R.id.jrv)
    JRecyclerView jrv;

    /**
     * Five empty strings; convert ignores the item, so only the count sets how many cards appear,
     * and each initRv call appends five more.
     */
    private List<String> list = new ArrayList<>();
    private CommonAdapter<String> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_order_keftk_apply1;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        initRv();

    }

    private void initRv() {

        // Switches off both load-more and refresh, and spaces cards with a divider of size 10 in
        // ll_bg2.
        RefreshUtil refreshUtil = new RefreshUtil(jrv);
        refreshUtil.enableLoad(false);
        refreshUtil.enableRefresh(false);
        refreshUtil.setHDivider(10, R.color.ll_bg2);
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        adapter = new CommonAdapter<String>(mContext, R.layout.item_mine_order_kftk_apply2, list) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {

                // ll_tk and tv_ok2 use setBgCircle with one colour each; tv_ok1 uses
                // setBgCircleBox with a gray and a white colour.
                Tools.setBgCircle(holder.getView(R.id.ll_tk), 10, R.color.ll_bg2);
                Tools.setBgCircleBox(holder.getView(R.id.tv_ok1), 10, 2, R.color.text_gray_mid, R.color.white);
                Tools.setBgCircle(holder.getView(R.id.tv_ok2), 10, R.color.text_red_EE1515);



                // position is not read, so every card's two actions behave alike and lead to the
                // same activity.
                holder.setOnClickListener(R.id.tv_ok1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        launch(MineKftkDes2Activity.class);
                    }
                });
                holder.setOnClickListener(R.id.tv_ok2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        launch(MineKftkDes2Activity.class);
                    }
                });
            }
        };

        jrv.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds jrv from the view super built; initRv needs this done before it runs.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
