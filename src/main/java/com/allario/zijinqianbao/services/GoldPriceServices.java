/*
 * Ties gold-price polling to client binding. After binding, a client calls
 * ServiceBinder.startRequest, which starts the one-minute alarm and moves this service to the
 * foreground. When clients unbind, onUnbind cancels the alarm. On API 18 and above, startRequest
 * also starts InnerService.
 */
package com.allario.zijinqianbao.services;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.allario.zijinqianbao.receiver.GoldPriceBroadcast;

/**
 * 刷新金价服务
 */
public class GoldPriceServices extends Service {
    /**
     * The same notification ID is passed to startForeground by both this service and InnerService.
     */
    private static final int SERVICE_ID = 0;
    private static final String TAG = "GoldPriceServices";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand: ");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind: ");
        // Handing back the local Binder subclass lets an in-process client cast it to
        // ServiceBinder and call startRequest.
        return new ServiceBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Stopping the alarm here means polling ends once clients unbind. Stopping the service
        // without an unbind does not cancel it.
        GoldPriceBroadcast.stopGoldReq(this);
        return super.onUnbind(intent);
    }

    public class ServiceBinder extends Binder {

        /**
         * Each call registers the alarm again. FLAG_UPDATE_CURRENT reuses the same PendingIntent,
         * so repeated calls replace the one alarm rather than adding more.
         */
        public void startRequest() {
            //开启查询
            GoldPriceBroadcast.startGoldReq(GoldPriceServices.this);
            //设为前台服务
            GoldPriceServices.this.startForeground(SERVICE_ID, new Notification());
            // On API levels below 18, InnerService is never started.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Intent innerIntent = new Intent(GoldPriceServices.this, InnerService.class);
                startService(innerIntent);
            }
        }
    }

    /**
     * 取消前台服务运行状态
     */
    public static class InnerService extends Service {
        public InnerService() {
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // Enters the foreground with SERVICE_ID, then stopForeground(true) leaves the
            // foreground and removes its notification. stopSelf then ends the service, so each
            // start runs this sequence once.
            startForeground(SERVICE_ID, new Notification());
            stopForeground(true);
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
}
