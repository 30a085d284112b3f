/*
 * Shows game-rule HTML in a web view inside a box sized from the display height, closed by tapping
 * a confirm image.
 */
package com.pelrevel.nim.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.pelrevel.library.widget.MyWebView;
import com.pelrevel.library.widget.dialog.BaseDialog;
import com.pelrevel.nim.jdwl2.R;

public class GamePlayMethodDialog extends BaseDialog {

    ImageView sureImage;
    MyWebView contentWeb;
    LinearLayout contentLayout;

    public GamePlayMethodDialog(Context context) {
        super(context);
    }

    @Override
    public void initViews(View view) {
        sureImage = view.findViewById(R.id.iv_sure);
        contentWeb = view.findViewById(R.id.web_content);
        contentLayout = view.findViewById(R.id.ll_content);

        // Both sides derive from the display height, at 58% for width and 55% for height, so a
        // display 2000 pixels tall gives a box 1160 by 1100.
        ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
        params.width = (int) (ScreenUtil.getDisplayHeight() * 0.58);
        params.height = (int) (ScreenUtil.getDisplayHeight() * 0.55);
        contentLayout.setLayoutParams(params);
        sureImage.setOnClickListener(v -> GamePlayMethodDialog.this.dismiss());
    }

    /**
     * A null string is ignored and leaves any earlier content in place. initViews must already
     * have run so that contentWeb is set.
     */
    public void loadHtml(String html) {
        if (html != null) {
            contentWeb.setHtml(html);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_game_play_method;
    }
}
