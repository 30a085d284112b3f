package com.pelrevel.library.widget;

import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * The base of the app's popups: a PopupWindow shown next to an anchor view, placed by where it
 * goes vertically and horizontally relative to the anchor.
 */
public class BasePopupWindow extends PopupWindow {
    // vertical positions
    private static final int VERTICAL_CENTER = 0;
    private static final int VERTICAL_ABOVE = 1;
    private static final int VERTICAL_BELOW = 2;
    private static final int VERTICAL_ALIGN_TOP = 3;
    private static final int VERTICAL_ALIGN_BOTTOM = 4;
    // horizontal positions
    private static final int HORIZONTAL_CENTER = 0;
    private static final int HORIZONTAL_LEFT = 1;
    private static final int HORIZONTAL_RIGHT = 2;
    private static final int HORIZONTAL_ALIGN_LEFT = 3;
    private static final int HORIZONTAL_ALIGN_RIGHT = 4;

    public BasePopupWindow() {
        super();
    }

    /**
     * Shows the popup by the anchor: vertPos is VERTICAL_* (e.g. VERTICAL_BELOW = under the
     * anchor), horizPos is HORIZONTAL_* (e.g. HORIZONTAL_ALIGN_RIGHT = right edges lined up).
     */
    public void showOnAnchor(@NonNull View anchor, int vertPos, int horizPos) {
        View content = getContentView();
        content.measure(spec(getWidth(), anchor.getRootView().getWidth()),
                spec(getHeight(), anchor.getRootView().getHeight()));
        int width = getWidth() == ViewGroup.LayoutParams.MATCH_PARENT ? anchor.getRootView().getWidth()
                : content.getMeasuredWidth();
        int height = content.getMeasuredHeight();

        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int x;
        switch (horizPos) {
            case HORIZONTAL_LEFT:
                x = location[0] - width;
                break;
            case HORIZONTAL_RIGHT:
                x = location[0] + anchor.getWidth();
                break;
            case HORIZONTAL_ALIGN_LEFT:
                x = location[0];
                break;
            case HORIZONTAL_ALIGN_RIGHT:
                x = location[0] + anchor.getWidth() - width;
                break;
            default:
                x = location[0] + (anchor.getWidth() - width) / 2;
                break;
        }
        int y;
        switch (vertPos) {
            case VERTICAL_ABOVE:
                y = location[1] - height;
                break;
            case VERTICAL_BELOW:
                y = location[1] + anchor.getHeight();
                break;
            case VERTICAL_ALIGN_TOP:
                y = location[1];
                break;
            case VERTICAL_ALIGN_BOTTOM:
                y = location[1] + anchor.getHeight() - height;
                break;
            default:
                y = location[1] + (anchor.getHeight() - height) / 2;
                break;
        }
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    private static int spec(int size, int max) {
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.EXACTLY);
        }
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST);
        }
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }
}
