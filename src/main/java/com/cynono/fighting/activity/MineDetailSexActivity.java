/*
 * Lets the user pick a sex from two rows and saves the choice. The first row stands for 0 and the
 * second for 1, with select_yes and select_no icons marking the pick. initData loads the current
 * user and mirrors the stored value into the icons and the sex field. Confirm posts sex to the
 * server; a successful reply writes it to the local user, saves it, sends the user on RxBus and
 * closes the screen.
 */
package com.cynono.fighting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.User;
import com.cynono.fighting.domain.dao.UserDao;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.utils.RxBus;
import com.cynono.gclibrary.view.CustomProgressDialog;

public class MineDetailSexActivity extends BaseActivity implements View.OnClickListener
{
    private PercentLinearLayout llLeft;
    private TextView            tvLeft;
    private PercentLinearLayout llState;
    private PercentLinearLayout llState2;
    private ImageView           ivState;
    private ImageView           ivState2;
    private TextView            tvOk;

    private CustomProgressDialog pd;
    private User                 user;
    private View                 vTitle;
    /**
     * Value that confirm sends; 0 until initUser copies the stored value or a row is tapped.
     */
    private int                  sex     = 0;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_mine_detail_sex;
    }

    @Override
    protected void initView()
    {
        vTitle = findViewById(R.id.v_title);
        llLeft = (PercentLinearLayout) findViewById(R.id.ll_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        llState = (PercentLinearLayout) findViewById(R.id.ll_state);
        llState2 = (PercentLinearLayout) findViewById(R.id.ll_state2);
        ivState =(ImageView) findViewById(R.id.iv_state);
        ivState2 =(ImageView) findViewById(R.id.iv_state2);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        llLeft.setVisibility(View.VISIBLE);
        tvLeft.setText("性别");

        llLeft.setOnClickListener(this);
        llState.setOnClickListener(this);
        llState2.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        Tools.setStateBg(this, vTitle);
    }

    @Override
    protected void initData()
    {
        pd = Tools.initCPD(this);
        initUser();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ll_left:
                Tools.invokeBack(this,true);
                break;
            case R.id.tv_ok:
                requestchangeUserSex() ;
                break;
            // Each row tap sets its own icon to selected and the other to unselected, so exactly
            // one row shows as chosen after any tap.
            case R.id.ll_state:
                ivState.setImageResource(R.mipmap.select_yes);
                ivState2.setImageResource(R.mipmap.select_no);
                sex =0;
                break;
            case R.id.ll_state2:
                ivState2.setImageResource(R.mipmap.select_yes);
                ivState.setImageResource(R.mipmap.select_no);
                sex =1;
                break;

            default:
                break;
        }
    }

    @Override
    public void onSuccess(int requestId, Response response)
    {
        Tools.dimssDialog(pd);
        if (response != null)
        {
            Result result = (Result) response;
            // Writes the current sex field, which a row tap can still change while the request
            // runs, so the local user gets whatever is selected when the reply arrives.
            if (requestId == RequestUrl.changeUserSex && Code.setCode(this, result))
            {
                if (!Tools.isObjectEmpty(user))
                {
                    user.sex = sex;
                    UserDao.getInstance(this).saveOrUpdate(user);
                    RxBus.getInstance().send(user);
                }
                com.cynono.gclibrary.utils.T.showShort(this, "修改成功！");
                Tools.invokeBack(this,true);
            }
        }
    }

    /**
     * A failed request leaves the local user and the on-screen selection as they are.
     */
    @Override
    public void onFailure(int requestId, Throwable error)
    {
        Tools.dimssDialog(pd);
        Tools.isStrEmptyShow(this, getString(R.string.net_fail));
    }

    // 修改用户性别
    private void requestchangeUserSex()
    {
        // The dialog shown here is dismissed in both onSuccess and onFailure.
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestchangeUserSex(this, sex), this);
    }

    private void initUser()
    {
        user = UserDao.getInstance(this).getById(SharePreference.getInstance(this).getId());
        if (!Tools.isObjectEmpty(user))
        {
            // A stored value other than 0 or 1, for example 2, shows both rows unselected. sex
            // still becomes 2 and is sent if confirm is pressed without a tap.
            ivState.setImageResource(user.sex ==0?R.mipmap.select_yes:R.mipmap.select_no);
            ivState2.setImageResource(user.sex ==1?R.mipmap.select_yes:R.mipmap.select_no);
            sex = user.sex;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }
}
