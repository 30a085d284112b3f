package com.pelrevel.nim.widget;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text of a post: long text shows its first {@link #COLLAPSED_LINES} lines until it is tapped, then all of it
 * (a second tap folds it again).
 */
public class CollapsibleTextView extends TextView {
    static final int COLLAPSED_LINES = 6;
    private boolean expanded;

    public CollapsibleTextView(Context context) {
        super(context);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setContent(CharSequence content) {
        expanded = false;
        setMaxLines(COLLAPSED_LINES);
        setText(content);
        setMovementMethod(LinkMovementMethod.getInstance());
        setOnClickListener(v -> {
            expanded = !expanded;
            setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        });
    }
}
