package popup;

/**
 * Click on one of the video tiles of a VideoContainerView.
 */
public interface VideoViewClickListener {
}
