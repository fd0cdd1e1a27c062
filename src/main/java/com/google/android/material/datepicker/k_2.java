package com.google.android.material.datepicker;

/**
 * Library-internal date-picker part (material's obfuscated name) whose click action
 * ActionClickListener kind 2 runs; R() does not return normally.
 */
public abstract class k_2 {

    public abstract void R();
}
