/*
 * Checks the launcher in three tests. It hosts FavoriteList, and its open button shows a chooser
 * dialog with a list. It requests storage access when that is denied. The chooser starts the
 * viewer only for a .tsv name and shows a toast otherwise.
 */
package com.ElteTra.tsvfileviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.ElteTra.tsvfileviewer.fragment.FavoriteList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class LauncherTest extends ViewerTestBase {
    /** The launcher shows the favourites list and a button that opens the file chooser. */
    @Test
    public void launcherShowsFavouritesAndOpensTheChooser() {
        MainActivity launcher = start(MainActivity.class, null);
        // The fragment is there because onCreate added it when there was no saved state.
        assertTrue(launcher.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FavoriteList);
        assertNotNull(launcher.findViewById(R.id.recyclerview));
        launcher.findViewById(R.id.open).performClick();
        idle();
        Dialog chooser = dialog();
        assertTrue(chooser.isShowing());
        assertTrue(chooser.findViewById(R.id.list) instanceof RecyclerView);
    }

    /** The start asks for the storage permission that the file chooser needs. */
    @Test
    public void launcherAsksForStorage() {
        // Denied before the activity is built, so the permission check in onCreate finds it
        // missing and issues the request.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // setup() drives the activity through create, start and resume.
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(launcher).getLastRequestedPermission().requestedPermissions[0]);
    }

    /** A .tsv pick, in any letter case, opens the viewer with its name and path; another pick shows a toast. */
    @Test
    public void chooserOpensTsvFilesOnly() throws Exception {
        // An upper-case extension, to show that the .tsv check ignores letter case.
        File tsv = tsv("Sheet.TSV", SAMPLE);
        tsv("notes.txt", "x");
        MainActivity launcher = start(MainActivity.class, null);
        pick(launcher, "notes.txt");
        assertEquals("Select TSV File!", ShadowToast.getTextOfLatestToast());
        // Null means the non-.tsv pick started no activity.
        assertEquals(null, shadowOf(launcher).getNextStartedActivity());

        pick(launcher, "Sheet.TSV");
        android.content.Intent opened = shadowOf(launcher).getNextStartedActivity();
        assertEquals(TsvViewerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Sheet.TSV", opened.getStringExtra("name"));
        // The viewer gets the absolute path under "filename" and the shown name under "name".
        assertEquals(tsv.getAbsolutePath(), opened.getStringExtra("filename"));
    }
}
