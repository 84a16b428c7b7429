/*
 * Adapts Android's CountDownTimer to a listener: the timer's onTick and onFinish callbacks are
 * passed unchanged to the listener given at construction.
 */
package com.callerix.library.utils;

import android.os.CountDownTimer;

/**
 * 倒计时：每 countDownInterval 毫秒回调 onTick(剩余毫秒)，到时回调 onFinish。start() 可重新开始，cancel() 停止
 */
public class CountDownHelper extends CountDownTimer {

    public interface CountDownListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private final CountDownListener listener;

    public CountDownHelper(long millisInFuture, long countDownInterval, CountDownListener listener) {
        // millisInFuture is the total run time and countDownInterval the spacing between ticks,
        // both in milliseconds.
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // millisUntilFinished is the time left, as the timer reports it.
        listener.onTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        listener.onFinish();
    }
}
