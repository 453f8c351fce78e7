/*
 * Stand-in for NCalendar's SelectedModel: a small working replacement written from the app's calls.
 */
package com.necer.enumeration;

public enum SelectedModel {
    /** one date marked at a time */
    SINGLE_SELECTED,
    /** any number of dates marked */
    MULTIPLE
}
