/*
 * Shows mining sites on a map. It centres the map, fetches the site list from the network, places
 * one marker per site and opens a bottom detail dialog when a marker is tapped. getRequestParams
 * names the endpoint, and onNetSuccess parses the response into mFieldEntities and calls
 * initOverlay. The marker listener passes the tapped position to showMiningDetail, which finds the
 * site again by its coordinates. The fragment's lifecycle callbacks are forwarded to the MapView,
 * and two SharedPreferences flags make each tip dialog appear only on first use.
 */
package com.allario.zijinqianbao.userinterface.fragment.mining;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.MiningFieldEntity;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.orhanobut.logger.Logger;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.manager.NetManager;
import com.callerix.library.utils.PhoneUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MiningMapFragment extends BaseTransStatusFragment {
    /**
     * The generated ViewBinder fills this from R.id.bmapView and sets it back to null on unbind,
     * so the lifecycle methods check it for null.
     */
    @Bind(R.id.bmapView)
    MapView mMapView;
    private BaiduMap mBaiduMap;
    /**
     * Overwritten for every marker added, so after initOverlay it refers to the last marker
     * placed.
     */
    private Marker mMarkerA;

    /**
     * Default icon for site markers. It is created once per fragment instance and recycled in
     * onDestroy.
     */
    BitmapDescriptor bdA = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_mining_map_mark);
    /**
     * Icon used only for the one site whose coordinates match the literals checked in initOverlay.
     */
    BitmapDescriptor bdB = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_mining_company_mark);

    /**
     * Sites parsed from the "data" field of the response. It stays null until onNetSuccess runs,
     * and both initOverlay and showMiningDetail read it.
     */
    private List<MiningFieldEntity> mFieldEntities;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_mining_map;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        // The map is paused before the base class pause, the reverse of onResume, where the base
        // class runs first.
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The fragment lifecycle runs this before onDestroy, so the map is destroyed before the
        // marker bitmaps are recycled.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Frees the bitmaps behind both descriptors. This happens here rather than in
        // onDestroyView because the fields live as long as the fragment instance.
        bdA.recycle();
        bdB.recycle();
        super.onDestroy();
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        // First-run flag. The stored default is true, so only the first call sees true; it writes
        // false synchronously with commit and shows the intro dialog, and later calls skip it.
        SharedPreferences setting = getActivity().getSharedPreferences("miningMap", Context.MODE_PRIVATE);
        Boolean user_first = setting.getBoolean("miningMap", true);
        if (user_first) {
            setting.edit().putBoolean("miningMap", false).commit();
            miningMapDialog();
        }
        mMallTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        mMallTitleBar.setMallTitleBar(true, R.string.mining_map, 0, 0,null);
        mMallTitleBar.getLeftView().setImageResource(R.drawable.top_left_arrow);
        mMallTitleBar.getTitleView().setTextColor(getResources().getColor(R.color.txt_main));
        // 获取地图控制器
        mBaiduMap = mMapView.getMap();
        //设定中心点坐标
        MapStatus.Builder builder = new MapStatus.Builder();
        // Initial centre at zoom 5, applied in a single setMapStatus call before any markers
        // exist.
        LatLng cenpt = new LatLng(39.998152, 116.276973);
        //设定地图运动到地图中心点
        builder.target(cenpt).zoom(5f);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        //关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
    }

    /**
     * 开采之前温馨提示
     */
    private void miningMapDialog() {
        // Intro tip dialog that is dismissed by tapping either its background layout or its image
        // button.
        final Dialog dialog = new Dialog(mActivity,R.style.netLoadingDialog);
        dialog.setContentView(R.layout.dialog_mining_map);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        RelativeLayout rl_dialog_mining_map = (RelativeLayout) dialog.findViewById(R.id.rl_dialog_mining_map);
        rl_dialog_mining_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ImageView btn_dialog_mining_map  = (ImageView) dialog.findViewById(R.id.btn_dialog_mining_map);
        btn_dialog_mining_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    @Override
    public Map<String, String> getRequestParams() {
        // Parameters for the site-list endpoint, built by NetManager from the endpoint path.
        return NetManager.getParameters("game/getMiningAreaEstablishments.do");
    }

    @Override
    public void onNetSuccess(final RequestCall requestCall, JSONObject response) {
        Logger.e(response.toString());
        // Replaces the whole list on each success and then draws markers from it. optString
        // returns an empty string when "data" is absent.
        mFieldEntities = JSON.parseArray(response.
                optString("data"), MiningFieldEntity.class);
        initOverlay();
    }

    private void initOverlay() {
        // add marker overlay
        for (int i = 0; i < mFieldEntities.size(); i++) {
            // Coordinates arrive as strings and are parsed with Double.valueOf, so "22.58" becomes
            // 22.58. A non-numeric value throws NumberFormatException and ends the loop, and later
            // sites get no marker.
            LatLng latLng = new LatLng(Double.valueOf(mFieldEntities.get(i).getLatitude()),
                    Double.valueOf(mFieldEntities.get(i).getLongitude()));
            //定义Marker坐标点
            // 构建MarkerOption，用于在地图上添加Marker
            MarkerOptions ooA = new MarkerOptions().position(latLng).icon(bdA)
                    .zIndex(9).draggable(true);
            // Exact double comparison: only a site whose parsed longitude and latitude equal these
            // literals gets the bdB icon. Any other value, even one that differs in the last
            // digit, gets bdA.
            if (114.133072 == Double.valueOf(mFieldEntities.get(i).getLongitude())
                    && 22.581664 ==Double.valueOf(mFieldEntities.get(i).getLatitude())) {
                Logger.e(mFieldEntities.get(i).getName());
                MarkerOptions ooB = new MarkerOptions().position(latLng).icon(bdB)
                        .zIndex(9).draggable(true);
                // 在地图上添加Marker，并显示
                mMarkerA = (Marker) mBaiduMap.addOverlay(ooB);
            } else {
                // 在地图上添加Marker，并显示
                mMarkerA = (Marker) mBaiduMap.addOverlay(ooA);
            }

        }

        // One listener serves all markers. It only forwards the tapped position, because no entity
        // is attached to the markers here.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            /**
             * 地图 Marker 覆盖物点击事件监听函数
             * @param marker 被点击的 marker
             */
            @Override
            public boolean onMarkerClick(final Marker marker) {
                Logger.e(marker.getPosition().latitude + "***" + marker.getPosition().longitude);
                LatLng position = marker.getPosition();
                showMiningDetail(position);
                // Returning true reports the tap as handled by this listener.
                return true;
            }
        });
    }

    /**
     * 开采前往底部黄金矿点信息
     */
    private void miningGoDialog() {
        // Second tip dialog, shown from showMiningDetail on the first detail view only and
        // dismissed by its background layout or its image.
        final Dialog dialog = new Dialog(mActivity,R.style.netLoadingDialog);
        dialog.setContentView(R.layout.dialog_go_mining_map);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        RelativeLayout rl_dialog_go_mining_map = (RelativeLayout) dialog.findViewById(R.id.rl_dialog_go_mining_map);
        rl_dialog_go_mining_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ImageView btn_dialog_go_mining_map = (ImageView) dialog.findViewById(R.id.btn_dialog_go_mining_map);
        btn_dialog_go_mining_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Builds and shows the detail dialog for a tapped marker. It finds the matching site, fills in
     * the description and picture, and wires the mine and close buttons. It then shows the
     * first-time tip on top.
     */
    public void showMiningDetail(LatLng position) {
        View v = LayoutInflater.from(mActivity).inflate(R.layout.mining_detail_dialog, null);
        final Dialog dialog = new Dialog(mActivity, R.style.netLoadingDialog);
        String mDesc = "";
        String name = "";
        // Matches by exact equality with the parsed coordinates, the same values the marker was
        // built from. The loop has no break, so the last matching site wins; with no match, name
        // and description stay empty.
        for (int i = 0; i < mFieldEntities.size(); i++) {
            if (position.latitude == Double.valueOf(mFieldEntities.get(i).getLatitude())
                    && position.longitude == Double.valueOf(mFieldEntities.get(i).getLongitude())) {
                mDesc = mFieldEntities.get(i).getMineDescription();
                name = mFieldEntities.get(i).getName();
            }
        }
        ((TextView) v.findViewById(R.id.tvDesc)).setText(mDesc);

        ImageView ivDetail = (ImageView) v.findViewById(R.id.ivDetail);
        // Nine fixed site names each select a detail picture. Any other name, including an empty
        // one, leaves ivDetail without a background.
        if (name.equals("贵州紫金矿业股份有限公司")) {
            ivDetail.setBackgroundResource(R.drawable.icon_gz_detail);
        } else if (name.equals("珲春紫金矿业有限公司")) {
            ivDetail.setBackgroundResource(R.drawable.icon_hc_detail);
        } else if (name.equals("陇南紫金矿业有限公司")) {
            ivDetail.setBackgroundResource(R.drawable.icon_ln_detail);
        } else if (name.equals("洛宁华泰矿业开发有限公司")) {
            ivDetail.setBackgroundResource(R.drawable.icon_hn_detail);
        } else if (name.equals("洛阳坤宇矿业有限公司")) {
            ivDetail.setBackgroundResource(R.drawable.icon_kn_detail);
        } else if (name.equals("山西紫金矿业有限公司")) {
            ivDetail.setBackgroundResource(R.drawable.icon_sxzj_detail);
        } else if (name.equals("元阳县华西黄金有限公司")) {
            ivDetail.setBackgroundResource(R.drawable.icon_hx_detail);
        } else if (name.equals("紫金金行")) {
            ivDetail.setBackgroundResource(R.drawable.icon_zjjh_detail);
        } else if (name.equals("紫金山金铜矿")) {
            ivDetail.setBackgroundResource(R.drawable.icon_zjs_detail);
        }

        // Copied into a final local because name is reassigned in the loop and the click listener
        // must capture a final value.
        final String finalName = name;
        v.findViewById(R.id.tvMining).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MiningGoldFragment with no title bar and the site name stored under
                // "name". The detail dialog is not dismissed here.
                Bundle bundle = enableEventBus(HP_Fragment.configNoTitle());
                bundle.putSerializable("name", finalName);
                jumpMallBaseFragment(mActivity, bundle, MiningGoldFragment.class);
            }
        });
        v.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.setContentView(v);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Sets the window attributes to full screen width and to screen height minus dpToPx of
        // 200f, with the window anchored to the bottom.
        lp.width = PhoneUtils.getScreenWidth(mActivity);
        lp.height = PhoneUtils.getScreenHeight(mActivity) - PhoneUtils.dpToPx(mActivity, 200f);
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
        // Same first-run pattern as initViewOrData but with its own "miningGo" key. It runs after
        // dialog.show(), so the tip opens above the detail dialog.
        SharedPreferences setting = getActivity().getSharedPreferences("miningGo", Context.MODE_PRIVATE);
        Boolean user_first = setting.getBoolean("miningGo", true);
        if (user_first) {
            setting.edit().putBoolean("miningGo", false).commit();
            miningGoDialog();
        }
    }
}
