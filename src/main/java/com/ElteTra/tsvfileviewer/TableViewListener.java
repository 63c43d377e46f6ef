/*
 * Reacts to touch events on a TableView. A tap on a cell copies that cell's text into the object
 * returned by Data.getInstance(), and a long press on a column header opens a
 * ColumnHeaderLongPressPopup for that header. Every other callback is left empty, so double
 * clicks, row header events and header taps do nothing. The adapter passed in is the one used to
 * look up the tapped cell's model by position.
 */
package com.ElteTra.tsvfileviewer;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ElteTra.tsvfileviewer.adapter.TableViewAdapter;
import com.ElteTra.tsvfileviewer.holder.ColumnHeaderViewHolder;
import com.ElteTra.tsvfileviewer.model.Cell;
import com.ElteTra.tsvfileviewer.popup.ColumnHeaderLongPressPopup;
import com.ElteTra.tsvfileviewer.purse.Data;
import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.listener.ITableViewListener;

public class TableViewListener implements ITableViewListener {
    TableView tableView;
    /**
     * Fetched once when the listener is built, so every cell tap writes into this same instance.
     */
    Data data = Data.getInstance();
    Context context;
    TableViewAdapter tableViewAdapter;

    public TableViewListener(TableView tableView, TableViewAdapter tableViewAdapter) {
        this.context = tableView.getContext();
        this.tableView = tableView;
        this.tableViewAdapter = tableViewAdapter;

    }

    @Override
    public void onCellClicked(@NonNull RecyclerView.ViewHolder cellView, int columnPosition, int rowPosition) {
        // The adapter is asked with column first and then row, in the same order the callback
        // receives them.
        Cell cellmodel = tableViewAdapter.getCellItem(columnPosition, rowPosition);
        // Only the text form of the cell data is kept, whatever type getData() returns.
        data.setCellvalue(cellmodel.getData().toString());
    }

    @Override
    public void onCellDoubleClicked(@NonNull RecyclerView.ViewHolder cellView, int columnPosition, int rowPosition) {

    }

    @Override
    public void onCellLongPressed(@NonNull RecyclerView.ViewHolder cellView, int columnPosition, int rowPosition) {

    }

    @Override
    public void onColumnHeaderClicked(@NonNull RecyclerView.ViewHolder columnHeaderView, int columnPosition) {

    }

    @Override
    public void onColumnHeaderDoubleClicked(@NonNull RecyclerView.ViewHolder columnHeaderView, int columnPosition) {

    }

    @Override
    public void onColumnHeaderLongPressed(@NonNull RecyclerView.ViewHolder columnHeaderView, int columnPosition) {

        // The cast holds because TableViewAdapter.onCreateColumnHeaderViewHolder builds a
        // ColumnHeaderViewHolder for every column header. The popup is given that holder and the
        // table view.
        ColumnHeaderLongPressPopup pop = new ColumnHeaderLongPressPopup((ColumnHeaderViewHolder) columnHeaderView, tableView);
        pop.show();
    }

    @Override
    public void onRowHeaderClicked(@NonNull RecyclerView.ViewHolder rowHeaderView, int rowPosition) {


    }

    @Override
    public void onRowHeaderDoubleClicked(@NonNull RecyclerView.ViewHolder rowHeaderView, int rowPosition) {

    }

    @Override
    public void onRowHeaderLongPressed(@NonNull RecyclerView.ViewHolder rowHeaderView, int rowPosition) {

    }
}
