/*
 * Shows the details of one fuel order passed in the intent as a serialized OrderVOEntity under the
 * key orderVOEntity. initData reads that entity, fills the header with store image, name and
 * price, then builds label/value rows by inflating item_order_oil_info once per row into llInfo
 * and llInfo2 through addCommonView. Both the shown price and the discount label depend on whether
 * the pay type text names WeChat (微信) or Alipay (支付宝): for those the paid amount is shown and a
 * discount kind may be named; otherwise the order amount is shown and the label stays 无. The back
 * icon finishes the screen.
 */
package com.cynono.fighting.activity.home;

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
import com.cynono.fighting.domain.OrderVOEntity;
import com.cynono.fighting.utils.GlideUtils;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;

/**
 * 订单详情
 *
 */

public class OrderOilDesActivity extends BaseActivity {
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
    @InjectView(R.id.iv_store)
    ImageView ivStore;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_status)
    TextView tvStatus;
    @InjectView(R.id.ll_info)
    LinearLayout llInfo;
    @InjectView(R.id.ll_info2)
    LinearLayout llInfo2;
    /**
     * Set in initData from the intent extras and read again by getYhWay, so initData must run
     * before getYhWay is called.
     */
    private OrderVOEntity orderVOEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_oil_des;
    }

    @Override
    protected void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.backjiantou_mine);
        tvTitle.setText("交易详情");
    }

    @Override
    protected void initData() {
        // The intent must carry extras holding an OrderVOEntity under this key; getExtras returns
        // null when the intent has no extras.
        orderVOEntity= (OrderVOEntity) getIntent().getExtras().getSerializable("orderVOEntity");
        GlideUtils.loadImageCircle(this,orderVOEntity.getStoreImg(),ivStore,R.mipmap.head_default);
        tvName.setText(orderVOEntity.getStoreName());

        boolean isWxOrZfb;
        // A null pay type counts as neither service; a pay type such as 微信支付 sets isWxOrZfb true
        // so tvPrice shows getPayPrice, while any other text shows getOrderPrice.
        if (orderVOEntity.getPayType() != null && (orderVOEntity.getPayType().contains("微信") || orderVOEntity.getPayType().contains("支付宝"))) {
            isWxOrZfb=true;
        } else {
            isWxOrZfb=false;
        }
        // Appending an empty string turns the numeric price into the text that setText receives.
        tvPrice.setText((isWxOrZfb?orderVOEntity.getPayPrice():orderVOEntity.getOrderPrice())+"");

        // Rows are appended in call order, so the order of these calls fixes the top-to-bottom
        // order in llInfo.
        addCommonView(llInfo,"订单金额",orderVOEntity.getOrderPrice()+"元",R.color.black);
        addCommonView(llInfo,"优惠方式",getYhWay(),R.color.text_red_EE1515);
        // The discount row always carries a leading minus and the 元 suffix, so a value printed as
        // 5 shows as -5元, even when getYhWay returns 无.
        addCommonView(llInfo,"优惠金额","-"+orderVOEntity.getPreferentialPrice()+"元",R.color.text_red_EE1515);

        // Only the first energy item is shown; the list must be non-empty or get(0) throws
        // IndexOutOfBoundsException.
        OrderVOEntity.OrderEnergyItemsBean orderEnergyItemsBean = orderVOEntity.getOrderEnergyItems().get(0);
        addCommonView(llInfo2,"油号",orderEnergyItemsBean.getStoreEnergy().getEnergyPack().getName(),R.color.black);//加油类型
        addCommonView(llInfo2,"数量",orderEnergyItemsBean.getCount()+"",R.color.black);
        // The unit price gets a per-liter suffix, so 7.5 shows as 7.5/升.
        addCommonView(llInfo2,"单价",orderEnergyItemsBean.getStoreEnergy().getPrice()+"/升",R.color.black);
        addCommonView(llInfo2,"支付方式",orderVOEntity.getPayType(),R.color.black);
        addCommonView(llInfo2,"支付时间",orderVOEntity.getPayTime(),R.color.black);




    }

    /**
     * Returns 无 for every order not paid by WeChat or Alipay and when neither condition below
     * holds; for order 100, paid 95 and staff discount 0 it gives 商家折扣, while any positive staff
     * discount gives 员工折扣 whatever the prices.
     */
    private String getYhWay(){
        String s="无";
        if (orderVOEntity.getPayType() != null && (orderVOEntity.getPayType().contains("微信") || orderVOEntity.getPayType().contains("支付宝"))) {
            //微信或支付宝支付时：员工折扣优先，其次实付低于订单金额为商家折扣
            if (orderVOEntity.getStaffDis() > 0) {
                s = "员工折扣";
            } else if ((orderVOEntity.getOrderPrice() - orderVOEntity.getPayPrice()) > 0) {
                s = "商家折扣";
            }
        }
        return s;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }
    /**
     * Only the left back icon is routed here, so its case simply closes the screen.
     */
    @OnClick({R.id.iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;

        }
    }

    /**
     * Inflates one row with no parent, sets its label and value, colors the value and appends the
     * row to the given container; the parameter llInfo shadows the field of that name, so calls
     * passing llInfo2 fill the second container.
     */
    private void addCommonView(LinearLayout llInfo,String name,String content,int color){
        View view = View.inflate(mContext, R.layout.item_order_oil_info, null);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView tvContent= (TextView) view.findViewById(R.id.tv_content);
        tvName.setText(name);
        tvContent.setText(content);
        // color must be an R.color resource id, since getColor resolves it through the resources
        // rather than taking a raw color value.
        tvContent.setTextColor(getResources().getColor(color));
        llInfo.addView(view);


    }
}
