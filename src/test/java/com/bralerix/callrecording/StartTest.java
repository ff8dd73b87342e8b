/*
 * Drives the app's start-up path under Robolectric: the launcher intent resolves to
 * SplashActivity, whose agreement dialog either stores acceptance under firstRule in the
 * "wave_data" preferences and hands over to MainActivity, or closes without starting anything.
 * Further tests cover switching among the main screen's four tabs and the return from background,
 * where MainActivity starts SplashActivity only once its process is no longer reported in the
 * foreground. Activities that are started are replayed from their recorded intents, and idle()
 * runs posted work, such as the reward-ad callback, before assertions.
 */
package com.bralerix.callrecording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.bralerix.callrecording.activity.MainActivity;
import com.bralerix.callrecording.activity.SplashActivity;
import com.bralerix.callrecording.ad.ADManager;
import com.bralerix.callrecording.fragment.AboutFragment;
import com.bralerix.callrecording.fragment.FileFragment;
import com.bralerix.callrecording.fragment.RecordFragment;
import com.bralerix.callrecording.fragment.SetFragment;
import com.bralerix.callrecording.util.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

public class StartTest extends AppTestBase {

    /** The README's start command: the manifest's launcher, the agreement, then the main screen. */
    @Test
    public void launcherShowsAgreementAndOpensMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher is looked up from the package manager rather than assumed, so moving the
        // launcher entry in the manifest breaks this check.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // setup() runs create, start and resume, so the agreement dialog must already be showing
        // here.
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());

        agreement.findViewById(R.id.tv_confirm).performClick();
        // The default of false makes this fail unless confirming actually wrote true.
        assertTrue(PreferenceHelper.get(app, "wave_data", "firstRule", false));
        assertTrue(splash.isFinishing());
        // Robolectric only records started activities, so the intent the splash started is
        // replayed into a new MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(splash, MainActivity.class))
                .setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof RecordFragment);
    }

    @Test
    public void declineClosesAndLaterStartsGoStraightOn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        Application app = RuntimeEnvironment.getApplication();
        // With firstRule already true, the second splash shows no dialog, so the count of shown
        // dialogs stays at the one from the declined start.
        PreferenceHelper.put(app, "wave_data", "firstRule", true);
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        nextStarted(again, MainActivity.class);

        // with the agreement accepted, the application's full init loads a reward ad
        ADManager.getInstance().mIsLoaded = false;
        // onCreate is called again by hand so the init that runs after acceptance repeats;
        // resetting mIsLoaded first means only this run can set it.
        app.onCreate();
        // The ad load reports back through a post to the main looper, so the flag is only set
        // after idle().
        idle();
        assertTrue(ADManager.getInstance().mIsLoaded);
    }

    @Test
    public void tabsSwitchFragments() {
        MainActivity main = startMain();
        int[] tabs = {R.id.rb_record, R.id.rb_file, R.id.rb_tool, R.id.rb_mine};
        Class<?>[] types = {RecordFragment.class, FileFragment.class, SetFragment.class, AboutFragment.class};
        // Walking from the last tab back to the first ends on the record tab, which exists from
        // start-up, so each other fragment has been added by a click.
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            idle();
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                // After each click exactly the fragment matching the tab is visible; the others
                // are hidden rather than removed, as the count of four at the end shows.
                assertEquals(types[i].isInstance(fragment), fragment.isVisible());
            }
        }
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void backFromBackgroundReturnsToTheLeftScreen() {
        PreferenceHelper.put(RuntimeEnvironment.getApplication(), "wave_data", "firstRule", true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // A single process entry named after the app's process is placed in the shadow
        // ActivityManager; the activity's restart path reads its importance.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                main.getApplicationInfo().processName, 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        ActivityManager am = (ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(process));
        // A stop and restart while still reported foreground must not start the splash.
        controller.pause().stop().restart().start().resume();
        assertNull(shadowOf(main).getNextStartedActivity());

        // The same object sits in the process list, so changing its importance to cached makes the
        // next restart look like a return from background.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        controller.pause().stop().restart().start().resume();
        ActivityController<SplashActivity> splash =
                Robolectric.buildActivity(SplashActivity.class, nextStarted(main, SplashActivity.class));
        // Not being task root makes the splash finish without starting MainActivity again, and the
        // existing main screen stays open with its fragment visible.
        shadowOf(splash.get()).setIsTaskRoot(false);
        splash.setup();
        assertTrue(splash.get().isFinishing());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        assertFalse(main.isFinishing());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content).isVisible());
    }
}
