/*
 * Shows a list of cMyRecyclerItem rows in a RecyclerView, where each row is a header or an
 * ordinary item. getItemViewType reads the item's header flag, onCreateViewHolder inflates the
 * matching layout id, and the ViewHolder looks up the name, level, image and card views once.
 * onBindViewHolder fills those views from the item, turning the left and right icon codes into
 * drawables through GetIcon. Both layout ids start at 0, so setnItemLayout and setnHeaderLayout
 * must be called before the RecyclerView asks for its first view.
 */
package com.example.crs40.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.crs40.R;
import com.example.crs40.models.cMyRecyclerItem;

import java.util.ArrayList;

public class cMyRecyclerAdapter_Meridla extends RecyclerView.Adapter<cMyRecyclerAdapter_Meridla.ViewHolder> {

    /**
     * Icon codes stored in an item's left and right icon fields; GetIcon maps each of them to a
     * drawable.
     */
    public static final int WARNING = 1;
    public static final int DOWN = 2;
    public static final int NOSIGNAL = 3;
    public Context oContext;
    public ArrayList<cMyRecyclerItem> oList;
    /**
     * Layout resource ids inflated for item and header rows; they stay 0 until the setters run.
     */
    int nItemLayout = 0;
    int nHeaderLayout = 0;
    int nIcon = 0;

    /**
     * View type values returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public static final int HEADER = 1;
    public static final int ITEM = 0;

    public cMyRecyclerAdapter_Meridla(Context oContext, ArrayList<cMyRecyclerItem> oList) {
        this.oContext = oContext;
        this.oList = oList;
    }

    public void setnItemLayout(int nItemLayout) {
        this.nItemLayout = nItemLayout;
    }

    public void setnHeaderLayout(int nHeaderLayout) {
        this.nHeaderLayout = nHeaderLayout;
    }

    @Override
    public int getItemViewType(int position) {
        // Starts as ITEM, so only rows whose getlIsHeader() is true get the header layout.
        int nType = ITEM;
        if (oList.get(position).getlIsHeader()) nType = HEADER;
        return nType;
    }

    // Create new views
    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater oInflater = LayoutInflater.from(oContext);
        View oView = null;
        switch (viewType) {
            case HEADER:
                // The header view has its click listener cleared and is disabled here, before the
                // ViewHolder constructor runs.
                oView = oInflater.inflate(nHeaderLayout, parent, false);
                oView.setOnClickListener(null);
                oView.setClickable(false);
                oView.setEnabled(false);
                break;
            case ITEM:
                oView = oInflater.inflate(nItemLayout, parent, false);
                break;
            // An unknown view type falls back to the item layout rather than leaving oView null.
            default:
                oView = oInflater.inflate(nItemLayout, parent, false);
                break;

        }


        return new ViewHolder(oView);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Header rows go through this same binding, so the header layout has to contain every view
        // id the holder looks up and this method fills.
        cMyRecyclerItem oItem = oList.get(position);


        holder.loItem_Name.setText(oItem.getcName());

        holder.loItem_Level1.setText(oItem.getcLevel1());
        holder.loItem_Level2.setText(oItem.getcLevel2());
        holder.loItem_Level3.setText(oItem.getcLevel3());
        holder.loItem_Level4.setText(oItem.getcLevel4());
        holder.loItem_Image.setImageResource(oItem.getnRight_Icon());

        int nIconL = GetIcon(oItem.getnLeft_Icon());
        int nIconR = GetIcon(oItem.getnRight_Icon());

        // Relative bounds put the first drawable at the start and the third at the end; 0 means no
        // drawable. Example: left code 1 and right code 7 give the warning icon at the start and
        // nothing at the end.
        holder.loItem_Name.setCompoundDrawablesRelativeWithIntrinsicBounds(nIconL, 0, nIconR, 0);
        // The card colour is set on every bind, so a recycled view never keeps the previous row's
        // colour.
        holder.loCard.setCardBackgroundColor(oItem.getnBackGroundColor());
    }

    @Override
    public int getItemCount() {
        return oList.size();
    }

    /**
     * Turns an icon code into a drawable id; any code other than 1, 2 or 3 gives 0. For example, 2
     * gives the grey thumb-down drawable and 0 gives 0.
     */
    public int GetIcon(int nIcon) {
        int nIconDraw = 0;
        switch (nIcon) {
            case WARNING:
                nIconDraw = R.drawable.ic_warning_orange_32dp;
                break;
            case DOWN:
                nIconDraw = R.drawable.ic_thumb_down_grey_32dp;
                break;
            case NOSIGNAL:
                nIconDraw = R.drawable.ic_signal_wifi_off_grey_32dp;
                break;
            default:
                nIconDraw = 0;
                break;

        }
        return nIconDraw;
    }

    public void OnClick(int nPos) {


    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CardView loCard;
        TextView loItem_Name;
        TextView loItem_Level1;
        TextView loItem_Level2;
        TextView loItem_Level3;
        TextView loItem_Level4;
        ImageView loItem_Image;

        public View getView(int nPos, View oView, ViewGroup oParent) {

            return oView;
        }

        /**
         * Looks up the child views once per holder, so binding doesn't repeat findViewById on
         * every scroll.
         */
        public ViewHolder(View view) {

            super(view);

            loItem_Name = view.findViewById(R.id.txtName);
            loItem_Level1 = view.findViewById(R.id.txtLevel1);
            loItem_Level2 = view.findViewById(R.id.txtLevel2);
            loItem_Level3 = view.findViewById(R.id.txtLevel3);
            loItem_Level4 = view.findViewById(R.id.txtLevel4);
            loItem_Image = view.findViewById(R.id.imgVarovani);
            loCard = view.findViewById(R.id.card);


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder no
                    // longer has a position, so a handler behind OnClick has to allow for -1.
                    OnClick(getAdapterPosition());


                }
            });

        }

    }
}
