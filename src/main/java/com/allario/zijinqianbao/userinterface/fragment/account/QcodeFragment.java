/*
 * Displays the user's invite QR code image, preferring a copy cached on external storage over a
 * download. initViewOrData looks for a PNG named from the encoded user id plus qcode under the
 * cache directory. It falls back to requestForQCode when the directory or file is missing or the
 * file will not decode. The download path shows the image and saves it under that same name, so
 * later visits can load it locally.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import butterknife.Bind;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.utils.ViewUtils;
import com.callerix.library.base.framework.HP_Fragment;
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

public class QcodeFragment extends HP_Fragment {
    public static final String TAG = "QcodeFragment";
    @Bind(R.id.imgCode)
    ImageView imgCode;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_qcode;
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, true, "邀请二维码");
        String fileDir = PhoneUtils.getSDCardPath() + "/zjqb/cache_dir/";
        File parentFile = new File(fileDir);
        if (!parentFile.exists()) {
            requestForQCode();
        } else {
            // The name depends only on the user id, so each logged-in user has their own cached
            // file; onResponse builds the identical name when saving.
            String cacheFileName = CyptoUtils.encode(User.getUser().userId + "qcode") + ".png";
            File file = new File(parentFile, cacheFileName);
            if (!file.exists()) {
                requestForQCode();
            } else {
                Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath());
                // decodeFile returns null for an unreadable or corrupt file, which is treated like
                // a cache miss.
                if (bm != null) {
                    Log.d(TAG, "----从本地获取推广码图片----");
                    imgCode.setImageBitmap(bm);
                } else {
                    requestForQCode();
                }
            }
        }

    }

    void requestForQCode() {
        // The reply is image bytes rather than JSON, so this request bypasses onNetSuccess and
        // parses the body itself; the stored token and device id travel as headers.
        OkHttpUtils.get().url(NetManager.getServerRoot() + "user/appUserInviteCode.do")
                .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                .build().execute(new Callback<Bitmap>() {
            @Override
            public Bitmap parseNetworkResponse(Response response, int id) throws Exception {
                // Runs off the UI thread; decoding here leaves onResponse only to show and save
                // the bitmap.
                BufferedInputStream bs = new BufferedInputStream(response.body().byteStream());
                return BitmapFactory.decodeStream(bs);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(Bitmap response, int id) {
                imgCode.setImageBitmap(response);
                Log.d(TAG, "----从网络获取推广码图片----");
                ViewUtils.saveBitmap(mActivity, response, CyptoUtils.encode(User.getUser().userId + "qcode") + ".png");
            }
        });
    }
}
