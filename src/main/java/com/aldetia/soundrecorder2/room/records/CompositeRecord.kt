/*
 * Plain holder, not a Room entity, that joins a record's fields with a mutable categoryName that
 * starts as null.
 */
package com.aldetia.soundrecorder2.room.records

data class CompositeRecord(
    val id: Int = 0,
    val name: String,
    val filePath: String,
    val duration: Long,
    val timeStamp: Long,
    val favorite: Boolean,
    val category: Int,
    val isRecordingComplete: Boolean,
    val cloudFile : Boolean,
    val cloudFileId: String?,
    var categoryName: String? = null
)
