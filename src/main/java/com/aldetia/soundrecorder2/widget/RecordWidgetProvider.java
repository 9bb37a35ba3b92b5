package com.aldetia.soundrecorder2.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.aldetia.soundrecorder2.R;
import com.aldetia.soundrecorder2.services.recorderservice.RecorderService;

/**
 * Home-screen widget (record_widget): tapping its controls sends the recorder service
 * ACTION_WIDGET_START_RECORDING, which starts a recording or stops the running one.
 */
public class RecordWidgetProvider extends AppWidgetProvider {

    static PendingIntent buildToggleIntent(Context context) {
        Intent intent = new Intent(context, RecorderService.class);
        intent.setAction(RecorderService.ACTION_WIDGET_START_RECORDING);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        // The service goes to the foreground as soon as the recording starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return PendingIntent.getForegroundService(context, 0, intent, flags);
        }
        return PendingIntent.getService(context, 0, intent, flags);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.record_widget);
            views.setOnClickPendingIntent(R.id.controls_layout, buildToggleIntent(context));
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
