/*
 * Entry type whose getViewType selects the row layout in ItemAdapter.
 */
package ui.adapter;

public interface ViewTypeItem {
    int getViewType();
}
