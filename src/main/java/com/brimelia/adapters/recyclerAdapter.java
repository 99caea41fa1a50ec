/*
 * Binds a list of Model_FeaturedNewsComment to item_comment rows. The adapter holds the caller's
 * list itself rather than a copy, so add appends to that list, while refreshData swaps in a new
 * one and redraws every row. Report taps go to the single listener with the comment's id.
 */
package com.brimelia.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimelia.R;
import com.brimelia.customstuff.views.SATextView;
import com.brimelia.datamanager.model.Model_FeaturedNewsComment;

import java.util.ArrayList;

/**
 * Comments list: each row shows the author, the date and the text, and a control to report the
 * comment.
 */
public class recyclerAdapter extends RecyclerView.Adapter<recyclerAdapter.ViewHolder> {

    public interface OnClickDenunciarListener {
        void onClickDenunciarListener(int _id);
    }

    private Context mContext;
    private ArrayList<Model_FeaturedNewsComment> mComments;
    private OnClickDenunciarListener mListener;

    public recyclerAdapter(Context _context, ArrayList<Model_FeaturedNewsComment> _comments, OnClickDenunciarListener _listener) {
        mContext = _context;
        mComments = _comments;
        mListener = _listener;
    }

    public void refreshData(ArrayList<Model_FeaturedNewsComment> _comments) {
        mComments = _comments;
        notifyDataSetChanged();
    }

    /**
     * The new item is last, so its position is the new size minus one: growing from 3 to 4 items
     * notifies position 3, and only that row is inserted.
     */
    public void add(Model_FeaturedNewsComment _comment) {
        mComments.add(_comment);
        notifyItemInserted(mComments.size() - 1);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Model_FeaturedNewsComment comment = mComments.get(position);
        holder.tvName.setText(comment.getStrUsername());
        holder.tvDate.setText(comment.getStrDate());
        holder.tvComment.setText(comment.getStrDescription());
        // Holders are reused, so the listener is set again on each bind; it captures this comment,
        // so a tap reports the comment currently shown.
        holder.tvDenunciar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClickDenunciarListener(comment.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mComments.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        SATextView tvName, tvDate, tvComment, tvDenunciar;

        /**
         * The casts need item_comment to declare these four ids as SATextView; a missing id would
         * leave a null field and fail at bind.
         */
        ViewHolder(View v) {
            super(v);
            tvName = (SATextView) v.findViewById(R.id.tvName);
            tvDate = (SATextView) v.findViewById(R.id.tvDate);
            tvComment = (SATextView) v.findViewById(R.id.tvComment);
            tvDenunciar = (SATextView) v.findViewById(R.id.tvDenunciar);
        }
    }
}
