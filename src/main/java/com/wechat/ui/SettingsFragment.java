/*
 * Shows a summary screen with two rows, a message box and a card exchange, each showing latest
 * content and a time. onActivityCreated binds the views and click listeners, and each onResume
 * posts to businessCardMessage/news.do and fills both rows from the reply's data object. Binding
 * has to happen before any response arrives, because the callback writes straight into those
 * fields. Tapping a row opens the matching list fragment inside CommonActivity.
 */
package com.wechat.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.userinterface.fragment.card.CardExChangeListFragment;
import com.allario.zijinqianbao.userinterface.fragment.card.CardMessageListDetailFragment;
import com.orhanobut.logger.Logger;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.PhoneUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.json.JSONObject;

public class SettingsFragment extends Fragment implements View.OnClickListener {

    ImageView ivMessage;

    TextView tvNumber;
    RelativeLayout layouNumber;
    /**
     * 消息盒子
     */
    TextView labelBox;
    TextView tvMessageContent;
    TextView tvMessageStyle;
    TextView tvMessageTime;
    RelativeLayout layoutMessageBox;
    /**
     * 换卡
     */
    RelativeLayout labelChangeCard;
    TextView labelChange;
    TextView tvChangeContent;
    TextView tvChangeStyle;
    TextView tvChangeTime;
    RelativeLayout layoutChangeCard;
    TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The last argument is false because the fragment manager attaches the returned view to
        // the container itself.
        return inflater.inflate(R.layout.fragment_card_message, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the saved state carries isConflict set to true, the method returns before binding
        // any view or listener.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false))
            return;

        //初始化View
        ivMessage = (ImageView) getView().findViewById(R.id.ivMessage);
        tvNumber = (TextView) getView().findViewById(R.id.tvNumber);
        layouNumber = (RelativeLayout) getView().findViewById(R.id.layouNumber);
        labelBox = (TextView) getView().findViewById(R.id.labelBox);
        tvMessageContent = (TextView) getView().findViewById(R.id.tvMessageContent);
        tvMessageStyle = (TextView) getView().findViewById(R.id.tvMessageStyle);
        tvMessageTime = (TextView) getView().findViewById(R.id.tvMessageTime);
        layoutMessageBox = (RelativeLayout) getView().findViewById(R.id.layoutMessageBox);
        labelChangeCard = (RelativeLayout) getView().findViewById(R.id.labelChangeCard);
        labelChange = (TextView) getView().findViewById(R.id.labelChange);
        tvChangeContent = (TextView) getView().findViewById(R.id.tvChangeContent);
        tvChangeStyle = (TextView) getView().findViewById(R.id.tvChangeStyle);
        tvChangeTime = (TextView) getView().findViewById(R.id.tvChangeTime);
        layoutChangeCard = (RelativeLayout) getView().findViewById(R.id.layoutChangeCard);
        // Only these two rows get this fragment as click listener, so onClick only ever sees their
        // ids.
        layoutMessageBox.setOnClickListener(this);
        layoutChangeCard.setOnClickListener(this);
        emptyView = (TextView) getView().findViewById(R.id.emptyView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request runs on every resume, so coming back from either list refreshes both rows;
        // the token comes from shared preferences and the imei header is a device id.
        OkHttpUtils.post().url(NetManager.getServerRoot() + "businessCardMessage/news.do")
                .addHeader("token", SharedPreferenceManager.getString(this.getActivity(), "token"))
                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                .build()
                .execute(new JSONCallBack(){
                    // Failures are ignored, and the rows keep whatever text they showed before.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(JSONObject obj, int id) {
                        // Logs the whole reply at error level.
                        Logger.e(obj.toString());
                        JSONObject data = obj.optJSONObject("data");
                        // A reply without a data object changes no row.
                        if (data == null)
                            return;
                        //消息盒子的时间
                        if (data.has("messageTime") && !TextUtils.isEmpty(data.optString("messageTime"))) {
                            String mMessageTime = data.optString("messageTime");
                            tvMessageTime.setText(DateFormatUtils.getNewChatTime(Long.parseLong(mMessageTime)));
                        }
                        //交换名片的内容
                        if (data.has("newExchange") && !TextUtils.isEmpty(data.optString("newExchange"))){
                            String mNewExchange = data.optString("newExchange");
                            tvChangeContent.setText(mNewExchange);
                        } else {
                            // The placeholder text means no messages yet.
                            tvChangeContent.setText("暂无消息");
                        }
                        //交换名片的时间
                        if (data.has("exchangeTime") && !TextUtils.isEmpty(data.optString("exchangeTime"))) {
                            String mExchangeTime = data.optString("exchangeTime");
                            tvChangeTime.setText(DateFormatUtils.getNewChatTime(Long.parseLong(mExchangeTime)));
                        }
                        //消息盒子的内容
                        if (data.has("newMessage") && !TextUtils.isEmpty(data.optString("newMessage"))) {
                            String mNewMessage = data.optString("newMessage");
                            tvMessageContent.setText(mNewMessage);
                        } else {
                            tvMessageContent.setText("暂无消息");
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {

        // Switches on the clicked view's id, and any id not listed is ignored.
        switch (v.getId()) {
            case R.id.layoutChangeCard:// 交换名片的列表
                // The card exchange row opens CardExChangeListFragment hosted in CommonActivity.
                CommonActivity.start(getActivity(), CardExChangeListFragment.class);
                break;
            case R.id.layoutMessageBox:// 消息列表
                // The message box row opens CardMessageListDetailFragment the same way.
                CommonActivity.start(getActivity(), CardMessageListDetailFragment.class);
                break;
        }
    }
}
