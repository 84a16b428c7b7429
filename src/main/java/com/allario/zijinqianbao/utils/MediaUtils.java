/*
 * Takes or releases transient audio focus on the music stream and reports whether the system
 * granted the change.
 */
package com.allario.zijinqianbao.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

/**
 * 播放音乐/视频的Util
 */
public class MediaUtils {
    /**
     * Throwing blocks even reflective instantiation of this static-only class.
     */
    private MediaUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }
    /**
     * 是否独占式播放
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    public static boolean muteAudioFocus(Context context, boolean bMute) {
        AudioManager am = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        boolean bool = false;
        if (bMute) {
            // With a null listener, focus loss isn't reported back, and the abandon call passes
            // the same null to release this request.
            int result = am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            bool = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        } else {
            int result = am.abandonAudioFocus(null);
            bool = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
        return bool;
    }
}
