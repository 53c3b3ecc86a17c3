/*
 * Lets a personal user enter an invoice title name and save it. initView binds the views and wires
 * two bars: the back bar goes through onClick, and the save bar runs insertReceiptName.
 * insertReceiptName checks the typed name and only then posts a request from
 * RequestUrl.inserReceiptNameMessage, with type 0 and the id from SharePreference. The activity is
 * also passed to mHttp.post, and its onSuccess and onFailure overrides each show a toast. A static
 * field holds the live instance from initData until onDestroy.
 */
package com.cynono.fighting.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.base.BasePageActivity;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.utils.L;
import com.cynono.gclibrary.utils.T;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 类名：InsertNewReceiptNamePrivateActivity
 * 类的功能描述：发票名称录入 --- 个人用户
 */
public class InsertNewReceiptNamePrivateActivity extends BasePageActivity implements View.OnClickListener {

    public static InsertNewReceiptNamePrivateActivity insertNewReceiptNamePrivateActivity;

    private PercentLinearLayout llLeft;

    private TextView tvLeft;

    private EditText ed_get_name;

    private LinearLayout ll_bottom;

    private TextView tv_ll_bottom;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_private_receipt_insert;
    }

    @Override
    protected void initView() {
        llLeft = (PercentLinearLayout) findViewById(R.id.ll_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        ed_get_name = (EditText) findViewById(R.id.et_get_name);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        tv_ll_bottom = (TextView) findViewById(R.id.tv_ll_bottom);
        tv_ll_bottom.setText("保存");
        tvLeft.setText("新建抬头");
        llLeft.setVisibility(View.VISIBLE);
        llLeft.setOnClickListener(this);
        ll_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insertReceiptName();
            }
        });
    }

    @Override
    protected void initData() {
        insertNewReceiptNamePrivateActivity = this;
    }

    /**
     * Checks stop at the first failure, which passes its own prompt to T.showShort and sends
     * nothing. An empty field fails before Tools.isHzAndZm is consulted, so a blank name never
     * reaches it.
     */
    private void insertReceiptName() {
        String strName = ed_get_name.getText().toString();
        if (TextUtils.isEmpty(strName)) {
            T.showShort(mContext, "姓名不能为空！");
        } else if (!Tools.isHzAndZm(strName)) {
            T.showShort(mContext, "姓名格式有误！");
        } else {
            // The user id is read from SharePreference at send time, and the name is sent as
            // typed, without trimming.
            mHttp.post(
                    RequestUrl.inserReceiptNameMessage(
                            this,
                            0, //0：个人 1：公司
                            0,
                            SharePreference.getInstance(this).getId(),
                            strName
                    ),
                    this
            );
        }
    }

    /**
     * Returning null keeps the inserted text and returning an empty string drops it. The pattern
     * must match the whole inserted chunk, so pasting "ab" is kept while "a1" is dropped entirely,
     * not just its digit.
     */
    private InputFilter typeFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            Pattern p = Pattern.compile("[a-zA-Z|\u4e00-\u9fa5]+"); // 仅允许字母与汉字
            Matcher m = p.matcher(source.toString());
            return m.matches() ? null : "";
        }

    };

    /**
     * The save bar has its own listener set in initView, so only ll_left is routed here; any other
     * id does nothing.
     */
    @Override
    public void onClick(View v) {

        Bundle bundle = new Bundle();
        switch (v.getId()) {
            //返回
            case R.id.ll_left:
                Tools.invokeBack(this, true);
                break;
        }
    }

    /**
     * After the toast, leaves through the same Tools.invokeBack call that the back bar uses.
     */
    @Override
    public void onSuccess(int requestId, Response response) {
        Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
        Tools.invokeBack(this, true);
        L.i("成功");
    }

    /**
     * The page stays open, so the typed name remains for another attempt.
     */
    @Override
    public void onFailure(int requestId, Throwable error) {
        Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
        L.i("失败");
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
        // Guarded so that destroying an older instance does not null a reference that a newer
        // instance already set in its initData.
        if (insertNewReceiptNamePrivateActivity == this) {
            insertNewReceiptNamePrivateActivity = null;
        }
        super.onDestroy();
    }
}
