/*
 * Shows six fixed shop-order cards in a JRecyclerView, and tapping any card opens
 * MineShopOrderDesActivity. onCreateView binds jrv on the root view returned by BaseFragment,
 * initData builds the list, and onDestroyView clears the binding again.
 */
package com.cynono.fighting.activity.discovernew;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cynono.fighting.R;
import com.cynono.fighting.fragment.BaseFragment;
import com.cynono.gclibrary.rvlist.RefreshUtil;
import com.cynono.gclibrary.rvlist.view.JRecyclerView;
import com.cynono.gclibrary.utils.Tools;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MineShopOrderFragment extends BaseFragment {

    private List<String> list = new ArrayList<>();
    private CommonAdapter<String> adapter;

    @InjectView(R.id.jrv)
    JRecyclerView jrv;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_shop_order;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        initRv();
    }

    private void initRv() {
        // Through RefreshUtil, refresh and loading are turned off on jrv and a divider is set with
        // 12 and ll_bg4 as given.
        RefreshUtil refreshUtil = new RefreshUtil(jrv);
        refreshUtil.enableRefresh(false);
        refreshUtil.enableLoad(false);
        refreshUtil.setHDivider(12, R.color.ll_bg4);

        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        adapter = new CommonAdapter<String>(mContext, R.layout.item_mine_shop_order, list) {
            // convert runs each time a card is bound. A recycled row therefore gets its two
            // buttons restyled, and its old click listener is replaced by a fresh one.
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                Tools.setBgCircleBox(holder.getView(R.id.tv_ok1), 34, 2, R.color.text_gray_D7D7D7, R.color.white);
                Tools.setBgCircleBox(holder.getView(R.id.tv_ok2), 34, 2, R.color.text_gray_D7D7D7, R.color.white);


                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every card opens the same detail screen; no position or order data is
                        // passed along.
                        launch(MineShopOrderDesActivity.class);
                    }
                });
            }
        };
        jrv.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the view returned by super.onCreateView, so it must come after that call.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls jrv once the view is torn down, so the fragment does not keep a view it no longer
        // shows.
        ButterKnife.reset(this);
    }
}
