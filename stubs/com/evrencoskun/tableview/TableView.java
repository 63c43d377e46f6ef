// Stand-in for the TableView library (not served here), written from the app's calls.
// Rows live in a TableLayout inside a vertical ScrollView and a HorizontalScrollView.
package com.evrencoskun.tableview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.handler.ScrollHandler;
import com.evrencoskun.tableview.listener.ITableViewListener;

/**
 * The library's TableView lays out column headers, row headers and cells in separate
 * RecyclerViews, which create views only for rows on screen. This stub builds every row at once in
 * one TableLayout, with the header row as child 0 and the row header as child 0 of each row.
 */
public class TableView extends FrameLayout {
    private final ScrollView scrollView;
    private final TableLayout table;
    private final ScrollHandler scrollHandler = new ScrollHandler(this);
    private AbstractTableAdapter adapter;
    private ITableViewListener listener;
    private int rowHeaderWidth = -1;
    private int selectedColor = Color.LTGRAY;
    private int shadowColor = 0xFFEEEEEE;
    private View[] selection = new View[0];
    private Drawable[] savedBackgrounds = new Drawable[0];

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollView = new ScrollView(context);
        HorizontalScrollView horizontal = new HorizontalScrollView(context);
        table = new TableLayout(context);
        horizontal.addView(table, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        scrollView.addView(horizontal);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Every row added later (drawn or re-added by a sort) gets the row-header width in force.
        table.setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                fitRowHeader((TableRow) child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    public void setAdapter(AbstractTableAdapter adapter) {
        this.adapter = adapter;
        adapter.setTableView(this);
    }

    public AbstractTableAdapter getAdapter() {
        return adapter;
    }

    public void setTableViewListener(ITableViewListener listener) {
        this.listener = listener;
    }

    public ITableViewListener getTableViewListener() {
        return listener;
    }

    /** The layout holding the rows; used by the stand-in's adapter and filter. */
    public TableLayout getTableLayout() {
        return table;
    }

    public ScrollHandler getScrollHandler() {
        return scrollHandler;
    }

    public void scrollToRowPosition(int row) {
        final View rowView = table.getChildAt(row + 1);
        if (rowView == null) {
            return;
        }
        Runnable scroll = () -> scrollView.scrollTo(0, rowView.getTop());
        if (rowView.isLaidOut()) {
            scroll.run();
        } else {
            post(scroll);
        }
    }

    public void setRowHeaderWidth(int px) {
        rowHeaderWidth = px;
        for (int i = 0; i < table.getChildCount(); i++) {
            fitRowHeader((TableRow) table.getChildAt(i));
        }
    }

    private void fitRowHeader(TableRow row) {
        if (rowHeaderWidth >= 0 && row.getChildCount() > 0) {
            View header = row.getChildAt(0);
            header.getLayoutParams().width = rowHeaderWidth;
            header.requestLayout();
        }
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
    }

    public void setShadowColor(int color) {
        shadowColor = color;
    }

    /** Used by the stand-in's adapter: restores the previous selection's backgrounds, then paints `cell`. */
    public void selectCell(View cell) {
        for (int i = 0; i < selection.length; i++) {
            if (selection[i] != null) {
                selection[i].setBackground(savedBackgrounds[i]);
            }
        }
        selection = new View[0];
        if (cell == null) {
            return;
        }
        TableRow row = (TableRow) cell.getParent();
        TableRow headerRow = (TableRow) table.getChildAt(0);
        selection = new View[] {cell, row.getChildAt(0), headerRow.getChildAt(row.indexOfChild(cell))};
        savedBackgrounds = new Drawable[selection.length];
        for (int i = 0; i < selection.length; i++) {
            if (selection[i] != null) {
                savedBackgrounds[i] = selection[i].getBackground();
                selection[i].setBackground(new ColorDrawable(i == 0 ? selectedColor : shadowColor));
            }
        }
    }

    public int getColumnPosition(RecyclerView.ViewHolder columnHeaderHolder) {
        View view = columnHeaderHolder.itemView;
        return ((ViewGroup) view.getParent()).indexOfChild(view) - 1;
    }

    public void sortColumn(int column, boolean ascending) {
        if (adapter != null) {
            adapter.sortColumn(column, ascending);
        }
    }
}
