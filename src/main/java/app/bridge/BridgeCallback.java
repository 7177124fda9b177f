package app.bridge;

/**
 * What the home page's JS bridge (HHJsBridge) reports to: the home's controller.
 */
public interface BridgeCallback {
}
