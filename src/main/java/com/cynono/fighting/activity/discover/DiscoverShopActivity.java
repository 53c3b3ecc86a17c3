/*
 * Shows a paged, two-column grid of merchandise for one of three sections, chosen by the "type"
 * intent extra. initData reads the type, sets the title, builds the sort bar and sets up the
 * refreshing list, then starts the first load after a delay. The refresh and load callbacks set
 * page and call reqeust. reqeust uses type and childPos to pick one HttpHelperUser call. Each
 * call's callback replaces the list on page 1, appends on later pages and rolls page back on a
 * failed load. The fields page, childPos, sort and list are shared by the sort bar, the refresh
 * listener and all of the request callbacks.
 */
package com.cynono.fighting.activity.discover;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.location.LocationClientOption;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.adapter.discover.KeywordSortHolder;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.ShopEntity;
import com.cynono.fighting.http.subscriber.IOnNextListener;
import com.cynono.fighting.http.subscriber.ProgressSubscriber;
import com.cynono.fighting.location.LocationManager;
import com.cynono.fighting.net.request.HttpHelperUser;
import com.cynono.fighting.utils.GlideUtils;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;
import com.cynono.gclibrary.rvlist.IOnRefreshListener;
import com.cynono.gclibrary.rvlist.RefreshUtil;
import com.cynono.gclibrary.rvlist.view.JRecyclerView;
import com.cynono.gclibrary.utils.SpannableStringUtils;
import com.cynono.gclibrary.utils.Tools;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DiscoverShopActivity extends BaseActivity {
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
    @InjectView(R.id.fl_sort)
    FrameLayout flSort;
    @InjectView(R.id.jrv)
    JRecyclerView jrv;

    /**
     * Indexed by type, so only types 0 to 2 have a title; any other value makes the lookup at
     * setText throw.
     */
    private String[] strTitles = {"平台直营", "附近优品", "限时钜惠"};
    /**
     * Sort-tab labels for each type. The third entry is all blanks, and it is never shown because
     * initSortView skips type 2.
     */
    private List<List<String>> strTypes = Arrays.asList(
            Arrays.asList("推荐", "销量", "上架时间", "价格"),
            Arrays.asList("综合", "价格", "距离", "评价"),
            Arrays.asList("", "", "", ""));
    private RefreshUtil refreshUtil;
    private CommonAdapter<ShopEntity> adapter;
    private List<ShopEntity> list = new ArrayList<>();
    /**
     * This is 1-based. A refresh resets it to 1, a load adds one before requesting, and a failed
     * load subtracts it back.
     */
    private int page = 1;
    private int type;
    /**
     * The index (0 to 3) of the sort tab picked last. reqeust uses it to choose the endpoint, and
     * it starts at 0, the first tab.
     */
    private int childPos;
    /**
     * Sort direction passed to most endpoints. searchResult stores 1 when the tab reports value 0,
     * and 0 for any other value.
     */
    private int sort = 1;
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discover_shop;
    }

    @Override
    protected void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.discover_back);
    }

    @Override
    protected void initData() {

        initLocation();

        // getInt returns 0 when the key is absent, which falls back to the first section. An
        // intent with no extras at all makes getExtras() null, and this line then throws.
        type = getIntent().getExtras().getInt("type");
        tvTitle.setText(strTitles[type]);

        initSortView();

        initRv();

        // The first load runs 500 ms later through refreshUtil. refreshUtil is created in initRv,
        // which has already run by the time this runnable fires.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshUtil.showRcListRefresh2();
            }
        }, 500);
    }

    /**
     * 定位管理类
     */
    private LocationManager locManager;
    /**
     * Configures the location client for high accuracy with GPS on, bd09ll coordinates, and
     * address, description and POI results. It then starts the client and requests a location.
     * onDestroy stops the client.
     */
    public void initLocation() {
        LocationClientOption mOption = new LocationClientOption();
        //设置定位模式
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置定位结果的返回坐标系
        mOption.setCoorType("bd09ll");
        mOption.setIsNeedAddress(true);
        //是否需要打开gps
        mOption.setOpenGps(true);
        //是否需要位置语义化结果
        mOption.setIsNeedLocationDescribe(true);
        //是否需要POI结果
        mOption.setIsNeedLocationPoiList(true);
        locManager = new LocationManager(mContext);
        locManager.initManager(mOption);
        locManager.start();
        locManager.requestLoaction();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // locManager stays null if initData never ran, so the null check keeps onDestroy from
        // throwing in that case.
        if (locManager != null) {
            locManager.stop();
        }
    }

    private void initSortView() {
        // Only sections 0 and 1 get a sort bar. For section 2, childPos and sort keep their
        // defaults.
        if (type != 2) {
            KeywordSortHolder keywordSortHolder = new KeywordSortHolder(mContext);
            keywordSortHolder.setSortKey(Arrays.asList("1", "", "", ""));
            keywordSortHolder.setSortValue(strTypes.get(type));
            keywordSortHolder.setData("", 0);
            keywordSortHolder.setOnSearchResult(new KeywordSortHolder.OnSearchResult() {
                @Override
                public void searchResult(int pos, String key, int value) {
                    childPos = pos;
                    // The tab's value is turned into the endpoint's sort flag: value 0 gives sort
                    // 1, and value 1 gives sort 0. The refresh then reloads the list with the new
                    // childPos and sort.
                    sort = value == 0 ? 1 : 0;
                    refreshUtil.showRcListRefresh2();
                }
            });
            flSort.addView(keywordSortHolder.getContentView());
        }
    }

    private void initRv() {
        refreshUtil = new RefreshUtil(jrv);
        // Both callbacks change page before calling reqeust, because the request reads page when
        // it is built. For example, after page 2 is shown, onLoad asks for page 3.
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;

                reqeust();
            }

            @Override
            public void onLoad() {
                page++;

                reqeust();
            }
        });
        // In this two-column grid, even positions sit in the left column. This is why the spacer
        // choice below uses the parity of position.
        jrv.setGridLayout(2);
        adapter = new CommonAdapter<ShopEntity>(mContext, R.layout.item_discover_content, list) {
            @Override
            protected void convert(ViewHolder holder, final ShopEntity shopEntity, int position) {
                holder.setText(R.id.tv_name, shopEntity.name);
                GlideUtils.loadImage(mContext, shopEntity.img, (ImageView) holder.getView(R.id.iv), R.mipmap.shop_default);

                // For example, position 3 is odd, so it shows v_right and hides v_left.
                holder.setVisible(R.id.v_left, position % 2 == 0);
                holder.setVisible(R.id.v_right, position % 2 != 0);

                TextView tvPriceOld = holder.getView(R.id.tv_price_old);
                TextView tvPrice = holder.getView(R.id.tv_price);
                String strPrice;
                strPrice = "￥" + shopEntity.originalPrice;
                // Draws a strike-through line across the whole old price, including the currency
                // sign.
                tvPriceOld.setText(new SpannableStringUtils(mContext, strPrice).setDelLine(true, 0, strPrice.length()).getSpannableString());
                strPrice = "￥" + shopEntity.price;
                // Enlarges the characters from index 1 up to the last '.', which is the
                // whole-number part after the sign. For example, "￥12.50" enlarges "12".
                tvPrice.setText(new SpannableStringUtils(mContext, strPrice)
                        .setTextSize(34, 1, strPrice.lastIndexOf(".")).getSpannableString());

                // These two apply only to the discount section (type 2), where an item shows
                // either the tag or the store row, never both. In the other sections both are
                // hidden.
                holder.setVisible(R.id.tv_zy, type == 2 && shopEntity.isZy());
                holder.setVisible(R.id.ll_head, type == 2 && !shopEntity.isZy());

                Tools.setBgCircle(holder.getView(R.id.tv_zy), 14, R.color.text_red_F5264D);

                com.cynono.fighting.utils.Tools.loadImageCircle(shopEntity.storeImg, (ImageView) holder.getView(R.id.iv_head), R.mipmap.newhead);
                holder.setText(R.id.tv_user_name, shopEntity.storeName + " " + shopEntity.getDistance());
                // Opens the detail screen for this item, passing its id as a long under "id".
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("id", shopEntity.id);
                        launch(DiscoverShopDesActivity.class, bundle);
                    }
                });
            }
        };
        jrv.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the annotated fields through the generated injector. It runs after super.onCreate
        // and needs the layout's views to be present.
        super.onCreate(savedInstanceState);
        //view注入
        ButterKnife.inject(this);
    }

    @OnClick({R.id.iv_left})
    public void onViewClicked(View view) {
        // Only iv_left reaches this method, because it is the only view the injector wires to it,
        // and a click closes the screen.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    /**
     * For type 0, positions 0 to 3 map to recommended, sales, time and price. For type 1,
     * positions 0 to 3 map to nearby, price, distance and distance, so tabs 2 and 3 give the same
     * request. Type 2 always loads discounts and ignores childPos and sort. Any other type or
     * position sends no request.
     */
    private void reqeust() {
        if (type == 0) {
            if (childPos == 0)
                requestrecommendedMerchandise();
            if (childPos == 1)
                requestmerchandiseBySales();
            if (childPos == 2)
                requestmerchandiseByTime();
            if (childPos == 3)
                requestmerchandiseByPrice();
        }
        if (type == 1) {
            if (childPos == 0)
                requestnearbyMerchandise();
            if (childPos == 1)
                requestnearbyMerchandiseByPrice();
            if (childPos == 2)
                requestnearbyMerchandiseByDistance();
            if (childPos == 3)
                requestnearbyMerchandiseByDistance();
        }
        if (type == 2)
            requestdiscountMerchandise();
    }

    /**
     * 平台直营·推荐
     */
    private void requestrecommendedMerchandise() {
        // This endpoint is always sent a fixed 1 instead of the current sort. The same is true for
        // nearbyMerchandise.
        HttpHelperUser.getInstance().recommendedMerchandise(new ProgressSubscriber<Result>(mContext, refreshUtil, new IOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {
                // Page 1 replaces the list, so a refresh discards earlier results. Later pages
                // append to what is already shown.
                if (page == 1) {
                    list.clear();
                }

                list.addAll(result.merchandises);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // Undoes the increment from onLoad so that the next load asks for the same page
                // again. For example, if loading page 3 fails, page goes back to 2. A failure on
                // page 1 leaves page at 1.
                if (page > 1) {
                    page--;
                }
            }
        }), page, pageSize, 1);
    }

    /**
     * 平台直营·销量
     */
    private void requestmerchandiseBySales() {
        HttpHelperUser.getInstance().merchandiseBySales(new ProgressSubscriber<Result>(mContext, refreshUtil, new IOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {
                if (page == 1) {
                    list.clear();
                }

                list.addAll(result.merchandises);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                if (page > 1) {
                    page--;
                }
            }
        }), page, pageSize, sort);
    }

    /**
     * 平台直营·上架时间
     */
    private void requestmerchandiseByTime() {
        HttpHelperUser.getInstance().merchandiseByTime(new ProgressSubscriber<Result>(mContext, refreshUtil, new IOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {
                if (page == 1) {
                    list.clear();
                }

                list.addAll(result.merchandises);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                if (page > 1) {
                    page--;
                }
            }
        }), page, pageSize, sort);
    }

    /**
     * 平台直营·价格
     */
    private void requestmerchandiseByPrice() {
        HttpHelperUser.getInstance().merchandiseByPrice(new ProgressSubscriber<Result>(mContext, refreshUtil, new IOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {
                if (page == 1) {
                    list.clear();
                }

                list.addAll(result.merchandises);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                if (page > 1) {
                    page--;
                }
            }
        }), page, pageSize, sort);
    }

    /**
     * 附近优品·综合排序
     */
    private void requestnearbyMerchandise() {
        HttpHelperUser.getInstance().nearbyMerchandise(new ProgressSubscriber<Result>(mContext, refreshUtil, new IOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {
                if (page == 1) {
                    list.clear();
                }

                list.addAll(result.merchandises);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                if (page > 1) {
                    page--;
                }
            }
        }), page, pageSize, 1);
    }

    /**
     * 附近优品·价格排序
     */
    private void requestnearbyMerchandiseByPrice() {
        HttpHelperUser.getInstance().nearbyMerchandiseByPrice(new ProgressSubscriber<Result>(mContext, refreshUtil, new IOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {
                if (page == 1) {
                    list.clear();
                }

                list.addAll(result.merchandises);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                if (page > 1) {
                    page--;
                }
            }
        }), page, pageSize, sort);
    }

    /**
     * 附近优品·距离
     */
    private void requestnearbyMerchandiseByDistance() {
        HttpHelperUser.getInstance().nearbyMerchandiseByDistance(new ProgressSubscriber<Result>(mContext, refreshUtil, new IOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {
                if (page == 1) {
                    list.clear();
                }

                list.addAll(result.merchandises);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                if (page > 1) {
                    page--;
                }
            }
        }), page, pageSize, sort);
    }

    /**
     * 限时钜惠
     */
    private void requestdiscountMerchandise() {
        // This endpoint takes no sort argument, only the page and the page size.
        HttpHelperUser.getInstance().discountMerchandise(new ProgressSubscriber<Result>(mContext, refreshUtil, new IOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {
                if (page == 1) {
                    list.clear();
                }

                list.addAll(result.merchandises);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                if (page > 1) {
                    page--;
                }
            }
        }), page, pageSize);
    }

}
