/*
 * Shows a server-provided list of entries, each row with a banner image and a name, and opens a
 * tapped entry in a web page that carries that entry's share details. The base list fragment
 * requests the path from getRequestParams, fills mData, calls bindsView for each row and
 * onItemClick on taps.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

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
import com.callerix.library.base.framework.HP_ListFragment;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.manager.NetManager;
import com.callerix.library.utils.ViewHolderUtil;

import java.util.Map;

public class ReserveCheatsFragment extends HP_ListFragment<MallNewsEntity> {

    @Override
    public int getItemResource() {
        return R.layout.item_mall_cheats_single;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();

        // Sets the title and gives rows a one-pixel divider in the divider color.
        mTitleBar.setTitleBar(true, R.string.play_cheats);
        mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.divider)));
        mListView.setDividerHeight(1);
    }

    @Override
    public Map<String, String> getRequestParams() {
        // The base list fragment sends its list request with these parameters.
        return NetManager.getParameters("/esotericas/list.do");
    }

    @Override
    public void bindsView(int position, View view, MallNewsEntity itemEntity) {
        ImageView imgView = ViewHolderUtil.get(view, R.id.imgIcon);
        TextView tvLabel = ViewHolderUtil.get(view, R.id.tvDesc);
        String url = itemEntity.getBannerUrl();
        // Relative banner paths are prefixed with a fixed image server base; values starting with
        // http, including https, are used as they are, and an empty value is passed through
        // unchanged.
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            url = "http://203.0.113.148:8999/productPic/" + url;
        }
        ImageManager.getInstance().displayImage(url, imgView, ImageManager.getNewsHeadOptions());
        tvLabel.setText(itemEntity.getName());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The share title, image, link and description are copied from the tapped entry so the web
        // page can share it.
        MallNewsEntity entity = mData.get(position);

        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setTitle(mData.get(position).getWxShareTitle());
        shareEntity.setImg(mData.get(position).getWxShareImgUrl());
        shareEntity.setUrl(mData.get(position).getWxShareUrl());
        shareEntity.setDesc(mData.get(position).getWxShareDesc());
        // An entry without a link still opens, using a fixed fallback page under the entry's name.
        if (!TextUtils.isEmpty(entity.getLinkUrl())) {
            WebShareFragment.start(mActivity, entity.getName(), entity.getLinkUrl(), null,shareEntity);
        }else{
            WebShareFragment.start(mActivity, entity.getName(), "https://www.baidu.com", null,shareEntity);
        }
    }
}
