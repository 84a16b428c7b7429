/*
 * Pages a banner of news entries, each page an ImageView whose image is loaded from a fixed base
 * address plus the entry's file id. The entries are copied at construction, so the page count is
 * fixed. Page views are recycled through a queue: destroyItem pushes each removed view, and
 * instantiateItem reuses one before inflating a new page.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.NewsEntity;
import com.callerix.library.manager.ImageManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class HomeAdsAdapter extends PagerAdapter {

    /**
     * 上下文环境
     */
    private final Context context;
    private final LayoutInflater lay;
    /**
     * A private copy, so later changes to the caller's list do not change the page count.
     */
    private final List<NewsEntity> data = new ArrayList<NewsEntity>();
    /**
     * Next view id; each newly inflated page takes one and increments it, so ids start at 100 and
     * never repeat.
     */
    private int count = 100;

    public HomeAdsAdapter(Context ctx, List<NewsEntity> listNews) {
        super();
        if (listNews != null) {
            data.addAll(listNews);
        }
        this.context = ctx;
        lay = LayoutInflater.from(ctx);
    }

    @Override public int getCount() {
        return data.size();
    }

    @Override public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key returned from instantiateItem.
        return view == object;
    }

    /**
     * Pages removed by destroyItem, waiting to be reused.
     */
    private final Queue<View> views = new LinkedList<View>();

    @Override public Object instantiateItem(ViewGroup container, final int position) {
        View pageView = views.poll();
        if (pageView == null) {
            pageView = lay.inflate(R.layout.item_home_ads, container, false);
            pageView.setId(count++);
        }
        // The inflated layout's root must be an ImageView for this cast.
        final ImageView newsImg = (ImageView) pageView;
        ImageManager.getInstance().displayImage("https://www.wallet.example/" + data.get(position).contentFileids, newsImg,
            ImageManager.getNewsHeadOptions());
        if (!TextUtils.isEmpty(data.get(position).contentUrl)) {
            newsImg.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                }
            });
        }
        // The page must be attached before it is returned as its own key.
        container.addView(newsImg);
        return pageView;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        View image = (View) object;
        // Queued before removal so the next instantiateItem can reuse it instead of inflating.
        views.add(image);
        container.removeView(image);
    }
}
