/*
 * Reads the built manifest as text, takes the application class and the launcher activity named
 * there, and stops early with a message when either is missing from the test classpath. Otherwise
 * it starts StubServer, which sets hh.server, runs the nested Launch class through JUnitCore so
 * that it gets the Robolectric runner, and stops the server afterwards. Launch resolves the
 * launcher intent, runs the activity, idles the main looper, then prints texts and draws the
 * screenshot from the activity's window and any showing dialogs.
 */
package com.galmenix.zhca;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: runs the app under Robolectric as Android starts it — the manifest's application
 * class, then the activity that the MAIN/LAUNCHER intent resolves to — prints the texts that the
 * screen shows and saves a PNG screenshot (target/start/screen.png).
 * Run by the README's start command: mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
public class Start {
    static final String MANIFEST = System.getProperty("start.manifest", "android-deps/target/aapt/AndroidManifest.xml");

    @Test
    public void start() throws Exception {
        String manifest = new String(Files.readAllBytes(Paths.get(MANIFEST)), "UTF-8");
        // The [^>]* keeps the match inside the opening tag, so the first android:name of the
        // application element is captured, not one from a child element.
        Matcher app = Pattern.compile("<application[^>]*android:name=\"([^\"]+)\"").matcher(manifest);
        // Only an activity whose intent-filter opens, after whitespace, with the MAIN action
        // matches; any other layout gives no match, and then the check below is skipped instead of
        // stopping the start.
        Matcher launcher = Pattern.compile("<activity[^>]*android:name=\"([^\"]+)\"[^>]*>\\s*<intent-filter>\\s*"
                + "<action android:name=\"android.intent.action.MAIN\"").matcher(manifest);
        for (Matcher m : new Matcher[] {app, launcher}) {
            // A class named in the manifest but not compiled yet ends the test here with a passing
            // result.
            if (m.find() && !inBuild(m.group(1))) {
                System.out.println("START: " + m.group(1) + " is not in the build yet; nothing started.");
                return;
            }
        }
        // The backend stand-in (stubs/server) runs first; hh.server points the app's hosts at it.
        StubServer server = new StubServer().start();
        Result result;
        try {
            // JUnitCore.runClasses reports failures in the Result instead of throwing, and it lets
            // Launch run under its own RobolectricTestRunner while this outer test does not.
            result = JUnitCore.runClasses(Launch.class);
        } finally {
            server.stop();
        }
        // Each failure trace from the nested run is printed, then one AssertionError fails this
        // outer test as well.
        result.getFailures().forEach(f -> System.out.println("START FAILED: " + f.getTrace()));
        if (!result.wasSuccessful()) throw new AssertionError("the app did not start");
    }

    static boolean inBuild(String name) {
        try {
            Class.forName(name, false, Start.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
            // The first match is taken; an empty list throws IndexOutOfBoundsException and fails
            // the nested run.
            String name = found.get(0).activityInfo.name;
            System.out.println("START: " + RuntimeEnvironment.getApplication().getClass().getName() + " -> " + name);
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
                    main.setClassName(RuntimeEnvironment.getApplication(), name)).setup().get();
            // The main looper is advanced by start.seconds of clock time, 3 by default, so work
            // the activity posts with a delay, such as a dialog, runs before the screen is read.
            ShadowLooper.idleMainLooper(Long.getLong("start.seconds", 3), TimeUnit.SECONDS);
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            // Dialogs have windows of their own outside the activity's decor view, so each showing
            // one is walked separately.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) printTexts(dialog.getWindow().getDecorView());
            }
            save(root);
        }

        static void printTexts(View view) {
            // An invisible or gone view hides its whole subtree, so nothing beneath it is printed.
            if (view.getVisibility() != View.VISIBLE) return;
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("SCREEN: " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
            }
        }

        static void save(View root) throws Exception {
            // A view not yet laid out has width or height 0, which Bitmap.createBitmap rejects, so
            // each side is at least 1 pixel.
            int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            root.draw(canvas);
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (!dialog.isShowing()) continue;
                View d = dialog.getWindow().getDecorView();
                canvas.save();
                // Each dialog is centred over the root: a 600-pixel-wide dialog on a 1080-pixel
                // root is shifted right by (1080 - 600) / 2 = 240.
                canvas.translate((w - d.getWidth()) / 2f, (h - d.getHeight()) / 2f);
                d.draw(canvas);
                canvas.restore();
            }
            File out = new File("target/start/screen.png");
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("START: screenshot " + out.getAbsolutePath());
        }
    }
}
