/*
 * Static helpers around recordings: one returns a LiveData holding text upper-cased with
 * Locale.ROOT, another copies a CompositeRecord into a Record with its favorite flag inverted, and
 * two have empty bodies.
 */
package com.aldetia.soundrecorder2.fragments.recordings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.aldetia.soundrecorder2.room.records.CompositeRecord;
import com.aldetia.soundrecorder2.room.records.Record;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class RecordingsListViewModelKt {
      public static final void getRecordss(){
      }

      public static final void initilizeRecords(){
      }

      /**
       * The returned LiveData already holds its value; setValue must run on the main thread, and
       * Locale.ROOT keeps the result independent of the device language.
       */
      private static final LiveData getUpperCaseStringLiveData(String text) {
         MutableLiveData data = new MutableLiveData();
         String temp = text.toUpperCase(Locale.ROOT);
         Intrinsics.checkNotNullExpressionValue(temp, "toUpperCase(...)");
         data.setValue(temp);

         return data;
      }

      public static final void onClickFavouriteButton(CompositeRecord dataItem) {
         Intrinsics.checkNotNullParameter(dataItem, "dataItem");
         // Copies every field of dataItem into a new Record in constructor order, inverting only
         // the favorite flag.
         Record newRecord = new Record(dataItem.getId(), dataItem.getName(), dataItem.getFilePath(), dataItem.getDuration(), dataItem.getTimeStamp(), !dataItem.getFavorite(), dataItem.getCategory(), dataItem.isRecordingComplete(), dataItem.getCloudFile(), dataItem.getCloudFileId());
      }

}
