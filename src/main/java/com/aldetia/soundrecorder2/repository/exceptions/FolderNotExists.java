/*
 * Checked exception whose message is exactly the string given to its constructor.
 */
package com.aldetia.soundrecorder2.repository.exceptions;

public class FolderNotExists extends Exception {
    public FolderNotExists(String output){
        super(output);
    }
}
