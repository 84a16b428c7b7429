/*
 * Shows the user's invite QR image in a dialog that only its close button dismisses. init looks
 * for a cached PNG under the SD-card cache directory, named by CyptoUtils.encode of the userId
 * plus "qcode". If the file decodes, it is shown; otherwise requestForQCode downloads the image,
 * shows it and saves it under the same name for the next opening. Both paths read
 * User.getUser().userId, so a logged-in user is required.
 */
package com.allario.zijinqianbao.userinterface.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.utils.ViewUtils;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.security.CyptoUtils;
import com.callerix.library.utils.PhoneUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.BufferedInputStream;
import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class Face2FaceDialog extends Dialog {
    public final static String TAG = "Face2FaceDialog";

    ImageView imgQCode;

    public Face2FaceDialog(@NonNull Context context) {
        this(context, R.style.netLoadingDialog);
    }

    public Face2FaceDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_invite_face);
        imgQCode = (ImageView) findViewById(R.id.imgQCode);

        findViewById(R.id.btnClosed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        init();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = PhoneUtils.getScreenWidth(context) - PhoneUtils.dpToPx(context, 60);
        window.setGravity(Gravity.CENTER_VERTICAL);
    }

    void init() {
        // The cache directory is relative to the SD-card root and is created on first use.
        String fileDir = PhoneUtils.getSDCardPath() + "/zjqb/cache_dir/";
        File parentFile = new File(fileDir);
        // A newly created directory cannot hold the image yet, so the request is made at once.
        if (!parentFile.exists()) {
            parentFile.mkdirs();
            requestForQCode();
        } else {
            // This name expression must match the one passed to saveBitmap in onResponse, or the
            // cache is never found.
            String cacheFileName = CyptoUtils.encode(User.getUser().userId + "qcode") + ".png";
            File file = new File(parentFile, cacheFileName);
            if (!file.exists()) {
                requestForQCode();
            } else {
                Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath());
                // A file that fails to decode is requested again from the server.
                if (bm != null) {
                    Log.d(TAG, "----从本地获取推广码图片----");
                    imgQCode.setImageBitmap(bm);
                } else {
                    requestForQCode();
                }
            }
        }
    }

    void requestForQCode() {
        OkHttpUtils.get()
                .url(NetManager.getServerRoot() + "user/appUserInviteCode.do")
                .addHeader("token", SharedPreferenceManager.getString(getContext(), "token"))
                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                .build()
                .execute(new Callback<Bitmap>() {
                    @Override
                    public Bitmap parseNetworkResponse(Response response, int id) throws Exception {
                        // The library runs this before onResponse; the whole response body is
                        // decoded into a bitmap here.
                        BufferedInputStream bs = new BufferedInputStream(response.body().byteStream());
                        return BitmapFactory.decodeStream(bs);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(Bitmap response, int id) {
                        // The image is shown first and then saved, so later openings take the
                        // cache path in init.
                        imgQCode.setImageBitmap(response);
                        Log.d(TAG, "----从网络获取推广码图片----");
                        ViewUtils.saveBitmap(getContext(), response, CyptoUtils.encode(User.getUser().userId + "qcode") + ".png");
                    }
                });
    }
}
