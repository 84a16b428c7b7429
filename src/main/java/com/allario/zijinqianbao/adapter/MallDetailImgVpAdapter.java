/*
 * Pages through a list of image URLs for a ViewPager. It builds a fresh center-cropped ImageView
 * for each page and removes that view when the pager discards the page.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.callerix.library.manager.ImageManager;

import java.util.List;

/**
 * 商品详情顶部的主图轮播, 每页一张图
 */
public class MallDetailImgVpAdapter extends PagerAdapter {
    private Context mContext;
    private List<String> mUrls;

    public MallDetailImgVpAdapter(Context context, List<String> urls) {
        mContext = context;
        mUrls = urls;
    }

    @Override
    public int getCount() {
        // The URL list must not be null; an empty list yields no pages.
        return mUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough here.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new ImageView(mContext);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageManager.getInstance().displayImage(mUrls.get(position), iv, ImageManager.getNewsHeadOptions());
        container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
