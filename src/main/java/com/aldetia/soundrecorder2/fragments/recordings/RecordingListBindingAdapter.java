package com.aldetia.soundrecorder2.fragments.recordings;

/**
 * Declares no fields or methods; it contributes only its type.
 */
public class RecordingListBindingAdapter {
}
