package com.google.android.material.datepicker;

/**
 * The part of Material's MaterialCalendar that its click listener uses: calendarSelector is the
 * calendar selector shown (1 = day grid, 2 = year grid) and setSelector switches it.
 */
public class MaterialCalendarState {
    public int calendarSelector = 1;

    /** Shows the given selector. */
    public void setSelector(int selector) {
        calendarSelector = selector;
    }
}
