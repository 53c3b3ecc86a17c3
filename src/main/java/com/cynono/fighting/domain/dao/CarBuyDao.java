/*
 * Gives CarBuy records a BaseDaoImpl bound to a Context, shared through one static instance.
 */
package com.cynono.fighting.domain.dao;

import android.content.Context;

import com.cynono.fighting.domain.CarBuy;

public class CarBuyDao extends BaseDaoImpl<CarBuy> {
    public static CarBuyDao tdao;

    public CarBuyDao(Context context) {
        super(context);
    }

    /**
     * Only the first call builds tdao, so the context of any later call goes unused.
     */
    public static CarBuyDao getInstance(Context context) {
        if (tdao == null) {
            tdao = new CarBuyDao(context);
        }
        return tdao;

    }
}
