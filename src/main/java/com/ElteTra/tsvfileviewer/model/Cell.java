package com.ElteTra.tsvfileviewer.model;

import com.evrencoskun.tableview.model.CellText;

/**
 * One table item: an id and the text it shows.
 */
public class Cell implements CellText {
    private String mId;
    private String mData;

    public Cell(String id, String data) {
        this.mId = id;
        this.mData = data;
    }

    public String getData() {
        return mData;
    }

    @Override
    public String getCellText() {
        return mData;
    }
}
