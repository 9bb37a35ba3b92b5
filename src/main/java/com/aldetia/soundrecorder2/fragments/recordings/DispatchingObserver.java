package com.aldetia.soundrecorder2.fragments.recordings;

import androidx.lifecycle.Observer;

import com.aldetia.soundrecorder2.services.FileUploadService;
import com.aldetia.soundrecorder2.worker.SyncWorker;
import com.aldetia.soundrecorder2.worker.UploadWorker;

import com.google.api.client.googleapis.media.MediaHttpUploader;

import java.util.List;

/**
 * One observer class whose $r8$classId chooses the target: 0 updates the view model list, 1 goes
 * to FileUploadService, 2 to SyncWorker, and any other value to UploadWorker. f$0 must match the
 * id's type, or the first change throws ClassCastException.
 */
public final /* synthetic */ class DispatchingObserver implements Observer {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ DispatchingObserver(int i, Object obj) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                RecordingsListViewModel.onAllRecordsLoaded((RecordingsListViewModel) this.f$0, (List) obj);
                return;
            case 1:
                FileUploadService.handleUploadState((FileUploadService) this.f$0, (MediaHttpUploader) obj);
                return;
            case 2:
                SyncWorker.handleUploadEvent((SyncWorker) this.f$0, (MediaHttpUploader) obj);
                return;
            default:
                UploadWorker.onUploadStateChanged((UploadWorker) this.f$0, (MediaHttpUploader) obj);
                return;
        }
    }
}
