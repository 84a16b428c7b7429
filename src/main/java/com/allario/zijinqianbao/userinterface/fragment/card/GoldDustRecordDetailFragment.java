/*
 * Shows the detail of one red-envelope record: its picture, title, description, remaining and
 * total weight, and the list of receipts. All of it is read from the serialized entity and the
 * style string in the fragment arguments. When the record's status is 2, a button opens a dialog
 * that shares the envelope to WeChat. The share goes out as a web link if JumpUtils.isHttpUrl
 * accepts the URL, and as a mini-program path otherwise. Share outcomes come back through
 * mShareListener, which posts error and cancel codes to mHandler. Views are bound by ButterKnife
 * and unbound in onDestroyView.
 */
package com.allario.zijinqianbao.userinterface.fragment.card;

import android.app.Dialog;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.GoldPowderRecordEntity;
import com.allario.zijinqianbao.entity.RecordDetailsEntity;
import com.allario.zijinqianbao.utils.JumpUtils;
import com.allario.zijinqianbao.utils.StringUtil;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.BaseHandler;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.base.framework.HP_Fragment;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.ViewHolderUtil;
import com.callerix.library.views.ListViewForScrollView;

public class GoldDustRecordDetailFragment extends HP_Fragment {
    @Bind(R.id.ivUserImage)
    ImageView ivUserImage;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvDesc)
    TextView tvDesc;
    @Bind(R.id.tvGoldPowder)
    TextView tvGoldPowder;
    @Bind(R.id.listview)
    ListViewForScrollView listview;
    @Bind(R.id.tvConfirm)
    TextView tvConfirm;

    /**
     * Record passed in under the "data" argument. It is set only in initViewOrData and read by
     * both the dialog and the list, so both rely on that method having run with arguments present.
     */
    private GoldPowderRecordEntity mData;
    /**
     * Style argument. "1" switches weights to getDecimalFormatGold with the matching suffix; any
     * other value, including null, uses getDecimalFormat.
     */
    private String mStyle;
    /**
     * Created on the first showSendDialog call and reused afterwards, so its window settings carry
     * over between openings.
     */
    private Dialog mDialog;
    /**
     * Receives the result of every ShareAction built in the dialog. Success shows a toast
     * directly, while error and cancel are passed to mHandler as message codes.
     */
    private UMShareListener mShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.d("HP_Fragment", "onStart: ");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastWidget.getInstance().success("分享成功啦");
            Logger.e("分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Log.d("HP_Fragment", "onError: " + share_media + "分享失败啦");
            if (null != throwable) {
                Log.d("HP_Fragment", "onError: " + throwable.getMessage());
            }
            // Only MSG_ERROR produces a toast in mHandler, a long message saying the target app
            // could not be started.
            mHandler.sendEmptyMessage(MSG_ERROR);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Log.d("HP_Fragment", "onCancel: " + share_media + "分享取消啦");
            // handMessage has no branch for MSG_CANCEL, so a cancelled share ends with only this
            // log line.
            mHandler.sendEmptyMessage(MSG_CANCEL);
        }
    };
    /**
     * Dispatches the codes posted by mShareListener. It compares against MSG_ERROR and MSG_CANCEL
     * declared below, which as static compile-time constants can be used here despite their later
     * position.
     */
    private BaseHandler mHandler = new BaseHandler(mActivity) {

        @Override
        public void handMessage(Message msg) {
            if (msg.what == MSG_ERROR) {
                Toast.makeText(mActivity, "无法启动该应用程序，请确保已安装该应用！", Toast.LENGTH_LONG).show();
            }

        }
    };

    private static final int MSG_ERROR = 1;
    private static final int MSG_CANCEL = 0;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_gold_dust_record_detail;
    }


    @Override
    protected void initViewOrData() {
        // The title bar is set even without arguments; everything after it depends on them.
        mTitleBar.setTitleBar(true, false, "发送详情");
        if (getArguments() != null) {
            // Both values must be stored under the "data" and "style" keys that
            // GoldDustRecordFragment writes when a row is tapped.
            mData = (GoldPowderRecordEntity) getArguments().getSerializable("data");
            mStyle = getArguments().getString("style");
            // The head image loads through ImageManager with its news-head options. mData is used
            // right away, so any arguments bundle is expected to carry a "data" entry.
            ImageManager.getInstance().displayImage(mData.getHeadImg(), ivUserImage, ImageManager.getNewsHeadOptions());
            tvTitle.setText(mData.getTitle());
            // When the description is null or empty, the layout's default text stays.
            if (mData.getRedEnvelopesDescription() != null && !TextUtils.isEmpty(mData.getRedEnvelopesDescription()))
                tvDesc.setText(mData.getRedEnvelopesDescription());
            // With style "1", both weights go through getDecimalFormatGold and the text reads
            // remaining + "g/" + total + "g"; other styles use getDecimalFormat with the same
            // pattern.
            if ("1".equals(mStyle)) {
                tvGoldPowder.setText("剩余克重：" + StringUtil.getDecimalFormatGold(mData.getRemainingAmount()) + "g/总克重：" + StringUtil.getDecimalFormatGold(mData.getRedEnvelopesAmount()) + "g");
            } else {
                tvGoldPowder.setText("剩余克重：" + StringUtil.getDecimalFormat(mData.getRemainingAmount()) + "g/总克重：" + StringUtil.getDecimalFormat(mData.getRedEnvelopesAmount()) + "g");
            }
            Logger.e(mData.getStatus()+"");
            // Status decides whether sending is offered. Null, 0 and 1 hide the button, and 2
            // shows it and wires it to the share dialog. Any other value keeps the layout's
            // visibility and sets no click handler.
            if (mData.getStatus() == null) {
                tvConfirm.setVisibility(View.GONE);
            } else {
                switch (mData.getStatus()) {
                    case 0:
                        tvConfirm.setVisibility(View.GONE);
                        break;
                    case 1:
                        tvConfirm.setVisibility(View.GONE);
                        break;
                    case 2:
                        tvConfirm.setVisibility(View.VISIBLE);
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //发送
                                showSendDialog();
                            }
                        });
                        break;
                }
            }
            // The receipt list is built last, from the mData just assigned.
            initListView();
        }

    }

    /**
     * Builds the share dialog for mData. A fresh content view is inflated on every call, so the
     * close, WeChat and Moments listeners are attached to new views each time and the old ones go
     * out with the replaced content.
     */
    private void showSendDialog() {
        UMWeb web = null;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.card_send_dialog, null);
        // The first call only constructs the dialog. Later calls show it at once and then replace
        // its content, so the isShowing check at the end skips a second show.
        if (mDialog == null)
            mDialog = new Dialog(mActivity, R.style.netLoadingDialog);
        else
            mDialog.show();
        mDialog.setContentView(view);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        ImageView ivImage = (ImageView) view.findViewById(R.id.ivUserImage);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        TextView tvDesc = (TextView) view.findViewById(R.id.tvDesc);
        TextView tvWechat = (TextView) view.findViewById(R.id.tvWechat);
        TextView tvWeChatCircle = (TextView) view.findViewById(R.id.tvWeChatCircle);
        // Created up front so the WeChat listener in the mini-program branch can capture it. It is
        // filled and shared only when the URL is not accepted as HTTP.
        UMMin umMin = new UMMin("https://www.app.example");
        // With a null or empty URL neither branch runs. The dialog then appears with its layout's
        // default texts and no share listeners.
        if (mData.getUrl() != null && !TextUtils.isEmpty(mData.getUrl())) {
            String url = mData.getUrl();
            Logger.e(url+"****"+JumpUtils.isHttpUrl(url));
            // Web branch: the record is shared as a link, to either WeChat chat or Moments.
            if (JumpUtils.isHttpUrl(url)) {
                //网页分享
                web = new UMWeb(mData.getUrl());
                if (mData.getHeadImg() != null && !TextUtils.isEmpty(mData.getHeadImg())) {
                    // The thumb uses the head image URL when present and the bundled app logo
                    // otherwise. The in-dialog preview is loaded only in the first case, drawn
                    // round at 50 dp.
                    web.setThumb(new UMImage(mActivity, mData.getHeadImg()));
                    ImageManager.getInstance().displayImage(mData.getHeadImg(), ivImage, ImageManager.getNewsRoundOptions(mActivity, PhoneUtils.dp2Px(50)));
                } else {
                    web.setThumb(new UMImage(mActivity, R.mipmap.app_logo));
                }
                if (mData.getTitle() != null && !TextUtils.isEmpty(mData.getTitle())) {
                    tvTitle.setText(mData.getTitle());
                    web.setTitle(mData.getTitle());
                }
                if (mData.getRedEnvelopesDescription() != null && !TextUtils.isEmpty(mData.getRedEnvelopesDescription())) {
                    tvDesc.setText(mData.getRedEnvelopesDescription());
                    web.setDescription(mData.getRedEnvelopesDescription());
                }
                // web is assigned twice, so it is not effectively final; this copy lets the
                // anonymous listeners capture it.
                final UMWeb finalWeb = web;
                // Both platforms share the same finalWeb, so the title, thumb and description set
                // above apply to chat and Moments alike.
                tvWechat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SHARE_MEDIA share_media = SHARE_MEDIA.WEIXIN;
                        new ShareAction(mActivity).setPlatform(share_media).setCallback(mShareListener)
                                .withMedia(finalWeb).share();
                    }
                });
                tvWeChatCircle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SHARE_MEDIA share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                        Logger.e(share_media+"***"+finalWeb.getTitle()+"===="+finalWeb.getThumbImage()+"****"+finalWeb.getDescription());
                        new ShareAction(mActivity).setPlatform(share_media).setCallback(mShareListener)
                                .withMedia(finalWeb).share();
                    }
                });
            } else {
                //小程序
                umMin.setPath(url);
                if (mData.getHeadImg() != null && !TextUtils.isEmpty(mData.getHeadImg())) {
                    umMin.setThumb(new UMImage(mActivity, mData.getHeadImg()));
                    ImageManager.getInstance().displayImage(mData.getHeadImg(), ivImage, ImageManager.getNewsRoundOptions(mActivity, PhoneUtils.dp2Px(50)));
                } else {
                    umMin.setThumb(new UMImage(mActivity, R.mipmap.app_logo));
                }
                if (mData.getTitle() != null && !TextUtils.isEmpty(mData.getTitle())) {
                    tvTitle.setText(mData.getTitle());
                    umMin.setTitle(mData.getTitle());
                }

                if (mData.getRedEnvelopesDescription() != null && !TextUtils.isEmpty(mData.getRedEnvelopesDescription())) {
                    tvDesc.setText(mData.getRedEnvelopesDescription());
                    umMin.setDescription(mData.getRedEnvelopesDescription());
                }

                Logger.e(mData.getUrl() + "");
                //设置小程序原始id
                umMin.setUserName("YOUR_MINI_PROGRAM_ID");

                // umMin is never reassigned, so the listener can capture it directly without a
                // final copy.
                tvWechat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SHARE_MEDIA share_media = SHARE_MEDIA.WEIXIN;
                        new ShareAction(mActivity).withMedia(umMin).setPlatform(
                                share_media).setCallback(
                                mShareListener).share();
                    }
                });
                // Mini-program shares are offered only to WeChat chat, so the Moments button is
                // hidden in this branch.
                tvWeChatCircle.setVisibility(View.GONE);

            }

        }
        // The width is the screen width minus 75 dp. On a 1080 px screen where dpToPx returns 225,
        // the dialog is 855 px wide. The height wraps the content and the window is centred
        // vertically.
        Window w = mDialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = PhoneUtils.getScreenWidth(mActivity) - PhoneUtils.dpToPx(mActivity, 75);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        w.setGravity(Gravity.CENTER_VERTICAL);
        // Prevents a second show when the reuse path above has already displayed the dialog.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Each row shows one receipt from mData.getRecording(): the receiver's WeChat name, the
     * formatted creation time and the received weight.
     */
    private void initListView() {
        listview.setAdapter(new BaseListAdapter<RecordDetailsEntity>(mActivity, mData.getRecording(), R.layout.item_receive_gold_powder) {
            @Override
            protected void convertView(int position, View convertView, RecordDetailsEntity itemEntity) {
                TextView tvLabel = ViewHolderUtil.get(convertView, R.id.tvLabel);
                TextView tvTime = ViewHolderUtil.get(convertView, R.id.tvTime);
                TextView tvAmt = ViewHolderUtil.get(convertView, R.id.tvAmt);
                tvLabel.setText(itemEntity.getUserWechatName());
                tvTime.setText(DateFormatUtils.formatStandardTime(itemEntity.getCreateTime()));
                // Uses the same style rule as the header, so the row amounts and the totals share
                // one formatter; only the unit suffix differs between styles.
                if ("1".equals(mStyle)) {
                    tvAmt.setText(StringUtil.getDecimalFormatGold(itemEntity.getReceiverAmount()) + "g黄金");
                } else {
                    tvAmt.setText(StringUtil.getDecimalFormat(itemEntity.getReceiverAmount()) + "g矿石");
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
