/*
 * Shows nearby fuel, gas and charging stores on a Baidu map and in a pull-to-refresh list, with
 * top tabs and sort rows that choose an energy filter and a server-side sort. Most actions only
 * set shared fields (energyType, energyId, indexType, sortType, pageNum, timestamp) and put the
 * list into its refreshing state; requestSort or requestgetStoresPage posts the request, and
 * onSuccess merges the reply into the shared stores list, which feeds both the list adapter and
 * the markers drawn by initStore. Energy options come from EnergyDao when cached, otherwise from
 * energyType requests whose replies fill lOil, lFight or lAir and open the choice dialog or popup.
 * Location updates, map zoom gestures and the search box also start loads, and with energyType 2
 * or 3 a city POI search appends extra stores built from the map SDK's results. initData relies on
 * the views bound in initView.
 */
package com.cynono.fighting.activity.activitynew;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.dialog.SelectDialog;
import com.cynono.fighting.adapter.near.NearFightAdapter;
import com.cynono.fighting.adapter.near.NearMenuAdapter;
import com.cynono.fighting.domain.Energy;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.Store;
import com.cynono.fighting.domain.dao.EnergyDao;
import com.cynono.fighting.fragment.BaseFragment;
import com.cynono.fighting.location.LocationManager;
import com.cynono.fighting.location.MyLocationListener;
import com.cynono.fighting.location.SortManager;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.pulltorefresh.internal.Utils;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshListView;
import com.cynono.gclibrary.utils.L;
import com.cynono.gclibrary.utils.PermissionUtils;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.utils.T;
import com.cynono.gclibrary.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 周边
 */

public class NewMenuNearFragment extends BaseFragment implements View.OnClickListener, BaiduMap.OnMarkerClickListener, OnGetPoiSearchResultListener, MyLocationListener.ILocation, PullToRefreshBase.OnRefreshListener2 {
    /**
     * Packed colour int passed as both the fill and the stroke colour of the accuracy circle in
     * initMap's MyLocationConfiguration.
     */
    private static final int accuracyCircleFillColor = 808420860;
    private static final int accuracyCircleStrokeColor = 808420860;
    /**
     * Store list shown when the map is hidden; this fragment is its refresh listener, and
     * onRefreshComplete is called on it by every reply and by the delayed runnables that end a
     * refresh without sending a request.
     */
    public PullToRefreshListView lv;
    /**
     * Shop-card badges for oil, gas, charging and activity in that order; initLocationStore hides
     * all four and then shows each whose flag on the selected store equals 1.
     */
    private ImageView[] iv = new ImageView[4];
    /**
     * The four option labels inside llType; setType fills them from types or sorts, and
     * setTypePosition colours the one at index.
     */
    private TextView[] tvTypes = new TextView[4];
    /**
     * Set to the instance in initData so other classes can reach the most recently initialised
     * fragment statically.
     */
    public static NewMenuNearFragment newMenuNearFragment;
    private MapView mapView = null;
    private BaiduMap baiduMap;
    private BitmapDescriptor mCurrentMarker;
    private BitmapDescriptor mCurrentMarkerCenter;
    private MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
    /**
     * Time of the last marker redraw done for a newNearStore reply, used to hold those redraws to
     * one per 100 ms.
     */
    private long mCurrentShowTime;
    private int indexMapType = 0;
    /**
     * True when the llType options mean energy types, false when they mean sort orders; gas() and
     * charge() branch on it, and it starts false.
     */
    public boolean isType;
    /**
     * Energy id sent with the near-store, price and comment requests; 0 means no specific energy,
     * as set by the all-energy and charging paths.
     */
    public Long energyId = 0L;
    public int position = 0;

    private ImageView ivShop;
    private View vShop;
    private TextView tvShopTitle;
    private TextView tvGo;
    private ImageView iv_left;
    private ImageView iv_right;
    private NearMenuAdapter adapter;
    private RelativeLayout rlMap;
    private LinearLayout rell;
    private LinearLayout llType;
    private View v_search;
    private ImageView ivStore;
    private ImageView ivStorePrice;
    private View vStore;
    public String strForm;
    public String strTo;
    public double formLat;
    public double formLog;
    public double toLat;
    public double toLog;
    /**
     * Static so the location client outlives this instance; each initLocation call replaces it
     * with a new LocationManager.
     */
    public static LocationManager locManager;
    private LocationClientOption clientOption;
    private EditText etSearch;
    /**
     * Shop-card badges that setStatus shows, one per store flag checked there, in the same order
     * as those checks.
     */
    private ImageView[] ivStatus = new ImageView[5];
    /**
     * The five star images of the shop card, painted by initStartNum.
     */
    private ImageView[] starts = new ImageView[5];
    private TextView tv_start_value;
    /**
     * Hint shown when a near-store reply carries no stores list, hidden when it carries one.
     */
    private TextView ivHint;
    private TextView tvShopContent;
    private TextView tvShopSort;
    /**
     * Title bubble drawn above the clicked marker; created on the first marker click and
     * afterwards only moved.
     */
    private View pop;

    @Override
    protected int getLayoutId() {
        return R.layout.new_fragment_near;
    }

    /**
     * Binds the page and shop-card views and routes clicks to onClick: the four tabs ll1..ll4,
     * both sort rows tv11..tv44 and tv11re..tv44re, the location button, the card, its go button
     * and the four option labels.
     */
    @Override
    protected void initView() {
        v_search = view.findViewById(R.id.v_search);
        iv_left = (ImageView) view.findViewById(R.id.iv_left);
        iv_right = (ImageView) view.findViewById(R.id.iv_right);
        iv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        rell = (LinearLayout) view.findViewById(R.id.rell);
        tv1 = (TextView) view.findViewById(R.id.tv1);
        tv2 = (TextView) view.findViewById(R.id.tv2);
        tv3 = (TextView) view.findViewById(R.id.tv3);
        tv4 = (TextView) view.findViewById(R.id.tv4);
        v1 = view.findViewById(R.id.v1);
        v2 = view.findViewById(R.id.v2);
        v3 = view.findViewById(R.id.v3);
        v4 = view.findViewById(R.id.v4);
        ll1 = (LinearLayout) view.findViewById(R.id.ll_1);
        ll2 = (LinearLayout) view.findViewById(R.id.ll_2);
        ll3 = (LinearLayout) view.findViewById(R.id.ll_3);
        ll4 = (LinearLayout) view.findViewById(R.id.ll_4);
        tv11 = (TextView) view.findViewById(R.id.tv11);
        tv22 = (TextView) view.findViewById(R.id.tv22);
        tv33 = (TextView) view.findViewById(R.id.tv33);
        tv44 = (TextView) view.findViewById(R.id.tv44);
        tv11re = (TextView) view.findViewById(R.id.tv11re);
        tv22re = (TextView) view.findViewById(R.id.tv22re);
        tv33re = (TextView) view.findViewById(R.id.tv33re);
        tv44re = (TextView) view.findViewById(R.id.tv44re);
        ll_location = (LinearLayout) view.findViewById(R.id.ll_location);

        ll1.setOnClickListener(this);
        ll2.setOnClickListener(this);
        ll3.setOnClickListener(this);
        ll4.setOnClickListener(this);
        tv11.setOnClickListener(this);
        tv22.setOnClickListener(this);
        tv33.setOnClickListener(this);
        tv44.setOnClickListener(this);
        tv11re.setOnClickListener(this);
        tv22re.setOnClickListener(this);
        tv33re.setOnClickListener(this);
        tv44re.setOnClickListener(this);
        ll_location.setOnClickListener(this);
        ivHint = (TextView) view.findViewById(R.id.tv_hint);
        // The card's images and texts are looked up inside vShop, so the card layout must contain
        // these ids.
        mapView = (MapView) view.findViewById(R.id.bmapView);
        vShop = view.findViewById(R.id.v_shop);
        ivShop = (ImageView) vShop.findViewById(R.id.iv_shop);
        tvShopTitle = (TextView) vShop.findViewById(R.id.tv_shop_title);
        tvGo = (TextView) vShop.findViewById(R.id.tv_shop_go);
        iv[0] = (ImageView) vShop.findViewById(R.id.iv_fight);
        iv[1] = (ImageView) vShop.findViewById(R.id.iv_air);
        iv[2] = (ImageView) vShop.findViewById(R.id.iv_charge);
        iv[3] = (ImageView) vShop.findViewById(R.id.iv_lowest_price);

        starts[0] = (ImageView) vShop.findViewById(R.id.star_1);
        starts[1] = (ImageView) vShop.findViewById(R.id.star_2);
        starts[2] = (ImageView) vShop.findViewById(R.id.star_3);
        starts[3] = (ImageView) vShop.findViewById(R.id.star_4);
        starts[4] = (ImageView) vShop.findViewById(R.id.star_5);
        tv_start_value = (TextView) vShop.findViewById(R.id.tv_start_value);

        ivStatus[0] = (ImageView) vShop.findViewById(R.id.iv_yahui);
        ivStatus[1] = (ImageView) vShop.findViewById(R.id.iv_partner);
        ivStatus[2] = (ImageView) vShop.findViewById(R.id.iv_fitment);
        ivStatus[3] = (ImageView) vShop.findViewById(R.id.iv_petrochina);
        ivStatus[4] = (ImageView) vShop.findViewById(R.id.iv_sinopec);
        tvShopContent = (TextView) vShop.findViewById(R.id.tv_shop_content);
        tvShopSort = (TextView) view.findViewById(R.id.tv_shop_sort);
        etSearch = (EditText) view.findViewById(R.id.et_search);
        llType = (LinearLayout) view.findViewById(R.id.ll_type);
        tvTypes[0] = (TextView) view.findViewById(R.id.tv_type);
        tvTypes[1] = (TextView) view.findViewById(R.id.tv_type2);
        tvTypes[2] = (TextView) view.findViewById(R.id.tv_type3);
        tvTypes[3] = (TextView) view.findViewById(R.id.tv_type4);
        vStore = Tools.inflate(R.layout.near_store_map_icon);
        ivStore = (ImageView) vStore.findViewById(R.id.iv);
        ivStorePrice = (ImageView) vStore.findViewById(R.id.iv_price);
        lv = (PullToRefreshListView) view.findViewById(R.id.lv_menu);
        rlMap = (RelativeLayout) view.findViewById(R.id.rl_map);
        tvGo.setOnClickListener(this);
        // The shop card starts hidden; initStore shows it once a store is selected and hides it
        // again when stores is empty.
        vShop.setVisibility(View.GONE);
        vShop.setOnClickListener(this);
        tvGo.setVisibility(View.VISIBLE);
        for (int i = 0; i < tvTypes.length; i++) {
            tvTypes[i].setOnClickListener(this);
        }
        // The map starts visible; changeStationListVisible swaps it with the list row rell.
        rlMap.setVisibility(View.VISIBLE);
        PermissionUtils.isHasLocationPermission(getActivity());
    }

    /**
     * 定位权限被拒绝时提示去设置
     */
    private void initPermission() {
        // shouldShowRequestPermissionRationale is true only after an earlier denial without "don't
        // ask again", so the prompt appears only in that case.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            initPermissionDialog();
            // initPermissionDialog builds a new dialog with a storage-permission message each
            // call, so its text is replaced with the location message before showing.
            mTvDTitle.setText("请到设置->应用权限管理，打开定位权限");
            dPermission.show();
        }
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // The energy cache is emptied on every init, so the first oil/fight dialog and the first
        // gas popup afterwards always fetch their lists from the server and store them again.
        EnergyDao.getInstance(getActivity()).deleteAll();
        newMenuNearFragment = this;
        // baiduMap, the type dialog, the list adapter and the search listener are created before
        // ll1select and requestSort below send the first requests, whose answers use them.
        initMap();
        initTypeDialog();
        // The adapter holds the same stores list object that onSuccess and onGetPoiResult change,
        // so notifyDataSetChanged is enough to show new items.
        adapter = new NearMenuAdapter(getActivity(), stores);
        lv.setAdapter(adapter);
        initSearchListener();
        // BOTH enables pull-down, handled by onPullDownToRefresh as a full reload, and pull-up,
        // handled by onPullUpToRefresh as the next page.
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        Utils.initIndicator(lv);
        lv.setOnRefreshListener(this);
        // ll1select sets the all-energy defaults (energyType 0, energyId 0, sortType 0, pageNum 1,
        // timestamp null) that requestSort reads next, so these two calls must stay in this order.
        ll1select();
        requestSort();
    }

    /**
     * 星级显示设置
     *
     * @param num
     */
    private void initStartNum(Double num) {
        // Maps the score to star images in half-star bands: below 0.5 all empty, each further 0.5
        // adds half a star, and anything not caught by a band, such as 5.0 or more, gives five
        // full stars. Example: 3.7 falls in 3.5 to 4, so stars 0 to 2 are full, star 3 is half and
        // star 4 is empty, and the text reads 3.7.
        try {
            if (num < 0.5) {
                starts[0].setImageResource(R.mipmap.empty_start);
                starts[1].setImageResource(R.mipmap.empty_start);
                starts[2].setImageResource(R.mipmap.empty_start);
                starts[3].setImageResource(R.mipmap.empty_start);
                starts[4].setImageResource(R.mipmap.empty_start);
            } else if (num >= 0.5 && num < 1) {
                starts[0].setImageResource(R.mipmap.half_fill_start);
                starts[1].setImageResource(R.mipmap.empty_start);
                starts[2].setImageResource(R.mipmap.empty_start);
                starts[3].setImageResource(R.mipmap.empty_start);
                starts[4].setImageResource(R.mipmap.empty_start);
            } else if (num >= 1 && num < 1.5) {
                starts[0].setImageResource(R.mipmap.fill_start);
                starts[1].setImageResource(R.mipmap.empty_start);
                starts[2].setImageResource(R.mipmap.empty_start);
                starts[3].setImageResource(R.mipmap.empty_start);
                starts[4].setImageResource(R.mipmap.empty_start);
            } else if (num >= 1.5 && num < 2) {
                starts[0].setImageResource(R.mipmap.fill_start);
                starts[1].setImageResource(R.mipmap.half_fill_start);
                starts[2].setImageResource(R.mipmap.empty_start);
                starts[3].setImageResource(R.mipmap.empty_start);
                starts[4].setImageResource(R.mipmap.empty_start);
            } else if (num >= 2 && num < 2.5) {
                starts[0].setImageResource(R.mipmap.fill_start);
                starts[1].setImageResource(R.mipmap.fill_start);
                starts[2].setImageResource(R.mipmap.empty_start);
                starts[3].setImageResource(R.mipmap.empty_start);
                starts[4].setImageResource(R.mipmap.empty_start);
            } else if (num >= 2.5 && num < 3) {
                starts[0].setImageResource(R.mipmap.fill_start);
                starts[1].setImageResource(R.mipmap.fill_start);
                starts[2].setImageResource(R.mipmap.half_fill_start);
                starts[3].setImageResource(R.mipmap.empty_start);
                starts[4].setImageResource(R.mipmap.empty_start);
            } else if (num >= 3 && num < 3.5) {
                starts[0].setImageResource(R.mipmap.fill_start);
                starts[1].setImageResource(R.mipmap.fill_start);
                starts[2].setImageResource(R.mipmap.fill_start);
                starts[3].setImageResource(R.mipmap.empty_start);
                starts[4].setImageResource(R.mipmap.empty_start);
            } else if (num >= 3.5 && num < 4) {
                starts[0].setImageResource(R.mipmap.fill_start);
                starts[1].setImageResource(R.mipmap.fill_start);
                starts[2].setImageResource(R.mipmap.fill_start);
                starts[3].setImageResource(R.mipmap.half_fill_start);
                starts[4].setImageResource(R.mipmap.empty_start);
            } else if (num >= 4 && num < 4.5) {
                starts[0].setImageResource(R.mipmap.fill_start);
                starts[1].setImageResource(R.mipmap.fill_start);
                starts[2].setImageResource(R.mipmap.fill_start);
                starts[3].setImageResource(R.mipmap.fill_start);
                starts[4].setImageResource(R.mipmap.empty_start);
            } else if (num >= 4.5 && num < 5) {
                starts[0].setImageResource(R.mipmap.fill_start);
                starts[1].setImageResource(R.mipmap.fill_start);
                starts[2].setImageResource(R.mipmap.fill_start);
                starts[3].setImageResource(R.mipmap.fill_start);
                starts[4].setImageResource(R.mipmap.half_fill_start);
            } else {
                starts[0].setImageResource(R.mipmap.fill_start);
                starts[1].setImageResource(R.mipmap.fill_start);
                starts[2].setImageResource(R.mipmap.fill_start);
                starts[3].setImageResource(R.mipmap.fill_start);
                starts[4].setImageResource(R.mipmap.fill_start);
            }
            // Double.toString prints the raw score, so 4.0 shows as 4.0 and 3.25 as 3.25.
            tv_start_value.setText(num.toString());
        } catch (Exception e) {
            // A null score throws when num < 0.5 unboxes it, so this path paints five full stars
            // and leaves tv_start_value showing its previous text.
            starts[0].setImageResource(R.mipmap.fill_start);
            starts[1].setImageResource(R.mipmap.fill_start);
            starts[2].setImageResource(R.mipmap.fill_start);
            starts[3].setImageResource(R.mipmap.fill_start);
            starts[4].setImageResource(R.mipmap.fill_start);
        }
    }

    /**
     * Last text read from the search box; while it is non-empty, pull-up and pull-down page
     * through the keyword search instead of the near-store list.
     */
    private String mSearchText;
    /**
     * Paging timestamp taken from newNearStore replies and sent back with later pages; null asks
     * for a fresh first page.
     */
    private Long timestamp;
    /**
     * Timestamp sent with keyword searches; every search-box edit and refreshData set it back to
     * null.
     */
    private Long searchTimestamp;
    /**
     * Page of the keyword search; reset to 1 on each edit and by refreshData, raised by pull-up.
     */
    private int searchPageNum;
    private TextView tvRefuelNow;

    /**
     * 搜索监听设置
     */
    private void initSearchListener() {
        // Each edit starts a new search: stores is emptied and both pagers restart at page 1 with
        // no timestamp before the request is sent.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mSearchText = etSearch.getText().toString();//输入框搜索框里输入的内容
                L.d(mSearchText);
                stores.clear();
                searchPageNum = 1;
                pageNum = 1;
                timestamp = null;
                searchTimestamp = null;
                if (!Tools.isContainsLetter(mSearchText)) {//判断搜索框内容不含字母
                    // Text that contains a letter sends nothing, leaving stores empty until the
                    // text changes again; empty text falls through to the near-store list inside
                    // requestgetStoresPage.
                    requestgetStoresPage(mSearchText);
                }
            }
        });
        // The keyboard action repeats the edit handling, so the current text is searched again
        // from page 1; returning true marks the action as handled.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                mSearchText = etSearch.getText().toString();//输入框搜索框里输入的内容
                L.d(mSearchText);
                stores.clear();
                searchPageNum = 1;
                pageNum = 1;
                timestamp = null;
                searchTimestamp = null;
                if (!Tools.isContainsLetter(mSearchText)) {//判断搜索框内容不含字母
                    requestgetStoresPage(mSearchText);
                }
                return true;
            }
        });
    }

    /**
     * Sends the keyword search with myLatit and myLongit as last read by one of the near-store
     * request methods, using searchPageNum and searchTimestamp for paging.
     */
    private void requestgetStoresPage(String keyWord) {
        if (!Tools.isStrEmpty(keyWord)) {
            mHttp.post(RequestUrl.requestgetStoresPage(getActivity(), myLatit, myLongit, keyWord, searchPageNum, searchTimestamp), this);
        } else {
            // With an empty keyword the search results are dropped and nearby stores reload with
            // the current pageNum and timestamp, which the edit handlers have just reset to page 1
            // and null.
            stores.clear();
            requestnearStore();
        }
    }

    /**
     * 按店名筛选 stores
     */
    private List<Store> mSortList = new ArrayList<>();

    /**
     * Rebinds the list to stores whose name contains the text, skipping null names; e.g. a store
     * named "north station" matches "station". Matching is case-sensitive as String.contains is.
     * Empty text rebinds the full stores list and empties mSortList.
     */
    private void filterData(String s) {
        //拿到输入框中的字段和stores中的店名比较，找出包含的存在新的数组中，再重新绑定数据源
        if (!Tools.isStrEmpty(s)) {
            int size = stores.size();
            Store store;
            for (int i = 0; i < size; i++) {
                store = stores.get(i);
                if (store.name != null && store.name.contains(s)) {//如果name中包含输入框的内容
                    mSortList.add(store);
                }
            }
            adapter = new NearMenuAdapter(getActivity(), mSortList);
            lv.setAdapter(adapter);
        } else {
            adapter = new NearMenuAdapter(getActivity(), stores);
            lv.setAdapter(adapter);
            mSortList.clear();
        }
    }

    /**
     * Adapters of the two energy grids; both receive lOil and lFight and differ by the last
     * constructor argument, 0 for the oil grid and 1 for the fight grid.
     */
    public NearFightAdapter fAdatper;
    public NearFightAdapter lAdatper;
    private MyGridView gvOil;
    private MyGridView gvFight;
    /**
     * Energy choice dialog built once in initTypeDialog and shown when both energy lists are
     * ready.
     */
    public Dialog dFight;

    /**
     * Loads both energy lists from EnergyDao, energyTypeId 2 into lOil and 1 into lFight. If
     * either is empty both are requested from the server and onSuccess opens the dialog; otherwise
     * the dialog opens at once. An exception from the query is swallowed and leaves the lists as
     * far as they were filled, which then decides the path.
     */
    private void getFightOrOilEnergyDao() {
        try {
            lOil.clear();
            lFight.clear();
            lOil.addAll(EnergyDao.getInstance(getActivity()).queryByColumn("energyTypeId", "2"));
            lFight.addAll(EnergyDao.getInstance(getActivity()).queryByColumn("energyTypeId", "1"));
        } catch (Exception e) {
        }
        if (Tools.isListEmpty(lOil) || Tools.isListEmpty(lFight)) {
            requestOilOrFightEnergyType();
        } else {
            // One slot per entry, all 0: oil entries take slots 0 to lOil.size()-1 and fight
            // entries follow. Example: 3 oil and 2 fight entries give 5 slots, with fight entry 1
            // at slot 4.
            state = new int[lOil.size() + lFight.size()];
            fAdatper.notifyDataSetChanged();
            lAdatper.notifyDataSetChanged();
            Tools.showDialog(dFight);
        }
    }

    /**
     * Gas energy options; replaced by the DAO query in getAirEnergyDao, or emptied by
     * requestAirEnergyType and refilled in onSuccess.
     */
    private List<Energy> lAir = new ArrayList<>();

    /**
     * Cached gas energies build the popup right away; when none are cached they are requested and
     * onSuccess builds the popup when they arrive.
     */
    private void getAirEnergyDao() {
        lAir = EnergyDao.getInstance(getActivity()).queryByColumn("energyTypeId", "3");
        if (Tools.isListEmpty(lAir)) {
            requestAirEnergyType();
        } else {
            initPopupWindow();
        }
    }

    /**
     * 初始化Dialog
     */
    private void initTypeDialog() {
        // The dialog is 560/750 of the screen wide; a 1080 px screen gives 1080 * 560 / 750 = 806
        // px after integer division.
        View view = View.inflate(getActivity(), R.layout.dialog_near_fight, null);
        dFight = Tools.dialog(getActivity(), view, R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(getActivity()) * 560 / 750, Gravity.CENTER, true);

        gvOil = (MyGridView) view.findViewById(R.id.gv_diesel_oil);
        gvFight = (MyGridView) view.findViewById(R.id.gv_fight);
        // Both grid adapters hold lOil and lFight by reference, so clearing and refilling those
        // lists followed by notifyDataSetChanged updates the grids.
        lAdatper = new NearFightAdapter(getActivity(), lOil, lFight, 0);
        gvOil.setAdapter(lAdatper);

        fAdatper = new NearFightAdapter(getActivity(), lOil, lFight, 1);
        gvFight.setAdapter(fAdatper);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);
        // OK walks state in slot order and applies each slot equal to 1, so with several marked
        // the last one decides title and energyId; energyType becomes 1 for either list. Example:
        // lOil of size 3 and state[4] == 1 select lFight.get(4 - 3), which is lFight.get(1).
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llType.setVisibility(View.GONE);
                for (int i = 0; i < state.length; i++) {
                    if (state[i] == 1) {
                        if (i > lOil.size() - 1) {
                            title = lFight.get(i - lOil.size()).name;
                            energyId = lFight.get(i - lOil.size()).id;
                            energyType = 1;
                            enery();
                        } else {
                            title = lOil.get(i).name;
                            energyId = lOil.get(i).id;
                            energyType = 1;
                            enery();
                        }
                    }
                }
                // A reload is asked for even when no slot is marked, in which case title and
                // energyId keep their previous values.
                lv.setRefreshing();
                Tools.dimssDialog(dFight);
            }
        });
        tvCanncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dFight);
            }
        });
    }

    /**
     * Lets callers redraw both grids after changing lOil, lFight or state.
     */
    public void refreshFight() {
        lAdatper.notifyDataSetChanged();
        fAdatper.notifyDataSetChanged();
    }

    public PopupWindow popupWindow;
    private ArrayAdapter aAdapter;
    /**
     * Count of loads started by zoom gestures; onMapStatusChangeFinish stops at 10, and nothing in
     * this class resets it.
     */
    private int requestCount;

    /**
     * 初始化PopWindow
     */
    private void initPopupWindow() {
        // list mirrors lAir position by position, so the clicked row index is also the lAir index
        // used for energyId.
        list.clear();
        for (Energy energy : lAir) {
            list.add(energy.name);
        }
        View vpw = View.inflate(getActivity(), R.layout.item_common_lv, null);
        ListView lv = (ListView) vpw.findViewById(R.id.lv);
        aAdapter = new ArrayAdapter<String>(getActivity(), R.layout.item_near_type, R.id.tv_name, list);
        lv.setAdapter(aAdapter);
        // Passes tvTypes[2] as the anchor and a width of 187/750 of the screen, e.g. 1080 * 187 /
        // 750 = 269 px, with content height.
        popupWindow = Tools.popueWindows(getActivity(), vpw, tvTypes[2], 0, ScrUtils.getScreenWidth(getActivity()) * 187 / 750, WindowManager.LayoutParams.WRAP_CONTENT);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a row applies that gas entry as the filter with energyType 2 and asks
                // for a reload, then closes the popup and empties stores; with energyType 2 each
                // later newNearStore reply also starts a POI search through searchFight.
                llType.setVisibility(View.GONE);
                index = position;
                title = list.get(position);
                energyId = lAir.get(position).id;
                energyType = 2;
                enery();
                popupWindow.dismiss();
                stores.clear();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Page of the near-store list; replies can overwrite it with pageMes.pageNum, and zoom
     * gestures and pull-up raise it.
     */
    private int pageNum = 1;
    /**
     * Number of page-1 near-store replies since refreshData last reset it; onSuccess appends a
     * page-1 reply only while this is 1.
     */
    private int count = 0;

    /**
     * 切换地图与列表显示
     */
    public void changeStationListVisible() {
        // The option panel is closed on every switch.
        llType.setVisibility(View.GONE);
        // Exactly one of rlMap and rell is visible afterwards, iv_right shows the icon of the
        // other mode, and the search bar stays visible in both.
        if (rlMap.getVisibility() == View.GONE) {
            rlMap.setVisibility(View.VISIBLE);
            v_search.setVisibility(View.VISIBLE);
            iv_right.setImageResource(R.mipmap.icon_list);
            rell.setVisibility(View.GONE);
        } else if (rlMap.getVisibility() == View.VISIBLE) {
            rlMap.setVisibility(View.GONE);
            v_search.setVisibility(View.VISIBLE);
            iv_right.setImageResource(R.mipmap.icon_map);
            rell.setVisibility(View.VISIBLE);
        }
    }

    private boolean isMap = true;

    /**
     * Sets up the map once per view: no zoom buttons, this fragment as location receiver and
     * marker-click listener, the map_icon bitmap for the user's position, zoom-driven paging, and
     * a POI search client that onDestroy releases.
     */
    private void initMap() {
        mapView.showZoomControls(false);//去除缩放控件
        baiduMap = mapView.getMap();
        MyLocationListener.getInstance().setILocation(this);
        mCurrentMarkerCenter = BitmapDescriptorFactory.fromResource(R.mipmap.map_icon);
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarkerCenter, accuracyCircleFillColor, accuracyCircleStrokeColor));
        baiduMap.setOnMarkerClickListener(this);
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                L.i("加载完成！！");
            }
        });
        // Starting location is posted 100 ms later on the calling thread's looper, so the rest of
        // initData runs first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initLocation();
            }
        }, 100);
        initListener();//地图初始化监听
        // 初始化搜索模块，注册事件监听
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
    }

    /**
     * Zoom used whenever a marker call recentres the camera; onMapStatusChange updates it from the
     * map's scale.
     */
    private int zoomLevel = 15;
    /**
     * Scale values reported by getMapLevel, indexed so that the entry at index i corresponds to
     * zoom 21 - i.
     */
    private int[] zoomLevelNum = {5, 10, 20, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 25000, 50000, 100000, 200000, 500000, 1000000, 2000000};

    private void initListener() {
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                // Maps an exact getMapLevel value to a zoom; e.g. 500 sits at index 6, so
                // zoomLevel becomes 21 - 6 = 15. A value not in the table leaves zoomLevel
                // unchanged.
                for (int i = 0; i < zoomLevelNum.length; i++) {
                    if (mapView.getMapLevel() == zoomLevelNum[i]) {
                        zoomLevel = 21 - i;
                    }
                }
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // When a gesture ends, loads the next near-store page if the zoom lies in one of
                // the tested bands, at most once per 300 ms, at most 10 times in all, and only
                // while fewer than 200 stores are loaded.
                int temp = 15;
                for (int i = 0; i < 13; i++) {
                    if (mapStatus.zoom < temp && mapStatus.zoom >= temp - 0.5 && requestCount < 10 && (System.currentTimeMillis() - mCurrentTime > 300) && stores.size() < 200) {
                        requestCount++;
                        pageNum++;
                        requestnearStore();
                        mCurrentTime = System.currentTimeMillis();
                    }
                    // temp is an int, so the compound -= 0.5 truncates and temp drops by one each
                    // pass: 15, 14, ... 3. Each pass tests zoom in [temp - 0.5, temp); e.g. zoom
                    // 13.6 matches on the pass where temp is 14.
                    temp -= 0.5;
                }
            }
        });
    }

    /**
     * Starts a high-accuracy, GPS-enabled location client returning bd09ll coordinates with
     * address, description and POI list; results arrive in sendLocation, the ILocation callback
     * that initMap registered with MyLocationListener.
     */
    public void initLocation() {
        clientOption = new LocationClientOption();
        clientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        clientOption.setCoorType("bd09ll");//设置返回经纬度坐标类型，bd09ll：百度经纬度坐标
        clientOption.setIsNeedAddress(true);//设置需要地址信息
        clientOption.setOpenGps(true);//设置使用gps
        clientOption.setIsNeedLocationDescribe(true);//设置需要位置语义化结果
        clientOption.setIsNeedLocationPoiList(true);//设置需要POI结果
        // Each call creates a new LocationManager and stores it in the static field.
        locManager = new LocationManager(getContext());
        locManager.initManager(clientOption);
        locManager.start();
        locManager.requestLoaction();
    }

    /**
     * Selects a top tab by number: 1 runs ll2select, 2 ll3select, 3 ll4select, and 0 or any other
     * value runs ll1select.
     */
    public void setPosition(int ps) {
        if (ps == 2) {
            ll3select();
        } else if (ps == 3) {
            ll4select();
        } else if (ps == 1) {
            ll2select();
        } else {
            ll1select();
        }
    }

    /**
     * Sort-row clicks set sortType for requestSort (0 distance, 1 price, 2 activity through gas(),
     * 3 comment through charge()) while isType is false; tab clicks set the energy filter.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                isType = false;
                setType();
                index = indexSort;
                setTypePosition(0);
                break;
            case R.id.ll_title:
                // While the activity sort is chosen the type options do not open.
                if (sortType != 2) {
                    isType = true;
                    setType();
                    index = indexType;
                    setTypePosition(0);
                }
                break;
            case R.id.iv_right:
                isMap = !isMap;
                changeStationListVisible();
                break;

            case R.id.v_shop:
                // Only a selected store with mapType 0 opens the detail screen; stores built from
                // POI results carry the mapType set by searchFight (1, 2 or 3) and do nothing
                // here.
                if (!Tools.isObjectEmpty(s)) {
                    if(s.mapType==0) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("store", s);
                            Tools.invoke(getActivity(), NewNearStoreActivity.class, bundle, false);
                    }
                }
                break;

            case R.id.tv_type2:
                // In type mode this opens the oil/fight dialog; in sort mode it picks the price
                // sort, which requestnearStoreOrderByPrice refuses while energyType is 0.
                index = 1;
                if (isType) {
                    indexType = index;
                    getFightOrOilEnergyDao();

                } else {
                    indexSort = index;
                    sortType = index;
                    sort();
                    llType.setVisibility(View.GONE);
                }
                setTypePosition(1);
                break;

            case R.id.tv_type:
                // Option 0 clears the energy filter (energyType 0, energyId 0) in type mode, or
                // picks the distance sort in sort mode.
                index = 0;
                if (isType) {
                    indexType = index;
                    energyType = index;
                    energyId = 0l;
                    enery();
                } else {
                    indexSort = index;
                    sortType = index;
                    sort();
                }
                setTypePosition(1);
                llType.setVisibility(View.GONE);
                break;

            case R.id.tv11:
                tv11.setTextColor(Color.parseColor("#EE1515"));
                tv11.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv22.setTextColor(Color.parseColor("#1A1A1A"));
                tv22.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv33.setTextColor(Color.parseColor("#1A1A1A"));
                tv33.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv44.setTextColor(Color.parseColor("#1A1A1A"));
                tv44.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // Resetting pageNum and timestamp makes the next near-store request start again
                // from page 1.
                pageNum = 1;
                timestamp = null;
                index = 0;
                indexSort = index;
                sortType = index;
                sort();
                setTypePosition(1);
                llType.setVisibility(View.GONE);
                break;

            case R.id.tv22:
                tv22.setTextColor(Color.parseColor("#EE1515"));
                tv22.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv44.setTextColor(Color.parseColor("#1A1A1A"));
                tv44.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv33.setTextColor(Color.parseColor("#1A1A1A"));
                tv33.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv11.setTextColor(Color.parseColor("#1A1A1A"));
                tv11.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                pageNum = 1;
                timestamp = null;
                index = 1;
                indexSort = index;
                sortType = index;
                sort();
                llType.setVisibility(View.GONE);
                setTypePosition(1);
                break;

            case R.id.tv_type3:
                // gas() reads isType to choose between the gas popup and the activity sort.
                gas();
                break;

            case R.id.tv_type4:
                charge();
                break;
            case R.id.ll_location:
                L.i("点击");
                // Recentres on the position stored in SharePreference, not on the latitude and
                // longitude last passed to sendLocation.
                backLocation(SharePreference.getInstance(mContext).getLat(), SharePreference.getInstance(mContext).getLog());
                break;
            case R.id.tv_shop_go:
                Bundle bundle = new Bundle();
                // Passes the selected store s, which initStore sets to the store at selectIndex.
                bundle.putSerializable("store", s);
                Tools.invoke(getActivity(), SelectDialog.class, bundle, false);
                break;
            case R.id.ll_1:
                ll1select();

                break;
            case R.id.ll_2:
                ll2select();
                break;
            case R.id.ll_3:
                ll3select();

                break;
            case R.id.ll_4:

                ll4select();
                break;
            case R.id.tv11re:
                // The tv..re labels are a second row of the same four sorts; ll1select to
                // ll4select restyle both rows together.
                tv11re.setTextColor(Color.parseColor("#EE1515"));
                tv11re.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv22re.setTextColor(Color.parseColor("#1A1A1A"));
                tv22re.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv33re.setTextColor(Color.parseColor("#1A1A1A"));
                tv33re.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv44re.setTextColor(Color.parseColor("#1A1A1A"));
                tv44re.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                index = 0;
                indexSort = index;
                sortType = index;
                sort();
                setTypePosition(1);
                llType.setVisibility(View.GONE);
                break;
            case R.id.tv22re:
                tv22re.setTextColor(Color.parseColor("#EE1515"));
                tv22re.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv44re.setTextColor(Color.parseColor("#1A1A1A"));
                tv44re.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv33re.setTextColor(Color.parseColor("#1A1A1A"));
                tv33re.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv11re.setTextColor(Color.parseColor("#1A1A1A"));
                tv11re.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                index = 1;
                indexSort = index;
                sortType = index;
                sort();
                llType.setVisibility(View.GONE);
                setTypePosition(1);

                break;
            case R.id.tv33re:
                tv33re.setTextColor(Color.parseColor("#EE1515"));
                tv33re.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv22re.setTextColor(Color.parseColor("#1A1A1A"));
                tv22re.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv44re.setTextColor(Color.parseColor("#1A1A1A"));
                tv44re.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv11re.setTextColor(Color.parseColor("#1A1A1A"));
                tv11re.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // isType is forced false so gas() picks the activity sort rather than the gas
                // popup.
                isType = false;
                gas();
                break;
            case R.id.tv44re:
                // isType is forced false so charge() picks the comment sort rather than the
                // charging filter.
                isType = false;
                tv44re.setTextColor(Color.parseColor("#EE1515"));
                tv44re.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv22re.setTextColor(Color.parseColor("#1A1A1A"));
                tv22re.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv33re.setTextColor(Color.parseColor("#1A1A1A"));
                tv33re.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv11re.setTextColor(Color.parseColor("#1A1A1A"));
                tv11re.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                charge();
                break;
            case R.id.tv33:
                tv33.setTextColor(Color.parseColor("#EE1515"));
                tv33.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv22.setTextColor(Color.parseColor("#1A1A1A"));
                tv22.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv44.setTextColor(Color.parseColor("#1A1A1A"));
                tv44.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv11.setTextColor(Color.parseColor("#1A1A1A"));
                tv11.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                pageNum = 1;
                timestamp = null;
                isType = false;
                gas();
                break;
            case R.id.tv44:
                isType = false;
                tv44.setTextColor(Color.parseColor("#EE1515"));
                tv44.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv22.setTextColor(Color.parseColor("#1A1A1A"));
                tv22.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv33.setTextColor(Color.parseColor("#1A1A1A"));
                tv33.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv11.setTextColor(Color.parseColor("#1A1A1A"));
                tv11.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                pageNum = 1;
                timestamp = null;
                charge();
                break;
        }
    }

    /**
     * 定位到所需地点
     *
     * @param lat 纬度
     * @param log 经度
     */
    private void backLocation(double lat, double log) {

        // newLatLng moves only the centre and keeps the current zoom.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(lat, log));
        // 以动画方式更新地图状态
        baiduMap.animateMapStatus(u);
    }

    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv11;
    private TextView tv22;
    private TextView tv33;
    private TextView tv44;
    private TextView tv11re;
    private TextView tv22re;
    private TextView tv33re;
    private TextView tv44re;
    private View v1;
    private View v2;
    private View v3;
    private View v4;
    private LinearLayout ll1;
    private LinearLayout ll2;
    private LinearLayout ll3;
    private LinearLayout ll4;
    private LinearLayout ll_location;

    /**
     * Selects the all tab: highlights tv1 with underline v1, puts both sort rows back on their
     * first label, resets energyType, energyId, indexType, sortType and paging, and asks for a
     * reload.
     */
    private void ll1select() {
        tv1.setTextColor(Color.parseColor("#EE1515"));
        tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv2.setTextColor(Color.parseColor("#1A1A1A"));
        tv2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv3.setTextColor(Color.parseColor("#1A1A1A"));
        tv3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv4.setTextColor(Color.parseColor("#1A1A1A"));
        tv4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        v1.setVisibility(View.VISIBLE);
        v2.setVisibility(View.INVISIBLE);
        v3.setVisibility(View.INVISIBLE);
        v4.setVisibility(View.INVISIBLE);

        tv11.setTextColor(Color.parseColor("#EE1515"));
        tv11.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv22.setTextColor(Color.parseColor("#1A1A1A"));
        tv22.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv33.setTextColor(Color.parseColor("#1A1A1A"));
        tv33.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv44.setTextColor(Color.parseColor("#1A1A1A"));
        tv44.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        tv11re.setTextColor(Color.parseColor("#EE1515"));
        tv11re.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv22re.setTextColor(Color.parseColor("#1A1A1A"));
        tv22re.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv33re.setTextColor(Color.parseColor("#1A1A1A"));
        tv33re.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv44re.setTextColor(Color.parseColor("#1A1A1A"));
        tv44re.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        pageNum = 1;
        timestamp = null;
        sortType = 0;
        index = 0;
        indexType = index;
        energyType = index;
        energyId = 0l;
        enery();
        setTypePosition(1);
        llType.setVisibility(View.GONE);
    }

    /**
     * Selects the oil/fight tab; indexType becomes 1 and sortType 0, while energyType and energyId
     * keep their values until OK in the dialog sets them.
     */
    private void ll2select() {
        tv2.setTextColor(Color.parseColor("#EE1515"));
        tv2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv1.setTextColor(Color.parseColor("#1A1A1A"));
        tv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv3.setTextColor(Color.parseColor("#1A1A1A"));
        tv3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv4.setTextColor(Color.parseColor("#1A1A1A"));
        tv4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        v2.setVisibility(View.VISIBLE);
        v1.setVisibility(View.INVISIBLE);
        v3.setVisibility(View.INVISIBLE);
        v4.setVisibility(View.INVISIBLE);

        tv11.setTextColor(Color.parseColor("#EE1515"));
        tv11.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv22.setTextColor(Color.parseColor("#1A1A1A"));
        tv22.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv33.setTextColor(Color.parseColor("#1A1A1A"));
        tv33.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv44.setTextColor(Color.parseColor("#1A1A1A"));
        tv44.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        tv11re.setTextColor(Color.parseColor("#EE1515"));
        tv11re.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv22re.setTextColor(Color.parseColor("#1A1A1A"));
        tv22re.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv33re.setTextColor(Color.parseColor("#1A1A1A"));
        tv33re.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv44re.setTextColor(Color.parseColor("#1A1A1A"));
        tv44re.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        pageNum = 1;
        timestamp = null;
        sortType = 0;
        index = 1;
        indexType = index;
        // Opens the dialog from cache or after the energyType replies arrive; no reload starts
        // until OK is pressed.
        getFightOrOilEnergyDao();
        setTypePosition(1);
    }

    /**
     * Selects the gas tab; isType true makes gas() open the gas popup instead of the activity
     * sort.
     */
    private void ll3select() {
        isType = true;
        tv3.setTextColor(Color.parseColor("#EE1515"));
        tv3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv2.setTextColor(Color.parseColor("#1A1A1A"));
        tv2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv1.setTextColor(Color.parseColor("#1A1A1A"));
        tv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv4.setTextColor(Color.parseColor("#1A1A1A"));
        tv4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        tv11.setTextColor(Color.parseColor("#EE1515"));
        tv11.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv22.setTextColor(Color.parseColor("#1A1A1A"));
        tv22.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv33.setTextColor(Color.parseColor("#1A1A1A"));
        tv33.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv44.setTextColor(Color.parseColor("#1A1A1A"));
        tv44.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        tv11re.setTextColor(Color.parseColor("#EE1515"));
        tv11re.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv22re.setTextColor(Color.parseColor("#1A1A1A"));
        tv22re.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv33re.setTextColor(Color.parseColor("#1A1A1A"));
        tv33re.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv44re.setTextColor(Color.parseColor("#1A1A1A"));
        tv44re.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        v3.setVisibility(View.VISIBLE);
        v2.setVisibility(View.INVISIBLE);
        v1.setVisibility(View.INVISIBLE);
        v4.setVisibility(View.INVISIBLE);
        pageNum = 1;
        timestamp = null;
        sortType = 0;
        gas();
    }

    /**
     * Selects the charging tab, restyling both sort rows to their first label and restarting
     * paging before charge().
     */
    private void ll4select() {
        // Setting isType to true routes charge() to the charging filter instead of the comment sort.
        isType = true;
        tv4.setTextColor(Color.parseColor("#EE1515"));
        tv4.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv2.setTextColor(Color.parseColor("#1A1A1A"));
        tv2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv3.setTextColor(Color.parseColor("#1A1A1A"));
        tv3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv1.setTextColor(Color.parseColor("#1A1A1A"));
        tv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        v4.setVisibility(View.VISIBLE);
        v2.setVisibility(View.INVISIBLE);
        v3.setVisibility(View.INVISIBLE);
        v1.setVisibility(View.INVISIBLE);

        tv11.setTextColor(Color.parseColor("#EE1515"));
        tv11.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv22.setTextColor(Color.parseColor("#1A1A1A"));
        tv22.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv33.setTextColor(Color.parseColor("#1A1A1A"));
        tv33.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv44.setTextColor(Color.parseColor("#1A1A1A"));
        tv44.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        tv11re.setTextColor(Color.parseColor("#EE1515"));
        tv11re.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv22re.setTextColor(Color.parseColor("#1A1A1A"));
        tv22re.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv33re.setTextColor(Color.parseColor("#1A1A1A"));
        tv33re.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv44re.setTextColor(Color.parseColor("#1A1A1A"));
        tv44re.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        pageNum = 1;
        timestamp = null;
        sortType = 0;
        charge();
    }

    /**
     * In type mode sets indexType 2 and opens the gas popup, cached or fetched; the filter itself
     * is applied only when a popup row is chosen. In sort mode picks sortType 2, drops any energy
     * filter and asks for a reload.
     */
    private void gas() {
        index = 2;
        if (isType) {
            indexType = index;
            getAirEnergyDao();
        } else {
            indexSort = index;
            sortType = index;
            indexType = 0;
            energyId = 0l;
            energyType = 0;
            sort();
            llType.setVisibility(View.GONE);
        }
        setTypePosition(1);

    }

    /**
     * Empties stores, then either filters to charging (energyType 3, energyId 0) or picks the
     * comment sort (sortType 3), and asks for a reload.
     */
    private void charge() {
        stores.clear();
        index = 3;
        if (isType) {
            indexType = index;
            energyId = 0l;
            energyType = indexType;
            enery();
        } else {
            sortType = index;
            indexSort = index;
            sort();
        }
        setTypePosition(1);
        llType.setVisibility(View.GONE);
    }

    /**
     * sort() and enery() send no request themselves; they only call lv.setRefreshing() on the list
     * whose refresh listener this fragment registered in initData.
     */
    private void sort() {
        lv.setRefreshing();
    }

    private void enery() {
        lv.setRefreshing();
    }

    public void toBank() {

    }

    private PoiSearch poiSearch;
    /**
     * Time of the last zoom-triggered page load, giving the 300 ms gap in onMapStatusChangeFinish.
     */
    private long mCurrentTime;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The POI client is released and the location layer disabled before the map view; mapView
        // is then set to null so sendLocation ignores results that arrive after destruction.
        poiSearch.destroy();
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
    }

    /**
     * MapView must receive the fragment's resume and pause so it can resume and pause its own
     * drawing.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();

    }

    /**
     * True until the first valid location, which always runs afterLocationTask while the map view
     * exists.
     */
    private Boolean isFirstLocation = true;
    /**
     * Set once, when the fragment object is created; sendLocation compares each result against it
     * and never updates it.
     */
    private long mloctionTimeMillis = System.currentTimeMillis();

    @Override
    public void sendLocation(double latitude, double longitude, String addr, String province, String city, String country, List<Poi> list, String locationDescribe, float radius, int where) {
        if (mapView == null) {
            return;
        }
        //这里使用了 System.currentTimeMillis() 的数值进行比较.
        long mCurrent = System.currentTimeMillis();
        // Double.MIN_VALUE in either coordinate marks a failed location: a message is shown and
        // afterLocationTask(false) runs, which does nothing.
        if (latitude != java.lang.Double.MIN_VALUE && longitude != java.lang.Double.MIN_VALUE) {
            if (isFirstLocation) {
                isFirstLocation = false;
                afterLocationTask(true);
            } else if (mCurrent - mloctionTimeMillis > 600000) {
                afterLocationTask(true);
            }
        } else {
            Tools.isStrEmptyShow(getActivity(), "定位失败，请检查定位开关！");
            afterLocationTask(false);
        }
    }

    /**
     * 获取到定位成功数据后的操作
     *
     * @param lo
     */
    private void afterLocationTask(boolean lo) {
        // Puts the user marker at the position stored in SharePreference, recentring at zoomLevel,
        // and asks for a reload; the coordinates passed to sendLocation are not used here.
        if (lo) {
            setDefaultIcon();
            addMarkerCenterPoint(SharePreference.getInstance(getActivity()).getLat(), SharePreference.getInstance(getActivity()).getLog(), 0, 0, true);
            enery();
        }
    }

    /**
     * Feeds the point, accuracy radius and direction to the map's my-location layer and also adds
     * a marker with the current mCurrentMarker. isAdd true also moves the camera there at
     * zoomLevel; initStore passes false so redraws keep the camera still.
     */
    public void addMarkerCenterPoint(double lat, double log, float radius, int where, boolean isAdd) {
        LatLng point = new LatLng(lat, log);
        // The my-location layer must be enabled for setMyLocationData to show the location icon.
        baiduMap.setMyLocationEnabled(true);
// 构造定位数据
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(radius)
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(where).latitude(lat)
                .longitude(log).build();
// 设置定位数据
        baiduMap.setMyLocationData(locData);
        // The icon is read now, so callers set mCurrentMarker first, as afterLocationTask and
        // initStore do through setDefaultIcon.
        OverlayOptions option = new MarkerOptions().position(point).icon(mCurrentMarker);

        if (isAdd) {
            MapStatus mMapStatus = new MapStatus.Builder().target(point).zoom(zoomLevel)//zoom表示缩放程度
                    .build();
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            baiduMap.setMapStatus(mMapStatusUpdate);

        }
        baiduMap.addOverlay(option);
    }

    /**
     * Adds one marker with the current mCurrentMarker; isGo true also recentres the camera, and
     * both calls in initStore pass false.
     */
    private void addMarkerPoint(double lat, double log, boolean isGo) {
        LatLng point = new LatLng(lat, log);
        OverlayOptions option = new MarkerOptions().position(point).icon(mCurrentMarker);
        if (isGo) {
            MapStatus mMapStatus = new MapStatus.Builder().target(point).zoom(zoomLevel).build();
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            baiduMap.setMapStatus(mMapStatusUpdate);
        }
        baiduMap.addOverlay(option);
    }


    /**
     * index chooses the icon as initStore computes it: +1 when the store is selected and +2 when
     * it has an activity, so 3 means selected with activity.
     */
    private void setAirIcon(int index) {
        int[] imgIndex = {R.mipmap.air, R.mipmap.air_press, R.mipmap.air_lowest_price, R.mipmap.air_press_lowest_price};
        mCurrentMarker = BitmapDescriptorFactory.fromResource(imgIndex[index]);

    }

    private void setFightIcon(int index) {
        int[] imgIndex = {R.mipmap.fight_near, R.mipmap.fight_press, R.mipmap.fight_lowest_price, R.mipmap.fight_press_lowest_price};
        mCurrentMarker = BitmapDescriptorFactory.fromResource(imgIndex[index]);
    }

    private void setChargeIcon(int index) {
        int[] imgIndex = {R.mipmap.charge_near, R.mipmap.charge_press, R.mipmap.charge_lowest_price, R.mipmap.charge_press_lowest_price};
        mCurrentMarker = BitmapDescriptorFactory.fromResource(imgIndex[index]);
    }

    /**
     * Only 0 (normal) and 1 (selected) are valid indexes for this two-entry table.
     */
    private void setNoFightIcon(int index) {
        int[] imgIndex = {R.mipmap.nohas_finght_normal, R.mipmap.nohas_finght_press};
        mCurrentMarker = BitmapDescriptorFactory.fromResource(imgIndex[index]);
    }

    private void setMapFightIcon(int index) {
        int[] imgIndex = {R.mipmap.map_normal, R.mipmap.map_press};
        mCurrentMarker = BitmapDescriptorFactory.fromResource(imgIndex[index]);
    }

    private void setMapAirIcon(int index) {
        int[] imgIndex = {R.mipmap.map_air_normal, R.mipmap.map_press};
        mCurrentMarker = BitmapDescriptorFactory.fromResource(imgIndex[index]);
    }

    private void setDefaultIcon() {
        mCurrentMarker = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka);
    }

    /**
     * Selected store shown on the shop card and passed to the detail screen and SelectDialog;
     * initStore sets it.
     */
    private Store s;
    private TextView tv_title;
    /**
     * Index in stores of the selected store; it starts at 0, so after a load the first store is
     * selected until a marker click changes it.
     */
    private int selectIndex = 0;

    /**
     * Finds the first store whose coordinates equal the marker's exactly, makes it selected and
     * redraws all markers through initStore; a marker with no matching store returns false with
     * nothing changed.
     */
    @Override
    public boolean onMarkerClick(final Marker marker) {
        Store clicked = null;
        for (int i = 0; i < stores.size(); i++) {
            Store sTemp = stores.get(i);
            if (sTemp.latit == marker.getPosition().latitude && sTemp.longit == marker.getPosition().longitude) {
                selectIndex = i;
                clicked = sTemp;
                initStore();
                break;
            }
        }
        if (clicked == null) {
            return false;
        }
        // The bubble view is inflated and added on first use and afterwards only repositioned, so
        // one title view serves every click.
        if (pop == null) {
            pop = View.inflate(getActivity(), R.layout.pop, null);
            tv_title = (TextView) pop.findViewById(R.id.tv_title);
            mapView.addView(pop, createLayoutParams(marker.getPosition()));
        } else {
            mapView.updateViewLayout(pop, createLayoutParams(marker.getPosition()));
        }
        tv_title.setText(stores.get(selectIndex).name);
        return false;


    }

    /**
     * mapMode pins the view to a map coordinate so it moves with the map; the negative y offset of
     * 30 dp lifts it above the marker.
     */
    private MapViewLayoutParams createLayoutParams(LatLng position) {
        MapViewLayoutParams.Builder buidler = new MapViewLayoutParams.Builder();
        buidler.layoutMode(MapViewLayoutParams.ELayoutMode.mapMode);
        buidler.position(position);
        buidler.yOffset(-ScrUtils.Dp2Px(getActivity(), 30));// y偏移量，单位是像素
        return buidler.build();
    }

    /**
     * One selection flag per energy entry, oil first then fight; recreated, all 0, whenever the
     * energy lists are loaded, and OK treats a value of 1 as chosen.
     */
    public int[] state;

    /**
     * Toggles the option panel; when opening, the four labels show types if isType is true and
     * sorts otherwise. Both arrays hold exactly four entries, matching tvTypes.
     */
    private void setType() {
        if (llType.getVisibility() == View.GONE) {
            llType.setVisibility(View.VISIBLE);
            String[] str = isType ? types : sorts;
            for (int i = 0; i < str.length; i++) {
                tvTypes[i].setText(str[i]);
            }
        } else {
            llType.setVisibility(View.GONE);
        }
    }

    /**
     * Colours tvTypes[index] as selected and the others grey. In type mode the selected type
     * becomes title only when the argument is 1; in sort mode left always follows. The int
     * parameter hides the state field inside this method.
     */
    public void setTypePosition(int state) {
        for (int i = 0; i < tvTypes.length; i++) {
            if (index == i) {
                tvTypes[i].setTextColor(getResources().getColor(R.color.title_bg));
                if (isType) {
                    if (state == 1) {
                        title = types[i];
                    }
                } else {
                    left = sorts[i];
                }
            } else {
                tvTypes[i].setTextColor(getResources().getColor(R.color.text_gray_big));
            }
        }
    }

    /**
     * Labels for indexType 0 to 3: all, oil, gas and charging.
     */
    public String[] types = {"全部", "加油", "加气", "充电"};
    /**
     * Labels for sortType 0 to 3: distance, price, discount and reputation, matching the branches
     * of requestSort.
     */
    public String[] sorts = {"距离", "价格", "优惠", "口碑"};
    public int indexType = 0;
    public int indexSort = 0;

    public int index = 0;

    /**
     * Returns the selections to their first options and hides both the map and the list; stores,
     * paging and the energy filter are left as they are.
     */
    public void reset() {
        indexType = 0;
        indexSort = 0;
        index = 0;
        title = types[0];
        left = sorts[0];
        indexSelect = -1;
        rlMap.setVisibility(View.GONE);
        lv.setVisibility(View.GONE);
    }

    public String title = types[0];
    public String left = sorts[0];
    /**
     * Names of lAir in the same order, backing the gas popup.
     */
    public List<String> list = new ArrayList<>();
    /**
     * Oil options, energyTypeId 2, shown in the first grid of the dialog.
     */
    public List<Energy> lOil = new ArrayList<>();
    /**
     * Fight options, energyTypeId 1, shown in the second grid of the dialog.
     */
    public List<Energy> lFight = new ArrayList<>();

    /**
     * Every reply first ends the refresh animation and is then handled by the branch matching its
     * requestId and accepted by Code.setCode. Energy replies fill the list named by their first
     * entry's energyTypeId; near-store and keyword pages append to stores, while the price,
     * activity and comment sorts replace it.
     */
    @Override
    public void onSuccess(int requestId, Response response) {
        lv.onRefreshComplete();
        if (response != null) {
            Result result = (Result) response;
            if (requestId == RequestUrl.energyType && Code.setCode(getActivity(), result)) {
                if (!Tools.isListEmpty(result.energies)) {
                    // The type of the whole reply is read from its first entry, and the dialog is
                    // shown after each of the two energy replies, so it can open before the second
                    // list has arrived.
                    if (result.energies.get(0).energyTypeId == 1) {
                        lFight.clear();
                        lFight.addAll(result.energies);
                        EnergyDao.getInstance(getActivity()).saveOrUpdate(result.energies);//将该类型的energy存储到数据库中
                        state = new int[lOil.size() + lFight.size()];
                        Tools.showDialog(dFight);
                        fAdatper.notifyDataSetChanged();
                        lAdatper.notifyDataSetChanged();
                    }
                    if (result.energies.get(0).energyTypeId == 2) {
                        lOil.clear();
                        lOil.addAll(result.energies);
                        EnergyDao.getInstance(getActivity()).saveOrUpdate(result.energies);//将该类型的energy存储到数据库中
                        state = new int[lOil.size() + lFight.size()];
                        Tools.showDialog(dFight);
                        fAdatper.notifyDataSetChanged();
                        lAdatper.notifyDataSetChanged();
                    }
                    if (result.energies.get(0).energyTypeId == 3) {
                        // Appends to lAir, which requestAirEnergyType emptied before sending.
                        lAir.addAll(result.energies);
                        EnergyDao.getInstance(getActivity()).saveOrUpdate(result.energies);//将该类型的energy存储到数据库中
                        initPopupWindow();
                    }
                } else {
                    T.showShort(getActivity(), "暂无数据");
                }
            }
            if (requestId == RequestUrl.newNearStore && Code.setCode(getActivity(), result)) {
                //获取分页时间戳
                if (!Tools.isObjectEmpty(result.pageMes)) {
                    timestamp = result.pageMes.timestamp;
                    // The server's page number replaces the local one before the count check
                    // below.
                    pageNum = result.pageMes.pageNum;
                }
                if (result.stores == null) {
                    ivHint.setVisibility(View.VISIBLE);
                } else {
                    ivHint.setVisibility(View.GONE);
                }
                // count separates the first page-1 reply since refreshData from later ones: after
                // refreshData count is 0, the first page-1 reply makes it 1 and is appended, and
                // another page-1 reply makes it 2 and is dropped.
                if (pageNum == 1) {
                    count++;
                }

                if (!(count > 1 && pageNum == 1) && result.stores != null) {
                    stores.addAll(result.stores);
                }


                // The list is told of every reply. The markers are redrawn at most once per 100
                // ms, except that once more than 120 stores are loaded every reply redraws.
                // Replies skipped here appear on the map with the next redraw.
                adapter.notifyDataSetChanged();
                if (System.currentTimeMillis() - mCurrentShowTime > 100 || stores.size() > 120) {
                    initStore();
                    mCurrentShowTime = System.currentTimeMillis();
                }

                // With the gas or charging filter active, each near-store reply also starts a city
                // POI search whose results onGetPoiResult appends.
                if (energyType == 2) {
                    searchFight();
                }
                if (energyType == 3) {
                    searchFight();
                }
                setStatus(result);
            }
            // The price, activity and comment sorts return a whole list, so stores is replaced
            // rather than appended and the map is redrawn at once.
            if (requestId == RequestUrl.nearStoreOrderByPrice && Code.setCode(getActivity(), result)) {
                stores.clear();
                if (result.stores != null) {
                    stores.addAll(result.stores);
                }
                adapter.notifyDataSetChanged();
                initStore();
                setStatus(result);
            }
            if (requestId == RequestUrl.nearStoreFindByStoreActivity && Code.setCode(getActivity(), result)) {
                stores.clear();
                if (result.stores != null) {
                    stores.addAll(result.stores);
                }
                adapter.notifyDataSetChanged();
                initStore();
                setStatus(result);
            }
            if (requestId == RequestUrl.nearStoreOrderByComment && Code.setCode(getActivity(), result)) {
                stores.clear();
                if (result.stores != null) {
                    stores.addAll(result.stores);
                }
                adapter.notifyDataSetChanged();
                initStore();
                setStatus(result);
            }
            // Keyword pages append to stores; pull-up raises searchPageNum for the next one.
            if (requestId == RequestUrl.getStoresPage && Code.setCode(getActivity(), result)) {
                if (result.stores != null) {
                    stores.addAll(result.stores);
                }
                adapter.notifyDataSetChanged();
                initStore();
                setStatus(result);
            }
        }
    }

    /**
     * Shows a card badge for each flag equal to 1 on the first store of the reply; this method
     * only sets badges to VISIBLE and never hides one.
     */
    private void setStatus(Result result) {
        if (!Tools.isListEmpty(result.stores)) {
            Store store = result.stores.get(0);
            if (!Tools.isObjectEmpty(store)) {
                if (store.hasYahui == 1) {
                    ivStatus[0].setVisibility(View.VISIBLE);
                }
                if (store.hasPartner == 1) {
                    ivStatus[1].setVisibility(View.VISIBLE);
                }
                if (store.hasFitment == 1) {
                    ivStatus[2].setVisibility(View.VISIBLE);
                }
                if (store.hasPetrochina == 1) {
                    ivStatus[3].setVisibility(View.VISIBLE);
                }
                if (store.hasSinopec == 1) {
                    ivStatus[4].setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Any failure ends the refresh animation; only energy-type failures show the network message,
     * and only while the fragment is attached so that getString has resources.
     */
    @Override
    public void onFailure(int requestId, Throwable error) {
        lv.onRefreshComplete();
        if (requestId == RequestUrl.energyType && isAdded()) {
            Tools.isStrEmptyShow(getActivity(), getString(R.string.net_fail));
        }
    }

    /*******************
     * requstUrl
     ***********************************************************/
    public void requestOilOrFightEnergyType() {
        // Both lists are emptied before the two requests; each reply then fills one list, chosen
        // in onSuccess by energyTypeId.
        lOil.clear();
        lFight.clear();
        mHttp.post(RequestUrl.requestenergyType(getActivity(), 0), this);
        mHttp.post(RequestUrl.requestenergyType(getActivity(), 1), this);
    }

    public void requestAirEnergyType() {
        lAir.clear();
        mHttp.post(RequestUrl.requestenergyType(getActivity(), 2), this);
    }

    private Double myLatit;
    private Double myLongit;

    /**
     * Reads the stored position. When either coordinate is empty it keeps constant fallback
     * coordinates in myLatit and myLongit, sends nothing and ends the refresh after 1 s; otherwise
     * it requests page pageNum with the current energy filter and timestamp.
     */
    public void requestnearStore() {
        myLatit = SharePreference.getInstance(getActivity()).getLat();
        myLongit = SharePreference.getInstance(getActivity()).getLog();
        if (Tools.isDoubleEmpty(myLatit) || Tools.isDoubleEmpty(myLongit)) {

            myLatit = 30.557769;
            myLongit = 104.074477;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lv.onRefreshComplete();
                }
            }, 1000);
        } else {
            mHttp.post(RequestUrl.requestnearStore(getActivity(), myLatit, myLongit, energyId, energyType, pageNum, timestamp), this);
        }
    }

    private void requestnearStoreOrderByPrice() {
        myLatit = SharePreference.getInstance(getActivity()).getLat();
        myLongit = SharePreference.getInstance(getActivity()).getLog();
        if (Tools.isDoubleEmpty(myLatit) || Tools.isDoubleEmpty(myLongit)) {

            myLatit = 30.557769;
            myLongit = 104.074477;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lv.onRefreshComplete();
                }
            }, 1000);
        } else {
            // The price sort needs an energy type; with energyType 0 it shows a message and ends
            // the refresh after 1 s without a request.
            if (energyType == 0) {
                Tools.isStrEmptyShow(getActivity(), "价格排序，必须要选择类型");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lv.onRefreshComplete();
                    }
                }, 1000);
            } else {
                mHttp.post(RequestUrl.requestnearStoreOrderByPrice(getActivity(), myLongit, myLatit, energyType, energyId), this);
            }
        }
    }

    /**
     * The activity sort sends only the position, without the energy filter.
     */
    private void requestnearStoreFindByStoreActivity() {
        myLatit = SharePreference.getInstance(getActivity()).getLat();
        myLongit = SharePreference.getInstance(getActivity()).getLog();
        if (Tools.isDoubleEmpty(myLatit) || Tools.isDoubleEmpty(myLongit)) {
            myLatit = 30.557769;
            myLongit = 104.074477;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lv.onRefreshComplete();
                }
            }, 1000);
        } else {
            mHttp.post(RequestUrl.requestnearStoreFindByStoreActivity(getActivity(), myLongit, myLatit), this);
        }
    }

    private void requestnearStoreOrderByComment() {
        myLatit = SharePreference.getInstance(getActivity()).getLat();
        myLongit = SharePreference.getInstance(getActivity()).getLog();
        if (Tools.isDoubleEmpty(myLatit) || Tools.isDoubleEmpty(myLongit)) {
            myLatit = 30.557769;
            myLongit = 104.074477;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lv.onRefreshComplete();
                }
            }, 1000);
        } else {
            mHttp.post(RequestUrl.requestnearStoreOrderByComment(getActivity(), myLongit, myLatit, energyType, energyId), this);
        }
    }

    /**
     * Dispatches on sortType: 0 near-store pages, 1 price, 2 activity, 3 comment; any other value
     * sends nothing.
     */
    private void requestSort() {
        if (sortType == 0) {
            requestnearStore();
        }
        if (sortType == 1) {
            requestnearStoreOrderByPrice();
        }
        if (sortType == 2) {
            requestnearStoreFindByStoreActivity();
        }
        if (sortType == 3) {
            requestnearStoreOrderByComment();
        }
    }

    /********************
     * init
     ****************************************************************/
    public int indexSelect = -1;
    /**
     * Energy filter sent to the server: 0 all, 1 an oil or fight entry, 2 a gas entry, 3 charging;
     * 2 and 3 also start POI searches in onSuccess.
     */
    public int energyType = 0;
    /**
     * Server-side order chosen by the sort rows, read by requestSort and reset to 0 by every tab.
     */
    private int sortType = 0;
    /**
     * Shared by the list adapter, the markers drawn in initStore and onMarkerClick; server replies
     * and POI results are added to it.
     */
    public List<Store> stores = new ArrayList<>();

    /**
     * Redraws the map from stores: clears every overlay, puts the user marker back without moving
     * the camera, then adds a marker per store. Stores with a charging, gas or oil flag get a fuel
     * icon chosen by filter and state; the rest get an icon by mapType.
     */
    public void initStore() {
        baiduMap.clear();
        setDefaultIcon();
        addMarkerCenterPoint(SharePreference.getInstance(getActivity()).getLat(), SharePreference.getInstance(getActivity()).getLog(), 0, 0, false);
        for (int j = 0; j < stores.size(); j++) {
            Store store = stores.get(j);
            if (store.hasElectricity == 1 || store.hasGas == 1 || store.hasOil == 1) {
                // Icon index: +1 when this store is selected, +2 when it has an activity; e.g. a
                // selected store with an activity uses index 3.
                int i = 0;
                if (j == selectIndex) {
                    i = 1;
                }
                if (store.hasActivity == 1) {
                    i = i + 2;
                }
                // The checks run charge, gas, oil, so for a store with several flags allowed by
                // indexType the oil icon wins; when none applies, mCurrentMarker keeps the icon
                // set before.
                if (store.hasElectricity == 1 && (indexType == 0 || indexType == 3)) {
                    setChargeIcon(i);
                }
                if (store.hasGas == 1 && (indexType == 0 || indexType == 2)) {
                    setAirIcon(i);
                }
                if (store.hasOil == 1 && (indexType == 0 || indexType == 1)) {
                    setFightIcon(i);
                }

            } else if (store.mapType == 0) {
                if (j == selectIndex) {
                    setNoFightIcon(1);
                } else {
                    setNoFightIcon(0);
                }
            } else if (store.mapType == 1) {
                if (j == selectIndex) {
                    setMapFightIcon(1);
                } else {
                    setMapFightIcon(0);
                }
            } else if (store.mapType == 2) {
                if (j == selectIndex) {
                    setMapAirIcon(1);
                } else {
                    setMapAirIcon(0);
                }
            }
            // The selected store also becomes s and fills the shop card.
            if (j == selectIndex) {
                s = store;
                vShop.setVisibility(View.VISIBLE);
                initLocationStore();
                addMarkerPoint(store.latit, store.longit, false);
            }
            addMarkerPoint(store.latit, store.longit, false);
        }
        // With no stores the card is hidden; otherwise it keeps what the last selection showed.
        if (Tools.isListEmpty(stores)) {
            vShop.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the shop card from s; mapType 0 stores use their comment score for the stars, any
     * other store shows 0.0 with five empty stars.
     */
    private void initLocationStore() {
        if (!Tools.isObjectEmpty(s)) {
            Tools.loadImage(s.headImage, ivShop, R.mipmap.shop_default);
            tvShopTitle.setText(s.name);
            iv[0].setVisibility(View.GONE);
            iv[1].setVisibility(View.GONE);
            iv[2].setVisibility(View.GONE);
            iv[3].setVisibility(View.GONE);
            if (s.hasOil == 1) {
                iv[0].setVisibility(View.VISIBLE);
            }
            if (s.hasGas == 1) {
                iv[1].setVisibility(View.VISIBLE);
            }
            if (s.hasElectricity == 1) {
                iv[2].setVisibility(View.VISIBLE);
            }
            if (s.hasActivity == 1) {
                iv[3].setVisibility(View.VISIBLE);
            }
            if(s.mapType==0) {
                initStartNum(s.storeCommentMessage.totleAvgScore);
            } else {
                initStartNum(0.0);
            }
            tvShopSort.setText(s.distance);
            if (!Tools.isStrEmpty(s.location)) {
                tvShopContent.setText(s.location);
            } else {
                tvShopContent.setText("暂无信息");
            }
        } else {
            vShop.setVisibility(View.GONE);
        }
    }

    /**
     * mapType given to stores built from the next POI result: 1 for the oil search, 2 gas, 3
     * charging.
     */
    public int mapType = 0;
    /**
     * Set when the all filter starts a POI search, so onGetPoiResult follows the oil results with
     * one gas search.
     */
    public boolean isAll = false;

    /**
     * Starts a city POI search of 10 results, using the city stored in SharePreference and a
     * keyword chosen by indexType: oil stations for 0 and 1, gas stations for 2, charging stations
     * for 3. indexType 0 also sets isAll so a gas search follows.
     */
    public void searchFight() {
        if (indexType == 0) {
            isAll = true;
            // mapType is set right after the call and is read only when the result arrives in
            // onGetPoiResult.
            poiSearch.searchInCity(new PoiCitySearchOption().city(SharePreference.getInstance(getActivity()).getCity()).keyword("加油站").pageCapacity(10));
            mapType = 1;
        }
        if (indexType == 1) {
            poiSearch.searchInCity(new PoiCitySearchOption().city(SharePreference.getInstance(getActivity()).getCity()).keyword("加油站").pageCapacity(10));
            mapType = 1;
        }
        if (indexType == 2) {
            poiSearch.searchInCity(new PoiCitySearchOption().city(SharePreference.getInstance(getActivity()).getCity()).keyword("加气站").pageCapacity(10));
            mapType = 2;
        }
        if (indexType == 3) {
            poiSearch.searchInCity(new PoiCitySearchOption().city(SharePreference.getInstance(getActivity()).getCity()).keyword("充电站").pageCapacity(10));
            mapType = 3;
        }
    }

    /**
     * Turns each POI into a Store with name, address, coordinates, the current mapType and a
     * distance from the stored position computed by SortManager, appends them to stores and
     * redraws. A null result or RESULT_NOT_FOUND is only logged; other error codes add nothing.
     */
    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {

            L.i("抱歉，未找到结果");
            return;
        }
        if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            for (PoiInfo poiInfo : poiResult.getAllPoi()) {
                Store store = new Store();
                store.image = "";
                store.name = poiInfo.name;
                store.location = poiInfo.address;
                store.latit = poiInfo.location.latitude;
                store.longit = poiInfo.location.longitude;
                store.mapType = mapType;
                SortManager sortManager = new SortManager(store.latit, store.longit, SharePreference.getInstance(getActivity()).getLat(), SharePreference.getInstance(getActivity()).getLog());
                store.distance = sortManager.getDistance();
                stores.add(store);
            }
            adapter.notifyDataSetChanged();
            initStore();
            // isAll is cleared before the follow-up search, so the gas result does not chain
            // another search.
            if (isAll) {
                isAll = false;
                poiSearch.searchInCity(new PoiCitySearchOption().city(SharePreference.getInstance(getActivity()).getCity()).keyword("加气站").pageCapacity(10));
                mapType = 2;
            }
        }

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
        if (poiDetailResult.error != SearchResult.ERRORNO.NO_ERROR) {

            L.i("抱歉，未找到结果");
        }
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private TextView mTvDTitle;
    private Dialog dPermission;

    /**
     * 初始化权限提示弹窗
     */
    private void initPermissionDialog() {
        // Builds the settings prompt at 7/10 of the screen width, e.g. 1080 px gives 756 px; OK
        // dismisses it and calls PermissionUtils.toPermissionPager, Cancel only dismisses it.
        View view = View.inflate(getActivity(), R.layout.permission_dialog_collect, null);
        mTvDTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);
        mTvDTitle.setText("请到设置->应用权限管理，打开读写手机储存权限");
        mTvDTitle.setTextColor(getResources().getColor(R.color.text_gray_mid));
        tvOk.setText("立即设置");
        tvCanncel.setText("取消");

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dPermission.dismiss();
                new PermissionUtils().toPermissionPager(getActivity());
            }
        });
        tvCanncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dPermission.dismiss();
            }
        });
        dPermission = Tools.dialog(getActivity(), view, R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(getActivity()) * 7 / 10, Gravity.CENTER, true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Pull-down restarts from the first page of whichever source is active.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        refreshData();
    }

    /**
     * Pull-up asks for the next page: the keyword search when mSearchText is non-empty, otherwise
     * the next pageNum through requestSort. The price, activity and comment requests send no page
     * number, so for them pull-up reloads the same list.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (!Tools.isStrEmpty(mSearchText)) {
            searchPageNum++;
            requestgetStoresPage(mSearchText);
        } else {
            pageNum++;
            requestSort();
        }
    }

    /**
     * Resets count so the next page-1 reply is appended, empties stores, and requests page 1 of
     * the keyword search or of the current sort with a null timestamp.
     */
    public void refreshData() {
        count = 0;
        stores.clear();
        if (!Tools.isStrEmpty(mSearchText)) {
            searchPageNum = 1;
            searchTimestamp = null;
            requestgetStoresPage(mSearchText);
        } else {
            timestamp = null;
            pageNum = 1;
            requestSort();
        }
    }
}
