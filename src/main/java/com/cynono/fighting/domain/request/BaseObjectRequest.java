/*
 * Builds a request whose URL, request id and parsed result type all follow from one integer code
 * set through setParams. getUrl picks a base URL by range or exact value of the code and appends
 * the path stored at RequestUrl.url[code - 1], so codes count from 1. The two negative codes
 * return fixed addresses and never index the array. Replies are parsed as Result.
 */
package com.cynono.fighting.domain.request;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.cynono.fighting.Constant;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.net.IRequest;
import com.cynono.gclibrary.utils.L;

import java.lang.reflect.Type;

/**
 * 根基对象请求,地址由请求码决定
 */
public class BaseObjectRequest extends IRequest {
	/**
	 * Drives getUrl and is returned as the request id; it stays 0 until setParams runs.
	 */
	private int code;

	public BaseObjectRequest(Context context) {
		super(context);
	}

	/**
	 * @param code    请求码
	 * @param mParams 请求参数
	 */
	public void setParams(int code, RequestParams mParams) {
		// code is assigned before the log line because getUrl reads it; mParams must be non-null
		// since its toString is called here.
		this.code = code;
		this.mParams = mParams;
		L.i("接口请求地址" + getUrl() + "?" + mParams.toString() + "---" + code);
	}

	@Override
	public String getUrl() {
		// Branches are tried in order, so the activtyList..prizeList range wins over any later
		// case it overlaps. Example: code 192 gives chargeCardUrl + mobile + url[191] + ".json",
		// code 201 gets receiptUrl + url[200] with no ".json", and a code matching no case gets
		// appUrl + "/" + path + ".json".
		return code == -1 ? "http://www.cheshouye.com/api/weizhang/get_all_config"
				: code >= RequestUrl.activtyList
				&& code <= RequestUrl.prizeList ? Constant.lotteryUrl + "/"
				+ RequestUrl.url[code - 1] + ".json"
				: (code == 189) ? Constant.lotteryUrl + "/"
				+ RequestUrl.url[code - 1] + ".json"
				: (code >= 191 && code < 195) ? Constant.chargeCardUrl
				+ Constant.mobile + RequestUrl.url[code - 1] + ".json"
				: (code >= 195 && code < 196) ? Constant.RadioUrl
				+ RequestUrl.url[code - 1] + ".json"
				: (code == -2) ? "http://www.cheshouye.com/api/weizhang/query_task"
				: code >= 219 && code <= 230 ? Constant.appUrl + "/" + RequestUrl.url[code - 1] + ".json"
				: code == 199 ? Constant.receiptUrl
				+ RequestUrl.url[code - 1] + ".json"
				: code == 200
				? Constant.receiptUrl + RequestUrl.url[code - 1] + ".json"
				: code == 201 ? Constant.receiptUrl + RequestUrl.url[code - 1] :
				code == 202 || code == 204 || code == 205 || code == 206 || code == 216
						? Constant.appUrl + RequestUrl.url[code - 1] + ".json" :
								code == 209 || code == 210 || code == 211
								? Constant.newOrderUrl + RequestUrl.url[code - 1] + ".json" : Constant.appUrl + "/" + RequestUrl.url[code - 1] + ".json";
	}

	@Override
	public int getResponseType() {
		return 1001;
	}

	@Override
	public Type getParserType() {
		return new TypeToken<Result>() {
		}.getType();
	}

	@Override
	public int getRequestId() {
		return code;
	}
}
