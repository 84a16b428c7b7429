/*
 * Shows the detail of one red envelope record: a header with the sender, the description and the
 * received/total count, followed by a list of receivers. initViewOrData styles the title bar and
 * reads the record list and counts from the fragment arguments. It then calls initListView, which
 * builds the header and adapter from those fields, so the arguments must be read first.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.RedEnvelopeEntity;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.callerix.library.base.framework.BaseListAdapter;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.PhoneUtils;
import com.callerix.library.utils.ViewHolderUtil;
import com.callerix.library.views.ListViewForScrollView;

import java.util.List;

public class PeaRecordDetailFragment extends BaseTransStatusFragment {

    /**
     * Receivers passed under the "record" argument; when this is null or empty, the whole list
     * view is hidden.
     */
    private List<RedEnvelopeEntity.RecordingBean> mList;
    private String mDesc;
    private String mName;
    /**
     * Counts from the "received" and "total" arguments. Bundle.getInt gives 0 for a missing key,
     * so absent counts compare equal and the header shows the finished suffix.
     */
    private int mReceiveNumber;
    private int mTotal;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_record_detail;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        // mMallTitleBar is used only after super.initViewOrData has run.
        mMallTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        ((TextView) mMallTitleBar.findViewById(R.id.tvTitle)).setTextColor(getResources().getColor(R.color.txt_main));
        ((ImageButton) mMallTitleBar.findViewById(R.id.imgBack)).setImageResource(R.drawable.back);
        mMallTitleBar.setMallTitleBar(true, R.string.label_mine_pea_record_detail, 0, 0, null);
        if (getArguments() != null) {
            final Bundle bundle = getArguments();
            // An absent "record" entry leaves mList null, which initListView treats like an empty
            // list.
            if (bundle.getSerializable("record") != null)
                mList = (List<RedEnvelopeEntity.RecordingBean>) bundle.getSerializable("record");
            mDesc = bundle.getString("desc");
            mName = bundle.getString("name");
            mTotal = bundle.getInt("total");
            mReceiveNumber = bundle.getInt("received");
        }
        initListView();
    }

    @Bind(R.id.listview)
    ListViewForScrollView lv;
    private BaseListAdapter<RedEnvelopeEntity.RecordingBean> mAdapter;

    private void initListView() {
        lv.setDivider(new ColorDrawable(Color.LTGRAY));
        lv.setDividerHeight(PhoneUtils.dp2Px(1.0F));
        View header = LayoutInflater.from(mActivity).inflate(R.layout.pea_record_detail_header, null);
        // The header is added before setAdapter, the order ListView required on older Android
        // versions.
        lv.addHeaderView(header);
        ((TextView) header.findViewById(R.id.tvTitle)).setText("来自" + mName);
        ((TextView) header.findViewById(R.id.tvDesc)).setText(mDesc);
        // Example: 5 received of 5 total gives "领取5/5(已抢完)", while 3 of 5 gives "领取3/5".
        if (mReceiveNumber == mTotal) {
            ((TextView) header.findViewById(R.id.tvStatus)).setText("领取" + mReceiveNumber + "/" + mTotal + "(已抢完)");
        } else {
            ((TextView) header.findViewById(R.id.tvStatus)).setText("领取" + mReceiveNumber + "/" + mTotal);
        }
        if (mList != null && mList.size() > 0) {
            lv.setAdapter(mAdapter = new BaseListAdapter<RedEnvelopeEntity.RecordingBean>(mActivity, mList, R.layout.item_pea_record) {
                @Override
                protected void convertView(int position, View convertView, RedEnvelopeEntity.RecordingBean recordingBean) {
                    ImageView imgHeader = ViewHolderUtil.get(convertView, R.id.ivUserImage);
                    TextView tvUserName = ViewHolderUtil.get(convertView, R.id.tvUserName);
                    TextView tvTime = ViewHolderUtil.get(convertView, R.id.tvTime);
                    TextView tvBest = ViewHolderUtil.get(convertView, R.id.tvBest);
                    TextView tvRedMoney = ViewHolderUtil.get(convertView, R.id.tvReceivedCount);
                    // Empty text is set explicitly so that a recycled row never keeps a previous
                    // receiver's name.
                    if (recordingBean.getReceiverWechatname() != null && !TextUtils.isEmpty(recordingBean.getReceiverWechatname()))
                        tvUserName.setText(recordingBean.getReceiverWechatname());
                    else tvUserName.setText("");
                    tvTime.setText(DateFormatUtils.formatStandardTime(recordingBean.getCreatetime()));
                    // Only an identifier of exactly 1 shows the best marker; visibility is reset
                    // for other values because rows are reused.
                    if (recordingBean.getIdentifier() == 1)
                        tvBest.setVisibility(View.VISIBLE);
                    else tvBest.setVisibility(View.GONE);
                    tvRedMoney.setText(recordingBean.getReceiverAmount() + "个");
                }
            });
        } else {
            // Hiding the list view also hides the header, since the header belongs to the list.
            lv.setVisibility(View.GONE);
        }

    }
}
