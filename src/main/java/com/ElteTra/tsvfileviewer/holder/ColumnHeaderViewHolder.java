/*
 * Holds a column header's text view together with the TableView it sits in;
 * ColumnHeaderLongPressPopup takes such a holder and asks that TableView for the holder's column
 * position when sorting.
 */
package com.ElteTra.tsvfileviewer.holder;

import android.view.View;
import android.widget.TextView;

import com.ElteTra.tsvfileviewer.R;
import com.ElteTra.tsvfileviewer.model.ColumnHeader;
import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

public class ColumnHeaderViewHolder extends AbstractViewHolder {
    public TextView column_header_textview;
    TableView tableView;

    public ColumnHeaderViewHolder(View itemView, TableView tableView) {
        super(itemView);
        this.tableView = tableView;
        column_header_textview = itemView.findViewById(R.id.column_header_textview);
    }

    public void setColumnHeader(ColumnHeader columnHeader) {
        column_header_textview.setText(columnHeader.getData());
    }
}
