/*
 * Prints the launcher's visible text. Given a path, it copies that file's UTF-8 text into the test
 * storage under its base name, picks it in the chooser, and starts the viewer from the intent the
 * launcher produced. It then prints up to six table rows, header row first, with cells joined by "
 * | ".
 */
package com.ElteTra.tsvfileviewer;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

/**
 * The start (README): runs the app in Robolectric, prints the launcher's screen and, given -Dtsv=path, picks that
 * file in the file chooser and prints the viewer's title, subtitle and first rows. Not part of the test run.
 */
public class Start extends ViewerTestBase {
    @Test
    public void start() throws Exception {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        System.out.println("== Launcher ==");
        print(launcher.getWindow().getDecorView());
        // Without the property, the run ends after the launcher dump.
        String path = System.getProperty("tsv", "");
        if (path.isEmpty()) {
            return;
        }
        File file = tsv(new File(path).getName(), new String(Files.readAllBytes(new File(path).toPath()), "UTF-8"));
        pick(launcher, file.getName());
        TsvViewerActivity viewer = start(TsvViewerActivity.class, shadowOf(launcher).getNextStartedActivity());
        System.out.println("== Viewer ==");
        System.out.println("title: " + viewer.getSupportActionBar().getTitle());
        System.out.println("subtitle: " + viewer.getSupportActionBar().getSubtitle());
        for (int r = 0; r < Math.min(6, table(viewer.tableView).getChildCount()); r++) {
            System.out.println(String.join(" | ", row(viewer.tableView, r)));
        }
    }

    private static void print(View view) {
        // An invisible view hides its children too, so the whole branch is skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Hints are printed too, so an empty search field still shows what it is for.
            System.out.println(view.getClass().getSimpleName() + ": " + text.getText()
                    + (text.getHint() != null ? " (hint: " + text.getHint() + ")" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
