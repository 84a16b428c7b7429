// Stand-in for okhttputils (com.zhy.http.okhttp): a built request; execute enqueues it and delivers on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final Request mRequest;
    private Call mCall;

    public RequestCall(Request request) {
        mRequest = request;
    }

    public Request getRequest() {
        return mRequest;
    }

    public Call getCall() {
        return mCall;
    }

    public void cancel() {
        if (mCall != null) mCall.cancel();
    }

    public <T> void execute(final Callback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        mCall = utils.getOkHttpClient().newCall(mRequest);
        mCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // okhttputils checks isCanceled before this and reports a cancelled call
                    // through onError. This stub only withholds delivery on the main thread, and
                    // it passes id 0 where the library passes the id set on the builder.
                    if (!response.isSuccessful()) {
                        fail(call, new IOException("request failed, response's code is: " + response.code()));
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, 0);
                    utils.getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            if (!call.isCanceled()) callback.onResponse(result, 0);
                        }
                    });
                } catch (Exception e) {
                    fail(call, e);
                } finally {
                    response.close();
                }
            }

            // A cancelled call reports nothing: its screen asked for that.
            private void fail(final Call call, final Exception e) {
                utils.getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        if (!call.isCanceled()) callback.onError(call, e, 0);
                    }
                });
            }
        });
    }
}
