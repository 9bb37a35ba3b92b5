/*
 * Supplies Room with an insert statement for saved_recordings and binds a record's ten fields to
 * its parameters in column order, with booleans stored as 1 or 0 and a null cloud file id stored
 * as SQL NULL.
 */
package com.aldetia.soundrecorder2.room.records;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

public final class RecordInsertAdapter extends EntityInsertAdapter<Record> {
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
	}

	@Override
	public String createQuery() {
		// nullif turns a bound id of 0 into NULL, so a record that has no id yet is inserted
		// without one; OR ABORT makes a constraint clash fail the statement.
		return "INSERT OR ABORT INTO `saved_recordings` (`_id`,`recording_name`,`file_path`,`length`,`time_added`,`favorite`,`category`,`is_recording_complete`,`cloud_file`,`cloud_file_Id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
	}
}
