/*
 * Supplies Room with a delete statement for saved_recordings that removes the row whose _id equals
 * the record's id, binding that id as the statement's only parameter.
 */
package com.aldetia.soundrecorder2.room.records;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

public final class RecordDeleteAdapter extends EntityDeleteOrUpdateAdapter<Record> {
	@Override
	public void bind(SQLiteStatement statement, Record record) {
		Intrinsics.checkNotNullParameter(statement, "statement");
		Intrinsics.checkNotNullParameter(record, "entity");
		statement.bindLong(1, record.getId());
	}

	@Override
	public String createQuery() {
		return "DELETE FROM `saved_recordings` WHERE `_id` = ?";
	}
}
