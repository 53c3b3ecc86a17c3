/*
 * Builds the car order screen: a title bar, an address block, a list of order rows, a price total
 * and a confirm button. BaseActivity takes the layout id, and initView and initData then fill in
 * the injected views, so they rely on ButterKnife.inject having bound the fields first. initLv
 * fills the row list with placeholder entries; each row alternates between a horizontal shop strip
 * and a nested price list. onViewClicked routes taps to finishing, opening the pay screen, or
 * showing the address or delivery-method dialog.
 */
package com.cynono.fighting.activity.discover;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.activity.dialog.AddrDialog;
import com.cynono.fighting.activity.dialog.ShopDialog;
import com.cynono.gclibrary.dialog.DialogUtils;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;
import com.cynono.gclibrary.utils.SpannableStringUtils;
import com.cynono.gclibrary.utils.Tools;
import com.cynono.gclibrary.view.MyListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @describe:发现 汽车订单页面
 */
public class DiscoverCarOrderActivity extends BaseActivity {

    @InjectView(R.id.iv_left)
    ImageView ivLeft;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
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
    @InjectView(R.id.lv)
    MyListView lv;
    @InjectView(R.id.iv_yhj_more)
    ImageView ivYhjMore;
    @InjectView(R.id.tv_addr_location)
    TextView tvAddrLocation;
    @InjectView(R.id.tv_addr_no)
    TextView tvAddrNo;
    @InjectView(R.id.tv_addr_name)
    TextView tvAddrName;
    @InjectView(R.id.ll_addr)
    LinearLayout llAddr;
    @InjectView(R.id.tv_shop_price)
    TextView tvShopPrice;
    @InjectView(R.id.tv_yhj_price)
    TextView tvYhjPrice;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_ok)
    TextView tvOk;

    /**
     * Backing data for the row adapter; its entries are empty strings, so row content comes from
     * the layouts and fixed text rather than from the data.
     */
    private List<String> list = new ArrayList<>();
    private CommonAdapter<String> adapter;
    /**
     * Choices offered by the bottom dialog in initPsfsDialog; Arrays.asList gives a fixed-size
     * list, so add or remove on it throws UnsupportedOperationException.
     */
    private List<String> lPsfs;

    {
        // The instance initializer runs during construction, so the choices exist before any click
        // can open the dialog.
        lPsfs = Arrays.asList("快递送货", "到店自取");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discover_car_order;
    }

    @Override
    protected void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.discover_back);
        tvTitle.setText("填写订单");


        // Gives the confirm button a rounded background in the red colour resource.
        Tools.setBgCircle(tvOk, 33, R.color.text_red_EE1515);

        // The price is a styled span built over a fixed amount string rather than a computed
        // total.
        tvPrice.setText(new SpannableStringUtils(mContext, "￥268.00").setTextSize(40, 1, 4).getSpannableString());
    }


    @Override
    protected void initData() {
        initLv();
    }

    private void initLv() {
        // Turning off focus keeps the list itself from taking focus.
        lv.setFocusable(false);
        // Four placeholder entries produce four rows; their order decides the even and odd layouts
        // chosen in convert.
        list.add("");
        list.add("");
        list.add("");
        list.add("");


        adapter = new CommonAdapter<String>(mContext, R.layout.item_discover_car_order, list) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {

                // Rows alternate by position: with four entries, positions 0 and 2 show ll_shops
                // and positions 1 and 3 show lv_shop.
                holder.setVisible(R.id.ll_shops, position % 2 == 0);
                holder.setVisible(R.id.lv_shop, position % 2 != 0);
                // Both nested lists get a new adapter on every bind, whichever one is visible, so
                // a recycled row is always rebuilt from scratch.
                initRvShop((RecyclerView) holder.getView(R.id.rv_shop), Arrays.asList("", "", ""));
                initLvShop((MyListView) holder.getView(R.id.lv_shop),Arrays.asList(""));
                // The shop dialog opens from ll_shops, which only even rows show.
                holder.setOnClickListener(R.id.ll_shops, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initShopDialog();
                    }
                });
            }

        };

        lv.setAdapter(adapter);
    }


    /**
     * Lays the strip out horizontally and gives it an adapter whose convert is empty, so each of
     * the items shows its layout as inflated.
     */
    private void initRvShop(RecyclerView rvShop, List<String> lTemps) {
        rvShop.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        com.zhy.adapter.recyclerview.CommonAdapter<String> tempAdapter = new com.zhy.adapter.recyclerview.CommonAdapter<String>(mContext, R.layout.item_discover_car_order_shop2, lTemps) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, String s, int position) {

            }
        };
        rvShop.setAdapter(tempAdapter);
    }


    /**
     * Each nested row shows the same fixed price span as the screen total; focus is disabled for
     * the same reason as the outer list.
     */
    private void initLvShop(MyListView lvShop, List<String> lTemps) {
        lvShop.setFocusable(false);
        CommonAdapter<String> tempAdapter = new CommonAdapter<String>(mContext, R.layout.item_discover_car_order_shop, lTemps) {


            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                TextView tvPrice = holder.getView(R.id.tv_price);

                tvPrice.setText(new SpannableStringUtils(mContext, "￥268.00").setTextSize(40, 1, 4).getSpannableString());

            }
        };
        lvShop.setAdapter(tempAdapter);
    }

    /**
     * Creates the bottom dialog, fills it with lPsfs and only then shows it, so the options are in
     * place before it appears.
     */
    private void initPsfsDialog() {
        Dialog dialog = DialogUtils.dialogBottom(mContext, new DialogUtils.OnDialogResult() {
            @Override
            public void onDialogOk(int position) {

            }
        });
        DialogUtils.setDialogContent(mContext, dialog, lPsfs);
        DialogUtils.showDialog(dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection follows super.onCreate so the fields and click listeners are bound against the
        // activity's content.
        ButterKnife.inject(this);
    }

    /**
     * One handler serves all five bound ids; the switch picks the action from the clicked view's
     * id.
     */
    @OnClick({R.id.iv_left, R.id.tv_ok, R.id.ll_addr, R.id.ll_psfs, R.id.iv_yhj_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_ok:
                // The confirm button opens DiscoverOrderPayActivity.
                launch(DiscoverOrderPayActivity.class);
                break;
            case R.id.ll_addr:
                initAddrDialog();
                break;
            case R.id.ll_psfs:
                initPsfsDialog();
                break;
        }
    }


    /**
     * Each tap builds a new AddrDialog, handing it the context and a position callback.
     */
    private void initAddrDialog() {
        new AddrDialog().initAddrDialog(mContext, new AddrDialog.OnclickListener() {
            @Override
            public void onclick(int pos) {

            }
        });
    }

    /**
     * A new ShopDialog is created for every tap on a row's shop area.
     */
    private void initShopDialog() {
        new ShopDialog().initShopDialog(mContext);
    }
}
