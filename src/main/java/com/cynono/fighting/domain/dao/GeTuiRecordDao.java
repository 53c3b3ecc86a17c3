/*
 * Provides a BaseDaoImpl for GeTuiRecord records, constructed with a Context and shared through a
 * static field.
 */
package com.cynono.fighting.domain.dao;

import android.content.Context;

import com.cynono.fighting.domain.GeTuiRecord;

public class GeTuiRecordDao extends BaseDaoImpl<GeTuiRecord>{
    public static GeTuiRecordDao tdao;

    public GeTuiRecordDao(Context context) {
        super(context);
    }

    /**
     * The first call creates tdao, and every later call returns it unchanged, ignoring the context
     * argument.
     */
    public static GeTuiRecordDao getInstance(Context context) {
        if (tdao == null) {
            tdao = new GeTuiRecordDao(context);
        }
        return tdao;

    }
}
