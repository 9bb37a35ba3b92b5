/*
 * Data access contract for cloud records; it declares no queries.
 */
package com.aldetia.soundrecorder2.room.cloudrecords;

public interface CloudRecordDao {
}
