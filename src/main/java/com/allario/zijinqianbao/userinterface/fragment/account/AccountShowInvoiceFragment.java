/*
 * Shows an invoice either as an image loaded from a URL or as a text remark. The values come first
 * from fragment arguments and then from the user/productInvoiceInfo.do response, which overrides
 * them. The request is keyed by order number or trade id, and that same id names the saved file.
 * Download re-fetches the image from the entity URL with token and device-id headers, decodes it
 * to a Bitmap and saves it as a PNG. Because the entity is set only by a successful "init"
 * response and the id only by getRequestParams, downloading relies on both having run first.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.InvoiceRspEntity;
import com.allario.zijinqianbao.utils.ViewUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.security.CyptoUtils;
import com.callerix.library.utils.PhoneUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.BufferedInputStream;
import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class AccountShowInvoiceFragment extends HP_Fragment {

    @Bind(R.id.photo_view)
    PhotoView photoView;
    @Bind(R.id.layoutDisplay)
    LinearLayout layoutDisplay;
    @Bind(R.id.tvInfo)
    TextView tvInfo;

    /*-------------- 当前页面内部使用 -------------*/
    private InvoiceRspEntity mEntity;
    /**
     * Keeps the latest download call so the next click can cancel it before starting another.
     */
    private RequestCall mRequestCall;
    /**
     * Holds the orderNo or tradeId chosen in getRequestParams. Its encoded form plus ".png" is the
     * cache file name in both download and the save step.
     */
    private String mUniqueId;
    /*-------------------------------------------*/

    private String invoiceUrl;//电子发票
    private String invoiceRemark;//实物发票

    /**
     * Arguments are read here, before the layout is used. invoiceUrl takes precedence, and
     * invoiceRemark is read only when no invoiceUrl string is present. With both keys set, only
     * invoiceUrl is stored.
     */
    @Override
    protected int getContentRes() {
        if (getArguments() != null && getArguments().getString("invoiceUrl") != null) {
            invoiceUrl = getArguments().getString("invoiceUrl");
        } else if (getArguments() != null && getArguments().getString("invoiceRemark") != null) {
            invoiceRemark = getArguments().getString("invoiceRemark");
        }
        return R.layout.fragment_show_invoice;
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, "查看发票信息");
        // TextUtils.isEmpty treats both null and "" as empty, so a missing URL falls through to
        // the remark text, which may itself be null.
        if (!TextUtils.isEmpty(invoiceUrl)) {
            ImageManager.getInstance().displayImage(invoiceUrl, photoView, ImageManager.getNewsHeadOptions());
        } else {
            tvInfo.setText(invoiceRemark);
        }
    }

    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> param = NetManager.getParameters("user/productInvoiceInfo.do");
        // The presence of the orderNo key decides the branch even if its value is null. Only when
        // that key is absent is tradeId used instead.
        if (getArguments().containsKey("orderNo")) {
            param.put("orderNo", mUniqueId = getArguments().getString("orderNo"));
        } else {
            param.put("tradeId", mUniqueId=getArguments().getString("tradeId"));
        }
        return param;
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        String tag = (String) requestCall.getRequest().tag();
        // Responses whose request tag is not "init" are ignored here.
        if ("init".equals(tag)) {
            String data = response.optString("data");
            if (!TextUtils.isEmpty(data)) {
                mEntity = JSON.parseObject(data, InvoiceRspEntity.class);
                if (mEntity != null) {
                    // A non-empty url wins over the remark. It shows the image area and hides the
                    // text, while the remark branch leaves visibility as it was.
                    if (!TextUtils.isEmpty(mEntity.url)) {
                        layoutDisplay.setVisibility(View.VISIBLE);
                        tvInfo.setVisibility(View.GONE);
                        // 优先显示电子发票
                        ImageManager.getInstance().displayImage(mEntity.url, photoView, ImageManager.getNewsHeadOptions());
                    } else if (!TextUtils.isEmpty(mEntity.remark)) {
                        tvInfo.setText(mEntity.remark);
                    }
                }
            }
        }

    }

    /*-------------- 针对下载发票 -------------*/

    /**
     * 下载发票
     */
    @OnClick(R.id.btnDownload)
    void download() {
        // Cancelling the previous call keeps at most one download in flight from this fragment.
        if (mRequestCall != null) {
            mRequestCall.cancel();
        }
        // 判断本地是否已经存在
        String fileDir = PhoneUtils.getSDCardPath() + "/zjqb/cache_dir/";
        File parentFile = new File(fileDir);
        // When the directory is missing it is created. Otherwise any earlier file with the same
        // encoded-id name is deleted so the new download takes its place.
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        } else {
            // 先检查本地的文件
            String cacheFileName = CyptoUtils.encode(mUniqueId) + ".png";
            File file = new File(parentFile, cacheFileName);
            if (file.exists()) {
                file.delete();
            }
        }
        // The download starts whether or not an old file existed.
        requestForInvoice();
    }

    /**
     * 下载发票图片
     */
    void requestForInvoice() {
        // A GET to the invoice URL from the parsed entity, carrying the saved login token and the
        // device id as headers.
        mRequestCall = OkHttpUtils
                .get()
                .url(mEntity.url)
                .addHeader("token", SharedPreferenceManager.getString(getContext(), "token"))
                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                .build();

        mRequestCall.execute(new Callback<Bitmap>() {
            @Override
            public Bitmap parseNetworkResponse(Response response, int id) throws Exception {
                // The body stream is decoded straight into a Bitmap; BitmapFactory returns null
                // when the bytes are not a decodable image.
                BufferedInputStream bs = new BufferedInputStream(response.body().byteStream());
                return BitmapFactory.decodeStream(bs);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request only logs and shows a warning toast; no file is written.
                Log.d("HP_Fragment", "----从网络获取推广码图片失败----");
                ToastWidget.getInstance().warning("文件下载异常");
            }

            @Override
            public void onResponse(Bitmap response, int id) {
                // Saves under the same name that download deleted. The success toast appears only
                // when saveBitmap returns a non-empty string.
                Log.d("HP_Fragment", "----从网络获取推广码图片成功----");
                // 保存图片到SDcard
                String rsp = ViewUtils.saveBitmap(getContext(), response, CyptoUtils.encode(mUniqueId) + ".png");
                // 判断是否保存成功
                if (!TextUtils.isEmpty(rsp)) {
                    ToastWidget.getInstance().success("文件下载成功，保存目录为/zjqb/cache_dir/");
                }
            }
        });

    }
}
