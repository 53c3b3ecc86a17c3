/*
 * Lets the user query traffic violations for a vehicle. It first loads the supported provinces and
 * cities from the app's server, then requests a location fix; the fix picks the matching city and
 * adapts which number fields the form asks for. The provinces fill a dialog list whose choice sets
 * the plate prefix. The city is either located automatically or picked in HomeQueryCityActivity,
 * which reads carConfigs through the static homeQueryActivity reference. On submit, the fields are
 * assembled into a text, URL-encoded and signed with MD5 over app id, text, timestamp and key.
 * That is posted on a background thread, and the parsed Result is stored in result before
 * HomeQueryResultActivity is opened.
 */
package com.cynono.fighting.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.CarCity;
import com.cynono.fighting.domain.CarConfig;
import com.cynono.fighting.domain.Person;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.jsonparser.JsonParser;
import com.cynono.fighting.location.LocationManager;
import com.cynono.fighting.location.MyLocationListener;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.utils.L;
import com.cynono.gclibrary.view.CustomProgressDialog;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class HomeQueryActivity extends BaseActivity implements View.OnClickListener, MyLocationListener.ILocation{
    /**
     * Set in initData and cleared in onDestroy, so HomeQueryCityActivity can reach carConfigs;
     * null before initData runs or after this instance is destroyed.
     */
    public static HomeQueryActivity homeQueryActivity;

    private PercentLinearLayout llLeft,llCity,llCarCity,llCarShelfNo,llCarRegistNo,llCarEngineNo;
    private TextView tvLeft,tvRight,tvOk,tvCarCity,tvCity;
    private ListView lvD;
    private ArrayAdapter adapter;
    private EditText etCarNo,etCarShelfNo,etCarEngineNo,etCarRegistNo;
    /**
     * Province configs from the last non-empty city response; each holds its cities with the
     * per-city field requirements that setCarCity applies.
     */
    public List<CarConfig> carConfigs=new ArrayList<>();
    /**
     * Dialog strings in the form "short-full", kept index-aligned with carConfigs; the adapter was
     * built on this same list, so it is changed in place and never replaced.
     */
    private List<String> list=new ArrayList<>();
    private Dialog dialog;
    private View vCarShelfNo,vCarRegistNo,vCarEngineNo;
    public String strCarCity,strCarNo;
    /**
     * Server id of the selected city; 0 means none chosen yet, which getCarInfo rejects.
     */
    private int cityId;
    private Long timestamp;
    /**
     * orgCarInfo is the unencoded query text that gets signed; carInfo is its URL-encoded form
     * that is sent, and sign and timestamp come from getSign.
     */
    private String sign,carInfo,orgCarInfo;
    /**
     * Public; assigned on the UI thread just before HomeQueryResultActivity is started.
     */
    public Result result;
    private CustomProgressDialog pd;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_query;
    }

    @Override
    protected void initView() {
        llLeft=(PercentLinearLayout)findViewById(R.id.ll_left);
        tvLeft=(TextView)findViewById(R.id.tv_left);
        tvRight=(TextView)findViewById(R.id.tv_right);

        llCity=(PercentLinearLayout)findViewById(R.id.ll_city);
        tvCity=(TextView)findViewById(R.id.tv_city);

        llCarCity=(PercentLinearLayout)findViewById(R.id.ll_car_city);
        tvCarCity=(TextView)findViewById(R.id.tv_car_city);
        etCarNo=(EditText)findViewById(R.id.et_car_no);

        llCarShelfNo=(PercentLinearLayout)findViewById(R.id.ll_car_shelf_no);
        vCarShelfNo=findViewById(R.id.v_car_shelf_no);
        etCarShelfNo=(EditText)findViewById(R.id.et_car_shelf_no);

        llCarRegistNo=(PercentLinearLayout)findViewById(R.id.ll_car_register_no);
        vCarRegistNo=findViewById(R.id.v_car_register_no);
        etCarEngineNo=(EditText)findViewById(R.id.et_car_engine_no);

        llCarEngineNo=(PercentLinearLayout)findViewById(R.id.ll_car_engine_no);
        vCarEngineNo=findViewById(R.id.v_car_engine_no);
        etCarRegistNo=(EditText)findViewById(R.id.et_car_register_no);

        tvOk=(TextView)findViewById(R.id.tv_ok);


        llLeft.setVisibility(View.VISIBLE);
        llLeft.setOnClickListener(this);
        tvLeft.setText("车辆违章查询");

        tvRight.setOnClickListener(this);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("定位");

        llCity.setOnClickListener(this);
        llCarCity.setOnClickListener(this);

        tvOk.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Published first so the city screen can reach this instance once it is opened.
        homeQueryActivity=this;
        pd= Tools.initCPD(this);
        // Registers this activity as the receiver of location fixes, which arrive in sendLocation.
        MyLocationListener.getInstance().setILocation(this);
        initDialog();
        // A successful, non-empty city response also starts a location request in onSuccess, so a
        // fix can be matched against loaded configs.
        requestgetCarCity();
        // From API 23 permissions are asked at runtime and the permission callback starts
        // location; if they are already granted, only the request from onSuccess runs.
        if(Build.VERSION.SDK_INT>=23){
            if(!hasBasePhoneAuth()){
                this.requestPermissions(authBaseArr, 0);
            }
        }else {
            initLocation();
        }
    }

    private void initDialog(){
        View view= Tools.inflate(R.layout.dialog_home_query);
        lvD=(ListView)view.findViewById(R.id.lv);
        Tools.setListViewDividerHeight(this,lvD,1);
        adapter=new ArrayAdapter(this,R.layout.item_home_query,R.id.tv,list);
        lvD.setAdapter(adapter);
        dialog=Tools.dialog(this,view);

        lvD.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items look like "粤-广东", so the part before the dash becomes the plate prefix
                // shown in tvCarCity.
                String[] str=list.get(position).split("-");
                tvCarCity.setText(str[0]);
                Tools.dimssDialog(dialog);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_left:
                Tools.invokeBack(this,true);
                break;
            case R.id.tv_right:
                initLocation();
                break;
            case R.id.tv_ok:
                requestgetCarDetail();
                break;
            case R.id.ll_city:
                Tools.invoke(this, HomeQueryCityActivity.class,null,false);
                break;
            case R.id.ll_car_city:
                Tools.showDialog(dialog);
                break;
        }
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        // The progress dialog is shared by the city request, location and the query, so any
        // finished request dismisses it.
        Tools.dimssDialog(pd);
        if(response!=null){
            Result result=(Result) response;
            // Only the city-list request is handled here; the violation query uses post instead.
            if(requestId== RequestUrl.getCarCity){
                // An empty config list keeps any earlier data and starts no location request.
                if(!Tools.isListEmpty(result.configs)){
                    carConfigs.clear();
                    list.clear();
                    carConfigs.addAll(result.configs);
                    for(CarConfig c:result.configs){
                        list.add(c.province_short_name+"-"+c.province_name);
                    }
                    Tools.measureLVHeight(lvD,5);
                    adapter.notifyDataSetChanged();
                    // Started only after carConfigs is filled, because sendLocation matches
                    // against it.
                    initLocation();
                }
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        Tools.dimssDialog(pd);
        Tools.isStrEmptyShow(this,getString(R.string.net_fail));
    }

    private void requestgetCarCity(){
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestgetCarCity(this),this);
    }


    /**
     * Builds a high-accuracy option asking for address, location description and POIs, with GPS on
     * and a 1000 ms scan span, then starts a new LocationManager; the fix is delivered to
     * sendLocation, which dismisses the progress dialog.
     */
    public void initLocation() {
        Tools.showDialog(pd);
        LocationClientOption option = new LocationClientOption();
        //设置定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置返回的定位结果坐标系
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setScanSpan(1000);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        LocationManager locationManager = new LocationManager(getApplicationContext());
        locationManager.initManager(option);
        locationManager.start();
        locationManager.requestLoaction();
    }

    @Override
    public void sendLocation(double lat, double lon, String address, String province, String city, String name, List<Poi> pois, String locationDescribe, float radius, int where) {
        Tools.dimssDialog(pd);
        for (CarConfig config:carConfigs){
            if(province.indexOf(config.province_name)>-1){
                for(CarCity city1:config.citys){
                    if(city.indexOf(city1.city_name)>-1){
                        Person p=new Person();
                        // city_id goes through its string form to become the Long id of Person.
                        p.id=Long.parseLong(""+city1.city_id);
                        p.name=city1.city_name;
                        p.engineno=city1.engineno;
                        p.classno=city1.classno;
                        p.registno=city1.registno;
                        setCarCity(p);
                        break;
                    }
                }
                break;
            }
        }
    }


    /**
     * For each of the three optional fields, 0 hides the row and its divider, -1 asks for the full
     * value, and a positive n asks for the last n characters; e.g. classno 6 gives a frame-number
     * hint for the last 6 digits. All rows are made visible first so one city's hiding does not
     * carry over. getCarInfo validates only the visible rows.
     */
    public void setCarCity(Person p){
        if(p!=null) {
            llCarShelfNo.setVisibility(View.VISIBLE);
            vCarShelfNo.setVisibility(View.VISIBLE);
            llCarRegistNo.setVisibility(View.VISIBLE);
            vCarRegistNo.setVisibility(View.VISIBLE);
            llCarEngineNo.setVisibility(View.VISIBLE);
            vCarEngineNo.setVisibility(View.VISIBLE);
            if (p.classno == 0) {
                llCarShelfNo.setVisibility(View.GONE);
                vCarShelfNo.setVisibility(View.GONE);
            } else if(p.classno==-1) {
                etCarShelfNo.setHint("请输入车架号");
            }else{
                etCarShelfNo.setHint("请输入车架号(后" + p.classno + "位)");
            }

            if (p.registno == 0) {
                llCarRegistNo.setVisibility(View.GONE);
                vCarRegistNo.setVisibility(View.GONE);
            } else if(p.registno==-1) {
                etCarRegistNo.setHint("请输入证书编号");
            }else{
                etCarRegistNo.setHint("请输入证书编号(后" + p.registno + "位)");
            }

            if (p.engineno == 0) {
                llCarEngineNo.setVisibility(View.GONE);
                vCarEngineNo.setVisibility(View.GONE);
            } else if(p.engineno==-1) {
                etCarEngineNo.setHint("请输入发动机号");
            }else{
                etCarEngineNo.setHint("请输入发动机号(后" + p.engineno + "位)");
            }
            // Stored as int for the query text; getCarInfo treats 0 as no city selected.
            cityId = p.id.intValue();
            tvCity.setText(p.name);
        }
    }



    /**
     * Android 6.0+ 需要动态获取权限
     */
    private boolean hasBasePhoneAuth() {
        // Returns false at the first permission in authBaseArr that is not granted, true when all
        // are.
        PackageManager pm = this.getPackageManager();
        for (String auth : authBaseArr) {
            if (pm.checkPermission(auth, this.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static final String authBaseArr[] = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    /**
     * 系统请求权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts location whatever grantResults contains.
        initLocation();
    }


    /**
     * 查询违章前的准备
     */
    private void requestgetCarDetail(){
        // Cleared first so that a failed validation in getCarInfo leaves it empty, and the
        // encoding-failure message follows.
        carInfo=null;
        getCarInfo();
        // Must run after getCarInfo so the signature covers the orgCarInfo just built, with a
        // fresh timestamp.
        getSign();
        if(Tools.isStrEmpty(carInfo)){
            Tools.isStrEmptyShow(this,"编码失败!");
        }else {
            if(Tools.isStrEmpty(sign)){
                Tools.isStrEmptyShow(this,"签名失败!");
                return;
            }
            Tools.showDialog(pd);
            URL url;
            try {
                url = new URL("http://www.cheshouye.com/api/weizhang/query_task?");
                // carInfo is already URL-encoded; the sign and the same timestamp that went into
                // it are sent alongside as form fields.
                String param="car_info="+carInfo+"&sign="+sign+"&timestamp="+timestamp+"&app_id="+"YOUR_APP_ID";
                post(url,param);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 得到URL编码后的车辆信息
     */
    private void getCarInfo(){
        // Validates in order: city, plate, then frame, engine and certificate numbers, each
        // optional one only when its row is visible. The first failure shows its message and
        // leaves carInfo unset.
        strCarCity=tvCarCity.getText().toString();
        strCarNo=etCarNo.getText().toString();
        String strCarShelfNo=etCarShelfNo.getText().toString();
        String strCarRegistNo=etCarRegistNo.getText().toString();
        String strCarEngineNo=etCarEngineNo.getText().toString();
        if(cityId==0){
            Tools.isStrEmptyShow(this,"查询城市不能为空");
        }else if(Tools.isStrEmpty(strCarNo)){
            Tools.isStrEmptyShow(this,"车牌号不能为空");
        } else if(llCarShelfNo.getVisibility()==View.VISIBLE&&Tools.isStrEmpty(strCarShelfNo)){
            Tools.isStrEmptyShow(this,"车架号不能为空");
        } else if(llCarEngineNo.getVisibility()==View.VISIBLE&&Tools.isStrEmpty(strCarEngineNo)){
            Tools.isStrEmptyShow(this,"发动机号不能为空");
        } else if(llCarRegistNo.getVisibility()==View.VISIBLE&&Tools.isStrEmpty(strCarRegistNo)){
            Tools.isStrEmptyShow(this,"证书编号不能为空");
        }else {
            // Builds text such as "{hphm=粤B12345&classno=...&city_id=123&car_type=02}"; optional
            // fields appear only when non-empty, and car_type is fixed.
            orgCarInfo="{hphm="+strCarCity+strCarNo;
            if(strCarShelfNo.length()>0){
                orgCarInfo+="&classno="+strCarShelfNo;
            }
            if(strCarEngineNo.length()>0){
                orgCarInfo+="&engineno="+strCarEngineNo;
            }
            if(strCarRegistNo.length()>0){
                orgCarInfo+="&registno="+strCarRegistNo;
            }

            orgCarInfo+="&city_id="+cityId+"&car_type=02}";
            try {
                // UTF-8 encoding turns the braces, "=" and "&" into escapes so the whole text
                // travels as one form value.
                carInfo= URLEncoder.encode(orgCarInfo,"utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 签名得到sign
     */
    private void getSign(){
        // The MD5 input is app id, orgCarInfo, timestamp and app key joined with no separators;
        // the same timestamp value is later sent in the form.
        timestamp=System.currentTimeMillis();
        sign= Tools.md5("YOUR_APP_ID"+orgCarInfo+timestamp+"YOUR_APP_KEY");
    }

    /**
     * 调用第三方请求
     */
    private void post(final URL postUrl, final String content) {
        L.i(postUrl.toString()+content);
        // Network I/O runs on a new thread; UI work is posted back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                DataOutputStream out = null;
                BufferedReader reader = null;
                try {
                    // 打开和URL之间的连接
                    connection = (HttpURLConnection) postUrl.openConnection();
                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    connection.setRequestMethod("POST");
                    // Post请求不能使用缓存
                    connection.setUseCaches(false);
                    connection.setInstanceFollowRedirects(true);
                    // 配置本次连接的Content-type，配置为application/x-www-form-urlencoded的
                    // 意思是正文是urlencoded编码过的form参数
                    // 连接，从postUrl.openConnection()至此的配置必须要在connect之前完成，
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    connection.connect();
                    // DataOutputStream.writeBytes将字符串中的16位的unicode字符以8位的字符形式写到流里面
                    out = new DataOutputStream(connection.getOutputStream());
                    // The parameters are URL-encoded ASCII, so writing only the low byte of each
                    // char keeps them intact.
                    out.writeBytes(content);
                    out.flush();
                    out.close(); // flush and close
                    reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));
                    String line;
                    // Each response line is parsed and handled as its own result on the UI thread,
                    // so a multi-line body would be handled once per line.
                    while ((line = reader.readLine()) != null){
                        final String strResult=line;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                L.i("结果:"+strResult);
                                Tools.dimssDialog(pd);
                                result= JsonParser.ParserResult(strResult);
                                // 2000, 2001 and 5002 open the result screen; the other listed
                                // codes map to the messages below, and any unlisted code gets a
                                // generic failure message.
                                if(result.status==2000||result.status==2001||result.status==5002){
                                    Tools.invoke(HomeQueryActivity.this,HomeQueryResultActivity.class,null,false);
                                }else if(result.status==5008||result.status==1004||result.status==1005){
                                    Tools.isStrEmptyShow(HomeQueryActivity.this,"输入的车辆信息有误，请查证后重新输入");
                                }else if(result.status==5000){
                                    Tools.isStrEmptyShow(HomeQueryActivity.this,"请求超时，请稍后重试");
                                }else if(result.status==5001){
                                    Tools.isStrEmptyShow(HomeQueryActivity.this,"交管局系统连线忙碌中，请稍后再试");
                                }else if(result.status==5003){
                                    Tools.isStrEmptyShow(HomeQueryActivity.this,"数据异常，请重新查询");
                                }else if(result.status==5004){
                                    Tools.isStrEmptyShow(HomeQueryActivity.this,"系统错误，请稍后重试");
                                }else if(result.status==5005){
                                    Tools.isStrEmptyShow(HomeQueryActivity.this,"车辆查询数量超过限制");
                                }else if(result.status==5006){
                                    Tools.isStrEmptyShow(HomeQueryActivity.this,"你访问的速度过快, 请稍后再试");
                                }else{
                                    Tools.isStrEmptyShow(HomeQueryActivity.this,"查询失败，请稍后再试");
                                }
                            }
                        });
                    }
                    reader.close();
                    connection.disconnect();
                } catch (Exception e) {
                    // Any exception, including the IOException that getInputStream throws for an
                    // HTTP error status, dismisses the progress dialog and shows the
                    // network-failure message.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Tools.dimssDialog(pd);
                            Tools.isStrEmptyShow(HomeQueryActivity.this,getString(R.string.net_fail));
                        }
                    });
                } finally {
                    // Runs on every path; closeQuietly logs any close error instead of throwing,
                    // so the cleanup steps after it still run.
                    closeQuietly(out);
                    closeQuietly(reader);
                    if (connection != null) {
                        connection.disconnect();
                    }
                }

            }
        }).start();
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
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

    @Override
    public void onDestroy() {
        // Cleared only if it still points here, so a newer instance that already replaced it is
        // kept.
        if (homeQueryActivity == this) {
            homeQueryActivity = null;
        }
        super.onDestroy();
    }
}
