/*
 * Runs as a single Robolectric test that walks the app's screens in launch order. Each pass builds
 * the activity named by the current intent, prints its view tree, advances the main looper's clock
 * and follows the activity that screen started. The walk ends when a screen starts nothing. The
 * native call log is cleared first, so the lines printed at the end come from this run only.
 */
package com.quaratra.potter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.NativeCalls;

/**
 * The start command (README, "Start"): starts the app as Android does, from the manifest's launcher activity, lets
 * each screen's hand-over run, starts the activity it hands over to, and prints the screens, their view trees and the
 * native engine stand-in's log.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        NativeCalls.clear();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // A package with no launcher intent ends the walk before any screen is built.
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            System.out.println("Shown: " + screen.getName());
            print(activity.findViewById(android.R.id.content), "  ");
            // Two simulated seconds let tasks posted with delays of up to two seconds run before
            // the finishing state and the next started activity are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            System.out.println(activity.isFinishing() ? "  (finished)" : "  (still shown)");
            // Null when the screen started no activity, which ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("Native calls:");
        for (String line : NativeCalls.lines()) {
            System.out.println("  " + line);
        }
    }

    private static void print(View view, String indent) {
        // Views without a positive id print only their class name; the others add their resource
        // entry name, for example " #content".
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        System.out.println(indent + view.getClass().getName() + id);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
