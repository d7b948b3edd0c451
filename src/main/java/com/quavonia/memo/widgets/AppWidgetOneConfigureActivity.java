/*
 * Lets the user bind a newly placed home-screen widget to one note. onCreate applies the saved
 * theme, marks the result as cancelled, reads the widget id from the launching intent and quits if
 * the id is absent. Otherwise initViewModel observes all notes, newest modified first, and lists
 * them. Tapping a note stores its id in a per-widget SharedPreferences file, returns RESULT_OK
 * with the widget id, asks AppWidgetOne to draw the widget and closes. mAppWidgetId is the state
 * shared between setup and the click handler.
 */
package com.quavonia.memo.widgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavonia.memo.R;
import com.quavonia.memo.adapter.NotesAdapter;
import com.quavonia.memo.model.Memo;
import com.quavonia.memo.preferences.Preferences;
import com.quavonia.memo.utilities.Utils;
import com.quavonia.memo.viewmodel.MainViewModel;

import java.util.List;

/**
 * The configuration screen for the {@link AppWidgetOne AppWidgetOne} AppWidget.
 */
public class AppWidgetOneConfigureActivity extends AppCompatActivity {

    private static final String TAG = "AppWidgetOneConAct";
    /**
     * Stays INVALID_APPWIDGET_ID unless the intent carries EXTRA_APPWIDGET_ID, and onCreate
     * finishes early in that case, so the click handler only runs with a real id.
     */
    int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    private RecyclerView mRecyclerView;

    @Override
    public void onCreate(Bundle icicle) {
        // The theme has to be set before super.onCreate and setContentView, or the inflated views
        // would not pick it up.
        if (Preferences.getInstance().isDarkTheme(this)) {
            this.setTheme(R.style.AppThemeDark);
        } else {
            this.setTheme(R.style.AppTheme);
        }
        super.onCreate(icicle);

        // Set the result to CANCELED.  This will cause the widget host to cancel
        // out of the widget placement if the user presses the back button.
        setResult(RESULT_CANCELED);

        setContentView(R.layout.app_widget_one_configure);

        // Light system bars only suit the light theme, so they are switched on only when dark
        // theme is off.
        if (!Preferences.getInstance().isDarkTheme(this)) {
            Utils.setSystemBarLight(this);
        }

        mRecyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), linearLayoutManager.getOrientation());
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            mAppWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            Log.d(TAG, "Widget Id: " + mAppWidgetId);
        }

        // If this activity was started with an intent without an app widget ID, finish with an error.
        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return;
        }

        initViewModel();
    }

    private void initViewModel() {
        MainViewModel mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // Runs on every emission of the notes list and builds a fresh adapter and listener each
        // time, so the list follows changes made while the screen is open.
        Observer<List<Memo>> observer = memos -> {
            NotesAdapter adapter = new NotesAdapter(memos, this);
            mRecyclerView.setAdapter(adapter);
            adapter.setOnClickListener(new NotesAdapter.OnClickListener() {
                @Override
                public void onItemClick(Memo memo) {
                    getIntent().removeExtra(AppWidgetManager.EXTRA_APPWIDGET_ID);
                    // The widget id is part of the file name, so widget 42 gets "Note_42", which
                    // lets several widgets each keep their own note.
                    SharedPreferences pref = getApplicationContext().getSharedPreferences("Note_" + mAppWidgetId, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("Note_ID", memo.getId());
                    editor.apply();
                    Intent resultValue = new Intent();
                    resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
                    // RESULT_OK with the same widget id replaces the earlier RESULT_CANCELED and
                    // tells the host to keep the widget. It must be set before finish.
                    setResult(RESULT_OK, resultValue);
                    // It is the responsibility of the configuration Activity to update the app widget
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
                    AppWidgetOne.updateAppWidget(getApplicationContext(), appWidgetManager, mAppWidgetId);
                    finish();
                }
            });
        };
        mainViewModel.getAllNotes(Preferences.SORT_NOTE_BY_MODIFIED_DATE, Preferences.ORDER_BY_DESC).observe(this, observer);
    }
}
