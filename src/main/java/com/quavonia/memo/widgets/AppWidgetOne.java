/*
 * For each widget being updated, reads the note id stored in that widget's own preferences file,
 * loads that note and writes its title and content into the widget layout. When no id was stored
 * (default -1) or the note no longer exists, both texts are set empty. The static helper can also
 * refresh a single widget from elsewhere in the package.
 */
package com.quavonia.memo.widgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import com.quavonia.memo.R;
import com.quavonia.memo.database.NotesDatabase;
import com.quavonia.memo.model.Memo;

/** Shows the note that AppWidgetOneConfigureActivity chose for the widget. */
public class AppWidgetOne extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // The file name carries the widget id, e.g. widget 7 reads "Note_7".
        int noteId = context.getSharedPreferences("Note_" + appWidgetId, Context.MODE_PRIVATE).getInt("Note_ID", -1);
        Memo memo;
        // A database helper is opened and closed for each widget update.
        try (NotesDatabase database = new NotesDatabase(context)) {
            memo = database.getNote(noteId);
        }
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.app_widget_one);
        views.setTextViewText(R.id.note_title, memo == null ? "" : memo.getTitle());
        views.setTextViewText(R.id.note_content, memo == null ? "" : memo.getContent());
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }
}
