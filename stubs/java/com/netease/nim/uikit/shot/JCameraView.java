// Stand-in for the IM UIKit (com.netease.nim.uikit): the camera view: no camera is driven here, so it says so and reports an error when resumed.
package com.netease.nim.uikit.shot;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.netease.nim.uikit.shot.listener.ClickListener;
import com.netease.nim.uikit.shot.listener.ErrorListener;
import com.netease.nim.uikit.shot.listener.JCameraListener;

/** The back button calls the left click listener; nothing is ever taken, so the camera listener is never told. */
public class JCameraView extends FrameLayout {
    private ErrorListener errorListener;
    private ClickListener leftClickListener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        TextView message = new TextView(context);
        message.setText("没有可用的相机");
        message.setTextColor(Color.WHITE);
        addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView back = new TextView(context);
        back.setText("返回");
        back.setTextColor(Color.WHITE);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        back.setPadding(padding, padding, padding, padding);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) {
                    leftClickListener.onClick();
                }
            }
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));
    }

    public void setSaveVideoPath(String path) {
    }

    /** Photos, videos or both: there is nothing to take either way. */
    public void setFeatures(int state) {
    }

    public void setMediaQuality(int quality) {
    }

    public void setErrorLisenter(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setJCameraLisenter(JCameraListener listener) {
    }

    public void setLeftClickListener(ClickListener listener) {
        this.leftClickListener = listener;
    }

    /** No button is shown for it. */
    public void setRightClickListener(ClickListener listener) {
    }

    /** There is no camera to open: the error listener is told. */
    public void onResume() {
        if (errorListener != null) {
            errorListener.onError();
        }
    }

    public void onPause() {
    }
}
