/*
 * RecyclerView adapter for the drawer list. Each NavItem becomes one nav_drawer_row whose title
 * TextView shows the item's title. Creating and binding rows go through createNavViewHolder and
 * bindNavViewHolder. Because the raw RecyclerView.Adapter type is used, onBindViewHolder has to
 * cast the holder back to NavViewHolder.
 */
package com.drarira.pizzaninja.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarira.pizzaninja.R;
import com.drarira.pizzaninja.model.NavItem;

import java.util.Collections;
import java.util.List;

public class NavDrawerAdapter extends RecyclerView.Adapter {
    /**
     * The constructor replaces this with the caller's list itself rather than a copy.
     */
    List<NavItem> items = Collections.emptyList();
    private LayoutInflater inflater;
    private Context context;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNavViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder(ViewGroup, int) only ever creates NavViewHolder.
        bindNavViewHolder((NavViewHolder) holder, position);
    }

    public NavDrawerAdapter(Context context, List<NavItem> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }



    public NavViewHolder createNavViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.nav_drawer_row, parent, false);
        return new NavViewHolder(view);
    }

    public void bindNavViewHolder(NavViewHolder holder, int position) {
        // position runs from 0 to getItemCount() - 1, that is items.size() - 1.
        NavItem current = items.get(position);
        holder.titleView.setText(current.getTitle());
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    class NavViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        public NavViewHolder(View itemView) {

            super(itemView);
            // The title TextView is looked up once per holder and reused on every bind.
            titleView = itemView.findViewById(R.id.title);

        }
    }

}
