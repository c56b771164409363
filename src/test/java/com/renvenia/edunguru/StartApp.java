/*
 * Runs the single Start test through JUnitCore from main, so the app can be launched from a
 * command line inside a Robolectric environment and return an exit code. Start builds the launcher
 * activity that the package manager names and idles the main looper for about two seconds. It then
 * walks the decor view and any showing dialog to print the visible text, and renders the decor
 * view into a PNG. The server is stopped in a finally block, so a failing step does not leave it
 * running.
 */
package com.renvenia.edunguru;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvenia.edunguru.server.BackendServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command: starts the backend stand-in on a free loopback port, points the app at it, does the host's
 * part (the overlay permission), starts the manifest's launcher activity under Robolectric, lets its looper run,
 * prints the texts on the screen and writes target/screen.png.
 */
public class StartApp {

    /**
     * The exit status is 0 only when the test passed; each failure's stack trace goes to standard
     * error first.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Start {
        @Test
        public void start() throws Exception {
            BackendServer server = new BackendServer().start();
            // Set before the activity is built, so the app finds the server address at launch.
            System.setProperty("edunguru.server", server.url());
            try {
                ShadowSettings.setCanDrawOverlays(true);
                // The launch intent comes from the manifest's launcher entry. Its class name is
                // loaded and checked to be an Activity before it is built.
                Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
                Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                        .asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
                // 100 rounds, each of 20 ms of looper time plus 20 ms of real sleep. That gives
                // about 2 s of posted work, and real time for replies handled on other threads to
                // be posted back.
                for (int i = 0; i < 100; i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                    Thread.sleep(20);
                }
                View screen = activity.getWindow().getDecorView();
                System.out.println("Screen: " + launcher.getSimpleName());
                printTexts(screen);
                Dialog dialog = ShadowDialog.getLatestDialog();
                // Only a dialog that is still showing is printed, since getLatestDialog may return
                // one already dismissed.
                if (dialog != null && dialog.isShowing()) {
                    System.out.println("Dialog:");
                    printTexts(dialog.getWindow().getDecorView());
                }
                // createBitmap throws on a zero width or height, so this relies on the decor view
                // having been laid out by setup().
                Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
                screen.draw(new Canvas(bitmap));
                // The path is relative to the working directory, and the target folder must
                // already exist.
                try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("Screenshot: target/screen.png");
            } finally {
                server.stop();
            }
        }

        private static void printTexts(View view) {
            // isShown is false when the view or any ancestor is not visible, so hidden branches
            // are skipped whole.
            if (!view.isShown()) {
                return;
            }
            // Empty texts are left out. A view that is both a TextView and a ViewGroup is printed
            // and then walked.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
