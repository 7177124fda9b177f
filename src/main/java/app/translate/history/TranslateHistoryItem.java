/*
 * Holds one history entry's sender, source and result; the adapter picks layouts by sender, not by
 * getViewType.
 */
package app.translate.history;

import ui.adapter.ViewTypeItem;

public final class TranslateHistoryItem implements ViewTypeItem {
    public String senderId, sourceText, resultText;

    @Override
    public int getViewType() {
        return 0;
    }
}
