/*
 * Shows a line chart of the gold price over a day, week or month range, with the current price, a
 * refresh icon and buy and sell buttons. initViewOrData styles the chart and registers a radio
 * listener that sets mTrendType and sends the request built by getRequestParams. onNetSuccess
 * parses the response into mChartList, sets up the x-axis for the checked range, then calls
 * setData to build or refresh the single data set. mChartList is shared by the axis formatter and
 * the selection handler, which both treat an entry's x value as its index in that list. The
 * refresh icon spins and asks GoldPriceBroadcast for a new price; a later GoldPriceEvents reloads
 * the stored price into tvGoldPrice.
 */
package com.allario.zijinqianbao.userinterface.fragment.product;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.ChartEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.events.GoldPriceEvents;
import com.allario.zijinqianbao.receiver.GoldPriceBroadcast;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.fragment.account.AccountSaleFragment;
import com.allario.zijinqianbao.utils.DialogUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.IntentUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class GoldChartFragment extends HP_Fragment implements OnChartValueSelectedListener {
    /**
     * Set by a refresh tap so that only the next price event after a user-triggered refresh shows
     * the success toast.
     */
    private boolean manualGoldPrice;
    /**
     * Spin animation of the refresh icon; click checks it to ignore taps while it runs, and
     * onDestroyView cancels it.
     */
    ObjectAnimator anim;
    /**
     * Points from the last successful response, in server order; null until the first response
     * arrives.
     */
    private List<ChartEntity> mChartList;
    /**
     * Parses point dates; date-only values are padded with " 00:00" before parsing so they match
     * this pattern.
     */
    private SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * 趋势类型
     * 日
     */
    private final static int TREND_TYPE_DAY = 1;
    /**
     * 趋势类型
     * 周
     */
    private final static int TREND_TYPE_WEEK = 2;
    /**
     * 趋势类型
     * 月
     */
    private final static int TREND_TYPE_MONTH = 3;
    /**
     * Formats the selected price with two decimals, rounding half up, e.g. 285.125 becomes
     * "285.13".
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    @Override
    protected int getContentRes() {
        return R.layout.fragment_gold_chart;
    }

    @Bind(R.id.goldChart)
    LineChart mChart;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.tvShow)
    TextView tvShow;
    @Bind(R.id.iconRefresh)
    ImageButton iconRefresh;
    @Bind(R.id.tvGoldPrice)
    TextView tvGoldPrice;

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mTitleBar.setTitleBar(true, "金价走势");
        initChartView();
        // Every change of the checked button sends a new request; an unknown id keeps the previous
        // mTrendType but still requests.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbDay:
                        mTrendType = TREND_TYPE_DAY;
                        break;
                    case R.id.rbWeek:
                        mTrendType = TREND_TYPE_WEEK;
                        break;
                    case R.id.rbMonth:
                        mTrendType = TREND_TYPE_MONTH;
                        break;
                    default:
                        break;
                }
                requestShowDialog(getRequestParams());
            }
        });
        df.setMaximumFractionDigits(2);
        df.setRoundingMode(RoundingMode.HALF_UP);
        // Shows the price cached under "gold_price" until a price event replaces it.
        tvGoldPrice.setText(SharedPreferenceManager.getString(mActivity, "gold_price"));
    }

    private void initChartView() {
        mChart.getDescription().setEnabled(false);
        // enable touch gestures
        mChart.setTouchEnabled(true);

        // enable scaling and dragging
        mChart.setDragDecelerationFrictionCoef(0.9f);

        mChart.setDragEnabled(true);
        // Dragging stays on while zoom is off, and highlight-per-drag makes a drag across the line
        // keep firing onValueSelected.
        mChart.setScaleEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setHighlightPerDragEnabled(true);

        mChart.setPinchZoom(false);
        mChart.setOnChartValueSelectedListener(this);
        mChart.setNoDataText("暂无金价");

        Legend l = mChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(11f);
        l.setTextColor(Color.LTGRAY);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setTextColor(getResources().getColor(R.color.txt_light));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // xAxisFormat is created by its field initializer when the fragment is constructed, so it
        // already exists here.
        xAxis.setValueFormatter(xAxisFormat);
        xAxis.setGridColor(getResources().getColor(R.color.divider));
        // Six evenly spaced labels are the starting layout; onNetSuccess changes the count for
        // week and month.
        xAxis.setLabelCount(6, true);
        xAxis.setAxisLineColor(getResources().getColor(R.color.divider));

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTextSize(11f);
        leftAxis.setTextColor(getResources().getColor(R.color.txt_light));
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(getResources().getColor(R.color.divider));
        leftAxis.setAxisLineColor(getResources().getColor(R.color.divider));
        leftAxis.setGranularityEnabled(true);
        // The right axis is hidden, so every value is read against the left axis, whose range
        // setData sets.
        leftAxis.setLabelCount(5, true);
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
    }

    @Override
    public Map<String, String> getRequestParams() {
        // trendType carries mTrendType as 1, 2 or 3 for day, week or month.
        Map<String, String> _param = NetManager.getParameters("platform/goldPriceTrend.do");
        _param.put("trendType", String.valueOf(mTrendType));
        return _param;
    }

    /**
     * 横坐标轴格式化
     * 展示方式：
     * 日：时:分
     * 周：月-日
     * 月：月-日
     */
    class AxisFormater implements IAxisValueFormatter {
        /**
         * sdfSimpleDate labels the week and month ranges, sdfHour the day range; useDateFormat
         * chooses between them.
         */
        private SimpleDateFormat sdfSimpleDate = new SimpleDateFormat("MM-dd");
        private SimpleDateFormat sdfHour = new SimpleDateFormat("HH:mm");
        private boolean useDateFormat;

        void setUseDateFormat(boolean useDateFormat) {
            this.useDateFormat = useDateFormat;
        }

        /**
         * Maps an axis value to a list index by truncating it. Values at or past the list size
         * fall back to index 0, and negatives clamp to 0. With 10 points, v=3.7 gives index 3,
         * v=12 gives 0 and v=-2 gives 0. Returns "" when there is no list, and null when the date
         * cannot be parsed.
         */
        @Override
        public String getFormattedValue(float v, AxisBase axisBase) {
            String result = "";
            try {
                if (mChartList != null && mChartList.size() > 0) {
                    int index = v >= mChartList.size() ? 0 : (int) v;
                    String formatDate = mChartList.get(Math.max(0, index)).date;
                    // A value of ten characters or fewer, such as yyyy-MM-dd, gets midnight
                    // appended so sdfDate can parse it.
                    if (!TextUtils.isEmpty(formatDate) && formatDate.length() <= 10) {
                        formatDate += " 00:00";
                    }
                    long date = sdfDate.parse(formatDate).getTime();
                    result = useDateFormat ? sdfSimpleDate.format(new Date(date)) : sdfHour.format(new Date(date));
                }
            } catch (ParseException e) {
                e.printStackTrace();
                result = null;
            }
            return result;
        }
    }

    private AxisFormater xAxisFormat = new AxisFormater();

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        Log.d("HP_Fragment", "onNetSuccess: " + response);
        // The "data" field of the response becomes the new list, replacing the previous range's
        // points.
        mChartList = JSON.parseArray(response.optString("data"), ChartEntity.class);
        // Branches on the checked button rather than mTrendType; both are set from the same radio
        // change.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rbDay:
                xAxisFormat.setUseDateFormat(false);
                // Day range: labels show hour and minute, at least 5 x units apart, keeping the
                // six-label count set in initChartView.
                mChart.getXAxis().setGranularity(5);
                String tag = (String) requestCall.getRequest().tag();
                // Only a request tagged "init" resets the summary line to the current time and the
                // cached price.
                if ("init".equals(tag)) {
                    tvShow.setText("时间：" + DateFormatUtils.formatStandardDate(System.currentTimeMillis()) + "  |  " +
                            "金价：" + SharedPreferenceManager.getString(mActivity, "gold_price") + " 元/克");
                }
                break;
            case R.id.rbWeek:
                xAxisFormat.setUseDateFormat(true);
                mChart.getXAxis().setLabelCount(7, true);
                break;
            case R.id.rbMonth:
                xAxisFormat.setUseDateFormat(true);
                mChart.getXAxis().setLabelCount(6, true);
                break;
            default:
                break;
        }
        // setData rebuilds the entries, and invalidate then redraws with the new axis settings.
        setData();
        mChart.invalidate();
    }

    /**
     * Padding added below the lowest and above the highest plotted price so the line does not
     * touch the chart edges.
     */
    private static final float Y_AXIS_GAP = 0.5f;

    @Override
    public void onValueSelected(Entry entry, Highlight highlight) {
        // Pans over 500 ms to centre the view on the selected entry, using the axis that its data
        // set depends on.
        mChart.centerViewToAnimated(entry.getX(), entry.getY(), mChart.getData().getDataSetByIndex(highlight
                .getDataSetIndex()).getAxisDependency(), 500);

        // setData uses each point's list index as its x value, so x maps straight back to
        // mChartList; out-of-range values are ignored.
        int index = (int) entry.getX();
        if (mChartList == null || index < 0 || index >= mChartList.size()) {
            return;
        }
        String formatDate = mChartList.get(index).date;
        if (!TextUtils.isEmpty(formatDate) && formatDate.length() <= 10) {
            formatDate += " 00:00";
        }
        tvShow.setText("时间：" + formatDate + "  |  " +
                "金价：" + df.format(entry.getY()) + " 元/克");
    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Builds entries only from nonzero values, keeping each point's list index as x, so zero or
     * null points leave gaps. For values [0, 280.5, 281.2] the entries are (1, 280.5) and (2,
     * 281.2), min 280.5 and max 281.2, and the left axis runs from 280.0 to 281.7. A null or empty
     * mChartList throws at get(0); the catch swallows it and the chart is left as it was.
     */
    private void setData() {
        try {
            ArrayList<Entry> yVals = new ArrayList<>();
            float yMaxVal = mChartList.get(0).value == null ? 0 : mChartList.get(0).value;
            // If the first value is zero, min starts at Float.MAX_VALUE so zero never becomes the
            // minimum, while a max of 0 is beaten by any positive value.
            float yMinVal = yMaxVal == 0 ? Float.MAX_VALUE : yMaxVal;
            for (int i = 0; i < mChartList.size(); i++) {
                float _val = mChartList.get(i).value == null ? 0 : mChartList.get(i).value;
                if (_val != 0) {
                    yMinVal = Math.min(yMinVal, _val);
                    yMaxVal = Math.max(yMaxVal, _val);

                    if (yMinVal > _val) {
                        yMinVal = _val;
                    } else if (yMaxVal < _val) {
                        yMaxVal = _val;
                    }
                    yVals.add(new Entry(i, _val));
                }
            }
            YAxis leftYAxis = mChart.getAxisLeft();

            leftYAxis.setAxisMinimum(yMinVal - Y_AXIS_GAP);
            leftYAxis.setAxisMaximum(yMaxVal + Y_AXIS_GAP);
            // With no nonzero point the chart is cleared, which shows the "暂无金价" no-data text.
            if (yVals.size() == 0) {
                mChart.clear();
                return;
            }
            // Reuses the existing data set, so only its values change and its styling is kept;
            // both notify calls are needed so the bounds are recomputed.
            if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
                LineDataSet mLineDataSet = (LineDataSet) mChart.getData().getDataSetByIndex(0);
                mLineDataSet.setValues(yVals);

                mChart.getData().notifyDataChanged();
                mChart.notifyDataSetChanged();
            } else {
                // First load: creates the one orange, filled, circle-less data set plotted on the
                // left axis.
                LineDataSet mLineDataSet = new LineDataSet(yVals, "金价走势");
                mLineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

                int color = getResources().getColor(R.color.orange_normal);
                mLineDataSet.setColor(color);
                mLineDataSet.setLineWidth(1.6f);
                mLineDataSet.setFillAlpha(66);
                mLineDataSet.setFillColor(Color.rgb(0xff, 0x7f, 0x31));
                mLineDataSet.setHighLightColor(color);
                mLineDataSet.setDrawValues(false);
                mLineDataSet.setDrawFilled(true);
                mLineDataSet.setDrawCircles(false);
                mLineDataSet.setMode(LineDataSet.Mode.LINEAR);
                mLineDataSet.setDrawHorizontalHighlightIndicator(true);
                // create a datacontainer for all datasets
                LineData data = new LineData(mLineDataSet);
                data.setValueTextColor(Color.WHITE);
                data.setValueTextSize(9f);

                // set data
                mChart.setData(data);
            }
            // Runs on both the reuse and first-load paths, redrawing the line from left to right
            // over 300 ms.
            mChart.animateX(300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts at the day range, matching the first request before any radio change.
     */
    int mTrendType = TREND_TYPE_DAY;

    /**
     * Shows the toast at most once per manual refresh, then always reloads the displayed price
     * from the stored "gold_price" value.
     */
    public void onEventMainThread(GoldPriceEvents events) {
        if (manualGoldPrice) {
            manualGoldPrice = false;
            ToastWidget.getInstance().success("金价查询成功");
        }
        tvGoldPrice.setText(SharedPreferenceManager.getString(mActivity, "gold_price"));
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops the animator from going on driving the icon after the view is
        // destroyed.
        super.onDestroyView();
        if (anim != null) {
            anim.cancel();
        }
    }

    /**
     * 开启属性动画
     */
    private void startPropertyAnim() {
        // One full turn over one second, played once per refresh tap.
        anim = ObjectAnimator.ofFloat(iconRefresh, "rotation", 0.0F, 360.0F);
        anim.setDuration(1000);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.start();
    }

    @OnClick({R.id.btnStorage, R.id.iconRefresh, R.id.btnSale})
    void click(View v) {
        switch (v.getId()) {
            case R.id.btnStorage:
                // The storage and sale buttons both require login first and then pass
                // User.verifyUserInfo before navigating.
                if (!User.isLogged()) {
                    DialogUtils.showLoginDialog(mActivity);
                    return;
                }
                if (User.verifyUserInfo(mActivity)) {
                    Bundle bundle = new Bundle();
                    // Opens MainActivity in single-task mode with "target" set to
                    // MainActivity.PAGE_INDEX.
                    bundle.putInt("target", MainActivity.PAGE_INDEX);
                    IntentUtils.jumpSingleTask(mActivity, MainActivity.class, bundle);
                }
                break;
            case R.id.iconRefresh:
                // Taps during a running spin are ignored, so each spin covers a single price
                // request.
                if (anim == null || !anim.isRunning()) {
                    startPropertyAnim();
                    manualGoldPrice = true;
                    GoldPriceBroadcast.requestGoldPrice(mActivity);
                }
                break;
            case R.id.btnSale:
                if (!User.isLogged()) {
                    DialogUtils.showLoginDialog(mActivity);
                    return;
                }
                if (User.verifyUserInfo(mActivity)) {
                    // Opens AccountSaleFragment inside CommonActivity, passing this fragment's
                    // enableEventBus() result.
                    CommonActivity.start(mActivity, AccountSaleFragment.class, enableEventBus());
                }
                break;
            default:
                break;
        }
    }
}
