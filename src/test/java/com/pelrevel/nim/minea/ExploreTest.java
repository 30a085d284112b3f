package com.pelrevel.nim.minea;

import com.pelrevel.nim.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w400dp-h1000dp")
public class ExploreTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void explore() throws Exception {
        MineUi.openMine(app);
        if (org.robolectric.shadows.ShadowDialog.getLatestDialog()!=null) System.out.println("DIALOG: " + org.robolectric.shadows.ShadowDialog.getLatestDialog().getClass() + " " + org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing() + " " + texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        System.out.println("MINE: " + app.topFragment() + " " + app.texts() + " toast " + ShadowToast.getTextOfLatestToast());
        for (String row : System.getProperty("rows", "").split(",")) {
            if (row.isEmpty()) continue;
            try {
                MineUi.tap(app, row);
                app.run(1500);
                System.out.println("ROW " + row + ": " + app.current() + " " + app.topFragment() + " " + app.texts() + " toast " + ShadowToast.getTextOfLatestToast());
                app.current().onBackPressed();
                app.run(800);
            } catch (Throwable t) {
                System.out.println("ROW " + row + " FAILED: " + t);
                t.printStackTrace(System.out);
            }
        }
    }

    static java.util.List<String> texts(android.view.View v) {
        java.util.List<String> out = new java.util.ArrayList<>();
        collect(v, out);
        return out;
    }
    static void collect(android.view.View v, java.util.List<String> out) {
        if (v instanceof android.widget.TextView) out.add(((android.widget.TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
    }
}
