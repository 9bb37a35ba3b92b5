/*
 * Supplies Room with an update statement that overwrites every column of the saved_recordings row
 * matching a record's id, binding the fields in the same order and with the same encoding as the
 * insert adapter.
 */
package com.aldetia.soundrecorder2.room.records;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

public final class RecordUpdateAdapter extends EntityDeleteOrUpdateAdapter<Record> {
	@Override
	public void bind(SQLiteStatement statement, Record record) {
		Intrinsics.checkNotNullParameter(statement, "statement");
		Intrinsics.checkNotNullParameter(record, "entity");
		statement.bindLong(1, record.getId());
		statement.bindText(2, record.getName());
		statement.bindText(3, record.getFilePath());
		statement.bindLong(4, record.getDuration());
		statement.bindLong(5, record.getTimeStamp());
		statement.bindLong(6, record.getFavorite() ? 1L : 0L);
		statement.bindLong(7, record.getCategory());
		statement.bindLong(8, record.isRecordingComplete() ? 1L : 0L);
		statement.bindLong(9, record.getCloudFile() ? 1L : 0L);
		String cloudFileId = record.getCloudFileId();
		if (cloudFileId == null) {
			statement.bindNull(10);
		} else {
			statement.bindText(10, cloudFileId);
		}
		// Parameter 11 is the WHERE key and takes the same id as parameter 1, so the row is found
		// by the record's id and that id is written back unchanged.
		statement.bindLong(11, record.getId());
	}

	@Override
	public String createQuery() {
		return "UPDATE OR ABORT `saved_recordings` SET `_id` = ?,`recording_name` = ?,`file_path` = ?,`length` = ?,`time_added` = ?,`favorite` = ?,`category` = ?,`is_recording_complete` = ?,`cloud_file` = ?,`cloud_file_Id` = ? WHERE `_id` = ?";
	}
}
