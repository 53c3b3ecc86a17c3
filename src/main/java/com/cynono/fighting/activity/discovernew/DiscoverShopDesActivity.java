/*
 * Product detail screen that shows two blocks of label/value rows built from sample text, a cart
 * badge, and buttons for back, confirm and cart. ButterKnife binds the fields in onCreate.
 * initView styles the badge and initData fills the blocks, and both need those fields bound.
 * onViewClicked turns clicks into closing the screen, opening the order screen or showing the cart
 * dialog.
 */
package com.cynono.fighting.activity.discovernew;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.activity.dialog.CarDialog;
import com.cynono.gclibrary.utils.Tools;

public class DiscoverShopDesActivity extends BaseActivity {

    @InjectView(R.id.iv_shop)
    ImageView ivShop;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_sell_count)
    TextView tvSellCount;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.ll_info1)
    LinearLayout llInfo1;
    @InjectView(R.id.ll_info2)
    LinearLayout llInfo2;
    @InjectView(R.id.iv_des)
    ImageView ivDes;
    @InjectView(R.id.iv_home)
    ImageView ivHome;
    @InjectView(R.id.tv_count)
    TextView tvCount;
    @InjectView(R.id.fl_car)
    FrameLayout flCar;
    @InjectView(R.id.tv_car)
    TextView tvCar;
    @InjectView(R.id.tv_ok)
    TextView tvOk;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discover_new_shop_des;
    }

    @Override
    protected void initView() {
        // Gives the cart count badge the same circular red background that the list screen uses.
        Tools.setBgCircle(tvCount, 12, R.color.text_red_FD0D0D);

    }

    @Override
    protected void initData() {

        // TODO: 示例数据

        llInfo1.removeAllViews();
        // Rows show in the order they are added: spec, brand, alcohol content, then suitable
        // drinkers.
        addCommonView(llInfo1, "规格", "500ml/瓶");
        addCommonView(llInfo1, "品牌", "梅见");
        addCommonView(llInfo1, "酒精度\n(%vol)", "13");
        addCommonView(llInfo1, "适用人群", "男士  女士");

        // Each block is cleared before filling, so running initData again replaces the rows rather
        // than doubling them.
        llInfo2.removeAllViews();
        addCommonView(llInfo2, "重量", "360克");
        addCommonView(llInfo2, "产地", "中国广州");
        addCommonView(llInfo2, "包装方式", "瓶装");

    }

    /**
     * Builds one label/value row from the item_discover_shop_des layout and appends it to the end
     * of the given block.
     */
    private void addCommonView(LinearLayout llInfo, String name, String content) {
        // The row is inflated with no parent, so the layout_ attributes on the row's root are not
        // applied until addView gives it the block's default params.
        View view = View.inflate(this, R.layout.item_discover_shop_des, null);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvName.setText(name);
        tvContent.setText(content);
        llInfo.addView(view);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.inject(this) searches the activity's content view, so it needs the layout to
        // be set by the time super.onCreate returns.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_home, R.id.tv_ok, R.id.tv_car, R.id.fl_car})
    public void onViewClicked(View view) {
        // Only back, confirm and cart-frame have cases; a click on any other bound view does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_back:  //返回
                // Closes this screen and returns to the one beneath it.
                finish();
                break;
            case R.id.tv_ok:  //确定
                launch(DiscoverShopOrderActivity.class);
                break;
            case R.id.fl_car:  //车
                // The dialog is built from this activity, and a new one is made on each tap.
                new CarDialog(this).initDialog();
                break;
        }
    }
}
