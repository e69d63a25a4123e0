package com.melrebex.revolt;

/**
 * Constants for each variable used in the data binding layout files.
 * Each variable has a specific integer identifier.
 */
public class BR {
    /**
     * Id 0 signals that every field of a binding changed, not one variable.
     */
    public static final int _all = 0;

    public static final int item = 1;

    public static final int viewModel = 2;
}
