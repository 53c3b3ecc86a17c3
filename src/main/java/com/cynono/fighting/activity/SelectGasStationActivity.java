/*
 * Lets the user pick a gas station, either from the full server list or from stations near the
 * current Baidu location shown in a list header. initData registers this activity as the location
 * callback, binds an empty adapter to `list`, requests all stores and starts location. The full
 * list is sorted by the pinyin of each name's first character, filtered by the search box and
 * navigated with a letter index bar. Each location fix posts a near-store request unless one is
 * already pending (isLoading). onSuccess branches on the request id. A choice from either source
 * is posted as a Store on RxBus before Tools.invokeBack is called.
 */
package com.cynono.fighting.activity;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.nex3z.flowlayout.FlowLayout;
import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.adapter.near.QuickSelectStationIndexAdatper;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.Store;
import com.cynono.fighting.location.LocationManager;
import com.cynono.fighting.location.MyLocationListener;
import com.cynono.fighting.utils.DrawableUtils;
import com.cynono.fighting.utils.Tools;
import com.cynono.fighting.utils.UIUtils;
import com.cynono.fighting.view.QuickIndexBarStation;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.utils.PermissionUtils;
import com.cynono.gclibrary.utils.PinyinUtil;
import com.cynono.gclibrary.utils.RxBus;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.view.CircleLinearLayout;
import com.cynono.gclibrary.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class SelectGasStationActivity extends BaseActivity implements View.OnClickListener, MyLocationListener.ILocation {

    @InjectView(R.id.v_title)
    View mVTitle;
    @InjectView(R.id.iv_left)
    ImageView mIvLeft;
    @InjectView(R.id.iv_back)
    ImageView mIvBack;
    @InjectView(R.id.tv_left)
    TextView mTvLeft;
    @InjectView(R.id.ll_left)
    PercentLinearLayout mLlLeft;
    @InjectView(R.id.et_search)
    EditText mEtSearch;
    @InjectView(R.id.ll_search)
    CircleLinearLayout mLlSearch;
    @InjectView(R.id.lv)
    ListView mLv;
    @InjectView(R.id.tv_index)
    TextView mTvIndex;
    @InjectView(R.id.v_line)
    View mVLine;
    @InjectView(R.id.qi)
    QuickIndexBarStation mQi;
    @InjectView(R.id.tv_center)
    TextView mTvCenter;
    @InjectView(R.id.tv_right)
    TextView mTvRight;
    /**
     * Permission dialog, built in initPermissionDialog during initData; shown when a permission is
     * denied or tv_right is tapped.
     */
    private Dialog dPermission;
    private TextView mTvDTitle;
    /**
     * Search results; cleared on every text change and refilled by filterData, then sorted in
     * place by setlistData.
     */
    List<Store> mSortList = new ArrayList<Store>();
    /**
     * The most recent near-store response; index i matches index i of data, which the tag click
     * handlers depend on.
     */
    private List<Store> mStores;
    private TextView mTvCurrentStation;
    private FlowLayout mMyFlowLayout;
    private Store mCurrentStore;
    private CustomProgressDialog pd;
    private StateListDrawable mSelector;
    /**
     * All stores from the server; the adapter built in initCarData wraps this same list object.
     */
    private List<Store> list = new ArrayList<>();
    private QuickSelectStationIndexAdatper quickIndexAdatper;
    /**
     * Names of the near stores in mStores order; position 0 is the current station, the rest feed
     * the tags in the header.
     */
    private ArrayList<String> data = new ArrayList<>();
    /**
     * True from requestgetNearStore until a near-store response or any failure arrives; while
     * true, sendLocation and onResume start no new request.
     */
    private Boolean isLoading = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_gas_station;
    }

    @Override
    protected void initView() {
        mLlLeft.setVisibility(View.VISIBLE);
        mTvLeft.setVisibility(View.VISIBLE);
        mTvRight.setVisibility(View.VISIBLE);
        Tools.setStateBg(this, mVTitle);

        // The header carries the current-station label and the flow layout of nearby stations, so
        // both scroll with the list.
        mLv.addHeaderView(initHeadView());
    }

    /**
     * 初始化headview
     */
    private View initHeadView() {
        // A null root means the header gets its layout params from the ListView when it is added.
        View headView = getLayoutInflater().inflate(R.layout.select_station_headview, null);
        mTvCurrentStation = ((TextView) headView.findViewById(R.id.tv_current_station));
        mMyFlowLayout = ((FlowLayout) headView.findViewById(R.id.my_flow_layout));

        mTvCurrentStation.setOnClickListener(this);
        return headView;
    }

    @Override
    protected void initData() {
        mTvLeft.setText("加油站定位");
        mTvRight.setText("定位失败？");
        // The callback is registered before initLocation so the first fix reaches sendLocation; pd
        // is created before requestgetStores shows it, and initCarData binds quickIndexAdatper
        // before onSuccess calls notifyDataSetChanged on it.
        MyLocationListener.getInstance().setILocation(this);
        initPermissionDialog();
        pd = Tools.initCPD(this);
        initCarData();
        initListener();
        requestgetStores();
        PermissionUtils.isHasFileWritePermission(this);
        PermissionUtils.isHasLocationPermission(this);
        initLocation();
    }

    private void initListener() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing here, before afterTextChanged refills the list, keeps matches from one
                // keystroke from piling onto the next.
                mSortList.clear();
            }

            @Override
            public void afterTextChanged(Editable s) {
                filterData(s.toString());
            }
        });
    }

    /**
     * 使用集合的包含来完成·筛选数据
     */
    private void filterData(String filterStr) {
        // A non-empty query keeps stores whose name contains it as a plain substring, so with
        // names "Alpha" and "Beta" the query "et" keeps only "Beta"; an empty query drops the
        // filter and shows the full list again.
        if (!Tools.isStrEmpty(filterStr)) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                Store store = list.get(i);
                if (store.name != null && store.name.contains(filterStr)) {
                    mSortList.add(store);
                }
            }
            setlistData(mSortList);
        } else {
            mSortList.clear();
            setlistData(list);
        }
    }

    /**
     * 设置listview数据
     */
    private void setlistData(List<Store> list) {
        //填充首字母的拼音
        for (int i = 0; i < list.size(); i++) {
            String name = list.get(i).name;
            if (name != null) {
                String substring = name.substring(0, 1);
                list.get(i).pinyin = PinyinUtil.getPinyin(substring);
            }
        }
        // Collections.sort uses Store's own ordering and reorders the caller's list in place.
        Collections.sort(list);
        // A new adapter and a fresh binding of the index bar to the same list keep index letters
        // pointing at the right rows.
        quickIndexAdatper = new QuickSelectStationIndexAdatper(SelectGasStationActivity.this, list);
        mLv.setAdapter(quickIndexAdatper);
        mQi.setChangeListView(mQi, mLv, list, mTvIndex, mTvCenter);
    }

    /**
     * 请求权限的回调方法
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // initLocation runs once for each granted permission and once more after the loop; each
        // denial shows the settings dialog.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                initLocation();
            } else {
                dPermission.show();
            }
        }
        initLocation();
    }

    private void setNearStation() {
        int padding = UIUtils.dip2px(6);
        mMyFlowLayout.removeAllViews();
        mMyFlowLayout.setPadding(padding, padding, padding, padding);
        if (data.size() >= 1) {
            // Tags come from positions 1 to 6 at most: with 4 names, textCount is 4 and positions
            // 1, 2 and 3 become tags; with 10 names, textCount is 7 and positions 1 to 6 do; with
            // 1 name there are none.
            int textCount = (data.size() <= 6) ? data.size() : 7;
            //从第1个开始，因为第0个是当前的
            for (int i = 1; i < textCount; i++) {
                final String str = data.get(i);
                final TextView textView = new TextView(UIUtils.getContext());
                textView.setText(str);
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                textView.setPadding(padding, padding, padding, padding);
                textView.setGravity(Gravity.CENTER);

                Random random = new Random();
                // Each channel falls between 30 and 229, so a tag is never near black or white;
                // the fixed gray is passed as the selector's second color.
                int r = random.nextInt(200) + 30;
                int b = random.nextInt(200) + 30;
                int g = random.nextInt(200) + 30;
                int color = 0xFFCECECE;
                mSelector = DrawableUtils.getSelector(Color.rgb(r, b, g), color, UIUtils.dip2px(6));
                textView.setBackgroundDrawable(mSelector);
                mMyFlowLayout.addView(textView);
                // The index is copied into a final so the click handler sends the Store whose name
                // this tag shows, since data and mStores share order.
                final int finalI = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RxBus.getInstance().send(mStores.get(finalI));
                        Tools.invokeBack(SelectGasStationActivity.this, true);
                    }
                });
            }
        }
    }

    /**
     * 请求全部加油站的方法
     */
    public void requestgetStores() {
        Tools.showDialog(pd);
        // The response returns through onSuccess with the request id RequestUrl.getStores.
        mHttp.post(RequestUrl.requestgetStores(this), this);
    }

    /**
     * 服务器返回数据的处理方法
     */
    @Override
    public void onSuccess(int requestId, Response response) {
        // The progress dialog is dismissed only for a non-null response; the response is taken to
        // be a Result.
        if (response != null) {
            Tools.dimssDialog(pd);
            Result result = (Result) response;

            if (requestId == RequestUrl.getStores
                    && Code.setCode(this, result)) {
                // New stores are appended, so each successful response grows the list. Sorting in
                // place and notifying refreshes the view while the current adapter still wraps
                // `list`.
                list.addAll(result.stores);
                //填充首字母的拼音
                for (int i = 0; i < list.size(); i++) {
                    String name = list.get(i).name;
                    if (name != null) {
                        String substring = name.substring(0, 1);
                        list.get(i).pinyin = PinyinUtil.getPinyin(substring);
                    }
                }
                Collections.sort(list);
                quickIndexAdatper.notifyDataSetChanged();
            }
            if (requestId == RequestUrl.getNearStore) {
                // isLoading is reset whenever the response arrives, whatever its code.
                isLoading = false;
                if (Code.setCode(this, result)) {
                    // Names are rebuilt from scratch on each near-store response; an empty
                    // response leaves the current-station label unchanged but still clears the
                    // tags.
                    data.clear();
                    mStores = result.stores;
                    if (!Tools.isListEmpty(mStores)) {
                        mCurrentStore = mStores.get(0);
                        mTvCurrentStation.setText(mCurrentStore.name);
                        mTvCurrentStation.setVisibility(View.VISIBLE);
                    }
                    for (int i = 0; mStores != null && i < mStores.size(); i++) {
                        Store store = mStores.get(i);
                        data.add(store.name);
                    }
                    setNearStation();
                }
            }
        }
    }

    /**
     * 服务器请求失败的处理方法
     */
    @Override
    public void onFailure(int requestId, Throwable error) {
        // Any failed request, including the full-store one, clears isLoading so the next location
        // fix can ask again.
        Tools.dimssDialog(pd);
        isLoading = false;
        Tools.isStrEmptyShow(this, getString(R.string.net_fail));
    }

    /**
     * 设置全部加油站数据
     * 按首字母索引显示列表
     */
    private void initCarData() {
        quickIndexAdatper = new QuickSelectStationIndexAdatper(this, list);
        mLv.setAdapter(quickIndexAdatper);
        mQi.setChangeListView(mQi, mLv, list, mTvIndex, mTvCenter);
    }

    /**
     * 开启百度定位
     */
    public void initLocation() {
        // Asks for high-accuracy bd09ll coordinates with address, location description and POI
        // list. A new LocationManager is built on each call, and fixes come back through
        // sendLocation.
        LocationClientOption clientOption = new LocationClientOption();
        clientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        clientOption.setCoorType("bd09ll");
        clientOption.setIsNeedAddress(true);
        clientOption.setOpenGps(true);
        clientOption.setLocationNotify(true);
        clientOption.setIsNeedLocationDescribe(true);
        clientOption.setIsNeedLocationPoiList(true);
        LocationManager locManager = new LocationManager(getApplicationContext());
        locManager.initManager(clientOption);
        locManager.start();
        locManager.requestLoaction();
    }


    /**
     * Reached through the listeners set by the view injector: ll_left closes the screen and
     * tv_right opens the permission dialog.
     */
    @OnClick({R.id.ll_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_right:
                dPermission.show();
                break;
        }
    }

    /**
     * 点击事件的处理方法
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_current_station:
                // mCurrentStore is set only by a near-store response with at least one store.
                RxBus.getInstance().send(mCurrentStore);
                Tools.invokeBack(this, true);
                break;
        }
    }

    /**
     * 定位成功的回调方法
     */
    @Override
    public void sendLocation(double latitude, double longitude, String addr, String Province, String city, String Country, List<Poi> location, String describe, float floor, int where) {
        // Names are cleared on every fix even when no request is sent, while the coordinates are
        // always saved to preferences.
        data.clear();
        if (!isLoading) {
            requestgetNearStore(longitude, latitude);
        }

        SharePreference.getInstance(this).setLat(latitude);
        SharePreference.getInstance(this).setLog(longitude);
    }

    private void requestgetNearStore(double maplat, double maplon) {
        Tools.showDialog(pd);
        // The flag is set before posting so fixes arriving during the request do not post
        // duplicates.
        isLoading = true;
        mHttp.post(RequestUrl.requestgetNearStore(this, maplat, maplon), this);
    }

    /**
     * 初始化权限弹出框
     */
    private void initPermissionDialog() {
        View view = View.inflate(this, R.layout.permission_dialog_collect, null);
        mTvDTitle = ((TextView) view.findViewById(R.id.tv_title));
        TextView tvOk = ((TextView) view.findViewById(R.id.tv_ok));
        TextView tvCanncel = ((TextView) view.findViewById(R.id.tv_cancel));

        mTvDTitle.setText("请到设置->应用权限管理，打开读写手机储存权限和定位权限");
        mTvDTitle.setTextColor(getResources().getColor(R.color.text_gray_mid));
        tvOk.setText("立即设置");
        tvCanncel.setText("取消");
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dPermission.dismiss();
                new PermissionUtils().toPermissionPager(SelectGasStationActivity.this);
            }
        });
        tvCanncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dPermission.dismiss();
            }
        });
        // The dialog is 70 percent of the screen width, e.g. 756 px on a 1080 px screen.
        dPermission = Tools.dialog(this, view, R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(this) * 7 / 10, Gravity.CENTER, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When nothing is pending, the old near stores and their tags are cleared and location
        // restarts, so a fresh fix leads to a new near-store request; mStores is null until the
        // first near response.
        if (!isLoading) {
            if (mStores!=null&&mMyFlowLayout != null) {
                mStores.clear();
                mMyFlowLayout.removeAllViews();
            }
            initLocation();
        }
    }
}
