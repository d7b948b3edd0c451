/*
 * Gives UI code the sorted note list as LiveData, backed by one NotesDatabase opened with the
 * application. Each getAllNotes call queries the database at once, on the calling thread, and
 * returns a new LiveData already holding that result.
 */
package com.quavonia.memo.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavonia.memo.database.NotesDatabase;
import com.quavonia.memo.model.Memo;

import java.util.List;

public class MainViewModel extends AndroidViewModel {
    private final NotesDatabase mDatabase;

    public MainViewModel(Application application) {
        super(application);
        mDatabase = new NotesDatabase(application);
    }

    public LiveData<List<Memo>> getAllNotes(int sortType, int orderBy) {
        return new MutableLiveData<>(mDatabase.getAllNotes(sortType, orderBy));
    }
}
