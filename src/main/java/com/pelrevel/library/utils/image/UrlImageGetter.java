package com.pelrevel.library.utils.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads the images of HTML text (&lt;img src="..."&gt;) with Glide into the TextView that shows it.
 * Each image takes no room until it arrives, then the text is laid out again. An image keeps its
 * own size, made smaller to fit the view's width; with fitWidth it fills the width, and with
 * setImageSize it is that many pixels high.
 */
public class UrlImageGetter implements Html.ImageGetter {
    private final TextView textView;
    private final Context context;
    private final boolean fitWidth;
    private int imageSize;

    public UrlImageGetter(TextView textView, Context context) {
        this(textView, context, false);
    }

    public UrlImageGetter(TextView textView, Context context, boolean fitWidth) {
        this.textView = textView;
        this.context = context.getApplicationContext();
        this.fitWidth = fitWidth;
    }

    /** Every image this many pixels high, its width following its shape. */
    public void setImageSize(int px) {
        this.imageSize = px;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable holder = new UrlDrawable();
        Glide.with(context).load(source).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                int w = Math.max(1, resource.getIntrinsicWidth());
                int h = Math.max(1, resource.getIntrinsicHeight());
                int available = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (imageSize > 0) {
                    w = w * imageSize / h;
                    h = imageSize;
                } else if (available > 0 && (fitWidth || w > available)) {
                    h = h * available / w;
                    w = available;
                }
                resource.setBounds(0, 0, w, h);
                holder.setBounds(0, 0, w, h);
                holder.image = resource;
                // lay the text out again so the image gets its room
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                holder.image = null;
            }
        });
        return holder;
    }

    /** Stands in the text for an image until it has loaded. */
    private static final class UrlDrawable extends Drawable {
        Drawable image;

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
