/*
 * A Cell subtype for column headers, adding no state of its own.
 */
package com.ElteTra.tsvfileviewer.model;

public class ColumnHeader extends Cell {
    public ColumnHeader(String id, String data) {
        super(id, data);
    }
}
