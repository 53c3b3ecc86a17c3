/*
 * Plays audio files through a reused MediaPlayer held by a lazily created singleton, and keeps a
 * playing flag that callers can poll. playSound raises the flag, then creates or resets the
 * player, loads the file's descriptor, prepares synchronously and starts playback. Each caught
 * failure lowers the flag. On completion the player is reset and the flag is lowered a second
 * later.
 */
package com.cynono.fighting.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class MediaPlayUtils {

    private Context mContext;
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile MediaPlayUtils instance = null;
    MediaPlayer mediaPlayer = null;
    public MediaPlayUtils(Context context) {
        // Keeps the application context, so the singleton holds no reference to the Activity or
        // other short-lived context passed in.
        this.mContext = context.getApplicationContext();

    }
    public static MediaPlayUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (MediaPlayUtils.class){
                if (instance == null) {
                    instance = new MediaPlayUtils(context);
                }
            }
        }
        return instance;

    }

    public  boolean IsPlaying;  // 是否在播放
    public void setIsPlay(boolean Playing) {

        IsPlaying = Playing;
    }
    public boolean getIsPlay() {
        return IsPlaying;
    }

    public void playSound(File path) {
        instance.setIsPlay(true);
        boolean createState = false;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            // Reset returns a reused player to the idle state, which setDataSource requires before
            // it can be called again.
            mediaPlayer.reset();
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(path);
            mediaPlayer.setDataSource(fis.getFD());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            instance.setIsPlay(false);
        } catch (IOException e) {
            e.printStackTrace();
            instance.setIsPlay(false);

        }

        // 声音播放完成时的监听器
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                // 释放资源
                Log.e("---", "释放资源");
                // IsPlaying turns false one second after playback completes, without blocking
                // the callback's thread for that second.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        instance.setIsPlay(false);
                    }
                }, 1000);

            }
        });
        try {
            if (createState) {
                mediaPlayer.prepare();
                Log.e("---", "准备资源完成");
            } else {
                // prepare blocks until the file is ready, so start runs only after preparation
                // succeeds. An IOException or IllegalStateException skips start and lowers the
                // flag.
                mediaPlayer.prepare();
            }

            mediaPlayer.start();
            Log.e("---", "开始播放");
        } catch (IllegalStateException e) {
            e.printStackTrace();
            instance.setIsPlay(false);
        } catch (IOException e) {
            e.printStackTrace();
            instance.setIsPlay(false);
        }
    }




}
