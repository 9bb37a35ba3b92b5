/*
 * Supplies the insert SQL and binding for a Category. nullif turns an id of 0 into NULL, so 0
 * means no key is given, and OR ABORT makes a conflicting insert fail.
 */
package com.aldetia.soundrecorder2.room.category;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

public final class CategoryInsertionAdapter extends EntityInsertAdapter<Category> {
    @Override
    public String createQuery() {
        return "INSERT OR ABORT INTO `categories` (`_id`,`category_desc`) VALUES (nullif(?, 0),?)";
    }

    @Override
    public void bind(SQLiteStatement statement, Category category) {
        statement.bindLong(1, (long) category.getId());
        statement.bindText(2, category.getName());
    }
}
