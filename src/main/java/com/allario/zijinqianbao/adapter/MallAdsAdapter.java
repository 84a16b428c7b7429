/*
 * Supplies banner pages to a ViewPager. Each page is an ImageView loaded from the entity's banner
 * URL. Tapping a banner that has a link opens WebShareFragment with the share title, description,
 * URL and image from the same entity. destroyItem queues removed pages, and instantiateItem takes
 * from that queue before inflating a new one. The banner list is copied at construction, and a
 * null list yields no pages.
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
import com.allario.zijinqianbao.entity.MallNewsEntity;
import com.allario.zijinqianbao.entity.ShareEntity;
import com.allario.zijinqianbao.userinterface.fragment.platform.WebShareFragment;
import com.callerix.library.manager.ImageManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class MallAdsAdapter extends PagerAdapter {
    private final Context context;
    private final List<MallNewsEntity> data = new ArrayList<>();
    /**
     * Holds pages removed by destroyItem until instantiateItem reuses them.
     */
    private final Queue<View> views = new LinkedList<View>();
    private final LayoutInflater lay;

    /**
     * Each newly inflated page gets the next value as its id, starting at 100, so created pages
     * get distinct ids; reused pages keep theirs.
     */
    private int count = 100;

    public MallAdsAdapter(Context ctx, List<MallNewsEntity> listNews) {
        if (listNews != null)
            data.addAll(listNews);
        context = ctx;
        lay = LayoutInflater.from(ctx);
    }

    @Override
    public int getCount() {
        // The copied list is used, so later changes to the caller's list do not change the page
        // count.
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = views.poll();
        if (null == itemView) {
            itemView = lay.inflate(R.layout.item_home_ads, container, false);
            itemView.setId(count++);
        }
        // The cast requires the root of item_home_ads to be an ImageView.
        final ImageView newsImg = (ImageView) itemView;
        String url = data.get(position).getBannerUrl();
        // A non-empty name that does not start with "http" is treated as relative and prefixed
        // with a fixed image-server base. Absolute http or https URLs and empty values pass
        // through unchanged.
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            url = "http://203.0.113.148:8999/productPic/" + url;
        }
        ImageManager.getInstance().displayImage(url, newsImg, ImageManager.getNewsHeadOptions());

        if (!TextUtils.isEmpty(data.get(position).getLinkUrl())) {
            newsImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareEntity shareEntity = new ShareEntity();
                    shareEntity.setDesc(data.get(position).getWxShareDesc());
                    shareEntity.setTitle(data.get(position).getWxShareTitle());
                    shareEntity.setUrl(data.get(position).getWxShareUrl());
                    shareEntity.setImg(data.get(position).getWxShareImgUrl());
                    // The banner name becomes the page title, and "?isApp=1" is appended to the
                    // link.
                    WebShareFragment.start(context, data.get(position).getName(),
                            data.get(position).getLinkUrl() + "?isApp=1", null,
                            shareEntity);
                }
            });
        } else {
            // Clearing the listener keeps a reused page from opening the previous banner's link.
            newsImg.setOnClickListener(null);
        }
        container.addView(newsImg);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View image = (View) object;
        // The view is queued before it is detached, and the next instantiateItem call picks it up.
        views.add(image);
        container.removeView(image);
    }
}
