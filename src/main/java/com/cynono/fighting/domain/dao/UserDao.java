/*
 * Provides a BaseDaoImpl for User records, created with a Context and shared statically.
 */
package com.cynono.fighting.domain.dao;

import android.content.Context;

import com.cynono.fighting.domain.User;

public class UserDao extends BaseDaoImpl<User> {
    public static UserDao tdao;

    public UserDao(Context context) {
        super(context);
    }

    /**
     * The first call builds tdao from its context, and later calls return the same instance.
     */
    public static UserDao getInstance(Context context) {
        if (tdao == null) {
            tdao = new UserDao(context);
        }
        return tdao;

    }
}
