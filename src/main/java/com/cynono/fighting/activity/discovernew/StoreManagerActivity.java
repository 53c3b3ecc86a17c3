/*
 * Shows a store management screen with header views, an order-status grid and a tools grid, and
 * routes taps to other screens. onCreate binds the annotated views. initView styles the cash
 * button, and initData fills both grids through initScddGv and initGjyfwGv. Each grid cell sets
 * its own listener inside the adapter's convert and uses its position either as an int extra named
 * type or to choose the screen to launch. onViewClicked handles the fixed views and sends type 0
 * when the order row is tapped.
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
import com.cynono.fighting.activity.activitynew.NewMineFragment;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.CommonTypeEntity;
import com.cynono.fighting.view.MyGridView;
import com.cynono.gclibrary.utils.Tools;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺管理
 */
public class StoreManagerActivity extends BaseActivity {
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.iv_store)
    ImageView ivStore;
    @InjectView(R.id.tv_store)
    TextView tvStore;
    @InjectView(R.id.tv_adddr)
    TextView tvAdddr;
    @InjectView(R.id.iv_code)
    ImageView ivCode;
    @InjectView(R.id.tv_price_total)
    TextView tvPriceTotal;
    @InjectView(R.id.tv_ddsl)
    TextView tvDdsl;
    @InjectView(R.id.tv_dfhsl)
    TextView tvDfhsl;
    @InjectView(R.id.tv_shdd)
    TextView tvShdd;
    @InjectView(R.id.ll_scdd)
    LinearLayout llScdd;
    @InjectView(R.id.gv_scdd)
    MyGridView gvScdd;
    @InjectView(R.id.ll_wdye)
    LinearLayout llWdye;
    @InjectView(R.id.tv_cash)
    TextView tvCash;
    @InjectView(R.id.gv_gjyfw)
    MyGridView gvGjyfw;
    @InjectView(R.id.tv_price)
    TextView tvPrice;


    /**
     * Titles for the order grid, copied from NewMineFragment.titles3. This list is the adapter's
     * backing data, so later changes must go into this same instance.
     */
    private List<String> lScdd = new ArrayList<>();
    private CommonAdapter<String> scddAdapter;
    private CommonAdapter<CommonTypeEntity> gjyfwAdapter;
    /**
     * The two fixed entries for the tools grid. Their order decides which screen each cell's tap
     * opens.
     */
    private List<CommonTypeEntity> lgjyfw = new ArrayList<CommonTypeEntity>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_manager;
    }

    @Override
    protected void initView() {
        // Styles tv_cash through Tools.setBgCircleBox with the two given colour resources.
        Tools.setBgCircleBox(tvCash, 28, 1, R.color.text_red_FD0D0D, R.color.text_red_FEF8F8);


    }

    @Override
    protected void initData() {
        initScddGv();
        initGjyfwGv();
    }

    private void initScddGv() {
        gvScdd.setFocusable(false);
        // Clearing first keeps the grid from showing every title twice if this method runs again
        // on the same instance.
        lScdd.clear();
        for (String str : NewMineFragment.titles3) {
            lScdd.add(str);
        }

        scddAdapter = new CommonAdapter<String>(mContext, R.layout.item_mine_scdd, lScdd) {
            @Override
            protected void convert(ViewHolder holder, final String s, final int position) {
                // Icons are matched to titles by index, so images3 needs at least as many entries
                // as titles3. For example, the third title, at position 2, shows images3[2].
                holder.setImageResource(R.id.iv, NewMineFragment.images3[position]);
                holder.setText(R.id.tv, s);

                // The listener is set in convert, so it is rebound whenever a recycled cell is
                // reused, and the captured position always matches the title shown.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The cell's position becomes the type extra. For example, the second cell
                        // opens MineShopOrderActivity with type 1. The ll_scdd row uses the same
                        // key with 0.
                        bundle.putInt("type", position);
                        launch(MineShopOrderActivity.class, bundle);
                    }
                });
            }
        };
        gvScdd.setAdapter(scddAdapter);
    }

    private void initGjyfwGv() {
        gvGjyfw.setFocusable(false);
        lgjyfw.clear();
        // Both entries carry an int drawable id as their image, which convert later casts back to
        // Integer.
        lgjyfw.add(new CommonTypeEntity(0, "我的店铺", R.mipmap.store_wddp, null));
        lgjyfw.add(new CommonTypeEntity(0, "我的客户", R.mipmap.store_wdkh, null));

        gjyfwAdapter = new CommonAdapter<CommonTypeEntity>(mContext, R.layout.item_store_manager_gjyfw, lgjyfw) {
            @Override
            protected void convert(ViewHolder holder, CommonTypeEntity commonTypeEntity, final int position) {
                // The cast requires image to hold an Integer. Any other type throws
                // ClassCastException when the cell is drawn.
                holder.setImageResource(R.id.iv, (Integer) commonTypeEntity.image);
                holder.setText(R.id.tv, commonTypeEntity.name);

                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position 0 opens StoreManagerWddpActivity and 1 opens
                        // StoreManagerWdkfActivity. Any other position launches nothing, which
                        // fits the two entries added above.
                        switch (position) {
                            case 0:
                                launch(StoreManagerWddpActivity.class);
                                break;
                            case 1:
                                launch(StoreManagerWdkfActivity.class);
                                break;
                        }
                    }
                });
            }
        };
        gvGjyfw.setAdapter(gjyfwAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields and the @OnClick handler. It throws if any bound id is
        // missing from the activity's current content view.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_code, R.id.ll_scdd, R.id.ll_wdye, R.id.tv_cash})
    public void onViewClicked(View view) {
        // A Bundle is made on every click, but only the ll_scdd branch fills it and passes it on.
        Bundle bundle = new Bundle();
        // Routing goes by the clicked view's id, so a case is reached only if its id is also in
        // the @OnClick list.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_scdd:
                bundle.putInt("type", 0);
                launch(MineShopOrderActivity.class, bundle);
                break;
            case R.id.ll_wdye:
                launch(StoreManagerMoneyActivity.class);
                break;
            case R.id.tv_cash:
                launch(StoreManagerCashActivity.class);
                break;
        }
    }
}
