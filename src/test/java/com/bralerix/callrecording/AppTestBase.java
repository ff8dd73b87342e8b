/*
 * Shared Robolectric setup. Before each test, external storage points at target/sdcard under the
 * working directory, and its CallRecording folder exists with no files, so file counts and list
 * positions start from zero. The helpers start MainActivity, follow a click to the activity it
 * launched, and drain the main looper.
 */
package com.bralerix.callrecording;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.bralerix.callrecording.activity.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Paths;

/**
 * External storage stays one folder for the whole run, since FileFragment keeps the path that it
 * saw when its class loaded.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected File recordings;
    protected ActivityController<MainActivity> mainController;

    @Before
    public void setUpStorage() {
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("target/sdcard").toAbsolutePath());
        recordings = new File(Environment.getExternalStorageDirectory(), "CallRecording");
        recordings.mkdirs();
        for (File file : recordings.listFiles()) {
            file.delete();
        }
    }

    protected MainActivity startMain() {
        // setup runs the activity through create, start and resume, so views and fragments exist
        // when this returns.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        return mainController.get();
    }

    /** Clicks the view and returns the activity that the click started, set up. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T clickAndOpen(Activity from, int viewId, Class<T> type) {
        from.findViewById(viewId).performClick();
        // The new activity is built from the captured intent, so its extras, such as name, reach
        // it.
        return (T) Robolectric.buildActivity(type, nextStarted(from, type)).setup().get();
    }

    protected static Intent nextStarted(Activity from, Class<?> type) {
        // getNextStartedActivity removes the intent from the queue, so each call sees the next
        // launch; the assert fails if the click opened some other screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static void idle() {
        // Runs every task queued on the main thread, including posted callbacks, before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
