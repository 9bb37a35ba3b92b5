/*
 * Room row type for the cloud_records table, holding one recording's file path, duration and cloud
 * file identifier.
 */
package com.aldetia.soundrecorder2.room.cloudrecords

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room generates the key on insert when id is left at 0.
 */
@Entity(tableName = "cloud_records")
data class CloudRecord(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val name: String,
    val filePath: String,
    val duration: Long,
    val isRecordingComplete: Boolean = false,
    val cloudFile: Boolean,
    val cloudFileId: String,
)
