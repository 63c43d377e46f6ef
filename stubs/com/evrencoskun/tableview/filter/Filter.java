// Stand-in for the TableView library (not served here), written from the app's calls.
// Rows are hidden with View.GONE; the column filter and the table-wide one combine.
package com.evrencoskun.tableview.filter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.adapter.AbstractTableAdapter;

import java.util.Locale;

public class Filter {
    private final TableView tableView;
    private int column = -1;
    private String columnText = "";
    private String anyText = "";

    public Filter(TableView tableView) {
        this.tableView = tableView;
    }

    /** Keeps the rows whose cell in `column` contains `text`, ignoring case; an empty text lifts it. */
    public void set(int column, String text) {
        this.column = column;
        this.columnText = text.toLowerCase(Locale.ROOT);
        apply();
    }

    /** Keeps the rows with `text` in any cell, ignoring case; an empty text lifts it. */
    public void set(String text) {
        this.anyText = text.toLowerCase(Locale.ROOT);
        apply();
    }

    private void apply() {
        TableLayout table = tableView.getTableLayout();
        AbstractTableAdapter adapter = tableView.getAdapter();
        for (int r = 1; r < table.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) table.getChildAt(r);
            boolean columnMatch = columnText.isEmpty();
            boolean anyMatch = anyText.isEmpty();
            for (int c = 0; c < row.getChildCount() - 1; c++) {
                String text = adapter.textAt(r - 1, c).toLowerCase(Locale.ROOT);
                columnMatch |= c == column && text.contains(columnText);
                anyMatch |= text.contains(anyText);
            }
            row.setVisibility(columnMatch && anyMatch ? View.VISIBLE : View.GONE);
        }
    }
}
