/*
 * Drives a product search screen, with a text box, tag lists of past and popular searches, and a
 * two-column pull-to-refresh grid of results. Past searches are kept in shared preferences as one
 * comma-joined string, loaded at setup and rewritten on each non-blank search. Popular terms come
 * from a single GET request made during setup. A search tap or a pull down resets to page one and
 * asks for a refresh with getRequestParams, and a pull up advances the page and appends;
 * onNetSuccess and onNetFailed then show the results panel and keep the page number in step. Focus
 * on the text box switches between the search panel and the results panel.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.app.Dialog;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.adapter.JewelryListAdapter;
import com.allario.zijinqianbao.entity.JewelryListEntity;
import com.allario.zijinqianbao.entity.MallSearchEntity;
import com.allario.zijinqianbao.userinterface.widget.flowlayout.FlowLayout;
import com.allario.zijinqianbao.userinterface.widget.flowlayout.TagAdapter;
import com.allario.zijinqianbao.userinterface.widget.flowlayout.TagFlowLayout;
import com.allario.zijinqianbao.utils.StringUtil;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.manager.SweetAlertDialog;
import com.callerix.library.pulltorefresh.PullToRefreshBase;
import com.callerix.library.pulltorefresh.PullToRefreshGridView;
import com.callerix.library.utils.PhoneUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class MallSearchFragment extends BaseTransStatusFragment
		implements PullToRefreshBase.OnRefreshListener<GridView> {

	/**
	 * Most history entries kept; a new term beyond this count pushes out the last one.
	 */
	private static final int LEN_MAX = 10;
	private static final String KEY_SEARCH_HISTORY = "searchRecord";

	private TagAdapter mHistoryAdapter;
	/**
	 * Backs the history tag adapter directly, so each change to it must be followed by
	 * notifyDataChanged for the tags to redraw.
	 */
	private List<String> mHistoryList = new ArrayList<>();
	private BaseListAdapter<JewelryListEntity> mResultAdapter;

	@Bind(R.id.edtSearch)
	EditText mEdtSearch;
	@Bind(R.id.historyFlow)
	TagFlowLayout mHistoryFlow;
	@Bind(R.id.hotFlow)
	TagFlowLayout mHotFlow;
	@Bind(R.id.layoutHistory)
	LinearLayout mLayoutHistory;
	@Bind(R.id.layoutHot)
	LinearLayout mLayoutHot;
	@Bind(R.id.pullGv)
	PullToRefreshGridView mPullGv;
	@Bind(R.id.searchLayout)
	LinearLayout mSearchLayout;
	@Bind(R.id.emptyView)
	View mEmptyView;
	@Bind(R.id.layoutTitle)
	LinearLayout mLayoutTitle;

	@Bind(R.id.resultLayout)
	FrameLayout mResultLayout;
	/**
	 * Gap in pixels between grid cells, used both across and down.
	 */
	private final int DIVIDER_GAP = PhoneUtils.dp2Px(8.0F);
	/**
	 * 1-based page sent as reqPageNum: set to 1 by a pull down, raised by a pull up, and lowered
	 * again when that request fails.
	 */
	private int mCurrPage = 1;

	@Override
	protected int getContentRes() {
		return R.layout.fragment_mall_search;
	}

	@Override
	protected void initViewOrData() {
		super.initViewOrData();
		initHistoryList();
		initHotList();
		initPullGridView();

		mMallTitleBar.setBackgroundColor(getResources().getColor(R.color.mall_main_color));

		// Focus on the box shows the search panel and hides results; losing focus does the
		// reverse. The null check covers focus events that arrive after the view fields have been
		// cleared.
		mEdtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(mSearchLayout != null) {
					mSearchLayout.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
					mResultLayout.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
				}
			}
		});
	}

	private void initHistoryList() {
		// A missing or empty value leaves the list empty and the history panel's visibility
		// unchanged.
		String str = SharedPreferenceManager.getString(mActivity, KEY_SEARCH_HISTORY);
		if(!TextUtils.isEmpty(str)) {
			mLayoutHistory.setVisibility(View.VISIBLE);
			// The stored form "ring,gold,chain" splits back into three tags in saved order, newest
			// first.
			mHistoryList.addAll(new ArrayList<String>(Arrays.asList(str.split(","))));
		}
		mHistoryFlow.setAdapter(mHistoryAdapter = new TagAdapter<String>(mHistoryList) {
			@Override
			public View getView(FlowLayout parent, int position, String s) {
				TextView tvTag = (TextView) mInflater.inflate(R.layout.item_search_tag, parent, false);
				tvTag.setText(s);
				return tvTag;
			}
		});
		mHistoryFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
			@Override
			public boolean onTagClick(View view, int position, FlowLayout parent) {
				// Tapping a tag only fills the box and puts the cursor after the text; it does not
				// start a search.
				mEdtSearch.setText(mHistoryList.get(position));
				Selection.setSelection(mEdtSearch.getText(), mEdtSearch.getText().length());
				return true;
			}
		});

	}

	private void initHotList() {
		// onError is empty, so the hot panel is made visible only after a reply with the expected
		// code and a non-empty list.
		OkHttpUtils.get().url("https://app.shop-service.example/app//hot/search/hotSearchList.do")
				.build().execute(new JSONCallBack() {
			@Override
			public void onResponse(JSONObject response, int id) {
				// A reply that arrives after the user has left finds no views to show it in.
				if (mLayoutHot == null) return;
				if("000000".equals(response.optString("code"))) {
					// The list arrives as a JSON string inside data and is parsed into entities
					// with fastjson.
					final List<MallSearchEntity> list = JSON.parseArray(response.optJSONObject("data").optString("list")
							, MallSearchEntity.class);
					if(!StringUtil.isListEmpty(list)) {
						mLayoutHot.setVisibility(View.VISIBLE);
						mHotFlow.setAdapter(new TagAdapter<MallSearchEntity>(list) {
							@Override
							public View getView(FlowLayout parent, int position, MallSearchEntity entity) {
								TextView tvTag = (TextView) mInflater.inflate(R.layout.item_search_tag, parent, false);
								tvTag.setText(entity.getSearchKey());
								return tvTag;
							}
						});
						mHotFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
							@Override
							public boolean onTagClick(View view, int position, FlowLayout parent) {
								// Reads from the same final list the adapter was built on, so tag
								// positions and list indexes line up.
								mEdtSearch.setText(list.get(position).getSearchKey());
								Selection.setSelection(mEdtSearch.getText(), mEdtSearch.getText().length());
								return true;
							}
						});
					}
				}
			}

			@Override
			public void onError(Call call, Exception e, int id) {
			}
		});
	}

	@Override
	protected boolean isAutoRequest() {
		// Returns false; in this class fetching starts from the search button and the pull
		// callbacks.
		return false;
	}

	@Override
	public Map<String, String> getRequestParams() {
		// Reads the box text and mCurrPage at the moment of the call, so the page must already be
		// set; each page asks for 16 items.
		Map<String, String> param = NetManager.getParameters("/product/info/productList.do", NetManager.METHOD.POST);
		param.put("tproductname", mEdtSearch.getText().toString());
		param.put("reqPageNum", String.valueOf(mCurrPage));
		param.put("maxResults", String.valueOf(16));
		return param;
	}

	private void initPullGridView() {
		GridView gridView = mPullGv.getRefreshableView();
		gridView.setHorizontalSpacing(DIVIDER_GAP);
		gridView.setVerticalSpacing(DIVIDER_GAP);
		gridView.setNumColumns(2);
		// The grid shows mEmptyView whenever the adapter holds no items, including before the
		// first search.
		gridView.setEmptyView(mEmptyView);
		gridView.setAdapter(mResultAdapter = new JewelryListAdapter(mActivity, new ArrayList<JewelryListEntity>()));

		mPullGv.setOnRefreshListener(this);
	}

	@OnClick({R.id.tvBack, R.id.tvSearch, R.id.tvClearHistory})
	void click(View v) {
		switch (v.getId()) {

			case R.id.tvClearHistory:
				// Nothing is cleared until the dialog's positive button is pressed; then the
				// stored value, the list, the tags and the panel are all reset.
				new SweetAlertDialog.Builder(mActivity)
						.setTitle(0)
						.setMessage("删除全部历史记录？")
						.setPositiveButton("确定", new SweetAlertDialog.OnDialogClickListener() {
							@Override
							public void onClick(Dialog dialog, int which) {
								SharedPreferenceManager.remove(mActivity, KEY_SEARCH_HISTORY);
								mHistoryList.clear();
								mHistoryAdapter.notifyDataChanged();
								mLayoutHistory.setVisibility(View.GONE);
							}
						})
						.show();
				break;
			case R.id.tvSearch:
				String keyStr = mEdtSearch.getText().toString();
				// Blank or whitespace-only input skips the history update but still runs the
				// search below.
				if(keyStr.trim().length() > 0) {
					// Move-to-front: a repeat is taken out and put back at index 0, while a new
					// term on a full list first drops index 9. Example: ten entries plus new
					// "ring" removes the entry at 9, puts "ring" at 0, and the size stays 10.
					if (mHistoryList.contains(keyStr)) {
						mHistoryList.remove(keyStr);
					} else if (mHistoryList.size() >= LEN_MAX) {
						mHistoryList.remove(LEN_MAX - 1);
					}
					mHistoryList.add(0, keyStr);

					mHistoryAdapter.notifyDataChanged();
					// Joins entries with commas and trims the final one, so [ring, gold] is stored
					// as "ring,gold"; the list cannot be empty here because a term was just added.
					StringBuilder sb = new StringBuilder("");
					for (String str : mHistoryList) {
						sb.append(str).append(",");
					}
					SharedPreferenceManager.setString(mActivity, KEY_SEARCH_HISTORY
							, sb.substring(0, sb.length() - 1));
				}
				// The history panel is shown even when the input was blank and nothing was added.
				if(mLayoutHistory.getVisibility() != View.VISIBLE) {
					mLayoutHistory.setVisibility(View.VISIBLE);
				}
				// Goes through the pull-down path so each new search starts at page one and
				// replaces the old results.
				onPullDownToRefresh(mPullGv);
				break;
			case R.id.tvBack:
				mActivity.finish();
				break;
		}
	}

	@Override
	public void onNetSuccess(RequestCall requestCall, JSONObject response) {
		// Moving focus to the title lets the focus listener hide the search panel; the check below
		// also swaps the panels while the search panel is still showing.
		mLayoutTitle.requestFocus();
		if(mSearchLayout.getVisibility() != View.GONE) {
			mSearchLayout.setVisibility(View.GONE);
			mResultLayout.setVisibility(View.VISIBLE);
		}
		mPullGv.setPullCompletedAndDate(true);
		JSONObject obj = response.optJSONObject("data");
		List<JewelryListEntity> list = JSON.parseArray(obj.optString("list")
				, JewelryListEntity.class);
		// Page one replaces the grid's contents; later pages add to them.
		if(mCurrPage == 1) {
			mResultAdapter.clearAdapter();
		}
		mResultAdapter.addData(list);
		// Compares items loaded with the server's recordCount: 16 of 20 keeps pull-up on for
		// another page, while 20 of 20 turns it off.
		mPullGv.setHasMoreData(mResultAdapter.getCount() < obj.optInt("recordCount"));
		mPullGv.setPullLoadEnabled(mResultAdapter.getCount() < obj.optInt("recordCount"));
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		mCurrPage = 1;
		requestForRefresh(getRequestParams());
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		// The page is raised before the request, so getRequestParams sends the next page number.
		mCurrPage++;
		requestForAppend(getRequestParams());
	}

	@Override
	public void onNetFailed(Call call, Exception e) {
		super.onNetFailed(call, e);
		// A failed page is given back, so the next pull-up asks for it again.
		if (mCurrPage > 1) mCurrPage--;
		mPullGv.setPullCompletedAndDate(false);
	}

	@Override
	protected boolean hasMallTitleBar() {
		return false;
	}

}
