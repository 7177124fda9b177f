/*
 * Shows translation history rows in two layouts, choosing one per entry by whether its senderId
 * equals selfId. initLayouts reads translateMode to pick which layout pair backs types 0 and 1, so
 * the flag only counts if set before layouts are registered. bindItem then fills the source and
 * result text views.
 */
package app.translate.history;

import android.text.TextUtils;
import android.view.View;

import com.galmenix.android.sdk.R;

import java.util.ArrayList;

import ui.adapter.ItemAdapter;
import ui.adapter.ItemViewHolder;
import ui.adapter.ViewTypeItem;
import config.AppConfig;

public final class TranslateHistoryAdapter extends ItemAdapter {
    public boolean translateMode;
    public String selfId;

    public TranslateHistoryAdapter(ArrayList items) {
        super(items);
    }

    @Override
    public final void bindItem(ItemViewHolder holder, ViewTypeItem item) {
        TranslateHistoryItem historyItem = (TranslateHistoryItem) item;
        View view = holder.findView(R.id.tv_str);
        boolean enabled = AppConfig.enabled;
        // Visibility is reset on every bind, so a reused row never keeps tv_str hidden.
        view.setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_str, historyItem.sourceText);
        holder.setText(R.id.tv_result, historyItem.resultText);
    }

    @Override
    public final void initLayouts() {
        if (translateMode) {
            putLayoutId(0, R.layout.translate_his_item_tv);
            putLayoutId(1, R.layout.translate_his_item_self_tv);
        } else {
            putLayoutId(0, R.layout.translate_his_item);
            putLayoutId(1, R.layout.translate_his_item_self);
        }
    }

    // 1 for entries sent by the current user, 0 for the others
    @Override
    public final int getItemViewType(int position) {
        TranslateHistoryItem historyItem = (TranslateHistoryItem) items.get(position);
        // TextUtils.equals treats two nulls as equal, so while selfId is unset a null senderId
        // also maps to type 1.
        return TextUtils.equals(historyItem.senderId, selfId) ? 1 : 0;
    }
}
