/*
 * Launches the login activity under Robolectric while a local backend runs, then prints the text a
 * user would see and, on 64-bit x86 hosts, saves a PNG of the screen. main picks one of two JUnit
 * test classes by CPU architecture, runs it through JUnitCore and turns the outcome into the
 * process exit status. Both test classes call show, which marks external storage mounted, builds
 * the activity, lets the main looper run, then walks the window and any open dialog. The
 * screenshot path travels from main to show through the start.screenshot system property, so main
 * must set it before the tests run.
 */
package com.cynono.fighting;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynono.fighting.activity.NewLoginActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.FileOutputStream;
import java.io.OutputStream;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: runs the app as its users would, under Robolectric (the Application from the
 * manifest, the launcher activity) against the replacement server, then shows the screen it reached:
 * its visible text and, where Robolectric's native graphics runs (linux x86_64), a screenshot.
 * Usage: mvn -q test-compile exec:exec [-Dstart.screenshot=FILE]
 */
public class StartApp {

    public static void main(String[] args) throws Exception {
        // The first argument, if given, names the PNG file, otherwise target/start.png is used; a
        // system property carries it because JUnitCore creates the test classes itself and hands
        // them no arguments.
        System.setProperty("start.screenshot", args.length > 0 ? args[0] : "target/start.png");
        // The JVM reports 64-bit x86 as amd64 or x86_64 depending on the platform; any other
        // value, such as aarch64, takes the text-only path.
        boolean nativeGraphics = "amd64".equals(System.getProperty("os.arch")) || "x86_64".equals(System.getProperty("os.arch"));
        if (!nativeGraphics) {
            System.out.println("No native graphics library for " + System.getProperty("os.arch") + ": showing the text alone.");
        }
        BackendServer server = BackendServer.startLocal(0);
        System.out.println("replacement server on " + System.getProperty("fighting.server"));
        // Native passes true to show so a screenshot is drawn; Legacy passes false and prints text
        // only.
        Result result = JUnitCore.runClasses(nativeGraphics ? Native.class : Legacy.class);
        // JUnitCore.runClasses adds no listener of its own, so failures would pass silently
        // without printing their traces here.
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        server.stop();
        // The exit status is 0 only when the run succeeded, so a caller such as exec:exec sees a
        // failure as a non-zero exit.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The qualifiers give a 360x640 dp screen at xhdpi, a density of 2, which spans 720x1280
     * pixels.
     */
    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Native {
        @Test
        public void start() throws Exception {
            show(true);
        }
    }

    /**
     * Same screen as Native but in Robolectric's default graphics mode, for hosts where the native
     * graphics library is absent.
     */
    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Legacy {
        @Test
        public void start() throws Exception {
            show(false);
        }
    }

    /** The host as a device is: its external storage mounted (the navigation engine keeps its files there). */
    static void asDevice() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    static void show(boolean draw) throws Exception {
        asDevice();
        // setup() drives the activity through create, start, post-create, resume and visible, so
        // the decor view is attached before it is read.
        Activity activity = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        // Runs the main looper 100 times with 20 ms pauses, about 2 s in all, so work finishing on
        // other threads and posting back to the main thread is handled before the screen is read.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // getLatestDialog returns null when no dialog was created, and a dismissed dialog can
        // still be the latest one, hence both checks.
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean dialogShown = dialog != null && dialog.isShowing();
        System.out.println("== " + activity.getClass().getSimpleName());
        printText(activity.getWindow().getDecorView());
        if (dialogShown) {
            System.out.println("== dialog");
            printText(dialog.getWindow().getDecorView());
        }
        if (draw) {
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            if (dialogShown) {
                View d = dialog.getWindow().getDecorView();
                // A black wash at alpha 120 of 255, about 47 percent, dims the activity, then the
                // dialog is drawn centred on top: for a 720-pixel screen and a 600-pixel dialog
                // the shift is (720 - 600) / 2 = 60.
                canvas.drawColor(Color.argb(120, 0, 0, 0));
                canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
                d.draw(canvas);
            }
            String screenshot = System.getProperty("start.screenshot");
            // try-with-resources closes the file even if compressing throws; PNG is lossless, so
            // the quality value 100 has no effect.
            try (OutputStream out = new FileOutputStream(screenshot)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + screenshot);
        }
    }

    /**
     * Depth-first walk in child order: a view that is not shown is skipped with its whole subtree,
     * and each TextView with non-empty text, which includes buttons and edit fields, prints one
     * line.
     */
    static void printText(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printText(((ViewGroup) view).getChildAt(i));
        }
    }
}
