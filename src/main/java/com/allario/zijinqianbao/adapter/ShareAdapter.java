/*
 * Fills a share-target grid in which each cell is an icon above a label, and each cell's height is
 * fixed at 4/15 of the screen width. isProduct chooses between a five-icon array, which ends with
 * copy-link, and a four-icon array without it. Labels always come from shareNames at the same
 * index, so in product mode the fifth label is never reached. getItem returns only the position,
 * so callers work out the target from the index.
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

public class ShareAdapter extends BaseAdapter {
    /**
     * Order must match both icon arrays index by index. The trailing comma does not add an
     * element, so the array holds five names.
     */
    public static final String[] shareNames = new String[]{"微信", "朋友圈", "QQ", "QQ空间", "复制链接",};
    private static final int[] shareIcons = new int[]{R.drawable.umeng_socialize_wechat, R.drawable.umeng_socialize_wxcircle,
            R.drawable.umeng_socialize_qq, R.drawable.umeng_socialize_qzone, R.drawable.umeng_socialize_copyurl,
    };//微信,朋友圈,qq,qq空间,复制链接

    /**
     * Same as shareIcons minus the last, copy-link entry; the four remaining indices line up with
     * shareNames 0 to 3.
     */
    private static final int[] mProductshareIcons = new int[]{R.drawable.umeng_socialize_wechat, R.drawable.umeng_socialize_wxcircle,
            R.drawable.umeng_socialize_qq, R.drawable.umeng_socialize_qzone,
    };//微信,朋友圈,qq,qq空间
    private Context mCtx;
    private LayoutInflater mInflater;
    private boolean isProduct;
    /**
     * Computed once at construction, so it will not follow a later change in screen width, such as
     * a rotation.
     */
    private final int itemHeight;

    public ShareAdapter(Context context, boolean isproduct) {
        this.mCtx = context;
        this.mInflater = LayoutInflater.from(this.mCtx);
        this.isProduct = isproduct;
        itemHeight = PhoneUtils.getScreenWidth(context) * 4 / 15;
    }

    public int getCount() {
        // The count comes from the icon array in use (4 or 5), which keeps position within both
        // that array and shareNames.
        return isProduct ? mProductshareIcons.length : shareIcons.length;
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View itemView, ViewGroup viewGroup) {
        if (itemView == null) {
            itemView = this.mInflater.inflate(R.layout.item_share, viewGroup, false);
        }

        // Reapplied on every call because recycled cells may carry other layout parameters.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.height = itemHeight;
        itemView.setLayoutParams(params);
        ImageView share_icon = ViewHolderUtil.get(itemView, R.id.imgIcon);
        TextView share_title = ViewHolderUtil.get(itemView, R.id.tvTitle);
        if (isProduct) {
            share_icon.setImageResource(mProductshareIcons[position]);
        } else {
            share_icon.setImageResource(shareIcons[position]);
        }
        // shareNames is indexed by the same position as the icon, which ties the label to its
        // icon.
        share_title.setText(shareNames[position]);
        return itemView;
    }
}
