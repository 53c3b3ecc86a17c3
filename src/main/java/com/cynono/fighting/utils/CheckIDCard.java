package com.cynono.fighting.utils;

import android.content.Context;

/**
 * 身份证校验(实名认证页持有; 号码格式由 Tools.isIDCard 校验)
 */
public class CheckIDCard {

    public CheckIDCard(Context context) {
    }

    /**
     * 二代身份证号码: 17 位数字加校验位
     */
    public boolean isIDCard(String number) {
        return Tools.isIDCard(number);
    }
}
