package com.google.android.material.timepicker;

/**
 * Time picker internals (library internal): the posted update.
 */
public abstract class TimePickerUpdate {

    public abstract void update();
}
