/*
 * Opens a three-row file whose headers are id, "Name, first" and city, and drives the viewer's
 * menu dialogs against the rendered table. Row 0 of the table is the header row and column 0 of
 * each row is its row header, so visible() and cells() start at index 1. custom() reaches the form
 * the app placed in a dialog's custom panel.
 */
package com.ElteTra.tsvfileviewer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ElteTra.tsvfileviewer.popup.ColumnHeaderLongPressPopup;
import com.ElteTra.tsvfileviewer.purse.Data;
import com.evrencoskun.tableview.TableView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.List;

/** The table menu's filters, colours, text styles and the column sort. */
public class TableMenuTest extends ViewerTestBase {
    private TsvViewerActivity a;
    private TableView tv;

    @Before
    public void openFile() throws Exception {
        // Tab-separated, so the comma inside "Name, first" stays part of one header.
        a = open(tsv("menu.tsv", "id\tName, first\tcity\n1\tRosa\tOslo\n2\tAnn\tRome\n3\tCy\tAthens\n"));
        tv = a.findViewById(R.id.tableview);
    }

    /** The spinner holds the headers; Clear keeps the dialog; Ok filters the chosen column only, ignoring case. */
    @Test
    public void columnFilter() {
        menu(a, R.id.fc);
        AlertDialog d = (AlertDialog) dialog();
        ViewGroup form = (ViewGroup) custom(d);
        Spinner spinner = (Spinner) form.getChildAt(0);
        EditText field = (EditText) form.getChildAt(1);
        List<Object> choices = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) choices.add(spinner.getItemAtPosition(i));
        assertEquals(asList("id", "Name, first", "city"), choices);
        field.setText("x");
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals("", field.getText().toString());
        assertTrue(d.isShowing());
        // Column 1 is "Name, first"; "A" matches Rosa and Ann when case is ignored, but not Cy.
        spinner.setSelection(1);
        idle();
        field.setText("A");
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(d.isShowing());
        assertEquals(asList("Rosa", "Ann"), visible(1)); // "Athens" in city does not count
    }

    /** Clear empties the field; OK keeps rows with the text in any cell; an empty text shows all again. */
    @Test
    public void tableFilter() {
        AlertDialog d = tableFilter("x");
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals("", ((EditText) ((ViewGroup) custom(d)).getChildAt(0)).getText().toString());
        assertTrue(d.isShowing());
        // "RO" with case ignored hits Rosa in row 1 and Rome in row 2; row 3 (3, Cy, Athens) has
        // no match.
        tableFilter("RO").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(asList("1", "2"), visible(0));
        tableFilter("").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(asList("1", "2", "3"), visible(0));
    }

    /** Text and background colours reach every cell; chc paints the clicked cell and its headers. */
    @Test
    public void colours() {
        // Swatches 2, 5 and 8 give the text, background and highlight colours, each read back from
        // the swatch's tag.
        int text = colour(R.id.tc, 2), back = colour(R.id.bc, 5), mark = colour(R.id.chc, 8);
        for (TextView cell : cells()) {
            assertEquals(text, cell.getCurrentTextColor());
            assertEquals(back, ((ColorDrawable) cell.getBackground()).getColor());
        }
        TableRow row = (TableRow) table(tv).getChildAt(2);
        // Clicks the city cell of the second data row (2, Ann, Rome). The cell, that row's header
        // at child 0 and the city header in row 0 must all take the highlight.
        row.getChildAt(3).performClick();
        for (View painted : asList(row.getChildAt(3), row.getChildAt(0), ((TableRow) table(tv).getChildAt(0)).getChildAt(3))) {
            assertEquals(mark, ((ColorDrawable) painted.getBackground()).getColor());
        }
    }

    /** Size from the seek bar with a floor of 10, bold + italic then normal, right alignment. */
    @Test
    public void textSizeStyleAndAlignment() {
        menu(a, R.id.ts);
        SeekBar bar = (SeekBar) custom(dialog());
        assertEquals(30, bar.getMax());
        bar.setProgress(20);
        assertEquals(sp(20), cells().get(0).getTextSize(), 0.01f);
        // Progress 4 is below the floor, so the size becomes 10 sp; with three cells per row, cell
        // 4 is the second data row's Name cell.
        bar.setProgress(4);
        assertEquals(sp(10), cells().get(4).getTextSize(), 0.01f);

        style(R.id.bold, R.id.italic);
        for (TextView cell : cells()) assertEquals(Typeface.BOLD_ITALIC, cell.getTypeface().getStyle());
        // Normal must clear both boxes that the previous dialog checked.
        Dialog d = style(R.id.normal);
        assertFalse(((android.widget.CheckBox) d.findViewById(R.id.bold)).isChecked());
        assertFalse(((android.widget.CheckBox) d.findViewById(R.id.italic)).isChecked());
        for (TextView cell : cells()) assertEquals(Typeface.NORMAL, cell.getTypeface().getStyle());

        menu(a, R.id.ta);
        // Item 4 is expected to be right alignment.
        shadowOf(((AlertDialog) dialog()).getListView()).performItemClick(4);
        idle();
        // The mask drops the vertical gravity bits, so only the horizontal part is compared.
        for (TextView cell : cells()) assertEquals(Gravity.RIGHT, cell.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }

    /** The header's popup sorts the rows by that column, each keeping its number; clicks copy the moved cells. */
    @Test
    public void sortByColumn() {
        // Whole rows are kept, row header number included, so a sort that moved only the fields
        // would fail.
        List<String> r1 = row(tv, 1), r2 = row(tv, 2), r3 = row(tv, 3);
        // Header child 3 is city: Athens, Oslo, Rome orders the rows 3, 1, 2. Descending below
        // gives Rome, Oslo, Athens, so 2, 1, 3.
        sort(3, 0, "Ascending");
        assertEquals(asList(r3, r1, r2), asList(row(tv, 1), row(tv, 2), row(tv, 3)));
        ((TableRow) table(tv).getChildAt(1)).getChildAt(2).performClick();
        // After the ascending sort the first data row is Cy's, so clicking its Name cell copies
        // "Cy" into the shared Data.
        assertEquals("Cy", Data.getInstance().getCellvalue());
        sort(3, 1, "Descending");
        assertEquals(asList(r2, r1, r3), asList(row(tv, 1), row(tv, 2), row(tv, 3)));
        ((TableRow) table(tv).getChildAt(1)).getChildAt(3).performClick();
        // After the descending sort the first row is Ann's, whose city is Rome.
        assertEquals("Rome", Data.getInstance().getCellvalue());
    }

    private void sort(int header, int item, String title) {
        ((TableRow) table(tv).getChildAt(0)).getChildAt(header).performLongClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(popup instanceof ColumnHeaderLongPressPopup);
        assertEquals(title, popup.getMenu().getItem(item).getTitle().toString());
        // Calls the popup's listener directly, as a tap on that item would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(item));
        idle();
    }

    private AlertDialog tableFilter(String text) {
        menu(a, R.id.ft);
        AlertDialog d = (AlertDialog) dialog();
        ((EditText) ((ViewGroup) custom(d)).getChildAt(0)).setText(text);
        return d;
    }

    private Dialog style(int... boxes) {
        menu(a, R.id.tst);
        AlertDialog d = (AlertDialog) dialog();
        // Each box id is clicked in turn before OK, so several styles combine.
        for (int box : boxes) d.findViewById(box).performClick();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        return d;
    }

    /** Opens a colour menu item, taps swatch i and OK; returns the swatch's colour. */
    private int colour(int item, int i) {
        menu(a, item);
        AlertDialog d = (AlertDialog) dialog();
        View swatch = ((ViewGroup) custom(d)).getChildAt(i);
        swatch.performClick();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The swatch's tag holds its colour as an Integer.
        return (Integer) swatch.getTag();
    }

    private static View custom(Dialog d) {
        // R.id.custom is the AlertDialog panel around the view the app set; child 0 is that view.
        return ((ViewGroup) d.findViewById(R.id.custom)).getChildAt(0);
    }

    /** The texts in one column of the rows the filter leaves visible. */
    private List<String> visible(int column) {
        List<String> texts = new ArrayList<>();
        // Starts at 1 to skip the header row; column + 1 skips the row header.
        for (int r = 1; r < table(tv).getChildCount(); r++) {
            TableRow row = (TableRow) table(tv).getChildAt(r);
            if (row.getVisibility() == View.VISIBLE) texts.add(text(row.getChildAt(column + 1)));
        }
        return texts;
    }

    private List<TextView> cells() {
        List<TextView> cells = new ArrayList<>();
        for (int r = 1; r < table(tv).getChildCount(); r++) {
            TableRow row = (TableRow) table(tv).getChildAt(r);
            // Collects row by row: data row 1's three cells are indices 0 to 2, and row 2's start
            // at 3.
            for (int c = 1; c < row.getChildCount(); c++) cells.add(row.getChildAt(c).findViewById(R.id.cell_textview));
        }
        return cells;
    }

    private float sp(float value) {
        // getTextSize returns pixels, so expected sp values are converted with the activity's
        // display metrics.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, a.getResources().getDisplayMetrics());
    }
}
