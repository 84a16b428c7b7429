/*
 * Shows business cards in a two-column grid, loaded page by page from the server, with keyword
 * search, pull-down refresh and pull-up loading. initViewOrData sets the refresh listener, fetches
 * area and industry lists, builds the grid and wires the search button. Search, pull-down and
 * pull-up each set mCurrPage, then send the map built by getRequestParams. onNetSuccess replaces
 * the results when the page is 1 and appends them otherwise, keeping mDatas and the adapter in
 * step.
 */
package com.allario.zijinqianbao.userinterface.fragment.card;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.AreaEntity;
import com.allario.zijinqianbao.entity.BusinessCardEntity;
import com.allario.zijinqianbao.entity.IndustryClassifyEntity;
import com.orhanobut.logger.Logger;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.filter.interfaces.OnFilterDoneListener;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.pulltorefresh.PullToRefreshBase;
import com.callerix.library.pulltorefresh.PullToRefreshScrollView;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.ViewHolderUtil;
import com.callerix.library.views.CustomRoundAngleImageView;
import com.callerix.library.views.GridViewForScrollView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 描述:名片浏览页面
 */
public class CardBrowseListFragment extends HP_Fragment implements PullToRefreshBase.OnRefreshListener<ScrollView>, OnFilterDoneListener {

	@Bind(R.id.emptyView) TextView mEmptyView;
	@Bind(R.id.etSearch) EditText etSearch;
	@Bind(R.id.tvSearch) TextView tvSearch;
	@Bind(R.id.mFilterContentView) PullToRefreshScrollView mFilterContentView;
	@Bind(R.id.gridView) GridViewForScrollView mGridView;

	/**
	 * mAdapter renders the cards, while mDatas holds the same entries in the same order so that
	 * item clicks can look them up by position.
	 */
	private BaseListAdapter<BusinessCardEntity> mAdapter;
	private List<AreaEntity> mAreaList;
	private List<IndustryClassifyEntity> mIndustryList;

	private final int DIVIDER_GAP = PhoneUtils.dp2Px(8);
	/**
	 * One-based page number sent as reqPageNum: search and pull-down reset it to 1, and pull-up
	 * adds 1.
	 */
	private int mCurrPage = 1;
	/**
	 * The search and filter values start empty and are sent to the server as empty strings until
	 * set.
	 */
	private String searchKey = "";
	private String areaIdPath = "";
	private String industryCode = "";
	private List<BusinessCardEntity> mDatas = new ArrayList<>();

	@Override protected View getContentView() {
		View contentView = View.inflate(mActivity, R.layout.fragment_browse_card_base, null);
		PullToRefreshScrollView mFilterContentView = (PullToRefreshScrollView) contentView.findViewById(R.id.mFilterContentView);
		// The list layout is added as the scroll view's refreshable child, so the grid scrolls
		// inside the pull-to-refresh container.
		mFilterContentView.getRefreshableView().addView(View.inflate(mActivity, R.layout.fragment_card_browse_list, null));
		return contentView;
	}

	@Override protected void initViewOrData() {
		mTitleBar.setTitleBar(true, false, getResources().getString(R.string.card_browse));
		mTitleBar.setNoline();
		mFilterContentView.setOnRefreshListener(this);
		mFilterContentView.getRefreshableView().setVerticalScrollBarEnabled(false);
		getFilterData();
		initGridView();
		tvSearch.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				Logger.e("onclick");
				// An empty box clears the keyword, so searching with no text lists cards without
				// one; the page resets to 1 so the response replaces the grid.
				if (!TextUtils.isEmpty(etSearch.getText().toString())) {
					searchKey = etSearch.getText().toString();
				} else {
					searchKey = "";
				}
				mCurrPage = 1;
				Logger.e(searchKey + "***" + areaIdPath + "***" + industryCode);
				// Only the search goes through requestShowDialog; the pull gestures use
				// requestForRefresh and requestForAppend instead.
				requestShowDialog(getRequestParams());
			}
		});
	}

	/**
	 * 初始化地区和行业数据
	 */
	private void getFilterData() {
		// GET request carrying the stored token and the device id as headers; an error is only
		// logged, leaving both filter lists null.
		OkHttpUtils.get().url(NetManager.getServerRoot() + "businessCard/init.do").addHeader("token", SharedPreferenceManager.getString(mActivity, "token")).addHeader("imei", PhoneUtils.getUniqueDeviceId()).build().execute(new JSONCallBack() {
			@Override public void onError(Call call, Exception e, int i) {
				Logger.e(e.getMessage());
			}

			@Override public void onResponse(JSONObject jsonObject, int i) {
				// Only the success code "000000" is handled, and each list is replaced only when
				// its key is present in data.
				if ("000000".equals(jsonObject.optString("code"))) {
					JSONObject dataJsonObject = jsonObject.optJSONObject("data");
					if (dataJsonObject.has("areas")) {
						mAreaList = JSON.parseArray(dataJsonObject.optString("areas"), AreaEntity.class);
						Logger.e("" + mAreaList.size());
					}
					if (dataJsonObject.has("dictionaries")) {
						mIndustryList = JSON.parseArray(dataJsonObject.optString("dictionaries"), IndustryClassifyEntity.class);
						Logger.e("" + mIndustryList.size());
					}
					initFilterDropDownView();
				}
			}
		});

	}

	private void initFilterDropDownView() {
		String[] filterTitles = {"全部地区", "全部行业"};
	}

	private void initGridView() {
		mGridView.setHorizontalSpacing(DIVIDER_GAP);
		mGridView.setVerticalSpacing(PhoneUtils.dp2Px(10));
		mGridView.setNumColumns(2);
		// The adapter starts with an empty list; cards are added only in onNetSuccess.
		mGridView.setAdapter(mAdapter = new BaseListAdapter<BusinessCardEntity>(mActivity, new ArrayList<BusinessCardEntity>(), R.layout.item_group_list) {
			@Override protected void convertView(int position, View item, BusinessCardEntity cardEntity) {
				LinearLayout layoutGroup = ViewHolderUtil.get(item, R.id.layoutGroup);
				CustomRoundAngleImageView ivImage = ViewHolderUtil.get(item, R.id.ivImage);
				ImageView ivStatus = ViewHolderUtil.get(item, R.id.ivStatus);
				TextView tvName = ViewHolderUtil.get(item, R.id.tvName);
				TextView tvCompany = ViewHolderUtil.get(item, R.id.tvCompany);
				TextView tvPosition = ViewHolderUtil.get(item, R.id.tvPosition);
				CheckBox checkBox = ViewHolderUtil.get(item, R.id.checkBox);
				ViewGroup.LayoutParams layoutParams = ivImage.getLayoutParams();
				// The image is a square half the screen width minus a 15dp margin; with a 1080px
				// screen and 15dp equal to 45px, (1080 - 45) / 2 gives 517px by integer division.
				layoutParams.width = (PhoneUtils.getScreenWidth(mActivity) - PhoneUtils.dp2Px(15)) / 2;
				layoutParams.height = layoutParams.width;
				ivImage.setLayoutParams(layoutParams);
				ImageManager.getInstance().displayImage(cardEntity.getHeadImg(), ivImage, ImageManager.getNewsHeadOptions());
				ivStatus.setVisibility(View.GONE);
				tvName.setText(cardEntity.getNickName());
				// Gender "1" gets the male icon, and any other value, null included, gets the
				// female icon.
				if("1".equals(cardEntity.getGender())){
					tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_male, 0);
				}else{
					tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_female, 0);
				}
				tvCompany.setText(cardEntity.getCompany());
				tvPosition.setText(cardEntity.getPosition());
				checkBox.setVisibility(View.GONE);
			}
		});
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				// The click position indexes mDatas, so it must match the adapter's order, which
				// onNetSuccess keeps by adding the same list to both.
				Logger.e(mDatas.get(position).getCardId());
				bundle.putString("cardId", mDatas.get(position).getCardId());
				bundle.putString("cardName", mDatas.get(position).getNickName());
				CommonActivity.start(mActivity, CardDetailFragemmt.class, bundle);
			}
		});
	}

	@Override public Map<String, String> getRequestParams() {
		Logger.e(areaIdPath + "***" + industryCode + "====" + mCurrPage);
		// Starts from the POST parameters NetManager gives for the list endpoint, then adds the
		// keyword, both filters, the page number and a fixed page size of 20.
		Map<String, String> params = NetManager.getParameters("businessCard/queryBusinessCardlist.do", NetManager.METHOD.POST);
		params.put("searchKey", searchKey);
		params.put("areaIdPath", areaIdPath);
		params.put("industryCode", industryCode);
		params.put("reqPageNum", String.valueOf(mCurrPage));
		params.put("maxResults", String.valueOf(20));
		return params;
	}

	@Override public void onNetSuccess(RequestCall requestCall, JSONObject response) {
		super.onNetSuccess(requestCall, response);
		Logger.e(response.toString());
		// The refresh indicator is finished before the body is parsed, so it stops even if the
		// list turns out to be empty.
		mFilterContentView.setPullCompletedAndDate(true);
		JSONObject dataJsonObject = response.optJSONObject("data");
		List<BusinessCardEntity> cardEntities = JSON.parseArray(dataJsonObject.optString("list"), BusinessCardEntity.class);
		// Page 1 clears both mDatas and the adapter, so a search or pull-down replaces the earlier
		// results instead of adding to them.
		if (mCurrPage == 1) {
			if (mDatas != null && mDatas.size() > 0) {
				mDatas.clear();
			}
			mAdapter.clearAdapter();
		}
		if (cardEntities == null || cardEntities.size() == 0) {
			// An empty page only sets the empty view, which AdapterView shows while the adapter
			// has no items; the pull-load setting stays as it was.
			mGridView.setEmptyView(mEmptyView);
		} else {
			mGridView.setVisibility(View.VISIBLE);
			mDatas.addAll(cardEntities);
			mAdapter.addData(cardEntities);
			// Pull-up stays enabled while fewer cards are shown than recordCount: with 45 records,
			// pages of 20 give 20 and 40, both below 45, and the third page reaches 45, which
			// turns it off.
			mFilterContentView.setPullLoadEnabled(mAdapter.getCount() < dataJsonObject.optInt("recordCount"));
		}
	}

	@Override public void onNetIllegal(RequestCall requestCall, JSONObject response) {
		super.onNetIllegal(requestCall, response);
		Logger.e(response.toString());
	}

	@Override public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	/**
	 * 获取筛选栏的数据
	 */
	@Override public void onFilterDone(int position, String positionTitle, String urlValue) {
		// Position 0 stores the chosen title as the area path, and any other position stores it as
		// the industry code; nothing is requested here, so the value takes effect on the next
		// search or pull.
		if (position == 0) {
			areaIdPath = positionTitle;
		} else {
			industryCode = positionTitle;
		}
		Logger.e(positionTitle);
	}

	@Override public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		mCurrPage = 1;
		// getRequestParams builds a new map on each call, so the check and the request each use
		// their own copy.
		if (getRequestParams() != null) {
			requestForRefresh(getRequestParams());
		}
		Logger.e(mCurrPage + "***");
	}

	@Override public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// The page number is raised before the request is built, so the request asks for the next
		// page and onNetSuccess appends it.
		mCurrPage++;
		Logger.e(mCurrPage + "****");
		requestForAppend(getRequestParams());
	}
}
