/*
 * Holds the text view of one row header; unlike the cell and column header holders, it has no
 * method that sets the text.
 */
package com.ElteTra.tsvfileviewer.holder;

import android.view.View;
import android.widget.TextView;

import com.ElteTra.tsvfileviewer.R;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

public class RowHeaderViewHolder extends AbstractViewHolder {
    public TextView row_header_textview;

    public RowHeaderViewHolder(View itemView) {
        super(itemView);
        row_header_textview = itemView.findViewById(R.id.row_header_textview);
    }
}
