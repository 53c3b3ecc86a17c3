/*
 * Shows the detail screen of one shop order: a transparent title bar with a back button, two boxed
 * action texts, a price block, an order-info block and a list of items. It overrides
 * BaseActivity's getLayoutId, initView and initData, and binds its views through ButterKnife in
 * onCreate. initData fills llInfo1 and llInfo2 with label and value rows built by addCommonView,
 * then gives lvShop an adapter over six placeholder entries. All shown text is fixed in code; no
 * order data is passed in or loaded.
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
import com.cynono.gclibrary.utils.Tools;
import com.cynono.gclibrary.view.MyListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MineShopOrderDesActivity extends BaseActivity {

    /**
     * Backing list for the lvShop adapter; initLv fills it with six empty strings, one per row
     * shown.
     */
    private List<String> list = new ArrayList<>();
    private CommonAdapter<String> adapter;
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
    @InjectView(R.id.tv_notice)
    TextView tvNotice;
    @InjectView(R.id.tv_income_price)
    TextView tvIncomePrice;
    @InjectView(R.id.ll_income_price)
    LinearLayout llIncomePrice;
    @InjectView(R.id.tv_status)
    TextView tvStatus;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.lv_shop)
    MyListView lvShop;
    @InjectView(R.id.ll_info1)
    LinearLayout llInfo1;
    @InjectView(R.id.ll_info2)
    LinearLayout llInfo2;
    @InjectView(R.id.tv_ckwl)
    TextView tvCkwl;
    @InjectView(R.id.tv_sqsh)
    TextView tvSqsh;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_shop_order_des;
    }

    @Override
    protected void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.discover_back);
        tvTitle.setText("已完成");
        rlTitle.setBackgroundResource(R.color.transparent);
        // Gives tvCkwl and tvSqsh a rounded box in the text_gray_eeeeee and white colors; 28 and 2
        // are passed to Tools.setBgCircleBox as given.
        Tools.setBgCircleBox(tvCkwl, 28, 2, R.color.text_gray_eeeeee, R.color.white);
        Tools.setBgCircleBox(tvSqsh, 28, 2, R.color.text_gray_eeeeee, R.color.white);
    }

    @Override
    protected void initData() {
        // Rows are appended in call order, so the order of these calls is the order on screen.
        // Only the third row passes a nonzero color, which turns its amount red.
        addCommonView(llInfo1, "商品总售价", "￥58.90", 0);
        addCommonView(llInfo1, "运费", "￥0.00", 0);
        addCommonView(llInfo1, "实付总金额", "￥58.90", R.color.text_red_FD0D0D);

        // Only this row shows tv_copy and only the 买家昵称 row shows iv, because addCommonView
        // compares labels against these exact strings.
        addCommonView(llInfo2, "订单编号", "202212210010005402652982", 0);
        addCommonView(llInfo2, "下单时间", "2022-12-21  15:41:52", 0);
        addCommonView(llInfo2, "支付时间", "2022-12-21  15:42:14", 0);
        addCommonView(llInfo2, "支付方式", "微信支付", 0);
        addCommonView(llInfo2, "买家昵称", "Nova", 0);

        initLv();
    }

    private void initLv() {
        lvShop.setFocusable(false);
        // Six empty strings give six rows. convert binds nothing, so each row appears exactly as
        // item_mine_shop_order_des inflates it.
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        adapter = new CommonAdapter<String>(mContext, R.layout.item_mine_shop_order_des, list) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
            }
        };
        lvShop.setAdapter(adapter);
    }

    /**
     * Inflates one label/value row, fills it and appends it to llInfo. The row is inflated with a
     * null parent, so it gets its layout params from addView rather than from llInfo. tv_copy is
     * boxed on every row but shown only for 订单编号, and iv only for 买家昵称; both rely on exact string
     * equality, so a reworded label leaves them hidden, and a null name throws. A zero color keeps
     * the content's layout color, and any nonzero value turns it text_red_FD0D0D.
     */
    private void addCommonView(LinearLayout llInfo, String name, String content, int color) {
        View view = View.inflate(mContext, R.layout.item_mine_shop_order_des_common, null);
        TextView tvName = view.findViewById(R.id.tv_name);
        ImageView iv = view.findViewById(R.id.iv);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvCopy = view.findViewById(R.id.tv_copy);

        Tools.setBgCircleBox(tvCopy, 15, 2, R.color.text_gray_eeeeee, R.color.white);

        if (name.equals("订单编号"))
            tvCopy.setVisibility(View.VISIBLE);
        if (name.equals("买家昵称"))
            iv.setVisibility(View.VISIBLE);

        tvName.setText(name);
        tvContent.setText(content);
        if (color != 0)
            tvContent.setTextColor(getResources().getColor(R.color.text_red_FD0D0D));
        llInfo.addView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields and the @OnClick handler against this activity's views
        // after super.onCreate returns.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.iv_left, R.id.tv_ckwl, R.id.tv_sqsh})
    public void onViewClicked(View view) {
        // Only iv_left has a case here; it closes the screen with finish().
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
