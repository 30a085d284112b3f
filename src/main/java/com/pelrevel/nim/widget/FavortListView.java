package com.pelrevel.nim.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pelrevel.nim.module.find.adapter.FavortAdapter;

/**
 * The likes of a post on one line of text: the adapter writes the names, each a span that reports taps to the
 * listener.
 */
public class FavortListView extends TextView {
    private SpanClickListener spanClickListener;

    public FavortListView(Context context) {
        super(context);
    }

    public FavortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FavortListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSpanClickListener(SpanClickListener listener) {
        this.spanClickListener = listener;
    }

    public SpanClickListener getSpanClickListener() {
        return spanClickListener;
    }

    public void setAdapter(FavortAdapter adapter) {
        adapter.setListView(this);
    }
}
