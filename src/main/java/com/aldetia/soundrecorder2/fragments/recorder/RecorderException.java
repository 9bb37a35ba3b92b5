/*
 * Checked exception whose only state is the supplied error message.
 */
package com.aldetia.soundrecorder2.fragments.recorder;

public class RecorderException extends Exception {
    public RecorderException(String error) {
        super(error);
    }
}
