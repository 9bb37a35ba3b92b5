/*
 * Runs the category queries against a RoomDatabase. Each public method wraps a static action in a
 * DBUtil call that lends it a SQLiteConnection. Writes run on a writable connection inside a
 * transaction, and reads run on a read-only connection with no transaction. getAllCategories
 * instead registers its action with the invalidation tracker. Each action prepares a statement,
 * binds its arguments, steps it and closes it in finally, while entity inserts and deletes go
 * through the two adapters built in the constructor.
 */
package com.aldetia.soundrecorder2.room.category;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.reflect.KClass;

public final class CategoryDao_Impl implements CategoryDao {
    public static final Companion Companion = new Companion();
    /**
     * Database that lends every query its connection; shared by all methods.
     */
    private final RoomDatabase __db;
    /**
     * Holds the delete-by-_id SQL used by delete(Category).
     */
    private final EntityDeleteOrUpdateAdapter __deleteAdapterOfCategory;
    /**
     * Holds the INSERT OR ABORT SQL used by insert.
     */
    private final EntityInsertAdapter __insertAdapterOfCategory;

    @Override
    public void delete(final Category category) {
        // Arguments false, true mean a writable connection inside a transaction; the calling
        // thread waits until the row is deleted.
        DBUtil.performBlocking(this.__db, false, true, connection -> deleteAction(this, category, connection));
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * No type converters are needed for the category columns, so the list is empty.
         */
        public final List<KClass<?>> getRequiredConverters() {
            return CollectionsKt.emptyList();
        }
    }

    public CategoryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfCategory = new CategoryInsertionAdapter();
        this.__deleteAdapterOfCategory = new CategoryDeletionAdapter();
    }

    @Override
    public Object deleteCategoryById(final int id, Continuation continuation) {
        // Writable connection in a transaction; the action runs once a connection is free.
        Object result = DBUtil.performSuspending(this.__db, false, true, connection -> deleteCategoryByIdAction(id, connection), continuation);
        // If the call suspended, the marker is passed back so the coroutine resumes later;
        // otherwise the write already finished and Unit is returned.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    private static final Unit deleteCategoryByIdAction(int id, SQLiteConnection connection) {
        // Deletes by primary key; an id with no row deletes nothing and raises no error.
        String sql = "Delete from categories where _id= ?";
        SQLiteStatement statement = connection.prepare(sql);
        try {
            // Binding positions start at 1, matching the single placeholder.
            statement.bindLong(1, (long) id);
            statement.step();
            return Unit.INSTANCE;
        } finally {
            // Closing in finally releases the statement even when bind or step throws.
            statement.close();
        }
    }

    @Override
    public Object renameCategoryName(final int id, final String name, Continuation continuation) {
        // The action takes name before id, the reverse of this method's parameters.
        Object result = DBUtil.performSuspending(this.__db, false, true, connection -> renameCategoryNameAction(name, id, connection), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    private static final Unit renameCategoryNameAction(String name, int id, SQLiteConnection connection) {
        // Only category_desc changes; an unknown id matches no row and leaves the table as it was.
        String sql = "UPDATE categories SET category_desc=? where _id=?";
        SQLiteStatement statement = connection.prepare(sql);
        try {
            statement.bindText(1, name);
            statement.bindLong(2, (long) id);
            statement.step();
            return Unit.INSTANCE;
        } finally {
            statement.close();
        }
    }

    @Override
    public LiveData getAllCategories() {
        // The LiveData re-runs selectAllCategoriesAction each time the categories table is
        // invalidated; false means the query is not wrapped in a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"categories"}, false, connection -> selectAllCategoriesAction(connection));
    }

    @Override
    public Object getAllCategoriesList(Continuation continuation) {
        // Read-only connection with no transaction; the returned list, or the suspended marker, is
        // passed straight back.
        return DBUtil.performSuspending(this.__db, true, false, connection -> getAllCategoriesListAction(connection), continuation);
    }

    private static final List getAllCategoriesListAction(SQLiteConnection connection) {
        String sql = "SELECT * from categories";
        SQLiteStatement statement = connection.prepare(sql);
        try {
            // Column positions are looked up by name once before the loop, and this throws if a
            // column is absent.
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_desc");
            ArrayList arrayList = new ArrayList();
            // step returns true once per row, so an empty table gives an empty list, never null.
            while (statement.step()) {
                // _id is read as a long and narrowed to int, which assumes ids fit in 32 bits.
                int id = (int) statement.getLong(idIndex);
                String name = statement.getText(nameIndex);
                arrayList.add(new Category(id, name));
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }

    @Override
    public Object getCategoryByName(final String name, Continuation continuation) {
        return DBUtil.performSuspending(this.__db, true, false, connection -> getCategoryByNameAction(name, connection), continuation);
    }

    private static final List getCategoryByNameAction(String name, SQLiteConnection connection) {
        // Every row whose category_desc equals name is returned, so the list is empty when none
        // match and holds several rows if names repeat.
        String sql = "SELECT * from categories WHERE category_desc=?";
        SQLiteStatement statement = connection.prepare(sql);
        try {
            statement.bindText(1, name);
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_desc");
            ArrayList arrayList = new ArrayList();
            while (statement.step()) {
                int id = (int) statement.getLong(idIndex);
                String categoryName = statement.getText(nameIndex);
                arrayList.add(new Category(id, categoryName));
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }

    @Override
    public Object insert(final Category category, Continuation continuation) {
        Object result = DBUtil.performSuspending(this.__db, false, true, connection -> insertAction(this, category, connection), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    private static final Unit insertAction(CategoryDao_Impl categoryDao_Impl, Category category, SQLiteConnection connection) {
        // The adapter binds id and name; an insert that conflicts aborts and the exception reaches
        // the caller.
        categoryDao_Impl.__insertAdapterOfCategory.insert(connection, category);
        return Unit.INSTANCE;
    }

    /**
     * Same query as getAllCategoriesListAction, kept separate for the LiveData path.
     */
    private static final List selectAllCategoriesAction(SQLiteConnection connection) {
        String sql = "SELECT * from categories";
        SQLiteStatement statement = connection.prepare(sql);
        try {
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "category_desc");
            ArrayList arrayList = new ArrayList();
            while (statement.step()) {
                int id = (int) statement.getLong(idIndex);
                String name = statement.getText(nameIndex);
                arrayList.add(new Category(id, name));
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }

    private static final Unit deleteAction(CategoryDao_Impl categoryDao_Impl, Category category, SQLiteConnection connection) {
        // Only the category's id is bound, so the row with that _id is removed whatever its name.
        categoryDao_Impl.__deleteAdapterOfCategory.handle(connection, category);
        return Unit.INSTANCE;
    }
}
