/*
 * Polls the current gold price once a minute through a repeating alarm, saves it to shared
 * preferences under "gold_price", and announces each update over EventBus. startGoldReq registers
 * an alarm whose PendingIntent targets this receiver with GOLD_ACTION. Each firing reaches
 * onReceive, which calls requestGoldPrice to fetch, store and post the price. stopGoldReq rebuilds
 * an identical PendingIntent so the alarm can be cancelled. requestGoldPrice is public and static,
 * so callers can also run a single fetch directly.
 */
package com.allario.zijinqianbao.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.allario.zijinqianbao.events.GoldPriceEvents;
import com.allario.zijinqianbao.utils.StringUtil;
import com.orhanobut.logger.Logger;
import com.callerix.library.base.framework.JSONCallBack;
import com.callerix.library.manager.L;
import com.callerix.library.manager.NetManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 刷新金价广播
 */
public class GoldPriceBroadcast extends BroadcastReceiver {
    /**
     * The action is shared by the alarm Intent and the onReceive filter; the two must stay
     * identical or alarm firings are ignored.
     */
    public static final String GOLD_ACTION = "com.allario.zijinqianbao.GOLD_SERVICE";
    public static final String TAG = "GoldPriceBroadcast";

    public GoldPriceBroadcast() {
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Any broadcast that arrives with a different action is dropped without a request.
        if (GOLD_ACTION.equals(intent.getAction())) {
            requestGoldPrice(context);
        }
    }

    /**
     * 开启金价查询
     */
    public static void startGoldReq(Context context) {
        L.d("金价开始查询...");
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, GoldPriceBroadcast.class);
        intent.setAction(GoldPriceBroadcast.GOLD_ACTION);
        // Request code 0 and this exact component and action identify the alarm. The repeat
        // interval below is 1000 * 60 = 60,000 ms. RTC alarms do not wake a sleeping device.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent
                .FLAG_UPDATE_CURRENT);
        //第一个参数：RTC，按系统时间触发
        //第二个参数：定义定时器开启时间，这里表示立刻开启
        //第三个参数：定时器间隔时间
        //第四个参数：定时器触发后要执行的广播
        alarmManager.setRepeating(AlarmManager.RTC, 0, 1000 * 60, pi);
    }

    /**
     * 关闭金价查询
     */
    public static void stopGoldReq(Context context) {
        Logger.e("stopGoldReq");
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, GoldPriceBroadcast.class);
        intent.setAction(GoldPriceBroadcast.GOLD_ACTION);
        // Built exactly as in startGoldReq, so it matches the scheduled PendingIntent and cancel
        // removes that alarm.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent
                .FLAG_UPDATE_CURRENT);
        if (pi != null)
            alarmManager.cancel(pi);
    }


    /**
     * 请求当前金价
     */
    public static void requestGoldPrice(final Context context){
        // Sends a GET to the server root plus "platform/currentPrice.do". The JSONCallBack
        // delivers the body as a JSONObject.
        OkHttpUtils
                .get()
                .url(NetManager.getServerRoot() + "platform/currentPrice.do")
                .build()
                .execute(new JSONCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        // A response without a "data" key leaves the stored price untouched and
                        // posts no event.
                        if(response.has("data")){
                            String data = response.optString("data");
                            L.d("当前金价：" + data);
                            // A JSON null read through optString comes back as the text "null", so
                            // it is treated like an empty value and stored as "0.00".
                            if (TextUtils.isEmpty(data) || "null".equals(data)) {
                                data = "0.00";
                            }
                            SharedPreferenceManager.setString(context, "gold_price", StringUtil.getDecimalFormat(data));
                            // The event carries no price; the value lives only in the "gold_price"
                            // preference written just above.
                            EventBus.getDefault().post(new GoldPriceEvents());
                        }
                    }
                });
    }
}
