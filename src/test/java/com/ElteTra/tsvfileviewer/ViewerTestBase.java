/*
 * Holds the setup and helpers that the viewer tests share under Robolectric. Before each test it
 * empties the Data singleton's lines and grants read access to external storage. tsv writes a file
 * there, open and start take an activity through its lifecycle, and idle, menu and dialog drive
 * the main looper, the options menu and the latest dialog. The reading helpers walk the
 * TableView's TableLayout, where child 0 is the header row and child 0 of each row is its header;
 * pick works the launcher's file chooser as a user would.
 */
package com.ElteTra.tsvfileviewer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ElteTra.tsvfileviewer.purse.Data;
import com.evrencoskun.tableview.TableView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** What the tests share: a .tsv file in external storage, opening it as the app does, and reading the screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class ViewerTestBase {
    /**
     * Four lines, a header and three rows; the comma in "Bob, Jr" and the lowercase "ann" give the
     * copy and filter checks something to test.
     */
    static final String SAMPLE = "id\tname\tcity\n1\tBob, Jr\tRome\n2\tann\tOslo\n3\tCy\tAthens\n";

    @Before
    public void grantStorageAndClearLines() {
        // Otherwise, lines an earlier test left in the singleton would add to this test's file.
        Data.getInstance().clearList();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    static File tsv(String name, String text) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        // Creates the storage folder if it is absent; mkdirs returning false because the folder
        // already exists does no harm.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Opens the first viewer with the extras dialogplay gives it. */
    static TsvViewerActivity open(File file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TsvViewerActivity.class)
                .putExtra("name", file.getName()).putExtra("filename", file.getAbsolutePath());
        return start(TsvViewerActivity.class, intent);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible; idle then runs
        // what those steps posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Runs the tasks waiting on the main looper, such as a scroll posted until rows are laid
        // out, so checks see their result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void menu(Activity activity, int id) {
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    static Dialog dialog() {
        // Returns the most recent dialog shown anywhere, so callers read it straight after the
        // action that opens one.
        return ShadowDialog.getLatestDialog();
    }

    /** The texts of table row r of the viewer's table: row 0 is the corner and the column headers. */
    static List<String> row(TableView tableView, int r) {
        // r counts table children: 0 is the header row and r ≥ 1 is data position r - 1; an entry
        // is null where a cell holds no TextView.
        TableRow row = (TableRow) table(tableView).getChildAt(r);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            texts.add(text(row.getChildAt(i)));
        }
        return texts;
    }

    static TableLayout table(TableView tableView) {
        return tableView.getTableLayout();
    }

    static String text(View view) {
        // Searches depth-first and returns the text of the first TextView found, or null when the
        // view holds none.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = text(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** Presses the launcher's button and picks the named file in the file chooser, as a user would. */
    static Dialog pick(Activity launcher, String name) throws InterruptedException {
        launcher.findViewById(R.id.open).performClick();
        idle();
        Dialog chooser = dialog();
        RecyclerView list = chooser.findViewById(R.id.list);
        View item = null;
        // The chooser fills its list after a delay, so this polls up to 50 times, 50 ms apart,
        // about 2.5 s; the last row with the name wins, and if none turns up, item stays null and
        // the click below throws.
        for (int tries = 0; item == null && tries < 50; tries++) {
            Thread.sleep(50);
            idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                if (name.equals(text(list.getChildAt(i).findViewById(R.id.name)))) {
                    item = list.getChildAt(i);
                }
            }
        }
        item.performClick();
        idle();
        chooser.findViewById(R.id.md_button_positive).performClick();
        idle();
        return chooser;
    }
}
