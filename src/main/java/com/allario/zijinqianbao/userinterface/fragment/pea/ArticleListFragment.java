/*
 * Lists headline articles, each row showing a circular image, a title and an optional author,
 * under the title "紫金头条". HP_ListFragment handles the list and its requests. This class supplies
 * the row layout, the request parameters and the row binding, and opens an article in WebFragment
 * when its row is tapped.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.HeadlineArticleEntity;
import com.orhanobut.logger.Logger;
import com.callerix.library.base.framework.HP_ListFragment;
import com.callerix.library.base.framework.WebFragment;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.manager.NetManager;
import com.callerix.library.utils.ViewHolderUtil;
import com.callerix.library.views.CircleImageView;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import org.json.JSONObject;

/**
 * 紫金头条
 */

public class ArticleListFragment extends HP_ListFragment<HeadlineArticleEntity> {


    public static ArticleListFragment getInstance() {
        ArticleListFragment fragment = new ArticleListFragment();
        Bundle bundle = configNoTitle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemResource() {
        return R.layout.item_price_img;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mTitleBar.setTitleBar(true, "紫金头条");
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        super.onNetSuccess(requestCall, response);
        Logger.e(response.toString());
    }

    @Override
    public void bindsView(int position, View convertView, HeadlineArticleEntity headlineArticleEntity) {
        CircleImageView imgBg = ViewHolderUtil.get(convertView, R.id.imgBg);
        TextView title = ViewHolderUtil.get(convertView, R.id.title);
        TextView author = ViewHolderUtil.get(convertView, R.id.author);
        // The image loads with the news-head display options, whatever the text fields hold.
        ImageManager.getInstance().displayImage(headlineArticleEntity.imgUrl, imgBg, ImageManager.getNewsHeadOptions());
        // A blank or whitespace-only title is treated as absent, and the row's title is
        // cleared.
        if (headlineArticleEntity.title != null && !TextUtils.isEmpty(headlineArticleEntity.title.trim()))
            title.setText(headlineArticleEntity.title);
        else
            title.setText("");
        // A blank author hides the author line; a present author shows it again.
        if (headlineArticleEntity.author != null && !TextUtils.isEmpty(headlineArticleEntity.author.trim())) {
            author.setText(headlineArticleEntity.author);
            author.setVisibility(View.VISIBLE);
        }else {
            author.setVisibility(View.GONE);
        }
    }

    @Override
    public Map<String, String> getRequestParams() {
        // This is the article list endpoint; no extra parameters are added here.
        return NetManager.getParameters("/platform/headlineArticle.do");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.e(mData.get(position).title + "");
        // 跳转到 详情页面
        if (TextUtils.isEmpty(mData.get(position).title) || TextUtils.isEmpty(mData.get(position).content)) {
            return;
        }
        WebFragment.start(mActivity, mData.get(position).title, null, mData.get(position).content);
    }
}
