package app.translate;

import alert.PermissionDeniedCallback;

/**
 * The prompt answers (submit, cancel) under the name the translation view and the call screen use.
 */
public interface PermissionRequestCallback extends PermissionDeniedCallback {
}
