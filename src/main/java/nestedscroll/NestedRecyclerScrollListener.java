/*
 * Forwards scroll events from a RecyclerView to the object held in recyclerView.a, and does
 * nothing while that field is null. State changes are passed on only for the idle, settling and
 * dragging states, and any other value is dropped.
 */
package nestedscroll;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedBottomRecyclerView;

/**
 *RecyclerView Scroll Listener
 */
public final class NestedRecyclerScrollListener extends RecyclerView.OnScrollListener {



    public final QMUIContinuousNestedBottomRecyclerView recyclerView;

    public NestedRecyclerScrollListener(QMUIContinuousNestedBottomRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState) {
        if(recyclerView.a!=null){
            if(newState == RecyclerView.SCROLL_STATE_IDLE){
                recyclerView.a.onScrollStateChanged(rv, RecyclerView.SCROLL_STATE_IDLE);
            }else if(newState == RecyclerView.SCROLL_STATE_SETTLING){
                recyclerView.a.onScrollStateChanged(rv, RecyclerView.SCROLL_STATE_SETTLING);
            }else if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
                recyclerView.a.onScrollStateChanged(rv, RecyclerView.SCROLL_STATE_DRAGGING);
            }
        }

    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        if(recyclerView.a!=null){
            // Reports absolute position rather than dx and dy: range is total scroll range minus
            // view height, floored at 0. With a range of 2400 and a height of 1000 it reports
            // 1400; 800 of content in a 1000-tall view gives 0.
            int offset = rv.computeVerticalScrollOffset();
            int range = rv.computeVerticalScrollRange() - rv.getHeight();
            recyclerView.a.onScrolled(offset,Math.max(0,range));
        }
    }
}
