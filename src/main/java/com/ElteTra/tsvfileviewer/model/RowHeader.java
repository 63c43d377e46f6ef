/*
 * A Cell subtype for row headers, adding no state of its own.
 */
package com.ElteTra.tsvfileviewer.model;

public class RowHeader extends Cell {
    public RowHeader(String id, String data) {
        super(id, data);
    }
}
