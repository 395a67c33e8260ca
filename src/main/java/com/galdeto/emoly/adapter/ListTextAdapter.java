/*
 * Shows a fixed array of category names as clickable rows in a RecyclerView, one inflated
 * button_item per string. A click reports the row's view and position to the listener set through
 * SetOnItemClickListener, and the caller maps that position back to the same array.
 */
package com.galdeto.emoly.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdeto.emoly.R;

public class ListTextAdapter extends RecyclerView.Adapter<ListTextAdapter.ViewHolder>
{
    private Context mContext;
    /**
     * The array is kept by reference, so changes to it show up only after the RecyclerView is told
     * to rebind.
     */
    private String[] mCategories;

    public ListTextAdapter(Context context, String[] categories)
    {
        mContext = context;
        mCategories = categories;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View sView = LayoutInflater.from(parent.getContext()).inflate(R.layout.button_item, parent, false);
        return new ViewHolder(sView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        // The position runs from 0 to length minus 1, because getItemCount returns the array
        // length.
        holder.vTitle.setText(mCategories[position]);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        TextView vTitle;

        public ViewHolder(View v)
        {
            super(v);
            vTitle = v.findViewById(R.id.tv_button_item);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View view)
        {
            if (mItemClickListener != null)
            {
                // Nothing happens on a click until a listener has been set.
                mItemClickListener.onItemClick(view,getPosition());
            }
        }
    }

    @Override
    public int getItemCount()
    {
        return mCategories.length;
    }

    public interface OnItemClickListener
    {
        public void onItemClick(View view, int position);
    }

    OnItemClickListener mItemClickListener;

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener)
    {
        this.mItemClickListener = mItemClickListener;
    }
}
