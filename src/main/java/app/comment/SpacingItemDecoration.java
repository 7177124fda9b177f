/*
 * Splits a horizontal spacing between grid columns and adds vertical spacing above every row after
 * the first; spanCount must be nonzero, since it divides.
 */
package app.comment;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;
    public int verticalSpacing;
    public int spanCount;

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        int column = childAdapterPosition % this.spanCount;
        int gap = this.spacing;
        int spans = this.spanCount;
        // With spacing 30 and spanCount 3, columns 0, 1 and 2 get left 0, 10, 20 and right 20, 10,
        // 0, so each inner gap totals 30 and the outer edges get none.
        rect.left = (column * gap) / spans;
        rect.right = gap - (((column + 1) * gap) / spans);
        if (childAdapterPosition >= spans) {
            rect.top = this.verticalSpacing;
        }
    }
}
