/*
 * Runs the home tab: a two-column list of recommended stations with a header that holds shortcut
 * buttons and a paged merchandise carousel. initData sends several POST requests at once, and
 * every reply comes back through onSuccess or onFailure, which branch on the request id. Location
 * fixes arrive through sendLocation. Each fix stores latitude and longitude and triggers a list
 * refresh; refresh and load-more share pageNum and timestamp. The scan shortcut first asks the
 * server for unpaid orders, while the other shortcuts set fields on NewMenuNearFragment's static
 * instance. initView must run before initData, because initData uses tv1, jrv and refreshUtil.
 */
package com.cynono.fighting.activity.activitynew;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.cynono.fighting.BuddhismApp;
import com.cynono.fighting.Code;
import com.cynono.fighting.Constant;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.MainActivity;
import com.cynono.fighting.activity.MineAboutActivity;
import com.cynono.fighting.activity.activitynew.update253.MessageActivity;
import com.cynono.fighting.activity.activitynew.update253.PayActivity;
import com.cynono.fighting.domain.DeviceInfo;
import com.cynono.fighting.domain.Order;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.ShopEntity;
import com.cynono.fighting.domain.Store;
import com.cynono.fighting.fragment.BaseFragment;
import com.cynono.fighting.http.subscriber.IOnNextListener;
import com.cynono.fighting.http.subscriber.ProgressSubscriber;
import com.cynono.fighting.location.LocationManager;
import com.cynono.fighting.location.MyLocationListener;
import com.cynono.fighting.net.request.HttpHelperUser;
import com.cynono.fighting.utils.Tools;
import com.cynono.fighting.zxing2.CaptureActivity;
import com.cynono.gclibrary.rvlist.IOnRefreshListener;
import com.cynono.gclibrary.rvlist.RefreshUtil;
import com.cynono.gclibrary.rvlist.view.JRecyclerView;
import com.cynono.gclibrary.utils.AppUtils;
import com.cynono.gclibrary.utils.L;
import com.cynono.gclibrary.utils.PermissionUtils;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.view.CustomProgressDialog;
import com.squareup.picasso.Picasso;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NewHomeFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, AdapterView.OnItemLongClickListener, MyLocationListener.ILocation {

    /**
     * Assigned in initData, so it points at the most recently initialised instance and lets other
     * classes call its public methods.
     */
    public static NewHomeFragment newHomeFragment;

    private ViewPager viewPager;
    private List<View> viewPagerList;

    /**
     * Number of merchandise items per carousel page. totalPage is ceil(items / mPageSize), so 7
     * items give 3 pages. currentPage is kept up to date by onPageSelected and maps a tapped grid
     * cell back to its index in indexRecommends.
     */
    private int mPageSize = 3;
    private int totalPage;// 总页数
    private int currentPage;

    private TextView tv1;

    /**
     * This is 1 while a queryPrePay request is in flight, and scan taps do nothing during that
     * time. Any queryPrePay response or failure sets it back to 0.
     */
    private int ISREQUEST = 0;

    private CustomProgressDialog pd;

    private LinearLayout ll_sousuo;

    private LinearLayout ll_saoyisao;
    private LinearLayout ll_qujiayou;
    private LinearLayout ll_qujiaqi;
    private LinearLayout ll_quchondian;
    /**
     * Never reassigned in the shown code, so setFightPosition's type equals the position it is
     * given.
     */
    private int indexFight = 0;

    private ImageView iv_message;

    private LinearLayout llTop;

    /**
     * Every carousel page's MyGridViewAdapter gets this same list, together with its page index
     * and page size. The list is cleared and refilled on each recommendedMerchandise reply.
     */
    private List<ShopEntity> indexRecommends = new ArrayList<>();
    private NewMyGridViewtuijianjiayzAdapter newMyGridViewtuijianjiayzAdapter;


    // 防重复点击方法
    private static long lastClickTime;

    /**
     * 是否是快速点击
     *
     * @return 假:否 真：是
     */
    public static boolean isFastClick() {
        // lastClickTime is static and shared by every button, so a tap within 1000 ms of a tap on
        // any other button also counts as fast. The time is updated even when a tap is rejected.
        // For taps at 0, 800 and 1700 ms, the second is 800 ms after the first and the third is
        // 900 ms after the second, so both are rejected.
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    private static final int MIN_DELAY_TIME = 1000;  // 两次点击间隔不能少于1000ms

    @Override
    protected int getLayoutId() {
        return R.layout.new_fragment_home;
    }

    @Override
    protected void initView() {

        llTop = (LinearLayout) view.findViewById(R.id.ll_top);
        ll_sousuo = (LinearLayout) view.findViewById(R.id.ll_sousuo);
        iv_message = (ImageView) view.findViewById(R.id.iv_message);
        tv1 = (TextView) view.findViewById(R.id.tv1);
        jrv = (JRecyclerView) view.findViewById(R.id.jrv);

        // The shortcut layouts live inside the header view, so initHeadView must run before their
        // listeners are set below. initStoreRv must run before jrv gets its scroll listener and
        // before initData uses refreshUtil.
        initHeadView();
        initStoreRv();

        iv_message.setOnClickListener(this);
        ll_quchondian.setOnClickListener(this);
        ll_qujiaqi.setOnClickListener(this);
        ll_qujiayou.setOnClickListener(this);
        ll_saoyisao.setOnClickListener(this);
        ll_sousuo.setOnClickListener(this);

        jrv.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int totalDy = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // totalDy holds the negated sum of scroll deltas, so its absolute value is the
                // distance from the top. The title bar shows the image background within 40dp of
                // the top and turns white beyond that. At a density of 2, 40dp is 80px, so after
                // scrolling down 100px totalDy is -100 and the bar is white.
                totalDy -= dy;
                llTop.setBackgroundResource(Math.abs(totalDy) < ScrUtils.dpToPx(mContext, 40) ? R.mipmap.home_title_bg : R.color.white);
            }
        });

    }

    private void initHeadView() {
        // The header is inflated without a parent. initStoreRv adds it as the first row of the
        // list through HeaderAndFooterWrapper.
        vHead = View.inflate(BuddhismApp.context, R.layout.framgent_new_home_head, null);
        ll_saoyisao = (LinearLayout) vHead.findViewById(R.id.ll_saoyisao);
        ll_qujiayou = (LinearLayout) vHead.findViewById(R.id.ll_qujiayou);
        ll_qujiaqi = (LinearLayout) vHead.findViewById(R.id.ll_qujiaqi);
        ll_quchondian = (LinearLayout) vHead.findViewById(R.id.ll_quchondian);
        viewPager = (ViewPager) vHead.findViewById(R.id.viewPager);
    }

    private View vHead;
    private JRecyclerView jrv;
    private RefreshUtil refreshUtil;
    private HeaderAndFooterWrapper<Store> adapter;

    private void initStoreRv() {

        refreshUtil = new RefreshUtil(jrv);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {

            @Override
            public void onRefresh() {
                // A pull-to-refresh restarts at page 1, and load-more asks for the next page. Both
                // use the latitude and longitude fields as they stand at that moment. If a load
                // fails, onFailure steps pageNum back so the same page is requested again.
                pageNum = 1;
                requestgetRecommendStore(latitude, longitude);
            }

            @Override
            public void onLoad() {
                pageNum++;
                requestgetRecommendStore(latitude, longitude);
            }

        });

        // Two-column grid: the parity of the item's position decides which side spacer is shown.
        jrv.setGridLayout(2);

        CommonAdapter tempAdapter = new CommonAdapter<Store>(BuddhismApp.context, R.layout.item_home_recommend_station, storesRecommends) {
            @Override
            protected void convert(final ViewHolder holder, final Store store, final int position) {

                // An even position hides v_left and shows v_right, and an odd position does the
                // reverse, so each card gets the inner gap on the side facing the other column.
                holder.setVisible(R.id.v_left, (position % 2 != 0));
                holder.setVisible(R.id.v_right, (position % 2 == 0));

                // A badge is shown only when its flag is exactly 1; any other value hides it.
                holder.setText(R.id.tv_name, store.name)
                        .setText(R.id.tv_distance, store.distance)
                        .setVisible(R.id.iv_yahui, store.hasYahui == 1)
                        .setVisible(R.id.iv_partner, store.hasPartner == 1)
                        .setVisible(R.id.iv_fitment, store.hasFitment == 1);

                // The default shop image is shown while loading and also when the image fails to
                // load.
                Picasso.with(BuddhismApp.context)
                        .load(store.indexImage)
                        .placeholder(R.mipmap.shop_default)
                        .error(R.mipmap.shop_default)
                        .into((ImageView) holder.getView(R.id.iv_pic));

                holder.getConvertView().setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Only stores with mapType 0 open the detail screen; a tap on any other
                        // map type does nothing. The distance is read again from storesRecommends
                        // at the bound position.
                        if (!Tools.isObjectEmpty(store)) {
                            if (store.mapType == 0) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("store", store);
                                bundle.putString("distance", storesRecommends.get(position).distance);
                                Tools.invoke(getActivity(), NewNearStoreActivity.class, bundle, false);
                            }
                        }
                    }
                });
            }
        };

        // The wrapper puts vHead above the station items. Data changes are announced on this
        // wrapper rather than on the inner adapter.
        adapter = new HeaderAndFooterWrapper<Store>(tempAdapter);
        adapter.addHeaderView(vHead);
        jrv.setAdapter(adapter);
    }

    private TextView mTvDTitle;

    @Override
    protected void initData() {
        newHomeFragment = this;
        // The progress dialog is created once here and later shown by queryPrePay and
        // requeststoreDetail. onSuccess dismisses it for every reply.
        pd = Tools.initCPD(getActivity());

        long time = System.currentTimeMillis();
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(time);
        // Calendar.AM_PM is 0 before noon and 1 after, which selects one of the two greetings.
        int apm = mCalendar.get(mCalendar.AM_PM); // 0 代表上午，1 代表 下午
        if (apm == 0) {
            tv1.setText("上午好");
        } else if (apm == 1) {
            tv1.setText("下午好");
        }

        // These requests go out together, and their replies can arrive in any order, each handled
        // by its own branch in onSuccess. The about reply starts a second version check that can
        // end in the update dialog.
        requestrecommendedMerchandise();
        requestsetUserClientId();
        requestabout();

        requestgetHomeMenus();
        requestmanagerMessage();
        //滚屏到顶部
        scrollToTop();
        // The first station request uses the current time as its timestamp. Station replies then
        // replace it with the server's pageMes.timestamp, so later pages are asked for against the
        // same point in time.
        timestamp = System.currentTimeMillis();
        //百度地图
        MyLocationListener.getInstance().setILocation(this);
        if (PermissionUtils.isHasLocationPermission(getActivity())) {
            initLocation();
        } else {
            // Without permission, no location client is started here. The list then depends on the
            // refresh triggered at the end of this method.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
        }

        mSharePreference = SharePreference.getInstance(getActivity());
        try {
            // A stored non-zero latitude replaces the built-in default coordinates. A
            // NullPointerException while reading them is logged, and the defaults stay in place.
            if (mSharePreference.getLat() != 0) {
                latitude = mSharePreference.getLat();
                longitude = mSharePreference.getLog();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            L.i("无定位数据");
        }
        //没有开启定位权限
        if (!PermissionUtils.isHasLocationPermission(getActivity())) {
            // With permission, the first station refresh comes from onLocationTask after a fix.
            // Without it, the list is refreshed now with the stored or default coordinates.
            refreshUtil.showRcListRefresh2();
        }
    }

    private void requestmanagerMessage() {
        mHttp.post(RequestUrl.requestmanagerMessage(getActivity()), this);
    }

    public void scrollToTop() {
        jrv.scrollToTop();
    }

    private void requestsetUserClientId() {
        String clientId = SharePreference.getInstance(getActivity()).getClientId();
        mHttp.post(RequestUrl.requestsetUserClientId(getActivity(), clientId), this);
    }

    private void requestactivitySwitch() {
        mHttp.post(RequestUrl.requestactivitySwitch(getActivity()), this);
    }

    private void requestgetHomeMenus() {
        mHttp.post(RequestUrl.requestgetHomeMenus(getActivity()), this);
    }

    private void requestswitchs() {
        mHttp.post(RequestUrl.requestswitchss(getActivity()), this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int index) {
        // Recorded so that the grid item click handlers can turn a position on the visible page
        // into a list index.
        currentPage = index;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        // Returning true consumes the long press, so no further handling follows it.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A scan tap must pass the shared fast-click check and also find no queryPrePay
            // request already running. Otherwise no second request or progress dialog is started.
            case R.id.ll_saoyisao:
                if (NewHomeFragment.isFastClick()) {
                    Toast.makeText(getActivity(), "点击过快请稍后点击哦~", Toast.LENGTH_SHORT).show();
                } else {
                    if (ISREQUEST == 0) {
                        queryPrePay();
                    }

                }

                break;
            case R.id.ll_qujiayou:
                if (NewHomeFragment.isFastClick()) {
                    Toast.makeText(getActivity(), "点击过快请稍后点击哦~", Toast.LENGTH_SHORT).show();
                } else {
                    // The three energy shortcuts switch MainActivity to tab index 1, then pass 1,
                    // 2 or 3 to setFightPosition to choose the energy type on that tab.
                    MainActivity.mainActivity.currentTabIndex = 1;
                    MainActivity.mainActivity.setBtState();
                    setFightPosition(1);
                }

                break;
            case R.id.ll_qujiaqi:
                if (NewHomeFragment.isFastClick()) {
                    Toast.makeText(getActivity(), "点击过快请稍后点击哦~", Toast.LENGTH_SHORT).show();
                } else {
                    MainActivity.mainActivity.currentTabIndex = 1;
                    MainActivity.mainActivity.setBtState();
                    setFightPosition(2);
                }

                break;
            case R.id.ll_quchondian:
                if (NewHomeFragment.isFastClick()) {
                    Toast.makeText(getActivity(), "点击过快请稍后点击哦~", Toast.LENGTH_SHORT).show();
                } else {
                    MainActivity.mainActivity.currentTabIndex = 1;
                    MainActivity.mainActivity.setBtState();
                    setFightPosition(3);
                }

                break;
            case R.id.ll_sousuo:
                if (NewHomeFragment.isFastClick()) {
                    Toast.makeText(getActivity(), "点击过快请稍后点击哦~", Toast.LENGTH_SHORT).show();
                } else {
                    Tools.invoke(getActivity(), NewHomeSearchActivity.class, null, false);
                }

                break;
            case R.id.iv_message:
                if (NewHomeFragment.isFastClick()) {
                    Toast.makeText(getActivity(), "点击过快请稍后点击哦~", Toast.LENGTH_SHORT).show();
                } else {
                    Tools.invoke(getActivity(), MessageActivity.class, null, false);
                }

                break;
        }

    }

    private int type = 0;

    @Override
    public void onSuccess(int requestId, Response response) {
        // Every reply, whatever its id, ends the list's refresh or load state and dismisses the
        // progress dialog. Each branch below uses its data only after Code.setCode accepts the
        // result.
        if(refreshUtil!=null)
        refreshUtil.completeRefreshAndLoad();
        Tools.dimssDialog(pd);
        if (response != null) {
            Result result = (Result) response;
            //查询未支付订单
            if (requestId == RequestUrl.queryPrePay) {
                // The guard is cleared before the result code is checked, so scanning works again
                // even when the server reports an error.
                ISREQUEST = 0;
                if (Code.setCode(getActivity(), result)) {
                    if (result.code == Code.SUCCESS) {
                        Log.d("ddd", result.toString());
                        // No unpaid orders opens the scanner with type 0. Otherwise only the first
                        // order is used: its order type is saved and the pay dialog is shown.
                        if (result.orders == null
                                || result.orders.size() == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 0);
                            Tools.invoke(getActivity(), CaptureActivity.class, bundle, false);
                        } else {
                            Order order = result.orders.get(0);
                            SharePreference.getInstance(getActivity()).setOrderType(order.orderType);
                            showDialog(order);
                        }
                    }
                }
            }
            //获取首页超值推荐
            if (requestId == RequestUrl.indexRecommend) {
                if (Code.setCode(getActivity(), result)) {
                }
            }
            //获取推荐加油站
            if (requestId == RequestUrl.getRecommendStore) {
                if (Code.setCode(getActivity(), result)) {
                    // The server's paging info overrides the local pageNum and timestamp. Page 1
                    // clears the list first, so a refresh replaces the items while a load appends
                    // them. For example, a refresh clears and refills, and a reply for page 2 adds
                    // to the existing list.
                    if (!Tools.isObjectEmpty(result.pageMes)) {
                        timestamp = result.pageMes.timestamp;
                        pageNum = result.pageMes.pageNum;
                    }
                    if (pageNum == 1) {
                        storesRecommends.clear();
                    }
                    storesRecommends.addAll(result.stores);
                    adapter.notifyDataSetChanged();
                }
            }
            if (requestId == RequestUrl.storeDetail) {
                // Reply to requeststoreDetail: the returned store opens the station detail screen.
                if (Code.setCode(getActivity(), result)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("store", result.store);
                    Tools.invoke(getActivity(), NewNearStoreActivity.class, bundle, false);
                }
            }
            if (requestId == RequestUrl.about) {
                // Saves the download link, then starts the separate Android version request, whose
                // onNext fills content and version and calls initNew.
                if (Code.setCode(getActivity(), result)) {
                    SharePreference.getInstance(getActivity()).setDownAppUrl(result.versionChain);
                    updateResult = result;
                    requestGetAndroidVersion();
                }
            }
            if (requestId == RequestUrl.getVersion) {
                if (Code.setCode(getActivity(), result)) {
                    if (result.edition != null) {
                        String updateContent = result.edition.content;
                        updateResult = result;
                        if (!Tools.isStrEmpty(updateContent)) {
                        }
                    }
                    // Runs whether or not the reply holds an edition. initNew itself decides
                    // whether the dialog is shown.
                    initNew();
                }
            }
            //首页推荐和轮播
            if (requestId == RequestUrl.recommendedMerchandise) {
                if (Code.setCode(getActivity(), result)) {

                    if (Code.setCode(getActivity(), result)) {
                        indexRecommends.clear();
                        indexRecommends.addAll(result.merchandises);
                        LayoutInflater inflater = LayoutInflater.from(MainActivity.mainActivity);
                        // Each carousel page is a new GridView whose adapter gets the page index
                        // i. With 7 items and 3 per page, totalPage is 3.
                        totalPage = (int) Math.ceil(indexRecommends.size() * 1.0 / mPageSize);
                        viewPagerList = new ArrayList<View>();
                        viewPagerList.clear();
                        for (int i = 0; i < totalPage; i++) {
                            // 每个页面都是inflate出一个新实例
                            final GridView gridView = (GridView) inflater.inflate(R.layout.gridview_layout, viewPager, false);
                            gridView.setHorizontalSpacing(ScrUtils.dpToPx(mContext, 10));//水平间距
                            gridView.setVerticalSpacing(ScrUtils.dpToPx(mContext, 18));//竖直间距
                            gridView.setAdapter(new MyGridViewAdapter(MainActivity.mainActivity, indexRecommends, i, mPageSize));
                            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Maps the cell to the shared list through currentPage.
                                    // Position 2 on the second page (currentPage 1) gives index 2
                                    // + 1 * 3 = 5.
                                    int pos = position + currentPage * mPageSize;
                                    Bundle bundle = new Bundle();
                                    bundle.putLong("id", indexRecommends.get(pos).id);
                                    Tools.invoke(getActivity(), NewHomeShopActivity.class, bundle, false);
                                }
                            });
                            viewPagerList.add(gridView);
                        }
                        viewPager.setAdapter(new MyViewPagerAdapter(viewPagerList));
                        viewPager.addOnPageChangeListener(this);
                    }
                }
            }
        }
    }

    private TextView tv_new_message;
    private String content;
    private String version;
    private Dialog dNew;
    private ImageView iv_get_out;

    /**
     * Builds the update dialog from the content and version fields. It shows the dialog only when
     * version is non-empty and, parsed as a double, is greater than the installed version name
     * parsed the same way. For example, "2.6" against an installed "2.5" shows it. Both strings
     * must parse as plain numbers.
     */
    private void initNew() {
        View view = View.inflate(getActivity(), R.layout.dialog_version_update, null);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);
        mTvDTitle = (TextView) view.findViewById(R.id.tv_title);
        tv_new_message = (TextView) view.findViewById(R.id.tv_new_message);
        iv_get_out = (ImageView) view.findViewById(R.id.iv_get_out);

        mTvDTitle.setText("最新版本V." + version + "已经发布，欢迎下载体验.感谢您对趣加油的支持!");
        mTvDTitle.setTextColor(getResources().getColor(R.color.text_gray_mid));
        tv_new_message.setText(content);

        tvOk.setText("官网下载");
        tvOk.setTextColor(Color.parseColor("#0022FD"));
        tvCanncel.setText("应用市场下载");
        tvCanncel.setTextColor(Color.parseColor("#FD0000"));

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is started from the application context rather than an activity, so
                // FLAG_ACTIVITY_NEW_TASK is needed for Android to launch it.
                Uri uri = Uri.parse(Constant.appDwonUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BuddhismApp.context.startActivity(intent);
            }
        });
        tvCanncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the app store page for this app's package name.
                MineAboutActivity.toMarket(BuddhismApp.context, "com.cynono.fighting", null);
            }
        });
        iv_get_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dNew);
            }
        });

        // The dialog is 70% of the screen width, so a 1080px-wide screen gives 756px.
        dNew = Tools.dialog(getActivity(), view, R.style.dialogWindowAnim2,
                ScrUtils.getScreenWidth(getActivity()) * 7 / 10, Gravity.CENTER, true);
        if (!Tools.isStrEmpty(version)) {
            if (Double.parseDouble(version) > Double.parseDouble(AppUtils.getVersionName(getActivity()))) {
                Tools.showDialog(dNew);
            }
        }
    }

    private Result updateResult;

    @Override
    public void onFailure(int requestId, Throwable error) {
        // On any failure the list stops refreshing and the user sees a network message.
        if(refreshUtil!=null)
        refreshUtil.completeRefreshAndLoad();
        if (requestId == RequestUrl.queryPrePay) {
            // The scan guard is cleared so the next scan tap can query again.
            ISREQUEST = 0;
        }
        if (requestId == RequestUrl.getRecommendStore && pageNum > 1) {
            // A failed load-more steps the page back, so the next load asks for the same page
            // again. If page 3 fails, pageNum returns to 2 and the next onLoad asks for 3. A
            // failed refresh stays at page 1.
            pageNum--;
        }
        Tools.isStrEmptyShow(getActivity(), "网络信号弱，请稍后重试！");
    }

    private void requestgetVersion() {
        mHttp.post(RequestUrl.requestgetVersion(getActivity(), type), this);
    }

    private Dialog dialog_pay;

    /**
     * Shows a prompt with the unpaid amount, reusing the update dialog's layout. Paying resets the
     * saved order type to 0 and opens PayActivity with the order wrapped in a Result under
     * "makeOrderResult". The listeners use the dialog_pay field, which is assigned below before
     * the dialog is shown and so before any tap.
     */
    public void showDialog(final Order order) {
        View view = View.inflate(getActivity(), R.layout.dialog_version_update, null);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);
        mTvDTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvDTitle.setText("您有一笔金额为" + order.payOilMoney + "的未支付订单，请前往支付");
        mTvDTitle.setTextColor(getResources().getColor(R.color.text_gray_mid));
        tvOk.setText("去支付");
        tvCanncel.setText("取消");
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharePreference.getInstance(getActivity()).setOrderType(0);
                Result result = new Result();
                result.order = order;
                Bundle bundle = new Bundle();
                bundle.putSerializable("makeOrderResult", result);
                Tools.dimssDialog(dialog_pay);
                Tools.invoke(getActivity(), PayActivity.class, bundle, false);
            }
        });
        tvCanncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dialog_pay);
            }
        });
        dialog_pay = Tools.dialog(getActivity(), view, R.style.dialogWindowAnim2,
                ScrUtils.getScreenWidth(getActivity()) * 7 / 10, Gravity.CENTER, true);
        dialog_pay.show();
    }

    /**
     * 设置附近页的能源类型
     */
    public void setFightPosition(int position) {

        // Adds the offset and wraps any value above 4 back into range. 3 + 3 = 6 becomes 2.
        int type = indexFight + position;

        if (type > 4) {
            type = type - 4;
        }
        final int temp = type;
        // If ToNear throws, the call is retried once after 1000 ms on a Handler bound to the
        // calling thread's looper. An exception in that retry is not caught here.
        try {
            ToNear(temp);
        } catch (Exception e) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToNear(temp);
                }
            }, 1000);
        }

    }

    private Boolean firstEnter = true;

    /**
     * Sets up the near tab through its static instance. Type 1 maps to energyType 0, and any other
     * type is used as it is. The near tab's sort and energy id are reset, and its location is
     * started. Only calls after the first one also make it reload its data.
     */
    private void ToNear(int temp) {
        if (temp == 1) {
            NewMenuNearFragment.newMenuNearFragment.energyType = 0;
        } else {
            NewMenuNearFragment.newMenuNearFragment.energyType = temp;
        }
        NewMenuNearFragment.newMenuNearFragment.indexSort = 0;
        NewMenuNearFragment.newMenuNearFragment.energyId = 0L;
        NewMenuNearFragment.newMenuNearFragment.index = temp;
        NewMenuNearFragment.newMenuNearFragment.isType = true;
        NewMenuNearFragment.newMenuNearFragment.setTypePosition(1);
        NewMenuNearFragment.newMenuNearFragment.initLocation();

        NewMenuNearFragment.newMenuNearFragment.indexType = temp;
        NewMenuNearFragment.newMenuNearFragment.setPosition(temp);


        if (firstEnter) {
            firstEnter = false;
        } else {
            NewMenuNearFragment.newMenuNearFragment.refreshData();
        }

    }

    /**
     * 查询未支付订单
     */
    private void queryPrePay() {
        // The progress dialog and the request guard are set before the request is posted.
        // onSuccess or onFailure clears the guard.
        Tools.showDialog(pd);
        ISREQUEST = 1;
        mHttp.post(RequestUrl.queryPrePay(getActivity(), SharePreference.getInstance(getActivity()).getToken()), this);
    }

    private void requestabout() {
        mHttp.post(RequestUrl.requestabout(getActivity()), this);
    }

    public void requestindexRecommend() {
        mHttp.post(RequestUrl.requestindexRecommend(getActivity()), this);
    }

    /**
     * 推荐加油站
     */
    private ArrayList<Store> storesRecommends = new ArrayList<>();
    /**
     * Raised by onLoad, set to 1 by onRefresh, and overwritten by the server's pageMes on each
     * station reply.
     */
    private int pageNum = 1;       // 页码
    private Long timestamp;  //给定时间 ，第一次为当前时间，后期上拉加载为给定初始值

    private void requestgetRecommendStore(double lat, double lon) {
        mHttp.post(RequestUrl.requestgetRecommendStore(getActivity(), lat, lon, pageNum, timestamp), this);
    }


    /**
     * 百度地图
     */
    private Boolean isFirstLocation = true;
    /**
     * Time of the last accepted location fix; sendLocation compares new fixes against it.
     */
    private long mloctionTimeMillis = System.currentTimeMillis();
    private double latitude = 30.557769;
    private double longitude = 104.074477;
    private SharePreference mSharePreference;

    /**
     * Each call creates a new LocationManager, set for high accuracy with GPS, bd09ll coordinates,
     * address, a location description and nearby POIs, and asks it for a location.
     */
    public void initLocation() {
        LocationClientOption locationOption = new LocationClientOption();
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        locationOption.setCoorType("bd09ll");
        locationOption.setIsNeedAddress(true);
        locationOption.setOpenGps(true);
        locationOption.setLocationNotify(true);
        locationOption.setIsNeedLocationDescribe(true);
        locationOption.setIsNeedLocationPoiList(true);

        LocationManager locManager = new LocationManager(getContext());
        locManager.initManager(locationOption);
        locManager.start();
        locManager.requestLoaction();
    }

    @Override
    public void sendLocation(double latitude, double longitude, String addr, String province, String city, String country, List<Poi> list, String locationDescribe, float radius, int where) {
        long mCurrent = System.currentTimeMillis();
        // The first fix is always used. Later fixes count only when more than 600000 ms have
        // passed since the last accepted one. A fix 5 minutes after an accepted one is ignored,
        // while one 11 minutes after is used.
        if (isFirstLocation) {
            isFirstLocation = false;
            onLocationTask(latitude, longitude, mCurrent);
        } else {
            // 距上次定位超过10分钟才刷新
            if ((mCurrent - mloctionTimeMillis) > 600000L) {
                onLocationTask(latitude, longitude, mCurrent);
            }
        }
    }

    private void onLocationTask(double latitude, double longitude, long mCurrent) {
        // The accepted coordinates are saved to preferences and to the fields. The refresh then
        // runs onRefresh, which resets pageNum to 1 and asks for stations at the new position.
        this.mloctionTimeMillis = mCurrent;
        if (Double.valueOf(latitude) != null && Double.valueOf(longitude) != null) {
            mSharePreference.setLat(latitude);
            mSharePreference.setLog(longitude);
            this.latitude = latitude;
            this.longitude = longitude;
        } else {
            mSharePreference.setLat(this.latitude);
            mSharePreference.setLog(this.longitude);
        }

        //获取推荐加油站
        refreshUtil.showRcListRefresh2();

    }


    //设置设备信息
    public void setStoreDeviceInfo() {
        DeviceInfo deviceInfo = SharePreference.getInstance(getActivity()).getDeviceInfo();
        String countid = SharePreference.getInstance(getActivity()).getAccountId();
        String ClientId = SharePreference.getInstance(getActivity()).getClientId();
        // Posts only when a stored DeviceInfo exists and the client id is non-empty; otherwise
        // nothing is sent.
        if (deviceInfo != null && !Tools.isStrEmpty(ClientId)) {
            mHttp.post(RequestUrl.requestsetStoreDeviceInfo(MainActivity.mainActivity, countid, ClientId, deviceInfo.getDeviceName(), deviceInfo.getDeviceVersion()), this);
        }
    }

    /**
     * 加油站详情
     */
    public void requeststoreDetail(Long storeId) {
        // The progress dialog shown here is dismissed by onSuccess or left up on failure. A
        // successful reply opens the detail screen from the storeDetail branch.
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requeststoreDetail(getActivity(), storeId), this);
    }

    public void requestrecommendedMerchandise() {
        mHttp.post(RequestUrl.requestrecommendedMerchandise(getContext(), 1), this);
    }


    private void requestGetAndroidVersion() {
        // onNext copies the edition content and version into the fields that initNew reads.
        // onError does nothing, so a failed version check shows no dialog.
        HttpHelperUser.getInstance().getAndroidVersion(new ProgressSubscriber<Result>(BuddhismApp.context, false, new IOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {
                content = result.edition.content;
                version = result.version;
                initNew();
            }

            @Override
            public void onError(Throwable e) {
            }
        }));
    }

}
