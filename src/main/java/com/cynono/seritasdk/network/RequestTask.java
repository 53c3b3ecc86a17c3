/*
 * Carries one request's slot index, parameters and callback to the background thread, and resolves
 * the endpoint name by index only when run.
 */
package com.cynono.seritasdk.network;

import java.util.Map;

final class RequestTask implements Runnable {
    final ResponseCallback callback;
    final int index;
    final Map params;

    RequestTask(int index,Map params, ResponseCallback callback)
    {
        this.index=index;
        this.params = params;
        this.callback=callback;
    }

    @Override
    public void run() {
        String method = ServiceClient.endpoints[index];
        RequestSender.post(index,method,params,callback);
    }
}
