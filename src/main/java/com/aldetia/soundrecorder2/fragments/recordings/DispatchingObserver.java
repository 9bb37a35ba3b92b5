package com.aldetia.soundrecorder2.fragments.recordings;

import androidx.lifecycle.Observer;

import com.aldetia.soundrecorder2.services.FileUploadService;
import com.aldetia.soundrecorder2.worker.SyncWorker;
import com.aldetia.soundrecorder2.worker.UploadWorker;

import com.google.api.client.googleapis.media.MediaHttpUploader;

import java.util.List;

/**
 * One observer class whose classId chooses the target: 0 updates the view model list, 1 goes
 * to FileUploadService, 2 to SyncWorker, and any other value to UploadWorker. target must match the
 * id's type, or the first change throws ClassCastException.
 */
public final class DispatchingObserver implements Observer {
    public final int classId;
    public final Object target;

    public DispatchingObserver(int classId, Object target) {
        this.classId = classId;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.classId) {
            case 0:
                RecordingsListViewModel.onAllRecordsLoaded((RecordingsListViewModel) this.target, (List) obj);
                return;
            case 1:
                FileUploadService.handleUploadState((FileUploadService) this.target, (MediaHttpUploader) obj);
                return;
            case 2:
                SyncWorker.handleUploadEvent((SyncWorker) this.target, (MediaHttpUploader) obj);
                return;
            default:
                UploadWorker.onUploadStateChanged((UploadWorker) this.target, (MediaHttpUploader) obj);
                return;
        }
    }
}
