/*
 * Drives the settings screen: the push switch is kept only in local preferences, while the privacy
 * and ranking switches mirror flags held on the server. At startup the screen reads the push flag
 * for the stored user and sends get requests for the privacy and rank flags. Each tap on those two
 * switches sends a matching set request. The activity passes itself as the callback, so replies
 * come back through onSuccess and onFailure, which branch on the request id. Logout clears the
 * stored credentials and opens the login screen.
 */
package com.cynono.fighting.activity.activitynew;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cynono.fighting.BuddhismApp;
import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.NewLoginActivity;
import com.cynono.fighting.activity.RegisterActivity;
import com.cynono.fighting.activity.SetPwdActivity;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.User;
import com.cynono.fighting.domain.dao.UserDao;
import com.cynono.fighting.login.qqLogin.QqLoginUtils;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.togglebutton.togglebutton.ToggleButton;
import com.cynono.gclibrary.view.CustomProgressDialog;

/**
 * 设置界面
 */
public class NewMineSetActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_left;
    private RelativeLayout rl_changeps;
    private RelativeLayout rl_changepayps;
    private RelativeLayout rl_zx;
    private LinearLayout ll_login_out;
    private CustomProgressDialog pd;
    /**
     * tb is the push switch; tbPrivacy and tbRank show server flags and are set from the get
     * replies.
     */
    private ToggleButton tb, tbPrivacy, tbRank;
    private User user;

    private boolean isPush;
    /**
     * These hold the state the user just tapped, so onFailure can flip the switch back when a set
     * request fails.
     */
    private boolean privacyOn, rankOn;

    @Override
    protected int getLayoutId() {
        return R.layout.new_activity_mine_set;
    }

    @Override
    protected void initView() {
        iv_left = (ImageView) findViewById(R.id.iv_left);
        rl_changeps = (RelativeLayout) findViewById(R.id.rl_changeps);
        rl_changepayps = (RelativeLayout) findViewById(R.id.rl_changepayps);
        rl_zx = (RelativeLayout) findViewById(R.id.rl_zx);
        ll_login_out = (LinearLayout) findViewById(R.id.ll_login_out);

        tb = (ToggleButton) findViewById(R.id.tb);
        tbPrivacy = (ToggleButton) findViewById(R.id.tb_privacy);
        tbRank = (ToggleButton) findViewById(R.id.tb_rank);

        iv_left.setOnClickListener(this);
        rl_changeps.setOnClickListener(this);
        rl_changepayps.setOnClickListener(this);
        rl_zx.setOnClickListener(this);
        ll_login_out.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // pd must exist before the request calls below, because each of them shows it.
        pd = Tools.initCPD(this);
        // Listeners are attached before initUser and the get requests move the switches to their
        // loaded states.
        initListener();
        initUser();
        requestgetPrivacy();
        requestgetRank();
    }
    private void initListener() {
        tb.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                isPush = on;
                // Saved at once with no server call; initUser reads this value back on the next
                // start.
                SharePreference.getInstance(NewMineSetActivity.this).setIsPushMsg(isPush);

            }
        });
        // privacy 1 hides the user's donations; isRank 0 takes part in the ranking
        tbPrivacy.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                privacyOn = on;
                // On maps to 1 and off to 0, e.g. switching on sends setPrivacy(1).
                requestsetPrivacy(on ? 1 : 0);
            }
        });
        tbRank.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                rankOn = on;
                // The mapping is inverted here: on sends 0 and off sends 1, matching onSuccess,
                // where isRank 0 shows the switch on.
                requestsetRank(on ? 0 : 1);
            }
        });
    }
    private void requestgetPrivacy() {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestgetPrivacy(this), this);
    }

    private void requestsetPrivacy(int isPrivate) {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestsetPrivacy(this, isPrivate), this);
    }

    private void requestgetRank() {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestgetRank(this), this);
    }

    private void requestsetRank(int isRank) {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestsetRank(this, isRank), this);
    }


    @Override
    public void onClick(View v) {

        // A single bundle serves every case; only the password, payment-password and zx cases put
        // an int "type" in it (4, 5 and 7).
        Bundle bundle = new Bundle();

        switch (v.getId()) {
            case R.id.iv_left:
                Tools.invokeBack(this, true);
                break;
            case R.id.rl_changeps:
                //修改密码
                bundle.putInt("type", 4);
                Tools.invoke(this, SetPwdActivity.class, bundle, false);
                break;
            case R.id.rl_changepayps:
                //修改支付密码
                bundle.putInt("type", 5);
                Tools.invoke(this, SetPwdActivity.class, bundle, false);
                break;
            case R.id.rl_zx://注销
                bundle.putInt("type", 7);
                Tools.invoke(this, RegisterActivity.class, bundle, false);
                break;
            case R.id.ll_login_out:
                //退出
                BuddhismApp.getInstance().exit();
                SharePreference.getInstance(this).setAccountId("");
                SharePreference.getInstance(this).setPassword("");
                SharePreference.getInstance(this).setToken("");
                QqLoginUtils.qqLoginOut();
                Tools.invoke(this, NewLoginActivity.class, null, true);
                break;
            default:
                break;
        }
    }

    private void initUser() {
        // The user is looked up by the id stored in preferences; if no record is found, the push
        // switch keeps the state from the layout.
        user = UserDao.getInstance(this).getById(SharePreference.getInstance(this).getId());
        if (!Tools.isObjectEmpty(user)) {
            isPush = SharePreference.getInstance(this).getIsPushMsg();
            if (isPush) {
                tb.setToggleOn();
            } else {
                tb.setToggleOff();
            }
        }
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        // The dialog is dismissed before the null check, so a null response still hides it.
        Tools.dimssDialog(pd);
        if (response != null) {
            // The cast assumes every reply to these requests is a Result.
            Result result = (Result) response;
            // Only the setRank and setPrivacy ids show a toast; the getters set the toggles.
            if (requestId == RequestUrl.getPrivacy && Code.setCode(this, result)) {
                // Only privacy 1 turns the switch on; any other value turns it off.
                if (result.privacy == 1) tbPrivacy.setToggleOn();
                else tbPrivacy.setToggleOff();
            }
            if (requestId == RequestUrl.getRank && Code.setCode(this, result)) {
                // isRank 0 means taking part, so the switch is on; e.g. isRank 1 turns it off.
                if (result.isRank == 0) tbRank.setToggleOn();
                else tbRank.setToggleOff();
            }
            if (requestId == RequestUrl.setRank && Code.setCode(this, result)) {
                Tools.isStrEmptyShow(this, "修改成功");
            }
            if (requestId == RequestUrl.setPrivacy && Code.setCode(this, result) && Code.setCode(this, result)) {
                Tools.isStrEmptyShow(this, "修改成功");
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        // The network message is shown for any request id, including the two getters.
        Tools.isStrEmptyShow(this, getString(R.string.net_fail));
        Tools.dimssDialog(pd);
        // Only set requests are rolled back: if privacy had just been switched on, a failure
        // switches it off again, restoring the state before the tap.
        if (requestId == RequestUrl.setPrivacy) {
            if (privacyOn) tbPrivacy.setToggleOff();
            else tbPrivacy.setToggleOn();
        }
        if (requestId == RequestUrl.setRank) {
            if (rankOn) tbRank.setToggleOff();
            else tbRank.setToggleOn();
        }
    }
}
