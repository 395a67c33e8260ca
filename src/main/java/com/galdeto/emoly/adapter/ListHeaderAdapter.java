/*
 * Shows a list of Emoly entries in a RecyclerView, one inflated row per entry. Each row has a
 * title, the emoticon decoded from HTML, and a "new" marker. setArray stores the caller's list and
 * sorts it in place so new entries come first, and it must run before the adapter is laid out,
 * because getItemCount and binding read that list. Row clicks go to a listener set through
 * SetOnItemClickListener.
 */
package com.galdeto.emoly.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdeto.emoly.R;
import com.galdeto.emoly.objects.Emoly;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ListHeaderAdapter extends RecyclerView.Adapter<ListHeaderAdapter.ViewHolder>
{
    private Context mContext;
    private ArrayList<Emoly> storeEmoly;
    /**
     * Only getCount and setCount use this value; getItemCount ignores it and uses the list size.
     */
    private int count_items = 0;

    public ListHeaderAdapter(Context context)
    {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View sView = LayoutInflater.from(parent.getContext()).inflate(R.layout.button_item_wtext, parent, false);
        return new ViewHolder(sView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        // The guard skips binding when the list is empty, but the list must not be null.
        if (storeEmoly.size() != 0) {
            holder.vTitle.setText(storeEmoly.get(position).getText());
            // Html.fromHtml turns entities and tags in the stored emoticon into the plain
            // characters shown.
            holder.vEmoly.setText(Html.fromHtml (storeEmoly.get(position).getEmoticon()).toString());
            if (storeEmoly.get(position).getNew_emoly() == true) {
                holder.vNew.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE, not GONE, keeps the marker's space, so titles line up whether or not
                // a row is new.
                holder.vNew.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setArray(ArrayList<Emoly> data){
        storeEmoly = data;
        // The sort reorders the caller's own list. Collections.sort is stable, so items keep their
        // relative order within the new and not-new groups.
        Collections.sort(storeEmoly, new NewComparator());
    }

    public int getCount() {
        return count_items;
    }

    public void setCount(int value) {
        this.count_items = value;
    }

    public class NewComparator implements Comparator<Emoly> {

        @Override
        public int compare(Emoly lhs, Emoly rhs) {
            return compareTo(lhs.getNew_emoly(), rhs.getNew_emoly());
        }

        // Orders new items before the others
        public int compareTo(boolean lhsIsNew, boolean rhsIsNew) {
            if (lhsIsNew == rhsIsNew)
                return 0;
            // Example: lhs new and rhs old returns -1, so lhs goes first; lhs old and rhs new
            // returns 1, so rhs goes first.
            return rhsIsNew ? 1 : -1;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        TextView vTitle;
        TextView vEmoly;
        TextView vNew;

        public ViewHolder(View v)
        {
            super(v);
            vTitle = v.findViewById(R.id.tv_button_name);
            vEmoly = v.findViewById(R.id.tv_button_item);
            vNew = v.findViewById(R.id.tv_new_text);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View view)
        {
            if (mItemClickListener != null)
            {
                // getPosition gives the row's position when clicked, so it indexes the sorted
                // list.
                mItemClickListener.onItemClick(view,getPosition());
            }
        }
    }

    @Override
    public int getItemCount()
    {
        return storeEmoly.size();
    }

    @Override
    public long getItemId(int position)
    {
        // Ids equal positions, so an item's id changes whenever setArray re-sorts the list.
        return position;
    }


    public interface OnItemClickListener
    {
        public void onItemClick(View view, int position);
    }

    /**
     * Stays null until set, and clicks are ignored while it is null.
     */
    OnItemClickListener mItemClickListener;

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener)
    {
        this.mItemClickListener = mItemClickListener;
    }
}
