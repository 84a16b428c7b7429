/*
 * Pager adapter that shows one floating-banner image per entry in the shared list. Each page
 * carries a click handler. It reads the entry at its captured position and copies the share fields
 * into a ShareEntity. It then adds query parameters to the link and hands it to JumpUtils. The
 * page view itself is the key object, which is why the identity check and the cast in destroyItem
 * work.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.FloatingBannerEntity;
import com.allario.zijinqianbao.entity.ShareEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.utils.JumpUtils;
import com.orhanobut.logger.Logger;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.PhoneUtils;

import java.util.List;

public class UltraPagerAdapter extends PagerAdapter {

	private List<FloatingBannerEntity> mDatas;

	private Context mContext;
	private boolean isMultiScr;

	private OnItemClickListener mOnItemClickListener;

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;
	}

	public UltraPagerAdapter(boolean isMultiScr, List<FloatingBannerEntity> data, Context context) {
		this.isMultiScr = isMultiScr;
		this.mDatas = data;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return mDatas.size() == 0 ? 0 : mDatas.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the inflated layout itself, so the key and the view are the same
		// object.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		RelativeLayout itemLayout = (RelativeLayout) LayoutInflater.from(container.getContext())
				.inflate(R.layout.floating_banner_item, null);
		final ImageView mIv = (ImageView) itemLayout.findViewById(R.id.floating_banner_iv);
		mIv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Entries with an empty link do nothing on click. The list is read at click time,
				// not when the page was built.
				if(mDatas!=null && mDatas.size()>0 && !TextUtils.isEmpty(mDatas.get(position).getLinkUrl())){

					Logger.e(mDatas.get(position).getLinkUrl()+"***"+ PhoneUtils.getUniqueDeviceId());

				String linkurl = mDatas.get(position).getLinkUrl();

				ShareEntity shareEntity = new ShareEntity();
				shareEntity.setTitle(mDatas.get(position).getWxShareTitle());
				shareEntity.setImg(mDatas.get(position).getWxShareImgUrl());
				shareEntity.setUrl(mDatas.get(position).getWxShareUrl());
				shareEntity.setDesc(mDatas.get(position).getWxShareDesc());



				// For http links, a logged-in user opening one of the app's own URLs gets the
				// stored token, device id and isApp=1. Any other http link only gets
				// isApp=1&device=1.
				if (JumpUtils.isHttpUrl(linkurl)) {
					// 如果是http开头的网址就跳转网址界面
					if (User.isLogged() && NetManager.isOwnUrl(linkurl)) {
						// The separator depends on whether the link already has a query. A link
						// without '?' gets '?token=…', and one with a query gets '&token=…'.
						if (linkurl.contains("?"))
							JumpUtils.jumpUrl(linkurl + "&" + "token="

											+ SharedPreferenceManager.getString(UltraPagerAdapter.this.mContext,"token") + "&"
											+ "imei=" + PhoneUtils.getUniqueDeviceId()
									+"&isApp="+1
									, mDatas.get(position).getName(), UltraPagerAdapter.this.mContext,shareEntity);
						else
							JumpUtils.jumpUrl(linkurl + "?" + "token="

											+ SharedPreferenceManager.getString(UltraPagerAdapter.this.mContext,"token") + "&"
											+ "imei="+  PhoneUtils.getUniqueDeviceId()
									+"&isApp="+1
									,mDatas.get(position).getName(), UltraPagerAdapter.this.mContext,shareEntity);
					} else {

						// Same separator rule as above. For example, a link ending in "?id=5"
						// becomes "?id=5&isApp=1&device=1".
						if (linkurl.contains("?"))
							JumpUtils.jumpUrl(linkurl + "&" +"isApp=1&device=1", mDatas.get(position).getName(), UltraPagerAdapter.this.mContext,shareEntity);
						else {
							JumpUtils.jumpUrl(linkurl + "?"  + "isApp=1&device=1",mDatas.get(position).getName(), UltraPagerAdapter.this.mContext,shareEntity);

					Logger.e(linkurl + "?"  + "isApp=1&device=1");
						}

					}
				} else {
					// 如果不是http开头则跳转我自己的应用中的页面
					JumpUtils.jumpUrl(linkurl, mDatas.get(position).getName(), UltraPagerAdapter.this.mContext,shareEntity);
				}
				}
			}
		});
		// The image loads into the ImageView while the page is being added to the container.
		ImageManager.getInstance().displayImage(mDatas.get(position).getBannerUrl(), mIv,
				ImageManager.getNewsHeadOptions());

		itemLayout.setId(R.id.item_id);
		container.addView(itemLayout);
		return itemLayout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The cast matches the RelativeLayout returned by instantiateItem.
		RelativeLayout view = (RelativeLayout) object;
		container.removeView(view);
	}

	public interface OnItemClickListener {
		void onItemClick(int position);
	}

}
