/*
 * Shows a shipment tracking screen: a header with item count, thumbnail, carrier name, tracking
 * number, hotline and status, above a timeline list of tracking events. initViewOrData reads the
 * fragment arguments and may fill mEntity from a parcelable, from ExpressManager.queryExpress, or
 * from the server request in getExpressDetail. Each of those paths then calls handleInfo, which
 * renders whatever mEntity holds. When no entity is available, the header falls back to fixed
 * texts chosen by mExpressServiceProvider. The adapter is created before any of these calls
 * because handleInfo and getExpressDetail add rows to it.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.constants.ExpressName;
import com.allario.zijinqianbao.entity.ExpressBaseEntity;
import com.allario.zijinqianbao.entity.ExpressEntity;
import com.allario.zijinqianbao.manager.ExpressManager;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.TextStyle;
import com.callerix.library.utils.ViewHolderUtil;
import com.callerix.library.views.ListViewForScrollView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class MallExpressTrackFragment extends BaseTransStatusFragment {

    @Bind(R.id.tvCount)
    TextView mTvCount;
    @Bind(R.id.tvExpressStatus)
    TextView mTvExpressStatus;
    @Bind(R.id.tvOrder)
    TextView mTvOrder;
    @Bind(R.id.tvPhone)
    TextView mTvPhone;
    @Bind(R.id.listView)
    ListViewForScrollView mListView;
    @Bind(R.id.emptyView)
    TextView mEmptyView;
    @Bind(R.id.imgIcon)
    ImageView mImgIcon;
    /**
     * Carrier code used for the fallback header: "1", "2" or "3" each pick one fixed name and
     * hotline. It starts at "1", may be replaced by a stored preference, and then by the "express"
     * argument.
     */
    private String mExpressServiceProvider = "1";
    /**
     * Current tracking result; while it is null, handleInfo shows the fallback header with status
     * shipped.
     */
    private ExpressBaseEntity mEntity;
    private List<ExpressEntity> mExpressDatas;
    private BaseListAdapter mAdapter;
    @Bind(R.id.express_header)
    RelativeLayout express_header;
    /**
     * Tracking number from the arguments; when non-empty it starts the ExpressManager lookup, and
     * it is sent as expressNum by getExpressDetail.
     */
    private String trackNumber;
    private String express_code;
    private String error_message;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_express_track;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mMallTitleBar.setMallTitleBar(R.string.express_track);
        mMallTitleBar.setBackground(mActivity.getResources().getDrawable(R.drawable.end_setting_title));

        // The stored value replaces the default only when it is present and non-empty, so a
        // missing preference keeps "1".
        if (SharedPreferenceManager.getString(mActivity, "mExpressServiceProvider") != null && !TextUtils.isEmpty(SharedPreferenceManager.getString(mActivity, "mExpressServiceProvider"))) {
            mExpressServiceProvider = SharedPreferenceManager.getString(mActivity, "mExpressServiceProvider");
        }

        // Timeline adapter that starts empty; rows arrive later through addData from handleInfo or
        // getExpressDetail.
        mAdapter = new BaseListAdapter<ExpressEntity>(mActivity,
                new ArrayList<ExpressEntity>(),
                R.layout.item_mall_express_track) {
            @Override
            protected void convertView(int position, View convertView, ExpressEntity type) {
                View lineTop = ViewHolderUtil.get(convertView, R.id.lineTop);
                View lineBottom = ViewHolderUtil.get(convertView, R.id.lineBottom);
                View circle = ViewHolderUtil.get(convertView, R.id.circle);
                TextView tvTime = ViewHolderUtil.get(convertView, R.id.tvTime);
                TextView tvLocation = ViewHolderUtil.get(convertView, R.id.tvLocation);

                // The first row hides its top connector and colors its dot and texts purple; the
                // last row hides its bottom connector. With three rows, row 0 hides the top line,
                // row 2 hides the bottom line, and row 1 shows both.
                lineTop.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                circle.setBackgroundResource(position == 0 ? R.color.txt_purple : R.color.txt_light);
                tvTime.setTextColor(getResources().getColor(position == 0 ? R.color.txt_purple : R.color.txt_light));
                tvLocation.setTextColor(getResources().getColor(position == 0 ? R.color.txt_purple : R.color.txt_light));
                lineBottom.setVisibility(position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);

                // type.time is parsed as a long, formatted as yyyy-MM-dd HH:mm and split at the
                // space into date and clock parts. A date on the current day is replaced by the
                // word for today, so a same-day event shows today followed by, for example, 14:05.
                String[] label = DateFormatUtils.formatTime("yyyy-MM-dd HH:mm", Long.valueOf(type.time)).split(" ");
                if (DateFormatUtils.isSameDay(label[0])) label[0] = "今天";

                tvTime.setText(label[0] + " " + label[1]);
                tvLocation.setText(type.context);
            }

        };
        // The empty view shows whenever the adapter has no rows, which is the state until one of
        // the loading paths adds data.
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(mEmptyView);

        // A parcelable entity from the caller is rendered at once; a later lookup by tracking
        // number can replace it.
        if (getArguments().containsKey("entity")) {
            mEntity = getArguments().getParcelable("entity");
            Logger.e(mEntity.getCom());
            handleInfo();
        }
        // An express_code argument hides the header block and requests the details from the server
        // directly.
        if(getArguments().containsKey("express_code")){
            express_code = getArguments().getString("express_code");
            express_header.setVisibility(View.GONE);
            //调接口 获取物流信息
            getExpressDetail();
        }
        // getInt yields 0 when totalCount is absent, so the label then reports zero items.
        mTvCount.setText(String.format("共%1$d件商品", getArguments().getInt("totalCount")));
        ImageManager.getInstance().displayImage(getArguments().getString("thumb"), mImgIcon, ImageManager.getNewsHeadOptions());
        // The express argument overrides any stored provider: EMS maps to "2", SF to "1" and ZTO
        // to "3"; any other value keeps the current code.
        if(getArguments().get("express") != null && !TextUtils.isEmpty((String) getArguments().get("express"))) {
            String express = getArguments().getString("express");
            if("EMS".equals(express)){
                mExpressServiceProvider = "2";
            }else if("SF".equals(express)){
                mExpressServiceProvider = "1";
            }else if("ZTO".equals(express)){
                mExpressServiceProvider = "3";
            }
        }
        trackNumber = getArguments().getString("trackNumber");
        Logger.e(""+trackNumber);
        // With a tracking number, a successful ExpressManager result becomes mEntity and is
        // rendered. On error, the server request in getExpressDetail is started first, and the
        // message is stored afterwards.
        if (!TextUtils.isEmpty(trackNumber)) {
            ExpressManager.getInstance().queryExpress(trackNumber, new ExpressManager.Callback() {
                @Override
                public void onSuccess(ExpressBaseEntity entity) {
                    mEntity = entity;
                    Logger.e(entity.getCom());
                    handleInfo();
                }

                @Override
                public void onError(String message) {
                    getExpressDetail();
                    error_message = message;
                }
            });
        } else {
            // Without a tracking number, the header shows status shipped with the name and hotline
            // for the current provider code. A code other than "1", "2" or "3" leaves the carrier
            // and phone texts unchanged.
            mTvExpressStatus.setText(new StringBuilder("物流状态").append("：").append("已发货"));
            if (mExpressServiceProvider.equals("1")){
                mTvOrder.setText(new StringBuilder("顺丰速运"));
                mTvPhone.setText(TextStyle.newInstance().span("官方电话" + "：").setColor(getResources().getColor(R.color.blue_54)).spanColor("95338").getText());
            }else if(mExpressServiceProvider.equals("2")){
                mTvOrder.setText(new StringBuilder("EMS快递"));
                mTvPhone.setText(TextStyle.newInstance().span("官方电话" + "：").setColor(getResources().getColor(R.color.blue_54)).spanColor("11183").getText());
            }else if(mExpressServiceProvider.equals("3")){
                mTvOrder.setText(new StringBuilder("中通快递"));
                mTvPhone.setText(TextStyle.newInstance().span("官方电话" + "：").setColor(getResources().getColor(R.color.blue_54)).spanColor("95311").getText());
            }
        }

    }

    /**
     * Fetches tracking data from the server's getKuaidiByExpressNum.do with trackNumber as
     * expressNum and parses the response's data field into mEntity. Network failure, a non-success
     * code and each success branch all end in handleInfo, so the header is refreshed whatever the
     * outcome. Both kinds of failure also show the error text as a warning toast.
     */
    private void getExpressDetail() {
        Logger.e("" + trackNumber);
        OkHttpUtils
                .get()
                .url(NetManager.getServerRoot() + "/shop/getKuaidiByExpressNum.do")
                .addParams("expressNum", trackNumber)
                .build()
                .execute(new JSONCallBack() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Logger.e(e.getMessage());
                        handleInfo();
                        ToastWidget.getInstance().warning(e.getMessage());
                    }

                    @Override
                    public void onResponse(JSONObject jsonObject, int i) {
                        Logger.e(jsonObject.toString());
                        // Only code 000000 counts as success; any other code shows the response's
                        // description.
                        if ("000000".equals(jsonObject.optString("code"))) {
                            mEntity = JSON.parseObject(jsonObject.optString("data"), ExpressBaseEntity.class);

                            // A null or empty event list still renders the header through
                            // handleInfo but adds no rows here.
                            if (mEntity.getData() != null) {
                                mExpressDatas = mEntity.getData();
                            } else {
                                handleInfo();
                                return;
                            }
                            if (mExpressDatas.size() == 0 || mExpressDatas.size() <= 0) {
                                handleInfo();
                                return;
                            }
                            // handleInfo already adds the events when state is non-null, so rows
                            // are added here only when state is null. This way each response's
                            // events are added by exactly one of the two places.
                            handleInfo();
                            if (mEntity.getState() == null) mAdapter.addData(mExpressDatas);

                        } else {
                            handleInfo();
                            ToastWidget.getInstance().warning(jsonObject.optString("description"));
                        }
                    }

                });
    }

    /**
     * Renders mEntity into the header and, when state is non-null, appends its events to the list.
     * State "4" shows in transit, "3" signed for, "2" problem shipment, and anything else also
     * shows in transit. Exceptions during rendering are caught and printed, so a malformed entity
     * leaves the screen partly filled instead of crashing.
     */
    private void handleInfo() {
        try {
            if (mEntity != null) {
                if (mEntity.getState() != null) {
                    mAdapter.addData(mEntity.getData());
                    if (mEntity.getState().equals("4")) {
                        mTvExpressStatus.setText(new StringBuilder("物流状态").append("：").append("在途中"));
                    } else if (mEntity.getState().equals("3")) {
                        mTvExpressStatus.setText(new StringBuilder("物流状态").append("：").append("已签收"));
                    } else if (mEntity.getState().equals("2")) {
                        mTvExpressStatus.setText(new StringBuilder("物流状态").append("：").append("问题件"));
                    }else {
                        mTvExpressStatus.setText(new StringBuilder("物流状态").append("：").append("在途中"));
                    }
                }
                // The order line first takes the name from ExpressName's lookup for com, followed
                // by the number nu. For the three known ExpressName constants it is then
                // overwritten with a fixed name and the hotline is set; other carriers get no
                // hotline text.
                if (mEntity.getCom() != null) {
                    mTvOrder.setText(new StringBuilder(ExpressName.getExpressName(mEntity.getCom())).append("：").append(mEntity.getNu()));
                    if (mEntity.getCom().equals(ExpressName.EMS.com)) {
                        mTvOrder.setText(new StringBuilder("EMS快递").append("：").append(mEntity.getNu()));
                        mTvPhone.setText(TextStyle.newInstance().span("官方电话" + "：").setColor(getResources().getColor(R.color.blue_54)).spanColor("11183").getText());
                    }else if(mEntity.getCom().equals(ExpressName.SF.com)){
                        mTvOrder.setText(new StringBuilder("顺丰速运").append("：").append(mEntity.getNu()));
                        mTvPhone.setText(TextStyle.newInstance().span("官方电话" + "：").setColor(getResources().getColor(R.color.blue_54)).spanColor("95338").getText());
                    }else if(mEntity.getCom().equals(ExpressName.ZTO.com)) {
                        mTvOrder.setText(new StringBuilder("中通快递").append("：").append(mEntity.getNu()));
                        mTvPhone.setText(TextStyle.newInstance().span("官方电话" + "：").setColor(getResources().getColor(R.color.blue_54)).spanColor("95311").getText());
                    }
                }
            }else{
                // Without an entity, this is the same fallback header as the no-tracking-number
                // branch, driven by mExpressServiceProvider.
                mTvExpressStatus.setText(new StringBuilder("物流状态").append("：").append("已发货"));
                if (mExpressServiceProvider.equals("1")){
                    mTvOrder.setText(new StringBuilder("顺丰速运"));
                    mTvPhone.setText(TextStyle.newInstance().span("官方电话" + "：").setColor(getResources().getColor(R.color.blue_54)).spanColor("95338").getText());
                } else if(mExpressServiceProvider.equals("2")){
                    mTvOrder.setText(new StringBuilder("EMS快递"));
                    mTvPhone.setText(TextStyle.newInstance().span("官方电话" + "：").setColor(getResources().getColor(R.color.blue_54)).spanColor("11183").getText());
                } else if(mExpressServiceProvider.equals("3")){
                    mTvOrder.setText(new StringBuilder("中通快递"));
                    mTvPhone.setText(TextStyle.newInstance().span("官方电话" + "：").setColor(getResources().getColor(R.color.blue_54)).spanColor("95311").getText());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the binder's unbind once the fragment is destroyed.
        ButterKnife.unbind(this);
    }
}
