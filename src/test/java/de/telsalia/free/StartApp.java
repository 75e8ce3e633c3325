/*
 * Runs the main screen against the local backend as a manual start command, not an assertion test.
 * It builds the activity, then lets the main looper run for about three seconds. It prints every
 * visible text of the screen and of any dialog still showing, and saves a PNG of the screen.
 * Native graphics mode and the w360dp-h760dp qualifier give real drawing at a fixed screen size
 * for the screenshot.
 */
package de.telsalia.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

import ads.VpnAdsConfig;
import backend.BackendServer;
import de.telsalia.free.activity.MainActivity;

/**
 * The start command (README "Start"): the launcher screen in its host with the backend
 * replacement on 127.0.0.1; prints the texts the screen shows and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer backend = new BackendServer(Paths.get("stubs/backend/backend.json"));
        // start(0) binds a free port; the URL is built from the port it returns.
        String url = "http://127.0.0.1:" + backend.start(0) + "/";
        // The finally block stops the server even when a step throws.
        try {
            // App.onCreate has opened the settings store; the app finds its server there.
            VpnAdsConfig.db.writeString("", url);
            // A null prepare result means no VPN consent screen interrupts the start.
            ShadowVpnService.setPrepareResult(null);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // 150 rounds of 20 ms give 3 s of real time for network answers and 3 s of looper time
            // for posted main-thread work.
            for (int i = 0; i < 150; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
            View decor = activity.getWindow().getDecorView();
            System.out.println("backend: " + url);
            System.out.println("screen texts:");
            printTexts(decor);
            // getShownDialogs also lists dialogs dismissed since, so only those still showing are
            // printed.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    System.out.println("dialog texts:");
                    printTexts(dialog.getWindow().getDecorView());
                }
            }
            // The decor view carries its laid-out size after setup, and draw renders the whole
            // view tree into a bitmap of that size.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // The path is relative to the working directory; getAbsoluteFile makes the printed
            // path complete.
            File png = new File("target/screen.png").getAbsoluteFile();
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png);
        } finally {
            backend.stop();
        }
    }

    private static void printTexts(View view) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out of the printout.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // Children are visited depth-first in order, so texts print in view-tree order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
