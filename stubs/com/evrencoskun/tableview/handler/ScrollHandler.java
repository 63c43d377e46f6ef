// Stand-in for the TableView library (not served here), written from the app's calls.
package com.evrencoskun.tableview.handler;

import com.evrencoskun.tableview.TableView;

public class ScrollHandler {
    private final TableView tableView;

    public ScrollHandler(TableView tableView) {
        this.tableView = tableView;
    }

    public void scrollToRowPosition(int row) {
        tableView.scrollToRowPosition(row);
    }
}
