/*
 * Builds a two-item popup anchored on a column header's view. A click sorts the whole table by the
 * column whose position the TableView reports for that header holder.
 */
package com.ElteTra.tsvfileviewer.popup;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.ElteTra.tsvfileviewer.holder.ColumnHeaderViewHolder;
import com.evrencoskun.tableview.TableView;

/**
 * A popup on a long-pressed column header. Its items sort the table by that column.
 */
public class ColumnHeaderLongPressPopup extends PopupMenu implements PopupMenu.OnMenuItemClickListener {
    private static final int ASCENDING = 1;
    private static final int DESCENDING = 2;

    private ColumnHeaderViewHolder mViewHolder;
    private TableView mTableView;

    public ColumnHeaderLongPressPopup(ColumnHeaderViewHolder viewHolder, TableView tableView) {
        super(viewHolder.itemView.getContext(), viewHolder.itemView);
        this.mViewHolder = viewHolder;
        this.mTableView = tableView;
        // Orders 0 and 1 put Ascending first and Descending second; the ids 1 and 2 are what
        // onMenuItemClick switches on.
        getMenu().add(Menu.NONE, ASCENDING, 0, "Ascending");
        getMenu().add(Menu.NONE, DESCENDING, 1, "Descending");
        setOnMenuItemClickListener(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case ASCENDING:
                mTableView.sortColumn(mTableView.getColumnPosition(mViewHolder), true);
                break;
            case DESCENDING:
                mTableView.sortColumn(mTableView.getColumnPosition(mViewHolder), false);
                break;
        }
        // Reports every click as handled, including an id that matches neither case.
        return true;
    }
}
