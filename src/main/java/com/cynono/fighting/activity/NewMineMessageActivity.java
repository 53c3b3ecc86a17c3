/*
 * Shows the user's profile screen with nickname, phone number, and QQ and WeChat switches.
 * initView binds the views, and toggling either switch only shows a "选中" or "取消" toast. When a
 * user-info reply succeeds, onSuccess stores the user id, saves the user through UserDao and fills
 * in the nickname and phone number. Network failures of any request show one fixed message.
 */
package com.cynono.fighting.activity;

import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.dao.UserDao;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.utils.L;

public class NewMineMessageActivity extends BaseActivity {

    private TextView tv_nick_name;
    private TextView tv_tel_number;
    private TextView tv_nick_name_QQ;
    private TextView tv_nick_name_WX;
    private Switch tool_switch_qq;
    private Switch tool_switch_wx;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_mine_message;
    }

    @Override
    protected void initView() {
        tv_nick_name = (TextView) findViewById(R.id.tv_nick_name);
        tv_tel_number = (TextView) findViewById(R.id.tv_tel_number);
        tv_nick_name_QQ = (TextView) findViewById(R.id.tv_nick_name_QQ);
        tv_nick_name_WX = (TextView) findViewById(R.id.tv_nick_name_WX);
        tool_switch_qq = (Switch) findViewById(R.id.tool_switch_qq);
        tool_switch_wx = (Switch) findViewById(R.id.tool_switch_wx);
        // Toggling only shows a toast; the checked state is not stored or sent.
        tool_switch_wx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Toast.makeText(NewMineMessageActivity.this, "选中", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(NewMineMessageActivity.this, "取消", Toast.LENGTH_SHORT).show();
                }
            }
        });
        tool_switch_qq.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Toast.makeText(NewMineMessageActivity.this, "选中", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(NewMineMessageActivity.this, "取消", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    /* 请求用户信息 */
    private void requestuserBaseMessage() {
        // The reply comes back through onSuccess or onFailure of this activity.
        mHttp.post(RequestUrl.requestuserBaseMessage(this), this);
    }


    @Override
    public void onSuccess(int requestId, Response response) {
        // A null response is ignored.
        if (response != null) {
            Result result = (Result) response;
            //请求用户信息
            if (requestId == RequestUrl.userBaseMessage) {
                // The views are filled only when Code.setCode returns true; the id and user record
                // are saved before the text is set.
                if (Code.setCode(this, result)) {
                    SharePreference.getInstance(this).setId(result.user.id);
                    UserDao.getInstance(this).saveOrUpdate(result.user);
                    tv_nick_name.setText(result.user.nickName);
                    tv_tel_number.setText(result.user.tel);
                }
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        // The same message is shown whatever the request id.
        Tools.isStrEmptyShow(this, "网络故障，请稍后再试！");
        L.i("查询失败");
    }
}
