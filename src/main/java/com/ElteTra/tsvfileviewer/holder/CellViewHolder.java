/*
 * Holds the text view of one table cell so the table library can recycle it; setCell copies a
 * Cell's data into it when the cell is bound.
 */
package com.ElteTra.tsvfileviewer.holder;

import android.view.View;
import android.widget.TextView;

import com.ElteTra.tsvfileviewer.R;
import com.ElteTra.tsvfileviewer.model.Cell;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

public class CellViewHolder extends AbstractViewHolder {
    public TextView cell_textview;

    public CellViewHolder(View itemView) {
        super(itemView);
        cell_textview = itemView.findViewById(R.id.cell_textview);
    }

    public void setCell(Cell cell) {
        cell_textview.setText(cell.getData());
    }
}
