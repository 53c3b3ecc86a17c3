/*
 * Provides a BaseDaoImpl for Program records, built with a Context and shared through the static
 * program1Dao.
 */
package com.cynono.fighting.domain.dao;

import android.content.Context;

import com.cynono.fighting.domain.Program;

public class ProgramDao extends BaseDaoImpl<Program> {
    public static ProgramDao program1Dao;

    public ProgramDao(Context context) {
        super(context);
    }

    /**
     * The field is filled on the first call only, so later calls reuse that instance and ignore
     * their context.
     */
    public static ProgramDao getInstance(Context context) {
        if (program1Dao == null) {
            program1Dao = new ProgramDao(context);
        }
        return program1Dao;

    }
}
