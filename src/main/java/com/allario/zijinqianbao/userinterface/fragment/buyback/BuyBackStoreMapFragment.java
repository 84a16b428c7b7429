/*
 * Shows one store from the storeList.do request and lets the user either choose it or get
 * navigation to it. getContentRes names the layout, initViewOrData styles the title bar, and
 * getRequestParams builds the request parameters whose JSON reply is handled in onNetSuccess. That
 * callback fills the address, hours and phone labels from the first listed store. It keeps that
 * store in mEntity, which the click handlers and the map dialog read later. Tapping the store row
 * goes back and posts a StoreEvent with that entity. Tapping the guide icon opens a bottom dialog
 * offering Gaode or Baidu navigation.
 */
package com.allario.zijinqianbao.userinterface.fragment.buyback;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.StoreEntity;
import com.allario.zijinqianbao.events.StoreEvent;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.allario.zijinqianbao.utils.Util;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.manager.NetManager;
import com.callerix.library.utils.PhoneUtils;
import com.zhy.http.okhttp.request.RequestCall;

import de.greenrobot.event.EventBus;

import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BuyBackStoreMapFragment extends BaseTransStatusFragment {


    @Bind(R.id.tvStore)
    TextView tvStore;
    @Bind(R.id.ivLogo)
    ImageView ivLogo;
    @Bind(R.id.layoutDesc)
    RelativeLayout layoutDesc;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.tvBusinessTime)
    TextView tvBusinessTime;
    @Bind(R.id.tvTel)
    TextView tvTel;
    @Bind(R.id.layoutStore)
    RelativeLayout layoutStore;
    @Bind(R.id.ivGuide)
    ImageView ivGuide;
    /**
     * Null until onNetSuccess receives a non-empty list; the listeners that read it are attached
     * only in that case.
     */
    private StoreEntity mEntity;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_buy_back_choose_store;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mMallTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        mMallTitleBar.setMallTitleBar(true, R.string.choose_shop, 0, 0, null);
        mMallTitleBar.getLeftView().setImageResource(R.drawable.top_left_arrow);
        mMallTitleBar.getTitleView().setTextColor(getResources().getColor(R.color.txt_main));
    }

    @Override
    public Map<String, String> getRequestParams() {
        return NetManager.getParameters("gold/info/storeList.do");
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        Logger.e(response.toString());
        // fastjson parses the string at data.list into StoreEntity objects; only element 0 is used
        // below.
        List<StoreEntity> list = JSON.parseArray(response.optJSONObject("data").optString("list"), StoreEntity.class);
        // On a null or empty list the labels keep their layout text and no click listeners are
        // set, so tapping the guide icon or store row does nothing.
        if (list != null && list.size() > 0) {
            mEntity = list.get(0);
            tvAddress.setText(mEntity.storeAddress);
            // Hours and phone are shown after fixed Chinese labels; the address is shown bare.
            tvBusinessTime.setText("营业时间：" + mEntity.storeBusinessHours);
            tvTel.setText("服务热线：" + mEntity.storeLinkPhone);

            ivGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog();
                }
            });
            layoutStore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes back first, then posts the chosen store on the default EventBus for
                    // whichever subscriber receives StoreEvent.
                    mActivity.onBackPressed();
                    EventBus.getDefault().post(new StoreEvent(mEntity));
                }
            });
        }

    }

    /**
     * Created on the first showDialog call and reused on later calls.
     */
    private Dialog mDialog;

    private void showDialog() {
        // Each call inflates a fresh content view and installs it with setContentView, so the
        // listeners below are attached to the new view.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.choose_map_dialog, null);
        // The first call only creates the dialog, and the show at the end displays it; later calls
        // show the existing dialog here, before its content is replaced.
        if (mDialog == null)
            mDialog = new Dialog(mActivity, R.style.netLoadingDialog);
        else
            mDialog.show();
        mDialog.setContentView(view);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);

        TextView tvGaode = (TextView) view.findViewById(R.id.tvGaode);
        TextView tvBaidu = (TextView) view.findViewById(R.id.tvBaidu);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);

        tvGaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the Gaode package is installed, builds an androidamap navi URI with the
                // URL-encoded store name, latitude from dimension and longitude from longitude.
                if (Util.isInstallApk(mActivity, "com.autonavi.minimap")) {
                    Intent intent = null;
                    try {
                        intent = Intent.getIntent("androidamap://navi?sourceApplication=&poiname=" + Uri.encode(mEntity.storeName) + "&lat=" + mEntity.dimension + "&lon=" + mEntity.longitude + "&dev=0");
                        mActivity.startActivity(intent);
                    } catch (URISyntaxException e) {
                    }

                } else {
                    // Otherwise warns the user and opens the store's app page for that package
                    // through a market URI.
                    ToastWidget.getInstance().warning("您尚未安装高德地图");
                    Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    mActivity.startActivity(intent);
                }
            }
        });

        tvBaidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.isInstallApk(mActivity, "com.baidu.BaiduMap")) {
                    // 百度地图
                    Intent intent = null;
                    try {
                        // Intent.getIntent parses the trailing #Intent;…;end part into scheme
                        // bdapp and package com.baidu.BaiduMap; the destination is given as
                        // latlng:lat,lon plus the encoded store name, with driving mode.
                        intent = Intent.getIntent("intent://map/direction?" +
                                "destination=latlng:" + mEntity.dimension + "," + mEntity.longitude + "|name:" + Uri.encode(mEntity.storeName) +        //终点
                                "&mode=driving&" +          //导航路线方式
                                "region=" +
                                "&src=#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        mActivity.startActivity(intent); //启动调用
                    } catch (URISyntaxException e) {
                    }
                } else {//未安装
                    //market为路径，id为包名
                    ToastWidget.getInstance().warning("您尚未安装百度地图");
                    // Same market fallback as for Gaode, using the Baidu package id.
                    Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    mActivity.startActivity(intent);
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only dismisses; the instance stays in mDialog for the next showDialog call.
                mDialog.dismiss();
            }
        });


        // Sets the window to full screen width and content height, anchored to the bottom, so the
        // dialog appears as a bottom sheet.
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = PhoneUtils.getScreenWidth(mActivity);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        if (!mDialog.isShowing()) mDialog.show();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the generated ViewBinder's unbind, nulling the bound view fields.
        ButterKnife.unbind(this);
    }
}
