// Stand-in for the IM UIKit (com.netease.nim.uikit): the controls over a WxPlayer: back, play or pause, menu, and the picture shown before playing.
package com.netease.nim.uikit.wxplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class WxMediaController extends FrameLayout {
    private final ImageView thumb;
    private final TextView playPause;
    private final TextView menu;
    private WxPlayer player;

    public WxMediaController(Context context) {
        super(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TextView back = button(context, "<", padding);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null && player.getOnBtnClickListener() != null) {
                    player.getOnBtnClickListener().onBackClick();
                }
            }
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));

        menu = button(context, "···", padding);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null && player.getOnBtnClickListener() != null) {
                    player.getOnBtnClickListener().onMenuClick();
                }
            }
        });
        addView(menu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        playPause = button(context, "▶", padding);
        playPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player == null) {
                    return;
                }
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.restart();
                }
            }
        });
        addView(playPause, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private static TextView button(Context context, String text, int padding) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(20);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    void attach(WxPlayer player) {
        this.player = player;
    }

    void onPlayStateChanged(boolean playing) {
        playPause.setText(playing ? "❚❚" : "▶");
        if (playing) {
            thumb.setVisibility(View.GONE);
        }
    }

    public void isShowMenu(boolean show) {
        menu.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** The picture shown until the video plays. */
    public void setThumbImage(String url) {
        Glide.with(getContext()).load(url).into(thumb);
    }

    public void setLongClickListener(View.OnLongClickListener listener) {
        setOnLongClickListener(listener);
    }
}
