/*
 * Shows the mall order-confirmation screen: a title bar with a back icon, a list of ordered items,
 * the selectable rows ll_wx and ll_zfb, and a confirm button. ButterKnife binds the views in
 * onCreate. initView sets up the title bar, and initData fills the item list. A click on iv_left
 * closes the screen, and a click on tv_ok opens DiscoverShopOrderResultActivity.
 */
package com.cynono.fighting.activity.discovernew;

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
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;
import com.cynono.gclibrary.view.MyListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城确认订单
 */
public class DiscoverShopOrderActivity extends BaseActivity {

    /**
     * The fields are package-private rather than private because the injector class in the same
     * package assigns them directly.
     */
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
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_addr)
    TextView tvAddr;
    @InjectView(R.id.tv_store)
    TextView tvStore;
    @InjectView(R.id.lv_shop)
    MyListView lvShop;
    @InjectView(R.id.tv_price_total)
    TextView tvPriceTotal;
    @InjectView(R.id.tv_send_way)
    TextView tvSendWay;
    @InjectView(R.id.iv_select_wx)
    ImageView ivSelectWx;
    @InjectView(R.id.ll_wx)
    LinearLayout llWx;
    @InjectView(R.id.iv_select_zfb)
    ImageView ivSelectZfb;
    @InjectView(R.id.ll_zfb)
    LinearLayout llZfb;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_ok)
    TextView tvOk;
    /**
     * Backs the item list, with one row per entry.
     */
    private List<String> list = new ArrayList<>();
    private CommonAdapter<String> adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_discover_shop_order;
    }

    @Override
    protected void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.discover_back);
        tvTitle.setText("确认订单");
        // Gives the title bar this screen's background colour in place of whatever the layout
        // sets.
        rlTitle.setBackgroundResource(R.color.ll_bg3);
    }

    @Override
    protected void initData() {
        initLv();
    }


    private void initLv() {
        // Keeps the list from taking focus when it is filled.
        lvShop.setFocusable(false);
        // Five entries produce five rows. The entries' values are never read, because convert
        // ignores item.
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        // CommonAdapter inflates item_discover_right for each row and hands its ViewHolder to
        // convert along with the row's item and position.
        adapter = new CommonAdapter<String>(mContext, R.layout.item_discover_right, list) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                // Every row gets the same text, "500ml" and "X 1", whatever its item or position.
                holder.setText(R.id.tv_sell_count, "500ml");
                holder.setText(R.id.tv_buy_count, "X 1");
                // The item layout also carries the counter controls iv_jian, iv_add and tv_count.
                // Hiding them and showing tv_buy_count makes each row read-only.
                holder.setVisible(R.id.tv_buy_count, true);
                holder.setVisible(R.id.iv_jian, false);
                holder.setVisible(R.id.iv_add, false);
                holder.setVisible(R.id.tv_count, false);
            }
        };
        lvShop.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // inject looks the views up in this activity's window, so the layout must already be set
        // when it runs.
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    /**
     * Receives the clicks bound by the injector and picks the action by view ID.
     */
    @OnClick({R.id.iv_left, R.id.ll_wx, R.id.ll_zfb, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_ok:
                //支付成功
                launch(DiscoverShopOrderResultActivity.class);
                break;
        }
    }
}
