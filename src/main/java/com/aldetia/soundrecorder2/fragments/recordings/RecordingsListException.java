/*
 * Checked exception whose only data is the message passed to Exception.
 */
package com.aldetia.soundrecorder2.fragments.recordings;

public class RecordingsListException extends Exception{
    public RecordingsListException(String errorMessage){
        super(errorMessage);
    }
}
