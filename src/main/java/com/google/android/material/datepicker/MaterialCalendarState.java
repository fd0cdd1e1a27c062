package com.google.android.material.datepicker;

/**
 * Stands for Material's MaterialCalendar as its merged click listener uses it: calendarSelector is
 * the calendar selector shown (1 = day grid, 2 = year grid) and setSelector switches it.
 */
public class MaterialCalendarState {
    public int calendarSelector = 1;

    /** Shows the given selector. */
    public void setSelector(int selector) {
        calendarSelector = selector;
    }
}
