/*
 * Shows a list of ItemContact entries as rows, each a rounded card with the name at top left and
 * the first phone number at bottom right. Each holder builds its card and two text views in code
 * inside the inflated item layout, sizing them from Launcher_3310.widthScreen, so the launcher
 * activity must have measured the screen first. Binding reads Launcher_3310.index_contact_select
 * to decide which single row is drawn highlighted. All rows share one view type.
 */
package com.com.classic.launcheren;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.com.classic.launcheren.lib.ItemContact;

import java.util.List;

public class RecyleViewAdapter extends RecyclerView.Adapter<RecyleViewAdapter.MyViewHolder> {

    /**
     * The only view type; getItemViewType returns it for every position.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private List<ItemContact> listData;
    /**
     * Used as the Context for the card and text views each holder creates.
     */
    private Launcher_3310 activity;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the item itself. The parent is still
        // passed so that the layout's root parameters are resolved.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_frame1, parent, false);

        return new MyViewHolder(view, viewType);
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show on
     * the next bind.
     */
    public RecyleViewAdapter(Launcher_3310 activity, List<ItemContact> listData) {
        this.listData = listData;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Both branches set every color, because a recycled holder may still carry the highlight
        // from another position. #cc000000 is mostly opaque black, and #00000000 is fully
        // transparent.
        if (position == Launcher_3310.index_contact_select) {
            holder.cardView.setCardBackgroundColor(Color.parseColor("#cc000000"));
            holder.name.setTextColor(Color.WHITE);
            holder.number.setTextColor(Color.WHITE);
        } else {
            holder.cardView.setCardBackgroundColor(Color.parseColor("#00000000"));
            holder.name.setTextColor(Color.BLACK);
            holder.number.setTextColor(Color.BLACK);
        }
        String name = listData.get(position).getName();
        // Names over 17 characters are cut to their first 16 plus "..", so a 20-character name
        // becomes 18 characters; a 17-character name is left whole.
        if (name.length() > 17)
            name = name.substring(0, 16) + "..";
        holder.name.setText(name);
        // Only the first number is shown. An empty text is set when there is none, so a recycled
        // row doesn't keep an old number.
        if(listData.get(position).getPhone().size()>0)
        holder.number.setText(listData.get(position).getPhone().get(0).getNumber());
        else
        holder.number.setText("");
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return MENU_ITEM_VIEW_TYPE;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout layoutRoot;
        CardView cardView;
        TextView name, number;

        public MyViewHolder(View itemView, int viewType) {
            super(itemView);
            layoutRoot = itemView.findViewById(R.id.layout_item);

            // The card is added as a child of the inflated root, so the root's size set below
            // bounds it. The 14 px vertical margins leave a gap between rows.
            cardView = new CardView(activity);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, 14, 0, 14);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            cardView.setLayoutParams(layoutParams);
            layoutRoot.addView(cardView);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cardView.setElevation(0);
            }
            // Corner radius and row size scale with the screen width: 1080 gives a radius of 32
            // and a row 1036 wide and 221 tall. These lines edit the layout params the root got
            // from inflation.
            cardView.setRadius((int) (Launcher_3310.widthScreen * 0.03));
            layoutRoot.getLayoutParams().width = (int) (Launcher_3310.widthScreen * 0.96);
            layoutRoot.getLayoutParams().height = (int) (Launcher_3310.widthScreen * 0.205);

            name = new TextView(activity);
            FrameLayout.LayoutParams nameLayoutParams =
                    new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
            nameLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            nameLayoutParams.leftMargin = (int) (Launcher_3310.widthScreen * 0.03);
            nameLayoutParams.topMargin = (int) (Launcher_3310.widthScreen * 0.002);
            name.setLayoutParams(nameLayoutParams);

            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            name.setTypeface(name.getTypeface(), Typeface.BOLD);
            // The white text set here is replaced in onBindViewHolder, which picks black or white
            // for each row.
            name.setTextColor(Color.parseColor("#ffffff"));
            name.setSingleLine(true);
            cardView.addView(name);

            number = new TextView(activity);
            FrameLayout.LayoutParams numberLayoutParams =
                    new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
            numberLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            numberLayoutParams.rightMargin = (int) (Launcher_3310.widthScreen * 0.03);
            numberLayoutParams.bottomMargin = (int) (Launcher_3310.widthScreen * 0.002);
            number.setLayoutParams(numberLayoutParams);

            number.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            number.setTypeface(number.getTypeface(), Typeface.BOLD);
            number.setSingleLine(true);
            number.setTextColor(Color.parseColor("#ffffff"));
            cardView.addView(number);


        }
    }
}
