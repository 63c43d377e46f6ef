/*
 * Binds Cell, ColumnHeader and RowHeader models to views for the TableView library. One shared set
 * of public styling fields (text size, alignment, colour, typeface and background) is applied to
 * each cell and header as it is bound. These fields are read only at bind time, so callers must
 * rebind the table after changing them. The corner view is not bound, so it must be styled through
 * change_Corner. The three view-type methods return 0, so each area of the table uses a single
 * layout.
 */
package com.ElteTra.tsvfileviewer.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ElteTra.tsvfileviewer.R;
import com.ElteTra.tsvfileviewer.holder.CellViewHolder;
import com.ElteTra.tsvfileviewer.holder.ColumnHeaderViewHolder;
import com.ElteTra.tsvfileviewer.holder.RowHeaderViewHolder;
import com.ElteTra.tsvfileviewer.model.Cell;
import com.ElteTra.tsvfileviewer.model.ColumnHeader;
import com.ElteTra.tsvfileviewer.model.RowHeader;
import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

public class TableViewAdapter extends AbstractTableAdapter<ColumnHeader, RowHeader, Cell> {
    /**
     * Holds the most recently bound cell holder and is overwritten on every cell bind.
     */
    CellViewHolder viewHolder;
    View corner;
    TextView corner_text;

    /**
     * Binding enforces a floor of 10. Any value at or below 10 renders at 10, so 8 gives 10 while
     * 14 gives 14.
     */
    public float text_size = 10f;
    public int text_Alignment = Gravity.CENTER;
    public int text_Color = Color.BLACK;
    public int typeface = Typeface.NORMAL;
    /**
     * A value of 0 means no background is set during binding. Because 0 is also the fully
     * transparent colour, transparency cannot be applied through binding, although change_Corner
     * applies it to the corner.
     */
    public int bc_color = 0;


    @Override
    public AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {

        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_view_cell_layout, parent, false);
        return new CellViewHolder(layout);

    }

    @Override
    public void onBindCellViewHolder(AbstractViewHolder holder, Cell cellItemModel, int columnPosition, int rowPosition) {
        viewHolder = (CellViewHolder) holder;
        viewHolder.setCell(cellItemModel);
        Log.e("DevTag", cellItemModel.getData().toString());

        if (text_size <= 10f) {
            viewHolder.cell_textview.setTextSize(10f);

        } else {
            viewHolder.cell_textview.setTextSize(text_size);

        }
        viewHolder.cell_textview.setGravity(text_Alignment);
        viewHolder.cell_textview.setTextColor(text_Color);
        // The typeface style is applied here and in change_Corner only. The header binds leave the
        // typeface their layouts set.
        viewHolder.cell_textview.setTypeface(Typeface.defaultFromStyle(typeface));
        if (bc_color != 0) {
            viewHolder.cell_textview.setBackgroundColor(bc_color);
        }

    }

    @Override
    public AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType) {

        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_view_column_header_layout, parent, false);
        // The column header holder is given the table view along with its layout.
        return new ColumnHeaderViewHolder(layout, getTableView());

    }

    @Override
    public void onBindColumnHeaderViewHolder(AbstractViewHolder holder, ColumnHeader columnHeaderItemModel, int columnPosition) {
        ColumnHeaderViewHolder columnHeaderViewHolder = (ColumnHeaderViewHolder) holder;

        columnHeaderViewHolder.setColumnHeader(columnHeaderItemModel);

        if (text_size <= 10) {
            columnHeaderViewHolder.column_header_textview.setTextSize(10);

        } else {
            columnHeaderViewHolder.column_header_textview.setTextSize(text_size);

        }
        columnHeaderViewHolder.column_header_textview.setGravity(text_Alignment);
        columnHeaderViewHolder.column_header_textview.setTextColor(text_Color);
        if (bc_color != 0) {
            columnHeaderViewHolder.column_header_textview.setBackgroundColor(bc_color);
        }

    }

    @Override
    public AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType) {

        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_view_row_header_layout, parent, false);
        return new RowHeaderViewHolder(layout);

    }

    @Override
    public void onBindRowHeaderViewHolder(AbstractViewHolder holder, RowHeader rowHeaderItemModel, int rowPosition) {
        final RowHeaderViewHolder rowHeaderViewHolder = (RowHeaderViewHolder) holder;
        // The header text is String.valueOf of the model data, so null data shows as the text
        // "null".
        rowHeaderViewHolder.row_header_textview.setText(String.valueOf(rowHeaderItemModel.getData()));
        if (text_size <= 10) {
            rowHeaderViewHolder.row_header_textview.setTextSize(10);

        } else {
            rowHeaderViewHolder.row_header_textview.setTextSize(text_size);

        }
        rowHeaderViewHolder.row_header_textview.setGravity(text_Alignment);
        rowHeaderViewHolder.row_header_textview.setTextColor(text_Color);
        if (bc_color != 0) {
            rowHeaderViewHolder.row_header_textview.setBackgroundColor(bc_color);
        }

    }

    @Override
    public View onCreateCornerView(ViewGroup parent) {
        corner = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.table_view_corner_layout, parent, false);
        // corner_text exists only after this method has run, so change_Corner depends on the
        // corner having been created first.
        corner_text = corner.findViewById(R.id.corner_txt);
        return corner;
    }

    /**
     * Option keys are exact and case-sensitive: "size", "color", "Alignment", "TypeFace" and
     * "background". Any other string changes nothing.
     */
    public void change_Corner(String option) {
        if (option.equals("size")) {
            if (text_size <= 10f) {
                corner_text.setTextSize(10f);

            } else {
                corner_text.setTextSize(text_size);

            }
        } else if (option.equals("color")) {
            corner_text.setTextColor(text_Color);
        } else if (option.equals("Alignment")) {
            corner_text.setGravity(text_Alignment);
        } else if (option.equals("TypeFace")) {
            corner_text.setTypeface(Typeface.defaultFromStyle(typeface));
        } else if (option.equals("background")) {
            // Unlike the bind methods, this applies bc_color even when it is 0.
            corner_text.setBackgroundColor(bc_color);
        }
    }


    /**
     * A constant 0 means every row header shares one view type and one holder pool.
     */
    @Override
    public int getRowHeaderItemViewType(int position) {
        return 0;
    }

    @Override
    public int getColumnHeaderItemViewType(int position) {
        return 0;
    }

    @Override
    public int getCellItemViewType(int position) {
        return 0;
    }


}
