package com.aldetia.soundrecorder2.fragments.recordings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.a0;

import lambdas.FunctionLambda;
import lambdas.ObserverLambda;

import search.SearchQuery;

import com.aldetia.soundrecorder2.repository.FileRepository;
import com.aldetia.soundrecorder2.room.records.CompositeRecord;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import runtime.Intrinsics;
import runtime.ObjectRef;

import strings.StringsKt;

/**
 * Holds the full recordings list and a search query. searchResults follows the query.
 */
public final class RecordingsListViewModel extends ViewModel {
    private FileRepository fileResository;
    private MutableLiveData allRecordings = new MutableLiveData();
    private MutableLiveData recordingsListState = new MutableLiveData();
    private final String TAG = RecordingsListViewModel.class.getCanonicalName();
    private MutableLiveData searchQuery;
    private final LiveData searchResults;
    private LiveData allRecordsDao;
    private Observer allRecordsDaoObserver;

    public final MutableLiveData getAllRecordings(){
        return this.allRecordings;
    }

    public final FileRepository getFileResository() {
        return this.fileResository;
    }

    public final MutableLiveData getRecordingsListState(){
        return this.recordingsListState;
    }

    public final MutableLiveData getSearchQuery(){
        return this.searchQuery;
    }

    public final LiveData getSearchResults(){
        return this.searchResults;
    }

    public final void setAllRecordings(MutableLiveData allRecordings){
        this.allRecordings = allRecordings;
    }

    public final void setFileResository(FileRepository fileResository){
        this.fileResository = fileResository;
    }


    public final void setRecordingsListState(MutableLiveData recordingsListState){
        this.recordingsListState = recordingsListState;
    }

    public final void setSearchQuery(MutableLiveData searchQuery){
        this.searchQuery = searchQuery;
    }

    private final LiveData filterRecords(SearchQuery query){
        // The allRecordings object current at call time is passed in, so a later setAllRecordings
        // does not affect sources built before it.
        LiveData filteredRecords = Transformations.f(this.allRecordings, new FunctionLambda(9, query));

        return filteredRecords;
    }

    /**
     * Rejects a null list, then stores the list in allRecordings.
     */
    private static final void setAllRecords(RecordingsListViewModel viewModel, List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        viewModel.allRecordings.i(it);
    }

    /**
     * Returns a new list in input order and leaves the input unchanged. An empty input gives an
     * empty result, and a null list fails the first check.
     */
    private static final List filterRecordsByQuery(SearchQuery query, List recordss) {
        Intrinsics.checkNotNull(recordss);
        Collection collection = (Collection)(new ArrayList());
        Iterator iterator = recordss.iterator();
        boolean isMatched = false;

        while(iterator.hasNext()) {
            Object element = iterator.next();
            CompositeRecord it = (CompositeRecord)element;
            // "ALL" matches on the name alone. Names are uppercased with Locale.ROOT so the result
            // does not depend on the device locale.
            if (Intrinsics.areEqual(query.filter, "ALL")) {
                String str = it.getName().toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(str, "toUpperCase(...)");
                isMatched = StringsKt.contains((CharSequence) query.query, str);
            } else if (Intrinsics.areEqual(query.filter, "FAV")) {
                String str = it.getName().toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(str, "toUpperCase(...)");

                if(StringsKt.contains((CharSequence) query.query, str) && it.getFavorite()){
                    isMatched = true;
                } else{
                    isMatched=false;
                }

            } else {
                // Any other filter is parsed as a category number, and a non-numeric value throws
                // NumberFormatException. For example, "3" keeps only category 3 records whose
                // names pass the name test.
                Integer category = Integer.valueOf((String) query.filter);

                if(category != null &&  it.getCategory() == category.intValue()){
                    String str = it.getName().toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(str, "toUpperCase(...)");

                    if(StringsKt.contains((CharSequence) query.query, str)){
                        isMatched = true;
                    } else { isMatched = false; }
                } else{ isMatched = false; }

            }

            if (isMatched) {
                collection.add(element);
            }
        }

        return (List)collection;
    }

    private static final LiveData searchResultsForQuery(RecordingsListViewModel viewModel, SearchQuery queries) {
        Intrinsics.checkNotNull(queries);
        return viewModel.filterRecords(queries);
    }

    // Static entry points to the lambda bodies.
    public static List applyQueryFilter(SearchQuery query, List records) {
        // Thin wrapper that takes its arguments in the same order as filterRecordsByQuery.
        return filterRecordsByQuery(query, records);
    }

    public static void onAllRecordsLoaded(RecordingsListViewModel viewModel, List records) {
        setAllRecords(viewModel, records);
    }

    public static LiveData searchResultsFor(RecordingsListViewModel viewModel, SearchQuery query) {
        return searchResultsForQuery(viewModel, query);
    }

    public RecordingsListViewModel(FileRepository fileResository) {
        super();

        // The query must exist before the mediator below reads it. It starts with filter "ALL" and
        // empty query text.
        this.searchQuery = new MutableLiveData(new SearchQuery("ALL", ""));
        // Created before allRecordsDao is observed at the end of the constructor.
        this.allRecordsDaoObserver = new RecordingsListObserver(0, this);
        // Results are re-filtered whenever the search query changes.
        FunctionLambda transform = new FunctionLambda(8, this);
        ObjectRef currentSource = new ObjectRef();
        MediatorLiveData results;
        // The mediator takes its starting value from the source for the current query only when
        // both field checks pass. Otherwise it starts with no value.
        if (this.searchQuery.e != LiveData.k) {
            LiveData initialSource = (LiveData) transform.invoke(this.searchQuery.d());
            if (initialSource != null && initialSource.e != LiveData.k) {
                results = new MediatorLiveData(initialSource.d());
            } else {
                results = new MediatorLiveData();
            }
        } else {
            results = new MediatorLiveData();
        }
        results.l(this.searchQuery, new a0(new ObserverLambda(transform, currentSource, results, 1)));
        // searchResults is final, so it must be assigned on every path, and this happens before
        // the repository is touched.
        this.searchResults = results;
        // A null repository fails here, after searchQuery and searchResults have already been set.
        Intrinsics.checkNotNullParameter(fileResository, "fileResository");
        this.fileResository = fileResository;
        // allRecordsDao and its observer stay in fields for the life of this view model.
        this.allRecordsDao = fileResository.getAllRecordingsLiveData();
        this.allRecordsDao.f(this.allRecordsDaoObserver);
    }
}
