/*
 * Shows inspection photos in a swipeable pager, starting at a chosen photo. initViewOrData reads a
 * serializable list of image URLs under the "data" argument and a start index under "position". It
 * then installs a PagerAdapter over that list and moves the pager to that index. Each page loads
 * its URL through ImageManager, and tapping the image goes back. With no arguments, or a null
 * "data" entry, no adapter is set and the pager stays empty.
 */
package com.allario.zijinqianbao.userinterface.fragment.buyback;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.allario.zijinqianbao.userinterface.widget.PhotoViewPager;
import com.callerix.library.manager.ImageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * desc：检测照片
 */
public class DetectionDetailPhotoFragment extends BaseTransStatusFragment {
    @Bind(R.id.photo_vp)
    PhotoViewPager mPhotoVp;
    @Bind(R.id.tv_num)
    TextView tvNum;
    /**
     * Starts empty and is replaced by the argument list; the adapter reads the field, so its count
     * follows whichever list it holds.
     */
    private List<String> mData = new ArrayList<>();

    @Override
    protected int getContentRes() {
        return R.layout.fragment_detection_detail_photo;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mMallTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        mMallTitleBar.setMallTitleBar(true, R.string.detection_detail, 0, 0,null);
        if (getArguments() != null && getArguments().getSerializable("data") != null) {
            mData = (List<String>) getArguments().getSerializable("data");
            // getInt yields 0 when "position" is absent, so the pager then opens on the first
            // photo.
            final int position = getArguments().getInt("position");
            mPhotoVp.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return mData.size();
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    // Inflates a new page for each position and adds it to the container. The page
                    // view itself is returned as the key: isViewFromObject matches it by identity,
                    // and destroyItem removes it.
                    View view = ViewGroup.inflate(mActivity, R.layout.photo_view, null);
                    ImageView mPhotoview = (ImageView) view.findViewById(R.id.photos);
                    ImageManager.getInstance().displayImage(mData.get(position), mPhotoview, ImageManager.getNewsHeadOptions());
                    mPhotoview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap anywhere on the photo leaves the pager through the activity's
                            // back handling.
                            getActivity().onBackPressed();
                        }
                    });
                    container.addView(view);
                    return view;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView((View) object);
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }
            });
            // Called after setAdapter, so the pager already knows the page count when it moves to
            // the start index.
            mPhotoVp.setCurrentItem(position);
            mPhotoVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }


}
