/*
 * Holds a category id, its record count, and an optionally filled name.
 */
package com.aldetia.soundrecorder2.room.records

data class RecordsCountByCategory(
    val id: Int,
    var name: String? = null,
    var count: Int,
)
