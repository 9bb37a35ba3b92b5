/*
 * Declares an empty public class with no fields or methods.
 */
package com.aldetia.soundrecorder2;

public class DataBindingTriggerClass {
}
