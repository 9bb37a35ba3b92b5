package com.aldetia.soundrecorder2.room.category;

import androidx.lifecycle.LiveData;

import kotlin.coroutines.Continuation;

/**
 * Methods taking a Continuation are suspending calls; delete is the only one without one and
 * returns nothing.
 */
public interface CategoryDao {
    LiveData getAllCategories();

    Object getAllCategoriesList(Continuation continuation);

    Object insert(Category category, Continuation continuation);

    Object deleteCategoryById(int id, Continuation continuation);

    Object renameCategoryName(int id, String name, Continuation continuation);

    Object getCategoryByName(String name, Continuation continuation);

    void delete(Category category);
}
