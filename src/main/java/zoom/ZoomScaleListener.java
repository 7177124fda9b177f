/*
 * Applies pinch zoom to an ImageViewTouch while its D flag is set. The first such event this
 * listener sees only sets scaleStarted. After that, each event whose span changed scales the view
 * around the focus point.
 */
package zoom;

import android.view.ScaleGestureDetector;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public final class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
{
	public final ImageViewTouch view;
	public boolean scaleStarted = false;

	public ZoomScaleListener( ImageViewTouch view )
	{
		super();
		this.view = view;
	}

	@Override
	public boolean onScale( ScaleGestureDetector detector )
	{
		float span = detector.getCurrentSpan() - detector.getPreviousSpan();
		float targetScale = view.getScale() * detector.getScaleFactor();

		if ( view.D )
		{
			if ( scaleStarted && Math.abs( span ) != 0 )
			{
				view.g = true;
				// Example: with min 1.0 and max 3.0, a target of 0.5 becomes 0.9 and a target of
				// 4.0 becomes 3.0.
				targetScale = Math.min( view.getMaxScale(), Math.max( targetScale, view.getMinScale() - 0.1f ) );
				view.k( targetScale, detector.getFocusX(), detector.getFocusY() );
				view.z = 1;
				view.invalidate();
				return true;
			}
			else if ( !scaleStarted )
			{
				scaleStarted = true;
			}
		}

		return true;
	}
}
