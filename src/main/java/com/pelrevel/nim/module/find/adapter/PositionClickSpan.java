/*
 * Clickable span that, when tapped, reports only its stored index to a SpanClickListener, and
 * draws its text in a fixed colour with no underline or shadow.
 */
package com.pelrevel.nim.module.find.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.pelrevel.nim.App;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.widget.SpanClickListener;

public class PositionClickSpan extends ClickableSpan implements View.OnClickListener {
    private final SpanClickListener listener;
    private int position;

    public PositionClickSpan(SpanClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View widget) {
        this.listener.onSpanClick(this.position);
    }

    /**
     * Runs after the superclass sets the link colour and underline, so the values set here replace
     * them.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        Context context = App.getInstance().getApplicationContext();
        ds.setColor(context.getResources().getColor(R.color.color_8290AF));
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }
}
