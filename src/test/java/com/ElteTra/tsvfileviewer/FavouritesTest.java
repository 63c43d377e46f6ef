/*
 * Seeds the favourites database with two small files, starts the launcher and checks four things:
 * the listed rows, a case-insensitive search, removal through a row's heart, and opening the
 * viewer from a row. rows() turns the visible rows into comparable strings. search() types text,
 * then waits for the list to settle, since filter results arrive after the typing.
 */
package com.ElteTra.tsvfileviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ElteTra.tsvfileviewer.database.DatabaseAccess;
import com.ElteTra.tsvfileviewer.model.FavInfoModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class FavouritesTest extends ViewerTestBase {
    RecyclerView list;

    /** Each shown row as "name|path|size|heart drawable". */
    List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            ImageView heart = row.findViewById(R.id.btn);
            rows.add(text(row.findViewById(R.id.name)) + "|" + text(row.findViewById(R.id.path)) + "|"
                    + text(row.findViewById(R.id.size)) + "|" + (shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.ic_favorite_fill));
        }
        return rows;
    }

    /** Types a search and waits for the background filter to show its result. */
    List<String> search(EditText field, String text, int expected) throws InterruptedException {
        field.setText(text);
        // Polls up to 50 times, 20 ms apart, so roughly a second; on timeout it still returns what
        // is shown, and the caller's assertion reports the mismatch.
        for (int tries = 0; list.getChildCount() != expected && tries < 50; tries++) {
            Thread.sleep(20);
            idle();
        }
        return rows();
    }

    /** Stored favourites are listed with sizes and filled hearts, searched by name, one removed by its heart,
     *  and a row opens the viewer on its file. */
    @Test
    public void favouritesListSearchRemoveAndOpen() throws Exception {
        // These are 3000 and 5000 one-byte characters: 3000 / 1024 and 5000 / 1024 give 2 and 4 by
        // integer division, the sizes the rows are expected to show.
        File alpha = tsv("Alpha.tsv", new String(new char[3000]).replace('\0', 'a'));
        File beta = tsv("data/beta.tsv", new String(new char[5000]).replace('\0', 'b'));
        // The same shared instance the app's fragment reads from.
        DatabaseAccess db = DatabaseAccess.getInstance(RuntimeEnvironment.getApplication());
        db.open();
        for (FavInfoModel old : db.getFavourites()) { // the database outlives a test: start empty
            db.deleteFav(old.getFilepath());
        }
        for (File f : new File[]{alpha, beta}) {
            HashMap<String, String> map = new HashMap<>();
            map.put("name", f.getName());
            map.put("path", f.getPath());
            map.put("size", f.length() / 1024 + "KB");
            db.insertRecord(map);
        }
        db.close();

        MainActivity launcher = start(MainActivity.class, null);
        list = launcher.findViewById(R.id.recyclerview);
        EditText field = launcher.findViewById(R.id.search);
        List<String> all = Arrays.asList("Alpha.tsv|" + alpha.getPath() + "|2 KB|true", "beta.tsv|" + beta.getPath() + "|4 KB|true");
        assertEquals(all, rows());
        // Only "Alpha.tsv" contains "alp" when case is ignored, so one row is left.
        assertEquals(all.subList(0, 1), search(field, "aLP", 1));
        // performFiltering runs on a background thread on a device (Robolectric calls it in line): the shown rows
        // may change only in publishResults, on the main thread
        ReflectionHelpers.callInstanceMethod(((Filterable) list.getAdapter()).getFilter(), "performFiltering",
                ReflectionHelpers.ClassParameter.from(CharSequence.class, ""));
        // Still one item after the direct call: filtering alone must not have changed what the
        // adapter shows.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(all, search(field, "", 2));

        // With the search cleared, child 0 is Alpha; its heart deletes that record from the
        // database and the row from the list.
        list.getChildAt(0).findViewById(R.id.btn).performClick();
        idle();
        db.open();
        assertFalse(db.checkfav(alpha.getPath()));
        assertTrue(db.checkfav(beta.getPath()));
        db.close();
        assertEquals(all.subList(1, 2), rows());

        // Child 0 is now beta, so the started intent must carry beta's name and path.
        list.getChildAt(0).findViewById(R.id.layout).performClick();
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        assertEquals(TsvViewerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("beta.tsv", opened.getStringExtra("name"));
        assertEquals(beta.getPath(), opened.getStringExtra("filename"));
    }
}
