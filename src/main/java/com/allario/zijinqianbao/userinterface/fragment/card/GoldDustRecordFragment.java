/*
 * Lists the user's sent red-envelope records, taken from one of two endpoints chosen by the style
 * argument. getRequestParams and bindsView are the HP_ListFragment overrides that choose the
 * request and render each entity into a row. Tapping a row reads its entity from mFinalData by
 * position and opens the detail screen. The style string passes from this fragment's arguments
 * into both the endpoint choice and the detail fragment's arguments.
 */
package com.allario.zijinqianbao.userinterface.fragment.card;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.GoldPowderRecordEntity;
import com.allario.zijinqianbao.utils.StringUtil;
import com.orhanobut.logger.Logger;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_ListFragment;
import com.callerix.library.manager.ImageManager;
import com.callerix.library.manager.NetManager;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.ViewHolderUtil;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONObject;

//金粉发送记录
public class GoldDustRecordFragment extends HP_ListFragment<GoldPowderRecordEntity> {
    /**
     * Read once from the arguments; it stays null when no style is given.
     */
    private String mStyle;

    @Override
    public int getItemResource() {
        return R.layout.fragment_gold_dust_record;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mTitleBar.setTitleBar(true, false, "发送记录");
        if (getArguments() != null) {
            if (getArguments().getString("style") != null)
                mStyle = getArguments().getString("style");
        }
        // The tapped entity is cast to Serializable and stored under "data", with the style under
        // "style". These are the keys GoldDustRecordDetailFragment reads back.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //金粉详情
                Bundle bundle=new Bundle();
                bundle.putString("style",mStyle);
                bundle.putSerializable("data", (Serializable) mFinalData.get(position));
                CommonActivity.start(mActivity,GoldDustRecordDetailFragment.class,bundle);
            }
        });
    }

    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> params;
        // Style "1" requests the goldPowder recording endpoint; any other non-null style requests
        // the goldOre one.
        if (mStyle.equals("1")) {
            params = NetManager.getParameters("goldPowder/redEnvelopes/recording.do");
        } else {
            params = NetManager.getParameters("goldOre/redEnvelopes/recording.do");
        }
        return params;
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject jo) {
        // The base handling runs before the raw JSON is logged.
        super.onNetSuccess(requestCall, jo);
        Logger.e(jo.toString());
    }

    /**
     * Fills one record row with image, name, company, position, amount and creation time. The
     * amount uses the gold formatter and suffix when the style is "1" and the ore ones otherwise,
     * the same rule the detail screen follows. A null style takes the else branch.
     */
    @Override
    public void bindsView(int position, View convertView, GoldPowderRecordEntity itemEntity) {
        ImageView ivImage= ViewHolderUtil.get(convertView,R.id.ivImage);
        TextView tvName=ViewHolderUtil.get(convertView,R.id.tvName);
        TextView tvCompany=ViewHolderUtil.get(convertView,R.id.tvCompany);
        TextView tvPosition=ViewHolderUtil.get(convertView,R.id.tvPosition);
        TextView tvAmt=ViewHolderUtil.get(convertView,R.id.tvAmt);
        TextView tvTime=ViewHolderUtil.get(convertView,R.id.tvTime);
        ImageManager.getInstance().displayImage(itemEntity.getHeadImg(), ivImage, ImageManager.getNewsHeadOptions());
        tvName.setText(itemEntity.getNickName());
        tvCompany.setText(itemEntity.getCompany());
        tvPosition.setText(itemEntity.getPosition());
        if("1".equals(mStyle)){
            tvAmt.setText(StringUtil.getDecimalFormatGold(itemEntity.getRedEnvelopesAmount())+"g黄金");
        }else{
            tvAmt.setText(StringUtil.getDecimalFormat(itemEntity.getRedEnvelopesAmount())+"g矿石");
        }


        tvTime.setText(DateFormatUtils.formatStandardTime(itemEntity.getRedEnvelopesCreateTime()));
    }
}
