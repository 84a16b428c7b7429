/*
 * Shows a paged list of card messages under the title set in initViewOrData, each row with sender
 * and receiver avatars, sender name, message text and time. Paging state lives in mCurrPage:
 * pull-down resets it to 1, pull-up increments it, and a failed page above 1 steps it back.
 * getRequestParams sends that page number with a page size of 16. onNetSuccess parses data.list
 * into entities, clears rows when page 1 arrives, appends the rest, toggles the empty view and
 * disables pull-up once recordCount rows are loaded.
 */
package com.allario.zijinqianbao.userinterface.fragment.card;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.CardMessageEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.orhanobut.logger.Logger;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.base.framework.HP_ScrollFragment;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.manager.NetManager;
import com.callerix.library.pulltorefresh.PullToRefreshBase;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.ViewHolderUtil;
import com.callerix.library.views.ListViewForScrollView;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class CardMessageListDetailFragment extends HP_ScrollFragment {
    @Bind(R.id.emptyView)
    RelativeLayout emptyView;
    @Bind(R.id.listView)
    ListViewForScrollView mListView;
    /**
     * Starts empty; rows enter only through addData in onNetSuccess and leave through clearAdapter
     * on a page-1 response.
     */
    private BaseListAdapter<CardMessageEntity> mAdapter;

    /**
     * One-based page number, sent as reqPageNum.
     */
    private int mCurrPage = 1;

    @Override
    public View getLayoutView() {
        return View.inflate(mActivity, R.layout.fragment_card_message_list, null);
    }

    @Override
    protected void initViewOrData() {
        mTitleBar.setTitleBar(true, "消息盒子");
        initListView();
    }

    /**
     * 初始化listview
     */
    private void initListView() {
        mListView.setAdapter(mAdapter = new BaseListAdapter<CardMessageEntity>(mActivity, new ArrayList<CardMessageEntity>(), R.layout.layout_card_message_list) {

            // Rows are recycled, so each branch below sets the sender name and both avatars;
            // otherwise a row without a sender card would show the previous row's values.
            @Override
            protected void convertView(int position, View view, CardMessageEntity item) {
                ImageView ivOthersImage = ViewHolderUtil.get(view, R.id.ivOthersImage);
                ImageView ivMine = ViewHolderUtil.get(view, R.id.ivMine);
                TextView tvName = ViewHolderUtil.get(view, R.id.tvName);
                TextView tvMessageType = ViewHolderUtil.get(view, R.id.tvMessageType);
                TextView tvTime = ViewHolderUtil.get(view, R.id.tvTime);
                tvMessageType.setText(item.getMessage());
                tvTime.setText(DateFormatUtils.getNewChatTime(item.getCreateTime()));
                if (item.getSenderCard() == null) {
                    tvName.setText("紫金用户");
                    ivOthersImage.setImageResource(R.drawable.icon_head_default);
                } else {
                    // The default head icon covers loading, an empty URI and failure; images are
                    // cached in memory and on disk and drawn with corners rounded by
                    // RoundedBitmapDisplayer(20).
                    ImageManager.getInstance().displayImage(item.getSenderCard().getHeadImg(), ivOthersImage, new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_head_default)
                            .showImageForEmptyUri(R.drawable.icon_head_default).showImageOnFail(R.drawable.icon_head_default)
                            .cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
                            .bitmapConfig(Bitmap.Config.ARGB_8888).displayer(new RoundedBitmapDisplayer(20)).build());
                    tvName.setText(item.getSenderCard().getNickName());
                }

                if (item.getReceiverCard() == null) {
                    ivMine.setImageResource(R.drawable.icon_head_default);
                } else {
                    ImageManager.getInstance().displayImage(item.getReceiverCard().getHeadImg(), ivMine, new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_head_default)
                            .showImageForEmptyUri(R.drawable.icon_head_default).showImageOnFail(R.drawable.icon_head_default)
                            .cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
                            .bitmapConfig(Bitmap.Config.ARGB_8888).displayer(new RoundedBitmapDisplayer(20)).build());

                }


            }
        });
    }

    /**
     * Built anew before each refresh or append, so the map carries the current mCurrPage.
     */
    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> parameters = NetManager.getParameters("businessCardMessage/read.do", NetManager.METHOD.POST);
        parameters.put("reqPageNum", String.valueOf(mCurrPage));
        // This page size of 16 also drives the pull-up arithmetic in onNetSuccess.
        parameters.put("maxResults", String.valueOf(16));
        return parameters;
    }

    /**
     * If data has no list key, nothing changes, not even the page-1 clear.
     */
    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        super.onNetSuccess(requestCall, response);
        Logger.e(response.toString());
        JSONObject object = response.optJSONObject("data");
        if (object.has("list")) {
            List<CardMessageEntity> list = JSON.parseArray(object.optString("list"), CardMessageEntity.class);

            // Clearing only on a page-1 success keeps the old rows visible when a pull-down
            // refresh fails.
            if (mCurrPage == 1) {
                mAdapter.clearAdapter();
            }
            // An empty result shows the empty view and hides the list only when no rows are loaded.
            if (list == null || list.size() == 0) {
                if (mAdapter.getCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }
            } else {
                emptyView.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);

                mAdapter.addData(list);

                // Pull-up stays enabled until the loaded count reaches recordCount. With
                // recordCount 40, pages add 16, 16 and 8 rows: counts 16 and 32 keep it on, and 40
                // turns it off. A missing recordCount reads as 0 and turns it off at once. Only a
                // non-empty page recomputes this.
                mRefreshView.setPullLoadEnabled(mAdapter.getCount() >= object.optInt("recordCount") ? false : true);
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Page 1 makes onNetSuccess clear the adapter before adding the fresh rows.
        mCurrPage = 1;
        requestForRefresh(getRequestParams());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Incremented before the request so that getRequestParams asks for the next page;
        // onNetFailed undoes it if the request fails.
        mCurrPage++;
        requestForAppend(getRequestParams());
    }

    @Override
    public void onNetFailed(Call call, Exception e) {
        super.onNetFailed(call, e);
        // A failed page is given back, so the next pull-up asks for it again.
        if (mCurrPage > 1) mCurrPage--;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
