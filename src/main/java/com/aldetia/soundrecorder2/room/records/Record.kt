package com.aldetia.soundrecorder2.room.records

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room assigns the key when id is 0; cloudFileId may be null here.
 */
@Entity(tableName = "records")
data class Record(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val name: String,
    val filePath: String,
    val duration: Long,
    val timeStamp: Long,
    val favorite: Boolean,
    val category: Int,
    val isRecordingComplete: Boolean = false,
    val cloudFile : Boolean= false,
    val cloudFileId: String?
)
