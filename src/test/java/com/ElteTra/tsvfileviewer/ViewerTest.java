/*
 * Runs TsvViewerActivity under Robolectric and checks what a user sees. Most tests write a small
 * tab-separated file, open it with the ViewerTestBase helpers, and press menu items or answer the
 * dialogs those items open. They then read the table's rows, the scroll offset, the toolbar, the
 * clipboard or the banner container. Table child 0 is the header row, so data row position p sits
 * at child p + 1, with its row header as the row's first child; every index below follows that.
 * The private helpers read back only the visible data rows and fill in and confirm the latest text
 * dialog.
 */
package com.ElteTra.tsvfileviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;

import androidx.appcompat.app.AlertDialog;

import com.evrencoskun.tableview.TableView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ViewerTest extends ViewerTestBase {
    /** The texts of the shown data rows: row number, then the cells. */
    private static List<List<String>> shown(TableView tv) {
        // Starts at child 1 to skip the header row and keeps only VISIBLE rows, so rows a filter
        // set to GONE drop out; for SAMPLE unfiltered this gives three lists of four texts.
        List<List<String>> rows = new ArrayList<>();
        for (int r = 1; r < table(tv).getChildCount(); r++) {
            if (table(tv).getChildAt(r).getVisibility() == View.VISIBLE) {
                rows.add(row(tv, r));
            }
        }
        return rows;
    }

    /**
     * Descends from the dialog's custom view through each first child until it meets an EditText,
     * so the field must lie on that first-child chain.
     */
    private static EditText field(AlertDialog d) {
        View v = d.findViewById(androidx.appcompat.R.id.custom);
        while (!(v instanceof EditText)) {
            v = ((ViewGroup) v).getChildAt(0);
        }
        return (EditText) v;
    }

    /**
     * Acts on the most recent dialog, so it must come right after the menu call that opened it;
     * idle then runs whatever the confirm posted.
     */
    private static void type(String text) {
        AlertDialog d = (AlertDialog) dialog();
        field(d).setText(text);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Title, line count, headers, rows with their numbers, cells exactly the fields; a clicked cell is copied. */
    @Test
    public void showsTheFileAndCopiesACell() throws Exception {
        TsvViewerActivity a = open(tsv("people.tsv", SAMPLE));
        assertEquals("people.tsv", a.toolbar.getTitle().toString());
        // SAMPLE has four lines, the header and three rows, so the subtitle counts the header line
        // too.
        assertEquals("4", a.toolbar.getSubtitle().toString());
        List<String> head = row(a.tableView, 0);
        // Drops the first entry, the corner above the row headers.
        assertEquals(Arrays.asList("id", "name", "city"), head.subList(1, head.size()));
        // Each row leads with its row header, the zero-based positions 0, 1 and 2 rather than the
        // id column; the comma in "Bob, Jr" stays inside one cell.
        assertEquals(Arrays.asList(Arrays.asList("0", "1", "Bob, Jr", "Rome"), Arrays.asList("1", "2", "ann", "Oslo"),
                Arrays.asList("2", "3", "Cy", "Athens")), shown(a.tableView));

        ((ViewGroup) table(a.tableView).getChildAt(1)).getChildAt(2).performClick();
        // The click above hit child 2 of table child 1, which is column 1 (name) of the first data
        // row, because child 0 of a row is its row header; the selected item then copies that
        // cell.
        menu(a, R.id.selected);
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Bob, Jr", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Scrolling to top (row 0 at the top), to bottom (the last row, as far as the view scrolls), to a typed row; an empty field only closes. */
    @Test
    public void scrolls() throws Exception {
        // 40 data rows under a header make the content taller than the view, so max (content
        // height minus view height) is the furthest scroll offset and must be positive.
        StringBuilder text = new StringBuilder("n\tv\n");
        for (int i = 1; i <= 40; i++) {
            text.append(i).append("\tv").append(i).append('\n');
        }
        TsvViewerActivity a = open(tsv("long.tsv", text.toString()));
        // Child 0 of the TableView is its vertical ScrollView.
        ScrollView sv = (ScrollView) a.tableView.getChildAt(0);
        TableLayout t = table(a.tableView);
        int max = sv.getChildAt(0).getHeight() - sv.getHeight();
        assertTrue(max > 0);

        menu(a, R.id.stb);
        // Table child 40 is the last data row; its top may lie past max, where the ScrollView
        // stops, hence the min.
        assertEquals(Math.min(t.getChildAt(40).getTop(), max), sv.getScrollY());
        menu(a, R.id.stt);
        // Child 1's top equals the header row's height, so scrolling to the top shows data row 0
        // first, with the header scrolled off.
        assertEquals(t.getChildAt(1).getTop(), sv.getScrollY());

        menu(a, R.id.st);
        type("10");
        // Typing 10 lands on table child 11, whose row header reads 10, so the typed number is the
        // zero-based row position.
        assertEquals("10", row(a.tableView, 11).get(0));
        assertEquals(t.getChildAt(11).getTop(), sv.getScrollY());
        assertTrue(sv.getScrollY() > 0);

        menu(a, R.id.st);
        type("");
        // An empty entry dismisses the dialog and leaves the offset where the previous jump put
        // it.
        assertFalse(dialog().isShowing());
        assertEquals(t.getChildAt(11).getTop(), sv.getScrollY());
    }

    /** Input with no lines: a missing or empty file, or an open with no uri, closes the viewer. */
    @Test
    public void nothingToReadClosesTheViewer() throws Exception {
        // Never written, so it does not exist, whereas empty.tsv exists with no bytes.
        File gone = new File(Environment.getExternalStorageDirectory(), "missing.tsv");
        for (File f : new File[] {gone, tsv("empty.tsv", "")}) {
            assertTrue(open(f).isFinishing());
        }
        Intent noUri = new Intent(RuntimeEnvironment.getApplication(), TsvViewerActivity2.class);
        assertTrue(start(TsvViewerActivity2.class, noUri).isFinishing());
    }

    /** After a filter hid rows, refresh and reload each draw every stored line again. */
    @Test
    public void refreshAndReloadRedrawAllLines() throws Exception {
        TsvViewerActivity a = open(tsv("people.tsv", SAMPLE));
        List<List<String>> all = shown(a.tableView);
        // Each pass filters again first, because the previous pass's refresh left all rows shown.
        for (int id : new int[] {R.id.refresh, R.id.reload}) {
            menu(a, R.id.ft);
            // Only the row whose name is ann contains this text.
            type("ann");
            assertEquals(1, shown(a.tableView).size());
            menu(a, id);
            assertEquals(all, shown(a.tableView));
        }
    }

    /** Disable gives the row header width 0, Enable 110. */
    @Test
    public void lineNumbersOnAndOff() throws Exception {
        TsvViewerActivity a = open(tsv("people.tsv", SAMPLE));
        // The same view is checked after each choice, so the width change has to reach rows
        // already drawn.
        View rowHeader = ((ViewGroup) table(a.tableView).getChildAt(2)).getChildAt(0);
        menu(a, R.id.line);
        shadowOf(((AlertDialog) dialog()).getListView()).performItemClick(1);
        assertEquals(0, rowHeader.getLayoutParams().width);
        shadowOf(((AlertDialog) dialog()).getListView()).performItemClick(0);
        assertEquals(110, rowHeader.getLayoutParams().width);
    }

    /** Back and the Up arrow each finish the viewer and leave no lines for the next file. */
    @Test
    public void leavingClearsTheLines() throws Exception {
        TsvViewerActivity a = open(tsv("people.tsv", SAMPLE));
        a.onBackPressed();
        idle();
        assertTrue(a.isFinishing());

        TsvViewerActivity b = open(tsv("b.tsv", "k\tv\nx\t1\n"));
        // Two lines and one row, not six lines, show that the lines of people.tsv were cleared on
        // leaving, since @Before clears them only once per test.
        assertEquals("2", b.toolbar.getSubtitle().toString());
        assertEquals(Arrays.asList(Arrays.asList("0", "x", "1")), shown(b.tableView));
        menu(b, android.R.id.home);
        assertTrue(b.isFinishing());

        // A one-column file opened after leaving through Up checks the same clearing for that
        // path.
        TsvViewerActivity c = open(tsv("c.tsv", "q\ny\n"));
        assertEquals("2", c.toolbar.getSubtitle().toString());
        assertEquals(Arrays.asList(Arrays.asList("0", "y")), shown(c.tableView));
    }

    /** AdMob's banner fails, so a Facebook banner is shown in the container. */
    @Test
    public void facebookBannerReplacesAdMob() throws Exception {
        TsvViewerActivity a = open(tsv("people.tsv", SAMPLE));
        LinearLayout box = a.findViewById(R.id.banner_container);
        assertEquals(View.VISIBLE, box.getVisibility());
        // Exactly one child, a Facebook AdView, so no AdMob view is left in the container.
        assertEquals(1, box.getChildCount());
        assertTrue(box.getChildAt(0) instanceof com.facebook.ads.AdView);
    }
}
