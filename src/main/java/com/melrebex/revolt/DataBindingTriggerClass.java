/*
 * Declares an empty public class that holds no fields, methods or state.
 */
package com.melrebex.revolt;

public class DataBindingTriggerClass {
}
