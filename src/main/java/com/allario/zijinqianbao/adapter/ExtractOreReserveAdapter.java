/*
 * Backs a RecyclerView in which each item is a banner paging through one product's images, taken
 * from the entity's comma-separated image string. onCreateViewHolder inflates item_extract_ore,
 * and the ViewHolder looks up the banner once. onBindViewHolder then sets animation, style,
 * autoplay and delay, attaches an image loader and a page-change listener that capture that item's
 * image list, and starts the banner.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.ExtractGoodsEntity;
import com.callerix.library.manager.ImageManager;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.Arrays;
import java.util.List;

public class ExtractOreReserveAdapter extends RecyclerView.Adapter<ExtractOreReserveAdapter.ViewHolder> {
    private List<ExtractGoodsEntity> mDatas;
    private ExtractOreReserveListener mCalculateListener;
    private int mPosition;
    private int mParentPosition;
    private Context mContext;

    /**
     * Takes the listener type declared in ReserveAdapter, not the onLastBannerListener interface
     * declared at the end of this class.
     */
    public void setOnLastBannerListener(ReserveAdapter.onLastBannerListener mListener) {
        mOnLastBannerListener = mListener;
    }

    private ReserveAdapter.onLastBannerListener mOnLastBannerListener;


    //=========================  功能函数  ===============================
    private View mRootView;

    public ExtractOreReserveAdapter(Context mContext, List<ExtractGoodsEntity> mDatas) {
        this.mDatas = mDatas;
        this.mContext = mContext;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // mRootView holds only the most recently inflated item view; each call overwrites it.
        mRootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_extract_ore, parent, false);
        return new ViewHolder(mRootView);
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Banner settings are reapplied on every bind because a recycled holder may still carry
        // another item's setup; pages advance automatically every 5000 ms.
        holder.mBanner.setBannerAnimation(Transformer.Default);
        holder.mBanner.setBannerStyle(4);
        holder.mBanner.isAutoPlay(true);
        holder.mBanner.setDelayTime(5000);
        // The image string is split on commas, e.g. "a.jpg,b.jpg" gives two pages, and the same
        // strings serve as page titles. getImage must not return null. The list is final so the
        // listeners below can capture this item's list.
        final List<String> list = Arrays.asList(mDatas.get(position).getImage().split(","));
        holder.mBanner.setBannerTitles(list);
        holder.mBanner.setImages(list).setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Each page is center-cropped and loaded through ImageManager with the same
                // display options as the other product images.
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageManager.getInstance().displayImage((String) path, imageView, ImageManager.getNewsHeadOptions());
            }
        }).start();
        // A new listener is set on each bind, so it always refers to the item currently in this
        // holder.
        holder.mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (list.size() == 1) {
                    mPosition = position;
                }
            }

            @Override
            public void onPageSelected(int position) {
                Rect rect = new Rect();
                if (position == list.size() - 1 && mOnLastBannerListener != null) {
                    boolean isShow = holder.mBanner.getGlobalVisibleRect(rect);
                    if (isShow && mPosition == mParentPosition) {
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (list.size() == 1) {
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Both branches give mDatas.size(); mDatas must not be null.
        return (mDatas.size() == 0) ? 0 : mDatas.size();
    }

    public interface ExtractOreReserveListener {
        void calculateTotal(String money, String points, String count);
    }

    public void setCalculateListener(ExtractOreReserveListener calculatelistener) {
        mCalculateListener = calculatelistener;
    }

    //=========================  内部类  ===============================
    public class ViewHolder extends RecyclerView.ViewHolder {
        Banner mBanner;
        RelativeLayout root_view;

        /**
         * Views are looked up once per holder and reused on every later bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mBanner = ((Banner) itemView.findViewById(R.id.banner));
            root_view = ((RelativeLayout) itemView.findViewById(R.id.root_view));
        }
    }

    public interface onLastBannerListener {
        void scrolltoNext();
    }
}
