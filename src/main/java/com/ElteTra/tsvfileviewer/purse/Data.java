package com.ElteTra.tsvfileviewer.purse;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared instance holding the lines of the open file and the text of the last clicked cell.
 */
public class Data {
    private static Data instance;
    private List<String> list = new ArrayList<>();
    private String cellvalue = "";

    private Data() {
    }

    public static synchronized Data getInstance() {
        if (instance == null) {
            instance = new Data();
        }
        return instance;
    }

    public void setData(String line) {
        list.add(line);
    }

    public List<String> getList() {
        return list;
    }

    public int getlistSize() {
        return list.size();
    }

    public void clearList() {
        list.clear();
    }

    public void setCellvalue(String cellvalue) {
        this.cellvalue = cellvalue;
    }

    public String getCellvalue() {
        return cellvalue;
    }
}
