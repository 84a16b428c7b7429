/*
 * Shows the user's gold holdings as labels and a ring chart, and routes taps to other screens.
 * initViewOrData styles the chart once, and getRequestParams names the user/userGoldInfo.do
 * endpoint. onNetSuccess reads the reply into the gold totals, fills the labels, then calls
 * setData to draw the chart from those totals. The totals are fields shared by onNetSuccess,
 * setData and the recharge hand-off in click, so each path sees whatever the last reply stored. A
 * GoldTransferEvent reissues the same request to refresh everything.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.events.GoldTransferEvent;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.fragment.gold.GoldRechargeFragment;
import com.allario.zijinqianbao.userinterface.fragment.pea.AccountReserveFragment;
import com.allario.zijinqianbao.utils.StringUtil;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.orhanobut.logger.Logger;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.base.framework.LabelTextRow;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.IntentUtils;
import com.callerix.library.utils.PhoneUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class AccountGoldFragment extends HP_Fragment {
    @Bind(R.id.pieChart)
    PieChart pieChart;

    @Bind(R.id.tvSum)
    TextView tvSum;

    @Bind(R.id.rowCurrent)
    LabelTextRow rowCurrent;

    @Bind(R.id.rowRegular)
    LabelTextRow rowRegular;

    @Bind(R.id.rowFixedTime)
    LabelTextRow rowFixedTime;

    @Bind(R.id.subscribe_gold_percent)
    TextView subscribeGoldPercent;

    @Bind(R.id.life_time_gold_percent)
    TextView lifeTimeGoldPercent;

    @Bind(R.id.fixed_time_gold_percent)
    TextView fixedTimeGoldPercent;

    @Bind(R.id.buy)
    ImageButton buy;

    @Bind(R.id.sale)
    ImageButton sale;

    @Bind(R.id.storage)
    ImageButton storage;

    @Bind(R.id.withdraw)
    ImageButton withdraw;

    @Bind(R.id.tv_gold_available)
    TextView tv_gold_available;

    @Bind(R.id.tv_gold_frozen)
    TextView tv_gold_frozen;

    @Bind(R.id.top_left_tv)
    TextView top_left_tv;

    @Bind(R.id.tv_number)
    TextView tv_number;

    protected String[] mParties = new String[]{
            "预定黄金", "活期金", "定期金"
    };

    /**
     * Gram amounts from the last reply. All four start at 0.0, so until a reply arrives mTotalGold
     * == 0 and the zero-total branches are taken.
     */
    private double mFixedGold;
    private double mLifetimeGold;
    private double mSubcribeGold;
    private double mTotalGold;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_account_gold;
    }

    /**
     * A 75% hole with a 30% translucent circle leaves a thin ring around the centre text. Later
     * calls override earlier ones: the final rotation is 45 degrees, touch rotation is off and the
     * legend is hidden. The base class's title bar is hidden here too.
     */
    @Override
    protected void initViewOrData() {
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setCenterText("黄金资产(克)");
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);
        pieChart.setHoleRadius(75f);
        pieChart.setTransparentCircleRadius(30f);
        pieChart.setDrawCenterText(true);
        pieChart.setRotationAngle(0);
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);
        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setEnabled(false);
        pieChart.setRotationAngle(45);
        pieChart.setRotationEnabled(false);
        mTitleBar.setVisibility(View.GONE);
        pieChart.invalidate();
    }

    /**
     * Builds either three entries holding the mLifetimeGold, mSubcribeGold and mFixedGold shares
     * of mTotalGold, or one grey entry of 100 when the total is zero, so no 0/0 share is ever
     * computed.
     */
    private PieData getPieData() {
        int count = 3;
        PieData pieData;
        if( mTotalGold !=0){
            // Each share goes through getDecimalFormatAmtSix and back through Float.valueOf. The
            // formatter must therefore produce a plain decimal string, or parsing throws
            // NumberFormatException.
            Float[] yy = new Float[]{
                    Float.valueOf(StringUtil.getDecimalFormatAmtSix(mLifetimeGold/mTotalGold)),
                    Float.valueOf(StringUtil.getDecimalFormatAmtSix(mSubcribeGold/mTotalGold)),
                    Float.valueOf(StringUtil.getDecimalFormatAmtSix(mFixedGold/mTotalGold))
            };

            List<PieEntry> yValues = new ArrayList<PieEntry>();

            for (int i = 0; i < count; i++) {
                yValues.add(new PieEntry(yy[i], i));
            }
            PieDataSet pieDataSet = new PieDataSet(yValues, "");
            pieDataSet.setSliceSpace(10f);

            //饼图颜色
            ArrayList<Integer> colors = new ArrayList<Integer>();
            // With two colours for three entries, the data set picks colours by index modulo the
            // list size, so the third slice reuses the first colour.
            colors.add(Color.rgb(114, 193, 249));
            colors.add(Color.rgb(170, 70, 250));
            pieDataSet.setColors(colors);
            // Converts 5 dp to pixels for the distance a tapped slice moves outward; at 480 dpi
            // this gives 5 * 3 = 15 px.
            float px = 5 * (getResources().getDisplayMetrics().densityDpi / 160f);
            pieDataSet.setSelectionShift(px);
            pieData = new PieData( pieDataSet);
        }else {
            count = 1;
            Float[] yy = {Float.valueOf("100")};
            List<PieEntry> yValues = new ArrayList<PieEntry>();
            for (int i = 0; i < count; i++) {
                yValues.add(new PieEntry(yy[i], ""));
            }
            PieDataSet pieDataSet = new PieDataSet(yValues, "");
            pieDataSet.setSliceSpace(0f);

            //饼图颜色
            ArrayList<Integer> colors = new ArrayList<Integer>();
            colors.add(mActivity.getResources().getColor(R.color.gray_ab));
            pieDataSet.setColors(colors);
            float px = 5 * (getResources().getDisplayMetrics().densityDpi / 160f);
            pieDataSet.setSelectionShift(px);
            pieData = new PieData(pieDataSet);
        }

        return pieData;
    }

    /**
     * Builds the parameters for the user/userGoldInfo.do endpoint via NetManager;
     * onEventMainThread passes the same parameters to refresh.
     */
    @Override
    public Map<String, String> getRequestParams() {
        return NetManager.getParameters("user/userGoldInfo.do");
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        Logger.e(response.toString());
        // optJSONObject returns null when data is missing or is not an object, so the reads below
        // depend on the reply carrying a data object.
        JSONObject object = response.optJSONObject("data");
        mTotalGold = object.optDouble("userGoldTotal");
        tvSum.setText(StringUtil.getDecimalFormatGold(mTotalGold));
        tv_number.setText(StringUtil.getDecimalFormatGold(mTotalGold));
        // The keys map as follows: userGoldFreeze to mSubcribeGold, userGoldCurrent to
        // mLifetimeGold and userGoldFixed to mFixedGold. optDouble yields NaN for a missing key.
        mSubcribeGold = object.optDouble("userGoldFreeze");
        mLifetimeGold = object.optDouble("userGoldCurrent");
        mFixedGold = object.optDouble("userGoldFixed");
        // rowCurrent and tv_gold_frozen both show the userGoldFreeze amount, and rowRegular and
        // tv_gold_available both show the userGoldCurrent amount.
        rowCurrent.setText(StringUtil.getDecimalFormatGold(mSubcribeGold) + "克");
        rowRegular.setText(StringUtil.getDecimalFormatGold(mLifetimeGold) + "克");
        rowFixedTime.setText(StringUtil.getDecimalFormatGold(mFixedGold) + "克");
        tv_gold_frozen.setText(StringUtil.getDecimalFormatGold(mSubcribeGold) + "克");
        tv_gold_available.setText(StringUtil.getDecimalFormatGold(mLifetimeGold) + "克");
        // With a zero total the percentage labels are left as they were. Example: 2.5 g of 10 g
        // gives 2.5 * 100 / 10 = 25 before formatting.
        if(mTotalGold !=0) {
            subscribeGoldPercent.setText(StringUtil.getDecimalFormatAmt((mSubcribeGold * 100) / mTotalGold) + "%");
            lifeTimeGoldPercent.setText(StringUtil.getDecimalFormatAmt((mLifetimeGold * 100) / mTotalGold) + "%");
            fixedTimeGoldPercent.setText(StringUtil.getDecimalFormatAmt((mFixedGold * 100) / mTotalGold) + "%");
        }
        // A nonzero total draws two slices from the shares; a zero total draws one full
        // placeholder slice.
        if(mTotalGold !=0){
            setData(2, 100);
        }else {
            setData(1, 100);
        }
        // Replays a 1.4 s vertical animation after every reply.
        pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
    }

    /**
     * count chooses the layout: 1 gives a single slice of value range, 2 gives the mSubcribeGold
     * and mLifetimeGold shares, and any other count leaves the data set empty. range is used only
     * in the single-slice case.
     */
    private void setData(int count, float range) {

        ArrayList<Integer> colors = new ArrayList<Integer>();

        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        PieDataSet dataSet = new PieDataSet(entries, "Election Results");
        if (count == 1) {
            for (int i = 0; i < count; i++) {
                entries.add(new PieEntry(range, ""));
            }
            colors.clear();
            colors.add(Color.RED);
            colors.add(Color.RED);
            colors.add(Color.RED);
        }else if (count == 2){
            // Example: 2 g reserved and 6 g current out of 10 g give 0.2 and 0.6. Slices are sized
            // by each entry's part of their sum, so these fill 25% and 75% of the ring. mFixedGold
            // is not part of this chart.
            Float[] yy = new Float[]{
                    Float.valueOf(StringUtil.getDecimalFormatAmtSix(mSubcribeGold/mTotalGold)),
                    Float.valueOf(StringUtil.getDecimalFormatAmtSix(mLifetimeGold/mTotalGold))
            };
            for (int i = 0; i < count; i++) {
                entries.add(new PieEntry(yy[i], ""));
            }
            colors.clear();
            colors.add(Color.rgb(170, 70, 250));
            colors.add(Color.rgb(114, 193, 249));
        }
        dataSet.setColors(colors);
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        dataSet.setColors(colors);

        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
        PieData data = new PieData(dataSet);
        // setUsePercentValues(true) from initViewOrData turns the values into percentages, and
        // PercentFormatter adds the percent sign.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(mActivity.getResources().getColor(R.color.transparent));
        pieChart.setData(data);
        // Clears any slice highlighted under the previous data before redrawing.
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }


    @OnClick({R.id.buy, R.id.sale, R.id.storage, R.id.withdraw, R.id.tvReceive,R.id.btn_business_card,
            R.id.btn_buy,R.id.btn_gold_recovery,R.id.tv_datail})
    void click(View v) {
        switch (v.getId()) {
            case R.id.tvReceive:
                // tvReceive first fetches a locked price from goldPowder/lockGoldPrice.do, sending
                // the stored token and device id as headers. Only then does it open
                // GoldRechargeFragment with that price and the formatted mTotalGold, so the screen
                // opens only from onResponse.
                OkHttpUtils.get()
                        .url(NetManager.getServerRoot() + "goldPowder/lockGoldPrice.do")
                        .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                        .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                        .build()
                        .execute(new JSONCallBack() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(JSONObject response, int id) {
                                String goldPrice = response.optString("data");
                                Bundle rechargeBundle = new Bundle();
                                rechargeBundle.putString("goldPrice", goldPrice);
                                rechargeBundle.putString("mTotalGold", StringUtil.getDecimalFormatGold(mTotalGold));
                                CommonActivity.start(mActivity, GoldRechargeFragment.class, rechargeBundle);
                            }
                        });


                break;
            // Each bundle carries a target page constant for MainActivity; buy and btn_buy both
            // send PAGE_RESERVE.
            case R.id.btn_business_card:{
                Bundle bundle_business_card = new Bundle();
                bundle_business_card.putInt("target", MainActivity.PAGE_CARD);
                IntentUtils.jumpSingleTask(mActivity, MainActivity.class, bundle_business_card);
            }
                break;
            case R.id.btn_buy:{
                Bundle bundle_buy = new Bundle();
                bundle_buy.putInt("target", MainActivity.PAGE_RESERVE);
                IntentUtils.jumpSingleTask(mActivity, MainActivity.class, bundle_buy);
            }
                break;
            case R.id.buy: {
                Bundle bundle = new Bundle();
                bundle.putInt("target", MainActivity.PAGE_RESERVE);
                IntentUtils.jumpSingleTask(mActivity, MainActivity.class, bundle);
            }
                break;
            case R.id.btn_gold_recovery:{
                Bundle bundle_gold_recovery = new Bundle();
                bundle_gold_recovery.putInt("target", MainActivity.PAGE_BUY_BACK);
                IntentUtils.jumpSingleTask(mActivity, MainActivity.class, bundle_gold_recovery);
            }
                break;
            case R.id.tv_datail:
                CommonActivity.start(mActivity, GoldDetailFragment.class);
                break;
            case R.id.sale:
                // sale passes the bundle from enableEventBus(), as rowRegular does in goldClick;
                // the other plain starts pass no bundle.
                CommonActivity.start(mActivity, AccountSaleFragment.class, enableEventBus());
                break;
            case R.id.storage:
                CommonActivity.start(mActivity, AccountAppointStorageFragment.class);
                break;
            case R.id.withdraw:
                CommonActivity.start(mActivity, AccountGoldWithdrawFragment.class);
                break;
        }
    }

    /**
     * Handles the holding rows and the top-left back label. rowCurrent adds
     * ignore_translucent_status false to the configNoTitle bundle before opening
     * AccountReserveFragment.
     */
    @OnClick({R.id.rowCurrent, R.id.rowRegular, R.id.rowFixedTime,R.id.top_left_tv})
    void goldClick(View v){
        switch (v.getId()) {
            case R.id.rowCurrent:
                Bundle bundle = configNoTitle();
                bundle.putBoolean("ignore_translucent_status", false);
                CommonActivity.start(mActivity, AccountReserveFragment.class, bundle);
                break;
            case R.id.rowRegular:
                CommonActivity.start(mActivity, AccountCurrentFragment.class, enableEventBus());
                break;
            case R.id.rowFixedTime:
                CommonActivity.start(mActivity, AccountRegularFragment.class);
                break;
            case R.id.top_left_tv:
                mActivity.onBackPressed();
                break;

        }
    }
    /**
     * Any GoldTransferEvent reissues the userGoldInfo request without reading the event's
     * contents. onNetSuccess then repaints the labels and chart with the fresh totals.
     */
    public void onEventMainThread(GoldTransferEvent event) {
        requestForRefresh(getRequestParams());
    }

}
