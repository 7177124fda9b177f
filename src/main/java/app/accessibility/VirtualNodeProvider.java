/*
 * Exposes the virtual child views of a host view to the accessibility framework by delegating to a
 * VirtualViewHelper. Node requests wrap a copy of the node the helper builds. Focus lookups read
 * the helper's two focus ids, where Integer.MIN_VALUE means none. Actions on id -1 go to the host
 * view itself; the rest either change keyboard or accessibility focus or go to the helper's
 * per-child handler. An accessibility focus change updates the helper's id, invalidates the host
 * and sends the matching event, in that order.
 */
package app.accessibility;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

/**
 * 模拟node提供者
 */
public final class VirtualNodeProvider extends AccessibilityNodeProviderCompat {
    public final VirtualViewHelper host;

    public VirtualNodeProvider(VirtualViewHelper host) {
        this.host = host;
    }

    @Override
    public final AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int virtualViewId) {
        //根据virtualViewId获取对应的信息
        VirtualViewHelper accessibilityHelper = host;
        // AccessibilityNodeInfo.obtain given an existing node returns a new instance copied from
        // it, so the returned compat object does not share the helper's node.
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain(accessibilityHelper.obtainAccessibilityNodeInfo(virtualViewId).a);
        return new AccessibilityNodeInfoCompat(info);
    }

    @Override
    public final AccessibilityNodeInfoCompat findFocus(int focus) {
        VirtualViewHelper accessibilityHelper = host;
        // Focus type 2 is AccessibilityNodeInfo.FOCUS_ACCESSIBILITY; any other value, such as
        // FOCUS_INPUT (1), reads the keyboard focus id.
        int focusedVirtualViewId = 2 == focus ? accessibilityHelper.accessibilityFocusedVirtualViewId : accessibilityHelper.keyboardFocusedVirtualViewId;
        // Integer.MIN_VALUE marks that no virtual view holds this kind of focus, so there is no
        // node to return.
        if(focusedVirtualViewId == Integer.MIN_VALUE)
            return null;
        return createAccessibilityNodeInfo(focusedVirtualViewId);
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        boolean handled;
        VirtualViewHelper accessibilityHelper = host;
        // Id -1 denotes the host view, whose actions go through ViewCompat with the same
        // arguments; only virtual children reach the switch.
        View hostView = accessibilityHelper.hostView;
        //这些case关联的是AccessibilityAction
        if (virtualViewId == -1)
            handled = ViewCompat.performAccessibilityAction(hostView, action, arguments);
        else
            switch (action) {
                // Actions without a case of their own are left to the helper's child handler,
                // which decides whether they count as handled.
                default: handled = accessibilityHelper.performActionForChild(virtualViewId, action, arguments); break;
                // Action 1 is ACTION_FOCUS and action 2 is ACTION_CLEAR_FOCUS; both change
                // keyboard focus through the helper.
                case 1: handled = accessibilityHelper.requestKeyboardFocusForVirtualView(virtualViewId); break;
                case 2: handled = accessibilityHelper.clearKeyboardFocusForVirtualView(virtualViewId); break;
                case 64:
                    //ACTION_ACCESSIBILITY_FOCUS
                    AccessibilityManager manager = accessibilityHelper.accessibilityManager;
                    // Accessibility focus is granted only while the manager is enabled and touch
                    // exploration is on; otherwise the action reports not handled.
                    if (manager.isEnabled() && manager.isTouchExplorationEnabled()) {
                        int currentAccessibilityFocusedViewId = accessibilityHelper.accessibilityFocusedVirtualViewId;
                        // Focusing the view that already holds accessibility focus returns false
                        // and sends no events.
                        if (currentAccessibilityFocusedViewId != virtualViewId) {
                            // The previous holder loses focus first: its id is cleared, the host
                            // is invalidated and event 65536
                            // (TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED) is sent for it. Services
                            // therefore see the clear before the new focus.
                            if (currentAccessibilityFocusedViewId != Integer.MIN_VALUE) {
                                accessibilityHelper.accessibilityFocusedVirtualViewId = Integer.MIN_VALUE;
                                accessibilityHelper.hostView.invalidate();
                                accessibilityHelper.sendEventForVirtualView(currentAccessibilityFocusedViewId, 65536);
                            }
                            accessibilityHelper.accessibilityFocusedVirtualViewId = virtualViewId;
                            // The host is invalidated so it redraws with the new focus state;
                            // event 32768 is TYPE_VIEW_ACCESSIBILITY_FOCUSED for the new id.
                            hostView.invalidate();
                            accessibilityHelper.sendEventForVirtualView(virtualViewId, 32768);
                            handled = true;
                        } else handled = false;
                    } else handled = false;
                    break;
                case 128:
                    //ACTION_CLEAR_ACCESSIBILITY_FOCUS
                    if (accessibilityHelper.accessibilityFocusedVirtualViewId == virtualViewId) {
                        // Clearing succeeds only for the view that currently holds focus; for any
                        // other id nothing changes and the action returns false.
                        accessibilityHelper.accessibilityFocusedVirtualViewId = Integer.MIN_VALUE;
                        hostView.invalidate();
                        accessibilityHelper.sendEventForVirtualView(virtualViewId, 65536);
                        handled = true;
                    } else handled = false;
                    break;
            }
        return handled;
    }
}
