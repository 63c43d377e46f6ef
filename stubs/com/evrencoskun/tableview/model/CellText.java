// Stand-in for the TableView library (not served here), written from the app's calls.
// The app's cell model gives its text to the filter and the sort through this interface.
package com.evrencoskun.tableview.model;

public interface CellText {
    String getCellText();
}
