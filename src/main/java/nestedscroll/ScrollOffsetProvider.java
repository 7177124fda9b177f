package nestedscroll;

/**
 * Shares getCurrentScroll and getScrollOffsetRange with ScrollableTarget, but offers no scrollBy
 * or stopScroll.
 */
public interface ScrollOffsetProvider extends ScrollNotifier{

    int getScrollOffset(int currentOffset);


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

}
