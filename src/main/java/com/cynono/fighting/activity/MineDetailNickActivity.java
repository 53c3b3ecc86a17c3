/*
 * Lets the user change the nickname. initData loads the current user from UserDao by the id held
 * in SharePreference and prefills the field, and the confirm button posts the new name to the
 * server. On a successful reply the local user gets the same name, is saved and sent on RxBus so
 * other subscribers can update, and the screen closes. A failed request only shows the network
 * error and stays open.
 */
package com.cynono.fighting.activity;

import android.view.View;
import android.widget.EditText;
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

public class MineDetailNickActivity extends BaseActivity implements View.OnClickListener
{
    private PercentLinearLayout llLeft;
    private TextView            tvLeft;
    private EditText            etName;
    private TextView            tvOk;

    private CustomProgressDialog pd;
    private User                 user;
    private View                 vTitle;
    /**
     * Nickname as sent with the request, kept so that onSuccess stores exactly that value even if
     * the field is edited while the request is in flight.
     */
    private String               strNick;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_mine_detail_nick;
    }

    @Override
    protected void initView()
    {
        vTitle = findViewById(R.id.v_title);
        llLeft = (PercentLinearLayout) findViewById(R.id.ll_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        etName = (EditText) findViewById(R.id.et_name);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        llLeft.setVisibility(View.VISIBLE);
        tvLeft.setText("昵称");

        llLeft.setOnClickListener(this);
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
                requestchangeNickName();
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
            if (requestId == RequestUrl.changeNickName && Code.setCode(this, result))
            {
                // If no local user was found, the server change still stands and the screen still
                // closes, but nothing is saved or broadcast.
                if (!Tools.isObjectEmpty(user))
                {
                    user.nickName = strNick;
                    UserDao.getInstance(this).saveOrUpdate(user);
                    RxBus.getInstance().send(user);
                }
                Tools.isStrEmptyShow(this, "修改成功!");
                Tools.invokeBack(this,true);
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error)
    {
        Tools.dimssDialog(pd);
        Tools.isStrEmptyShow(this, getString(R.string.net_fail));
    }

    // 请求修改昵称
    private void requestchangeNickName()
    {
        // The text is not trimmed, so the empty check and the request both see the raw input.
        // Whether spaces-only counts as empty rests on Tools.isStrEmpty.
        strNick = etName.getText().toString();
        if (Tools.isStrEmpty(strNick))
        {
            Tools.isStrEmptyShow(this, "昵称不能为空");
        }
        else
        {
            mHttp.post(RequestUrl.requestchangeNickName(this, strNick), this);
        }

    }

    /**
     * A null user leaves the field at its layout default and makes onSuccess skip the local
     * update.
     */
    private void initUser()
    {
        user = UserDao.getInstance(this).getById(SharePreference.getInstance(this).getId());
        if (!Tools.isObjectEmpty(user))
        {
            etName.setText(user.nickName);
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
