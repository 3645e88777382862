/*
 * Builds LauncherActivity and, if it started another activity, builds that activity from the same
 * intent and describes it instead. The latest dialog is appended only while it is still showing.
 * All texts are gathered by a depth-first walk of each window's decor view. The result goes to
 * standard error and nothing is asserted.
 */
package com.dralero.goddess;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralero.goddess.ui.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start, with Robolectric as the host: boots the stand-in server, starts the launcher
 * activity and prints the visible texts of the first screen (and of a popup over it).
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -DquietTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Backend.get();
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = Shadows.shadowOf(launcher).getNextStartedActivity();
        StringBuilder out = new StringBuilder("== first screen: ");
        // When no intent was started, the launcher itself is the first screen.
        if (next == null) {
            out.append(launcher.getClass().getSimpleName()).append('\n');
            texts(launcher.getWindow().getDecorView(), out);
        } else {
            // Passing the intent to buildActivity hands its extras to the new activity.
            Activity first = Robolectric.buildActivity(activityClass(next), next).setup().get();
            Backend.await(() -> true);
            out.append(first.getClass().getSimpleName()).append('\n');
            texts(first.getWindow().getDecorView(), out);
        }
        // The latest dialog can belong to the launcher even when another activity was described.
        // isShowing leaves out dismissed ones.
        Dialog popup = ShadowDialog.getLatestDialog();
        if (popup != null && popup.isShowing()) {
            out.append("== popup\n");
            texts(popup.getWindow().getDecorView(), out);
        }
        System.err.println(out);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Pre-order walk. A view that is not VISIBLE returns before its children, so its whole subtree
     * is left out. Text is printed when non-empty; otherwise the hint is printed in brackets. For
     * example, an empty field with hint "phone" adds "  [phone]".
     */
    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0) out.append("  ").append(text).append('\n');
            else if (hint != null) out.append("  [").append(hint).append("]\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
