/*
 * Orders accessibility nodes by their bounds in the parent, for use in sorting. Each comparison
 * copies both nodes' bounds into two reused Rect fields. It then ranks them by top, then left,
 * then bottom, then right, and the reverse flag flips only the left and right results.
 */
package app.accessibility;

import android.graphics.Rect;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import app.common.MultiCallback;

import java.util.Comparator;

/**
 * Rect排序比较器
 */
public final class RectOrderComparator implements Comparator {
    //为true时左右方向的比较结果取反
    public final boolean reverse;

    public final MultiCallback owner;

    /**
     * 用于比较的两个节点边界
     */
    public final Rect firstRect = new Rect();
    public final Rect secondRect = new Rect();

    public RectOrderComparator(boolean reverse, MultiCallback owner) {
        this.reverse = reverse;
        this.owner = owner;
    }

    @Override
    public final int compare(Object lhsView, Object rhsView) {
        // Calling getClass throws NullPointerException when owner is null, before any cast or
        // bounds lookup happens.
        owner.getClass();
        //强转为AccessibilityNodeInfoCompat，取其bound并保存
        AccessibilityNodeInfoCompat lhsNode = (AccessibilityNodeInfoCompat) lhsView;
        // Bounds go into the shared fields instead of new Rects, so their contents hold only until
        // the next compare call.
        Rect lhsBounds = firstRect;
        lhsNode.getBoundsInParent(lhsBounds);
        AccessibilityNodeInfoCompat rhsNode = (AccessibilityNodeInfoCompat) rhsView;
        Rect rhsBounds = secondRect;
        rhsNode.getBoundsInParent(rhsBounds);

        // The vertical edges decide first, so a node higher up sorts earlier whatever the
        // direction. Example: tops 10 and 10 with lefts 5 and 20 give -1, or 1 when reverse is
        // true, which puts the right-hand node first. If all four edges are equal, the result is
        // 0.
        if (lhsBounds.top < rhsBounds.top)
            return -1;
        else if(lhsBounds.top > rhsBounds.top)
            return 1;
        else if (lhsBounds.left < rhsBounds.left)
            return reverse ? 1 : -1;
        else if (lhsBounds.left > rhsBounds.left)
            return reverse ? -1 : 1;
        else if(lhsBounds.bottom < rhsBounds.bottom)
            return -1;
        else if(lhsBounds.bottom > rhsBounds.bottom)
            return 1;
        else if(lhsBounds.right < rhsBounds.right)
            return reverse ? 1 : -1;
        else if(lhsBounds.right > rhsBounds.right)
            return reverse ? -1 : 1;
        return 0;
    }
}
