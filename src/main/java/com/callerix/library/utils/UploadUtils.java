/*
 * Uploads one image file as a multipart POST to the server root joined with path. The stored token
 * and the device id go in the token and imei headers. The reply body is returned as a string
 * through the OkHttp callback wrapper.
 */
package com.callerix.library.utils;

import android.content.Context;

import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 图片上传：multipart 表单字段 "file"，带 token/imei 头，回调在主线程
 */
public class UploadUtils {

    public interface UploadCallBack {
        void uploadError(Call call, Exception e);

        /** The reply body as it came, e.g. {"code":"000000","description":"...","data":...} */
        void uploadResponse(String response);
    }

    /** path is relative to the server root, e.g. "info/imageUpload.do" */
    public static void uploadMultiFile(Context context, File file, String path, final UploadCallBack callBack) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        // Server root and path are joined as-is.
        Request request = new Request.Builder()
                .url(NetManager.getServerRoot() + path)
                .addHeader("token", SharedPreferenceManager.getString(context, "token"))
                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                .post(body)
                .build();
        new RequestCall(request).execute(new Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response, int id) throws Exception {
                // The body is read here, and the string is what reaches onResponse.
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failures and exceptions thrown while reading the body both end here.
                callBack.uploadError(call, e);
            }

            @Override
            public void onResponse(String response, int id) {
                // The raw body is passed on unparsed.
                callBack.uploadResponse(response);
            }
        });
    }
}
