/*
 * A final class with no fields or methods.
 */
package com.aldetia.soundrecorder2.repository;

public final class RecordingsLocalRepository {
}
