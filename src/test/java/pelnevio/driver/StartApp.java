/*
 * A main method runs the class through JUnitCore, so Robolectric builds the Android sandbox, and
 * then exits with 0 or 1. The single test brings up Backend and opens the activity named by the
 * package's launch intent. It then advances the main looper by the splash duration and, if that
 * screen started another activity, opens that one too. Each opened activity is drawn into a bitmap
 * and written out as a PNG.
 */
package pelnevio.driver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import standin.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a person would: the launcher activity named by the manifest, under Robolectric,
 * with the stand-in backend up. Prints each screen it reaches and saves a screenshot of it in
 * target/screenshots. Run by the README's start command (not a test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) {
        // Running through JUnitCore lets RobolectricTestRunner set up the sandbox. Every failure's
        // stack trace is printed, and the exit status is 1 if any test failed.
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Backend.start();
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the launcher activity declared in the manifest.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = show(launch);
        // Advancing by splash_screen_duration lets the first screen's delayed start fire. Only one
        // such hop is followed.
        ShadowLooper.idleMainLooper(
                context.getResources().getInteger(R.integer.splash_screen_duration), TimeUnit.MILLISECONDS);
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null) {
            show(next);
        }
    }

    private static Activity show(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Posted work runs before drawing, so the screenshot shows it.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView().getRootView();
        // Width and height are held to at least 1 because Bitmap.createBitmap rejects a zero size,
        // which a view that was never laid out reports.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        // The file is named after the activity's simple name, so each run overwrites that screen's
        // previous image. PNG is lossless, so the quality argument of 100 has no effect.
        File file = new File(dir, type.getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen reached: " + type.getSimpleName() + " (screenshot " + file.getPath() + ")");
        return activity;
    }
}
