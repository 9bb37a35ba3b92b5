/*
 * Room entity that maps each saved recording to a row of saved_recordings, using its own column
 * names.
 */
package com.aldetia.soundrecorder2.room.records

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The SQL defaults of 0 take effect only when an insert leaves those columns out. The Kotlin
 * defaults act only when an object is built in code. An id of 0 lets Room generate the key.
 */
@Entity(tableName = "saved_recordings")
data class Record(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id") val id: Int = 0,
    @ColumnInfo(name = "recording_name") val name: String,
    @ColumnInfo(name = "file_path") val filePath: String,
    @ColumnInfo(name = "length") val duration: Long,
    @ColumnInfo(name = "time_added") val timeStamp: Long,
    @ColumnInfo(name = "favorite", defaultValue = "0") val favorite: Boolean,
    @ColumnInfo(name = "category", defaultValue = "0") val category: Int,
    @ColumnInfo(name = "is_recording_complete", defaultValue = "0") val isRecordingComplete: Boolean = false,
    @ColumnInfo(name = "cloud_file", defaultValue = "0") val cloudFile : Boolean= false,
    @ColumnInfo(name = "cloud_file_Id") val cloudFileId: String?
)
