/*
 * Shows each MenuItem's text in a row inflated from live_menu_item, whose root must be a TextView,
 * because getView casts it. A null list shows as empty.
 */
package com.garnevan.jack.garnevan_aerial.WifiCam.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnevan.jack.garnevan_aerial.R;
import com.garnevan.jack.garnevan_aerial.WifiCam.core.model.MenuItem;

import java.util.List;

/**
 * Shows the settings menu's items, one row of text each; taps are handled by the list's item
 * click listener, which posts to the menu's handler.
 */
public class MenuAdapter extends BaseAdapter {
    private final Context context;
    private final List items;

    public MenuAdapter(Context context, Handler handler, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as no rows, so the list view never asks for items or views from it.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is the TextView returned earlier, reused with new text.
        TextView text = (TextView) convertView;
        if (text == null) {
            text = (TextView) View.inflate(context, R.layout.live_menu_item, null);
        }
        text.setText(((MenuItem) items.get(position)).text);
        return text;
    }
}
