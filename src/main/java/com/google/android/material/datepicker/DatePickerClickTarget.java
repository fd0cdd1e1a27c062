package com.google.android.material.datepicker;

/**
 * Library-internal date-picker part whose click action ActionClickListener kind 2 runs;
 * runClickAction() does not return normally.
 */
public abstract class DatePickerClickTarget {

    public abstract void runClickAction();
}
