// Stand-in for the TableView library (not served here), written from the app's calls.
// It keeps the holders it created, so that every one can be bound again.
package com.evrencoskun.tableview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.evrencoskun.tableview.listener.ITableViewListener;
import com.evrencoskun.tableview.model.CellText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The library's adapter feeds its lists to RecyclerViews, which create holders only for cells on
 * screen and rebind them as rows scroll. This stub creates a holder for every header, row header
 * and cell in setAllItems and keeps them, so notifyDataSetChanged binds all of them at once.
 */
public abstract class AbstractTableAdapter<CH, RH, C> {
    private TableView tableView;
    private List<CH> columnHeaders = new ArrayList<>();
    private List<RH> rowHeaders = new ArrayList<>();
    private List<List<C>> cells = new ArrayList<>();
    private final List<AbstractViewHolder> columnHolders = new ArrayList<>();
    private final List<AbstractViewHolder> rowHolders = new ArrayList<>();
    private final List<List<AbstractViewHolder>> cellHolders = new ArrayList<>();
    // order.get(shown row) = index of that row in the lists given to setAllItems
    private final List<Integer> order = new ArrayList<>();

    public abstract AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindCellViewHolder(AbstractViewHolder holder, C cellItemModel, int columnPosition, int rowPosition);

    public abstract AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindColumnHeaderViewHolder(AbstractViewHolder holder, CH columnHeaderItemModel, int columnPosition);

    public abstract AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindRowHeaderViewHolder(AbstractViewHolder holder, RH rowHeaderItemModel, int rowPosition);

    public abstract View onCreateCornerView(ViewGroup parent);

    public abstract int getRowHeaderItemViewType(int position);

    public abstract int getColumnHeaderItemViewType(int position);

    public abstract int getCellItemViewType(int position);

    /** Called by TableView.setAdapter. */
    public void setTableView(TableView tableView) {
        this.tableView = tableView;
    }

    public TableView getTableView() {
        return tableView;
    }

    public C getCellItem(int columnPosition, int rowPosition) {
        return cells.get(order.get(rowPosition)).get(columnPosition);
    }

    /** Draws the corner and the header row, then one row per list of cells with the row header of its index. */
    public void setAllItems(List<CH> columnHeaders, List<RH> rowHeaders, List<List<C>> cells) {
        this.columnHeaders = columnHeaders;
        this.rowHeaders = rowHeaders;
        this.cells = cells;
        columnHolders.clear();
        rowHolders.clear();
        cellHolders.clear();
        order.clear();
        TableLayout table = tableView.getTableLayout();
        tableView.selectCell(null);
        table.removeAllViews();
        TableRow headerRow = new TableRow(table.getContext());
        headerRow.addView(onCreateCornerView(headerRow));
        for (int c = 0; c < columnHeaders.size(); c++) {
            AbstractViewHolder holder = onCreateColumnHeaderViewHolder(headerRow, getColumnHeaderItemViewType(c));
            columnHolders.add(add(headerRow, holder));
        }
        table.addView(headerRow);
        for (int r = 0; r < cells.size(); r++) {
            TableRow row = new TableRow(table.getContext());
            rowHolders.add(add(row, onCreateRowHeaderViewHolder(row, getRowHeaderItemViewType(r))));
            List<AbstractViewHolder> holders = new ArrayList<>();
            for (int c = 0; c < cells.get(r).size(); c++) {
                holders.add(add(row, onCreateCellViewHolder(row, getCellItemViewType(c))));
            }
            cellHolders.add(holders);
            order.add(r);
            table.addView(row);
        }
        notifyDataSetChanged();
    }

    /** Binds every shown holder again with its model and its current position. */
    public void notifyDataSetChanged() {
        if (tableView != null) {
            tableView.selectCell(null);
        }
        for (int c = 0; c < columnHolders.size(); c++) {
            onBindColumnHeaderViewHolder(columnHolders.get(c), columnHeaders.get(c), c);
        }
        for (int r = 0; r < order.size(); r++) {
            int i = order.get(r);
            onBindRowHeaderViewHolder(rowHolders.get(i), rowHeaders.get(i), r);
            for (int c = 0; c < cellHolders.get(i).size(); c++) {
                onBindCellViewHolder(cellHolders.get(i).get(c), cells.get(i).get(c), c, r);
            }
        }
    }

    /** Called by TableView.sortColumn: orders the rows by a column's text, each keeping its row header. */
    public void sortColumn(final int column, boolean ascending) {
        Comparator<Integer> byText = (a, b) -> textAt(a, column).compareTo(textAt(b, column));
        Collections.sort(order, ascending ? byText : byText.reversed());
        TableLayout table = tableView.getTableLayout();
        table.removeViews(1, order.size());
        for (int i : order) {
            table.addView((View) rowHolders.get(i).itemView.getParent());
        }
        notifyDataSetChanged();
    }

    /** The text of a cell, "" where a short row has none; also used by the stand-in's filter. */
    public String textAt(int row, int column) {
        List<C> rowCells = cells.get(row);
        Object item = column < rowCells.size() ? rowCells.get(column) : "";
        return item instanceof CellText ? ((CellText) item).getCellText() : String.valueOf(item);
    }

    /** Adds a holder's view to its row; the positions an event reports are read from the view's place. */
    private AbstractViewHolder add(TableRow row, final AbstractViewHolder holder) {
        row.addView(holder.itemView);
        holder.itemView.setOnClickListener(v -> event(holder, false));
        holder.itemView.setOnLongClickListener(v -> event(holder, true));
        return holder;
    }

    private boolean event(AbstractViewHolder holder, boolean longPress) {
        View view = holder.itemView;
        ViewGroup row = (ViewGroup) view.getParent();
        int column = row.indexOfChild(view) - 1;
        int rowPosition = tableView.getTableLayout().indexOfChild(row) - 1;
        ITableViewListener listener = tableView.getTableViewListener();
        if (rowPosition >= 0 && column >= 0 && !longPress) {
            tableView.selectCell(view);
        }
        if (listener == null) {
            return true;
        } else if (rowPosition < 0) {
            if (longPress) {
                listener.onColumnHeaderLongPressed(holder, column);
            } else {
                listener.onColumnHeaderClicked(holder, column);
            }
        } else if (column < 0) {
            if (longPress) {
                listener.onRowHeaderLongPressed(holder, rowPosition);
            } else {
                listener.onRowHeaderClicked(holder, rowPosition);
            }
        } else if (longPress) {
            listener.onCellLongPressed(holder, column, rowPosition);
        } else {
            listener.onCellClicked(holder, column, rowPosition);
        }
        return true;
    }
}
