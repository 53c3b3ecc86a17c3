/*
 * Provides a BaseDaoImpl for Cou records, created from a Context and shared statically.
 */
package com.cynono.fighting.domain.dao;

import android.content.Context;

import com.cynono.fighting.domain.Cou;

public class CouDao extends BaseDaoImpl<Cou>{
    public static CouDao tdao;

    public CouDao(Context context) {
        super(context);
    }

    /**
     * The first call creates tdao from its context, and every later call returns that same object.
     */
    public static CouDao getInstance(Context context) {
        if (tdao == null) {
            tdao = new CouDao(context);
        }
        return tdao;

    }
}
