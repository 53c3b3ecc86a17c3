/*
 * Generic DAO over an OrmLite RuntimeExceptionDao keyed by Long, so SQL errors surface as
 * unchecked exceptions; the entity class is resolved once in the constructor, and every method
 * delegates to that single dao.
 */
package com.cynono.fighting.domain.dao;

import android.content.Context;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.lang.reflect.ParameterizedType;
import java.util.List;

/**
 * 实体 T 的数据库操作(主键为 id); T 取自子类声明的泛型参数
 */
public class BaseDaoImpl<T> {
    private final RuntimeExceptionDao<T, Long> dao;

    @SuppressWarnings("unchecked")
    public BaseDaoImpl(Context context) {
        // Works only from a subclass that binds T, e.g. class UserDao extends BaseDaoImpl<User>:
        // getClass() then gives UserDao, whose generic superclass carries User.
        Class<T> clazz = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        dao = DatabaseHelper.getInstance(context).getRuntimeExceptionDao(clazz);
    }

    public T getById(long id) {
        return dao.queryForId(id);
    }

    public void saveOrUpdate(T t) {
        dao.createOrUpdate(t);
    }

    public void saveOrUpdate(List<T> list) {
        for (T t : list) {
            dao.createOrUpdate(t);
        }
    }

    public List<T> findAll() {
        return dao.queryForAll();
    }

    public List<T> queryByColumn(String columnName, Object value) {
        return dao.queryForEq(columnName, value);
    }

    public void deleteAll() {
        dao.delete(dao.queryForAll());
    }
}
