/*
 * Shows the signed-in user's shopping cart as one flat list in which each store header (type 0) is
 * followed by that store's items (type 1), drawn by a multi-type adapter with one delegate per
 * type. Cart pages arrive from the server through requstmerchandiseCartList; page 1 replaces the
 * list and later pages append to it. Header clicks, item clicks, the select-all button and the
 * count buttons all change isSelect flags or item counts on the shared list, then refresh the
 * adapter and call totalPrice, which sums the selected items into the bottom bar. An edit toggle
 * in the title bar swaps the checkout button for a delete button, and deletions or failed count
 * updates reload the cart from the server.
 */
package com.cynono.fighting.activity.discover;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cynono.fighting.BuddhismApp;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.CarEntity;
import com.cynono.fighting.domain.CommonEntity;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.http.subscriber.IOnNextListener;
import com.cynono.fighting.http.subscriber.ProgressSubscriber;
import com.cynono.fighting.net.request.HttpHelperUser;
import com.cynono.gclibrary.glide.GlideUtils;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;
import com.cynono.gclibrary.rvlist.IOnRefreshListener;
import com.cynono.gclibrary.rvlist.RefreshUtil;
import com.cynono.gclibrary.rvlist.view.JRecyclerView;
import com.cynono.gclibrary.utils.SDUtils;
import com.cynono.gclibrary.utils.SpannableStringUtils;
import com.cynono.gclibrary.utils.T;
import com.cynono.gclibrary.utils.Tools;
import com.cynono.gclibrary.view.TextViewDrawable;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * APP-购物车主页面
 */
public class DiscoverCarActivity extends BaseActivity {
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
    @InjectView(R.id.jrv)
    JRecyclerView jrv;
    @InjectView(R.id.tv_all)
    TextViewDrawable tvAll;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_ok)
    TextView tvOk;
    @InjectView(R.id.tv_ok2)
    TextView tvOk2;
    @InjectView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Shared with the adapter, so any change here only shows after notifyDataSetChanged; item
     * entries carry their store's name in name, which the header click relies on.
     */
    private List<CommonEntity> list = new ArrayList<>();
    private MultiItemTypeAdapter<CommonEntity> adapter;
    private RefreshUtil refreshUtil;
    /**
     * One-based page index: onRefresh resets it to 1, onLoad advances it, and a failed request
     * steps it back.
     */
    private int page = 1;
    private boolean isEdit;
    /**
     * Set by the select-all button and cleared when any item is deselected; selecting every item
     * by hand does not set it back to true.
     */
    private boolean isAllSelect;
    /**
     * Last total computed by totalPrice; it is always rebuilt from the list and never updated
     * incrementally.
     */
    private double price;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discover_car;
    }

    @Override
    protected void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.discover_back);
        tvTitle.setText("购物车");
        tvRight.setText("编辑");
        tvRight.setVisibility(View.VISIBLE);

        rlTitle.setBackgroundResource(R.color.transparent);

        Tools.setBgCircle(tvOk, 33, R.color.text_red_F5264D);
        Tools.setBgCircleBox(tvOk2, 23, 2, R.color.text_red_EE1515, R.color.white);
    }

    @Override
    protected void initData() {
        initRv();
        refreshUtil.showRcListRefresh2();
    }

    /**
     * The listener decides the page number, and the response handler uses it to choose between
     * clearing the list (page 1) and appending to it.
     */
    private void initRv() {
        jrv.setFocusable(false);
        refreshUtil = new RefreshUtil(jrv);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requstmerchandiseCartList();
            }

            @Override
            public void onLoad() {
                page++;
                requstmerchandiseCartList();
            }
        });

        // Each row gets its delegate from isForViewType on the entry's type: 0 selects TypeItem
        // and 1 selects ShopItem.
        adapter = new MultiItemTypeAdapter<>(BuddhismApp.context, list);
        adapter.addItemViewDelegate(new TypeItem());
        adapter.addItemViewDelegate(new ShopItem());
        jrv.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate, so the view fields are only usable from this point
        // on.
        ButterKnife.inject(this);
    }

    /**
     * 店铺
     */
    public class TypeItem implements ItemViewDelegate<CommonEntity> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_discover_car_type;
        }

        @Override
        public boolean isForViewType(CommonEntity item, int position) {
            return item.type == 0;
        }

        @Override
        public void convert(ViewHolder holder, final CommonEntity commonEntity, final int position) {
            holder.setText(R.id.tv_name, commonEntity.name);
            // The first row gets no divider above it, so the list does not start with a line.
            holder.setVisible(R.id.v_divider, position != 0);

            holder.setImageResource(R.id.iv_select, commonEntity.isSelect ? R.mipmap.choose_yes : R.mipmap.choose_no);

            com.cynono.fighting.utils.Tools.loadImageCircle(commonEntity.image,(ImageView) holder.getView(R.id.iv_store), R.mipmap.newhead);

            // Tapping a header flips its flag and copies the new value to every entry with the
            // same name. Because items carry their storeName as name, this selects or deselects
            // the whole store group.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonEntity.isSelect = !commonEntity.isSelect;
                    for (CommonEntity temp : list) {
                        if (temp.name.equals(commonEntity.name)) {
                            temp.isSelect = commonEntity.isSelect;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    totalPrice();
                }
            });
        }
    }

    /**
     * 商品
     */
    public class ShopItem implements ItemViewDelegate<CommonEntity> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_discover_car_shop;
        }

        @Override
        public boolean isForViewType(CommonEntity item, int position) {
            return item.type == 1;
        }

        @Override
        public void convert(ViewHolder holder, final CommonEntity commonEntity, final int position) {
            // Item rows always have carEntity set by the list request; header rows never reach
            // this delegate because their type is 0.
            final CarEntity carEntity = commonEntity.carEntity;

            holder.setImageResource(R.id.iv_select, commonEntity.isSelect ? R.mipmap.choose_yes : R.mipmap.choose_no);
            TextView tvPrice = holder.getView(R.id.tv_price);
            // For a price of 12.5 the text is "￥12.5", so the span arguments are 1 and 3 and cover
            // the integer digits "12".
            String strPrice = "￥" + carEntity.price;
            tvPrice.setText(new SpannableStringUtils(BuddhismApp.context, strPrice).setTextSize(40, 1,
                    strPrice.lastIndexOf(".")).getSpannableString());

            Tools.setBgCircle(holder.getView(R.id.tv_rule), 17, R.color.ll_bg2);

            EditText etCount = holder.getView(R.id.et_count);
            // The count field is display-only and changes only through the minus and plus buttons
            // below.
            etCount.setFocusable(false);
            etCount.setEnabled(false);
            etCount.setText("" + carEntity.num);

            Tools.setBgCircleBox(holder.getView(R.id.ll_car), 1, 1, R.color.view_bg, R.color.bg);

            GlideUtils.loadImage(mContext, carEntity.img, (ImageView) holder.getView(R.id.iv_shop),
                    R.mipmap.shop_default);
            holder.setText(R.id.tv_name, carEntity.name);

            // Deselecting an item also clears select-all and the header of the same store.
            // Selecting an item changes neither of them.
            holder.setOnClickListener(R.id.iv_select, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonEntity.isSelect = !commonEntity.isSelect;
                    if (!commonEntity.isSelect) {
                        isAllSelect = false;
                        tvAll.setImage(new int[]{isAllSelect ? R.mipmap.choose_yes : R.mipmap.choose_no, 0, 0, 0});
                        for (CommonEntity temp : list) {
                            if (temp.type == 0 && temp.name.equals(carEntity.storeName)) {
                                temp.isSelect = false;
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    totalPrice();
                }
            });

            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            holder.setOnClickListener(R.id.tv_min, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count never drops below 1. At 1 a tap still sends an update with 1.
                    carEntity.num--;
                    if (carEntity.num < 1) {
                        carEntity.num = 1;
                    }
                    adapter.notifyDataSetChanged();
                    totalPrice();
                    requestupdateMerchandiseCart(carEntity);
                }
            });

            holder.setOnClickListener(R.id.tv_max, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No local upper limit is applied; the server's reply overwrites num in
                    // requestupdateMerchandiseCart.
                    carEntity.num++;
                    adapter.notifyDataSetChanged();
                    totalPrice();
                    requestupdateMerchandiseCart(carEntity);
                }
            });
        }
    }


    /**
     * One handler serves all five bound buttons and picks the action from the view id: back, edit
     * toggle, select all, checkout, and delete selected.
     */
    @OnClick({R.id.iv_left, R.id.tv_right, R.id.tv_all, R.id.tv_ok, R.id.tv_ok2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                isEdit = !isEdit;
                changeEditStatus();
                break;
            case R.id.tv_all:
                isAllSelect = !isAllSelect;
                changeAllSelectStatus();
                break;
            case R.id.tv_ok:
                launch(DiscoverCarOrderActivity.class);
                break;
            case R.id.tv_ok2:
                reqeustremoveMerchandiseCart();
                break;
        }
    }

    /**
     * Headers get the same flag as items, so every store checkbox follows the select-all state.
     */
    private void changeAllSelectStatus() {
        for (CommonEntity temp : list) {
            temp.isSelect = isAllSelect;
        }
        adapter.notifyDataSetChanged();
        tvAll.setImage(new int[]{isAllSelect ? R.mipmap.choose_yes : R.mipmap.choose_no, 0, 0, 0});
        totalPrice();
    }

    /**
     * The total uses INVISIBLE so it keeps its space in the bottom bar, while the two buttons use
     * GONE so only one of them takes up room.
     */
    private void changeEditStatus() {
        if (isEdit) {
            tvRight.setText("完成");
            tvPrice.setVisibility(View.INVISIBLE);
            tvOk.setVisibility(View.GONE);
            tvOk2.setVisibility(View.VISIBLE);
        } else {
            tvRight.setText("编辑");
            tvPrice.setVisibility(View.VISIBLE);
            tvOk.setVisibility(View.VISIBLE);
            tvOk2.setVisibility(View.GONE);
        }
    }

    /**
     * Only type 1 entries count, whatever their header's state. For example, selected items 12.5×2
     * and 3×1 give 28.0 and the text "合计：￥28.0", where the span from index 4 to the dot covers
     * "28".
     */
    private void totalPrice() {
        price = 0;
        for (CommonEntity commonEntity : list) {
            if (commonEntity.type == 1 && commonEntity.isSelect) {
                price = price + commonEntity.carEntity.price * commonEntity.carEntity.num;
            }
        }
        // The sum goes through SDUtils.doubleTo with 2 before it is shown.
        price = SDUtils.doubleTo(price, 2);
        String strPrice = "合计：￥" + price;
        tvPrice.setText(new SpannableStringUtils(BuddhismApp.context, strPrice).setTextSize(40, 4,
                strPrice.lastIndexOf(".")).getSpannableString());
    }


    //----------------------------------------- 功能方法区域 ↓ -----------------------------------------

    /**
     * 获取购物车列表
     */
    private void requstmerchandiseCartList() {
        ProgressSubscriber<Result> progressSubscriber = new ProgressSubscriber<Result>(mContext,
                refreshUtil, new IOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {
                // Page 1 means a refresh, so the old rows are dropped; any other page appends to
                // the existing rows.
                if (page == 1) {
                    list.clear();
                }
                List<List<CarEntity>> lists = result.merchandiseCartListList;
                // Each inner list is one store's group. Empty groups are skipped, so a header
                // never appears without items, and the header takes its name and image from the
                // group's first item.
                for (List<CarEntity> carEntities : lists) {
                    if(carEntities.size()==0){continue;}
                    CommonEntity commonEntity = new CommonEntity();
                    if(carEntities.size()>0){
                        commonEntity.name = carEntities.get(0).storeName;
                        commonEntity.image = carEntities.get(0).storeImg;
                    }

                    list.add(commonEntity);
                    for (CarEntity carEntity : carEntities) {
                        CommonEntity commonEntity1 = new CommonEntity();
                        // Each item row copies storeName into name, so the header's click handler
                        // can match the item to its group.
                        commonEntity1.type = 1;
                        commonEntity1.name = carEntity.storeName;
                        commonEntity1.carEntity = carEntity;
                        list.add(commonEntity1);
                    }
                }
                // The bottom bar is shown only while at least one row exists, for example hidden
                // after the last item is deleted.
                llBottom.setVisibility(list.size()>0?View.VISIBLE:View.GONE);
                adapter.notifyDataSetChanged();
                totalPrice();
            }

            @Override
            public void onError(Throwable e) {
                // Undoing the increment makes the next onLoad request the same page again; page 1
                // is never decremented.
                if (page > 1) {
                    page--;
                }
            }
        });
        // Pages of 20 are requested for the user id stored in SharePreference.
        HttpHelperUser.getInstance().merchandiseCartList(progressSubscriber, SharePreference.getInstance(mContext).getId(), page, 20);
    }

    /**
     * 更新购物车中商品数量
     */
    private void requestupdateMerchandiseCart(CarEntity carEntity) {
        ProgressSubscriber<Result> progressSubscriber = new ProgressSubscriber<Result>(mContext, false, new IOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {
                // The server's count replaces the local one, so the local change stands only until
                // the reply arrives.
                carEntity.num = result.merchandiseCart.num;
                adapter.notifyDataSetChanged();
                totalPrice();
            }

            @Override
            public void onError(Throwable e) {
                // Reloads the list so the shown counts and total match the server cart.
                refreshUtil.showRcListRefresh2();
            }
        });
        // The count sent here already includes the local change made by the minus or plus button.
        HttpHelperUser.getInstance().updateMerchandiseCart(progressSubscriber, carEntity.id, carEntity.merchandiseId, carEntity.num);
    }

    /**
     * 删除购物车中商品
     */
    private void reqeustremoveMerchandiseCart() {
        // The selected item ids are joined with a trailing comma, for example "7,9,". An empty
        // string means nothing was selected.
        String strIds = "";
        for (CommonEntity commonEntity : list) {
            if (commonEntity.type == 1 && commonEntity.isSelect) {
                strIds = strIds + commonEntity.carEntity.id + ",";
            }
        }
        if (TextUtils.isEmpty(strIds)) {
            T.showShort(mContext, "请选择要删除商品!");
        } else {
            ProgressSubscriber<Result> progressSubscriber = new ProgressSubscriber<Result>(BuddhismApp.context, new IOnNextListener<Result>() {
                @Override
                public void onNext(Result result) {
                    // After a successful delete the whole cart is reloaded; isEdit is left on, so
                    // the delete button stays visible.
                    refreshUtil.showRcListRefresh2();
                }

                @Override
                public void onError(Throwable e) {

                }
            });
            HttpHelperUser.getInstance().removeMerchandiseCart(progressSubscriber, strIds);
        }
    }
    //----------------------------------------- 功能方法区域 ↑ -----------------------------------------
}
