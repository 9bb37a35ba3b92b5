/*
 * Implements the cloud records contract, which declares no queries. It only keeps the RoomDatabase
 * it was built with.
 */
package com.aldetia.soundrecorder2.room.cloudrecords;

import androidx.room.RoomDatabase;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.KClass;

public final class CloudRecordDao_Impl implements CloudRecordDao {
    public static final Companion Companion = new Companion();
    private final RoomDatabase __db;

    public static final class Companion {
        private Companion() {
        }

        public final List<KClass<?>> getRequiredConverters() {
            // No type converters are needed, so the list is empty.
            return CollectionsKt.emptyList();
        }
    }

    public CloudRecordDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
