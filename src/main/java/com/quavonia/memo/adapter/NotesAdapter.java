/*
 * Shows each memo in a RecyclerView row as its title in the platform's single-line list item, and
 * hands the tapped memo to the listener given through setOnClickListener. The list is kept by
 * reference, not copied, so its contents when a row binds decide what that row shows. A listener
 * has to be set before any row is tapped.
 */
package com.quavonia.memo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavonia.memo.model.Memo;

import java.util.List;

public class NotesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Memo> mMemos;
    private final Context mContext;
    private OnClickListener mOnClickListener;

    public interface OnClickListener {
        void onItemClick(Memo memo);
    }

    public NotesAdapter(List<Memo> memos, Context context) {
        mMemos = memos;
        mContext = context;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // TextView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Memo memo = mMemos.get(position);
        ((TextView) holder.itemView).setText(memo.getTitle());
        // The lambda captures this position's memo, so each bind replaces the click handler on a
        // recycled row.
        holder.itemView.setOnClickListener(v -> mOnClickListener.onItemClick(memo));
    }

    @Override
    public int getItemCount() {
        return mMemos.size();
    }
}
