/*
 * Adapts the controller's items list to ListView rows. Every read goes through rows(), so the
 * adapter sees the controller's current list at each call. Rows are recycled TextViews, and each
 * bind gives the row a new click listener that carries its holder and position.
 */
package app.call2;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmenix.android.sdk.DimenRes;

import java.util.ArrayList;

import app.galmenix.callbacks.HomeMenuController;
import app.ui.event.BottomSheetClickListener;

/**
 * The list of HomeMenuController's bottom sheet: one text row per DialogHolder in the controller's
 * items; a click reports the row's position to the controller's listener.
 */
public final class BottomSheetItem extends BaseAdapter {
    public final HomeMenuController controller;

    public BottomSheetItem(HomeMenuController controller) {
        this.controller = controller;
    }

    @SuppressWarnings("unchecked")
    private ArrayList<DialogHolder> rows() {
        return (ArrayList<DialogHolder>) controller.items;
    }

    @Override
    public int getCount() {
        return rows().size();
    }

    @Override
    public DialogHolder getItem(int position) {
        return rows().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow the row order, not the holder.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is taken to be a TextView made below, as every row here is.
        TextView row = (TextView) convertView;
        if (row == null) {
            row = new TextView(parent.getContext());
            row.setGravity(Gravity.CENTER);
            // Every row gets the same height, from the bottom sheet item dimension.
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    parent.getResources().getDimensionPixelSize(DimenRes.hh_bottom_sheet_list_item_height)));
        }
        DialogHolder holder = getItem(position);
        row.setText(holder.text);
        // The listener is replaced on each bind, so a recycled row reports its new position rather
        // than an old one.
        row.setOnClickListener(new BottomSheetClickListener(this, holder, position));
        return row;
    }
}
