/*
 * Row holder that caches child views by id in views, which ItemAdapter creates right after
 * construction. Its text helpers silently skip ids that are not found.
 */
package ui.adapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public SparseArray<View> views;

    public ItemViewHolder(View view) {
        super(view);
    }

    public final View findView(int id) {
        // SparseArray returns null both for an absent key and for a stored null. A view that was
        // never found is therefore searched for again on each call.
        View view = views.get(id);
        if (view == null) {
            view = this.itemView.findViewById(id);
            views.put(id, view);
        }
        return view == null ? null : view;
    }

    public final void setText(int id, String text) {
        // Null or empty text leaves the view's current text as it is.
        if (TextUtils.isEmpty(text)) return;
        TextView view = (TextView) findView(id);
        if (view != null) view.setText(text);
    }

    public final void setTextColor(int id, int color) {
        TextView view = (TextView) this.findView(id);
        // color is a color resource id resolved through ContextCompat, not an ARGB value.
        if (view != null) view.setTextColor(ContextCompat.getColor(view.getContext(), color));
    }
}
