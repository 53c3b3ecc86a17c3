/*
 * Abstract base for one HTTP request task. The constructor makes a fresh RequestParams and puts
 * the saved token into it, so a subclass's parameters already hold "token" before it adds its own.
 * Subclasses give the URL, the Type to parse the JSON into and a unique request id.
 */
package com.cynono.fighting.net;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.cynono.fighting.SharePreference;

import java.lang.reflect.Type;

/**
 * 请求任务接口
 */
public abstract class IRequest {
    protected RequestParams mParams;
    protected Context mContext;

    /**
     * Base value only; the two response kinds below count up from it, giving 1001 for an object
     * and 1002 for an array.
     */
    public static final int RESPONSE_TYPE = 1000;
    public static final int RESPONSE_OBJECT_TYPE = RESPONSE_TYPE + 1;
    public static final int RESPONSE_ARRAY_TYPE = RESPONSE_OBJECT_TYPE + 1;

    public IRequest(Context context){
        mParams = new RequestParams();
        this.mContext = context;
        // The token is read once, here, so a request built before login keeps the value read at
        // that moment.
        mParams.put("token", SharePreference.getInstance(context).getToken());
    }

    public RequestParams getParams(){
        return mParams;
    }

    public Context getContext(){
        return mContext;
    }

    public abstract String getUrl();
    /**
     * 获取解析的类型
     * @return 接口返回的json数据对应的解析类类型
     */
    public abstract Type getParserType();
    /**
     * 获取响应型类型
     * @return 接口响应类型
     * @see {@link #RESPONSE_OBJECT_TYPE}、{@link #RESPONSE_ARRAY_TYPE}
     */
    public int getResponseType(){
        // Default for replies that are one JSON object; a request whose reply is a JSON array
        // overrides this to return RESPONSE_ARRAY_TYPE.
        return RESPONSE_OBJECT_TYPE;
    }
    /**
     * 获取每个请求独一无二的接口标识id
     * @return 请求标识
     */
    public abstract int getRequestId();
}
