/*
 * Feeds a RecyclerView from cMyRecyclerItem objects, using header or item layouts set through the
 * setters, and adds optional start and end icons to each row's name. onBindViewHolder turns each
 * item's icon codes into drawables through GetIcon. A click on any row is passed with its adapter
 * position to OnClick, an empty hook that subclasses override.
 */
package com.example.crs40.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.crs40.R;
import com.example.crs40.models.cMyRecyclerItem;

import java.util.ArrayList;

public class cMyRecyclerAdapter  extends RecyclerView.Adapter<cMyRecyclerAdapter.ViewHolder>  {

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView loItem_Name;

        public ViewHolder(View view) {
            super(view);

            loItem_Name = view.findViewById(R.id.txtName);

            // getAdapterPosition is read when the click happens, so the position matches the
            // current list even after the holder has been rebound.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnClick(getAdapterPosition());
                }
            });
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            return convertView;
        }

    }

    public Context oContext;
    public ArrayList<cMyRecyclerItem> oList;

    /**
     * ITEM and HEADER are view types, while WARNING through CHECK are icon codes for GetIcon;
     * these are separate numberings, so WARNING and HEADER sharing the value 1 do not clash.
     */
    public static final int ITEM = 0;
    public static final int HEADER = 1;
    public static final int WARNING = 1;
    public static final int DOWN = 2;
    public static final int NOSIGNAL = 3;
    public static final int ERROR = 4;
    public static final int CHECK = 5;

    /**
     * Layout resources stay 0 until setnItemLayout and setnHeaderLayout are called; both layouts
     * need a txtName view because every holder looks it up.
     */
    int nItemLayout = 0;
    int nHeaderLayout = 0;

    int nIcon = 0;


    public cMyRecyclerAdapter(Context oContext, ArrayList<cMyRecyclerItem> oList)
    {
        this.oContext = oContext;
        this.oList = oList;
    }

    public void setnItemLayout(int nLayout)
    {
        this.nItemLayout = nLayout;
    }

    public void setnHeaderLayout(int nLayout)
    {
        this.nHeaderLayout = nLayout;
    }

    @Override
    public int getItemViewType(int position) {
        if (oList.get(position).getlIsHeader()) {
            return HEADER;
        }
        else return ITEM;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater oInflater = LayoutInflater.from(oContext);
        View oView;
        switch (viewType)
        {
            case ITEM:
                oView = oInflater.inflate(nItemLayout, viewGroup, false);
                break;
            case HEADER:
                oView = oInflater.inflate(nHeaderLayout,viewGroup,false);
                oView.setOnClickListener(null);
                oView.setClickable(false);
                oView.setEnabled(false);
                break;
            default:
                oView = oInflater.inflate(nItemLayout,viewGroup,false);
        }

        return new ViewHolder(oView);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position)
    {
        cMyRecyclerItem oItem = oList.get(position);
        viewHolder.loItem_Name.setText(oItem.getcName());

        int nLeftIcon = GetIcon(oItem.getnLeft_Icon());

        int nRightIcon = GetIcon(oItem.getnRight_Icon());

        // The relative variant puts the left code at the start and the right code at the end, so
        // the icons swap sides in right-to-left layouts; 0 leaves that side empty.
        viewHolder.loItem_Name.setCompoundDrawablesRelativeWithIntrinsicBounds(nLeftIcon, 0, nRightIcon, 0);
    }

    @Override
    public int getItemCount() {
        return oList.size();
    }

    public void OnClick(int nPos)
    {

    }

    /**
     * Maps an icon code to a drawable id; 0 and unknown codes return 0, which means no icon. For
     * example, code 4 gives the red warning icon.
     */
    public int GetIcon(int nIcon)
    {
        int nIconRes = 0;

        switch(nIcon)
        {
            case WARNING: nIconRes = R.drawable.ic_warning_orange_32dp; break;
            case DOWN: nIconRes = R.drawable.ic_thumb_down_grey_32dp; break;
            case NOSIGNAL: nIconRes = R.drawable.ic_signal_wifi_off_grey_32dp; break;
            case ERROR: nIconRes = R.drawable.ic_warning_red_32dp; break;
            case CHECK: nIconRes = R.drawable.ic_check_green_32dp; break;
        }

        return nIconRes;
    }
}
