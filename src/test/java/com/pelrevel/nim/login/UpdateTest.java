/*
 * Tests the update offer on the login screen. openLoginScreenWithUpdate serves version 9.0.0 and
 * checks that the dialog shows its version and change log. The download tests grant the storage
 * permissions and tap update, then run the UpdateService the app started, since Robolectric only
 * records started services. They then check that the button becomes an install action that opens
 * the downloaded package, or a retry that starts the service again. A set appBuildVersion makes
 * the offer impossible to dismiss.
 */
package com.pelrevel.nim.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.api.update.UpdateService;
import com.pelrevel.nim.jdwl2.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A newer version offered on the login screen: downloaded, then installed. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private Dialog openLoginScreenWithUpdate() throws Exception {
        // Serving 9.0.0 makes the login screen offer an update dialog on opening.
        app.backend.state.login.appVersion = "9.0.0";
        app.openLoginScreen();
        assertTrue(app.runUntil(3000, () -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("版本9.0.0", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
        // The dialog shows the backend's appDes text unchanged as the change log.
        assertEquals(app.backend.state.login.appDes, ((TextView) dialog.findViewById(R.id.tv_log)).getText().toString());
        return dialog;
    }

    @Test
    public void newVersionIsDownloadedAndThenInstalled() throws Exception {
        Dialog dialog = openLoginScreenWithUpdate();
        Application application = RuntimeEnvironment.getApplication();
        // With storage permissions already granted, the click goes straight to the download
        // instead of asking for them.
        shadowOf(application).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TextView update = dialog.findViewById(R.id.btn_update);
        update.performClick();
        // the system runs the download service the app started
        Intent download = shadowOf(application).getNextStartedService();
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
        // Builds the recorded IntentService and delivers the intent, so the download runs here,
        // inside the test.
        Robolectric.buildIntentService(UpdateService.class, download).create().startCommand(0, 1);
        // A finished download turns the same button into the install action.
        assertTrue(app.runUntil(5000, () -> "安装".equals(update.getText().toString())
                && update.getVisibility() == View.VISIBLE));

        update.performClick();
        Intent install = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent opens the downloaded app.apk with the package-archive MIME type.
        assertTrue(install.getData().getPath().endsWith("app.apk"));
    }

    @Test
    public void failedDownloadSaysSoAndOffersARetry() throws Exception {
        Dialog dialog = openLoginScreenWithUpdate();
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the network is gone before the file is fetched
        app.backend.stop();
        TextView update = dialog.findViewById(R.id.btn_update);
        update.performClick();
        Robolectric.buildIntentService(UpdateService.class, shadowOf(application).getNextStartedService())
                .create().startCommand(0, 1);
        // The failed download turns the button into a retry.
        assertTrue(app.runUntil(5000, () -> "下载错误,重试下载".equals(update.getText().toString())));
        update.performClick();
        // Tapping the retry starts UpdateService again.
        assertEquals(UpdateService.class.getName(),
                shadowOf(application).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void forcedUpdateCannotBePutOff() throws Exception {
        // With appBuildVersion set to 3, the offer becomes forced, as the checks below show.
        app.backend.state.login.appBuildVersion = "3";
        Dialog dialog = openLoginScreenWithUpdate();
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_cancle_up).getVisibility());
        dialog.onBackPressed();
        // Back does not dismiss the forced dialog, and its cancel button is hidden.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void ordinaryUpdateCanBePutOff() throws Exception {
        Dialog dialog = openLoginScreenWithUpdate();
        dialog.findViewById(R.id.btn_cancle_up).performClick();
        // The cancel button dismisses an ordinary offer.
        assertTrue(!dialog.isShowing());
    }
}
