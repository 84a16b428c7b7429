/*
 * Shows the return details of a rental item: a remark line and a horizontal strip of photos, both
 * taken from the given MallRentInfo. The constructor stores the data, inflates the layout, sizes
 * the card from the screen width, fills or hides each section depending on whether its field is
 * empty, then centres a transparent, wrap-content window. The close icon dismisses it through
 * onClick.
 */
package com.allario.zijinqianbao.userinterface.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.MallRentInfo;
import com.allario.zijinqianbao.userinterface.widget.HorizontalListView;
import com.orhanobut.logger.Logger;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.ViewHolderUtil;
import com.callerix.library.views.CircleImageView;

import java.util.Arrays;
import java.util.List;

public class RentReturnDetailDialog extends Dialog implements View.OnClickListener {

    private Context mCtx;
    private ImageView ivCloseDialog;
    private TextView tvBuyGlod;
    private TextView tvWithdrawal;
    private MallRentInfo mData;

    public RentReturnDetailDialog(@NonNull Context context, MallRentInfo data) {
        this(context, R.style.netLoadingDialog, data);
    }

    public RentReturnDetailDialog(@NonNull Context context, int themeResId, MallRentInfo data) {
        this(context, themeResId, null, data);
    }

    public RentReturnDetailDialog(@NonNull Context context, @StyleRes int themeResId, @Nullable DialogInterface.OnCancelListener cancelListener, MallRentInfo data) {
        super(context, themeResId);

        mCtx = context;
        // data is dereferenced below without a null check, so a null MallRentInfo throws inside
        // the constructor.
        mData = data;
        setContentView(View.inflate(context, R.layout.layout_return_detail_dialog, null));
        init();
        RelativeLayout mRootView = (RelativeLayout) findViewById(R.id.root_view);
        ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
        layoutParams.width = PhoneUtils.getScreenWidth(mCtx) - PhoneUtils.dpToPx(mCtx, 20) * 2;
        // Height is also derived from the screen width, not its height: with a 1080 px screen and
        // dpToPx(40) of 120 px it is 1080 - 240 = 840 px, while the width gets 1080 - 2 × 60 = 960
        // px when dpToPx(20) is 60.
        layoutParams.height = PhoneUtils.getScreenWidth(mCtx) - PhoneUtils.dpToPx(mCtx, 40) * 2;
        mRootView.setLayoutParams(layoutParams);

        Logger.e(mData.getReturnGoodsRemark() + "***" + mData.getReturnGoodsPic());

        //说明
        if(!TextUtils.isEmpty(mData.getReturnGoodsRemark())) {
            ((TextView) findViewById(R.id.tvReturnRemark)).setText(mData.getReturnGoodsRemark());
        }else{
            // A null or empty remark hides the text view rather than leaving blank space.
            findViewById(R.id.tvReturnRemark).setVisibility(View.GONE);
        }
        //需要显示的图片
        HorizontalListView mPictureListview = (HorizontalListView) findViewById(R.id.lvRentProduct);
        if (!TextUtils.isEmpty(mData.getReturnGoodsPic())) {
            // Photo URLs arrive as one comma-separated string: "a.jpg,b.jpg" yields two list
            // items, and split drops trailing empty pieces. Arrays.asList gives a fixed-size list
            // backed by the split array.
            List<String> list = Arrays.asList(mData.getReturnGoodsPic().split(","));
            //分割线设为透明
            mPictureListview.setDivider(new ColorDrawable(0));
            // 设置Divider的宽度
            mPictureListview.setDividerWidth(PhoneUtils.dp2Px(5));

            mPictureListview.setVisibility(View.VISIBLE);
            mPictureListview.setAdapter(new BaseListAdapter<String>(mCtx, list, R.layout.item_pea_cheats) {
                @Override
                protected void convertView(int position, View item, String type) {
                    CircleImageView imgView = ViewHolderUtil.get(item, R.id.imgBg);
                    // Each list item is the image URL for that row, loaded into the row's imgBg
                    // view with the library's news head display options.
                    ImageManager.getInstance().displayImage(type, imgView, ImageManager.getNewsHeadOptions());
                }
            });
        } else {
            // Without any photo string the strip is removed from the layout entirely.
            mPictureListview.setVisibility(View.GONE);
        }

        Window window = getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = (Gravity.CENTER);
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);

    }

    private void init() {
        // The dialog itself handles the close icon's clicks; onClick dispatches on the view id.
        findViewById(R.id.iv_close_dialog).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close_dialog:
                dismiss();
                break;
        }
    }
}
