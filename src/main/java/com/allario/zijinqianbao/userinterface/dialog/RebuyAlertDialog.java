/*
 * Confirmation dialog that shows the given jewelry items as a horizontal strip of thumbnails and
 * asks whether to buy them again. The positive button runs the caller's Callback and then
 * dismisses; the negative button only dismisses. Each thumbnail is loaded by ImageManager from a
 * fixed server path with the item's product thumbnail name appended.
 */
package com.allario.zijinqianbao.userinterface.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.JewelryListEntity;
import com.allario.zijinqianbao.userinterface.widget.HorizontalListView;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.utils.PhoneUtils;

import java.util.List;

public class RebuyAlertDialog extends Dialog
{
    private List<JewelryListEntity> mData;

    /**
     * data goes straight into the list adapter, one item_img row per entry. callback may be null,
     * in which case the positive button just dismisses.
     */
    public RebuyAlertDialog(@NonNull Context context, List<JewelryListEntity> data, final Callback callback)
    {
        super(context, R.style.netLoadingDialog);
        setContentView(R.layout.dialog_re_buy);
        findViewById(R.id.tvNagetive).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                RebuyAlertDialog.this.dismiss();
            }
        });
        findViewById(R.id.tvPositive).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (callback != null)
                {
                    callback.callback();
                }
                RebuyAlertDialog.this.dismiss();
            }
        });
        HorizontalListView listview = (HorizontalListView) findViewById(R.id.listview);
        // Transparent 10dp dividers act as spacing between thumbnails.
        listview.setDivider(new ColorDrawable(Color.TRANSPARENT));
        listview.setDividerWidth(PhoneUtils.dp2Px(10));
        listview.setAdapter(new BaseListAdapter<JewelryListEntity>(context, data, R.layout.item_img)
        {
            @Override
            protected void convertView(int position, View view, JewelryListEntity type)
            {
                // The root of item_img must be an ImageView, because the row view is cast to one
                // directly.
                ImageView icon = (ImageView) view;
                String url = "http://203.0.113.148:8999/productPic/" + type.getProductthumbnail();
                ImageManager.getInstance().displayImage(url, icon, ImageManager.getNewsHeadOptions());
            }
        });
    }

    /**
     * Called with no arguments before the dialog dismisses, so it gets no information about which
     * items were shown.
     */
    public interface Callback
    {
        public void callback();
    }
}
