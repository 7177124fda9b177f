/*
 * A self-reposting Runnable that scrolls an image view by targetX and targetY over 300 ms. Each
 * frame moves the view by the difference between the current eased offset and the last one
 * applied, so the steps add up to the full target. After the final frame, one more correction is
 * applied from the view's c result when that result is nonzero.
 */
package zoom;

import android.graphics.RectF;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public final class ScrollAnimation implements Runnable
{
	public final ImageViewTouchBase view;
	public final long startTime;
	public final double targetX, targetY;
	public double oldX, oldY;

	public ScrollAnimation( ImageViewTouchBase view, long startTime, double targetX, double targetY )
	{
		this.view = view;
		this.startTime = startTime;
		this.targetX = targetX;
		this.targetY = targetY;
		oldX = 0;
		oldY = 0;
	}

	public void run()
	{
		double now = System.currentTimeMillis();
		// Capping the elapsed time at 300 makes the last frame land exactly on eased = 1; for
		// example, at 150 ms t = -0.5 and eased = 0.875.
		double currentMs = Math.min( 300.0, now - startTime );
		// cubic ease-out over 300 ms
		double t = currentMs / 300.0 - 1.0;
		double eased = t * t * t + 1.0;
		double x = targetX * eased;
		double y = eased * targetY;

		double diffX = x - oldX;
		double diffY = y - oldY;

		RectF mRect = view.getBitmapRect();
		RectF rect = view.v;
		rect.set( ( float ) diffX, ( float ) diffY, 0, 0 );
		view.i( mRect, rect );

		view.h( rect.left, rect.top );
		view.b();

		oldX = x;
		oldY = y;

		if ( currentMs < 300.0 )
		{
			view.e.post( this );
		}
		else
		{
			RectF centerRect = view.c( view.c );
			if ( centerRect.left != 0 || centerRect.top != 0 )
			{
				RectF bitmapRect = view.getBitmapRect();
				RectF centerScroll = view.v;
				centerScroll.set( centerRect.left, centerRect.top, 0, 0 );
				view.i( bitmapRect, centerScroll );
				view.h( centerScroll.left, centerScroll.top );
				view.b();
			}
		}
	}
}
