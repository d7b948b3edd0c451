/*
 * Robolectric tests of the widget setup activity and of the sorted note queries. Notes go straight
 * into SQLite with chosen created and modified times; the setup activity is started with or
 * without a widget id, then its result code, finishing state, theme and status-bar flags are
 * checked, and the widget views kept by the shadow AppWidgetManager are read back.
 */
package com.quavonia.memo.widgets;

import static android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID;
import static com.quavonia.memo.preferences.Preferences.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavonia.memo.R;
import com.quavonia.memo.database.NotesDatabase;
import com.quavonia.memo.model.Memo;
import com.quavonia.memo.viewmodel.MainViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAppWidgetManager;

// androidx's AndroidViewModelFactory keeps the first test's Application: one test alone creates MainViewModel.
@RunWith(RobolectricTestRunner.class)
public class AppWidgetOneTest {
    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Values follow the table's column order: id, title, content, created, modified. Content is
     * the title plus " text", which the "middle text" check relies on.
     */
    private void addNote(int id, String title, long created, long modified) {
        try (NotesDatabase database = new NotesDatabase(context)) {
            database.getWritableDatabase().execSQL("INSERT INTO notes VALUES (?, ?, ?, ?, ?)",
                    new Object[]{id, title, title + " text", created, modified});
        }
    }

    private Activity startSetUp(Intent intent) {
        // setup() brings the activity up to the resumed, visible state, so its list is laid out
        // before rows are counted.
        return Robolectric.buildActivity(AppWidgetOneConfigureActivity.class, intent).setup().get();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void setUpListsNotesNewestFirstAndTheWidgetShowsTheTappedOne() {
        addNote(1, "old", 1, 1);
        addNote(2, "middle", 2, 2);
        addNote(3, "new", 3, 3);
        ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(context));
        // Registers two widgets of this provider with the shadow host, each using the widget
        // layout.
        int[] widgets = host.createWidgets(AppWidgetOne.class, R.layout.app_widget_one, 2);
        for (int appWidgetId : widgets) {
            Activity activity = startSetUp(new Intent().putExtra(EXTRA_APPWIDGET_ID, appWidgetId));
            ViewGroup rows = activity.findViewById(R.id.recycler_view);
            // All three notes must be laid out as rows.
            assertEquals(3, rows.getChildCount());
            // Newest modified first: the first widget takes "middle", the second "new".
            rows.getChildAt(appWidgetId == widgets[0] ? 1 : 0).performClick();
            // The setup activity must answer OK with the same widget id it was started with, then
            // finish.
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals(appWidgetId, shadowOf(activity).getResultIntent().getIntExtra(EXTRA_APPWIDGET_ID, -1));
            assertTrue(activity.isFinishing());
        }
        // The views are read after both setups finished, so choosing a note must already have
        // updated the widget.
        assertEquals("middle", text(host.getViewFor(widgets[0]).findViewById(R.id.note_title)));
        assertEquals("middle text", text(host.getViewFor(widgets[0]).findViewById(R.id.note_content)));
        assertEquals("new", text(host.getViewFor(widgets[1]).findViewById(R.id.note_title)));
    }

    @Test
    public void setUpWithoutWidgetIdIsCanceledInTheChosenTheme() {
        for (boolean dark : new boolean[]{false, true}) {
            if (dark) {
                // The first pass runs with the default light theme; only the second switches to
                // dark.
                getInstance().setDarkTheme(context, true);
            }
            // With no widget id extra, the activity is expected to cancel and finish.
            Activity activity = startSetUp(new Intent());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
            assertTrue(activity.isFinishing());
            assertEquals(dark ? R.style.AppThemeDark : R.style.AppTheme, activity.getThemeResId());
            // The light status-bar flag is expected only in the light theme.
            assertEquals(!dark, (activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        }
    }

    @Test
    public void notesFollowTheOtherSortTypesAndOrders() {
        // Created times order the notes a, c, b; titles order them a, b, c.
        addNote(1, "b", 1, 3);
        addNote(2, "c", 2, 1);
        addNote(3, "a", 3, 2);
        String titles = "";
        // Covers the sort types the first test leaves out: created date descending gives "acb",
        // title ascending gives "abc".
        for (int[] sort : new int[][]{{SORT_NOTE_BY_CREATED_DATE, ORDER_BY_DESC}, {SORT_NOTE_BY_TITLE, ORDER_BY_ASC}}) {
            // getValue() is never null here, since the LiveData is built already holding the list.
            for (Memo memo : new MainViewModel(context).getAllNotes(sort[0], sort[1]).getValue()) {
                titles += memo.getTitle();
            }
        }
        assertEquals("acb" + "abc", titles);
    }
}
