/*
 * Feeds a list or grid of four fixed share targets. Each label in shareNames is paired with the
 * icon at the same index in shareIcons, and every cell is stretched to a height derived from the
 * screen width. The count comes from shareNames, so both arrays must keep the same length and
 * order.
 */
package com.allario.zijinqianbao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.ViewHolderUtil;

public class MallShareAdapter extends BaseAdapter {

    /**
     * Cell height in pixels, computed once as screen width × 5 / 16 with integer division; a
     * 1080-pixel-wide screen gives 5400 / 16 = 337.
     */
    private final int itemHeight;
    private Context mCtx;
    private LayoutInflater mInflater;
    public static final String shareNames[] = new String[]{
            "微信好友", "朋友圈", "QQ好友", "QQ空间"
    };

    private static final int shareIcons[] = new int[]{
            R.drawable.icon_mall_wechat,
            R.drawable.icon_mall_circle,
            R.drawable.icon_mall_qq,
            R.drawable.icon_mall_qzone
    };

    public MallShareAdapter(Context context){
        mCtx = context;
        mInflater = LayoutInflater.from(mCtx);
        itemHeight = PhoneUtils.getScreenWidth(context) * 5 / 16;
    }

    @Override
    public int getCount() {
        return shareNames.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is just its index, which callers map back through shareNames.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            convertView = mInflater.inflate(R.layout.item_share_mall, parent, false);
        }
        // The height is reset on every bind, recycled views included, so all cells match. The
        // params come from inflating with the parent.
        ViewGroup.LayoutParams params = convertView.getLayoutParams();
        params.height = itemHeight;
        convertView.setLayoutParams(params);
        ImageView share_icon = ViewHolderUtil.get(convertView, R.id.imgIcon);
        TextView share_title = ViewHolderUtil.get(convertView, R.id.tvTitle);
        share_icon.setImageResource(shareIcons[position]);
        share_title.setText(shareNames[position]);
        return convertView;
    }
}
