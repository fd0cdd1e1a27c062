package com.google.android.material.timepicker;

/**
 * Time picker internals (library internal): the posted update.
 */
public abstract class e_2 {

    public abstract void m();
}
