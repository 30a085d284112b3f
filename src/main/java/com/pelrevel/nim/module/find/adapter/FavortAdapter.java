/*
 * Builds a single line of text: a leading icon, then the user name of each non-null entry as a
 * clickable span that carries its list index, joined by commas and set on a bound FavortListView.
 * setListView must be called before refresh. refresh has to run again after setPointRatios before
 * the shown text changes.
 */
package com.pelrevel.nim.module.find.adapter;

import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.pelrevel.nim.App;
import com.pelrevel.nim.api.result.entity.FriendArticleNewEntity;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.widget.FavortListView;

import java.util.List;

public class FavortAdapter {

    private List<FriendArticleNewEntity.PointRatioBean> pointRatios;

    /**
     * The two-space string gives the ImageSpan a character to replace at index 0, and the second
     * space sets the icon apart from the first name.
     */
    private SpannableString createDigTipsSpan() {
        SpannableString spanString = new SpannableString("  ");
        spanString.setSpan(new ImageSpan(App.getInstance().getApplicationContext(),
                R.mipmap.im_ic_dig_tips,ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    public void setPointRatios(List<FriendArticleNewEntity.PointRatioBean> mRatio) {
        this.pointRatios = mRatio;
    }

    public List<FriendArticleNewEntity.PointRatioBean> getPointRatios() {
        return pointRatios;
    }

    /**
     * A null or empty list still reaches setText with an empty builder, which clears any names
     * shown before.
     */
    public void refresh() {
        if (listView == null) {
            throw new NullPointerException("listview is null, please bindListView first...");
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        if (pointRatios != null && pointRatios.size() > 0) {
            spannableString.append(createDigTipsSpan());

            // The separator depends on hasName rather than on i > 0, so skipped null entries never
            // leave a stray comma, yet the index passed on is still i. Example: [A, null, B] gives
            // the icon plus "A, B", and B's span reports position 2.
            boolean hasName = false;
            for (int i = 0; i < pointRatios.size(); i++) {
                FriendArticleNewEntity.PointRatioBean pointRatioBean = pointRatios.get(i);
                if (pointRatioBean != null) {
                    if (hasName) {
                        spannableString.append(", ");
                    }
                    hasName = true;
                    spannableString.append(createClickableName(pointRatioBean.getUserName(), i));//点赞的用户名
                }
            }
        }

        // A new movement method is installed on every refresh so that taps reach the spans, with
        // the name selector colour as its highlight.
        listView.setText(spannableString);
        listView.setMovementMethod(new HighlightLinkMovementMethod(R.color.name_selector_color));
    }

    private FavortListView listView;

    public void setListView(@NonNull FavortListView listView) {
        if (listView == null) {
            throw new IllegalArgumentException("FavortListView is null ....");
        }
        this.listView = listView;
    }

    /**
     * Returns 0 for both a null list and an empty one.
     */
    public int getCount() {
        return pointRatios != null && pointRatios.size() > 0 ? pointRatios.size() : 0;
    }

    /**
     * Positions at or past the end return null instead of throwing.
     */
    public Object getItem(int position) {
        return pointRatios != null && pointRatios.size() > position ? pointRatios.get(position) : null;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * The span covers the whole name and takes the list view's click listener when it is created,
     * which is another reason listView must be bound first.
     */
    @NonNull
    private SpannableString createClickableName(String text, int position) {
        String name = text;
        SpannableString spannableString = new SpannableString(name);

        spannableString.setSpan(new PositionClickSpan(listView.getSpanClickListener(), position),
                0,
                spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
