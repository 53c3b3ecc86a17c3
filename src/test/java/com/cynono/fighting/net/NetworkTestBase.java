/*
 * Shared setup for the network tests. startServer starts one BackendServer, await polls a
 * condition while running the Robolectric main looper, and post turns an AsyncHttp callback into a
 * return value. Callbacks queued on the main looper only run when await idles it.
 */
package com.cynono.fighting.net;

import android.os.Looper;

import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;

import org.junit.BeforeClass;

import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the replacement server before the app's Constant is read, and waits for answers on the main looper.
 */
public abstract class NetworkTestBase {

    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The field is static, so the null check keeps later test classes in the same JVM from
        // starting a second server.
        if (server == null) server = BackendServer.startLocal(0);
    }

    protected static void await(Callable<Boolean> done) throws Exception {
        // fail throws after 15 seconds, so the loop cannot spin forever. Each pass runs whatever
        // is queued on the main looper and then sleeps 10 ms so other threads can deliver.
        long end = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) fail("no answer in time");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Sends one path-A request through AsyncHttp and returns the parsed Result. */
    protected static Result post(IRequest request) throws Exception {
        // Whichever callback fires fills the slot. A failure is rethrown as an AssertionError
        // carrying the cause, and a success is cast to Result, so the request must parse into one.
        final Object[] answer = new Object[1];
        new AsyncHttp().post(request, new Listener() {
            @Override
            public void onSuccess(int requestId, Response response) {
                answer[0] = response;
            }

            @Override
            public void onFailure(int requestId, Throwable error) {
                answer[0] = error;
            }
        });
        await(() -> answer[0] != null);
        if (answer[0] instanceof Throwable) throw new AssertionError((Throwable) answer[0]);
        return (Result) answer[0];
    }

    /**
     * Every IHttpListener method does nothing, so callers override only the callbacks they need.
     */
    protected static class Listener implements AsyncHttp.IHttpListener {
        public void onStart(int requestId) {
        }

        public void onSuccess(int requestId, String response) {
        }

        public void onSuccess(int requestId, Response response) {
        }

        public void onSuccess(int requestId, List<? extends Response> response) {
        }

        public void onFailure(int requestId, Throwable error) {
        }

        public void onProgress(int requestId, int progress, int totalSize) {
        }
    }
}
