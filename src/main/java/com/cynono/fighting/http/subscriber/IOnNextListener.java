package com.cynono.fighting.http.subscriber;

/**
 * 回调接口作用
 *
 * @param <T>
 *            请求返回接口数据类型
 */
public interface IOnNextListener<T> {
	/**
	 * This receives the result of a successful request.
	 */
	void onNext(T t);

	void onError(Throwable e);
}
