/*
 * Holds the main screen's LiveData, fed from FileRepository. The constructor observes the
 * repository's categories, per-category counts and all-recordings streams forever, and copies each
 * new list into its own MutableLiveData. allRecords then drives two derived counts through
 * Transformations.map: the total number of records and the number marked favourite. The
 * missing-records count is taken directly from the repository, and recordsCount starts as the pair
 * (0, 0). Every field has a public getter and a setter that rejects null.
 */
package com.aldetia.soundrecorder2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import kotlin.Pair;
import kotlin.Unit;

import com.aldetia.soundrecorder2.repository.FileRepository;
import com.aldetia.soundrecorder2.room.records.CompositeRecord;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivityViewModel extends ViewModel {
    private FileRepository fileRepository;
    private MutableLiveData categoriesListLiveData;
    private MutableLiveData recordsCount;
    private MutableLiveData allRecords;
    private LiveData missingRecordsCount;
    private LiveData allRecordsCount;
    private LiveData favouriteRecordsCount;
    private MutableLiveData recordsCountByCategory;

    public MainActivityViewModel(FileRepository fileRepository) {
        this.fileRepository = fileRepository;
        this.categoriesListLiveData = new MutableLiveData();
        // Starts at the pair (0, 0), so observers get a value before any update.
        this.recordsCount = new MutableLiveData(new Pair(0, 0));
        this.allRecords = new MutableLiveData();
        // Both derived counts recompute when allRecords gets a new list. For example, five records
        // with two favourites give 5 here and 2 below.
        this.allRecordsCount = Transformations.map(allRecords, (kotlin.jvm.functions.Function1) list -> countAllRecords((List) list));
        this.favouriteRecordsCount = Transformations.map(allRecords, (kotlin.jvm.functions.Function1) list -> countFavouriteRecords((List) list));
        // Kept as the repository's own LiveData object rather than copied into a local
        // MutableLiveData.
        this.missingRecordsCount = fileRepository.getMissingRecordsLiveData();
        this.recordsCountByCategory = new MutableLiveData();

        LiveData liveData = fileRepository.getCategoriesListLiveData();
        // observeForever needs no lifecycle owner, so updates arrive even when no UI is observing.
        // As LiveData requires, it must be called on the main thread, so this constructor must run
        // there too.
        liveData.observeForever(new FunctionObserver(list -> updateCategoriesList(this, (List) list)));

        liveData = fileRepository.getRecordsCountByCategoryLiveData();
        liveData.observeForever(new FunctionObserver(list -> updateRecordsCountByCategory(this, (List) list)));

        liveData = fileRepository.getAllRecordingsLiveData();
        liveData.observeForever(new FunctionObserver(list -> updateAllRecords(this, (List) list)));
    }

    private static final int countAllRecords(List it) {
        return sizeOfList( it);
    }

    private static final int sizeOfList(List it) {
        return it.size();
    }

    private static final int countFavouriteRecords(List it) {
        return countFavourites(it);
    }

    /**
     * Throws on a null list. Otherwise it keeps every element whose getFavorite is true and
     * returns how many there were. Each element must be a CompositeRecord, or the cast fails.
     */
    private static final int countFavourites(List it) {
        Intrinsics.checkNotNull(it);
        Iterable records = (Iterable)it;
        Collection favourites = (new ArrayList());
        Iterator iterator = records.iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            CompositeRecord record = (CompositeRecord)element;
            if (record.getFavorite()) {
                favourites.add(element);
            }
        }

        return favourites.size();
    }

    /**
     * Called from the categories observer. It returns Unit so the lambda fits a Kotlin Function1.
     */
    static final Unit updateCategoriesList(MainActivityViewModel model, List list) {
        return applyCategoriesList(model, list);
    }

    private static final Unit applyCategoriesList(MainActivityViewModel model, List list) {
        // setValue must run on the main thread, which holds here because LiveData delivers
        // observer callbacks there.
        model.categoriesListLiveData.setValue(list);
        return Unit.INSTANCE;
    }

    /**
     * Called from the per-category observer, and copies the repository's list into
     * recordsCountByCategory unchanged.
     */
    static final Unit updateRecordsCountByCategory(MainActivityViewModel model, List list) {
        return applyRecordsCountByCategory( model, list);
    }

    private static final Unit applyRecordsCountByCategory(MainActivityViewModel model, List list) {
        model.recordsCountByCategory.setValue(list);
        return Unit.INSTANCE;
    }

    /**
     * Called from the all-recordings observer. Setting allRecords also triggers the two mapped
     * counts.
     */
    static final Unit updateAllRecords(MainActivityViewModel model, List list) {
        return applyAllRecords(model, list );
    }

    private static final Unit applyAllRecords(MainActivityViewModel model, List list) {
        model.allRecords.setValue(list);
        return Unit.INSTANCE;
    }

    public final FileRepository getFileRepository() {
        return fileRepository;
    }

    /**
     * Each setter only assigns the field. Replacing a LiveData does not move existing observers or
     * subscriptions; for example, the mapped counts keep following the original allRecords.
     */
    public final void setFileRepository(FileRepository fileRepository) {
        Intrinsics.checkNotNullParameter(fileRepository, "<set-?>");
        this.fileRepository = fileRepository;
    }

    public final MutableLiveData getCategoriesListLiveData() {
        return categoriesListLiveData;
    }

    public final void setCategoriesListLiveData(MutableLiveData categoriesListLiveData) {
        Intrinsics.checkNotNullParameter(categoriesListLiveData, "<set-?>");
        this.categoriesListLiveData = categoriesListLiveData;
    }

    public final MutableLiveData getRecordsCount() {
        return recordsCount;
    }

    public final void setRecordsCount(MutableLiveData recordsCount) {
        Intrinsics.checkNotNullParameter(recordsCount, "<set-?>");
        this.recordsCount = recordsCount;
    }

    public final MutableLiveData getAllRecords() {
        return allRecords;
    }

    public final void setAllRecords(MutableLiveData allRecords) {
        Intrinsics.checkNotNullParameter(allRecords, "<set-?>");
        this.allRecords = allRecords;
    }

    public final LiveData getMissingRecordsCount() {
        return missingRecordsCount;
    }

    public final void setMissingRecordsCount(LiveData missingRecordsCount) {
        Intrinsics.checkNotNullParameter(missingRecordsCount, "<set-?>");
        this.missingRecordsCount = missingRecordsCount;
    }

    public final LiveData getAllRecordsCount() {
        return allRecordsCount;
    }

    public final void setAllRecordsCount(LiveData allRecordsCount) {
        Intrinsics.checkNotNullParameter(allRecordsCount, "<set-?>");
        this.allRecordsCount = allRecordsCount;
    }

    public final LiveData getFavouriteRecordsCount() {
        return favouriteRecordsCount;
    }

    public final void setFavouriteRecordsCount(LiveData favouriteRecordsCount) {
        Intrinsics.checkNotNullParameter(favouriteRecordsCount, "<set-?>");
        this.favouriteRecordsCount = favouriteRecordsCount;
    }

    public final MutableLiveData getRecordsCountByCategory() {
        return recordsCountByCategory;
    }

    public final void setRecordsCountByCategory(MutableLiveData recordsCountByCategory) {
        Intrinsics.checkNotNullParameter(recordsCountByCategory, "<set-?>");
        this.recordsCountByCategory = recordsCountByCategory;
    }
}
