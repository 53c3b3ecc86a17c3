/*
 * Drives the home tab: a banner, four rotating quick entries, a menu grid the server can extend, a
 * recommendation grid and a paged grid of nearby stations. A batch of POST requests is sent at
 * start-up, and every reply comes back through onSuccess or onFailure, where it is told apart by
 * request id. Location fixes arrive in sendLocation, are saved to preferences and trigger a fresh
 * first page of stations. Pull-down restarts paging and pull-up fetches the next page. Entry
 * clicks either open activities or switch MainActivity to tab 1 and configure MenuNearFragment
 * through its static instance, while the about reply chains into a version request and an update
 * dialog.
 */
package com.cynono.fighting.fragment;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.AcNewActivity;
import com.cynono.fighting.activity.HomeDonateActivity;
import com.cynono.fighting.activity.HomeIntegralShoppingActivity;
import com.cynono.fighting.activity.HomeMsgActivity;
import com.cynono.fighting.activity.HomeQueryActivity;
import com.cynono.fighting.activity.HomeSearchActivity;
import com.cynono.fighting.activity.HomeShopActivity;
import com.cynono.fighting.activity.MainActivity;
import com.cynono.fighting.activity.MineLotteryActivity;
import com.cynono.fighting.activity.MineOrderActivity;
import com.cynono.fighting.activity.NearOrderDetailActivity;
import com.cynono.fighting.activity.NearStoreActivity;
import com.cynono.fighting.activity.WebActivity;
import com.cynono.fighting.adapter.home.Home2Adapter;
import com.cynono.fighting.adapter.home.HomeAdapter;
import com.cynono.fighting.adapter.home.HomeDisplayAdapter;
import com.cynono.fighting.banner.GlideImageLoader;
import com.cynono.fighting.domain.GeTuiRecord;
import com.cynono.fighting.domain.IndexRecommend;
import com.cynono.fighting.domain.Order;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.Store;
import com.cynono.fighting.domain.dao.GeTuiRecordDao;
import com.cynono.fighting.location.LocationManager;
import com.cynono.fighting.location.MyLocationListener;
import com.cynono.fighting.utils.Tools;
import com.cynono.fighting.utils.UpdateService;
import com.cynono.fighting.view.DragView2;
import com.cynono.fighting.zxing2.CaptureActivity;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.pulltorefresh.internal.Utils;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshScrollView;
import com.cynono.gclibrary.utils.AppUtils;
import com.cynono.gclibrary.utils.NetUtils;
import com.cynono.gclibrary.utils.PermissionUtils;
import com.cynono.gclibrary.utils.RxBus;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.utils.T;
import com.cynono.gclibrary.view.CustomProgressDialog;
import com.cynono.gclibrary.view.MyGridView;
import com.cynono.gclibrary.view.MyListView;
import com.cynono.gclibrary.view.TwoCircleLinearLayout;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Implements six callback interfaces, so clicks, grid items, location fixes, pull gestures and
 * banner taps are all handled by this one object.
 */
public class MenuHomeFragment extends BaseFragment implements OnClickListener, AdapterView
        .OnItemClickListener,
        HomeDisplayAdapter.OnItemClickListener, MyLocationListener.ILocation,
        PullToRefreshBase.OnRefreshListener2,
        OnBannerListener {

    private DragView2 vCall;
    private View vUnread;
    private TextView tvSearch;
    /**
     * Static handle to the most recently initialised instance, assigned in initData.
     */
    public static MenuHomeFragment menuHomeFragment;
    public static int[] images = {R.mipmap.good, R.mipmap.news, R.mipmap.sales, R.mipmap.lowest_price};
    public static String[] titles = {"官方推荐", "新闻资讯", "特价商品", "团购优惠"};
    public static String[] contents = {"官方推荐引领时尚", "查看最新行业动态", "更省钱更实惠", "组团购买有更多惊喜"};
    private ImageView ivRepy;
    private CustomProgressDialog pd;
    private PercentLinearLayout llSearch;
    private ImageView ivClean;
    private TwoCircleLinearLayout llFight;
    private ImageView ivHomeBg;
    private ImageView ivChange;
    /**
     * Small icons for slots 1 to 3 of the rotating entries. Slot 0 uses ivHomeBg instead, which is
     * why initFight writes ivFights[i - 1].
     */
    private ImageView[] ivFights = new ImageView[3];
    private PercentLinearLayout llAir;
    private PercentLinearLayout llCharge;
    private PercentLinearLayout llDonate;
    private MyListView lv;
    private LinearLayout ll_root;
    private Dialog dialog;
    private MyGridView gv;
    private HomeAdapter homeAdapter;
    private Home2Adapter home2Adapter;
    private PullToRefreshScrollView sv;
    private Dialog dNew;
    /**
     * Labels for the four entry kinds, indexed 0 to 3 like imageBigs and imageSmalls. Index 3 is
     * the donate kind, which the click handlers treat specially.
     */
    private String[] strFights = {"立即加油", "立即加气", "立即充电", "我爱捐"};
    private int[] imageBigs = {R.mipmap.home_bg_big, R.mipmap.fight_big, R.mipmap.charge_big,
            R.mipmap
                    .home_donate_big};
    private int[] imageSmalls = {R.mipmap.home_bg, R.mipmap.fight, R.mipmap.charge, R.mipmap
            .home_donate};
    /**
     * The kind shown in each of the four slots, rebuilt by initFight as a rotation that starts at
     * indexFight.
     */
    private int[] changes = new int[4];
    private RecyclerView xRvTest;
    private GridLayoutManager mGridLayoutManager;
    private HomeDisplayAdapter homeDisplayAdapter;
    private String[] displayNames;
    private int[] displayImages;
    private List<String> urlImages;
    private List<String> urlNames;
    //跳转对应Url
    private List<String> urlLink;
    /**
     * The kind shown in the large first slot, 0 to 3, read from and saved to preferences.
     */
    private int indexFight = 0;
    private List<IndexRecommend> indexRecommends = new ArrayList<>();
    private Result updateResult;
    private String serverTel;
    /**
     * Page sent with each store request. Pull-up increments it, a failed load-more decrements it,
     * and a successful reply overwrites it with the server's page info.
     */
    private int pageNum = 1;
    private ArrayList<Store> storesRecommends = new ArrayList<>();
    private TextView mTvDTitle;
    private Dialog dialog_pay;
    @InjectView(R.id.pll_scan)
    PercentLinearLayout mPllScan;
    @InjectView(R.id.pll_fight)
    PercentLinearLayout mPllFight;
    @InjectView(R.id.pll_gas)
    PercentLinearLayout mPllGas;
    @InjectView(R.id.pll_charge)
    PercentLinearLayout mPllCharge;
    @InjectView(R.id.iv_donate_love)
    ImageView mIvDonateLove;
    @InjectView(R.id.gv_recommend_station)
    MyGridView mGvRecommendStation;
    /**
     * Paging token sent with each store request. It is set in initData and replaced by the
     * server's value on each successful page.
     */
    private Long timestamp;
    private CommonAdapter<Store> mGvRecommendStationAdapter;
    /**
     * Fallback coordinates for the station request, used until a stored or fresh location replaces
     * them.
     */
    private double latitude = 30.557769;
    private double longitude = 104.074477;
    private SharePreference mSharePreference;
    /**
     * Sent unchanged with the version request.
     */
    private int type = 0;
    /**
     * Becomes true only after the switch reply reports 1 and the grid grows to eight fixed
     * entries. It gates grid positions 6 and 7.
     */
    private boolean isCanClick;
    private TextView[] tvFights = new TextView[4];
    private long mCurrentTime = System.currentTimeMillis();
    /**
     * Lets the first location fix bypass the ten-minute throttle in sendLocation.
     */
    private Boolean isFirstLocation = true;
    /**
     * Makes the first ToNear call skip refreshData on the near fragment.
     */
    private Boolean firstEnter = true;
    /**
     * Time of the last fix that reached onLocationTask. It starts at construction time, but the
     * first fix ignores it.
     */
    private long mloctionTimeMillis = System.currentTimeMillis();
    private Banner banner;
    private FrameLayout flBanner;
    /**
     * Two banner pages. OnBannerClick relies on this order: position 0 opens the external app
     * shortcut and position 1 opens the lottery page.
     */
    private List<Integer> bannerImages = Arrays.asList(R.mipmap.home_banner_donate,R.mipmap.home_lottery_bg);
    private List<String> bannerTitles = new ArrayList<>();
    private Subscription mRxSubscription;
    /**
     * True while a pull-up page request is outstanding, so onFailure knows whether to undo the
     * pageNum increment.
     */
    private boolean isLoadingMore;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        // Binds the views that injection does not cover and makes this fragment their single click
        // listener. onClick then dispatches on view id.
        vCall = (DragView2) view.findViewById(R.id.v_call);
        llSearch = (PercentLinearLayout) view.findViewById(R.id.ll_search);
        tvSearch = (TextView) view.findViewById(R.id.tv_search);
        vUnread = view.findViewById(R.id.v_unread);
        ivRepy = (ImageView) view.findViewById(R.id.iv_repy);
        ivClean = (ImageView) view.findViewById(R.id.iv_clean);
        llFight = (TwoCircleLinearLayout) view.findViewById(R.id.ll_fight);
        ivHomeBg = (ImageView) view.findViewById(R.id.iv_home_bg);
        ivChange = (ImageView) view.findViewById(R.id.iv_change);
        llAir = (PercentLinearLayout) view.findViewById(R.id.ll_air);
        llCharge = (PercentLinearLayout) view.findViewById(R.id.ll_charge);
        llDonate = (PercentLinearLayout) view.findViewById(R.id.ll_donate);
        lv = (MyListView) view.findViewById(R.id.lv_home);
        gv = (MyGridView) view.findViewById(R.id.gv);
        sv = (PullToRefreshScrollView) view.findViewById(R.id.sv);
        // One label per slot; slot 3's label sits in the donate block.
        tvFights[0] = (TextView) view.findViewById(R.id.tv_fight);
        tvFights[1] = (TextView) view.findViewById(R.id.tv_fight2);
        tvFights[2] = (TextView) view.findViewById(R.id.tv_fight3);
        tvFights[3] = (TextView) view.findViewById(R.id.tv_donate);
        ivFights[0] = (ImageView) view.findViewById(R.id.iv_fight);
        ivFights[1] = (ImageView) view.findViewById(R.id.iv_fight2);
        ivFights[2] = (ImageView) view.findViewById(R.id.iv_donate);
        //初始化代码 首页gallery
        xRvTest = (RecyclerView) (view.findViewById(R.id.xRv_test));
        // Keeps the nested list from taking focus, so the scroll view is not jumped to it.
        lv.setFocusable(false);
        llSearch.setOnClickListener(this);
        ivRepy.setOnClickListener(this);
        ivClean.setOnClickListener(this);
        ivHomeBg.setOnClickListener(this);
        ivChange.setOnClickListener(this);
        llAir.setOnClickListener(this);
        llCharge.setOnClickListener(this);
        llFight.setOnClickListener(this);
        llDonate.setOnClickListener(this);
        vCall.setOnClickListener(this);
        initBanner();
    }

    @Override
    protected void initData() {
        // Everything below relies on the views from initView. initFight writes into tvFights and
        // ivFights, and the adapters are attached to lists that later replies fill.
        menuHomeFragment = this;
        pd = Tools.initCPD(getActivity());
        initFight();
        sv.setMode(PullToRefreshBase.Mode.BOTH);
        Utils.initIndicator(sv);
        sv.setOnRefreshListener(this);
        homeAdapter = new HomeAdapter(getActivity());
        lv.setAdapter(homeAdapter);
        lv.setFocusable(false);
        home2Adapter = new Home2Adapter(getActivity(), indexRecommends);
        gv.setAdapter(home2Adapter);
        gv.setFocusable(false);
        // The station adapter has to exist before any store reply arrives, because onSuccess
        // notifies it.
        initRecommendStation();
        requestindexRecommend();
        unRead();
        refreshRxBus();
        requestsetUserClientId();
        // dNew is built here because checkVersion, reached from the about reply, shows it.
        initNew();
        // Starts the update chain: the about reply stores updateResult and requests the version,
        // and the version reply calls checkVersion.
        requestabout();
        requestgetHomeMenus();
        requestmanagerMessage();
        requestswitchs();
        requestactivitySwitch();
        // Creates urlLink, urlImages and urlNames, which the home-menu branch of onSuccess appends
        // to.
        initGridMenu();
        scrollToTop();
        timestamp = System.currentTimeMillis();
        // Registers this fragment for fixes before the location client is started, so fixes reach
        // sendLocation.
        MyLocationListener.getInstance().setILocation(this);
        if (PermissionUtils.isHasLocationPermission(getActivity())) {
            initLocation();
        }
        mSharePreference = SharePreference.getInstance(getActivity());
        // A stored latitude of exactly 0.0 is taken to mean nothing was saved, so the default
        // coordinates stay.
        if (mSharePreference.getLat() != 0.0) {
            latitude = mSharePreference.getLat();
            longitude = mSharePreference.getLog();
        }
        // Without location permission no fix will come, so stations are requested at once with the
        // stored or default coordinates. With permission, the first fix sends the request through
        // onLocationTask, which writes through mSharePreference, assigned just above.
        if (!PermissionUtils.isHasLocationPermission(getActivity())) {
            requestgetRecommendStore(latitude, longitude);
        }
    }

    private void initBanner() {
        banner = (Banner) view.findViewById(R.id.banner);
        flBanner = (FrameLayout) view.findViewById(R.id.fl_banner);
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(bannerImages);
        banner.setBannerAnimation(Transformer.Accordion);
        banner.setBannerTitles(bannerTitles);
        banner.isAutoPlay(true);
        // Pages advance every 2500 ms; onStart and onStop start and stop the auto play.
        banner.setDelayTime(2500);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.start();
        banner.setOnBannerListener(this);

    }


    public void initDialog() {
        // Built only when the activity switch reports status 1 and the lottery flag is unset. A
        // tap anywhere on the root opens the lottery page, closes the dialog and sets the flag, so
        // the dialog is not offered again.
        View v = View.inflate(getActivity(), R.layout.dialog_home_lottery, null);
        ll_root = (LinearLayout) v.findViewById(R.id.ll_root);
        ll_root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //抽出奖券
                Tools.invoke(getActivity(), MineLotteryActivity.class, null, false);
                Tools.dimssDialog(dialog);
                SharePreference.getInstance(getActivity()).setHasLottery(true);
            }
        });
        dialog = Tools.dialog(getActivity(), v);
    }

    private void initRecommendStation() {
        mGvRecommendStationAdapter = new CommonAdapter<Store>(getActivity(), R.layout
                .item_home_recommend_station, storesRecommends) {
            @Override
            protected void convert(ViewHolder viewHolder, Store item, int position) {
                // A flag equal to 1 shows its badge and any other value hides it; a missing
                // picture falls back to the default shop image.
                viewHolder.setText(R.id.tv_name, item.name)
                        .setText(R.id.tv_distance, item.distance)
                        .setVisible(R.id.iv_yahui, item.hasYahui == 1)
                        .setVisible(R.id.iv_partner, item.hasPartner == 1)
                        .setVisible(R.id.iv_fitment, item.hasFitment == 1);
                Tools.loadImage(item.indexImage, (ImageView) viewHolder.getView(R.id.iv_pic),
                        R.mipmap.shop_default);
            }
        };
        mGvRecommendStation.setAdapter(mGvRecommendStationAdapter);
        mGvRecommendStation.setFocusable(false);
        // Item clicks go to onItemClick(AdapterView...), which looks up storesRecommends by
        // position, so the rows must follow that list's order.
        mGvRecommendStation.setOnItemClickListener(this);
    }

    public void scrollToTop() {
        // sv is null until initView has run, and the guard lets callers ask for a scroll at any
        // time.
        if (sv != null) {
            ScrollView refreshableView = sv.getRefreshableView();
            refreshableView.smoothScrollTo(0, 0);
        }
    }

    private void initGridMenu() {
        //接口返回数据
        urlImages = new ArrayList<>();
        urlNames = new ArrayList<>();
        urlLink = new ArrayList<>();
        displayNames = new String[]{"优惠促销", "团购", "直营超市", "订单", "违章查询", "积分商城"};
        displayImages = new int[]{R.mipmap.home_lowest_price, R.mipmap.home_groud, R.mipmap
                .home_shop, R.mipmap.home_order,
                R.mipmap.home_car, R.mipmap.integral_shopping};
        homeDisplayAdapter = new HomeDisplayAdapter(displayImages, displayNames, urlImages,
                urlNames);
        //第一个参数上下文，第二个参数为列数
        mGridLayoutManager = new GridLayoutManager(getActivity(), 5);
        //使用固定大小
        xRvTest.setHasFixedSize(true);
        // Nested scrolling is turned off so that the grid does not scroll apart from the outer
        // pull-to-refresh scroll view.
        xRvTest.setNestedScrollingEnabled(false);
        xRvTest.setLayoutManager(mGridLayoutManager);
        xRvTest.setAdapter(homeDisplayAdapter);
        homeDisplayAdapter.setOnItemClickListener(this);
    }

    public void initLocation() {
        // Shows the progress dialog, then starts the location client with high accuracy, bd09ll
        // coordinates, and address, description and POI data. Fixes come back through
        // sendLocation.
        Tools.showDialog(pd);
        LocationClientOption clientOption = new LocationClientOption();
        //设置定位模式
        clientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        clientOption.setCoorType("bd09ll");
        clientOption.setIsNeedAddress(true);
        //设置定位间隔
        clientOption.setScanSpan(1200000);
        clientOption.setOpenGps(true);
        clientOption.setLocationNotify(true);
        clientOption.setIsNeedLocationDescribe(true);
        clientOption.setIsNeedLocationPoiList(true);
        LocationManager locManager = new LocationManager(getContext());
        locManager.initManager(clientOption);
        locManager.start();
        locManager.requestLoaction();
    }

    private void requestgetHomeMenus() {
        // Each request method posts with this fragment as the callback, so replies land in
        // onSuccess or onFailure and are matched by RequestUrl id.
        mHttp.post(RequestUrl.requestgetHomeMenus(getActivity()), this);
    }

    private void requestgetRecommendStore(double latitude, double longitude) {
        mHttp.post(RequestUrl.requestgetRecommendStore(getActivity(), latitude, longitude,
                pageNum, timestamp), this);
    }

    private void requestswitchs() {
        mHttp.post(RequestUrl.requestswitchss(getActivity()), this);
    }

    private void requestactivitySwitch() {
        mHttp.post(RequestUrl.requestactivitySwitch(getActivity()), this);
    }

    private void requestabout() {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestabout(getActivity()), this);
    }

    private void initFight() {
        // With indexFight 2, changes becomes [2, 3, 0, 1], since 4 wraps to 0 and 5 wraps to 1.
        // The labels are strFights 2, 3, 0 and 1, the icons are imageSmalls 3, 0 and 1, and the
        // big image is imageBigs[2]. The single wrap by 4 assumes the stored value is 0 to 3.
        indexFight = SharePreference.getInstance(getActivity()).getFightType();
        for (int i = 0; i < changes.length; i++) {
            changes[i] = indexFight + i;
            if (changes[i] > 3) {
                changes[i] = changes[i] - 4;
            }
            String s = strFights[changes[i]];
            tvFights[i].setText(s);
            if (i > 0) {
                ivFights[i - 1].setImageResource(imageSmalls[changes[i]]);
            }
        }
        ivHomeBg.setImageResource(imageBigs[indexFight]);
    }

    // 循环切换首页展示的类型并保存
    private void setFightChange() {
        // Cycles 0, 1, 2, 3 and back to 0, saves the value so the order survives restarts, and
        // then redraws every slot.
        indexFight++;
        if (indexFight > 3) {
            indexFight = 0;
        }
        SharePreference.getInstance(getActivity()).setFightType(indexFight);
        initFight();
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_search:
                Tools.invoke(getActivity(), HomeSearchActivity.class, null, false);
                break;
            case R.id.iv_repy://首页消息列表
                // Only the newest record, the last one from findAll, is marked read. It is then
                // broadcast, so refreshRxBus calls unRead and the dot is recomputed.
                List<GeTuiRecord> geTuiRecords = GeTuiRecordDao.getInstance(getActivity()).findAll();
                if (!Tools.isListEmpty(geTuiRecords)) {
                    GeTuiRecord geTuiRecord = geTuiRecords.get(geTuiRecords.size() - 1);
                    geTuiRecord.isUnread = false;
                    GeTuiRecordDao.getInstance(getActivity()).saveOrUpdate(geTuiRecord);
                    RxBus.getInstance().send(geTuiRecord);
                }
                Tools.invoke(getActivity(), HomeMsgActivity.class, null, false);
                break;
            case R.id.iv_home_bg:
                // Slot 0 holds the donate kind only when indexFight is 3. Otherwise the tap
                // switches MainActivity to tab 1 and passes slot 0 plus one to setFightPosition.
                if (indexFight == 3) {
                    Tools.invoke(getActivity(), HomeDonateActivity.class, null, false);
                } else {
                    MainActivity.mainActivity.currentTabIndex = 1;
                    MainActivity.mainActivity.setBtState();
                    setFightPosition(1);
                }
                break;
            case R.id.iv_clean://扫一扫
                bundle.putInt("type", 0);
                Tools.invoke(getActivity(), CaptureActivity.class, bundle, false);
                break;
            case R.id.ll_fight:
                if (indexFight == 3) {
                    Tools.invoke(getActivity(), HomeDonateActivity.class, null, false);

                } else {
                    MainActivity.mainActivity.currentTabIndex = 1;
                    MainActivity.mainActivity.setBtState();
                    setFightPosition(1);
                }
                break;
            case R.id.iv_change:
                setFightChange();
                break;
            case R.id.ll_air:
                // Slot n shows the donate kind when indexFight + n is 3 modulo 4, so this check
                // uses 2, ll_charge uses 1 and ll_donate uses 0. The other cases pass n + 1, so
                // the near page gets the shown kind plus one. For example, indexFight 1 on this
                // slot shows kind 2 and ends as type 3.
                if (indexFight == 2) {
                    Tools.invoke(getActivity(), HomeDonateActivity.class, null, false);
                } else {
                    MainActivity.mainActivity.currentTabIndex = 1;
                    MainActivity.mainActivity.setBtState();
                    setFightPosition(2);
                }
                break;
            case R.id.ll_charge:
                if (indexFight == 1) {
                    Tools.invoke(getActivity(), HomeDonateActivity.class, null, false);
                } else {
                    MainActivity.mainActivity.currentTabIndex = 1;
                    MainActivity.mainActivity.setBtState();
                    setFightPosition(3);
                }
                break;
            case R.id.ll_donate:
                if (indexFight == 0) {
                    Tools.invoke(getActivity(), HomeDonateActivity.class, null, false);
                } else {
                    MainActivity.mainActivity.currentTabIndex = 1;
                    MainActivity.mainActivity.setBtState();
                    setFightPosition(4);
                }
                break;
            case R.id.v_call:
                call();
                break;
        }
    }


    @Override
    public void onItemClick(View itemView, int position) {
        Bundle bundle = new Bundle();
        //跳转更多界面中图片
        for (int i = 0; i < urlImages.size(); i++) {
            if (position == (displayNames.length) + i) {
                bundle.putString("url", urlLink.get(i));
                bundle.putString("title", urlNames.get(i));
                bundle.putString("strLeft", "");
                Tools.invoke(getActivity(), WebActivity.class, bundle, false);
            }
        }
        //首页适配器
        switch (position) {
            case 0:
                bundle.putInt("type", 1);
                Tools.invoke(getActivity(), AcNewActivity.class, bundle, false);
                break;
            case 1:
                bundle.putInt("type", 2);
                Tools.invoke(getActivity(), AcNewActivity.class, bundle, false);
                break;
            case 2:
                Tools.invoke(getActivity(), HomeShopActivity.class, null, false);
                break;
            case 3:
                Tools.invoke(getActivity(), MineOrderActivity.class, null, false);
                break;
            case 4:
                Tools.invoke(getActivity(), HomeQueryActivity.class, null, false);
                break;
            case 5:
                Tools.invoke(getActivity(), HomeIntegralShoppingActivity.class, null, false);
                break;
            case 6:
                // Positions 6 and 7 act only after the switch reply has set isCanClick, which
                // means the grid has eight fixed entries.
                if (isCanClick) {
                    //行业新闻
                    bundle.putInt("type", 0);
                    Tools.invoke(getActivity(), AcNewActivity.class, bundle, false);
                }
                break;
            case 7:
                //保险
                if (isCanClick) {
                    requestgetStoreCloudAnnouncerAccount();
                }
                break;
        }
    }

    private void call() {
        // A tap that ends a drag of the floating button is ignored. The number comes from the
        // manager message reply, so a tap before that reply shows the empty-number toast.
        if (!vCall.isMove()) {
            if (!TextUtils.isEmpty(serverTel)) {
                Tools.callPhone(getActivity(), serverTel);
            } else {
                Tools.isStrEmptyShow(getActivity(), "电话不能为空！");
            }
        }
    }

    /**
     * @param position 入口序号，取值1,2,3,4，与indexFight相加（超过4则减4）得到附近页的导航类型
     */
    public void setFightPosition(int position) {
        // With indexFight 2 and position 3 the sum is 5, which wraps to 1. Sums from 1 to 8 all
        // land in 1 to 4.
        int type = indexFight + position;
        if (type > 4) {
            type -= 4;
        }
        int temp = type;
        // ToNear works through MenuNearFragment's static instance. If that throws, for example
        // before the instance is set, the same call is retried once after one second on this
        // thread's handler.
        try {
            ToNear(temp);
        } catch (Exception e) {
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            ToNear(temp);
                        }
                    }, 1000
            );
        }
    }

    /**
     * 导航跳轉
     */
    private void ToNear(int temp) {
        // Type 1 maps to energyType 0, and the other types pass through. Sort, id and filter flags
        // are reset before the near fragment re-reads its location.
        if (temp == 1) {
            MenuNearFragment.menuNearFragment.energyType = 0;
        } else {
            MenuNearFragment.menuNearFragment.energyType = temp;
        }
        MenuNearFragment.menuNearFragment.indexSort = 0;
        MenuNearFragment.menuNearFragment.energyId = 0L;
        MenuNearFragment.menuNearFragment.index = temp;
        MenuNearFragment.menuNearFragment.isType = true;
        MenuNearFragment.menuNearFragment.setTypePosition(1);
        MenuNearFragment.menuNearFragment.initLocation();
        MenuNearFragment.menuNearFragment.indexType = temp;
        // The first navigation skips refreshData, and every later one forces it.
        if (firstEnter) {
            firstEnter = false;
        } else {
            MenuNearFragment.menuNearFragment.refreshData();
        }
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        // The refresh header and progress dialog are closed before the null check, so neither
        // stays open after an empty reply.
        sv.onRefreshComplete();
        if (requestId == RequestUrl.getRecommendStore) {
            // Cleared for every store reply, so a page that arrived counts as finished even if its
            // result code is rejected below.
            isLoadingMore = false;
        }
        Tools.dimssDialog(pd);
        if (response == null) {
            return;
        }
        Result result = (Result) response;
        // Each branch needs its own request id and Code.setCode returning true for the result.
        if (requestId == RequestUrl.indexRecommend && Code.setCode(getActivity(), result)) {
            indexRecommends.clear();
            // The list is replaced rather than appended, so repeated pull-downs do not duplicate
            // recommendations.
            indexRecommends.addAll(result.indexRecommends);
            home2Adapter.notifyDataSetChanged();
        }
        if (requestId == RequestUrl.storeDetail && Code.setCode(getActivity(), result)) {
            Bundle bundle = new Bundle();
            //首页跳转到店铺
            bundle.putSerializable("store", result.store);
            Tools.invoke(getActivity(), NearStoreActivity.class, bundle, false);
        }
        if (requestId == RequestUrl.setUserClientId && 100 == result.code) {
        }
        if (requestId == RequestUrl.managerMessage && Code.setCode(getActivity(), result)) {
            serverTel = result.serverTel;
        }
        if (requestId == RequestUrl.getBaoxianBaseUrl && Code.setCode(getActivity(), result)) {
            //保险
            Bundle bundle = new Bundle();
            bundle.putString("url", result.baoxianBaseUrl);
            bundle.putString("strLeft", "保险详情");
            bundle.putString("title", "");
            Tools.invoke(getActivity(), WebActivity.class, bundle, false);
        }
        if (requestId == RequestUrl.about && Code.setCode(getActivity(), result)) {
            //about总界面
            SharePreference.getInstance(getActivity()).setDownAppUrl(result.versionChain);
            // Kept so that checkVersion and the download button can read it; the about reply leads
            // straight to the version request.
            updateResult = result;
            requestgetVersion();
        }
        if (requestId == RequestUrl.getNewsAmusementUrl && Code.setCode(getActivity(), result)) {
            //获取行业数据的返回数据
            Bundle bundle = new Bundle();
            bundle.putString("url", result.NewsAmusementUrl);
            bundle.putString("title", "新闻详情");
            bundle.putString("strLeft", "");
            Tools.invoke(getActivity(), WebActivity.class, bundle, false);
        }
        if (requestId == RequestUrl.getHomeMenus && Code.setCode(getActivity(), result)) {
            // Entries are appended to the lists from initGridMenu, and the adapter is notified
            // after each one.
            int size = result.menus.size();
            for (int i = 0; i < size; i++) {
                urlLink.add(result.menus.get(i).url);
                urlImages.add(result.menus.get(i).icon);
                urlNames.add(result.menus.get(i).name);
                homeDisplayAdapter.notifyDataSetChanged();
            }
        }
        if (requestId == RequestUrl.switchss && Code.setCode(getActivity(), result)) {
            // A value of 1 builds an eight-entry grid with a new adapter and layout manager that
            // gets the same URL lists, so server entries already received stay. Any other value
            // keeps the six-entry grid and disables positions 6 and 7.
            if (result.switchss == 1) {
                displayNames = new String[]{"优惠促销", "团购", "直营超市", "订单", "违章查询", "积分商城", "行业新闻",
                        "保险"};
                displayImages = new int[]{R.mipmap.home_lowest_price, R.mipmap.home_groud, R.mipmap
                        .home_shop, R.mipmap.home_order,
                        R.mipmap.home_car, R.mipmap.integral_shopping, R.mipmap.home_new, R
                        .mipmap.home_safe};
                //用于适配RecyclerView自定义适配器（强制刷新）
                homeDisplayAdapter = new HomeDisplayAdapter(displayImages, displayNames, urlImages,
                        urlNames);
                //第一个参数上下文第二个参数为列数
                mGridLayoutManager = new GridLayoutManager(getActivity(), 5);
                xRvTest.setLayoutManager(mGridLayoutManager);
                xRvTest.setAdapter(homeDisplayAdapter);
                isCanClick = true;
                homeDisplayAdapter.setOnItemClickListener(this);
            } else {
                isCanClick = false;
            }
        }
        if (requestId == RequestUrl.activitySwitch && Code.setCode(getActivity(), result)) {
            // 活动开启时显示抽奖弹窗和横幅
            if (result.status == 1) {
                // The lottery dialog appears only while the stored flag is false. Once status is
                // 1, the banner frame is shown either way.
                if (!SharePreference.getInstance(getActivity()).getHasLottery()) {
                    initDialog();
                    Tools.showDialog(dialog);
                }
                flBanner.setVisibility(View.VISIBLE);
            }
        }
        if (requestId == RequestUrl.getRecommendStore && Code.setCode(getActivity(), result)) {
            // Server paging info replaces the local page number and timestamp when present. Stores
            // are appended, since a pull-down or a new fix clears the list before it requests.
            if (!Tools.isObjectEmpty(result.pageMes)) {
                timestamp = result.pageMes.timestamp;
                pageNum = result.pageMes.pageNum;
            }
            storesRecommends.addAll(result.stores);
            mGvRecommendStationAdapter.notifyDataSetChanged();

        }
        if (requestId == RequestUrl.getVersion && Code.setCode(getActivity(), result)) {
            if (result.edition != null) {
                // The update text goes into mTvDTitle, the title view set by whichever of initNew
                // and showDialog ran last.
                String updateContent = result.edition.content;
                updateResult = result;
                if (!Tools.isStrEmpty(updateContent)) {
                    mTvDTitle.setText(updateContent);
                }
            }
            // Also runs when edition is null; checkVersion then returns early.
            checkVersion();
        }
        if (requestId == RequestUrl.queryPrePay && Code.setCode(getActivity(), result)) {
            //若返回码为100则跳转
            if (result.code == Code.SUCCESS) {
                Log.d("ddd", result.toString());
                // With no pending order the scanner opens directly with type 0. Otherwise only the
                // first order is offered for payment.
                if (result.orders == null || result.orders.size() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    Tools.invoke(getActivity(), CaptureActivity.class, bundle, false);
                } else {
                    Order order = result.orders.get(0);
                    showDialog(order);
                    Tools.showDialog(dialog_pay);
                }
            }
        }
    }

    public void showDialog(final Order order) {
        // Builds the pay dialog from the update-dialog layout with new labels. Its width is 7/10
        // of the screen, for example 756 px on a 1080 px screen. The pay button closes it and
        // opens the order detail with the order.
        View view = View.inflate(getActivity(), R.layout.dialog_version_update, null);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);
        mTvDTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvDTitle.setText("您有一笔金额为" + order.totlePrice + "的未支付订单，请前往支付");
        mTvDTitle.setTextColor(getResources().getColor(R.color.text_gray_mid));
        tvOk.setText("去支付");
        tvCanncel.setText("取消");
        tvOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("order", order);
                Tools.dimssDialog(dialog_pay);
                Tools.invoke(getActivity(), NearOrderDetailActivity.class, bundle, false);
            }
        });
        tvCanncel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialog_pay);
            }
        });
        dialog_pay = Tools.dialog(getActivity(), view, R.style.dialogWindowAnim2, ScrUtils
                .getScreenWidth(getActivity()) * 7 / 10, Gravity.CENTER, Boolean.valueOf(true));
    }


    @Override
    public void onFailure(int requestId, Throwable error) {
        // A failed load-more undoes the increment from onPullUpToRefresh, so the next pull-up asks
        // for the same page again. A failed first page leaves pageNum unchanged.
        Tools.dimssDialog(pd);
        sv.onRefreshComplete();
        if (requestId == RequestUrl.getRecommendStore && isLoadingMore) {
            isLoadingMore = false;
            pageNum--;
        }
    }

    public void requestindexRecommend() {
        mHttp.post(RequestUrl.requestindexRecommend(getActivity()), this);
    }

    public void requeststoreDetail(Long storeId) {
        // The store detail reply opens NearStoreActivity with result.store.
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requeststoreDetail(getActivity(), storeId), this);
    }

    private void requestgetVersion() {
        mHttp.post(RequestUrl.requestgetVersion(getActivity(), type), this);
    }

    private void requestsetUserClientId() {
        mHttp.post(RequestUrl.requestsetUserClientId(getActivity(), SharePreference.getInstance
                (getActivity()).getClientId()), this);
    }

    //查询是否有未支付订单
    private void queryPrePay() {
        // Sends the stored token; the reply decides in onSuccess between the scanner and the pay
        // dialog.
        mHttp.post(RequestUrl.queryPrePay(getActivity(), SharePreference.getInstance(getActivity())
                .getToken()), this);
    }

    private void unRead() {
        // Hides the dot first, then shows it only if the newest record is still unread; older
        // unread records are not checked.
        vUnread.setVisibility(View.GONE);
        List<GeTuiRecord> geTuiRecords = GeTuiRecordDao.getInstance(getActivity()).findAll();
        if (!Tools.isListEmpty(geTuiRecords)) {
            GeTuiRecord geTuiRecord = geTuiRecords.get(geTuiRecords.size() - 1);
            if (geTuiRecord.isUnread) {
                vUnread.setVisibility(View.VISIBLE);
            }
        }
    }

    private void requestmanagerMessage() {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestmanagerMessage(getActivity()), this);
    }

    private void requestgetStoreCloudAnnouncerAccount() {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestgetStoreCloudAnnouncerAccount(getActivity()), this);
    }

    //获取行业新闻返回页面
    private void requestgetNewsAmusementUrl() {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestgetNewsAmusementUrl(getActivity()), this);
    }

    private void refreshRxBus() {
        // Receives on the main thread and recomputes the dot for every GeTuiRecord posted,
        // including the one that onClick sends. The subscription is released in onDestroyView.
        mRxSubscription = RxBus.getInstance().busNextMainThread().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof GeTuiRecord) {
                    unRead();
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The analytics page start here is paired with the page end in onPause.
        MobclickAgent.onPageStart("MenuHomeFragment");
        xRvTest.setFocusable(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MenuHomeFragment");
    }

    /**
     * 检测版本号
     */
    private void checkVersion() {
        // A detached fragment has no activity to show dialogs or start services from, so the check
        // stops there.
        if (!isAdded()) {
            return;
        }
        if (updateResult.edition == null || updateResult.edition.num == null) {
            return;
        }
        // Both version strings are compared part by part. For example "1.10" counts as higher
        // than "1.9".
        if (compareVersion(updateResult.edition.num, AppUtils
                .getVersionName(getActivity())) > 0) {
            // On a newer version the dialog is shown. On Wi-Fi, the update service also starts
            // after two seconds without waiting for the user, and any exception while starting it
            // is swallowed.
            Tools.showDialog(dNew);
            if (NetUtils.isWifi(getActivity())) {
                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Intent updateIntent = new Intent(getActivity(),
                                            UpdateService.class);
                                    updateIntent.putExtra("titleId", R.string.app_name);
                                    getActivity().startService(updateIntent);
                                } catch (Exception e) {
                                }
                            }
                        }, 2000
                );
            }
        }
    }

    private static int compareVersion(String a, String b) {
        // Each part has its non-digits stripped, and missing or empty parts count as 0. So "2.0"
        // against "2" gives 0, "1.2a" against "1.2" gives 0, and "3" against "2.9" gives 1. A part
        // longer than a long can hold makes parseLong throw.
        String[] pa = a.trim().split("\\.");
        String[] pb = b.trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String sa = i < pa.length ? pa[i].replaceAll("\\D", "") : "";
            String sb = i < pb.length ? pb[i].replaceAll("\\D", "") : "";
            long na = sa.isEmpty() ? 0 : Long.parseLong(sa);
            long nb = sb.isEmpty() ? 0 : Long.parseLong(sb);
            if (na != nb) {
                return na < nb ? -1 : 1;
            }
        }
        return 0;
    }

    private void initNew() {
        // Built once in initData and reused each time checkVersion finds a newer version. The
        // download button checks updateResult.version, a field separate from the edition.num that
        // checkVersion compares. It starts the service itself only off Wi-Fi, because on Wi-Fi
        // checkVersion starts it. The dialog is dismissed either way.
        View view = View.inflate(getActivity(), R.layout.dialog_version_update, null);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);
        mTvDTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvDTitle.setText("增加新功能和修复之前存在的问题，是否下载更新");
        mTvDTitle.setTextColor(getResources().getColor(R.color.text_gray_mid));
        tvOk.setText("下载");
        tvCanncel.setText("取消");
        tvOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // updateResult is assigned by the about reply before the version request is sent,
                // so it is set whenever checkVersion can show this dialog.
                if (!Tools.isStrEmpty(updateResult.version) && compareVersion(updateResult
                        .version, AppUtils.getVersionName(getActivity())) > 0) {
                    T.show(getActivity(), "后台下载中...", 1);
                    if (!NetUtils.isWifi(getContext())) {
                        Intent updateIntent = new Intent(getActivity(), UpdateService.class);
                        updateIntent.putExtra("titleId", R.string.app_name);
                        getActivity().startService(updateIntent);
                    }
                }
                Tools.dimssDialog(dNew);
            }
        });
        tvCanncel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dNew);
            }
        });
        dNew = Tools.dialog(getActivity(), view, R.style.dialogWindowAnim2, ScrUtils
                .getScreenWidth(getActivity()) * 7 / 10, Gravity.CENTER, Boolean.valueOf(true));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Injection runs on the view that BaseFragment returns and fills the @InjectView fields,
        // which stay set until the reset in onDestroyView.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        // Unsubscribing stops bus events from calling unRead on views that no longer exist.
        if (mRxSubscription != null) {
            mRxSubscription.unsubscribe();
            mRxSubscription = null;
        }
    }

    @OnClick({R.id.iv_donate_love, R.id.pll_scan, R.id.pll_fight, R.id.pll_gas, R.id
            .pll_charge})
    public void onViewClicked(View view) {
        // Uses the same slot rules as onClick, with slot numbers 1 to 4 for fight, gas, charge and
        // donate. The scan entry first asks the server for an unpaid order instead of opening the
        // scanner.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_donate_love:
                if (indexFight == 0) {
                    Tools.invoke(getActivity(), HomeDonateActivity.class, null, false);
                } else {
                    MainActivity.mainActivity.currentTabIndex = 1;
                    MainActivity.mainActivity.setBtState();
                    setFightPosition(4);
                }
                break;
            case R.id.pll_scan:
                queryPrePay();
                break;
            case R.id.pll_fight:
                if (indexFight == 3) {
                    Tools.invoke(getActivity(), HomeDonateActivity.class, null, false);
                } else {
                    MainActivity.mainActivity.currentTabIndex = 1;
                    MainActivity.mainActivity.setBtState();
                    setFightPosition(1);
                }
                break;
            case R.id.pll_gas:
                if (indexFight == 2) {
                    Tools.invoke(getActivity(), HomeDonateActivity.class, null, false);
                } else {
                    MainActivity.mainActivity.currentTabIndex = 1;
                    MainActivity.mainActivity.setBtState();
                    setFightPosition(2);
                }
                break;
            case R.id.pll_charge:
                if (indexFight == 1) {
                    Tools.invoke(getActivity(), HomeDonateActivity.class, null, false);
                } else {
                    MainActivity.mainActivity.currentTabIndex = 1;
                    MainActivity.mainActivity.setBtState();
                    setFightPosition(3);
                }
                break;
        }
    }

    @Override
    public void sendLocation(double latitude, double longitude, String addr, String province,
                             String city, String country, List<Poi> list, String locationDescribe,
                             float radius, int where) {
        // The first fix is always handled. Later fixes are handled only when more than 600000 ms
        // (ten minutes) have passed since the last handled one, so a fix nine minutes later is
        // dropped.
        long mCurrent = System.currentTimeMillis();
        if (isFirstLocation) {
            isFirstLocation = false;
            onLocationTask(latitude, longitude, mCurrent);
        } else {
            if (mCurrent - mloctionTimeMillis > (1 * 60 * 1000 * 10)) {
                onLocationTask(latitude, longitude, mCurrent);
            }
        }
    }

    private void onLocationTask(double latitude, double longitude, long mCurrent) {
        // Saves the coordinates for the next start and replaces the fields used by
        // pull-to-refresh. It clears the list so the new page is not appended to the old stations.
        mloctionTimeMillis = mCurrent;
        mSharePreference.setLat(latitude);
        mSharePreference.setLog(longitude);
        this.latitude = latitude;
        this.longitude = longitude;
        storesRecommends.clear();
        requestgetRecommendStore(latitude, longitude);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Clears and notifies before the request so the grid empties at once, resets paging to
        // page 1 and drops any load-more flag.
        requestindexRecommend();
        storesRecommends.clear();
        mGvRecommendStationAdapter.notifyDataSetChanged();
        pageNum = 1;
        isLoadingMore = false;
        requestgetRecommendStore(latitude, longitude);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Increments the page before the request. onSuccess may overwrite it from the server's
        // page info, and onFailure undoes it.
        pageNum++;
        isLoadingMore = true;
        requestgetRecommendStore(latitude, longitude);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes storesRecommends directly. Only stores with mapType 0 open the
        // store page; for any other store the tap does nothing.
        Store store = storesRecommends.get(position);
        if (!Tools.isObjectEmpty(store) && store.mapType == 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("store", store);
            Tools.invoke(getActivity(), NearStoreActivity.class, bundle, false);
        }
    }

    @Override
    public void onStart() {
        // Auto play runs only between onStart and onStop.
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }

    @Override
    public void OnBannerClick(int position) {
        // Position 0 launches another installed app's main screen by explicit component, with a
        // shortcut extra, in a new task. If that app or component is missing, the exception is
        // swallowed and nothing happens. Position 1 opens the lottery page.
        if (position==0){
            try{
                Intent intent=new Intent();
                ComponentName cmp=new ComponentName("com.tencent.mm",
                        "com.tencent.mm.ui.LauncherUI");

                intent.putExtra("LauncherUI.From.Scaner.Shortcut",true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent
                        .FLAG_ACTIVITY_CLEAR_TOP);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setComponent(cmp);
                getActivity().startActivity(intent);
            }catch(Exception e){
            }
        }else if (position==1){
            Tools.invoke(getActivity(),MineLotteryActivity.class,null,false);
        }
    }
}
