// Stand-in for the IM UIKit (com.netease.nim.uikit): ties a letter index to a list: a touched letter scrolls to its group and shows big.
package com.netease.nim.uikit.common.ui.liv;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

public class LivIndex {
    private final ListView listView;
    private final LetterIndexView letterIndexView;
    private final TextView hit;
    private final ImageView hitBg;
    private final Map<String, Integer> indexes;

    /** indexes: letter -> the list position of its first row, kept up to date by the list. */
    public LivIndex(ListView listView, LetterIndexView letterIndexView, TextView hit, ImageView hitBg,
                    Map<String, Integer> indexes) {
        this.listView = listView;
        this.letterIndexView = letterIndexView;
        this.hit = hit;
        this.hitBg = hitBg;
        this.indexes = indexes;
    }

    public void show() {
        letterIndexView.setVisibility(View.VISIBLE);
        letterIndexView.setOnTouchingLetterChangedListener(new LetterIndexView.OnTouchingLetterChangedListener() {
            @Override
            public void onHit(String letter) {
                hit.setText(letter);
                hit.setVisibility(View.VISIBLE);
                hitBg.setVisibility(View.VISIBLE);
                Integer position = indexes.get(letter);
                if (position != null) {
                    listView.setSelection(position + listView.getHeaderViewsCount());
                }
            }

            @Override
            public void onCancel() {
                hit.setVisibility(View.INVISIBLE);
                hitBg.setVisibility(View.INVISIBLE);
            }
        });
    }
}
