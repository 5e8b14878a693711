/*
 * Feeds a ListView from a list of cMyListItem objects and inflates one of two layouts for each
 * row, depending on whether the item is a header. getItemViewType picks the type. getView inflates
 * a new view only when no recycled one is passed in, then writes the item's name into the txtName
 * view, which both layouts must contain.
 */
package com.example.crs40.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.crs40.R;
import com.example.crs40.models.cMyListItem;
import com.example.crs40.utils.cMsg;

import java.util.ArrayList;

public class cMyListAdapter extends BaseAdapter {
    /**
     * Elements are cast to cMyListItem in getItemViewType and getView, so any other type in the
     * list throws ClassCastException.
     */
    ArrayList<Object> list;
    private LayoutInflater inflater;

    private static final int ITEM = 0;
    private static final int HEADER = 1;

    /**
     * Layout resources for item and header rows; the two-argument constructor leaves both at 0, so
     * they must be assigned before any row is drawn.
     */
    public int nItemLayout = 0;
    public int nHeaderLayout = 0;

    public cMyListAdapter(Context context, ArrayList<Object> list) {
        this.list = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public cMyListAdapter(Context context, ArrayList<Object> list, int nItemLayout, int nHeaderLayout) {
        this.nItemLayout = nItemLayout;
        this.nHeaderLayout = nHeaderLayout;
        this.list = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getItemViewType(int position) {
        if (((cMyListItem) list.get(position)).lIsHeader()) {
            return HEADER;
        } else {
            return ITEM;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Two types, matching ITEM and HEADER, so the ListView hands back recycled views of the
        // same kind and the reused layout fits the row.
        return 2;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        cMsg.Log("item type:" + getItemViewType(position));

        if (convertView == null) {
            switch (getItemViewType(position)) {
                case ITEM:
                    convertView = inflater.inflate(nItemLayout, null);
                    break;
                case HEADER:
                    convertView = inflater.inflate(nHeaderLayout, null);
                    break;
            }
        }

        switch (getItemViewType(position)) {
            case ITEM:
                TextView oMeridlo = convertView.findViewById(R.id.txtName);
                oMeridlo.setText(((cMyListItem) list.get(position)).getcName());
                break;

            case HEADER:
                TextView txtName = convertView.findViewById(R.id.txtName);
                txtName.setText(((cMyListItem) list.get(position)).getcName());
                txtName.setOnClickListener(null);
                break;
        }
        return convertView;
    }
}
