// Stand-in for the Hyphenate chat SDK (com.hyphenate): result of a call to the chat service.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
