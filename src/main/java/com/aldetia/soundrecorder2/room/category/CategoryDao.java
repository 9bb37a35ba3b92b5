/*
 * Declares the data access contract for the categories table. It offers a LiveData stream of all
 * categories and coroutine-style reads and writes that take a Continuation.
 */
package com.aldetia.soundrecorder2.room.category;

import androidx.lifecycle.LiveData;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CategoryDao {
    LiveData<List<Category>> getAllCategories();

    Object getAllCategoriesList(Continuation<? super List<Category>> continuation);

    Object insert(Category category, Continuation<? super Unit> continuation);

    Object deleteCategoryById(int id, Continuation<? super Unit> continuation);

    Object renameCategoryName(int id, String name, Continuation<? super Unit> continuation);

    Object getCategoryByName(String name, Continuation<? super List<Category>> continuation);

    /**
     * Unlike the other writes, this one takes no Continuation, so it runs and returns on the
     * calling thread.
     */
    void delete(Category category);
}
