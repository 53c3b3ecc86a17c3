/*
 * Receives a request's outcome, and index echoes the requested slot.
 */
package com.cynono.seritasdk.network;

public interface ResponseCallback {
    void onSuccess(int index, String response);
    void onFail(int index, Exception exception);
}
