/*
 * Declares an empty class with no fields or methods.
 */
package com.ElteTra.tsvfileviewer.asynctasks;

public class GetData {
}
