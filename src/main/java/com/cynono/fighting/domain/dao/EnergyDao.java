/*
 * Gives Energy records a BaseDaoImpl bound to a Context, kept in one static instance.
 */
package com.cynono.fighting.domain.dao;

import android.content.Context;

import com.cynono.fighting.domain.Energy;

public class EnergyDao extends BaseDaoImpl<Energy> {
    public static EnergyDao tdao;

    public EnergyDao(Context context) {
        super(context);
    }

    /**
     * The instance is built lazily, so only the context of the first call ever reaches the
     * constructor.
     */
    public static EnergyDao getInstance(Context context) {
        if (tdao == null) {
            tdao = new EnergyDao(context);
        }
        return tdao;

    }
}
