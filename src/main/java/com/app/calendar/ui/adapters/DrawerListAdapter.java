/*
 * Lists drawer items with the platform's activated-state row and marks the preferred item as
 * activated.
 */
package com.app.calendar.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.app.calendar.ui.models.DrawerItem;

import java.util.ArrayList;

public class DrawerListAdapter extends ArrayAdapter<DrawerItem> {

    public DrawerListAdapter(Context context, ArrayList<DrawerItem> items) {
        // This platform layout holds one text view, which ArrayAdapter fills with each item's
        // toString.
        super(context, android.R.layout.simple_list_item_activated_1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Set to true or false on every bind, since a recycled row would otherwise keep an older
        // item's activated state.
        view.setActivated(getItem(position).isPreferred());
        return view;
    }
}
