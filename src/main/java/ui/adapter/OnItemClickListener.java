/*
 * Receives row clicks from ItemAdapter with the clicked view and position.
 */
package ui.adapter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(ItemAdapter adapter, View view, int position);
}
