package nestedscroll;

import androidx.recyclerview.widget.RecyclerView;

/**
 * newState carries RecyclerView's SCROLL_STATE values; range from NestedRecyclerScrollListener is
 * never negative.
 */
public interface ScrollListener {

    /**
     * 列表滑动状态
     * @param recyclerView 视图
     * @param newState 状态 0：默认 1：拖拽 2：惯性
     */
    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    /**
     * 列表滑动的距离
     * @param offset 当前滑动距离
     * @param range 最大可滑动距离
     */
    void onScrolled(int offset,int range);
}
