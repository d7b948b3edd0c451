/*
 * Keeps notes in one SQLite table and reads them back as Memo objects, either all notes in a
 * chosen order or one note by id. Both reads share a query helper that opens the readable
 * database, walks the cursor and closes it. The table is created on first open at schema version
 * 1. Only id, title and content reach each Memo; the two date columns are used just for ordering.
 */
package com.quavonia.memo.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quavonia.memo.model.Memo;
import com.quavonia.memo.preferences.Preferences;

import java.util.ArrayList;
import java.util.List;

public class NotesDatabase extends SQLiteOpenHelper {
    // Indexed by the Preferences.SORT_NOTE_BY_* constants.
    private static final String[] SORT_COLUMNS = {"modified_date", "created_date", "title"};

    public NotesDatabase(Context context) {
        super(context, "notes.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE notes (id INTEGER PRIMARY KEY, title TEXT, content TEXT, created_date INTEGER, modified_date INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<Memo> getAllNotes(int sortType, int orderBy) {
        // sortType indexes SORT_COLUMNS directly, e.g. 2 sorts by title; any orderBy other than
        // ORDER_BY_ASC sorts descending.
        return query(null, null, SORT_COLUMNS[sortType] + (orderBy == Preferences.ORDER_BY_ASC ? " ASC" : " DESC"));
    }

    /** Null when no note has that id. */
    public Memo getNote(int id) {
        // The id is bound as a string argument, not spliced into the SQL.
        List<Memo> memos = query("id = ?", new String[]{String.valueOf(id)}, null);
        return memos.isEmpty() ? null : memos.get(0);
    }

    private List<Memo> query(String selection, String[] selectionArgs, String orderBy) {
        List<Memo> memos = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query("notes", null, selection, selectionArgs, null, null, orderBy)) {
            while (cursor.moveToNext()) {
                // Passing null columns returns every column in table order, so indices 0, 1 and 2
                // are id, title and content as created in onCreate.
                memos.add(new Memo(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return memos;
    }
}
