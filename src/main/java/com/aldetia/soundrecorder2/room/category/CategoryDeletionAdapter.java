/*
 * Supplies the SQL and binding that delete a Category row, matching on _id only, so the name field
 * plays no part.
 */
package com.aldetia.soundrecorder2.room.category;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

public final class CategoryDeletionAdapter extends EntityDeleteOrUpdateAdapter<Category> {
    @Override
    public String createQuery() {
        return "DELETE FROM `categories` WHERE `_id` = ?";
    }

    @Override
    public void bind(SQLiteStatement statement, Category category) {
        statement.bindLong(1, (long) category.getId());
    }
}
