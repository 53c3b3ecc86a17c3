/*
 * Lets a company user enter an invoice title: a unit name, a tax number, and optional bank account
 * and address. initView binds the four fields, strips CJK characters from the bank-account field
 * as they are typed, and routes the save bar to insertReceiptName. insertReceiptName validates the
 * name and tax number and only then posts a request from RequestUrl.insertReceiptNameMessage, with
 * type 1, the id from SharePreference and all four field values. The activity is passed to
 * mHttp.post as well; onSuccess shows a toast and leaves via Tools.invokeBack, while onFailure
 * only shows a toast. A static field exposes the live instance from initData until onDestroy.
 */
package com.cynono.fighting.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * 类名：InsertNewReceiptNamePublicActivity
 * 类的功能描述：发票名称录入 --- 公司用户
 */
public class InsertNewReceiptNamePublicActivity extends BasePageActivity implements View.OnClickListener {

    /**
     * Set in initData and cleared in onDestroy only while it still refers to the instance being
     * destroyed.
     */
    public static InsertNewReceiptNamePublicActivity insertNewReceiptNamePublicActivity;

    private PercentLinearLayout llLeft;

    private TextView tvLeft;

    private EditText ed_company_name;

    private EditText ed_people_num;

    private EditText ed_company_address;

    private EditText ed_bank_num;

    private LinearLayout ll_bottom;

    private TextView tv_ll_bottom;

    private RelativeLayout rlBottom;

    private TextView tvBottom;

    /**
     * A null return keeps the inserted chunk and an empty string discards it whole. The regex must
     * match the entire chunk, so "ab" is kept but "a1" loses both characters.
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

    @Override
    protected int getLayoutId() {
        return R.layout.layout_public_receipt_insert;
    }

    @Override
    protected void initView() {
        llLeft = (PercentLinearLayout) findViewById(R.id.ll_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        ed_company_name = (EditText) findViewById(R.id.ed_company_name);
        ed_people_num = (EditText) findViewById(R.id.ed_people_num);
        ed_company_address = (EditText) findViewById(R.id.ed_company_address);
        ed_bank_num = (EditText) findViewById(R.id.ed_bank_num);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        tv_ll_bottom = (TextView) findViewById(R.id.tv_ll_bottom);
        tv_ll_bottom.setText("保存");
        tvLeft.setText("新建抬头");
        llLeft.setVisibility(View.VISIBLE);
        llLeft.setOnClickListener(this);
        ed_bank_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            // Runs after every edit and removes in place each character between U+4E00 and U+9FFF,
            // with a toast for each one removed. Example: typing 中 after "123" gives "123中"; index
            // 3 matches and is deleted, leaving "123". Deleting from the Editable here fires this
            // watcher again on the shortened text.
            @Override
            public void afterTextChanged(Editable s) {
                // 删除输入的汉字
                if (s.length() > 0) {
                    for (int index = 0; index < s.length(); index++) {
                        if (s.charAt(index) >= '\u4e00' && s.charAt(index) <= '\u9fff') {
                            Toast toast = Toast.makeText(getBaseContext(), "开户行账号不能为汉字", Toast.LENGTH_SHORT);
                            toast.show();
                            s.delete(index, index + 1);
                        }
                    }
                }
            }
        });
        ll_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insertReceiptName();
            }
        });
    }

    @Override
    protected void initData() {
        insertNewReceiptNamePublicActivity = this;
    }

    /**
     * Validation stops at the first failing check, in this order: name empty, name rejected by
     * Tools.isHzAndZm, tax number empty, tax number rejected by Tools.isSzAndZm, tax number
     * shorter than 10 characters. Each failure passes its own prompt to T.showShort and sends
     * nothing. Example: a 9-character tax number that passes isSzAndZm still fails the length
     * check with 税号至少10位.
     */
    private void insertReceiptName() {
        String strName = ed_company_name.getText().toString();
        String strNum = ed_people_num.getText().toString();
        if (TextUtils.isEmpty(strName)) {
            T.showShort(mContext, "单位名称不能为空！");
        } else if (!Tools.isHzAndZm(strName)) {
            T.showShort(mContext, "单位名称格式有误！");
        } else if (TextUtils.isEmpty(strNum)) {
            T.showShort(mContext, "单位税号不能为空！");
        } else if (!Tools.isSzAndZm(strNum)) {
            T.showShort(mContext, "税号格式有误！");
        } else if (strNum.length() < 10) {
            T.showShort(mContext, "税号至少10位！");
        } else {
            // The bank account and address are not validated and are sent exactly as typed, so
            // either may be an empty string.
            mHttp.post(
                    RequestUrl.insertReceiptNameMessage(
                            this,
                            1, //0：个人 1：公司
                            0,
                            SharePreference.getInstance(this).getId(),
                            strName,
                            strNum,
                            ed_bank_num.getText().toString(),
                            ed_company_address.getText().toString()
                    ),
                    this
            );
        }
    }

    /**
     * The save bar has its own listener from initView, so only the ll_left back bar is handled
     * here.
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
     * After the toast, returns through the same Tools.invokeBack call the back bar uses.
     */
    @Override
    public void onSuccess(int requestId, Response response) {
        Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
        Tools.invokeBack(this, true);
        L.i("成功");
    }

    /**
     * Leaves every field filled in so the user can correct it and save again.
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
        // Prevents an older instance's destruction from clearing a reference a newer instance has
        // already taken over.
        if (insertNewReceiptNamePublicActivity == this) {
            insertNewReceiptNamePublicActivity = null;
        }
        super.onDestroy();
    }
}
