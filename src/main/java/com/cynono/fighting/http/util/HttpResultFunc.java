/*
 * Rx mapping step that unwraps a BaseBean response and passes only its data field on to
 * subscribers.
 */
package com.cynono.fighting.http.util;

import com.cynono.fighting.domain.BaseBean;

import rx.functions.Func1;

/**
 * 将BaseBean的data部分剥离出来返回给subscriber
 *
 * @param <T>
 *            Subscriber真正需要的数据类型，也就是Data部分的数据类型
 */
public class HttpResultFunc<T> implements Func1<BaseBean<T>, T> {

	@Override
	public T call(BaseBean<T> tBaseResult) {
		return tBaseResult.data;
	}
}
