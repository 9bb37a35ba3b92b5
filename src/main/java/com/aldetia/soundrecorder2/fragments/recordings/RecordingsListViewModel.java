/*
 * Keeps the full recordings list and a filtered view of it driven by a search query. The
 * constructor registers a forever observer on the repository's recordings LiveData, and
 * onAllRecordsLoaded writes lists into allRecordings. searchResults is a MediatorLiveData that, on
 * each searchQuery change, builds a new mapped LiveData over allRecordings and forwards its
 * values. The query is a Pair of a filter key ("ALL", "FAV" or a numeric category) and search
 * text; onCleared removes the forever observer.
 */
package com.aldetia.soundrecorder2.fragments.recordings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import kotlin.jvm.functions.Function1;

import kotlin.Pair;


import com.aldetia.soundrecorder2.repository.FileRepository;
import com.aldetia.soundrecorder2.room.records.CompositeRecord;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import kotlin.text.StringsKt;

public final class RecordingsListViewModel extends ViewModel {
    private FileRepository fileResository;
    /**
     * Holds the full list of CompositeRecord; it stays unset until setAllRecords writes to it, and
     * each new value re-runs the attached filter while searchResults is observed.
     */
    private MutableLiveData allRecordings = new MutableLiveData();
    private MutableLiveData recordingsListState = new MutableLiveData();
    private final String TAG = RecordingsListViewModel.class.getCanonicalName();
    /**
     * Starts as Pair("ALL", ""), which matches every record because every string contains the
     * empty string.
     */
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

    /**
     * filterRecords reads this field when a query arrives, so a replacement feeds searchResults
     * only after the next query change.
     */
    public final void setAllRecordings(MutableLiveData allRecordings){
        this.allRecordings = allRecordings;
    }

    public final void setFileResository(FileRepository fileResository){
        this.fileResository = fileResository;
    }


    public final void setRecordingsListState(MutableLiveData recordingsListState){
        this.recordingsListState = recordingsListState;
    }

    /**
     * searchResults stays subscribed to the instance created in the constructor, so a query
     * LiveData set here is not observed by it.
     */
    public final void setSearchQuery(MutableLiveData searchQuery){
        this.searchQuery = searchQuery;
    }

    private final LiveData filterRecords(Pair query){
        // Each call returns a fresh mapped LiveData; the filter runs only while that LiveData has
        // an active observer, and again on every change of allRecordings.
        return Transformations.map(this.allRecordings, (Function1<List, List>) records -> applyQueryFilter(query, records));
    }

    private static final void setAllRecords(RecordingsListViewModel viewModel, List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // setValue must run on the main thread, and a null list is rejected by the check above
        // before reaching the LiveData.
        viewModel.allRecordings.setValue(it);
    }

    /**
     * Walks the list once and keeps, in order, each record whose upper-cased name contains the
     * query text. The contains check is case-sensitive, so only upper-case text can match: "Call
     * 2" becomes "CALL 2", which contains "CALL" but not "call"; empty text matches any name.
     */
    private static final List filterRecordsByQuery(Pair query, List recordss) {
        Intrinsics.checkNotNull(recordss);
        Collection collection = new ArrayList();
        Iterator iterator = recordss.iterator();
        // Every branch reassigns isMatched for each record, so no result carries over from one
        // record to the next.
        boolean isMatched = false;

        while(iterator.hasNext()) {
            Object element = iterator.next();
            CompositeRecord it = (CompositeRecord)element;
            if (Intrinsics.areEqual(query.getFirst(), "ALL")) {
                String str = it.getName().toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(str, "toUpperCase(...)");
                isMatched = StringsKt.contains(str, (CharSequence) query.getSecond(), false);
            } else if (Intrinsics.areEqual(query.getFirst(), "FAV")) {
                String str = it.getName().toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(str, "toUpperCase(...)");

                if(StringsKt.contains(str, (CharSequence) query.getSecond(), false) && it.getFavorite()){
                    isMatched = true;
                } else{
                    isMatched=false;
                }

            } else {
                // Any other key is parsed as a decimal category, and a non-numeric key such as
                // "abc" throws NumberFormatException out of the filter; ("2", "MEMO") keeps
                // category-2 records whose upper-cased names contain "MEMO".
                Integer category = Integer.valueOf((String) query.getFirst());

                if(category != null &&  it.getCategory() == category.intValue()){
                    String str = it.getName().toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(str, "toUpperCase(...)");

                    if(StringsKt.contains(str, (CharSequence) query.getSecond(), false)){
                        isMatched = true;
                    } else { isMatched = false; }
                } else{ isMatched = false; }

            }

            if (isMatched) {
                collection.add(element);
            }
        }

        // Returns a new ArrayList and leaves the input list unchanged.
        return (List)collection;
    }

    private static final LiveData searchResultsForQuery(RecordingsListViewModel viewModel, Pair queries) {
        // A null query Pair throws here instead of reaching the filter.
        Intrinsics.checkNotNull(queries);
        return viewModel.filterRecords(queries);
    }

    // Static entry points to the lambda bodies.
    public static List applyQueryFilter(Pair query, List records) {
        return filterRecordsByQuery(query, records);
    }

    public static void onAllRecordsLoaded(RecordingsListViewModel viewModel, List records) {
        setAllRecords(viewModel, records);
    }

    public static LiveData searchResultsFor(RecordingsListViewModel viewModel, Pair query) {
        return searchResultsForQuery(viewModel, query);
    }

    public RecordingsListViewModel(FileRepository fileResository) {
        super();

        // Built with a value, so searchQuery is initialized at once and the check below always
        // takes its first arm.
        this.searchQuery = new MutableLiveData(new Pair("ALL", ""));
        // Kept in a field so onCleared removes the same instance that was registered.
        this.allRecordsDaoObserver = new DispatchingObserver(0, this);
        // Results are re-filtered whenever the search query changes.
        Function1<Pair, LiveData> transform = query -> searchResultsFor(this, query);
        // Holds the filtered source currently attached to the mediator so the query observer can
        // read and replace it.
        ObjectRef currentSource = new ObjectRef();
        MediatorLiveData results;
        // The source built here only seeds the mediator's starting value when it already holds
        // one; the query observer below builds its own source on first delivery.
        if (this.searchQuery.isInitialized()) {
            LiveData initialSource = transform.invoke((Pair) this.searchQuery.getValue());
            if (initialSource != null && initialSource.isInitialized()) {
                results = new MediatorLiveData(initialSource.getValue());
            } else {
                results = new MediatorLiveData();
            }
        } else {
            results = new MediatorLiveData();
        }
        // Works like switchMap: each query change builds a new filtered LiveData, detaches the
        // previous one and attaches the new one, copying its values into results, so at most one
        // filtered source is attached at a time.
        results.addSource(this.searchQuery, query -> { LiveData newSource = transform.invoke((Pair) query); if (currentSource.element != newSource) { if (currentSource.element != null) results.removeSource((LiveData) currentSource.element); currentSource.element = newSource; if (newSource != null) results.addSource(newSource, results::setValue); } });
        this.searchResults = results;
        Intrinsics.checkNotNullParameter(fileResository, "fileResository");
        this.fileResository = fileResository;
        // allRecordsDao and its observer stay in fields until this view model is cleared.
        this.allRecordsDao = fileResository.getAllRecordingsLiveData();
        // observeForever has no lifecycle owner, so the removal in onCleared is the only place
        // this observer is detached.
        this.allRecordsDao.observeForever(this.allRecordsDaoObserver);
    }

    @Override
    protected void onCleared() {
        this.allRecordsDao.removeObserver(this.allRecordsDaoObserver);
    }
}
