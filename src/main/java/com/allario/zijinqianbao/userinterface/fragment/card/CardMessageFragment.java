/*
 * Shows a summary screen with two entries, the latest message and the latest card exchange, each
 * with its text and time, placed inside the superclass's contentContainer. initView inflates the
 * layout into that container, and every onResume posts a request and fills the bound text views
 * from the response's data object. onClick opens the matching list screen for each entry.
 * onDestroyView unbinds the fields, and the response handler checks those fields before touching
 * any view.
 */
package com.allario.zijinqianbao.userinterface.fragment.card;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allario.zijinqianbao.R;
import com.orhanobut.logger.Logger;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.DateFormatUtils;
import com.callerix.library.utils.PhoneUtils;
import com.wechat.ui.EaseContactListFragment;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 类描述：名片的消息盒子的消息
 */
public class CardMessageFragment extends EaseContactListFragment {

    @Bind(R.id.ivMessage)
    ImageView ivMessage;
    @Bind(R.id.tvNumber)
    TextView tvNumber;
    @Bind(R.id.layouNumber)
    RelativeLayout layouNumber;
    @Bind(R.id.labelBox)
    TextView labelBox;
    @Bind(R.id.tvMessageContent)
    TextView tvMessageContent;
    @Bind(R.id.tvMessageStyle)
    TextView tvMessageStyle;
    @Bind(R.id.tvMessageTime)
    TextView tvMessageTime;
    @Bind(R.id.layoutMessageBox)
    RelativeLayout layoutMessageBox;
    @Bind(R.id.labelChangeCard)
    RelativeLayout labelChangeCard;
    @Bind(R.id.labelChange)
    TextView labelChange;
    @Bind(R.id.tvChangeContent)
    TextView tvChangeContent;
    @Bind(R.id.tvChangeStyle)
    TextView tvChangeStyle;
    @Bind(R.id.tvChangeTime)
    TextView tvChangeTime;
    @Bind(R.id.layoutChangeCard)
    RelativeLayout layoutChangeCard;
    @Bind(R.id.emptyView)
    TextView emptyView;
    private View messageBoxView;

    @Override
    protected void initView() {
        super.initView();
        // Inflating with a null parent means the root's layout attributes from XML are not
        // applied, and addView then gives it the container's default layout params.
        messageBoxView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_card_message, null);
        contentContainer.addView(messageBoxView);
    }


    /**
     * Runs on every return to the screen, so coming back from either list screen fetches the
     * summary again.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Posts with no body parameters; only the stored token and the device id are sent, as
        // headers.
        OkHttpUtils.post().url(NetManager.getServerRoot() + "businessCardMessage/news.do")
                .addHeader("token", SharedPreferenceManager.getString(getActivity(), "token"))
                .addHeader("imei", PhoneUtils.getUniqueDeviceId()).build().execute(new JSONCallBack() {
            // On failure nothing is shown or reset, so the views keep the previous summary.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(JSONObject response, int id) {
                // unbind in onDestroyView nulls the fields, so a response arriving after the view
                // is gone stops here instead of writing to null views; checking tvMessageTime is
                // enough because unbind clears all fields together.
                if (tvMessageTime == null) {
                    return;
                }
                Logger.e(response.toString());
                JSONObject object = response.optJSONObject("data");
                // Times arrive as numeric strings parsed with Long.parseLong for getNewChatTime.
                // When a time is absent or empty, its view keeps its previous text, unlike the two
                // content fields.
                if (object.has("messageTime") && !TextUtils.isEmpty(object.optString("messageTime"))) {
                    String  mMessageTime= object.optString("messageTime");
                    tvMessageTime.setText(DateFormatUtils.getNewChatTime(Long.parseLong(mMessageTime)));
                }
                // Missing or empty content falls back to the placeholder text: newExchange ""
                // shows the placeholder, while newExchange "x" shows x.
                if (object.has("newExchange") && !TextUtils.isEmpty(object.optString("newExchange"))) {
                    String mNewExchange = object.optString("newExchange");
                    tvChangeContent.setText(mNewExchange);
                }else{
                    tvChangeContent.setText("暂无消息");
                }
                if (object.has("exchangeTime") && !TextUtils.isEmpty(object.optString("exchangeTime"))) {
                    String mExchangeTime = object.optString("exchangeTime");
                    tvChangeTime.setText(DateFormatUtils.getNewChatTime(Long.parseLong(mExchangeTime)));
                }
                if (object.has("newMessage") && !TextUtils.isEmpty(object.optString("newMessage"))) {
                    String mNewMessage = object.optString("newMessage");
                    tvMessageContent.setText(mNewMessage);
                }else{
                    tvMessageContent.setText("暂无消息");
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Handles taps on both containers, choosing the destination by the clicked view's id and
     * opening it through CommonActivity with the fragment class to host.
     */
    @OnClick({R.id.layoutMessageBox, R.id.layoutChangeCard})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutMessageBox:
                //消息盒子
                CommonActivity.start(getActivity(), CardMessageListDetailFragment.class);
                break;
            case R.id.layoutChangeCard:
                //交换名片
                CommonActivity.start(getActivity(), CardExChangeListFragment.class);
                break;
        }
    }
}
