package nestedscroll;

/**
 * Adds scroll control to ScrollNotifier; BottomFlingRunnable stops a positive-dy fling once
 * getCurrentScroll reaches getScrollOffsetRange.
 */
public interface ScrollableTarget extends ScrollNotifier {

    /**
     * 获取当前的滚动位置
     * @return 滚动的位移 类型为正的Y轴
     */
    int getCurrentScroll();

    /**
     * 获取最大可滚动值
     * @return 滚动范围 类型为正的Y轴
     */
    int getScrollOffsetRange();

    /**
     * 内容高度
     * @return 内容高度
     */
    int getContentHeight() ;
    void scrollBy(int dy);

    /**
     * 结束View的滚动
     */
    void stopScroll();
}
