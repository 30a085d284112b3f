// Stand-in for the IM UIKit (com.netease.nim.uikit): a video player view that plays through android.media.MediaPlayer.
package com.netease.nim.uikit.wxplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

/** Starts playing once the video is ready, unless paused before. */
public class WxPlayer extends FrameLayout implements SurfaceHolder.Callback {
    public interface OnBtnClickListener {
        void onBackClick();

        void onMenuClick();
    }

    private final SurfaceView surface;
    private SurfaceHolder holder;
    private MediaPlayer player;
    private WxMediaController controller;
    private OnBtnClickListener btnClickListener;
    private boolean prepared;
    private boolean paused;

    public WxPlayer(Context context) {
        this(context, null);
    }

    public WxPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setVideoPath(String path) {
        release();
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (!paused) {
                    mp.start();
                    if (controller != null) {
                        controller.onPlayStateChanged(true);
                    }
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (controller != null) {
                    controller.onPlayStateChanged(false);
                }
            }
        });
        try {
            player.setDataSource(path);
            if (holder != null) {
                player.setDisplay(holder);
            }
            player.prepareAsync();
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            release();
        }
    }

    public void setMediaController(WxMediaController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        controller.attach(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.btnClickListener = listener;
    }

    OnBtnClickListener getOnBtnClickListener() {
        return btnClickListener;
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    /** Paused by pause() (and not restarted since). */
    public boolean isPause() {
        return paused;
    }

    public void pause() {
        paused = true;
        if (isPlaying()) {
            player.pause();
        }
        if (controller != null) {
            controller.onPlayStateChanged(false);
        }
    }

    public void restart() {
        paused = false;
        if (player != null && prepared) {
            player.start();
            if (controller != null) {
                controller.onPlayStateChanged(true);
            }
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        holder = surfaceHolder;
        if (player != null) {
            player.setDisplay(surfaceHolder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        holder = null;
        if (player != null) {
            player.setDisplay(null);
        }
    }
}
