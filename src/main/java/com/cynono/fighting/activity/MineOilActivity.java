/*
 * Shows the oil-coin balance and the recharge rule, and leads to the detail screen, the recharge
 * screen and the recharge agreement. The balance comes from the locally stored user that matches
 * the saved id, and it is read again whenever an RxBus event carries a User; that subscription is
 * released in onDestroy. On start, a Retrofit call checks whether recharge is open and enables the
 * recharge button or greys it out, while initData posts the charge-rule request through mHttp.
 * Replies from mHttp arrive in onSuccess by request id: the rule fills the notice text and the
 * agreement reply opens its address in a browser chooser. A protocol status is kept from either
 * the protocol reply or an activity result with request code 1.
 */
package com.cynono.fighting.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cynono.fighting.Code;
import com.cynono.fighting.Constant;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.OilMoneyRule;
import com.cynono.fighting.domain.Protocol;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.User;
import com.cynono.fighting.domain.dao.UserDao;
import com.cynono.fighting.net.request.GetRequest_Interface;
import com.cynono.fighting.net.response.StoreOpenResponse;
import com.cynono.fighting.utils.ToastUtils;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.utils.RxBus;
import com.cynono.gclibrary.view.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscription;
import rx.functions.Action1;

public class MineOilActivity extends BaseActivity implements View.OnClickListener {
    private View vTitle;
    private TextView tvLeft;
    private PercentLinearLayout llLeft;
    private TextView tvRight;
    private CustomProgressDialog pd;
    private TextView tvPrice, tvOk;
    private TextView tvNotice;
    /**
     * Shown while the agreement request runs. Both it and pd are closed on every mHttp reply or
     * failure.
     */
    private CustomProgressDialog isLoading;
    private static final String TAG = "MineOilActivity";
    /**
     * Latest protocol status, set by the getProtocolByUserId reply or by onActivityResult for
     * UPDATE_PROTOCOL_STATUS. It stays null until one of them arrives.
     */
    private Integer status;
    private Subscription busSubscription;
    private static final int UPDATE_PROTOCOL_STATUS = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_oli;
    }

    @Override
    protected void initView() {
        pd = Tools.initCPD(this);
        vTitle = findViewById(R.id.v_title);
        llLeft = (PercentLinearLayout) findViewById(R.id.ll_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvRight = (TextView) findViewById(R.id.tv_right);

        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvNotice = (TextView) findViewById(R.id.tv_notice);

        llLeft.setVisibility(View.VISIBLE);
        tvLeft.setText("我的油币");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("油币明细");

        llLeft.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvNotice.setText("《油币充值协议》");
        // The notice shows this label until the rule reply replaces its text in initRule. Tapping
        // it at any time requests the agreement.
        tvNotice.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        tvNotice.setOnClickListener(this);

        Tools.showDialog(pd);
        Tools.dimssDialog(pd);
        requestStoreOpen();
        Tools.setStateBg(this, vTitle);

    }

    /*
     * 描述：查询油币充值状态
     */
    private void requestStoreOpen() {
        // A new Retrofit instance is built for each call, apart from mHttp, and Gson turns the
        // JSON body into a StoreOpenResponse.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.appUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // 创建 网络请求接口 的实例
        GetRequest_Interface request = retrofit.create(GetRequest_Interface.class);
        //对 发送请求 进行封装
        Call<StoreOpenResponse> call = request.getOilStatus();
        //发送网络请求(异步)
        call.enqueue(new retrofit2.Callback<StoreOpenResponse>() {
            @Override
            public void onResponse(Call<StoreOpenResponse> call, Response<StoreOpenResponse> response) {
                // Retrofit gives a null body for an unsuccessful HTTP status, and then the button
                // keeps its layout state.
                if (response.body() == null) {
                    return;
                }
                // Status "0" gives the button the closed text and a gray background and stops it
                // taking clicks. Any other status sets the recharge text and clickability but
                // leaves the background as it is.
                if (response.body().getStatus().equals("0")) {
                    tvOk.setText(Tools.tvSetText(MineOilActivity.this, R.string.mine_recharge_function_is_not_yet_open_text));
                    tvOk.setBackgroundColor(Tools.tvSetBackgroundColor(MineOilActivity.this, R.color.gray));
                    tvOk.setClickable(false);
                } else {
                    tvOk.setText(Tools.tvSetText(MineOilActivity.this, R.string.mine_recharge_text));
                    tvOk.setClickable(true);
                }
            }

            @Override
            public void onFailure(Call<StoreOpenResponse> call, Throwable t) {
                // A failed check only shows a toast, and the button keeps its current state.
                ToastUtils.toastSafe(MineOilActivity.this, "网络或服务器异常");
            }
        });
    }

    @Override
    protected void initData() {
        isLoading = Tools.initCPD(this);
        initUser();
        // initUser shows the stored balance now, and refresUser reads it again on each later User
        // event.
        refresUser();
        requestoilMoneyChargeRule();
    }

    /*
     * 描述：油币充值规则
     */
    private void requestoilMoneyChargeRule() {
        mHttp.post(RequestUrl.requestoilMoneyChargeRule(this), this);
    }

    @Override
    public void onSuccess(int requestId, com.cynono.fighting.domain.Response response) {
        Tools.dimssDialog(isLoading);
        Tools.dimssDialog(pd);
        if (response != null) {
            Result result = (Result) response;
            if (requestId == RequestUrl.oilMoneyChargeRule) {
                // Code.setCode decides whether the reply counts as successful, and only then is
                // the rule rendered.
                if (Code.setCode(this, result)) {
                    initRule(result);
                }

            }

            if (requestId == RequestUrl.getProtocolByUserId) {
                // 获取状态
                if (Code.setCode(this, result)) {
                    Protocol protocol = result.protocol;
                    // A successful reply without a protocol leaves status unchanged and shows a
                    // message instead.
                    if (protocol != null) {
                        status = protocol.status;
                    } else
                        Tools.isStrEmptyShow(this, "服务器开小差啦");
                }
            }

            if (requestId == RequestUrl.getQjyProtocol) {

                // This reply is checked by comparing result.code with Code.SUCCESS directly,
                // unlike the others, which go through Code.setCode.
                if (result.code == Code.SUCCESS) {

                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(result.rechargeCardProtocol);
                    intent.setData(content_url);

                    // resolveActivity returns null when no installed app can view the address. In
                    // that case a toast is shown instead of the chooser.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        PackageManager packageManager = getPackageManager();
                        intent.resolveActivity(packageManager);
                        startActivity(Intent.createChooser(intent, "请选择浏览器"));
                    } else {
                        Toast.makeText(getApplicationContext(), "没有匹配的程序", Toast.LENGTH_SHORT).show();
                    }
                }
            }


        }
    }

    private void initRule(Result result) {
        OilMoneyRule oilMoneyRule = result.oilMoneyRule;
        String detail = "";
        // The rule detail is split on the ￥ sign, and the charge and give amounts go after the
        // first and second pieces. For example, "Top up ￥ get ￥" with charge 100 and give 20
        // yields "Top up 100 get 20". The detail needs at least one ￥ so that details[1] exists,
        // and any text after a second ￥ is not used.
        String[] details = oilMoneyRule.detail.split("￥");
        detail += details[0];
        detail += oilMoneyRule.charge;
        detail += details[1];
        detail += oilMoneyRule.give;
        tvNotice.setText(oilMoneyRule.name + "：" + detail);
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        // Every mHttp failure, whichever request it was, closes both dialogs and shows the same
        // network message.
        Tools.dimssDialog(isLoading);
        Tools.dimssDialog(pd);
        Tools.isStrEmptyShow(this, getString(R.string.net_fail));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                Tools.invokeBack(this, true);
                break;
            case R.id.tv_right:
                Tools.invoke(this, MineOilDetailActivity.class, null, false);
                break;
            case R.id.tv_ok:
                Tools.invoke(this, MineOilPayActivity.class, null, false);
                break;
            case R.id.tv_notice:
                requestgetQjyProtocol();
                break;
        }
    }

    /*
     * 描述：获取充值协议
     */
    private void requestgetQjyProtocol() {
        // Only the agreement request shows isLoading, and its reply or failure closes it.
        Tools.showDialog(isLoading);
        mHttp.get(RequestUrl.requestgetQjyProtocol(this), this);
    }

    private void initUser() {
        // The user is looked up by the id saved in SharePreference. If none is found, the balance
        // view keeps its current text.
        User user = UserDao.getInstance(this).getById(SharePreference.getInstance(this).getId());
        Log.e("油币", String.valueOf(user));
        if (!Tools.isObjectEmpty(user)) {
            tvPrice.setText(user.oilMoney);
        }
    }

    private void refresUser() {
        // Every bus event reaches this action, but only a User event triggers a new read of the
        // stored user; the event's own fields are not used.
        busSubscription = RxBus.getInstance().busNextMainThread().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof User) {
                    initUser();
                }
            }
        });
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
        // Unsubscribing stops the bus from calling initUser on this activity once it is destroyed.
        if (busSubscription != null && !busSubscription.isUnsubscribed()) {
            busSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /*
     * 描述：根据用户获取协议状态
     */
    private void requestgetProtocolByUserId() {
        mHttp.post(RequestUrl.requestgetProtocolByUserId(this, SharePreference.getInstance(this).getId()), this);
    }

    /*
     * 接收返回的协议状态
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //根据请求码来区别
        switch (requestCode) {
            case UPDATE_PROTOCOL_STATUS:
                // 设置状态标识
                if (resultCode == Activity.RESULT_OK && null != data) {
                    // A result intent without a "result" extra sets status to 0.
                    int result = data.getIntExtra("result", 0);
                    status = result;
                }
                break;
            default:
                break;
        }
    }
}
