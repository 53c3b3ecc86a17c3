/*
 * Shows nearby fuel, gas and charging stores in two views: as markers on a Baidu map and in a
 * pull-to-refresh list, filtered by energy type and ordered by one of four sort modes. The first
 * location callback starts the first store request. Server replies arrive in onSuccess, which
 * fills the shared stores list, notifies the list adapter and redraws every marker through
 * initStore. Energy subtypes are read from the EnergyDao cache, or, when that is empty, from
 * energyType requests whose replies fill lOil, lFight and lAir. Header taps set indexType,
 * sortType, energyId and energyType, which together decide the request that enery, sort and
 * requestSort send. Keyword search, pull-up paging and zoom-driven paging all append into the same
 * stores list.
 */
package com.cynono.fighting.fragment;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.NearStoreActivity;
import com.cynono.fighting.activity.dialog.SelectDialog;
import com.cynono.fighting.adapter.near.NearFightAdapter;
import com.cynono.fighting.adapter.near.NearMenuAdapter;
import com.cynono.fighting.domain.Energy;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.Store;
import com.cynono.fighting.domain.dao.EnergyDao;
import com.cynono.fighting.location.BDUtils;
import com.cynono.fighting.location.LocationManager;
import com.cynono.fighting.location.MyLocationListener;
import com.cynono.fighting.location.SortManager;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;
import com.cynono.gclibrary.pulltorefresh.internal.Utils;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshListView;
import com.cynono.gclibrary.utils.L;
import com.cynono.gclibrary.utils.PermissionUtils;
import com.cynono.gclibrary.utils.SDUtils;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.utils.T;
import com.cynono.gclibrary.view.CustomProgressDialog;
import com.cynono.gclibrary.view.MyGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 描述：菜单-附近
 */
public class MenuNearFragment extends BaseFragment implements View.OnClickListener, BaiduMap.OnMarkerClickListener, OnGetPoiSearchResultListener, MyLocationListener.ILocation, PullToRefreshBase.OnRefreshListener2{
    private PercentLinearLayout llLeft;
    private ImageView ivLeft;
    private TextView tvLeft;
    private PercentLinearLayout llTitle;
    private TextView tvTitle;
    private ImageView ivTitle;
    private ImageView ivRight;
    private TextView ivHint;

    private ImageView ivLocation;

    private View vShop;
    private ImageView ivShop;
    private TextView tvShopTitle;
    private TextView tvGo;

    private TextView tvShopSort;
    private TextView tvShopContent;

    private MaterialRatingBar totleStar;

    private ImageView ivStore;
    private ImageView ivStorePrice;
    private View vStore;

    /**
     * Feature badges on the shop card, in order oil, gas, charge and activity. initLocationStore
     * hides all four and then shows those the selected store has.
     */
    private ImageView[] iv = new ImageView[4];
    /**
     * Five tags on the shop card. setStatus only ever makes them visible, judged from the first
     * store of a reply.
     */
    private ImageView[] ivStatus = new ImageView[5];
    private TextView tvRefuelNow;
    private EditText etSearch;
    private MapView mapView = null;
    /**
     * Holds the stores matched by filterData. Matches are appended without clearing first; the
     * list is cleared only when the filter text is empty.
     */
    private List<Store> mSortList = new ArrayList<>();
    /**
     * Refreshed from SharePreference by each near-store request. requestgetStoresPage sends
     * whatever value the last of those requests stored, or null if none has run.
     */
    private Double myLatit;
    private Double myLongit;
    /**
     * Page number for requestnearStore. It starts at 1, is raised by pull-up and by the zoom
     * listener, and is overwritten by pageMes.pageNum from each newNearStore reply.
     */
    private int pageNum = 1;
    /**
     * Counts the page-1 newNearStore replies since refreshData reset it. onSuccess keeps stores
     * only from the first such reply.
     */
    private int count = 0;
    private int indexMapType = 0;

    /**
     * Zoom used whenever the map is recentred. onMapStatusChange keeps it in step with the map's
     * current scale.
     */
    private int zoomLevel = 15;
    /**
     * A scale value at index i stands for zoom 21 - i. For example, a getMapLevel of 1000 sits at
     * index 7 and gives zoom 14; the last entry gives zoom 3.
     */
    private int[] zoomLevelNum = {5, 10, 20, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 25000, 50000, 100000, 200000, 500000, 1000000, 2000000};
    /**
     * Icon used by the next addMarkerPoint or addMarkerCenterPoint call. A set*Icon helper must
     * run just before each add, because the marker options read this field at that moment.
     */
    private BitmapDescriptor mCurrentMarker;
    /**
     * Icon for the my-location layer. It is passed once in initMap through
     * MyLocationConfiguration.
     */
    private BitmapDescriptor mCurrentMarkerCenter;
    private BaiduMap baiduMap;
    private MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
    /**
     * Used as the fill colour and the stroke colour of the location accuracy circle.
     */
    private static final int accuracyCircleFillColor = 0x302F85FC;
    private static final int accuracyCircleStrokeColor = 0x302F85FC;
    private ArrayAdapter aAdapter;
    /**
     * Labels for the type row. Positions 0 and 3 are also copied straight into energyType by the
     * tv_type entry and by charge().
     */
    public String[] types = {"全部", "加油", "加气", "充电"};
    /**
     * Labels for the sort row. The position becomes sortType, and requestSort maps it as follows:
     * 0 to requestnearStore, 1 to price, 2 to activity, 3 to comment.
     */
    public String[] sorts = {"距离", "价格", "优惠", "口碑"};
    /**
     * Selected type position. initStore uses it to pick the icon family for stores with several
     * energies, and searchFight uses it to choose the POI keyword.
     */
    public int indexType = 0;
    public int indexSort = 0;
    /**
     * Position of the entry last tapped in the type or sort row. setTypePosition reads it to
     * highlight that entry and to update the matching header label.
     */
    public int index = 0;
    public int indexSelect = -1;
    public String title = types[0];
    public String left = sorts[0];
    /**
     * Names taken from lAir in the same order, so a popup position indexes both lists alike.
     */
    public List<String> list = new ArrayList<>();
    public List<Energy> lOil = new ArrayList<>();
    public List<Energy> lFight = new ArrayList<>();
    public Dialog dFight;
    public NearFightAdapter fAdatper;
    public PopupWindow popupWindow;
    public PullToRefreshListView lv;
    private LocationClientOption clientOption;
    public static LocationManager locManager;
    private boolean isMap = true;
    private List<Energy> lAir = new ArrayList<>();
    public double formLat;//导航的启示点
    public double formLog;
    public double toLat;//导航的结束点
    public double toLog;
    public String strForm;
    public String strTo;
    /**
     * One slot for each oil entry followed by one for each fight entry, with length lOil.size() +
     * lFight.size(). An entry equal to 1 marks a chosen energy. For example, with 3 oil and 2
     * fight entries, state[4] == 1 selects lFight.get(1).
     */
    public int[] state;
    /**
     * A value of 0 requests stores of any specific energy. Otherwise it holds the id of the Energy
     * chosen in the dialog or popup, and it is sent with the near-store, price and comment
     * requests.
     */
    public Long energyId = 0L;
    /**
     * Sent to the server with each near-store request. When it is 2 or 3, onSuccess also starts a
     * POI search through searchFight after every newNearStore reply.
     */
    public int energyType = 0;
    /**
     * Current sort position. While it is 2 (activity), taps on the title are ignored.
     */
    private int sortType = 0;
    public List<Store> stores = new ArrayList<>();
    /**
     * Paging timestamp taken from the server's pageMes. Setting it to null makes the next
     * requestnearStore start a fresh listing.
     */
    private Long timestamp;
    private Long searchTimestamp;
    private PoiSearch poiSearch;
    private Dialog dPermission;
    private TextView mTvDTitle;
    /**
     * Time of the last marker redraw done on the newNearStore path in onSuccess.
     */
    private long mCurrentShowTime;
    // 防止重复加载
    private long mCurrentTime;
    /**
     * Incremented for each page request triggered by zooming. Once it reaches 10, zooming sends no
     * more requests.
     */
    private int requestCount;
    /**
     * Static reference to the instance that last ran initData.
     */
    public static MenuNearFragment menuNearFragment;
    private PercentRelativeLayout rlMap;
    private String mSearchText;
    private CustomProgressDialog pd;
    /**
     * Position in stores of the tapped marker. initStore draws it with the pressed icon and copies
     * it into s. Its starting value of 0 selects the first store.
     */
    private int selectIndex = 0;
    /**
     * isType is true while the row lists types and false while it lists sorts. isAll tells
     * onGetPoiResult to chain a gas-station search after the fuel-station one.
     */
    public boolean isType, isAll = false;
    /**
     * Store shown on the shop card. It is opened by the card tap and the go button, and it is the
     * destination used by toBank.
     */
    private Store s;
    private NearMenuAdapter adapter;
    /**
     * Tag given to stores built from POI results: 1 for fuel, 2 for gas and 3 for charge, matching
     * the keyword searchFight sent.
     */
    public int mapType = 0;


    private TextView tv_title;
    /**
     * Label floating over the map above the tapped marker. It is inflated once and then only
     * moved.
     */
    private View pop;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_near;
    }

    @Override
    protected void initView() {
        llLeft = (PercentLinearLayout) view.findViewById(R.id.ll_left);
        ivLeft = (ImageView) view.findViewById(R.id.iv_back);
        tvLeft = (TextView) view.findViewById(R.id.tv_left);
        llTitle = (PercentLinearLayout) view.findViewById(R.id.ll_title);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ivTitle = (ImageView) view.findViewById(R.id.iv_title);
        ivRight = (ImageView) view.findViewById(R.id.iv_right);
        ivHint = (TextView) view.findViewById(R.id.tv_hint);
        mapView = (MapView) view.findViewById(R.id.bmapView);
        ivLocation = (ImageView) view.findViewById(R.id.iv_location);

        vShop = view.findViewById(R.id.v_shop);
        ivShop = (ImageView) vShop.findViewById(R.id.iv_shop);
        tvShopTitle = (TextView) vShop.findViewById(R.id.tv_shop_title);
        tvGo = (TextView) vShop.findViewById(R.id.tv_shop_go);

        iv[0] = (ImageView) vShop.findViewById(R.id.iv_fight);
        iv[1] = (ImageView) vShop.findViewById(R.id.iv_air);
        iv[2] = (ImageView) vShop.findViewById(R.id.iv_charge);
        iv[3] = (ImageView) vShop.findViewById(R.id.iv_lowest_price);

        totleStar = (MaterialRatingBar) vShop.findViewById(R.id.totle_star);

        ivStatus[0] = (ImageView) vShop.findViewById(R.id.iv_yahui);
        ivStatus[1] = (ImageView) vShop.findViewById(R.id.iv_partner);
        ivStatus[2] = (ImageView) vShop.findViewById(R.id.iv_fitment);
        ivStatus[3] = (ImageView) vShop.findViewById(R.id.iv_petrochina);
        ivStatus[4] = (ImageView) vShop.findViewById(R.id.iv_sinopec);

        tvShopContent = (TextView) vShop.findViewById(R.id.tv_shop_content);

        tvShopSort = (TextView) view.findViewById(R.id.tv_shop_sort);
        etSearch = (EditText) view.findViewById(R.id.et_search);

        llType = (PercentLinearLayout) view.findViewById(R.id.ll_type);
        tvTypes[0] = (TextView) view.findViewById(R.id.tv_type);
        tvTypes[1] = (TextView) view.findViewById(R.id.tv_type2);
        tvTypes[2] = (TextView) view.findViewById(R.id.tv_type3);
        tvTypes[3] = (TextView) view.findViewById(R.id.tv_type4);

        // Marker view with an icon and a price image, inflated here for the store markers.
        vStore = Tools.inflate(R.layout.near_store_map_icon);
        ivStore = (ImageView) vStore.findViewById(R.id.iv);
        ivStorePrice = (ImageView) vStore.findViewById(R.id.iv_price);

        lv = (PullToRefreshListView) view.findViewById(R.id.lv_menu);

        rlMap = (PercentRelativeLayout) view.findViewById(R.id.rl_map);

        llLeft.setVisibility(View.VISIBLE);
        tvLeft.setText(left);
        ivLeft.setImageResource(R.mipmap.sort);

        tvTitle.setText(title);
        ivTitle.setVisibility(View.VISIBLE);
        ivTitle.setImageResource(R.mipmap.arrow_down);

        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.near_menu);

        llLeft.setOnClickListener(this);
        llTitle.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        ivLocation.setOnClickListener(this);
        tvGo.setOnClickListener(this);

        vShop.setVisibility(View.GONE);
        vShop.setOnClickListener(this);
        tvGo.setVisibility(View.VISIBLE);

        for (int i = 0; i < tvTypes.length; i++) {
            tvTypes[i].setOnClickListener(this);
        }

        rlMap.setVisibility(View.VISIBLE);

        PermissionUtils.isHasLocationPermission(getActivity());
        initPermission();
    }

    private void initPermission() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {

            initPermissionDialog();

            mTvDTitle.setText("请到设置->应用权限管理，打开定位权限");
            dPermission.show();

        }
    }

    @Override
    protected void initData() {
        EnergyDao.getInstance(getActivity()).deleteAll();
        pd = Tools.initCPD(getActivity());
        menuNearFragment = this;
        Tools.showDialog(pd);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initMap();
                initTypeDialog();
                adapter = new NearMenuAdapter(getActivity(), stores);
                lv.setAdapter(adapter);
                initSearchListener();
            }
        }, 50);
        // Pulling down calls onPullDownToRefresh, which reloads. Pulling up calls
        // onPullUpToRefresh, which asks for the next page.
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        Utils.initIndicator(lv);// 指示器的方向
        lv.setOnRefreshListener(this);
    }

    private void initSearchListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                mSearchText = etSearch.getText().toString();
                L.d(mSearchText);

                stores.clear();
                searchPageNum = 1;
                pageNum = 1;
                timestamp = null;
                searchTimestamp = null;

                if (!Tools.isContainsLetter(mSearchText)) {
                    requestgetStoresPage(mSearchText);

                }

            }
        });
    }

    /**
     * Page for the keyword search. It is reset to 1 on each edit and on pull-down, and raised by
     * pull-up.
     */
    private int searchPageNum;

    /**
     * 按关键字分页搜索油站
     */
    private void requestgetStoresPage(String keyWord) {
        Tools.showDialog(pd);
        if (!Tools.isStrEmpty(keyWord)) {
            mHttp.post(RequestUrl.requestgetStoresPage(getActivity(), myLatit, myLongit, keyWord, searchPageNum, searchTimestamp), this);
        } else {
            stores.clear();
            requestnearStore();
        }

    }

    /**
     * A non-empty text shows a new adapter over the stores whose name contains it; stores with a
     * null name are skipped. An empty text rebinds the full stores list and clears the matches.
     */
    private void filterData(String s) {

        if (!Tools.isStrEmpty(s)) {
            int size = stores.size();
            for (int i = 0; i < size; i++) {
                Store store = stores.get(i);
                if (store.name != null && store.name.contains(s)) {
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
     * 从数据库中获取数据
     */
    private void getFightOrOilEnergyDao() {
        // The cache holds type 2 as oil and type 1 as fight, the same ids onSuccess uses to tell
        // replies apart. A query exception is swallowed and leaves the lists empty, which sends
        // the code down the network path.
        try {
            lOil.clear();
            lFight.clear();
            lOil.addAll(EnergyDao.getInstance(getActivity()).queryByColumn("energyTypeId", "2"));
            lFight.addAll(EnergyDao.getInstance(getActivity()).queryByColumn("energyTypeId", "1"));
        } catch (Exception e) {
        }

        // If either cached list is empty, both are fetched again and onSuccess opens the dialog.
        // Otherwise state is resized to the two lists, so selections from the last opening are
        // cleared before the dialog shows.
        if (Tools.isListEmpty(lOil) || Tools.isListEmpty(lFight)) {
            Tools.showDialog(pd);
            requestOilOrFightEnergyType();
        } else {
            state = new int[lOil.size() + lFight.size()];
            fAdatper.notifyDataSetChanged();
            lAdatper.notifyDataSetChanged();
            Tools.showDialog(dFight);
        }
    }

    private void getAirEnergyDao() {
        // Reads the gas subtypes (type 3) from the cache. An empty result fetches them from the
        // server, and onSuccess then builds the popup; a full cache builds it at once.
        lAir = EnergyDao.getInstance(getActivity()).queryByColumn("energyTypeId", "3");
        if (Tools.isListEmpty(lAir)) {
            Tools.showDialog(pd);
            requestAirEnergyType();
        } else {
            initPopupWindow();
        }
    }

    /**
     * Adapter for the oil grid, built in mode 0. fAdatper uses mode 1, and both read the same lOil
     * and lFight lists.
     */
    public NearFightAdapter lAdatper;
    private MyGridView gvOil;
    private MyGridView gvFight;

    /**
     * 初始化加油类型选择对话框
     */
    private void initTypeDialog() {

        View view = View.inflate(getActivity(), R.layout.dialog_near_fight, null);
        dFight = Tools.dialog(getActivity(), view, R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(getActivity()) * 560 / 750, Gravity.CENTER, true);

        gvOil = (MyGridView) view.findViewById(R.id.gv_diesel_oil);
        gvFight = (MyGridView) view.findViewById(R.id.gv_fight);

        lAdatper = new NearFightAdapter(getActivity(), lOil, lFight, 0);
        gvOil.setAdapter(lAdatper);

        fAdatper = new NearFightAdapter(getActivity(), lOil, lFight, 1);
        gvFight.setAdapter(fAdatper);

        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);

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

                            requestnearStore();
                        } else {
                            title = lOil.get(i).name;
                            energyId = lOil.get(i).id;
                            energyType = 1;
                            enery();
                        }
                        tvTitle.setText(title);
                    }
                }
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
     * Redraws both grids. They share lOil and lFight, so one change shows in both.
     */
    public void refreshFight() {
        lAdatper.notifyDataSetChanged();
        fAdatper.notifyDataSetChanged();
    }

    /**
     * Rebuilds the gas popup on every call from the current lAir. It is anchored to the third type
     * entry and is 187/750 of the screen wide, which is 269 px on a 1080 px screen.
     */
    private void initPopupWindow() {
        list.clear();
        for (Energy energy : lAir) {
            list.add(energy.name);
        }

        View vpw = View.inflate(getActivity(), R.layout.item_common_lv, null);

        ListView lv = (ListView) vpw.findViewById(R.id.lv);
        aAdapter = new ArrayAdapter<String>(getActivity(), R.layout.item_near_type, R.id.tv_name, list);
        lv.setAdapter(aAdapter);

        popupWindow = Tools.popueWindows(getActivity(), vpw, tvTypes[2], 0, ScrUtils.getScreenWidth(getActivity()) * 187 / 750, ViewGroup.LayoutParams.WRAP_CONTENT);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                llType.setVisibility(View.GONE);
                index = position;

                title = list.get(position);
                tvTitle.setText(title);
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
     * 列表和地图切换
     */
    public void changeStationListVisible() {
        llType.setVisibility(View.GONE);
        if (rlMap.getVisibility() == View.GONE) {
            rlMap.setVisibility(View.VISIBLE);
            ivRight.setImageResource(R.mipmap.near_back);
        } else if (rlMap.getVisibility() == View.VISIBLE) {
            rlMap.setVisibility(View.GONE);
            ivRight.setImageResource(R.mipmap.near_menu);
        }
    }

    /**
     * Registers this fragment with the MyLocationListener singleton, so sendLocation receives the
     * fixes. It sets up the my-location layer and marker clicks, and dismisses the progress dialog
     * once the map has loaded. Location starts 100 ms later. Navigation is set up only when
     * BDUtils.initDirs returns true. The PoiSearch created here is released in onDestroy.
     */
    private void initMap() {
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        MyLocationListener.getInstance().setILocation(MenuNearFragment.this);
        //开启定位图层
        mCurrentMarkerCenter = BitmapDescriptorFactory.fromResource(R.mipmap.map_icon);
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarkerCenter, accuracyCircleFillColor, accuracyCircleStrokeColor));

        baiduMap.setOnMarkerClickListener(this);

        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                Tools.dimssDialog(pd);
                L.i("加载完成！！");
            }
        });

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initLocation();
            }
        }, 100);

        initListener();

        if (BDUtils.initDirs()) {
            BDUtils.initNavi(getActivity());
        }

        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
    }

    /**
     * 地图缩放时加载更多油站
     */
    private void initListener() {
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                // A scale not found in zoomLevelNum leaves zoomLevel unchanged.
                for (int i = 0; i < zoomLevelNum.length; i++) {
                    if (mapView.getMapLevel() == zoomLevelNum[i]) {
                        zoomLevel = 21 - i;
                    }
                }
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // The cast truncates, so temp runs 15, 14, 13 and on to 3 over the 13 passes,
                // testing the windows [14.5, 15), [13.5, 14) and so on. A zoom of 13.7 falls in
                // the temp 14 window and sends one request, while 14.2 falls in none. The windows
                // do not overlap, so at most one request is sent per call.
                int temp = 15;
                for (int i = 0; i < 13; i++) {
                    if (mapStatus.zoom < temp && mapStatus.zoom >= temp - 0.5
                            // 防止重复加载
                            && requestCount < 10
                            && System.currentTimeMillis() - mCurrentTime > 300
                            && stores.size() < 200
                            ) {
                        requestCount++;
                        pageNum++;
                        requestnearStore();
                        mCurrentTime = System.currentTimeMillis();
                    }

                    temp = (int) (temp - 0.5);
                }

            }
        });
    }

    /**
     * 初始化定位方法
     */
    public void initLocation() {
        clientOption = new LocationClientOption();

		/*****
         * 设置定位模式
		 *
		 * *Hight_Accuracy 高精度定位模式：这种定位模式下，会同时使用网络定位和GPS定位，优先返回最高精度的定位结果；
		 *
		 * *Battery_Saving 低功耗定位模式：这种定位模式下，不会使用GPS，只会使用网络定位.
		 *
		 * *Device_Sensors 仅用设备定位模式：这种定位模式下，只会使用GPS定位.
		 */
        clientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 设置定位结果类型
        clientOption.setCoorType("bd09ll");
        clientOption.setIsNeedAddress(true);// 可选，设置是否需要地址信息，默认不需要
        // 设置发起定位请求的间隔时间
        clientOption.setScanSpan(5 * 60 * 1000);// 5分钟
        // 设置是否打开gps进行定位
        clientOption.setOpenGps(true);
        clientOption.setLocationNotify(true);
        // 可选，是否需要位置描述信息，默认是不需要，如果设置为true，则可以在BDLocation.getLocationDescription()中得到结果
        clientOption.setIsNeedLocationDescribe(true);
        // 可选，是否需要周边POI信息，默认是不需要，如果设置为true，则可以在BDLocation.getPoiList()中得到结果
        clientOption.setIsNeedLocationPoiList(true);

        locManager = new LocationManager(getContext());
        locManager.initManager(clientOption);// 配置定位信息
        locManager.start();
        locManager.requestLoaction();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title:
                if (sortType != 2) {
                    isType = true;
                    setType();
                    index = indexType;
                    setTypePosition(0);
                }
                break;
            // Only stores from the server (mapType 0) open the detail screen. Stores built from
            // POI results carry mapType 1 to 3 and are not opened.
            case R.id.v_shop: {
                if (!Tools.isObjectEmpty(s)) {
                    if (s.mapType == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("store", s);
                        Tools.invoke(getActivity(), NearStoreActivity.class, bundle, false);
                    }
                }
            }
            break;
            case R.id.tv_type: {
                // Entry 0. In type mode it clears the energy filter and reloads; in sort mode it
                // selects distance sorting.
                index = 0;
                if (isType) {
                    indexType = index;
                    energyType = index;
                    energyId = 0L;
                    enery();
                } else {
                    indexSort = index;
                    sortType = index;
                    sort();

                }
                setTypePosition(1);
                llType.setVisibility(View.GONE);
            }
            break;
            case R.id.iv_right: {
                isMap = (!isMap);
                changeStationListVisible();
            }
            break;
            case R.id.iv_location: {
                initLocation();
            }
            break;
            case R.id.tv_type2: {
                // Entry 1. In type mode it only opens the oil and fight dialog, whose OK button
                // later hides the row and sends the request.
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
            }

            break;
            case R.id.tv_type3: {
                gas();
            }

            break;
            case R.id.tv_type4: {
                charge();
            }

            break;
            case R.id.ll_left: {
                isType = false;
                setType();

                index = indexSort;
                setTypePosition(0);
            }
            break;
            case R.id.tv_shop_go:
                // Opens SelectDialog with the store currently held in s.
                Bundle bundle = new Bundle();
                bundle.putSerializable("store", s);
                Tools.invoke(getActivity(), SelectDialog.class, bundle, false);
                break;
        }
    }


    /**
     * Entry 2. In type mode it opens the gas popup. In sort mode it selects the activity sort;
     * that request sends only coordinates, so the type filter and the title are reset to all types
     * to match.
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
            energyId = 0L;
            energyType = 0;
            tvTitle.setText("全部");
            sort();
            llType.setVisibility(View.GONE);
        }


        setTypePosition(1);
    }

    /**
     * Entry 3. stores is cleared first. In type mode it filters to charging with energyType 3; in
     * sort mode it selects the comment sort.
     */
    private void charge() {
        stores.clear();
        index = 3;
        if (isType) {
            indexType = index;
            energyId = 0L;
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
     * Sends the request for the current sortType and shows the list's refreshing state.
     */
    private void sort() {
        requestSort();
        lv.setRefreshing();
    }

    /**
     * With sortType 0, a paged near-store request for the current type is sent. Any other sort is
     * re-run instead, so a type change keeps the chosen order.
     */
    private void enery() {
        if (sortType == 0) {
            requestnearStore();
            lv.setRefreshing();
        } else {
            sort();
        }
    }

    /**
     * Plans a route from the saved location to the store in s, which must be non-null here.
     */
    public void toBank() {

        BDUtils.routeplanToNavi(SharePreference.getInstance(getActivity()).getLog(), SharePreference.getInstance(getActivity()).getLat(),
                SharePreference.getInstance(getActivity()).getAddrStr(), s.longit, s.latit, s.location, BNRoutePlanNode.CoordinateType.BD09LL);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        poiSearch.destroy();
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        MobclickAgent.onPageStart("MenuNearFragment");

    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        MobclickAgent.onPageEnd("MenuNearFragment");
    }

    // 定位信息
    private long mloctionTimeMillis = System.currentTimeMillis();
    private Boolean isFirstLocation = true;

    @Override
    public void sendLocation(final double latitude, final double longitude, String addr, String province, String city, String country,
                             List<Poi> list, final String locationDescribe, final float radius, int where) {

        if (mapView == null) {
            return;
        }
        long mCurrent = System.currentTimeMillis();

        if (isFirstLocation) {
            isFirstLocation = false;
            afterLocationTask();
        } else if (mCurrent - mloctionTimeMillis > 10 * 60 * 1000) {
            afterLocationTask();
        }
    }


    /**
     * 定位成功之后的动作
     */
    private void afterLocationTask() {
        setDefaultIcon();
        addMarkerCenterPoint(SharePreference.getInstance(getActivity()).getLat(), SharePreference.getInstance(getActivity()).getLog(), 0, 0, true);

        enery();
    }

    /**
     * Updates the my-location layer, using radius as accuracy and where as direction, and adds a
     * marker with whatever mCurrentMarker holds at the time. isAdd also recentres the map at
     * zoomLevel.
     */
    public void addMarkerCenterPoint(double lat, double log, float radius, int where, boolean isAdd) {
        LatLng point = new LatLng(lat, log);
        baiduMap.setMyLocationEnabled(true);
        MyLocationData locData = new MyLocationData.Builder().accuracy(radius).direction(where).latitude(lat).longitude(log).build();
        baiduMap.setMyLocationData(locData);

        //构建MarkerOption,用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions().position(point).icon(mCurrentMarker);

        if (isAdd) {
            //构建地图状态
            MapStatus mMapStatus = new MapStatus.Builder().target(point).zoom(zoomLevel).build();
            //定义MapStatusUpdateFactory ,用于描述地图状态将要发生的变化
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            baiduMap.setMapStatus(mMapStatusUpdate);
        }

        //在地图上添加Marker,并显示
        baiduMap.addOverlay(option);
    }

    /**
     * Adds one marker with the current mCurrentMarker, and recentres the map only when isGo is
     * true.
     */
    private void addMarkerPoint(double lat, double log, boolean isGo) {
        LatLng point = new LatLng(lat, log);
        //构建MarkerOption, 用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions().position(point).icon(mCurrentMarker);
        if (isGo) {
            //构建地图状态
            MapStatus mMapStatus = new MapStatus.Builder().target(point).zoom(zoomLevel).build();
            //定义MapStatusUpdateFactory, 用于描述地图状态将要发生的变化
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            baiduMap.setMapStatus(mMapStatusUpdate);
        }

        //在地图上添加Marker,并显示
        baiduMap.addOverlay(option);
    }

    /**
     * The four icon helpers take the value i1 computed in initStore: 0 normal, 1 selected, 2
     * activity, 3 selected with activity. For example, a selected oil store with an activity gets
     * 1 + 2 = 3, the pressed lowest-price icon.
     */
    private void setAirIcon(int index) {
        int[] ints = new int[]{R.mipmap.air, R.mipmap.air_press, R.mipmap.air_lowest_price, R.mipmap.air_press_lowest_price};
        mCurrentMarker = BitmapDescriptorFactory.fromResource(ints[index]);
    }

    private void setFightIcon(int index) {
        int[] ints = new int[]{R.mipmap.fight_near, R.mipmap.fight_press, R.mipmap.fight_lowest_price, R.mipmap.fight_press_lowest_price};
        mCurrentMarker = BitmapDescriptorFactory.fromResource(ints[index]);
    }

    private void setChargeIcon(int index) {
        int[] ints = new int[]{R.mipmap.charge_near, R.mipmap.charge_press, R.mipmap.charge_lowest_price, R.mipmap.charge_press_lowest_price};
        mCurrentMarker = BitmapDescriptorFactory.fromResource(ints[index]);
    }

    /**
     * Stores with no energy flags have only two icons, so index must be 0 (normal) or 1
     * (selected).
     */
    private void setNoFightIcon(int index) {
        int[] ints = new int[]{R.mipmap.nohas_finght_normal, R.mipmap.nohas_finght_press};
        mCurrentMarker = BitmapDescriptorFactory.fromResource(ints[index]);
    }

    private void setMapFightIcon(int index) {
        int[] ints = new int[]{R.mipmap.map_normal, R.mipmap.map_press};
        mCurrentMarker = BitmapDescriptorFactory.fromResource(ints[index]);
    }

    private void setMapAirIcon(int index) {
        int[] ints = new int[]{R.mipmap.map_air_normal, R.mipmap.map_press};
        mCurrentMarker = BitmapDescriptorFactory.fromResource(ints[index]);
    }

    private void setDefaultIcon() {
        mCurrentMarker = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka);
    }

    /*
     * 点击标记
     * */
    @Override
    public boolean onMarkerClick(Marker marker) {
        Store clicked = null;
        for (int i = 0; i < stores.size(); i++) {
            Store sTemp = stores.get(i);
            // Exact double comparison works because markers are placed at the stores' own
            // coordinates. With no match, no label is shown.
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
        if (pop == null) {
            pop = View.inflate(getActivity(), R.layout.pop, null);
            tv_title = (TextView) pop.findViewById(R.id.tv_title);
            //控件，坐标，
            mapView.addView(pop, createLayoutParams(marker.getPosition()));
        } else {
            mapView.updateViewLayout(pop, createLayoutParams(marker.getPosition()));
        }

        if (selectIndex < stores.size()) {
            tv_title.setText(stores.get(selectIndex).name);
        }
        return false;
    }

    /**
     * mapMode pins the label to the given coordinate, so it moves with the map. The -30 dp yOffset
     * raises it above the marker icon.
     */
    private MapViewLayoutParams createLayoutParams(LatLng position) {
        //百度地图布局参数的浮层，将textview显示在地图上
        MapViewLayoutParams.Builder buidler = new MapViewLayoutParams.Builder();
        //设置布局模式
        buidler.layoutMode(MapViewLayoutParams.ELayoutMode.mapMode);
        //设置坐标
        buidler.position(position);
        buidler.yOffset(-ScrUtils.Dp2Px(getActivity(), 30));
        return buidler.build();

    }

    private PercentLinearLayout llType;
    private TextView[] tvTypes = new TextView[4];

    /**
     * Hides the row if it is showing; otherwise shows it and fills the four entries from types or
     * sorts, depending on isType. Both arrays have four labels, the same as tvTypes.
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
     * The state parameter hides the state field within this method. In type mode only state 1
     * commits the highlighted entry to the title, while in sort mode the left label is always
     * updated.
     */
    public void setTypePosition(int state) {
        for (int i = 0; i < tvTypes.length; i++) {
            if (index == i) {
                tvTypes[i].setTextColor(getResources().getColor(R.color.title_bg));
                if (isType) {
                    if (state == 1) {
                        title = types[i];
                        tvTitle.setText(title);
                    }
                } else {
                    left = sorts[i];
                    tvLeft.setText(left);
                }
            } else {
                tvTypes[i].setTextColor(getResources().getColor(R.color.text_gray_big));
            }
        }
    }

    /**
     * Returns the selections to the first type and the first sort and hides both the map and the
     * list. Energy and sort request fields are left as they are.
     */
    public void reset() {
        indexType = 0;
        indexSort = 0;
        index = 0;
        title = types[0];
        left = sorts[0];
        tvLeft.setText(left);
        tvTitle.setText(title);
        indexSelect = -1;
        rlMap.setVisibility(View.GONE);
        lv.setVisibility(View.GONE);
        ivRight.setImageResource(R.mipmap.near_menu);
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        lv.onRefreshComplete();
        Tools.dimssDialog(pd);
        if (response != null) {
            Result result = (Result) response;
            if (requestId == RequestUrl.energyType) {
                if (Code.setCode(getActivity(), result)) {
                    if (!Tools.isListEmpty(result.energies)) {
                        // The kind of list is read from the first entry's energyTypeId rather than
                        // from the request. Each of the two oil and fight replies arrives
                        // separately, so state is resized and the dialog is shown again after each
                        // one.
                        if (result.energies.get(0).energyTypeId == 1) {
                            lFight.clear();
                            lFight.addAll(result.energies);
                            EnergyDao.getInstance(getActivity()).saveOrUpdate(result.energies);
                            state = new int[lOil.size() + lFight.size()];
                            Tools.showDialog(dFight);
                            fAdatper.notifyDataSetChanged();
                            lAdatper.notifyDataSetChanged();

                        }
                        if (result.energies.get(0).energyTypeId == 2) {
                            lOil.clear();
                            lOil.addAll(result.energies);
                            EnergyDao.getInstance(getActivity()).saveOrUpdate(result.energies);
                            state = new int[lOil.size() + lFight.size()];
                            Tools.showDialog(dFight);
                            fAdatper.notifyDataSetChanged();
                            lAdatper.notifyDataSetChanged();

                        }
                        if (result.energies.get(0).energyTypeId == 3) {
                            // lAir is cleared by requestAirEnergyType before this request, so
                            // addAll starts from empty.
                            lAir.addAll(result.energies);
                            EnergyDao.getInstance(getActivity()).saveOrUpdate(result.energies);
                            initPopupWindow();
                        }
                    } else {
                        T.showShort(getActivity(), "暂无数据");
                    }
                }
            }

            if (requestId == RequestUrl.newNearStore) {

                if (Code.setCode(getActivity(), result)) {
                    // The server's paging overwrites the local timestamp and pageNum, so the next
                    // pull-up continues from where the server left off.
                    if (!Tools.isObjectEmpty(result.pageMes)) {
                        timestamp = result.pageMes.timestamp;
                        pageNum = result.pageMes.pageNum;
                    }

                    if (result.stores == null) {
                        ivHint.setVisibility(View.VISIBLE);
                    }

                    // After refreshData sets count to 0, the first page-1 reply makes it 1 and its
                    // stores are added. A second page-1 reply makes it 2 and is skipped, so the
                    // first page is not listed twice.
                    if (pageNum == 1) {
                        count++;
                    }

                    if (result.stores != null && !(count > 1 && pageNum == 1)) {
                        stores.addAll(result.stores);
                    }

                    // The list is told of every change. Marker redraws are throttled: they run
                    // only when more than 100 ms have passed since the last one, or once more
                    // than 120 stores are held. Stores appended by a skipped response appear on
                    // the map with the next qualifying redraw.
                    adapter.notifyDataSetChanged();
                    if (System.currentTimeMillis() - mCurrentShowTime > 100 || stores.size() > 120) {
                        initStore();
                        mCurrentShowTime = System.currentTimeMillis();
                    }

                    // For gas (2) and charge (3), POI search results are appended after each
                    // near-store reply.
                    if (energyType == 2) {
                        searchFight();
                    }

                    if (energyType == 3) {
                        searchFight();
                    }
                    setStatus(result);
                }
            }


            // The price, activity and comment replies are not paged, so each one replaces stores
            // entirely instead of appending.
            if (requestId == RequestUrl.nearStoreOrderByPrice) {
                if (Code.setCode(getActivity(), result)) {

                    stores.clear();
                    if (result.stores != null) {
                        stores.addAll(result.stores);
                    }
                    adapter.notifyDataSetChanged();
                    initStore();
                    setStatus(result);
                }
            }
            if (requestId == RequestUrl.nearStoreFindByStoreActivity) {
                if (Code.setCode(getActivity(), result)) {

                    stores.clear();
                    if (result.stores != null) {
                        stores.addAll(result.stores);
                    }
                    adapter.notifyDataSetChanged();
                    initStore();
                    setStatus(result);
                }
            }
            if (requestId == RequestUrl.nearStoreOrderByComment) {
                if (Code.setCode(getActivity(), result)) {

                    stores.clear();
                    if (result.stores != null) {
                        stores.addAll(result.stores);
                    }
                    adapter.notifyDataSetChanged();
                    initStore();
                    setStatus(result);
                }
            }


            // Keyword results are appended, so each pull-up page adds to the earlier ones.
            if (requestId == RequestUrl.getStoresPage) {
                if (Code.setCode(getActivity(), result)) {

                    if (result.stores != null) {
                        stores.addAll(result.stores);
                    }
                    adapter.notifyDataSetChanged();
                    initStore();
                    setStatus(result);
                }
            }


        }
    }

    /**
     * Reads the flags only from the first store of the reply, and shows the matching tags on the
     * shop card.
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

    @Override
    public void onFailure(int requestId, Throwable error) {
        Tools.dimssDialog(pd);
        lv.onRefreshComplete();
        if (requestId == RequestUrl.energyType) {
            if (isAdded()) {
                Tools.isStrEmptyShow(getActivity(), getString(R.string.net_fail));
            }
        }
    }

    /**
     * Posts the two energyType requests. Their replies are told apart in onSuccess by
     * energyTypeId, not by the order in which they arrive.
     */
    public void requestOilOrFightEnergyType() {
        lOil.clear();
        lFight.clear();
        mHttp.post(RequestUrl.requestenergyType(getActivity(), 0), this);
        mHttp.post(RequestUrl.requestenergyType(getActivity(), 1), this);
    }

    public void requestAirEnergyType() {
        lAir.clear();
        mHttp.post(RequestUrl.requestenergyType(getActivity(), 2), this);
    }

    /**
     * 按能源类型和energyId请求附近油站
     */
    public void requestnearStore() {

        myLatit = SharePreference.getInstance(getActivity()).getLat();
        myLongit = SharePreference.getInstance(getActivity()).getLog();
        if (!Tools.isDoubleEmpty(myLatit) && !Tools.isDoubleEmpty(myLongit)) {
            mHttp.post(RequestUrl.requestnearStore(getActivity(), myLatit, myLongit, energyId, energyType, pageNum, timestamp), this);
        } else {
            Tools.isStrEmptyShow(getActivity(), "你还没定位");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lv.onRefreshComplete();
                }
            }, 1000);
        }
    }

    /**
     * 价格排序
     */

    private void requestnearStoreOrderByPrice() {
        myLatit = SharePreference.getInstance(getActivity()).getLat();
        myLongit = SharePreference.getInstance(getActivity()).getLog();
        if (!Tools.isDoubleEmpty(myLatit) && !Tools.isDoubleEmpty(myLongit)) {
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

        } else {
            Tools.isStrEmptyShow(getActivity(), "你还没定位");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lv.onRefreshComplete();
                }
            }, 1000);
        }
    }

    /**
     * 优惠
     */
    private void requestnearStoreFindByStoreActivity() {

        myLatit = SharePreference.getInstance(getActivity()).getLat();
        myLongit = SharePreference.getInstance(getActivity()).getLog();
        if (!Tools.isDoubleEmpty(myLatit) && !Tools.isDoubleEmpty(myLongit)) {
            mHttp.post(RequestUrl.requestnearStoreFindByStoreActivity(getActivity(), myLongit, myLatit), this);
        } else {
            Tools.isStrEmptyShow(getActivity(), "你还没定位");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lv.onRefreshComplete();
                }
            }, 1000);
        }
    }

    /**
     * 口碑
     */
    private void requestnearStoreOrderByComment() {
        myLatit = SharePreference.getInstance(getActivity()).getLat();
        myLongit = SharePreference.getInstance(getActivity()).getLog();
        if (!Tools.isDoubleEmpty(myLatit) && !Tools.isDoubleEmpty(myLongit)) {
            mHttp.post(RequestUrl.requestnearStoreOrderByComment(getActivity(), myLongit, myLatit, energyType, energyId), this);
        } else {
            Tools.isStrEmptyShow(getActivity(), "你还没定位");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lv.onRefreshComplete();
                }
            }, 1000);
        }
    }

    /**
     * A sortType outside 0 to 3 sends no request.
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

    /**
     * Clears every overlay and redraws the centre point and then each store, so the marker order
     * follows stores.
     */
    public void initStore() {
        baiduMap.clear();
        setDefaultIcon();
        addMarkerCenterPoint(SharePreference.getInstance(getActivity()).getLat(), SharePreference.getInstance(getActivity()).getLog(), 0, 0, false);
        int i1;
        Store store;
        for (int j = 0; j < stores.size(); j++) {
            store = stores.get(j);
            i1 = 0;


            // Icons are checked in the order charge, gas, oil, so for a store with several
            // energies the later match wins: an oil and gas store under indexType 0 shows the fuel
            // icon. If no check matches, including a POI store with mapType 3, mCurrentMarker
            // keeps the icon of the previous marker.
            if (store.hasElectricity == 1 || (store.hasGas == 1) || (store.hasOil == 1)) {
                if (j == selectIndex) {
                    i1 = 1;
                }
                if (store.hasActivity == 1) {
                    i1 += 2;
                }
                if (store.hasElectricity == 1) {
                    if ((indexType == 0 || indexType == 3)) {
                        setChargeIcon(i1);
                    }
                }
                if (store.hasGas == 1) {
                    if ((indexType == 0 || indexType == 2)) {
                        setAirIcon(i1);
                    }
                }
                if (store.hasOil == 1) {
                    if ((indexType == 0 || indexType == 1)) {
                        setFightIcon(i1);
                    }
                }
            } else {
                if (store.mapType == 0) { //两样都没有
                    if (j == selectIndex) {
                        setNoFightIcon(1);
                    } else {
                        setNoFightIcon(0);
                    }
                }

                if (store.mapType == 1) {// 加油站
                    if (j == selectIndex) {
                        setMapFightIcon(1);
                    } else {
                        setMapFightIcon(0);
                    }
                }

                if (store.mapType == 2) {// 加气站
                    if (j == selectIndex) {
                        setMapAirIcon(1);
                    } else {
                        setMapAirIcon(0);
                    }
                }

            }

            // The selected store is copied into s and fills the shop card. It gets addMarkerPoint
            // here and again just below, so two markers are placed at its position.
            if (j == selectIndex) {
                s = store;
                vShop.setVisibility(View.VISIBLE);
                initLocationStore();
                addMarkerPoint(store.latit, store.longit, false);
            }
            addMarkerPoint(store.latit, store.longit, false);
        }
        // An empty list hides the shop card, since no store is left to show.
        if (Tools.isListEmpty(stores)) {
            vShop.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the card from s, or hides it when s is empty. Only server stores (mapType 0) have a
     * storeCommentMessage; the rating is rounded through SDUtils.doubleTo to 2 places and
     * converted to float. POI stores get a rating of 0.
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

            if (s.mapType == 0) {
                totleStar.setRating(Float.valueOf(Double.toString(SDUtils.doubleTo(s.storeCommentMessage.totleAvgScore, 2).doubleValue())));
            } else {
                totleStar.setRating(0);
            }

            tvShopSort.setText(s.distance);
            if (Tools.isStrEmpty(s.location)) {
                tvShopContent.setText("暂无信息");
            } else {
                tvShopContent.setText(s.location);
            }
        } else {
            vShop.setVisibility(View.GONE);
        }
    }


    /**
     * Each search asks for 10 results in the saved city. mapType is set to tag the results. For
     * indexType 0, isAll is also set, so onGetPoiResult runs a gas search after the fuel one.
     */
    public void searchFight() {

        if (indexType == 0) {
            isAll = true;
            //搜索加油站
            poiSearch.searchInCity(new PoiCitySearchOption()
                    .city(SharePreference.getInstance(getActivity()).getCity())
                    .keyword("加油站")
                    .pageCapacity(10));
            mapType = 1;

        }

        if (indexType == 1) {
            //搜索加油站
            poiSearch.searchInCity(new PoiCitySearchOption()
                    .city(SharePreference.getInstance(getActivity()).getCity())
                    .keyword("加油站")
                    .pageCapacity(10));
            mapType = 1;

        }

        if (indexType == 2) {
            //搜索加气站
            poiSearch.searchInCity(new PoiCitySearchOption()
                    .city(SharePreference.getInstance(getActivity()).getCity())
                    .keyword("加气站")
                    .pageCapacity(10));
            mapType = 2;
        }

        if (indexType == 3) {
            poiSearch.searchInCity(new PoiCitySearchOption()
                    .city(SharePreference.getInstance(getActivity()).getCity())
                    .keyword("充电站")
                    .pageCapacity(10));
            mapType = 3;
        }
    }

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
                store.distance = new SortManager(
                        store.latit,
                        store.longit,
                        SharePreference.getInstance(getActivity()).getLat(),
                        SharePreference.getInstance(getActivity()).getLog()).getDistance();

                stores.add(store);
            }
            adapter.notifyDataSetChanged();
            initStore();

            if (isAll) {
                isAll = false;
                poiSearch.searchInCity(new PoiCitySearchOption()
                        .city(SharePreference.getInstance(getActivity()).getCity())
                        .keyword("加气站")
                        .pageCapacity(10));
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

    /**
     * Builds the permission dialog, 7/10 of the screen wide. OK dismisses it and opens the
     * permission page through PermissionUtils, while cancel only dismisses it.
     */
    private void initPermissionDialog() {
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

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        refreshData();
    }

    /**
     * count is reset first, so the first page-1 reply is kept. Text in the search field reloads
     * the keyword results from page 1; otherwise the type and sort lists are reloaded.
     */
    public void refreshData() {
        count = 0;
        stores.clear();
        if (!Tools.isStrEmpty(mSearchText)) {
            searchPageNum = 1;
            searchTimestamp = null;
            requestgetStoresPage(mSearchText);
        } else {
            // timestamp and pageNum are reset before enery(), so with sortType 0 both requests
            // start from page 1, and the count check in onSuccess keeps only one page-1 result.
            timestamp = null;
            pageNum = 1;
            enery();
            requestnearStore();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (!Tools.isStrEmpty(mSearchText)) {
            ++searchPageNum;
            requestgetStoresPage(mSearchText);
        } else {
            ++pageNum;
            requestnearStore();
        }
    }
}
