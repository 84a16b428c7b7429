/*
 * Runs a gold price screen: a line chart of the price trend by day, week or month, the cached
 * current price with its change against the first trend point, and a list of headline articles.
 * initViewOrData configures the chart, starts the article request and makes each radio change
 * re-request the trend with the type from getRequestParams. onNetSuccess parses the trend into
 * mChartList, updates the change text, sets the x axis style for the checked button and calls
 * setData to build the line. mChartList is shared by setData, onValueSelected and the axis
 * formatter, which all treat an entry's x value as an index into it. Fresh prices arrive as
 * GoldPriceEvents and only refresh the price texts.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.ChartEntity;
import com.allario.zijinqianbao.entity.HeadlineArticleEntity;
import com.allario.zijinqianbao.events.GoldPriceEvents;
import com.allario.zijinqianbao.receiver.GoldPriceBroadcast;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.utils.StringUtil;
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
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_ScrollFragment;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.base.framework.WebFragment;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.IntentUtils;
import com.callerix.library.utils.ViewHolderUtil;
import com.callerix.library.views.CircleImageView;
import com.callerix.library.views.ListViewForScrollView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 金价行情
 */
public class GoldPriceFragment extends HP_ScrollFragment implements OnChartValueSelectedListener {

    /**
     * These three values are sent as the trendType parameter; mTrendType starts at the day value.
     */
    private static final int TREND_TYPE_DAY = 1;
    private static final int TREND_TYPE_WEEK = 2;
    private static final int TREND_TYPE_MONTH = 3;
    /**
     * Padding added below the lowest and above the highest price in setData, e.g. prices 270.3 to
     * 272.1 give a left axis from 269.8 to 272.6.
     */
    private static final float Y_AXIS_GAP = 0.5f; // 纵向坐标，需要多出来的距离
    @Bind(R.id.refresh)
    ImageView refresh;
    @Bind(R.id.tvPercent)
    TextView tvPercent;
    @Bind(R.id.tvRange)
    TextView tvRange;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;

    /**
     * A single formatter whose date or hour mode onNetSuccess switches before each redraw; it
     * reads mChartList and sdfDate from the enclosing fragment.
     */
    private AxisFormater xAxisFormat = new AxisFormater();
    /**
     * Parses trend dates; a date of at most 10 characters gets " 00:00" appended before parsing so
     * that date-only values also match this pattern.
     */
    private SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Formats the price of a selected chart point for tvLabel; rounding is set to HALF_UP in
     * initViewOrData.
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    @Bind(R.id.goldChart)
    LineChart mChart;
    int mTrendType = TREND_TYPE_DAY;
    @Bind(R.id.tvPrice)
    TextView tvPrice;
    @Bind(R.id.tvLabel)
    TextView tvLabel;
    /**
     * 当日开盘金价
     */
    private Float mDailyGoldPrice;
    /**
     * 当前金价
     */
    private String mNowGoldPrice;
    /**
     * The last trend returned by the server, replaced on every successful request.
     */
    private List<ChartEntity> mChartList;

    @Bind(R.id.listview)
    ListViewForScrollView listview;
    private BaseListAdapter<HeadlineArticleEntity> mAdapter;
    /**
     * Neither value changes, so only the first page of 10 articles is ever requested.
     */
    private int PAGE = 1;
    private int PAGE_SIZE = 10;
    /**
     * Set by the update tap and cleared by the next GoldPriceEvents, so only a price update the
     * user asked for shows a success toast.
     */
    private boolean manualGoldPrice;

    @Override
    public View getLayoutView() {
        return View.inflate(mActivity, R.layout.fragment_price_detail, null);
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, true, "金价行情");
        initChartView();
        // mAdapter is assigned inside initListView after its request starts; the response callback
        // reads it only when the response arrives.
        this.initListView();
        // Each change of the checked button stores the matching trend type before the request,
        // because getRequestParams reads mTrendType when it builds the parameters.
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
                }
                requestShowDialog(getRequestParams());
            }
        });

        // With HALF_UP, 271.125 formats as 271.13.
        df.setMaximumFractionDigits(2);
        df.setRoundingMode(RoundingMode.HALF_UP);
        // Shows the price cached in shared preferences under "gold_price", the same key
        // onNetSuccess and the event handler read.
        tvPrice.setText("金价行情：" + SharedPreferenceManager.getString(mActivity, "gold_price") + "元/克");
    }

    @OnClick({R.id.reserve, R.id.tvMore, R.id.update})
    void click(View v) {
        switch (v.getId()) {
            case R.id.reserve:
                Bundle bundle = new Bundle();
                // The "target" extra tells MainActivity which page to show; jumpSingleTask returns
                // to it instead of stacking a new one.
                bundle.putInt("target", MainActivity.PAGE_RESERVE);
                IntentUtils.jumpSingleTask(mActivity, MainActivity.class,bundle);
                break;
            case R.id.tvMore:
                CommonActivity.start(mActivity, ArticleListFragment.class);
                break;
            case R.id.update:
                // While the 500 ms rotation from a previous tap is still running the tap does
                // nothing, so quick repeat taps send no extra request.
                if (anim != null && anim.isRunning()) {
                    break;
                }
                startPropertyAnim();
                // The flag is set before the request so the resulting event knows the user started
                // it.
                manualGoldPrice = true;
                GoldPriceBroadcast.requestGoldPrice(mActivity);
                break;
        }
    }

    private void initChartView() {
        // Dragging and highlight-on-drag are on while scaling and pinch zoom are off, so the user
        // can scrub along the line without changing its zoom.
        mChart.getDescription().setEnabled(false);
        mChart.setTouchEnabled(true); //支持触摸事件
        mChart.setDragDecelerationFrictionCoef(0.9f);//设置拖拽时减速摩擦系数
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setHighlightPerDragEnabled(true); //支持选中高亮
        mChart.setPinchZoom(false);

        // Selections go to onValueSelected, which redraws tvLabel for the chosen point.
        mChart.setOnChartValueSelectedListener(this);

        mChart.setNoDataText("暂无金价");

        Legend l = mChart.getLegend();

        // modify the legend ...
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(11f);
        l.setTextColor(Color.LTGRAY);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        XAxis x = mChart.getXAxis();
        x.setTextSize(11f);
        x.setTextColor(getResources().getColor(R.color.txt_light));
        x.setDrawGridLines(false);
        x.setDrawAxisLine(true);
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setValueFormatter(xAxisFormat);
        x.setGridColor(getResources().getColor(R.color.divider));
        // This starting label count is overridden per trend type in onNetSuccess.
        x.setLabelCount(6, true);
        x.setAxisLineColor(getResources().getColor(R.color.divider));
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTextSize(11f);
        leftAxis.setTextColor(getResources().getColor(R.color.txt_light));
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(getResources().getColor(R.color.divider));
        leftAxis.setAxisLineColor(getResources().getColor(R.color.divider));
        leftAxis.setGranularityEnabled(true);
        leftAxis.setLabelCount(5, true);

        YAxis rightAxis = mChart.getAxisRight();
        // Only the left axis is drawn; setData sets its range on each update.
        rightAxis.setEnabled(false);

        mChart.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the pull-to-refresh container from taking the gesture so drags on the
                // chart reach the chart; returning false leaves the event to the chart's own
                // handling.
                mRefreshView.getRefreshableView().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    private void initListView() {
        OkHttpUtils
                .get()
                .addParams("reqPageNum", String.valueOf(PAGE))
                .addParams("maxResults", String.valueOf(PAGE_SIZE))
                .url(NetManager.getServerRoot() + "/" + "platform/headlineArticle.do")
                .build()
                .execute(new JSONCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        // Only a response with code "000000" and a data object adds rows; failures
                        // are ignored because onError is empty.
                        if ("000000".equals(response.optString("code")) && response.optJSONObject("data") != null) {
                            JSONObject object = response.optJSONObject("data");
                            if (object.optString("list") != null) {
                                // The parsed page is kept in the list field, which the item click
                                // listener indexes by row position.
                                list = JSON.parseArray(object.optString("list"), HeadlineArticleEntity.class);
                                if (list != null && list.size() > 0)
                                    mAdapter.addData(list);
                            }
                        }
                    }
                });

        // Each row shows the article image, its title or an empty string when the title is blank,
        // and the author, whose view is hidden when blank.
        listview.setAdapter(mAdapter = new BaseListAdapter<HeadlineArticleEntity>(mActivity, new ArrayList<HeadlineArticleEntity>(), R.layout.item_price_img) {
            @Override
            protected void convertView(int position, View convertView, HeadlineArticleEntity type) {
                CircleImageView imgBg = ViewHolderUtil.get(convertView, R.id.imgBg);
                TextView title = ViewHolderUtil.get(convertView, R.id.title);
                TextView author = ViewHolderUtil.get(convertView, R.id.author);

                ImageManager.getInstance().displayImage(type.imgUrl, imgBg, ImageManager.getNewsHeadOptions());
                if (type.title != null && !TextUtils.isEmpty(type.title.trim()))
                    title.setText(type.title);
                else
                    title.setText("");
                if (type.author != null && !TextUtils.isEmpty(type.author.trim())) {
                    author.setText(type.author);
                    author.setVisibility(View.VISIBLE);
                } else
                    author.setVisibility(View.GONE);
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An article opens in a WebFragment only when both its title and its content are
                // non-empty.
                if (!TextUtils.isEmpty(list.get(position).title) &&
                        !TextUtils.isEmpty(list.get(position).content)) {
                    WebFragment.start(mActivity, list.get(position).title, null, list.get(position).content);
                }
            }
        });
    }

    private List<HeadlineArticleEntity> list;

    @Override
    public Map<String, String> getRequestParams() {
        // Builds the base parameters for the trend endpoint and adds trendType 1, 2 or 3 from the
        // current selection.
        Map<String, String> mParams = NetManager.getParameters("platform/goldPriceTrend.do");
        mParams.put("trendType", String.valueOf(mTrendType));
        return mParams;
    }

    @Override
    public void onNetSuccess(RequestCall call, JSONObject response) {
        Logger.e(response.toString());
        mRefreshView.setPullCompletedAndDate(true);
        // Any earlier trend is replaced; a missing or unparseable data field leaves mChartList
        // null or empty.
        mChartList = JSON.parseArray(response.optString("data"), ChartEntity.class);
        if (null != mChartList && mChartList.size() > 0) {
            // 取得当日开盘金价
            mDailyGoldPrice = mChartList.get(0).value;

            // The change is computed only when a cached price exists, e.g. cached 275.50 against a
            // first point of 270.00 gives a range of 5.50 and a percentage of about 2.037 before
            // StringUtil formats it; a cached value that is not a number makes Float.valueOf
            // throw.
            if (!TextUtils.isEmpty(SharedPreferenceManager.getString(mActivity,
                    "gold_price"))) {
                mNowGoldPrice = SharedPreferenceManager.getString(mActivity,
                        "gold_price");
                if (mNowGoldPrice != null && !TextUtils.isEmpty(mNowGoldPrice) && mDailyGoldPrice != null) {
                    // 取得涨跌区间
                    tvRange.setText(StringUtil.getDecimalFormatAmt(Float
                            .valueOf(mNowGoldPrice)
                            - mDailyGoldPrice));
                    // 取得涨跌百分比
                    tvPercent.setText(StringUtil.getDecimalFormatAmt((Float
                            .valueOf(mNowGoldPrice) - mDailyGoldPrice)
                            / mDailyGoldPrice * 100) + "%");
                }
            }
        }
        // The day view labels the x axis with HH:mm at a granularity of 5 entries, while week and
        // month use MM-dd with exactly 7 or 6 labels.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rbDay:
                xAxisFormat.setUseDateFormat(false);
                mChart.getXAxis().setGranularity(5);
                mChart.getXAxis().setLabelCount(6, false);
                String tag = (String) call.getRequest().tag();
                // Only the response to a request tagged "init" writes today's date and the cached
                // price into tvLabel, so later day requests keep the current header.
                if ("init".equals(tag)) {
                    tvLabel.setText(DateFormatUtils.formatStandardDate(System.currentTimeMillis()) + "  |  " + SharedPreferenceManager.getString(mActivity, "gold_price") + " 元/克");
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
        }
        // setData rebuilds the line, and invalidate then redraws the chart with the new axis
        // settings.
        setData();
        mChart.invalidate();
    }

    @Override
    public void onNetFailed(Call call, Exception e) {
        super.onNetFailed(call, e);
        // Marks the pull-to-refresh as finished without success after the base class handles the
        // failure.
        mRefreshView.setPullCompletedAndDate(false);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        //更新高亮位置
        mChart.centerViewToAnimated(e.getX(), e.getY(), mChart.getData().getDataSetByIndex(h.getDataSetIndex()).getAxisDependency(), 500);
        //刷新主标题
        int index = (int) e.getX();
        String date = mChartList.get(index).date;
        // Pads date-only values the way the axis formatter does, so the label always shows a time
        // part.
        if (!TextUtils.isEmpty(date) && date.length() <= 10) {
            date = date + " 00:00";
        }
        tvLabel.setText(date + "  |  " + df.format(e.getY()) + " 元/克");
    }

    @Override
    public void onNothingSelected() {

    }

    @SuppressWarnings("unchecked")
    private void setData() {
        try {
            // With no trend parsed the chart is emptied and the "暂无金价" no-data text shows.
            if (mChartList == null) {
                mChart.clear();
                return;
            }
            ArrayList<Entry> yVals = new ArrayList<Entry>();

            // The bounds are seeded from the first value and then reseeded at the first non-zero
            // value, so an empty or zero-leading list does not pull the minimum down to 0.
            float yMinVal = mChartList.size() == 0 || mChartList.get(0).value == null ? 0 : mChartList.get(0).value;
            float yMaxVal = yMinVal;
            for (int i = 0; i < mChartList.size(); i++) {
                float val = mChartList.get(i).value == null ? 0 : mChartList.get(i).value;
                // Null and zero prices are skipped but keep their index, so gaps stay in x, e.g.
                // values 0, 270.1, 271.0 give entries at x 1 and 2 and an axis from 269.6 to
                // 271.5.
                if (val != 0) {
                    if (yVals.isEmpty()) {
                        yMinVal = val;
                        yMaxVal = val;
                    }
                    yMinVal = Math.min(yMinVal, val);
                    yMaxVal = Math.max(yMaxVal, val);

                    if (yMinVal > val) {
                        yMinVal = val;
                    } else if (yMaxVal < val) {
                        yMaxVal = val;
                    }

                    yVals.add(new Entry(i, val));
                }
            }
            YAxis yAxis = mChart.getAxisLeft();
            yAxis.setAxisMinimum(yMinVal - Y_AXIS_GAP);
            yAxis.setAxisMaximum(yMaxVal + Y_AXIS_GAP);
            // If every price was zero or null the chart is cleared, although the axis bounds have
            // already been set.
            if (yVals.size() == 0) {
                mChart.clear();
            } else {
                LineDataSet set1;
                // An existing data set is reused by swapping its values and notifying both the
                // data and the chart, so the style set in the else branch is applied only once.
                if (mChart.getData() != null &&
                        mChart.getData().getDataSetCount() > 0) {
                    Logger.e("notifyDataChanged");
                    set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
                    set1.setValues(yVals);
                    mChart.getData().notifyDataChanged();
                    mChart.notifyDataSetChanged();
                } else {
                    // create a dataset and give it a type
                    set1 = new LineDataSet(yVals, "金价走势");
                    set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                    set1.setColor(getResources().getColor(R.color.orange_normal));
                    set1.setLineWidth(1.6f);
                    set1.setFillAlpha(66);
                    set1.setFillColor(Color.rgb(255, 127, 49));
                    set1.setHighLightColor(getResources().getColor(R.color.orange_normal));
                    set1.setDrawValues(false);
                    set1.setDrawFilled(true);
                    set1.setDrawCircles(false);
                    set1.setMode(LineDataSet.Mode.LINEAR);
                    set1.setDrawHorizontalHighlightIndicator(true);

                    // create a data object with the datasets
                    LineData data = new LineData(set1);
                    data.setValueTextColor(Color.WHITE);
                    data.setValueTextSize(9f);

                    // set data
                    mChart.setData(data);
                }
                // Every data change replays a 300 ms left-to-right draw.
                mChart.animateX(300);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns an x position into a label by looking up that index in mChartList, showing MM-dd when
     * useDateFormat is set and HH:mm otherwise.
     */
    class AxisFormater implements IAxisValueFormatter {

        private SimpleDateFormat sdfSimpleDate = new SimpleDateFormat("MM-dd");
        private SimpleDateFormat sdfHour = new SimpleDateFormat("HH:mm");
        boolean useDateFormat;

        void setUseDateFormat(boolean useDateFormat) {
            this.useDateFormat = useDateFormat;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // "value" represents the position of the label on the axis (x or y)
            String date = null;
            try {
                long time;
                if (mChartList != null && mChartList.size() > 0) {
                    // Positions at or beyond the list size fall back to index 0 and negatives are
                    // clamped to 0, e.g. with 24 points 3.7 reads index 3 and 24.0 reads index 0.
                    int index = value >= mChartList.size() ? 0 : (int) value;
                    date = mChartList.get(Math.max(0, index)).date;
                    if (!TextUtils.isEmpty(date) && date.length() <= 10) {
                        date = date + " 00:00";
                    }
                    // A date that does not parse makes the formatter return null for that label.
                    time = sdfDate.parse(date).getTime();
                    date = useDateFormat ? sdfSimpleDate.format(new Date(time)) : sdfHour.format(new Date(time));
                } else {
                    date = "";
                }
            } catch (ParseException e) {
                e.printStackTrace();
                date = null;
            }
            return date;
        }
    }

    /**
     * Refreshes only the price texts from the cached "gold_price", using the opening price from
     * the trend already loaded, and does not request a new trend.
     */
    public void onEventMainThread(GoldPriceEvents events) {
        // The toast appears once per user-requested update, because the flag is cleared here.
        if (manualGoldPrice) {
            manualGoldPrice = false;
            ToastWidget.getInstance().success("金价查询成功");
        }
        tvPrice.setText("金价行情：" + SharedPreferenceManager.getString(mActivity, "gold_price") + "元/克");

        if (null != mChartList && mChartList.size() > 0) {
            // 取得当日开盘金价
            mDailyGoldPrice = mChartList.get(0).value;

            if (!TextUtils.isEmpty(SharedPreferenceManager.getString(mActivity,
                    "gold_price")) && mDailyGoldPrice != null) {
                mNowGoldPrice = SharedPreferenceManager.getString(mActivity,
                        "gold_price");
                // 取得涨跌区间
                tvRange.setText(StringUtil.getDecimalFormatAmt(Float
                        .valueOf(mNowGoldPrice)
                        - mDailyGoldPrice));
                // 取得涨跌百分比
                tvPercent.setText(StringUtil.getDecimalFormatAmt((Float
                        .valueOf(mNowGoldPrice) - mDailyGoldPrice)
                        / mDailyGoldPrice * 100) + "%");
            }
        }
    }

    /**
     * The current rotation animator, which click checks to ignore taps while it runs and
     * onDestroyView cancels.
     */
    ObjectAnimator anim;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops the animator from rotating the refresh view after the view is
        // destroyed.
        if (anim != null) {
            anim.cancel();
        }
    }

    private void startPropertyAnim() {
        // Each call creates a new animator that turns the refresh icon one full circle over 500
        // ms.
        anim = ObjectAnimator.ofFloat(refresh, "rotation", 0f, 360f);
        anim.setDuration(500);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.start();
    }
}
