/*
 * Shows a list of mall items, each row with an icon from its banner path and its name, and opens
 * an item's link in a shareable web page when tapped. BaseMallListFragment supplies the list view,
 * title bar and mData; this class provides the row layout, the request path, the row binding and
 * the tap action. The share title, image, URL and description come from the item's Wx share
 * fields.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.MallNewsEntity;
import com.allario.zijinqianbao.entity.ShareEntity;
import com.allario.zijinqianbao.userinterface.fragment.platform.WebShareFragment;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.manager.NetManager;
import com.callerix.library.utils.ViewHolderUtil;

import java.util.Map;

public class MallCheatsFragment extends BaseMallListFragment<MallNewsEntity> {
    @Override
    public int getItemResource() {
        return R.layout.item_mall_cheats_single;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mMallTitleBar.setMallTitleBar(R.string.play_cheats);
        // Rows are separated by a 1 px line in the divider colour.
        mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.divider)));
        mListView.setDividerHeight(1);
    }

    @Override
    public Map<String, String> getRequestParams() {
        return NetManager.getParameters("shop/esotericas.do");
    }

    @Override
    public void bindsView(int position, View convertView, MallNewsEntity itemEntity) {
        ImageView mIvHead = ViewHolderUtil.get(convertView, R.id.imgIcon);
        TextView tvDesc = ViewHolderUtil.get(convertView, R.id.tvDesc);

        String imgIconpath=itemEntity.getBannerUrl();
        // A non-empty path not starting with "http" is treated as relative and prefixed with the
        // fixed picture host; full http or https URLs pass through, and an empty path reaches the
        // image loader unchanged.
        if (!TextUtils.isEmpty(imgIconpath) && !imgIconpath.startsWith("http")) {
            imgIconpath = "http://203.0.113.148:8999/productPic/" + imgIconpath;
        }
        ImageManager.getInstance().displayImage(imgIconpath, mIvHead, ImageManager.getNewsHeadOptions());

        tvDesc.setText(itemEntity.getName());
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        MallNewsEntity mDto = mData.get(position);

        // The share data is built before the link check, even for items that have no link.
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setTitle(mData.get(position).getWxShareTitle());
        shareEntity.setImg(mData.get(position).getWxShareImgUrl());
        shareEntity.setUrl(mData.get(position).getWxShareUrl());
        shareEntity.setDesc(mData.get(position).getWxShareDesc());

        // Tapping an item with no link does nothing. Otherwise "isApp=1" is added to the link's
        // query string before it opens.
        if(!TextUtils.isEmpty(mDto.getLinkUrl())) {
            WebShareFragment.start(mActivity,mDto.getName(),mDto.getLinkUrl()+(mDto.getLinkUrl().contains("?") ? "&" : "?")+"isApp=1",null,shareEntity);
        }
    }
}
