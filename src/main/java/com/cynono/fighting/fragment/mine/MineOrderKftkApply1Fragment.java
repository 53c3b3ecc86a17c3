/*
 * Fills a recycler list with four placeholder order cards. Each card holds either a horizontal
 * strip of three shop items or a nested list of one item, chosen by whether the row position is
 * odd or even. initData builds the list through initRv, whose adapter calls initRvShop and
 * initLvShop each time a row is bound. initRv reads jrv, which Butter Knife sets in onCreateView
 * and clears in onDestroyView, so it depends on that injection having run first. Taps on the
 * card's tag views call launch with an activity class.
 */
package com.cynono.fighting.fragment.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.mine.MineKftkSelectActivity;
import com.cynono.fighting.activity.mine.MineOrderDesActivity;
import com.cynono.fighting.fragment.BaseFragment;
import com.cynono.gclibrary.rvlist.RefreshUtil;
import com.cynono.gclibrary.rvlist.view.JRecyclerView;
import com.cynono.gclibrary.utils.SpannableStringUtils;
import com.cynono.gclibrary.utils.Tools;
import com.cynono.gclibrary.view.MyListView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MineOrderKftkApply1Fragment extends BaseFragment {

    @InjectView(R.id.jrv)
    JRecyclerView jrv;

    /**
     * Backing rows for adapter. The entries are empty strings that convert never reads, so only
     * their count matters, and each initRv call appends four more.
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

        RefreshUtil refreshUtil = new RefreshUtil(jrv);
        refreshUtil.enableRefresh(false);//下拉刷新
        refreshUtil.enableLoad(false);//上拉加载更多
        // Cards are separated by a horizontal divider of size 10 in the ll_bg2 colour.
        refreshUtil.setHDivider(10, R.color.ll_bg2);

        list.add("");
        list.add("");
        list.add("");
        list.add("");

        // Every card gets the same status text and tag setup; position only affects which shop
        // container shows and the type passed to the nested list.
        adapter = new CommonAdapter<String>(mContext, R.layout.item_mine_order_dsh, list) {
            @Override
            protected void convert(ViewHolder holder, String string, int position) {
                holder.setText(R.id.tv_status, "交易完成");
                Tools.setBgCircleBox(holder.getView(R.id.tv_tag1), 10, 2, R.color.text_gray_small, R.color.white);
                Tools.setBgCircleBox(holder.getView(R.id.tv_tag2), 10, 2, R.color.text_gray_small, R.color.white);
                Tools.setBgCircleBox(holder.getView(R.id.tv_tag3), 10, 2, R.color.text_red_EE1515, R.color.white);

                // Tags 1 and 2 are hidden, leaving only tv_tag3, labelled for an after-sales
                // request.
                holder.setVisible(R.id.tv_tag1, false);
                holder.setVisible(R.id.tv_tag2, false);
                holder.setText(R.id.tv_tag3, "申请售后");

                // Odd rows show ll_shops and even rows show lv_shop: positions 0 and 2 get the
                // nested list, 1 and 3 the other container.
                holder.setVisible(R.id.ll_shops, (position % 2 != 0));
                holder.setVisible(R.id.lv_shop, (position % 2 == 0));

                // Both nested adapters are rebuilt on every bind, whichever container is visible;
                // position is handed on as the nested list's type.
                initRvShop((RecyclerView) holder.getView(R.id.rv_shop), Arrays.asList("", "", ""));
                initLvShop((MyListView) holder.getView(R.id.lv_shop), Arrays.asList(""), position);

                holder.setOnClickListener(R.id.tv_tag2, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        launch(MineOrderDesActivity.class);


                    }
                });

                // Tapping tv_tag3 calls launch with MineKftkSelectActivity, the same target for
                // every card.
                holder.setOnClickListener(R.id.tv_tag3, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        launch(MineKftkSelectActivity.class);
                    }
                });

            }
        };
        jrv.setAdapter(adapter);


    }


    /**
     * Gives rv_shop a horizontal, non-reversed linear layout and a new adapter over lTemps whose
     * convert leaves each row as inflated, so each entry of lTemps adds one plain row.
     */
    private void initRvShop(RecyclerView rv_shop, List<String> lTemps) {

        rv_shop.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        CommonAdapter<String> tempAdapter = new CommonAdapter<String>(mContext, R.layout.item_discover_car_order_shop2, lTemps) {
            @Override
            protected void convert(ViewHolder holder, String string, int position) {

            }
        };
        rv_shop.setAdapter(tempAdapter);

    }

    /**
     * type picks the row content: 0 shows the tv badge with the 92# fuel text, any other value
     * shows the iv image with product text. From initRv, type is the card position, so only
     * position 0 gets the first variant; position 2, also even, arrives with type 2 and shows
     * product text.
     */
    private void initLvShop(MyListView lv_shop, List<String> lTemps, final int type) {

        // Keeps the nested list itself from taking focus.
        lv_shop.setFocusable(false);
        //初始化adapter 来自ListView内部
        com.zhy.adapter.abslistview.CommonAdapter<String> tempAdapter = new com.zhy.adapter.abslistview.CommonAdapter<String>(mContext, R.layout.item_mine_order_dsh_shop, lTemps) {
            @Override
            protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, String item, int position) {

                holder.setVisible(R.id.tv, type == 0);
                Tools.setBgCircle(holder.getView(R.id.tv), 57, R.color.text_gray_small);
                holder.setVisible(R.id.iv, type != 0);

                holder.setText(R.id.tv_name, type == 0 ? "92#" : "商品名称商品名称商品名称商品名称 商品名称");
                holder.setText(R.id.tv_rule, type == 0 ? "单价 5.68/L" : "规格说明");
                holder.setText(R.id.tv_count, type == 0 ? "约 39.2L" : "x1");

                TextView tv_price = (TextView) holder.getView(R.id.tv_price);
                // The price string is fixed; size 24 is applied to the range 1 to 4, which starts
                // just after the currency sign at index 0.
                SpannableStringUtils util = new SpannableStringUtils(mContext, "￥268.00").setTextSize(24, 1, 4);
                tv_price.setText(util.getSpannableString());


            }
        };
        lv_shop.setAdapter(tempAdapter);


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection runs on the view super returned, since the finder searches it for R.id.jrv.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset after super so jrv holds no reference to the destroyed view.
        ButterKnife.reset(this);
    }

}
