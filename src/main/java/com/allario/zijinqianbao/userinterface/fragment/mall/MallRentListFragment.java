/*
 * Shows one tab of the rental-order list, where the tab is the integer status passed to
 * getInstance. getRequestParams turns that status into a rentStatus filter for the rent-orders
 * request. The base list fragment then fills mData and calls bindsView for each row. bindsView
 * draws the remaining or overdue days and the status-specific buttons, and it keeps a
 * position-keyed selection map in step with each row's checkbox. Static listeners tell the host
 * screen when tab 0 is empty or when the selection changes. The left and right row buttons open
 * return, tracking, detail or product screens depending on the tab and the order's fields.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.MallRentInfo;
import com.allario.zijinqianbao.events.MallOrderBus;
import com.allario.zijinqianbao.utils.StringUtil;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.HP_ListFragment;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.manager.NetManager;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.ViewHolderUtil;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 功能描述：租赁订单    租期列表
 */
public class MallRentListFragment extends HP_ListFragment<MallRentInfo> {

	private int mStatus;
	private Map<String, Long> mTimeMap = new HashMap<>();
	private Map<String, CountDownTimer> mTimerMap = new HashMap<>();
	private SparseBooleanArray mCheckArr = new SparseBooleanArray();
	private HashMap<String, Boolean> checkedMap = new HashMap<>();
	public static OnEmptyListener mOnEmptyListener;
	public static OnSelectListener mOnSelectListener;

	/**
	 * Holds only the positions whose checkbox is ticked; an unticked position is removed rather
	 * than stored as false. The map and mData are both passed to OnSelectListener, so the listener
	 * can find the selected orders by index.
	 */
	private Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();

	public static void setOnSelectListener(OnSelectListener listener) {
		mOnSelectListener = listener;
	}

	public static void setOnEmptyListener(OnEmptyListener emptyListener) {
		mOnEmptyListener = emptyListener;
	}

	public MallRentListFragment() {
		super();
	}


	/**
	 * The status goes into the fragment arguments, which Android keeps when it recreates the
	 * fragment; initViewOrData reads it back into mStatus.
	 */
	public static MallRentListFragment getInstance(int status) {
		MallRentListFragment f = new MallRentListFragment();
		Bundle b = enableEventBus(configNoTitle());
		b.putInt("status", status);
		f.setArguments(b);
		return f;
	}

	@Override
	public int getItemResource() {
		return R.layout.item_mall_rent_order;
	}

	@Override
	protected void initViewOrData() {
		super.initViewOrData();
		mStatus = getArguments().getInt("status");
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshFlag = true;
	}

	/* (non-Javadoc)
	 * @see com.callerix.library.base.framework.HP_ListFragment#initListView(android.widget.ListView)
	 */
	@Override
	protected void initListView(final ListView lv) {
		super.initListView(lv);
		lv.setDivider(new ColorDrawable(Color.TRANSPARENT));
		lv.setDividerHeight(PhoneUtils.dp2Px(10));
	}

	/* (non-Javadoc)
	 * @see com.callerix.library.base.framework.HP_ListFragment#onNetSuccess(com.zhy.http.okhttp.request.RequestCall, org.json.JSONObject)
	 */
	@Override
	public void onNetSuccess(final RequestCall requestCall, final JSONObject response) {
		// The empty/has-data callback runs only for tab 0, and it checks mData after super has
		// handled the response. mOnEmptyListener must be set before a tab-0 fragment loads.
		super.onNetSuccess(requestCall, response);
		Logger.e(response.toString());
		if(mStatus == 0){
			if(mData.size() == 0){
				mOnEmptyListener.onEmpty();
			}else{
				mOnEmptyListener.onHasData();
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.callerix.library.base.framework.HP_ListFragment#onNetFailed(okhttp3.Call, java.lang.Exception)
	 */
	@Override
	public void onNetFailed(final Call call, final Exception e) {
		super.onNetFailed(call, e);
		Logger.e(e.getMessage());
		// On tab 0 a failed request is reported as empty, so the host shows its empty state rather
		// than the last result.
		if(mStatus == 0) {
			mOnEmptyListener.onEmpty();
		}
	}

	/* (non-Javadoc)
	 * @see com.callerix.library.base.framework.HP_ListFragment#onNetIllegal(com.zhy.http.okhttp.request.RequestCall, org.json.JSONObject)
	 */
	@Override
	public void onNetIllegal(final RequestCall requestCall, final JSONObject response) {
		super.onNetIllegal(requestCall, response);
		Logger.e(response.toString());
		// An illegal response is treated the same way as a failure, so tab 0 reports it as empty.
		if(mStatus == 0) {
			mOnEmptyListener.onEmpty();
		}
	}

	@Override
	public void bindsView(final int position, final View view,
			final MallRentInfo itemEntity) {
		super.bindsView(position, view, itemEntity);
		TextView tvRentDesc = ViewHolderUtil.get(view, R.id.tvRentDesc);
		final CheckBox checkBox = ViewHolderUtil.get(view, R.id.checkBox);
		ImageView ivRentProduct = ViewHolderUtil.get(view,R.id.ivRentProduct);
		TextView tvRentStatus = ViewHolderUtil.get(view,R.id.tvRentStatus);
		TextView tvRentLabel = ViewHolderUtil.get(view,R.id.tvRentLabel);
		TextView tvRegular = ViewHolderUtil.get(view,R.id.tvRegular);
		TextView tvDeliverTime = ViewHolderUtil.get(view,R.id.tvDeliverTime);
		TextView tvRentMoney = ViewHolderUtil.get(view,R.id.tvRentMoney);
        TextView tvRentWarning = ViewHolderUtil.get(view, R.id.tvRentWarning);

		RelativeLayout layoutRentOperation = ViewHolderUtil.get(view,R.id.layoutRentOperation);
		TextView tvRight = ViewHolderUtil.get(view,R.id.tvRight);
		TextView tvLeft = ViewHolderUtil.get(view,R.id.tvLeft);
		int days = 0;
		int totalday;
		// Once the end date has passed, the day count is shown as overdue days minus one. For
		// example, a count of 3 shows 逾期天数2天, and a count below 1 shows zero remaining days. For
		// an end date that has not passed, one day is added, so a count of 4 shows 剩余天数5天.
		if(System.currentTimeMillis() >= itemEntity.getEndDate()){
		    totalday = DateFormatUtils.caculateTotalDay(DateFormatUtils.formatStandardDate(System.currentTimeMillis()),DateFormatUtils.formatStandardDate(itemEntity.getEndDate()));
		    if(totalday < 1){
		        tvRentDesc.setText("剩余天数0天 逾期罚息");
		    }else{
                tvRentDesc.setText("逾期天数"+(totalday-1)+"天"+"  逾期罚息");
		    }

            // The warning is shown only under the last row, and only when that row is overdue. It
            // is set to GONE in every other case because ListView reuses row views.
            if(position==mData.size()-1){
                tvRentWarning.setVisibility(View.VISIBLE);
            }else{
                tvRentWarning.setVisibility(View.GONE);
            }
		}else{
		    tvRentWarning.setVisibility(View.GONE);
		    days = DateFormatUtils.caculateTotalDay(DateFormatUtils.formatStandardDate(System.currentTimeMillis()),DateFormatUtils.formatStandardDate(itemEntity.getEndDate()));
		    tvRentDesc.setText("剩余天数"+(days+1)+"天");
		}
		// Every case sets the visibility of the description, the checkbox and the operation bar.
		// This matters because a reused row view keeps whatever a row from another tab or position
		// left behind. Only tab 0 allows selection.
		switch (mStatus) {
		case 0:
			tvRentDesc.setVisibility(View.VISIBLE);
			checkBox.setVisibility(View.VISIBLE);
			layoutRentOperation.setVisibility(View.GONE);
			break;

		case 1://待寄回
			tvRentDesc.setVisibility(View.GONE);
			checkBox.setVisibility(View.GONE);
			layoutRentOperation.setVisibility(View.VISIBLE);
			// An expiry operation of "2" means a return to the store, so the left button offers
			// the store return. Any other value means the item is mailed, so the button shows
			// express tracking; LeftClickListener follows the same split.
			if("2".equals(itemEntity.getExpiryOperation())){
				tvLeft.setText(getResources().getString(R.string.return_store));
			}else{
				tvLeft.setText(getResources().getString(R.string.show_express));
			}
			// The button's original text colours are saved in its tag the first time only. A
			// reused row that was greyed out can then get its normal colour back when refundStatus
			// is "0".
			if(tvRight.getTag() == null){
				tvRight.setTag(tvRight.getTextColors());
			}
			if("0".equals(itemEntity.getRefundStatus())){
				tvRight.setTextColor((ColorStateList) tvRight.getTag());
				tvRight.setText(getResources().getString(R.string.cfm_return));
			}else{
				// Any refund status other than "0" greys the button and shows the waiting text.
				// RightClickListener then shows a toast instead of opening the return detail.
				tvRight.setTextColor(getResources().getColor(R.color.txt_light));
				tvRight.setText(getResources().getString(R.string.cfm_return_wait));
			}
			break;

		case 2:
			tvRentDesc.setVisibility(View.GONE);
			layoutRentOperation.setVisibility(View.VISIBLE);
			checkBox.setVisibility(View.GONE);
			// The rent status selects the label: "3" is returned and offers the return detail,
			// while "4" and "5" are bought out. LeftClickListener ignores clicks for "4" and "5".
			if("3".equals(itemEntity.getRentStatus())){
			    tvRentStatus.setVisibility(View.VISIBLE);
			    tvRentStatus.setText("已归还");
			    tvLeft.setVisibility(View.VISIBLE);
			    tvLeft.setText(getResources().getString(R.string.return_detail));
			}else if("4".equals(itemEntity.getRentStatus())){
                tvRentStatus.setVisibility(View.VISIBLE);
                tvRentStatus.setText("已买断");
                tvLeft.setText("商品已买断");
			}else if("5".equals(itemEntity.getRentStatus())){
                tvRentStatus.setVisibility(View.VISIBLE);
                tvRentStatus.setText("逾期买断");
                tvLeft.setText("商品已买断");
            }
		    tvRight.setText(getResources().getString(R.string.rent_again));
			break;
		}
		// New listeners are made on every bind and capture the current item and tab. This keeps a
		// reused row from acting on the order it showed before.
		tvLeft.setOnClickListener(new LeftClickListener(mActivity,mStatus,itemEntity));
		tvRight.setOnClickListener(new RightClickListener(mActivity,mStatus,itemEntity));

				ImageManager.getInstance().displayImage(itemEntity.getThumbnail(),
						ivRentProduct, ImageManager.getNewsHeadOptions());
		tvRentLabel.setText(itemEntity.getProductName());
		tvRegular.setText("规格:"+itemEntity.getSpecifications());
		tvDeliverTime.setText("租赁"+itemEntity.getRentDays()+"天:"+DateFormatUtils.formatStandardDate(itemEntity.getStartDate())+"——"+DateFormatUtils.formatStandardDate(itemEntity.getEndDate()));
		tvRentMoney.setText("押金￥"+StringUtil.getDecimalFormatAmt(itemEntity.getTotalDiposit())+ "租金￥"+ StringUtil.getDecimalFormatAmt(itemEntity.getTotalRental()));

		checkBox.setTag(itemEntity.getOrderId());

		// The order id is used as the key, and the recorded state is the box's state before the
		// selection map is applied below.
		checkedMap.put((String) checkBox.getTag(),checkBox.isChecked());

		// The listener is replaced before setChecked runs further down. If it were not, the
		// previous listener of a reused row would react to setChecked and add or remove the wrong
		// position in map.
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

				if (isChecked) {
					map.put(position, isChecked);
				} else {
					map.remove(position);
				}

				if (mOnSelectListener != null) {
					mOnSelectListener.onSelect(map, mData);
				}
			}
		});

		// The box is restored from map, not from its own state. setChecked fires the listener only
		// when the state really changes, and that listener then calls onSelect again.
		if (map != null && map.containsKey(position)) {
			checkBox.setChecked(true);
		} else {
			checkBox.setChecked(false);
		}

		// The all-select callback is registered again on every bind, so it always refers to this
		// fragment's map and adapter. Ticking marks every adapter position from 0 to getCount()-1,
		// and unticking clears the map. notifyDataSetChanged then rebinds the rows so their
		// checkboxes match the map.
		MallRentOrderFragment.setAllSelectListener(new MallRentOrderFragment.AllSelectListener() {
			
			@Override
			public void allselect(boolean isSelect) {
				Logger.e("allselect");
				if(isSelect){
					for(int i = 0;i<MallRentListFragment.this.mAdapter.getCount();i++){
						map.put(i, isSelect);
					}
				}else{
					map.clear();
				}
				MallRentListFragment.this.mAdapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public Map<String, String> getRequestParams() {
		// Tabs 0, 1 and 2 send rentStatus 1, 2 and 3. For any other tab, status stays null, and
		// the request is sent without a rentStatus filter.
		Map<String, String> param = NetManager
				.getParameters("/mall/rent/order/rentOrders.do");
		String status = null;
		switch (mStatus) {
			case 0:
				status = String.valueOf(1);
				break;

			case 1://待寄回
				status = String.valueOf(2);
				break;

			case 2:
				status = String.valueOf(3);
				break;
		}
		Logger.e(status);
		if (!TextUtils.isEmpty(status)) {
			param.put("rentStatus", status);
		}
		return param;
	}

	public void onEventMainThread(MallOrderBus bus) {
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {

	}

	/* (non-Javadoc)
	 * @see com.callerix.library.base.framework.HP_ListFragment#onDestroyView()
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();

	}

	public interface OnSelectListener {

		/**
		 * @param map 选中集合
		 * @param list 列表数据
		 */
		void onSelect(Map map, List<MallRentInfo> list);

	}

	public interface OnEmptyListener {
		/**
		 * 1、空
		 */
		void onEmpty();

		/**
		 * 2、非空
		 */
		void onHasData();
	}


	/**
	 * Handles the left row button, using the tab status and the order captured when the row was
	 * bound. Tab 0 does nothing.
	 */
	public static class LeftClickListener implements View.OnClickListener{

		private int mStatus;
		private Context mContext;
		private MallRentInfo mRentInfo;

		public LeftClickListener(Context context, int status, MallRentInfo mallRentInfo) {
			this.mContext = context;
			this.mRentInfo = mallRentInfo;
			this.mStatus = status;
		}

		@Override
		public void onClick(View v) {
			switch (mStatus) {
				case 0:
					break;

				case 1://待寄回
					// A store return passes the one order inside a list under "mChoseList", so
					// MallReturnFragment gets a list even for a single item. A mailed return opens
					// express tracking with the return tracking number and a count of 1.
					if("2".equals(mRentInfo.getExpiryOperation())){//退货到门店
						Bundle bundle = new Bundle();
						List<MallRentInfo> mChosedList = new ArrayList<>();
						mChosedList.add(mRentInfo);
						bundle.putParcelableArrayList("mChoseList",(ArrayList<? extends Parcelable>)mChosedList);
						MallReturnFragment.jumpMallBaseFragment(mContext,bundle,MallReturnFragment.class);

					}else{//邮寄
						Bundle bundle = new Bundle();
						bundle.putString("trackNumber", mRentInfo.getReturnGoodnum());
						bundle.putInt("totalCount", 1);
						bundle.putString("thumb", mRentInfo.getThumbnail());
						MallExpressTrackFragment.jumpMallBaseFragment(mContext, bundle, MallExpressTrackFragment.class);
					}
					break;

				case 2:
					// Bought-out orders ("4" or "5") have no return detail, so the click is
					// ignored. Other orders open MallReturnDetailFragment with the order and
					// status 2.
					if("4".equals(mRentInfo.getRentStatus()) || "5".equals(mRentInfo.getRentStatus())) return;

					Bundle bundle = new Bundle();
					bundle.putParcelable("rentInfo", mRentInfo);
					bundle.putInt("status",mStatus);
					MallReturnDetailFragment.jumpMallBaseFragment(mContext, bundle, MallReturnDetailFragment.class);
					break;
			}
		}
	}

	/**
	 * Handles the right row button: in tab 1 it confirms a return, and in tab 2 it rents the same
	 * product again.
	 */
	public static class RightClickListener implements View.OnClickListener{

		private int mStatus;
		private Context mContext;
		private MallRentInfo mRentInfo;

		public RightClickListener(Context context, int status, MallRentInfo mallRentInfo) {
			this.mContext = context;
			this.mRentInfo = mallRentInfo;
			this.mStatus = status;
		}

		@Override
		public void onClick(View v) {
			switch (mStatus) {
				case 0:

					break;

				case 1://确认归还
					// Only a refund status of "0" opens the return confirmation, which matches the
					// button that bindsView leaves at its normal colour. Any other status shows a
					// toast saying the return is awaiting confirmation.
					if("0".equals(mRentInfo.getRefundStatus())){
						Bundle bundle = new Bundle();
						bundle.putParcelable("rentInfo", mRentInfo);
						bundle.putInt("status",mStatus);
						MallReturnDetailFragment.jumpMallBaseFragment(mContext, bundle, MallReturnDetailFragment.class);
					}else{
						ToastWidget.getInstance().warning("待后台确认归还信息");
					}
					break;

				case 2://再租一单
					Bundle bundle = new Bundle();
					// Renting again needs only the product id, and MallDetailFragment opens with
					// that id.
					bundle.putString("id", mRentInfo.getProductId());
					BaseTransStatusFragment.jumpMallBaseFragment(mContext, bundle, MallDetailFragment.class);

					break;
			}
		}
	}
}
