/*
 * Base RecyclerView adapter for a list of ViewTypeItem rows with several layouts. Subclasses
 * register one layout per view type in initLayouts through putLayoutId, and fill each row in
 * bindItem. Every row is inflated into an ItemViewHolder. Its root view forwards clicks, with the
 * holder's current adapter position, to an optional listener.
 */
package ui.adapter;

import app.log.Logger;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class ItemAdapter extends RecyclerView.Adapter {
    public final ArrayList items;
    public SparseIntArray layoutIds;

    public LayoutInflater inflater;
    public OnItemClickListener listener;

    public abstract void initLayouts();

    public abstract void bindItem(ItemViewHolder viewHolder, ViewTypeItem item);

    public ItemAdapter(ArrayList items) {
        this.items = items;
        // Runs inside the constructor, before subclass field initialisers. Those fields still hold
        // default values here, so layouts should be registered only through putLayoutId.
        initLayouts();
    }

    public final void putLayoutId(int viewType, int layoutId) {
        if (this.layoutIds == null) {
            this.layoutIds = new SparseIntArray();
        }
        layoutIds.put(viewType, layoutId);
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        ViewTypeItem item = (ViewTypeItem) this.items.get(position);
        // A null entry yields -255, which has a layout only if a subclass registers one for it.
        return item == null ? -255 : item.getViewType();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // A null list binds nothing, matching the zero count from getItemCount.
        if (this.items != null) {
            ViewTypeItem item = (ViewTypeItem) this.items.get(position);
            this.bindItem((ItemViewHolder) viewHolder, item);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        inflater = LayoutInflater.from(viewGroup.getContext());
        // A view type with no registered layout resolves to -404, which is passed to inflate as
        // the layout id.
        View view = inflater.inflate(this.layoutIds.get(viewType, -404), viewGroup, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        holder.views = new SparseArray<>();
        try {
            view.setOnClickListener(v -> {
                // The position is read at click time, so it follows rows that have moved. It is
                // RecyclerView.NO_POSITION when the holder is no longer bound.
                if (listener != null) listener.onItemClick(this, v, holder.getAdapterPosition());
            });
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return holder;
    }
}
