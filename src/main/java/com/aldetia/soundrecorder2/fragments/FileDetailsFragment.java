/*
 * Shows the details of one recording in a dialog styled as a bottom sheet. newInstance stores the
 * record id in the arguments, and onCreate reads it back and creates a MediaMetadataRetriever and
 * a MediaExtractor. onCreateView then loads the record through fileRepository, opens the file once
 * as a read-only descriptor and fills the name, bitrate, sample rate, MIME type, size, date and
 * duration views. onDetach releases both readers, and fileRepository has to be injected before
 * onCreateView runs.
 */
package com.aldetia.soundrecorder2.fragments;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.aldetia.soundrecorder2.R;
import com.aldetia.soundrecorder2.repository.FileRepository;
import com.aldetia.soundrecorder2.room.records.CompositeRecord;
import com.aldetia.soundrecorder2.utils.CommonUtils;
import com.aldetia.soundrecorder2.utils.TimeUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileDetailsFragment extends Hilt_FileDetailsFragment {
    /**
     * Package-private so FileDetailsFragment_MembersInjector, in the same package, can assign it
     * during onAttach.
     */
    FileRepository fileRepository;
    /**
     * Record loaded in onCreateView from mRecordId; the name, timestamp, duration and file path
     * shown all come from it.
     */
    CompositeRecord item;

    // Argument key holding the id of the record to show
    private static final String ARG_RECORD_ID = "param1";
    private String mRecordId;
    private AppCompatTextView textPathView;
    private MediaExtractor mExtractor = null;
    /**
     * The retriever and the extractor exist only when arguments were present in onCreate, and
     * onDetach releases them.
     */
    private MediaMetadataRetriever mRetriever = null;

    /**
     * Putting the id in the arguments bundle rather than a field lets the framework restore it
     * when it recreates the fragment.
     */
    public static FileDetailsFragment newInstance(String recordId) {
        FileDetailsFragment frag = new FileDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_RECORD_ID, recordId);
        frag.setArguments(args);
        return frag;
    }

    public FileDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only affects the dialog if called before the dialog is built, which is why it
        // runs in onCreate.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
        if (getArguments() != null) {
            mRecordId = getArguments().getString(ARG_RECORD_ID);
            mRetriever = new MediaMetadataRetriever();
            mExtractor = new MediaExtractor();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_file_details, container);
        AppCompatTextView textNameView = rootView.findViewById(R.id.filenametxtview);
        AppCompatTextView textBitrateView = rootView.findViewById(R.id.bitratetxtview);
        AppCompatTextView textSampleView = rootView.findViewById(R.id.samplingratetxtview);
        textPathView = rootView.findViewById(R.id.filepathtxtview);
        AppCompatTextView textMimeView = rootView.findViewById(R.id.encodingtxtview);
        AppCompatTextView textSizeView = rootView.findViewById(R.id.sizeanddatetxtview);
        AppCompatTextView textDurationView = rootView.findViewById(R.id.durationtxtview);

        // mRecordId is parsed as the record id, so it must be a decimal integer string.
        item = fileRepository.getRecordById(Integer.parseInt(mRecordId));
        Uri fileUri = Uri.parse(item.getFilePath());
        String path;
        if (fileUri.toString().startsWith("file:")) path = fileUri.getPath();
        else path = fileUri.toString();

        // For a document URI the displayed path is replaced by its last path segment, overriding
        // the choice above.
        if (DocumentsContract.isDocumentUri(getContext(), fileUri)) {
            path = fileUri.getLastPathSegment();
        }
        boolean exists = false;
        try {
            // A NullPointerException from the check is swallowed and leaves exists false, so the
            // missing-file branch runs.
            exists = CommonUtils.checkIfFileExists(getContext(), fileUri);
        } catch (NullPointerException ignored) {
        }
        if (exists) {
            // One descriptor is shared by the retriever, the size stream and the extractor.
            ParcelFileDescriptor pfd = CommonUtils.getParcelFileDescriptorFromPath(getContext(), item.getFilePath(), "r");
            mRetriever.setDataSource(pfd.getFileDescriptor());
            String bitRate = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            String mime = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            long size = 0;
            FileInputStream inputStream = new FileInputStream(pfd.getFileDescriptor());
            try {
                FileChannel fc = inputStream.getChannel();
                // The size comes from the channel over the same descriptor; on IOException it
                // stays 0 and is formatted as zero bytes.
                size = fc.size();
            } catch (IOException e) {
                e.printStackTrace();
            }

            int sampleRate = -1;
            MediaFormat format = null;
            try {
                mExtractor.setDataSource(pfd.getFileDescriptor());
                // Only track 0 is read, so the sample rate shown is that of the first track.
                format = mExtractor.getTrackFormat(0);
            } catch (IOException e) {
                Log.e("filedetails:Error", e.getMessage());
            }
            String fileSize = Formatter.formatFileSize(getContext(), size);
            // If the extractor failed, format is null and none of the detail views are filled, so
            // the layout's own text stays.
            if (format != null) {
                // The bitrate metadata is in bits per second, and integer division gives whole
                // kbps: 128000 becomes 128 kbps, 127999 becomes 127. A container without that
                // metadata leaves the field empty.
                String bitRateText = bitRate == null ? "" : Integer.parseInt(bitRate) / 1000 + " kbps";
                sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                textNameView.setText(item.getName());
                textBitrateView.setText(bitRateText);
                textSampleView.setText(sampleRate + " Hz");
                textPathView.setText(path);
                // Date and formatted size share one view, joined by " | ".
                textSizeView.setText(TimeUtils.formatDateSmart(item.getTimeStamp(), getContext()) + " | " + fileSize);
                textDurationView.setText(TimeUtils.formatTimeIntervalHourMinSec2(item.getDuration()));
                textMimeView.setText(mime);
            }
            // The retriever and extractor have their own copies of the descriptor by now.
            try {
                pfd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Only the size and path views are set for a missing file; the others keep their
            // layout text.
            textSizeView.setText(getString(R.string.missing_file_error));
            textPathView.setText(path);
        }

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases what onCreate made.
        if (mRetriever != null) {
            mExtractor.release();
            try {
                mRetriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
