/*
 * Drives a full app start inside Robolectric and reports where it lands. start gives the app a
 * location fix and launches the activity named by the package's launch intent. It then repeatedly
 * runs recorded service starts and advances both real and looper time until that activity starts
 * another. It builds the next activity and gives it 20 more such rounds. Finally it prints the
 * requests the local server received and the visible texts, and saves a PNG rendering of the decor
 * view. Server setup and the position helper come from AppTestCase.
 */
package com.quamero.charge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quamero.charge.app.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (not a test; run it with
 * {@code mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false}): starts the local
 * server replacement, runs the app from its manifest, launches the launcher activity, lets the
 * splash countdown end, then prints the screen reached and saves it as target/app-start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStart extends AppTestCase {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Server: " + server.apiUrl());
        // Reports whether the application Robolectric created is the MyApplication singleton;
        // "missing" means getInst() returns another object.
        System.out.println("Application: " + app.getClass().getName() + " -> "
                + MyApplication.class.getName() + " (" + (MyApplication.getInst() == app ? "created" : "missing") + ")");
        // Grants the location permission and a GPS fix before launch, so screens that ask for
        // location get an answer.
        position(31.2304, 121.4737);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Launched: " + splash.getClass().getName());
        Intent next = null;
        // Up to 100 rounds of 100 ms, about 10 s, for the splash countdown to start the next
        // activity. Services are run each round because Robolectric only records their starts.
        for (int i = 0; i < 100 && next == null; i++) {
            runServices(app);
            pass(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError(splash.getClass().getSimpleName() + " opened no screen");
        }
        // The next activity must be built from the recorded intent, because Robolectric does not
        // start it by itself.
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Another 20 rounds of 100 ms, about 2 s, let the new screen's requests and timers play
        // out before it is captured.
        for (int i = 0; i < 20; i++) {
            runServices(app);
            pass(100);
        }

        System.out.println("Requests: " + server.requests());
        System.out.println("Screen reached: " + screen.getClass().getName());
        View decor = screen.getWindow().getDecorView();
        printTexts(decor);
        // createBitmap rejects a zero width or height, so this relies on setup() having laid out
        // the decor view.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target", "app-start.png");
        // Creates target when it is missing, so the output stream can open the file.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath()
                + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    /** Robolectric only records startService: run the services the app asked for. */
    private static void runServices(Application app) throws ClassNotFoundException {
        Intent intent;
        // Re-checks the queue after each run, so a service started by another service is also run
        // before returning.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent)
                    .create().startCommand(0, 1);
        }
    }

    /** Lets time pass on the wall clock (the app's timers and requests) and on the main looper. */
    private static void pass(long millis) throws InterruptedException {
        // The sleep lets the app's real threads, such as io work, progress. idleFor then moves the
        // paused looper clock by the same amount, so delayed posts come due.
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
        // whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
