/*
 * Sends IRequest objects through one shared loopj AsyncHttpClient and turns each reply into a
 * typed callback on an IHttpListener. The request supplies the URL, params, context, id and how to
 * parse the body. The private Handler holds the request and listener, and Gson parses the body
 * into one object or a List, or leaves it as text. The runtime class of that value then picks the
 * matching onSuccess overload. Every callback carries the request id, so one listener can serve
 * several requests, and the context passed with each call is what cancelPost uses to cancel a
 * page's requests.
 */
package com.cynono.fighting.net;

import android.content.Context;

import com.cynono.fighting.domain.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * 网络请求: 发送 IRequest, 按其响应类型解析后回调 IHttpListener(主线程)
 */
public class AsyncHttp {

    private static AsyncHttpClient client = new AsyncHttpClient();
    private static Gson gson = new Gson();

    static {
        // Runs once when the class loads, so every request, post or get, has a 20-second timeout.
        client.setTimeout(20 * 1000);
    }

    public interface IHttpListener {
        void onStart(int requestId);

        void onSuccess(int requestId, String response);

        void onSuccess(int requestId, Response response);

        void onSuccess(int requestId, List<? extends Response> response);

        void onFailure(int requestId, Throwable error);

        void onProgress(int requestId, int progress, int totalSize);
    }

    public RequestHandle post(IRequest request, IHttpListener listener) {
        // The returned handle lets a caller cancel this single request. get returns nothing, so
        // its requests can only be cancelled by context.
        return client.post(request.getContext(), request.getUrl(), request.getParams(), new Handler(request, listener));
    }

    public void get(IRequest request, IHttpListener listener) {
        client.get(request.getContext(), request.getUrl(), request.getParams(), new Handler(request, listener));
    }

    /**
     * 取消该页面发出的请求
     */
    public void cancelPost(Context context) {
        // true lets requests already running be interrupted, not only those still queued.
        client.cancelRequests(context, true);
    }

    private static class Handler extends TextHttpResponseHandler {
        private final IRequest request;
        private final IHttpListener listener;

        Handler(IRequest request, IHttpListener listener) {
            this.request = request;
            this.listener = listener;
        }

        @Override
        public void onStart() {
            listener.onStart(request.getRequestId());
        }

        @Override
        public void onProgress(long bytesWritten, long totalSize) {
            listener.onProgress(request.getRequestId(), (int) bytesWritten, (int) totalSize);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String body) {
            int id = request.getRequestId();
            Object parsed;
            try {
                // The object type parses straight into getParserType. The array type wraps it as
                // List<parserType>: a parser type Foo reads "[{...},{...}]" as List<Foo>. Any
                // other response type passes the raw text on.
                if (request.getResponseType() == IRequest.RESPONSE_OBJECT_TYPE) {
                    parsed = gson.fromJson(body, request.getParserType());
                } else if (request.getResponseType() == IRequest.RESPONSE_ARRAY_TYPE) {
                    parsed = gson.fromJson(body, TypeToken.getParameterized(List.class, request.getParserType()).getType());
                } else {
                    parsed = body;
                }
                // Gson returns null for an empty body, and the text path holds null when there is
                // no body. Either way the listener gets onFailure rather than a null success.
                if (parsed == null) throw new IllegalStateException("empty response");
            } catch (Exception e) {
                // Parse errors such as malformed JSON end here, so each reply produces exactly one
                // onFailure or one onSuccess.
                listener.onFailure(id, e);
                return;
            }
            // The overload is chosen from the parsed value's runtime class, not from the declared
            // response type.
            if (parsed instanceof Response) {
                listener.onSuccess(id, (Response) parsed);
            } else if (parsed instanceof List) {
                listener.onSuccess(id, (List<? extends Response>) parsed);
            } else {
                listener.onSuccess(id, (String) parsed);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
            // Non-2xx statuses and network errors arrive here. The status code and body are
            // dropped, and only the Throwable reaches the listener.
            listener.onFailure(request.getRequestId(), error);
        }
    }
}
