/*
 * Checks the terms and help pages. The user agreement comes from the server into a WebView inside
 * AgreementFragment, with loading and error states; the static terms and help pages are separate
 * activities closed by their back view. The agreement dialog that MainActivity shows when launched
 * with isReLogin leads to the help page, and refusing it closes MainActivity.
 */
package com.pelrevel.nim.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.login.ui.AgreementFragment;
import com.pelrevel.nim.module.login.ui.FastLoginFragment;
import com.pelrevel.nim.module.main.ui.MainActivity;
import com.pelrevel.nim.nim.ui.UserHelpActivity;
import com.pelrevel.nim.nim.ui.UserTalkActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The terms from the server, the static terms and help pages, and the agreement dialog's refusal. */
@RunWith(RobolectricTestRunner.class)
public class TermsTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private void openServerTerms() throws Exception {
        app.openLoginScreen();
        app.click(R.id.tv_fast_login);
        assertTrue(app.runUntil(3000, () -> app.topFragment() instanceof FastLoginFragment));
        app.click(R.id.tv_user_agreement);
        assertTrue(app.runUntil(3000, () -> app.topFragment() instanceof AgreementFragment));
    }

    @Test
    public void serverTermsAreShownAndBackReturns() throws Exception {
        openServerTerms();
        // The terms WebView is the first child of the layout container; the shadow records the
        // HTML passed to loadDataWithBaseURL.
        WebView page = (WebView) ((ViewGroup) app.view(R.id.layout)).getChildAt(0);
        assertTrue(app.runUntil(3000, () -> shadowOf(page).getLastLoadDataWithBaseURL() != null));
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("请妥善保管您的账号和密码"));
        TopBar bar = (TopBar) app.view(R.id.top_bar);
        assertTrue(app.texts().contains("用户协议"));
        // Once the text has loaded, the loading view is hidden.
        assertEquals(View.GONE, app.view(R.id.layout_loading).getVisibility());
        bar.getBackView().performClick();
        assertTrue(app.runUntil(3000, () -> app.topFragment() instanceof FastLoginFragment));
    }

    @Test
    public void termsThatCannotBeLoadedSayso() throws Exception {
        app.openLoginScreen();
        // The backend is stopped after the login screen is up, so only the terms request fails.
        app.backend.stop();
        app.click(R.id.tv_fast_login);
        app.click(R.id.tv_user_agreement);
        // The error layout may not exist yet, so it is null-checked before its visibility is read.
        assertTrue(app.runUntil(5000, () -> app.view(R.id.layout_error) != null
                && app.view(R.id.layout_error).getVisibility() == View.VISIBLE));
        assertTrue(app.texts().contains("加载失败"));
    }

    @Test
    public void staticTermsPageOpensFromTheLoginScreenAndCloses() throws Exception {
        app.openLoginScreen();
        app.click(R.id.tv_fw);
        assertTrue(app.runUntil(3000, () -> app.current() instanceof UserTalkActivity));
        // At least two texts on screen show the static page rendered some content beyond its
        // title.
        assertTrue(app.texts().size() >= 2);
        app.current().findViewById(R.id.back).performClick();
        assertTrue(app.current().isFinishing());
    }

    @Test
    public void agreementDialogOpensHelpAndItsRefusalClosesTheApp() throws Exception {
        // Launching with isReLogin set to true makes MainActivity show the agreement dialog
        // checked below.
        app.launch(new Intent().putExtra("isReLogin", true));
        assertTrue(app.runUntil(8000, () -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // MainActivity is captured before the help page opens, because current() will point
        // elsewhere when the refusal is checked.
        MainActivity main = (MainActivity) app.current();
        dialog.findViewById(R.id.user_help).performClick();
        assertTrue(app.runUntil(3000, () -> app.current() instanceof UserHelpActivity));
        assertTrue(app.texts().size() >= 2);
        app.current().findViewById(R.id.back).performClick();
        assertTrue(app.current().isFinishing());

        dialog.findViewById(R.id.no).performClick();
        assertTrue(!dialog.isShowing());
        // Refusing the agreement dismisses the dialog and finishes MainActivity itself.
        assertTrue(main.isFinishing());
    }
}
