/*
 * Empty class with no fields or methods, so it stores and reads nothing.
 */
package com.aldetia.soundrecorder2.utils;

public class FileRepository {
}
