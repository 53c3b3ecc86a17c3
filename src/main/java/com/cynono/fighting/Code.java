/*
 * Turns a server result code into true or false: only SUCCESS (100) passes, and any other code
 * fails and shows the server's error text as a short toast when that text is not empty.
 */
package com.cynono.fighting;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.cynono.fighting.domain.Result;

/**
 * 接口返回码: 100 成功, 否则提示 error
 */
public class Code {

    public static final int SUCCESS = 100;
    public static int NEED_IDCARD = 103;

    /**
     * A null result counts as failure and shows no toast.
     */
    public static boolean setCode(Context context, Result result) {
        return result != null && setCode(context, result.code, result.error);
    }

    public static boolean setCode(Context context, int code, String error) {
        if (code == SUCCESS) {
            return true;
        }
        if (!TextUtils.isEmpty(error)) {
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}
