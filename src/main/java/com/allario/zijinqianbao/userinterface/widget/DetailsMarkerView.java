/*
 * Chart marker that shows the highlighted point's price and time above it. refreshContent formats
 * the entry's Y value as the price and uses its X value as an index into the ChartEntity list to
 * read a date string. getOffset centers the marker horizontally over the point and lifts it by its
 * full height.
 */
package com.allario.zijinqianbao.userinterface.widget;

import android.content.Context;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.ChartEntity;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DetailsMarkerView extends MarkerView{

	private List<ChartEntity> mData;
	private TextView tvTime, tvPrice;

	/**
	 * Passes null data, so markers built this way never update the time text.
	 */
	public DetailsMarkerView(Context context) {
		this(context, R.layout.layout_details_marker, null);
	}
	
	public DetailsMarkerView(Context context, int layoutResource, List<ChartEntity> data) {
		super(context, layoutResource);
		mData = data;
		tvTime = (TextView) findViewById(R.id.tvTime);
		tvPrice = (TextView) findViewById(R.id.tvPrice);
	}
	
	@Override
	public void refreshContent(Entry e, Highlight highlight) {
		super.refreshContent(e, highlight);
		try {
			// A Y value of exactly zero shows the no-data text instead of a price.
			if(e.getY() == 0.0f) {
				tvPrice.setText("暂无数据");
			} else {
				tvPrice.setText(concat(e.getY(), "金价："));   // set the entry-value as the display text
			}
			
			// 获取日期
			if(null != mData && mData.size() > 0) {
				// The X value is truncated to an int index; a bad index or a date not in
				// yyyy-MM-dd HH:mm form throws into the catch below, after the price has already
				// been set.
				long millis = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(mData.get((int) e.getX()).date).getTime();
				tvTime.setText("时间：" + new SimpleDateFormat("HH:mm").format(new Date(millis)));
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		
		super.refreshContent(e, highlight);
	}
	
	@Override
	public MPPointF getOffset() {
		return new MPPointF(-(getWidth() / 2), -getHeight());
	}
	
	/**
	 * Rounds half up to two decimals from the float's exact binary value, e.g. 3.14159f gives the
	 * tag, then 3.14, then 元.
	 */
	public String concat(float m, String tag) {
		return tag + new BigDecimal(m).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "元";
	}
}
