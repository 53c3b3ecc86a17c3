/*
 * Shows one order's details, filling the layout with fixed sample text and switching between a
 * pending-payment look and a completed look. initView styles the buttons and back icon and sets
 * the two price lines. initData picks type at random, fills the outer list and calls
 * changePayStatus. The outer list lvShop holds four rows, and each row has a nested list of three
 * items whose look depends on that outer row's position.
 */
package com.cynono.fighting.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.gclibrary.utils.SpannableStringUtils;
import com.cynono.gclibrary.utils.Tools;
import com.cynono.gclibrary.view.MyListView;
import com.cynono.gclibrary.view.TextViewDrawable;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的订单详情
 */
public class MineOrderDesActivity extends BaseActivity {
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right)
    TextViewDrawable tvRight;
    @InjectView(R.id.tv_content)
    TextView tvContent;
    @InjectView(R.id.tv_price2)
    TextView tvPrice2;
    @InjectView(R.id.tv_pay)
    TextView tvPay;
    @InjectView(R.id.ll_pay)
    LinearLayout llPay;
    @InjectView(R.id.tv_addr_name)
    TextViewDrawable tvAddrName;
    @InjectView(R.id.tv_addr_location)
    TextView tvAddrLocation;
    @InjectView(R.id.ll_addr)
    LinearLayout llAddr;
    @InjectView(R.id.lv_shop)
    MyListView lvShop;
    @InjectView(R.id.tv_order_no)
    TextView tvOrderNo;
    @InjectView(R.id.tv_order_time)
    TextView tvOrderTime;
    @InjectView(R.id.tv_order_psfs)
    TextView tvOrderPsfs;
    @InjectView(R.id.tv_order_zffs)
    TextView tvOrderZffs;
    @InjectView(R.id.tv_shop_price)
    TextView tvShopPrice;
    @InjectView(R.id.tv_yf_price)
    TextView tvYfPrice;
    @InjectView(R.id.tv_yhj_price)
    TextView tvYhjPrice;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_ok1)
    TextView tvOk1;
    @InjectView(R.id.tv_ok2)
    TextView tvOk2;
    /**
     * 0 selects the pending-payment state and 1 the completed state; it is assigned only in
     * initData.
     */
    private int type;
    /**
     * Placeholder rows for the outer list; only their count matters, because convert ignores the
     * string.
     */
    private List<String> list = new ArrayList<>();
    private CommonAdapter<String> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_order_des;
    }

    @Override
    protected void initView() {
        setTranslucenStatust();
        Tools.setBgCircleBox(tvOk1, 33, 2, R.color.text_gray_small, R.color.white);
        Tools.setBgCircle(tvOk2, 33, R.color.text_red_EE1515);
        Tools.setBgCircle(tvPay, 31, R.color.white);
        Tools.setColorFilter(ivBack, Color.WHITE);
        // Each size span starts at the first digit after ￥ (index 6 in this string, 5 in the next)
        // and covers four characters.
        tvPrice.setText(new SpannableStringUtils(mContext, "合计需付：￥2565.00").setTextSize(32, 6, 10).getSpannableString());
        tvPrice2.setText(new SpannableStringUtils(mContext, "需付款：￥2568.000").setTextSize(32, 5, 9).getSpannableString());
    }

    @Override
    protected void initData() {
        // Math.random() is in [0, 1), so the product is in [0, 2) and the cast truncates it to 0
        // or 1; for example, 0.73 gives 1.46, which becomes 1.
        type = (int) (Math.random() * 2);
        initLv();
        changePayStatus();
    }

    private void initLv() {
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        adapter = new CommonAdapter<String>(mContext, R.layout.item_mine_roder_des, list) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                // The outer row's position is passed as type, so row 0 gets the items with the tv
                // badge and rows 1 to 3 get the items with the iv image; the field type plays no
                // part here.
                initLvShop((MyListView) holder.getView(R.id.lv_shop), Arrays.asList("", "", ""), position);
            }
        };
        lvShop.setAdapter(adapter);
    }

    private void initLvShop(MyListView lvShop, List<String> lTemps, final int type) {
        // Keeps the nested list from taking focus away from the outer row that holds it.
        lvShop.setFocusable(false);
        CommonAdapter<String> tempAdapter = new CommonAdapter<String>(mContext, R.layout.item_mine_roder_des_shop, lTemps) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                // tv and iv are shown exclusively: type 0 shows the tv badge, and any other value
                // shows iv.
                holder.setVisible(R.id.tv, type == 0);
                Tools.setBgCircle(holder.getView(R.id.tv), 57, R.color.text_gray_small);
                holder.setVisible(R.id.iv, type != 0);
                holder.setText(R.id.tv_name, type == 0 ? "92#" : "商品名称商品名称商品名称商品名称 商品名称");
                holder.setText(R.id.tv_rule, type == 0 ? "单价 5.68/L　约53L　￥268.00" : "￥268.00　数量:1");
            }
        };
        lvShop.setAdapter(tempAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_ok1, R.id.tv_ok2})
    public void onViewClicked(View v) {
        // Only iv_back has an action; tv_ok1 and tv_ok2 reach the default branch, where nothing
        // happens.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 支付状态
     */
    private void changePayStatus() {
        // Any type other than 0 takes the completed branch, which hides the right-hand label and
        // the payment bar and shows tvContent.
        if (type == 0) {
            tvRight.setVisibility(View.VISIBLE);
            llPay.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.GONE);
            tvOk1.setText("取消订单");
            tvOk2.setText("去付款");
            tvTitle.setText("待支付");
        } else {
            tvRight.setVisibility(View.GONE);
            llPay.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            tvOk1.setText("退货/售后");
            tvOk2.setText("再次购买");
            tvTitle.setText("已完成");
        }
    }
}
