/*
 * Runs a mining mini-game screen: the user feeds a marmot with gold rice, starts a dig that
 * returns a list of ores, and then claims those ores one tap at a time before the next dig. Clicks
 * enter through OnClick, which calls the game endpoints through OkHttp with the stored token and
 * device id as headers. The callbacks update the bound views and the shared fields mOreList and
 * mReceiveCount, which count down the ores still to claim and block a new dig while any remain. A
 * failed feed opens a charge dialog. The gold rice balance reloads through the base class request
 * after a feed or a PaySuccessEvent.
 */
package com.allario.zijinqianbao.userinterface.fragment.mining;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.BaseConfigEntity;
import com.allario.zijinqianbao.entity.OreEntity;
import com.allario.zijinqianbao.entity.ShareEntity;
import com.allario.zijinqianbao.events.GoldRiceEvent;
import com.allario.zijinqianbao.events.PaySuccessEvent;
import com.allario.zijinqianbao.userinterface.dialog.ShareDialog;
import com.allario.zijinqianbao.userinterface.fragment.mall.BaseTransStatusFragment;
import com.orhanobut.logger.Logger;
import com.callerix.library.app.windows.dialog.MaterialProgress;
import com.callerix.library.app.windows.toast.ToastWidget;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.PhoneUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class MiningGoldFragment extends BaseTransStatusFragment {

    @Bind(R.id.ivGoldRice)
    ImageView ivGoldRice;
    @Bind(R.id.tvGoldRiceNumber)
    TextView tvGoldRiceNumber;
    @Bind(R.id.ivMining)
    ImageView ivMining;
    @Bind(R.id.layoutOperation)
    RelativeLayout layoutOperation;
    @Bind(R.id.tvContinue)
    TextView tvContinue;
    @Bind(R.id.tvExchange)
    TextView tvExchange;
    @Bind(R.id.layoutNext)
    RelativeLayout layoutNext;
    @Bind(R.id.ivDialog)
    ImageView ivDialog;
    @Bind(R.id.tvMiningResultDialog)
    TextView tvMiningResultDialog;
    @Bind(R.id.ivDialogHungry)
    ImageView ivDialogHungry;
    @Bind(R.id.ivMarmot)
    ImageView ivMarmot;

    @Bind(R.id.ivFeedSuccess)
    ImageView ivFeedSuccess;
    @Bind(R.id.tvName)
    TextView tvName;
    /**
     * Ores from the last successful dig. receiveOre reads them by index from the end of the list,
     * using mReceiveCount as the index.
     */
    private List<OreEntity> mOreList;
    /**
     * Ores still to claim. startMining sets it to the list size, and each claim tap decrements it
     * before the request. A network error adds it back, so the next tap asks for the same ore.
     * After the last claim a further tap takes it to -1, which receiveOre treats as everything
     * claimed.
     */
    private int mReceiveCount = 0;
    private String mNeedFeedNumber;
    /**
     * Digs left, as reported by getExcavationsNumber. Zero shows the hungry image instead of
     * starting a dig.
     */
    private Integer mExcavationsTimes;
    /**
     * Kept between claims, so a claim response without "totalNumber" or "ranking" shows the
     * previous value in the result dialog.
     */
    private int totalNumber = 0;
    private int ranking = 0;
    /**
     * Shared spinner. It is created in initViewOrData, or lazily by the share button of the charge
     * dialog, so the other callbacks check it for null first.
     */
    private MaterialProgress mProgress;
    /**
     * Filled asynchronously by showChargeDialog's getBaseConfig request. It stays null until the
     * first successful response.
     */
    private BaseConfigEntity mConfig;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_mining_gold;
    }

    /**
     * Created in initViewOrData. The network callbacks post their delayed hides through it, so
     * they depend on initViewOrData having run first.
     */
    private Handler mHandler;


    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        // The "kimmy" flag defaults to true, so the intro dialog appears only on the first open.
        // The flag is written false with commit() before the dialog is shown, so the dialog does
        // not come back on later opens.
        SharedPreferences setting = getActivity().getSharedPreferences("kimmy", Context.MODE_PRIVATE);
        Boolean user_first = setting.getBoolean("kimmy", true);
        if (user_first) {//第一次
            setting.edit().putBoolean("kimmy", false).commit();
            kimmyDialog();
        }
        mMallTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        mMallTitleBar.setMallTitleBar(true, R.string.mining_gold, 0, 0, null);
        mMallTitleBar.getLeftView().setImageResource(R.drawable.top_left_arrow);
        mMallTitleBar.getTitleView().setTextColor(getResources().getColor(R.color.txt_main));
        layoutNext.setVisibility(View.GONE);

        // Expects the fragment to be started with an arguments bundle. If the "name" key is
        // absent, getString returns null and the name text is set to null.
        tvName.setText(getArguments().getString("name"));
        if (null == mProgress) {
            mProgress = new MaterialProgress(mActivity);
        }

        mHandler = new Handler();
        // Hides ivDialog two seconds after setup. The null check covers a view already unbound by
        // onDestroyView before the delay ends.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                if (ivDialog != null)
                    ivDialog.setVisibility(View.GONE);
            }
        }, 2000);
    }

    /**
     * Parameters for the account request the base class sends. onNetSuccess receives the response.
     * feedMarmot and onEventMainThread send the same request again through requestForAppend to
     * refresh the balance.
     */
    @Override
    public Map<String, String> getRequestParams() {
        return NetManager.getParameters("game/userAcconut.do");
    }

    @Override
    public void onNetSuccess(RequestCall requestCall, JSONObject response) {
        // Reads only "kimmyTotal" from the "data" object. When the key is absent, the balance text
        // keeps what it showed before.
        JSONObject object = response.optJSONObject("data");
        if (object.has("kimmyTotal")) {
            tvGoldRiceNumber.setText(object.optString("kimmyTotal"));
        }
    }

    /**
     * One-time intro dialog. Tapping either the full-size root layout or the close image dismisses
     * it. collectKimmyDialog and goodsDialog follow the same pattern with their own layouts and
     * ids.
     */
    private void kimmyDialog() {
        final Dialog dialog = new Dialog(mActivity, R.style.netLoadingDialog);
        dialog.setContentView(R.layout.dialog_kimmy);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);

        RelativeLayout rl_dialog_kimmey_new = (RelativeLayout) dialog.findViewById(R.id.rl_dialog_kimmey_new);
        rl_dialog_kimmey_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ImageView btn_dialog_kimmey_new = (ImageView) dialog.findViewById(R.id.btn_dialog_kimmey_new);
        btn_dialog_kimmey_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * One-time dialog that startMining opens the first time a dig returns ores.
     */
    private void collectKimmyDialog() {
        final Dialog dialog = new Dialog(mActivity, R.style.netLoadingDialog);
        dialog.setContentView(R.layout.dialog_collect_kimmy);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);

        RelativeLayout rl_dialog_collect_kimmey_new = (RelativeLayout) dialog.findViewById(R.id.rl_dialog_collect_kimmey_new);
        rl_dialog_collect_kimmey_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ImageView btn_dialog_collect_kimmey_new = (ImageView) dialog.findViewById(R.id.btn_dialog_collect_kimmey_new);
        btn_dialog_collect_kimmey_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * One-time dialog that showMiningResultDialog opens on top of the first result dialog.
     */
    private void goodsDialog() {
        final Dialog dialog = new Dialog(mActivity, R.style.netLoadingDialog);
        dialog.setContentView(R.layout.dialog_goods);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);

        RelativeLayout rl_dialog_goods = (RelativeLayout) dialog.findViewById(R.id.rl_dialog_goods);
        rl_dialog_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ImageView btn_dialog_goods = (ImageView) dialog.findViewById(R.id.btn_dialog_goods);
        btn_dialog_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Single click entry for the six views the ViewBinder wires. Each branch starts one step of
     * the game: feed, dig, go to the exchange screen, or claim one ore.
     */
    @OnClick({R.id.ivGoldRice, R.id.ivMining, R.id.tvContinue, R.id.tvExchange, R.id.tvMiningResultDialog, R.id.ivMarmot})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ivGoldRice://喂食
                // The spinner shown here is dismissed in both of feedMarmot's callbacks.
                if (null != mProgress) mProgress.show();
                feedMarmot();
                break;
            case R.id.ivMining://开始挖矿
            case R.id.tvContinue:
                // A new dig is refused while mReceiveCount shows unclaimed ores from the last one.
                if (mReceiveCount > 0) {
                    ToastWidget.getInstance().warning("您还有待领取的矿石，请先点击领取矿石");
                    return;
                }

                if (null != mProgress) mProgress.show();

                // Asks how many digs are left before digging. Both callbacks dismiss the spinner,
                // so the startMining request that may follow runs without it.
                OkHttpUtils.get()
                        .url(NetManager.getServerRoot() + "game/getExcavationsNumber.do")
                        .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                        .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                        .build()
                        .execute(new JSONCallBack() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Logger.e(e.getMessage());
                                if (null != mProgress) mProgress.dismiss();
                            }

                            @Override
                            public void onResponse(JSONObject response, int id) {
                                Logger.e(response.toString());
                                if (null != mProgress) mProgress.dismiss();
                                // "000000" is the success code checked by every endpoint here. In
                                // this callback any other code changes nothing on screen.
                                if ("000000".equals(response.optString("code"))) {
                                    JSONObject object = response.optJSONObject("data");
                                    if (object.has("kimmyFeedNumber")) {
                                        mNeedFeedNumber = object.optString("kimmyFeedNumber");
                                    }
                                    if (object.has("excavationsTimes")) {
                                        // The count arrives as a string. For example, "3" gives 3
                                        // and calls startMining, while "0" shows the hungry image
                                        // and hides the result text after two seconds.
                                        mExcavationsTimes = Integer.valueOf(object.optString("excavationsTimes"));
                                        if (mExcavationsTimes == 0) {
                                            ivDialogHungry.setVisibility(View.VISIBLE);
                                            mHandler.postDelayed(new Runnable() {
                                                public void run() {
                                                    if (tvMiningResultDialog != null) {
                                                        tvMiningResultDialog.setVisibility(View.GONE);
                                                    }
                                                }
                                            }, 2000);
                                        } else {
                                            startMining();
                                        }
                                    }
                                }
                            }
                        });
                break;
            case R.id.tvExchange://矿石兑换
                // Opens ExtractOreFragment through the base class's jumpMallBaseFragment.
                jumpMallBaseFragment(mActivity, ExtractOreFragment.class);
                break;
            case R.id.tvMiningResultDialog://一键领取
            case R.id.ivMarmot:
                // The decrement comes before receiveOre so the count doubles as the index of the
                // ore to claim. With three ores, the taps claim indices 2, 1 and 0, and a fourth
                // tap gives -1 and takes receiveOre's else branch.
                mReceiveCount--;
                receiveOre();
                break;
        }
    }

    private void receiveOre() {
        if (mReceiveCount >= 0) {
            // Sends the id of mOreList[mReceiveCount] to takeMining. The request runs only while
            // the count is 0 or more.
            OkHttpUtils.get()
                    .url(NetManager.getServerRoot() + "game/takeMining.do")
                    .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                    .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                    .addParams("id", mOreList.get(mReceiveCount).getId())
                    .build()
                    .execute(new JSONCallBack() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Undoes the decrement from OnClick so the next tap retries the same
                            // ore.
                            mReceiveCount++;
                            ToastWidget.getInstance().warning("领取失败，请稍后再试");
                        }

                        @Override
                        public void onResponse(JSONObject response, int id) {
                            String description = response.optString("description");
                            // A non-success code shows the server's description as a warning and
                            // leaves the count as it is.
                            if (!"000000".equals(response.optString("code"))) {
                                ToastWidget.getInstance().warning(description);
                                return;
                            }
                            ToastWidget.getInstance().success(description);
                            JSONObject object = response.optJSONObject("data");
                            // Both values arrive as strings and are parsed to int. They are stored
                            // in the fields, so a key missing from a later response keeps its
                            // earlier value.
                            if (object.has("totalNumber")) {
                                totalNumber = Integer.valueOf(object.optString("totalNumber"));
                            }
                            if (object.has("ranking")) {
                                ranking = Integer.valueOf(object.optString("ranking"));
                            }

                            // The result dialog opens after every successful claim, not only after
                            // the last one.
                            showMiningResultDialog(totalNumber, ranking);


                            // The last ore has been claimed. The server's message replaces the
                            // text, the marmot image is reset, the text is hidden after two
                            // seconds, and the layout that offers the next step appears.
                            if (mReceiveCount == 0) {
                                tvMiningResultDialog.setText(description);
                                ivMarmot.setImageResource(R.drawable.icon_minig_marmot);
                                mHandler.postDelayed(new Runnable() {
                                    public void run() {
                                        if (tvMiningResultDialog != null) {
                                            tvMiningResultDialog.setVisibility(View.GONE);
                                        }
                                    }
                                }, 2000);
                                layoutNext.setVisibility(View.VISIBLE);
                            } else {
                                // For a count of 2 the text is "还可领取2次哦!". The span covers
                                // only the digits of the count.
                                String content = "还可领取" + mReceiveCount + "次哦!";
                                int start = "还可领取".length();
                                int end = start + String.valueOf(mReceiveCount).length();
                                SpannableStringBuilder sb = new SpannableStringBuilder(content);
                                StyleSpan ab = new StyleSpan(android.graphics.Typeface.BOLD);
                                ForegroundColorSpan fs = new ForegroundColorSpan(Color.RED);
                                sb.setSpan(ab, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                sb.setSpan(fs, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tvMiningResultDialog.setText(sb);
                            }

                        }
                    });
        } else {
            // Reached when a tap arrives after every ore is claimed. It puts the screen into the
            // same finished state as the last claim, but without a request.
            tvMiningResultDialog.setVisibility(View.GONE);
            ivMarmot.setImageResource(R.drawable.icon_minig_marmot);
            layoutNext.setVisibility(View.VISIBLE);
            ToastWidget.getInstance().warning("您已领完");
        }
    }


    /**
     * Shows the running total and ranking after a claim. "Keep looking" repeats the dig flow from
     * OnClick, and "pick up goods" opens the exchange screen.
     */
    public void showMiningResultDialog(int totalNumber, int ranking) {
        final Dialog dialog = new Dialog(mActivity, R.style.netLoadingDialog);
        dialog.setContentView(R.layout.dialog_mining);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        final Button btnKeepLooking = (Button) dialog.findViewById(R.id.btnKeepLooking);

        final Button btnPickUpGoods = (Button) dialog.findViewById(R.id.btnPickUpGoods);

        TextView tvTotalNumber = (TextView) dialog.findViewById(R.id.tvTotalNumber);
        tvTotalNumber.setText(totalNumber + "");
        TextView tvRanking = (TextView) dialog.findViewById(R.id.tvRanking);
        tvRanking.setText(ranking + "");

        btnKeepLooking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the two button styles so the tapped one is highlighted.
                btnKeepLooking.setBackgroundResource(R.drawable.shape_task_yellow_new_radius_20);
                btnKeepLooking.setTextColor(Color.parseColor("#ffffff"));
                btnPickUpGoods.setBackgroundResource(R.drawable.shape_task_yellow_new_radius1_20);
                btnPickUpGoods.setTextColor(Color.parseColor("#ffbb18"));

                // Same guard and getExcavationsNumber flow as the ivMining branch of OnClick.
                if (mReceiveCount > 0) {
                    ToastWidget.getInstance().warning("您还有待领取的矿石，请先点击领取矿石");
                    return;
                }

                if (null != mProgress) mProgress.show();

                OkHttpUtils.get()
                        .url(NetManager.getServerRoot() + "game/getExcavationsNumber.do")
                        .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                        .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                        .build()
                        .execute(new JSONCallBack() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Logger.e(e.getMessage());
                                if (null != mProgress) mProgress.dismiss();
                            }

                            @Override
                            public void onResponse(JSONObject response, int id) {
                                Logger.e(response.toString());
                                if (null != mProgress) mProgress.dismiss();
                                if ("000000".equals(response.optString("code"))) {
                                    JSONObject object = response.optJSONObject("data");
                                    if (object.has("kimmyFeedNumber")) {
                                        mNeedFeedNumber = object.optString("kimmyFeedNumber");
                                    }
                                    if (object.has("excavationsTimes")) {
                                        mExcavationsTimes = Integer.valueOf(object.optString("excavationsTimes"));
                                        if (mExcavationsTimes == 0) {
                                            ivDialogHungry.setVisibility(View.VISIBLE);
                                            mHandler.postDelayed(new Runnable() {
                                                public void run() {
                                                    if (tvMiningResultDialog != null) {
                                                        tvMiningResultDialog.setVisibility(View.GONE);
                                                    }
                                                }
                                            }, 2000);
                                        } else {
                                            startMining();
                                        }
                                    }
                                }
                            }
                        });
                // The dialog closes as soon as the request is sent, without waiting for its
                // answer.
                dialog.dismiss();


            }
        });
        btnPickUpGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnPickUpGoods.setBackgroundResource(R.drawable.shape_task_yellow_new_radius_20);
                btnPickUpGoods.setTextColor(Color.parseColor("#ffffff"));
                btnKeepLooking.setBackgroundResource(R.drawable.shape_task_yellow_new_radius1_20);
                btnKeepLooking.setTextColor(Color.parseColor("#ffbb18"));

                // Same destination as the tvExchange branch of OnClick.
                jumpMallBaseFragment(mActivity, ExtractOreFragment.class);

                dialog.dismiss();


            }
        });
        dialog.show();

        // The "goods" flag makes goodsDialog appear only on the first result dialog. It is shown
        // after the result dialog, so it sits on top of it.
        SharedPreferences setting = getActivity().getSharedPreferences("goods", Context.MODE_PRIVATE);
        Boolean user_first = setting.getBoolean("goods", true);
        if (user_first) {//第一次
            setting.edit().putBoolean("goods", false).commit();
            goodsDialog();
        }
    }

    /**
     * Starts a dig and turns the returned ores into a claimable list.
     */
    private void startMining() {
        OkHttpUtils.get()
                .url(NetManager.getServerRoot() + "game/startMining.do")
                .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                .build()
                .execute(new JSONCallBack() {
                    // A network error is ignored. The spinner was already dismissed by the
                    // getExcavationsNumber callback before this request was sent.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if (null != mProgress) mProgress.dismiss();
                        Logger.e(response.toString());
                        if ("000000".equals(response.optString("code"))) {
                            if (response.optString("data") != null) {
                                // The "data" string is parsed with fastjson into OreEntity
                                // objects. A null or empty list leaves the views and mReceiveCount
                                // unchanged.
                                mOreList = JSON.parseArray(response.optString("data"), OreEntity.class);
                                if (mOreList != null && mOreList.size() > 0) {
                                    // Adds up the ore values for the message. For example, values
                                    // 5, 3 and 2 give 10, and the text starts "找了10g".
                                    int totalWeight = 0;
                                    for (int i = 0; i < mOreList.size(); i++) {
                                        totalWeight = totalWeight + mOreList.get(i).getValue();
                                    }
                                    // Arms the claim flow. From here, every tap on the marmot or
                                    // the result text claims one ore, and OnClick refuses new digs
                                    // until the count drops back.
                                    mReceiveCount = mOreList.size();
                                    ivMarmot.setImageResource(R.drawable.icon_receive_gold);
                                    tvMiningResultDialog.setVisibility(View.VISIBLE);


                                    // The "collect" flag makes collectKimmyDialog appear only the
                                    // first time a dig finds ores.
                                    SharedPreferences setting = getActivity().getSharedPreferences("collect", Context.MODE_PRIVATE);
                                    Boolean user_first = setting.getBoolean("collect", true);
                                    if (user_first) {//第一次
                                        setting.edit().putBoolean("collect", false).commit();
                                        collectKimmyDialog();
                                    }




                                    // Html.fromHtml applies the font color to the weight and the
                                    // final prompt.
                                    String weightHtml = "<font color=\"#ffba00\">" + totalWeight + "</font>";
                                    String lu = "<font color=\"#ffba00\">" + "请点击领取！" + "</font>";
                                    tvMiningResultDialog.setText(Html.fromHtml("找了" + weightHtml + "g,今天收获不错," + lu));
                                }
                            }
                        } else {
                            ToastWidget.getInstance().warning(response.optString("description"));
                        }
                    }
                });
    }

    /**
     * Feeds the marmot. On success, it clears the hungry state and refreshes the balance. On a
     * non-success code, it offers ways to get more gold rice.
     */
    private void feedMarmot() {
        OkHttpUtils.get()
                .url(NetManager.getServerRoot() + "game/feedMarmot.do")
                .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                .build()
                .execute(new JSONCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e(e.getMessage());
                        if (null != mProgress) mProgress.dismiss();
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Logger.e(response.toString());
                        if (null != mProgress) mProgress.dismiss();
                        if ("000000".equals(response.optString("code"))) {
                            ivDialogHungry.setVisibility(View.GONE);
                            ivFeedSuccess.setVisibility(View.VISIBLE);
                            // Shows the feed-success image for two seconds. The null check covers
                            // a view unbound before the delay ends.
                            mHandler.postDelayed(new Runnable() {
                                public void run() {
                                    if (ivFeedSuccess != null) {
                                        ivFeedSuccess.setVisibility(View.GONE);
                                    }
                                }
                            }, 2000);
                            // Hides the next-step layout again, returning the screen to its
                            // pre-dig state.
                            layoutNext.setVisibility(View.GONE);
                            requestForAppend(getRequestParams());
                            // Posts to the default EventBus so other subscribers can update after
                            // a feed.
                            EventBus.getDefault().post(new GoldRiceEvent());
                        } else {
                            // Any non-success code opens the charge dialog, whatever the reason
                            // the server gives.
                            showChargeDialog();
                        }
                    }
                });
    }

    private void showChargeDialog() {
        // Fetches the base config without the token headers. The answer arrives after the dialog
        // below is built, so tvDesc uses the mConfig stored by an earlier call, if any.
        OkHttpUtils.get()
                .url(NetManager.getServerRoot() + "game/getBaseConfig.do")
                .build()
                .execute(new JSONCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        Logger.e(response.toString());
                        if ("000000".equals(response.optString("code"))) {
                            mConfig = JSON.parseObject(response.optString("data"), BaseConfigEntity.class);
                        }
                    }
                });


        View rootView = LayoutInflater.from(mActivity).inflate(R.layout.gold_rice_charge_dialog, null);


        final Dialog dialog = new Dialog(mActivity, R.style.netLoadingDialog);
        // tvCharge opens GoldRiceChargeFragment in a CommonActivity and closes this dialog.
        rootView.findViewById(R.id.tvCharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // This reads mConfig, which exists only once a getBaseConfig response has arrived;
                // without it the charge screen loads the config itself.
                if (mConfig != null) {
                    bundle.putString("unitPrice", mConfig.getKimmyPrice());
                }
                CommonActivity.start(mActivity, GoldRiceChargeFragment.class, bundle);
                dialog.dismiss();
            }
        });
        // tvEarn fetches share content and opens a ShareDialog with it.
        rootView.findViewById(R.id.tvEarn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The spinner is created here if needed, so the callbacks below dismiss it without
                // a null check.
                if (null == mProgress) {
                    mProgress = new MaterialProgress(mActivity);
                }
                mProgress.show();
                OkHttpUtils.get()
                        .url(NetManager.getServerRoot() + "game/shareEarnKimmy.do")
                        .addHeader("token", SharedPreferenceManager.getString(mActivity, "token"))
                        .addHeader("imei", PhoneUtils.getUniqueDeviceId())
                        .build()
                        .execute(new JSONCallBack() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                mProgress.dismiss();
                                ToastWidget.getInstance().warning("获取分享内容超时，请稍后再试");
                            }

                            @Override
                            public void onResponse(JSONObject response, int id) {
                                mProgress.dismiss();
                                Logger.e(response.toString());
                                if ("000000".equals(response.optString("code"))) {
                                    // The charge dialog closes only after a successful answer. On
                                    // failure it stays open for another try.
                                    dialog.dismiss();
                                    ShareEntity shareEntity = new ShareEntity();
                                    JSONObject object = response.optJSONObject("data");
                                    // Each share field is set only when its key is present.
                                    // "subtitle" maps to desc and "sharelogo" to img.
                                    if (object.has("title")) {
                                        shareEntity.setTitle(object.optString("title"));
                                    }
                                    if (object.has("subtitle")) {
                                        shareEntity.setDesc(object.optString("subtitle"));
                                    }
                                    if (object.has("url")) {
                                        shareEntity.setUrl(object.optString("url"));
                                    }
                                    if (object.has("sharelogo")) {
                                        shareEntity.setImg(object.optString("sharelogo"));
                                    }
                                    shareEntity.setShareStyle("1");
                                    ShareDialog shareDialog = new ShareDialog(mActivity, shareEntity);
                                    shareDialog.show();
                                }
                            }
                        });
            }
        });
        // With a stored config whose feed number is "10", the text reads "投食一次最少10粒金米，数量不足".
        // Without a config or feed number, a shorter message is used.
        if (null != mConfig && null != mConfig.getKimmyFeedNumber()) {
            ((TextView) rootView.findViewById(R.id.tvDesc)).setText("投食一次最少" + mConfig.getKimmyFeedNumber() + "粒金米，数量不足");
        } else {
            ((TextView) rootView.findViewById(R.id.tvDesc)).setText("金米数量不足");
        }
        dialog.setContentView(rootView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Sizes the window to the screen width minus 40 dp and a height of 250 dp, centered on the
        // screen.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = PhoneUtils.getScreenWidth(mActivity) - PhoneUtils.dp2Px(40);
        lp.height = PhoneUtils.dp2Px(250);
        window.setGravity(Gravity.CENTER);
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the generated ViewBinder. Delayed runnables that
        // fire later find null and do nothing.
        ButterKnife.unbind(this);
    }

    /**
     * Found by EventBus through its onEventMainThread name and delivered on the main thread. After
     * a payment it reloads the account so the balance text updates.
     */
    public void onEventMainThread(PaySuccessEvent event) {
        Logger.e("充值成功");
        requestForAppend(NetManager.getParameters("game/userAcconut.do"));
    }

}
