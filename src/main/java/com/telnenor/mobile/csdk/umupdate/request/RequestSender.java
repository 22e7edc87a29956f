package com.telnenor.mobile.csdk.umupdate.request;

import com.telnenor.mobile.csdk.umupdate.util.RequestUtils;

import net.http.BaseRequest;
import net.http.RequestClient;

/**
 * Sends a request on a thread of its own; the listener, if any, gets the answer.
 */
public class RequestSender {
    public interface Listener {
        void onResponse(ServerResponse response);
    }

    /**
     * Each call starts a new thread, and the listener runs on that thread, not the caller's, so
     * screen updates must be passed back to the main thread. A null listener makes this fire and
     * forget. If execute throws, the thread ends and the listener is never called.
     */
    public void send(final BaseRequest request, final Listener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ServerResponse response = new RequestClient().setHeader(RequestUtils.getHeaders())
                        .execute(request, ServerResponse.class);
                if (listener != null) {
                    listener.onResponse(response);
                }
            }
        }).start();
    }
}
