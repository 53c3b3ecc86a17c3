/*
 * Lets the user choose a gas station and bind it to the account. The full store list from
 * getStores is shown with a side index bar, sorted by Store's own ordering after each name's first
 * character gets a pinyin. A search box filters this list by name. Location fixes arrive through
 * sendLocation and trigger getNearStore: its first store fills the header entry, and up to six
 * more become colored tags. Tapping the header entry or a tag posts bindingGasStation with the
 * saved token, and a successful bind opens MainActivity, passing on payPassWord. isLoading keeps
 * near-store requests from overlapping.
 */
package com.cynono.fighting.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.view.CircleLinearLayout;
import com.cynono.gclibrary.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * 绑定加油站界面
 */

public class BindGasStationActivity extends BaseActivity implements View.OnClickListener, MyLocationListener.ILocation {


    @InjectView(R.id.iv_left)
    ImageView mIvLeft;
    @InjectView(R.id.iv_back)
    ImageView mIvBack;
    @InjectView(R.id.v_title)
    View mVTitle;
    @InjectView(R.id.v_line)
    View mVLine;
    @InjectView(R.id.ll_search)
    CircleLinearLayout mLlSearch;
    @InjectView(R.id.et_search)
    EditText mEtSearch;
    @InjectView(R.id.tv_left)
    TextView mTvLeft;
    @InjectView(R.id.ll_left)
    PercentLinearLayout mLlLeft;
    @InjectView(R.id.tv_center)
    TextView mTvCenter;
    @InjectView(R.id.tv_right)
    TextView mTvRight;
    @InjectView(R.id.tv_index)
    TextView mTvIndex;
    @InjectView(R.id.lv)
    ListView mLv;
    @InjectView(R.id.qi)
    QuickIndexBarStation mQi;

    /**
     * Filtered search results. onTextChanged empties it before afterTextChanged refills it, so
     * matches for earlier text never pile up.
     */
    List<Store> mSortList = new ArrayList<>();
    /**
     * Full store list from getStores. initCarData hands this same object to the first adapter, so
     * appending to it and notifying updates the screen.
     */
    private List<Store> list = new ArrayList<>();
    private Intent intent;
    private String payPassword;
    private TextView mTvDTitle;
    private Dialog dPermission;
    private CustomProgressDialog pd;
    private QuickSelectStationIndexAdatper quickIndexAdatper;
    private FlowLayout mMyFlowLayout;
    /**
     * Names from the near-store reply, in the same order as mStores, so the tag at index i stands
     * for mStores.get(i).
     */
    private ArrayList<String> data=new ArrayList<>();
    private StateListDrawable mSelector;
    private List<Store> mStores;
    /**
     * True from requestgetNearStore until a near-store reply or any failure. While it is set,
     * sendLocation and onResume start no near-store request.
     */
    private Boolean isLoading = false;
    /**
     * First store of the last near-store reply; it is the store bound when the header entry is
     * tapped.
     */
    private Store mCurrentStore;
    /**
     * The client of the last initLocation; it is stopped when replaced and in onDestroy.
     */
    private LocationManager locManager;
    private TextView mTvCurrentStation;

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
        // On older Android versions, ListView refuses addHeaderView once an adapter is set, so the
        // header must be added before initCarData calls setAdapter. The header also shifts every
        // list row down by one position.
        mLv.addHeaderView(initHeadView());
    }

    private View initHeadView() {
        View headView = getLayoutInflater().inflate(R.layout.select_station_headview, null);
        mTvCurrentStation= (TextView) headView.findViewById(R.id.tv_current_station);
        mMyFlowLayout = (FlowLayout) headView.findViewById(R.id.my_flow_layout);
        mTvCurrentStation.setOnClickListener(this);
        return headView;
    }

    @Override
    protected void initData() {
        intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle != null) {
            // payPassword stays null without the bundle; it is only carried forward to
            // MainActivity after a successful bind.
            payPassword = bundle.getString("payPassWord");
        }
        mTvLeft.setText("加油站定位");
        mTvRight.setText("定位失败？");
        // Registers this screen on the shared MyLocationListener so location results reach
        // sendLocation.
        MyLocationListener.getInstance().setILocation(this);
        initPermissionDialog();
        pd = Tools.initCPD(this);
        // The adapter is bound to list before requestgetStores runs, so the getStores reply can
        // call notifyDataSetChanged on it.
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
                // Clearing here, before afterTextChanged, hands filterData an empty mSortList for
                // each edit.
                mSortList.clear();
            }

            @Override
            public void afterTextChanged(Editable s) {
                filterData(s.toString());
            }


        });
    }
    //过滤搜索的数据
    private void filterData(String s) {
        // 根据传入的条件，过滤数据源上的数据
        if (!Tools.isStrEmpty(s)) {
            // Uses a case-sensitive substring match, and stores with a null name never match. With
            // stores named "East One" and "West Two", typing "st" keeps both, while typing "One"
            // keeps only the first.
            int size = list.size();
            for (int i = 0; i < size; i++) {
                Store store = list.get(i);
                if (store.name != null && store.name.contains(s)) {
                    mSortList.add(store);
                }
            }
            setlistData(mSortList);
        } else {
            mSortList.clear();
            // An empty query shows the full list again through a fresh adapter.
            setlistData(list);
        }
    }

    /**
     * Gives each non-null name a pinyin from its first character and sorts the given list in place
     * with Store's own ordering. It then swaps in a new adapter and points the index bar at that
     * same list, so the bar letters and the rows stay in step.
     */
    private void setlistData(List<Store> list) {

        for (int i = 0; i < list.size(); i++) {
            String name = list.get(i).name;
            if (name != null) {
                String substring = name.substring(0, 1);
                list.get(i).pinyin = PinyinUtil.getPinyin(substring);
            }
        }
        Collections.sort(list);
        quickIndexAdatper = new QuickSelectStationIndexAdatper(this, list);
        mLv.setAdapter(quickIndexAdatper);
        mQi.setChangeListView(mQi, mLv, list, mTvIndex, mTvCenter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each granted permission restarts location, each denied one shows the settings dialog,
        // and location restarts once more after the loop. With two granted permissions,
        // initLocation runs three times, and only the last client is left running.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                initLocation();
            } else {
                dPermission.show();
            }
        }
        initLocation();
    }

    /**
     * 附近网点
     */
    private void setNearStation() {
        // Rebuilds the tag area from data on every call; with no names, the area is just emptied.
        final int padding = UIUtils.dip2px(6);//四周间距
        mMyFlowLayout.removeAllViews();
        mMyFlowLayout.setPadding(padding, padding, padding, padding);
        if (data.size() < 1) {

        } else {
            TextView textView;
            //最多显示6条数据
            int i_max = data.size() > 6 ? 7 : data.size();
            for (int i = 1; i < i_max; i++) {
                final String keyword = data.get(i);
                textView = new TextView(UIUtils.getContext());
                textView.setText(keyword);
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                textView.setPadding(padding, padding, padding, padding);
                textView.setGravity(Gravity.CENTER);

                //设置背景
                Random random = new Random();
                // nextInt(200) yields 0 to 199, so each color channel lands between 30 and 229.
                int r = random.nextInt(200) + 30;
                int g = random.nextInt(200) + 30;
                int b = random.nextInt(200) + 30;
                int pressedColor = 0xffcecece;
                mSelector = DrawableUtils.getSelector(Color.rgb(r, g, b), pressedColor, UIUtils.dip2px(6));
                textView.setBackgroundDrawable(mSelector);

                mMyFlowLayout.addView(textView);

                // The loop index is captured so a tap binds mStores.get(i), the store whose name
                // is on this tag. This depends on data and mStores keeping the same order.
                final int finalI = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap reads the current token and posts the binding; the reply is
                        // handled in onSuccess.
                        String token = SharePreference.getInstance(BindGasStationActivity.this).getToken();
                        mHttp.post(RequestUrl.bindingGasStation(BindGasStationActivity.this, mStores.get(finalI).id,token), BindGasStationActivity.this);
                    }
                });

            }
        }
    }

    public void requestgetStores() {
        // Shows the progress dialog, which is dismissed in onSuccess for a non-null reply or in
        // onFailure.
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestgetStores(this), this);
    }


    @Override
    public void onSuccess(int requestId, Response response) {
        if (response != null) {
            // Any non-null reply closes the progress dialog, whichever request it answers.
            Tools.dimssDialog(pd);
            Result result = (Result) response;
            if (requestId == RequestUrl.getStores && Code.setCode(this, result)) {
                // Appends rather than replaces, so a second getStores reply would add its stores
                // after the first.
                list.addAll(result.stores);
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
                // Cleared before Code.setCode is checked, so even a rejected reply lets the next
                // location fix request again.
                isLoading = false;
            }
            if (requestId == RequestUrl.getNearStore && Code.setCode(this, result)) {
                data.clear();
                // mStores is replaced by the reply's list and data is rebuilt from it, keeping
                // both in the same order for the tag click handlers.
                mStores = result.stores;
                if (!Tools.isListEmpty(mStores)) {
                    mCurrentStore = mStores.get(0);
                    mTvCurrentStation.setText(mCurrentStore.name);
                    mTvCurrentStation.setVisibility(View.VISIBLE);
                }
                // The null check in the loop condition lets a reply without stores leave data
                // empty, which yields no tags.
                for (int i = 0; mStores != null && i < mStores.size(); i++) {
                    Store store = mStores.get(i);
                    data.add(store.name);
                }
                //展示附近网点
                setNearStation();
            }
            if (requestId == RequestUrl.bindingGasStation && Code.setCode(this, result)) {
                // Needs both Code.setCode to accept the result and code to equal Code.SUCCESS.
                // Only then is payPassWord forwarded to MainActivity; otherwise the user is told
                // to pick again.
                if (result.code==Code.SUCCESS){
                    Log.d("ddddd",result.toString());
                    Bundle bundle = new Bundle();
                    bundle.putString("payPassWord", payPassword);
                    Tools.invoke(this, MainActivity.class,bundle,true);
                } else {
                    Tools.isStrEmptyShow(this, "绑定位置失败，请重新选择地址！");
                }
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        Tools.dimssDialog(pd);
        // Cleared for every failing request, so near-store requests can start again after any
        // network error.
        isLoading = false;
        Tools.isStrEmptyShow(this, getString(R.string.net_fail));
    }

    private void initCarData() {
        // First binding, made on the still-empty list; the getStores reply later fills this same
        // list.
        quickIndexAdatper = new QuickSelectStationIndexAdatper(this, list);
        mLv.setAdapter(quickIndexAdatper);
        mQi.setChangeListView(mQi, mLv, list, mTvIndex, mTvCenter);
    }

    /**
     * 百度定位
     */
    public void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(true);//gps有效时输出GPS结果
        option.setIsNeedLocationDescribe(true);//需要位置语义化结果
        option.setIsNeedLocationPoiList(true);//需要POI列表
        // Every call builds a new LocationManager and stops the one it replaces.
        if (locManager != null) {
            locManager.stop();
        }
        locManager = new LocationManager(getApplicationContext());
        locManager.initManager(option);
        locManager.start();
        locManager.requestLoaction();
    }

    /**
     * Wired through the view injector for ll_left and tv_right. ll_left closes the screen, and
     * tv_right opens the dialog that leads to the permission settings page.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_current_station:
                String token = SharePreference.getInstance(this).getToken();
                // mCurrentStore is set from the first store of the near-store reply, in the same
                // onSuccess branch that makes this entry visible.
                mHttp.post(RequestUrl.bindingGasStation(BindGasStationActivity.this, mCurrentStore.id,token), BindGasStationActivity.this);
                 break;
       }
    }

    @Override
    public void sendLocation(double lat, double lon, String address, String province, String city, String area, List<Poi> poiList, String locationDescribe, float accuracy, int locType) {
        // Nearby names are cleared on each fix and are refilled only by the near-store reply.
        data.clear();
        if (!isLoading) {
            // Arguments go in as longitude then latitude, matching requestgetNearStore's parameter
            // order.
            requestgetNearStore(lon, lat);
        }
        // The fix is saved to SharePreference whether or not a request was sent.
        SharePreference.getInstance(this).setLat(lat);
        SharePreference.getInstance(this).setLog(lon);
    }

    /**
     * 展示附近网点接口
     *
     * @param lon
     * @param lat
     */

    private void requestgetNearStore(double lon, double lat) {
        Tools.showDialog(pd);
        // Set before posting, so fixes that arrive before the reply do not start a second request.
        isLoading = true;
        mHttp.post(RequestUrl.requestgetNearStore(this, lon, lat), this);
    }

    /**
     * 权限设置弹框
     */
    private void initPermissionDialog() {
        View permissionV = View.inflate(this, R.layout.permission_dialog_collect, null);
        mTvDTitle = (TextView) permissionV.findViewById(R.id.tv_title);
        TextView tvOk = (TextView) permissionV.findViewById(R.id.tv_ok);
        TextView tvCanncel = (TextView) permissionV.findViewById(R.id.tv_cancel);
        mTvDTitle.setText("请到设置->应用权限管理，打开读写手机储存权限和定位权限");
        mTvDTitle.setTextColor(getResources().getColor(R.color.text_gray_mid));
        tvOk.setText("立即设置");
        tvCanncel.setText("取消");
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dPermission.dismiss();
                // Dismisses the dialog first, then opens the app's permission page through
                // PermissionUtils.
                new PermissionUtils().toPermissionPager(BindGasStationActivity.this);
            }
        });
        tvCanncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dPermission.dismiss();
            }
        });
        // The dialog is centered and sized to 7/10 of the screen width, for example 756 px on a
        // screen 1080 px wide.
        dPermission = Tools.dialog(this, permissionV, R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(this) * 7 / 10, Gravity.CENTER, true);

    }
    @Override
    protected void onResume() {
        super.onResume();
        // When no near-store request is pending, stale nearby stores and tags are removed and
        // location restarts. Coming back to this screen, for instance from the settings page,
        // therefore fetches a fresh nearby list.
        if (!isLoading) {
            if (mStores != null) {
                if (mMyFlowLayout != null) {
                    mStores.clear();
                    mMyFlowLayout.removeAllViews();
                }
            }
            initLocation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locManager != null) {
            // Stops the last location client so no fixes arrive after the screen is gone.
            locManager.stop();
        }
    }
}
