/*
 * Shows the user's oil voucher screen: two balances at the top, and a paged list with two tabs,
 * consumption records (selectType 0) and issuance records (selectType 1). initData sets up the
 * list, paints the tabs and requests both balances, and tab clicks change selectType and refresh
 * through refreshUtil. The refresh and load-more callbacks set page and call request, which picks
 * the endpoint from selectType. Each response goes into its own cache, oilPayEntities or
 * oilGiveEntities, and refreshData copies the active cache into list as CommonEntity wrappers for
 * the adapter. page and selectType are shared by all these paths and read again when each reply
 * arrives.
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
import com.cynono.fighting.domain.BaseBean;
import com.cynono.fighting.domain.CommonEntity;
import com.cynono.fighting.domain.OilGiveEntity;
import com.cynono.fighting.domain.OilPayEntity;
import com.cynono.fighting.http.subscriber.IOnNextListener;
import com.cynono.fighting.http.subscriber.ProgressSubscriber;
import com.cynono.fighting.net.request.HttpHelperUser3;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;
import com.cynono.gclibrary.rvlist.IOnRefreshListener;
import com.cynono.gclibrary.rvlist.RefreshUtil;
import com.cynono.gclibrary.rvlist.view.JRecyclerView;
import com.cynono.gclibrary.utils.Tools;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MineQuanActivity extends BaseActivity {


    @InjectView(R.id.iv_back)
    ImageView ivBack;

    @InjectView(R.id.iv_left)
    ImageView ivLeft;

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

    @InjectView(R.id.tv_money)
    TextView tvMoney;

    @InjectView(R.id.tv_money2)
    TextView tvMoney2;

    @InjectView(R.id.tv1)
    TextView tv1;

    @InjectView(R.id.tv2)
    TextView tv2;

    @InjectView(R.id.ll_tabs)
    LinearLayout llTabs;

    @InjectView(R.id.jrv)
    JRecyclerView jrv;

    /**
     * Rows shown by the adapter. This instance is handed to the CommonAdapter in initRv and is
     * only cleared and refilled, never reassigned.
     */
    private List<CommonEntity> list = new ArrayList<>();
    private CommonAdapter<CommonEntity> adapter;
    /**
     * page is 1-based and sent together with limit 5 on every list request. Page 1 marks a fresh
     * load that replaces the active cache.
     */
    private int page = 1;
    private int limit = 5;

    /**
     * Each tab has its own cache, so switching tabs rebuilds list from the other cache without
     * mixing the two record types.
     */
    private List<OilPayEntity> oilPayEntities = new ArrayList<>();
    private List<OilGiveEntity> oilGiveEntities = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_quan;
    }

    @Override
    protected void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.discover_back);
        tvTitle.setText("油券管理");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        Tools.setColorFilter(ivLeft, Color.WHITE);

        // The title bar background is made transparent, and the back icon and title are drawn
        // white over it.
        rlTitle.setBackgroundResource(R.color.transparent);
    }

    private RefreshUtil refreshUtil;

    @Override
    protected void initData() {
        // initRv must come first: it creates refreshUtil, which the last line here uses, and the
        // adapter that refreshData notifies.
        initRv();

        changeTypeStatus();

        requestselectOilFallMoney();
        requestselectWaitMoney();

        // Hands the first list load to refreshUtil. request itself is only called from the refresh
        // and load-more callbacks set in initRv.
        refreshUtil.showRcListRefresh2();
    }

    private void initRv() {
        refreshUtil = new RefreshUtil(jrv);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh always restarts at page 1, so the response handler clears the
                // active cache before appending.
                page = 1;
                request();
            }

            @Override
            public void onLoad() {
                // Load-more advances page before the request is sent. If that request fails,
                // onError steps page back.
                page++;
                request();
            }
        });
        adapter = new CommonAdapter<CommonEntity>(mContext, R.layout.item_mine_quan, list) {

            @Override
            protected void convert(ViewHolder holder, CommonEntity commonEntity, int position) {
                LinearLayout llInfo = holder.getView(R.id.ll_info);
                // Row views are recycled, so the info lines added on an earlier bind are removed
                // first. Without this, every rebind would append another full set of lines.
                llInfo.removeAllViews();

                // The cast follows the entity type stored in the row, which can lag selectType
                // until refreshData rebuilds the list.
                if (commonEntity.content instanceof OilPayEntity) {
                    OilPayEntity oilPayEntity = (OilPayEntity) commonEntity.content;

                    holder.setText(R.id.tv_type, "消费商家");
                    holder.setText(R.id.tv_store, oilPayEntity.name);
                    // Numeric fields are joined with an empty string or unit text to produce the
                    // String that addCommonView takes.
                    addCommonView(llInfo, "订单编号", "" +oilPayEntity.userOrderNumber, R.color.black);
                    addCommonView(llInfo, "能源类型", oilPayEntity.energyTypeId + "", R.color.black);
                    addCommonView(llInfo, "能源标号", oilPayEntity.energyName, R.color.black);
                    addCommonView(llInfo, "能源单价", oilPayEntity.price + "/升", R.color.black);
                    addCommonView(llInfo, "充能数量", oilPayEntity.num + "L", R.color.black);
                    // Spending is shown in red with a minus sign. Issued amounts in the other
                    // branch use a plus sign instead.
                    addCommonView(llInfo, "消费金额", "-￥" + oilPayEntity.payMoney, R.color.text_red_EE1515);
                    addCommonView(llInfo, "下单时间", oilPayEntity.postTime, R.color.black);
                } else {
                    OilGiveEntity oilGiveEntity = (OilGiveEntity) commonEntity.content;

                    holder.setText(R.id.tv_type, "发放商家");
                    holder.setText(R.id.tv_store, oilGiveEntity.storeName);
                    addCommonView(llInfo, "订单编号", "" + oilGiveEntity.orderNumber, R.color.black);
                    addCommonView(llInfo, "商品名称", oilGiveEntity.name, R.color.black);
                    addCommonView(llInfo, "商品单价", "￥" + oilGiveEntity.price + "/件", R.color.black);
                    addCommonView(llInfo, "商品数量", oilGiveEntity.num + "件", R.color.black);
                    addCommonView(llInfo, "商品总价", "￥" + oilGiveEntity.payPrice, R.color.black);
                    addCommonView(llInfo, "发放金额", "+￥" + oilGiveEntity.frozenCapital, R.color.text_red_EE1515);
                    addCommonView(llInfo, "发放时间", oilGiveEntity.postTime, R.color.black);
                    // status 发放状态：1 已生效，其他 待生效
                    addCommonView(llInfo, "发放状态", oilGiveEntity.status == 1 ? "已生效" : "待生效",
                            oilGiveEntity.status == 1 ? R.color.black : R.color.text_red_EE1515);
                }

            }
        };
        jrv.setAdapter(adapter);
    }

    /**
     * Inflates one label/value row and appends it to llInfo. color is a color resource id,
     * resolved here and applied only to the value text.
     */
    private void addCommonView(LinearLayout llInfo, String name, String content, int color) {
        View view = View.inflate(mContext, R.layout.item_mine_quan_info, null);
        TextView tv = (TextView) view.findViewById(R.id.tv);
        TextView tv2 = (TextView) view.findViewById(R.id.tv2);

        tv.setText(name);
        tv2.setText(content);
        tv2.setTextColor(getResources().getColor(color));

        llInfo.addView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @OnClick({R.id.iv_left, R.id.tv1, R.id.tv2})
    public void onViewClicked(View view) {
        // A tab click sets selectType before repainting the tabs and starting a refresh, since
        // both read it. Clicking the tab that is already selected still reloads it.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv1:
                selectType = 0;
                changeTypeStatus();
                refreshUtil.showRcListRefresh2();
                break;
            case R.id.tv2:
                selectType = 1;
                changeTypeStatus();
                refreshUtil.showRcListRefresh2();
                break;
        }
    }

    /**
     * Only ever set to 0 or 1. request sends nothing for any other value, and refreshData treats
     * every non-zero value as the issuance tab.
     */
    private int selectType; // 0 消费，1发放

    private void changeTypeStatus() {
        // The selected tab gets a yellow rounded background with white text, and the other a white
        // background with yellow text. Example: with selectType 1, tv2 is yellow with white text
        // and tv1 is white with yellow text.
        Tools.setBgCircle(tv1, 30, selectType == 0 ? R.color.text_yellow_F0BB68 : R.color.white);
        Tools.setBgCircle(tv2, 30, selectType != 0 ? R.color.text_yellow_F0BB68 : R.color.white);
        tv1.setTextColor(getResources().getColor(selectType != 0 ? R.color.text_yellow_F0BB68 : R.color.white));
        tv2.setTextColor(getResources().getColor(selectType != 0 ? R.color.white : R.color.text_yellow_F0BB68));
    }


    /**
     * 我的油币余额
     */
    private void requestselectOilFallMoney() {
        HttpHelperUser3.getInstance().selectOilFallMoney(new ProgressSubscriber<BaseBean<String>>(mContext, false, new IOnNextListener<BaseBean<String>>() {
            @Override
            public void onNext(BaseBean<String> result) {
                // The balance is shown as the returned data string after a yuan sign. The empty
                // onError leaves the text as it was.
                tvMoney.setText("￥" + result.data);
            }
            @Override
            public void onError(Throwable e) {

            }
        }));
    }

    /**
     * 待发放余额
     */
    private void requestselectWaitMoney() {
        HttpHelperUser3.getInstance().selectWaitMoney(new ProgressSubscriber<BaseBean<String>>(mContext, false, new IOnNextListener<BaseBean<String>>() {
            @Override
            public void onNext(BaseBean<String> result) {
                tvMoney2.setText("￥" + result.data);
            }
            @Override
            public void onError(Throwable e) {

            }
        }));
    }

    private void request() {
        // Two separate checks rather than if/else, so exactly one endpoint is called for 0 or 1
        // and none for any other value.
        if (selectType == 0) {
            requestselectOilFallPayByUid();
        }
        if (selectType == 1) {
            requestselectOilFallGiveByUid();
        }
    }

    /**
     * 我的油券管理-油券列表(消费商家)
     */
    private void requestselectOilFallPayByUid() {
        HttpHelperUser3.getInstance().selectOilFallPayByUid(new ProgressSubscriber<BaseBean<List<OilPayEntity>>>(mContext,
                refreshUtil, new IOnNextListener<BaseBean<List<OilPayEntity>>>() {
            @Override
            public void onNext(BaseBean<List<OilPayEntity>> base) {
                // Page 1 replaces the cache. Later pages append their records after the ones
                // already held.
                if (page == 1) {
                    oilPayEntities.clear();
                }
                oilPayEntities.addAll(base.data);

                // refreshData builds from the cache of the current selectType. A reply that lands
                // after the tab changed therefore only updates its own cache, and it appears once
                // that tab is shown again.
                refreshData();
            }
            @Override
            public void onError(Throwable e) {
                // Example: a load-more to page 3 that fails returns page to 2, so the next
                // load-more asks for page 3 again. A failed page 1 leaves page at 1.
                if (page > 1) {
                    page--;
                }
            }
        }), page , limit);
    }

    /**
     * 我的油券管理-油券列表(发放商家)
     */
    private void requestselectOilFallGiveByUid() {
        HttpHelperUser3.getInstance().selectOilFallGiveByUid(new ProgressSubscriber<BaseBean<List<OilGiveEntity>>>(mContext,
                refreshUtil, new IOnNextListener<BaseBean<List<OilGiveEntity>>>() {
            @Override
            public void onNext(BaseBean<List<OilGiveEntity>> base) {
                if (page == 1) {
                    oilGiveEntities.clear();
                }
                // Same paging rule as the consumption list: page 1 clears this cache, and later
                // pages append to it.
                oilGiveEntities.addAll(base.data);

                refreshData();
            }
            @Override
            public void onError(Throwable e) {
                if (page > 1) {
                    page--;
                }
            }
        }), page , limit);
    }

    /**
     * Always rebuilds the whole list from the active cache, then tells the adapter that all of its
     * data has changed.
     */
    private void refreshData() {
        list.clear();
        if (selectType == 0) {
            for (OilPayEntity oilPayEntity : oilPayEntities) {
                CommonEntity commonEntity = new CommonEntity();
                commonEntity.content = oilPayEntity;
                list.add(commonEntity);
            }
        } else {
            for (OilGiveEntity oilGiveEntity : oilGiveEntities) {
                CommonEntity commonEntity = new CommonEntity();
                commonEntity.content = oilGiveEntity;
                list.add(commonEntity);
            }
        }

        adapter.notifyDataSetChanged();
    }

}
