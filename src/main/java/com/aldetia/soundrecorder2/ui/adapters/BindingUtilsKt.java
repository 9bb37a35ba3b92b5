/*
 * Static binding helpers fill list-row views from a CompositeRecord: a date and duration line, a
 * file-type badge colored by extension, a category label, a vu meter color and a cloud icon. Each
 * works only on the view and record passed in, plus app resources, so any can run on its own on
 * every bind.
 */
package com.aldetia.soundrecorder2.ui.adapters;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.aldetia.soundrecorder2.R;
import com.aldetia.soundrecorder2.room.records.CompositeRecord;
import com.aldetia.soundrecorder2.utils.TimeUtils;
import com.aldetia.soundrecorder2.views.vumeter.VuMeterView;

import java.util.Locale;

public final class BindingUtilsKt {

public static final void setDateString(@NonNull TextView view, @NonNull CompositeRecord item){
    // Cloud files get the same text plus a trailing bullet separator; local files end after the
    // duration.
    if(item.getCloudFile())
        view.setText(
                DateUtils.formatDateTime(view.getContext(), item.getTimeStamp(),
                        DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME) +
                        " \u2022 "+ TimeUtils.formatTimeIntervalMinSec(item.getDuration())+" \u2022 ");
    else
        view.setText(
                DateUtils.formatDateTime(view.getContext(), item.getTimeStamp(),
                        DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME) +
                        " \u2022 "+ TimeUtils.formatTimeIntervalMinSec(item.getDuration()));
}

public static final void setExtensionString(@NonNull TextView view, @NonNull CompositeRecord item){
    String fileName = item.getName();
    // lastIndexOf returns -1 when the name has no dot, so the substring starts at 0 and the whole
    // name is uppercased. For example, "take.mp3" gives "MP3" and "take" gives "TAKE".
    String extension = fileName.substring(fileName.lastIndexOf('.')+1).toUpperCase(Locale.ROOT);
    view.setText(extension);
    // The match uses contains, so a dotless name such as "demp3" becomes "DEMP3" and takes the MP3
    // colors. If nothing matches, the view keeps whatever tint and text color it already had.
    if(view.getText().toString().contains("MP3")){
        view.setBackgroundTintList(view.getResources().getColorStateList(R.color.encoding_mp3_background));
        view.setTextColor(view.getResources().getColor(R.color.encoding_mp3));
    }
    else if (view.getText().toString().contains("M4A")){
        view.setBackgroundTintList(view.getResources().getColorStateList(R.color.encoding_m4a_background));
        view.setTextColor(view.getResources().getColor(R.color.encoding_m4a));
    }
    else if (view.getText().toString().contains("WAV")){
        view.setBackgroundTintList(view.getResources().getColorStateList(R.color.encoding_wav_background));
        view.setTextColor(view.getResources().getColor(R.color.encoding_wav));
    }
}

public static final void setRecordCategory(@NonNull TextView view, @NonNull CompositeRecord item){
    String category = item.getCategoryName();
    // A null category hides the view, so a recycled row does not keep an earlier record's text.
    if(category != null) {
        view.setText(category);
        view.setVisibility(View.VISIBLE);
    } else view.setVisibility(View.GONE);
}

public static final void setVuMeterColor(@NonNull VuMeterView view, @NonNull CompositeRecord item){
    String fileName = item.getName();
    String extension = fileName.substring(fileName.lastIndexOf('.')+1).toUpperCase(Locale.ROOT);
    // Unlike the badge, this needs an exact match, so "DEMP3" sets no color.
    if(extension.contentEquals("MP3")){
        view.setColor(view.getResources().getColor(R.color.encoding_mp3_vuMeter, view.getContext().getTheme()));
    }
    else if (extension.contentEquals("M4A")){
        view.setColor(view.getResources().getColor(R.color.encoding_m4a_vuMeter));
    }
    else if (extension.contentEquals("WAV")){
        view.setColor(view.getResources().getColor(R.color.encoding_wav_vuMeter));
    }
}

public static final void cloudIcon(@NonNull AppCompatImageView view, @NonNull CompositeRecord item){
    // Visibility is set on both branches, so a reused row always reflects the current record.
    view.setVisibility(item.getCloudFile()?View.VISIBLE:View.GONE);
}
}
