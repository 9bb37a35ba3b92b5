/*
 * Empty class with no fields or methods, so nothing here runs.
 */
package com.aldetia.soundrecorder2;

public final class VoiceRecorderApplication_ComponentTreeDeps {
}
