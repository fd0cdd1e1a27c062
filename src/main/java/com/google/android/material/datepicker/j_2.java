package com.google.android.material.datepicker;

/**
 * Stands for Material's MaterialCalendar as its merged click listener uses it: c0 is the calendar
 * selector shown (1 = day grid, 2 = year grid) and Q switches it.
 */
public class j_2 {
    public int c0 = 1;

    /** setSelector: shows the given selector. */
    public void Q(int selector) {
        c0 = selector;
    }
}
