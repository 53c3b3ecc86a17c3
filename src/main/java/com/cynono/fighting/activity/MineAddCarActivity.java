/*
 * Lets the user add a new vehicle or edit an existing one, shown as a list of labelled rows whose
 * right-hand values are kept in contents. The activity passes itself to each adapter, and public
 * fields such as contents and the selection-flag arrays are held here. Each picker dialog is built
 * once in initData and filled from a server reply; its OK button copies every entry flagged 1 into
 * contents and into the field sent on submit, then redraws the list. All replies come back through
 * onSuccess, keyed by request id. Location startup stores the city that is later sent when
 * fetching vehicle categories.
 */
package com.cynono.fighting.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.adapter.mine.MineAddCarAdapter;
import com.cynono.fighting.adapter.mine.MineAddCarColorAdapter;
import com.cynono.fighting.adapter.mine.MineAddCarFightAdapter;
import com.cynono.fighting.adapter.mine.MineAddCarFightTypeAdapter;
import com.cynono.fighting.adapter.mine.MineAddCarTypeAdapter;
import com.cynono.fighting.adapter.mine.MineCarCategoryAdapter;
import com.cynono.fighting.domain.CarStyle;
import com.cynono.fighting.domain.Energy;
import com.cynono.fighting.domain.MyCar;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.VehicleType;
import com.cynono.fighting.domain.dao.EnergyDao;
import com.cynono.fighting.location.LocationManager;
import com.cynono.fighting.location.MyLocationListener;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.view.CustomProgressDialog;
import com.cynono.gclibrary.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的爱车--添加爱车
 */
public class MineAddCarActivity extends BaseActivity implements View.OnClickListener, MyLocationListener.ILocation {
    private View vTitle;
    private PercentLinearLayout llLeft;
    private TextView tvLeft, tvRight, tvOk;
    private ListView lv;

    private Intent intent;
    /**
     * Read from the bundle in initData. It decides whether the car's values are preloaded and
     * whether picking a vehicle category rewrites the plate field.
     */
    public int type;//判断是添加0还是编辑1
    /**
     * Built once in initData and reused. They are shown by the request methods, by onSuccess or by
     * refreshFightType.
     */
    public Dialog dType, dColor, dCarCategory, dFight, dFightType;
    private EditText etNo;
    /**
     * Stays null in add mode and holds the edited car's id in edit mode; it is sent by both the
     * submit request and the set-default request.
     */
    private Long myCarId;
    private MyCar myCar;
    private MyGridView gvOil, gvOilType;
    /**
     * Shown before each network or location call and dismissed in onSuccess, onFailure or
     * sendLocation.
     */
    private CustomProgressDialog pd;
    /**
     * After a successful submit, the value 2 makes NearOrderCarActivity reload its list; after
     * setting the default, the value 1 does. Any other value makes MineMyCarActivity reload
     * instead.
     */
    private int fromNearOrderCar;
    /**
     * Filled from the getCarType reply. In add mode it is written into the plate field when the
     * chosen category has type 1.
     */
    private String plateNumberName;

    /**
     * Set to the running instance in initData so that code outside this class can reach it.
     */
    public static MineAddCarActivity mineAddCarActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_add_car;
    }

    @Override
    protected void initView() {
        vTitle = findViewById(R.id.v_title);
        llLeft = (PercentLinearLayout) findViewById(R.id.ll_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvRight = (TextView) findViewById(R.id.tv_right);
        lv = (ListView) findViewById(R.id.lv);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        etNo = (EditText) findViewById(R.id.et_no);

        llLeft.setVisibility(View.VISIBLE);
        llLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        Tools.setStateBg(this, vTitle);
    }

    /**
     * These are the values posted by requestaddMyCar, while contents holds their display copies.
     * CarCategory defaults to "汽车" until a category is picked or a car is loaded.
     */
    private String brandName, carStyleName, color, CarCategory, plateNumber;
    /**
     * Comes from the loaded car's energy or from the energy-spec dialog; it stays null if neither
     * supplies one.
     */
    private Long energyId;

    @Override
    protected void initData() {
        mineAddCarActivity = this;
        pd = Tools.initCPD(this);
        intent = this.getIntent();
        // The default category is written both for display (contents[0]) and for the request
        // (CarCategory), so a new car can be submitted without opening the category dialog.
        contents[0] = "汽车";
        CarCategory = "汽车";
        // The launching intent is expected to carry a Bundle under "bundle". Missing int keys read
        // as 0, so a bundle without "type" opens the add mode.
        Bundle bundle = intent.getBundleExtra("bundle");
        type = bundle.getInt("type");
        fromNearOrderCar = bundle.getInt("FromNearOrderCar");

        if (type == 0) {//添加爱车

            tvLeft.setText("添加爱车");
        }

        if (type == 1) {//编辑爱车
            // In edit mode, the car's values fill contents by row index: 0 category, 2 energy
            // type, 3 energy spec, 4 brand, 5 style, 6 colour. The plate lives only in etNo.
            myCar = (MyCar) bundle.getSerializable("myCar");
            myCarId = myCar.id;

            tvLeft.setText("编辑爱车");
            etNo.setText(myCar.plateNumber);
            contents[0] = myCar.vehicleTypeName;
            // A car without energy leaves contents[2], contents[3] and energyId null.
            if (null != myCar.energy) {
                contents[2] = myCar.energy.energyTypeName;
                contents[3] = myCar.energy.name;
                energyId = myCar.energy.id;
            }
            contents[4] = myCar.carBrand;
            contents[5] = myCar.carStyle;
            contents[6] = myCar.color;
            plateNumber = myCar.plateNumber;
            if (null != myCar.carBrand) {
                brandName = myCar.carBrand;
            }
            if (null != myCar.carStyle) {
                carStyleName = myCar.carStyle;
            }
            color = myCar.color;
            CarCategory = myCar.vehicleTypeName;


            // The set-default button appears only here, so requestmyCarDefaultSet is only reached
            // when myCarId is set.
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("设为默认爱车");
        }

        mineAddCarAdapter = new MineAddCarAdapter(this);
        lv.setAdapter(mineAddCarAdapter);

        // The dialogs and their adapters must exist before any reply arrives, because onSuccess
        // refreshes and shows them.
        initTypeDialog();
        initFightTypeDialog();
        initDialogType();
        initDialogColor();
        initCarCategory();

        // At startup energyTypeId is 0, so this reply only caches the energies through EnergyDao
        // and does not open a dialog.
        requestEnergyType();

        // On M and later, without every permission, this returns before initLocation and before
        // the listener is registered. onRequestPermissionsResult then registers it and calls
        // initLocation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasBasePhoneAuth()) {
                requestPermissions(authBaseArr, 0);
                return;
            }
        } else {
            initLocation();
        }
        initLocation();
        MyLocationListener.getInstance().setILocation(this);
    }

    /**
     * Builds the energy-type picker from four fixed names. On OK, each index i flagged 1 in state
     * sets contents[2] and sets energyTypeId to i + 1, which is also saved to SharePreference; if
     * several are flagged, the last one wins.
     */
    private void initTypeDialog() {
        View view = View.inflate(this, R.layout.dialog_near_fight, null);
        gvOil = (MyGridView) view.findViewById(R.id.gv_diesel_oil);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvTitleType = (TextView) view.findViewById(R.id.tv_title_type);
        TextView tvTitleType2 = (TextView) view.findViewById(R.id.tv_title_type2);
        MyGridView gvFight = (MyGridView) view.findViewById(R.id.gv_fight);

        tvTitle.setText("能量类型");
        tvTitleType.setVisibility(View.GONE);
        tvTitleType2.setVisibility(View.GONE);
        gvFight.setVisibility(View.GONE);

        list.add("汽油");
        list.add("柴油");
        list.add("天然气");
        list.add("充电");
        mineAddCarFightAdapter = new MineAddCarFightAdapter(this, list);
        gvOil.setAdapter(mineAddCarFightAdapter);
        // Sized from list, so it has four flags, one per energy type name.
        state = new int[list.size()];
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < state.length; i++) {
                    if (state[i] == 1) {
                        contents[2] = list.get(i);
                        // Example: picking "天然气" at index 2 gives energyTypeId 3. refreshFightType
                        // later uses energyTypeId - 1 to read the title back.
                        energyTypeId = Long.parseLong("" + (i + 1));
                        SharePreference.getInstance(MineAddCarActivity.this).setEnergyTypeId(energyTypeId);
                        refreshCar();
                    }
                }
                Tools.dimssDialog(dFight);
            }
        });
        tvCanncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.dimssDialog(dFight);
            }
        });
        // Width is 560/750 of the screen; multiplying first keeps integer precision. Example: 1080
        // px gives 604800 / 750 = 806 px.
        dFight = Tools.dialog(this, view, R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(MineAddCarActivity.this) * 560 / 750, Gravity.CENTER, true);
    }

    /**
     * Builds the energy-spec picker. The energies list is empty at this point, so sType starts
     * with length 0 until refreshFightType swaps in a real list. On OK, the flagged entry sets
     * contents[3] and energyId. refreshFightType(null) then resets the title without replacing the
     * list.
     */
    private void initFightTypeDialog() {
        View view = View.inflate(this, R.layout.dialog_near_fight, null);
        gvOilType = (MyGridView) view.findViewById(R.id.gv_diesel_oil);
        tvDTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvTitleType = (TextView) view.findViewById(R.id.tv_title_type);
        TextView tvTitleType2 = (TextView) view.findViewById(R.id.tv_title_type2);
        MyGridView gvFight = (MyGridView) view.findViewById(R.id.gv_fight);

        // Placeholder title; refreshFightType replaces it with the name for the current
        // energyTypeId.
        tvDTitle.setText("汽油");
        tvTitleType.setVisibility(View.GONE);
        tvTitleType2.setVisibility(View.GONE);
        gvFight.setVisibility(View.GONE);

        mineAddCarFightTypeAdapter = new MineAddCarFightTypeAdapter(this, energies);
        gvOilType.setAdapter(mineAddCarFightTypeAdapter);
        sType = new int[energies.size()];
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < sType.length; i++) {
                    if (sType[i] == 1) {
                        contents[3] = energies.get(i).name;
                        energyId = energies.get(i).id;
                        refreshFightType(null);
                        refreshCar();
                    }
                }
                Tools.dimssDialog(dFightType);
            }
        });
        tvCanncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.dimssDialog(dFightType);
            }
        });
        dFightType = Tools.dialog(this, view, R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(MineAddCarActivity.this) * 560 / 750, Gravity.CENTER, true);
    }

    /**
     * Title of the energy-spec dialog, kept as a field so refreshFightType can update it.
     */
    private TextView tvDTitle;

    /**
     * Builds the car-style picker over carStyles, which is empty until the allCarStyle reply
     * arrives. On OK, each index flagged in stateType copies that style's name to contents[5] and
     * carStyleName.
     */
    private void initDialogType() {
        View view = View.inflate(this, R.layout.dialog_mine_add_car, null);
        TextView view1 = (TextView) view.findViewById(R.id.tv_title);
        ListView lv = (ListView) view.findViewById(R.id.lv);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);
        mineAddCarTypeAdapter = new MineAddCarTypeAdapter(this, carStyles);
        lv.setAdapter(mineAddCarTypeAdapter);
        // Width is 7/10 of the screen, so 1080 px gives 756 px.
        dType = Tools.dialog(this, view, R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(MineAddCarActivity.this) * 7 / 10, Gravity.CENTER, true);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < stateType.length; i++) {
                    if (stateType[i] == 1) {
                        contents[5] = carStyles.get(i).name;
                        carStyleName = carStyles.get(i).name;
                        refreshCar();
                    }
                }
                Tools.dimssDialog(dType);
            }
        });
        tvCanncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.dimssDialog(dType);
            }
        });
    }

    /**
     * Builds the colour picker. stateColor has six flags, matching the six titleColors, and a
     * flagged index i copies titleColors[i] to both the display value and color.
     */
    private void initDialogColor() {
        View view = View.inflate(this, R.layout.dialog_mine_add_car, null);
        TextView view1 = (TextView) view.findViewById(R.id.tv_title);
        ListView lv = (ListView) view.findViewById(R.id.lv);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);
        mineAddCarColorAdapter = new MineAddCarColorAdapter(this);
        lv.setAdapter(mineAddCarColorAdapter);
        dColor = Tools.dialog(this, view, R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(MineAddCarActivity.this) * 7 / 10, Gravity.CENTER, true);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < stateColor.length; i++) {
                    if (stateColor[i] == 1) {
                        contents[6] = titleColors[i];
                        color = titleColors[i];
                        refreshCar();
                    }
                }
                Tools.dimssDialog(dColor);
            }
        });
        tvCanncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.dimssDialog(dColor);
            }
        });
    }

    /**
     * Builds the vehicle-category picker over titleCarCategory, which is filled by the getCarType
     * reply.
     */
    private void initCarCategory() {
        View view = View.inflate(this, R.layout.dialog_mine_car_category, null);
        TextView view1 = (TextView) view.findViewById(R.id.tv_title);
        ListView lv = (ListView) view.findViewById(R.id.lv);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);
        mMineCarCategoryAdapter = new MineCarCategoryAdapter(this, titleCarCategory);
        lv.setAdapter(mMineCarCategoryAdapter);
        dCarCategory = Tools.dialog(this, view, R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(MineAddCarActivity.this) * 7 / 10, Gravity.CENTER, true);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < stateCarCategory.length; i++) {
                    if (stateCarCategory[i] == 1) {
                        VehicleType vehicleType = titleCarCategory.get(i);
                        contents[0] = vehicleType.name;
                        CarCategory = vehicleType.name;
                        // Choosing "摩托车" also forces the style to "摩托车", and choosing "汽车" clears
                        // the style so one must be picked again. Any other name leaves the style
                        // as it was.
                        if (contents[0].equals("摩托车")) {
                            contents[5] = "摩托车";
                            carStyleName = "摩托车";
                        } else if (contents[0].equals("汽车")) {
                            contents[5] = "";
                            carStyleName = "";
                        }
                        refreshCar();
                        // Only in add mode: a category whose type is 1 prefills the plate with
                        // plateNumberName, and any other type clears it. Edit mode keeps the
                        // loaded plate.
                        if (type == 0) {
                            if (vehicleType.type == 1) {
                                etNo.setText(plateNumberName);
                            } else {
                                etNo.setText("");
                            }
                        }
                    }
                }
                Tools.dimssDialog(dCarCategory);
            }
        });
        tvCanncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.dimssDialog(dCarCategory);
            }
        });
    }

    /*
     * 参数列表
     * */
    public String[] titles = {"车辆种类", "车牌号", "能量类型", "能量规格", "品牌", "车型", "颜色"};
    /**
     * Indexed like titles, from 0 (category) to 6 (colour). This class never writes index 1,
     * because the plate is read from etNo.
     */
    public String[] contents = new String[7];//右边内容
    public String[] titleColors = {"黑色", "白色", "银灰色", "红色", "蓝色", "其他颜色"};
    public List<VehicleType> titleCarCategory = new ArrayList<>();
    private MineAddCarAdapter mineAddCarAdapter;
    private MineAddCarTypeAdapter mineAddCarTypeAdapter;
    private MineCarCategoryAdapter mMineCarCategoryAdapter;
    private MineAddCarFightAdapter mineAddCarFightAdapter;
    private MineAddCarFightTypeAdapter mineAddCarFightTypeAdapter;
    private MineAddCarColorAdapter mineAddCarColorAdapter;
    /**
     * Selection flags in which 1 marks a chosen row. Each array is reallocated, which clears it,
     * when its data arrives.
     */
    public int[] stateType = new int[6];
    public int[] stateColor = new int[6];
    public int[] stateCarCategory = new int[2];
    private List<CarStyle> carStyles = new ArrayList<>();
    /**
     * Energy type names; position + 1 is the energyTypeId.
     */
    public List<String> list = new ArrayList<>();
    private List<Energy> energies = new ArrayList<>();
    /**
     * The value 0 means no energy type has been chosen. The allEnergies reply opens the spec
     * dialog only when this is non-zero.
     */
    public Long energyTypeId = 0L;
    public int[] sType;
    public int[] state;

    public void refreshFight() {
        mineAddCarFightAdapter.notifyDataSetChanged();
    }

    /**
     * Precondition: energyTypeId must be between 1 and 4, since the title is read from list at
     * energyTypeId - 1; for example, 4 gives "充电". A null or empty argument keeps the current
     * energies and flags; otherwise the list is replaced and sType is reset to all zeros. The
     * dialog is then shown.
     */
    public void refreshFightType(List<Energy> energies2) {
        tvDTitle.setText(list.get(Integer.parseInt("" + (energyTypeId - 1))));
        if (!Tools.isListEmpty(energies2)) {
            energies.clear();
            sType = new int[energies2.size()];
            energies.addAll(energies2);
        }
        mineAddCarFightTypeAdapter.notifyDataSetChanged();
        Tools.showDialog(dFightType);
    }

    private void refreshCar() {
        mineAddCarAdapter.notifyDataSetChanged();
    }

    public void refreshType() {
        mineAddCarTypeAdapter.notifyDataSetChanged();
    }

    public void refreshColor() {
        mineAddCarColorAdapter.notifyDataSetChanged();
    }

    public void refreshCarCategory() {
        mMineCarCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * Takes a brand choice and stores it both as the display value contents[4] and as brandName,
     * which is sent on submit.
     */
    public void setCarName(String name) {
        contents[4] = name;
        brandName = name;
        refreshCar();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                Tools.invokeBack(this, true);
                break;
            case R.id.tv_right:
                requestmyCarDefaultSet(myCarId);
                break;
            case R.id.tv_ok:
                requestaddMyCar();
                break;
        }
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        Tools.dimssDialog(pd);
        if (null != response) {
            Result result = (Result) response;
            if (requestId == RequestUrl.allCarStyle) {
                if (Code.setCode(this, result)) {
                    carStyles.clear();
                    carStyles.addAll(result.carStyle);
                    // Reallocating stateType drops any earlier flags and matches the array length
                    // to the new list.
                    stateType = new int[carStyles.size()];
                    refreshType();
                    Tools.showDialog(dType);
                }
            }

            if (requestId == RequestUrl.getCarType) {
                if (Code.setCode(this, result)) {
                    titleCarCategory.clear();
                    titleCarCategory.addAll(result.vehicleTypes);
                    stateCarCategory = new int[titleCarCategory.size()];
                    refreshCarCategory();

                    Tools.showDialog(dCarCategory);
                    // Stored here and used only when the category dialog's OK is pressed later.
                    plateNumberName = result.plateNumberName;
                }
            }

            if (requestId == RequestUrl.addMyCar) {
                if (Code.setCode(this, result)) {
                    // Reloads the list screen that opened this one through its static instance. If
                    // the call throws, NearOrderCarActivity is tried instead. The screen is closed
                    // afterwards.
                    try {
                        if (fromNearOrderCar == 2) {
                            NearOrderCarActivity.nearOrderCarActivity.requestmyCarList();
                        } else {
                            MineMyCarActivity.mineMyCarActivity.requestmyCarList();
                        }
                    } catch (Exception e) {
                        NearOrderCarActivity.nearOrderCarActivity.requestmyCarList();
                    }
                    Tools.invokeBack(this, true);
                }
            }

            if (requestId == RequestUrl.allEnergies) {
                if (Code.setCode(this, result)) {
                    if (!Tools.isListEmpty(result.energies)) {
                        EnergyDao.getInstance(this).saveOrUpdate(result.energies);

                        // A later reply with an energy type chosen reads the cached energies whose
                        // energyTypeId column matches and opens the spec dialog with them.
                        if (energyTypeId != 0) {
                            Tools.showDialog(dFightType);
                            List<Energy> energies = EnergyDao.getInstance(this).queryByColumn("energyTypeId", "" + energyTypeId);
                            refreshFightType(energies);
                        }

                    }
                }
            }


            if (requestId == RequestUrl.myCarDefaultSet) {
                if (Code.setCode(this, result)) {
                    // On success this screen closes first, and then the list screen chosen by
                    // fromNearOrderCar is told to reload.
                    Tools.isStrEmptyShow(this, "设置默认爱车成功");
                    Tools.invokeBack(this, true);
                    if (fromNearOrderCar == 1) {
                        NearOrderCarActivity.nearOrderCarActivity.requestmyCarList();
                    } else {
                        MineMyCarActivity.mineMyCarActivity.requestmyCarList();
                    }
                }
            }
        }
    }


    /**
     * Both are checked together; if any one is missing, initData requests the whole array.
     */
    private static final String[] authBaseArr = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    /**
     * Runs whatever the grant result, so the listener is registered and location starts even if
     * the request was refused.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MyLocationListener.getInstance().setILocation(this);
        initLocation();
    }

    /**
     * Returns false at the first permission that is not granted and true only when all are
     * granted.
     */
    private boolean hasBasePhoneAuth() {
        PackageManager pm = this.getPackageManager();
        for (String auth : authBaseArr) {
            if (pm.checkPermission(auth, this.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shows the progress dialog, which sendLocation dismisses. Each call creates a new
     * LocationManager on the application context, with fixes repeating every 1000 ms.
     */
    public void initLocation() {
        Tools.showDialog(pd);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式为高精度
        option.setCoorType("bd09ll");// 设置返回的定位结果坐标系
        option.setIsNeedAddress(true);// 设置需要地址信息
        option.setScanSpan(1000);// 设置发起定位请求的间隔，单位ms
        option.setOpenGps(true);// 设置使用gps
        option.setLocationNotify(true);// 设置当GPS有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);// 设置需要位置语义化结果
        option.setIsNeedLocationPoiList(true);// 设置需要POI结果
        LocationManager locManager = new LocationManager(getApplicationContext());
        locManager.initManager(option);
        locManager.start();
        locManager.requestLoaction();
    }

    /**
     * Any failed request closes the progress dialog and shows the generic network error.
     */
    @Override
    public void onFailure(int requestId, Throwable strMsg) {
        Tools.dimssDialog(pd);
        Tools.isStrEmptyShow(this, getString(R.string.net_fail));
    }

    private void requestmyCarDefaultSet(Long myCarId) {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestmyCarDefaultSet(this, myCarId), MineAddCarActivity.this);
    }

    public void requestEnergyType() {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestallEnergies(this), MineAddCarActivity.this);
    }

    /**
     * Once styles are cached the dialog reopens without a request; otherwise the allCarStyle reply
     * fills and shows it.
     */
    public void requestallCarStyle() {
        if (carStyles.size() > 0) {
            refreshType();
            Tools.showDialog(dType);
        } else {
            Tools.showDialog(pd);
            mHttp.post(RequestUrl.requestallCarStyle(this), MineAddCarActivity.this);
        }
    }

    /**
     * Uses the same caching as requestallCarStyle. The request sends cityName, which is "成都" until
     * the first location fix replaces it.
     */
    public void requestgetCarType() {
        if (titleCarCategory.size() > 0) {
            refreshCarCategory();
            Tools.showDialog(dCarCategory);
        } else {
            Tools.showDialog(pd);
            mHttp.post(RequestUrl.requestgetCarType(this, cityName), MineAddCarActivity.this);
        }
    }

    /**
     * Checks, in this order, that the plate is non-empty, that it passes Tools.isPlatenumber, and
     * that a category is set. The same request serves both add and edit, which differ only in
     * whether myCarId is null.
     */
    public void requestaddMyCar() {
        plateNumber = etNo.getText().toString();
        if (Tools.isStrEmpty(plateNumber)) {
            Tools.isStrEmptyShow(this, "车牌号不能为空");
        } else if (!Tools.isPlatenumber(plateNumber)) {
            Tools.isStrEmptyShow(this, "请输入正确车牌号");
        } else if (Tools.isStrEmpty(CarCategory)) {
            Tools.isStrEmptyShow(this, "车辆种类不能为空");
        } else {
            mHttp.post(RequestUrl.requestaddMyCar(this, myCarId, energyId, plateNumber, brandName, carStyleName, color, CarCategory), MineAddCarActivity.this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Fallback city, used until sendLocation delivers one.
     */
    private String cityName = "成都";

    @Override
    public void sendLocation(double latitude, double longitude, String addr, String province, String city, String district, List<Poi> poiList, String describe, float radius, int time) {
        Tools.dimssDialog(pd);
        cityName = city;
    }
}
