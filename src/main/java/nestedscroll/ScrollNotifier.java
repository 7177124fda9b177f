/*
 * Single-method contract for accepting a ScrollListener, extended by both ScrollableTarget and
 * ScrollOffsetProvider.
 */
package nestedscroll;

public interface ScrollNotifier {
    void setScrollListener(ScrollListener scrollListener);
}
