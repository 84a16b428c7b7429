/*
 * Feeds a RecyclerView in which each row holds a Banner carousel for one product. The product's
 * selecteddisplay string is split on commas, and the pieces are used both as image paths and as
 * banner titles. Each bind sets up the banner's animation, style, autoplay and delay, installs a
 * loader that center-crops and shows images through ImageManager, starts the banner, and attaches
 * a page-change listener. mPosition is a single adapter-wide field, not a per-row value, and its
 * page listeners write to it.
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
import com.allario.zijinqianbao.entity.ChoicenessProductEntity;
import com.allario.zijinqianbao.userinterface.fragment.pea.ReserveFragment;
import com.callerix.library.manager.ImageManager;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.Arrays;
import java.util.List;

public class ReserveAdapter extends RecyclerView.Adapter<ReserveAdapter.ViewHolder> {
    private Context mContext;
    private List<ChoicenessProductEntity.ChoicenessProduct> mDatas;
    private ReserveFragment mReserveFragment;
    private int mPosition;//最新滚到的位置
    private int mParentPosition;
    /**
     * Holds only the most recently inflated row, because each onCreateViewHolder call overwrites
     * it.
     */
    private View mRootView;
    private onLastBannerListener mOnLastBannerListener;


    public void setOnLastBannerListener(onLastBannerListener mListener) {
        mOnLastBannerListener = mListener;
    }

    /**
     * Callback supplied through setOnLastBannerListener. The field stays null until it is set, and
     * the page listener checks for null before using it.
     */
    public interface onLastBannerListener {
        void scrolltoNext();
    }

    public ReserveAdapter(Context context, List<ChoicenessProductEntity.ChoicenessProduct> choicenessProducts) {
        mDatas = choicenessProducts;
        mContext = context;
    }

    @Override
    public ReserveAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mRootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reserve, parent, false);
        return new ViewHolder(mRootView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mBanner.setBannerAnimation(Transformer.Default);
        holder.mBanner.setBannerStyle(4);
        holder.mBanner.isAutoPlay(true);
        // Autoplay moves to the next page every 5000 ms.
        holder.mBanner.setDelayTime(5000);
        // Example: "a.jpg,b.jpg" gives two pages, each titled with its own path string.
        // Arrays.asList returns a fixed-size list backed by the split array.
        final List<String> list = Arrays.asList(mDatas.get(position).getSelecteddisplay().split(","));
        holder.mBanner.setBannerTitles(list);
        // setImages returns the banner so the loader can be chained, and start() comes last so
        // that it runs with the images and loader already set.
        holder.mBanner.setImages(list).setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // The cast holds because the banner images are the String pieces of the split
                // list.
                ImageManager.getInstance().displayImage((String) path, imageView, ImageManager.getNewsHeadOptions());
            }
        }).start();
        holder.mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only a single-image banner records its scroll position, and it writes to the
                // shared mPosition.
                if (list.size() == 1) {
                    mPosition = position;
                }
            }

            @Override
            public void onPageSelected(int position) {
                Rect rects = new Rect();
                if (position == list.size() - 1 && mOnLastBannerListener != null) {
                    //banner滑倒最后一个且没完全被其他item挡住
                    if (holder.mBanner.getGlobalVisibleRect(rects) && mPosition == mParentPosition) {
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
        // Returns the list size directly; the zero test gives the same value either way.
        return mDatas.size() == 0 ? 0 : mDatas.size();
    }


    /**
     * Looks up the banner and root layout once per inflated row, so each rebind reuses them
     * without searching the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        Banner mBanner;
        RelativeLayout root_view;

        public ViewHolder(View itemView) {
            super(itemView);
            mBanner = (Banner) itemView.findViewById(R.id.banner);
            root_view = (RelativeLayout) itemView.findViewById(R.id.root_view);

        }
    }


}
