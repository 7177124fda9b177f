/*
 * Animates an image view's scale from startScale to startScale + delta over duration milliseconds.
 * It reposts itself on each frame and each time passes the absolute eased scale together with the
 * fixed center.
 */
package zoom;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public final class ZoomAnimation implements Runnable
{
	public final ImageViewTouchBase view;
	public final float duration;
	public final long startTime;
	public final float delta;
	public final float startScale;
	public final float centerX, centerY;

	public ZoomAnimation( ImageViewTouchBase view, float durationMs, long startTime, float deltaScale,
						  float startScale, float centerX, float centerY )
	{
		this.view = view;
		this.duration = durationMs;
		this.startTime = startTime;
		this.delta = deltaScale;
		this.startScale = startScale;
		this.centerX = centerX;
		this.centerY = centerY;
	}

	public void run()
	{
		long now = System.currentTimeMillis();
		float currentMs = Math.min( duration, now - startTime );
		// cubic ease-in-out from 0 to delta
		double t = currentMs / ( duration / 2.0 );
		double eased;
		if ( t < 1.0 )
		{
			eased = delta / 2.0 * t * t * t;
		}
		else
		{
			double u = t - 2.0;
			eased = ( u * u * u + 2.0 ) * ( delta / 2.0 );
		}
		float target = ( float ) eased;

		view.k( startScale + target, centerX, centerY );

		if ( currentMs < duration )
		{
			view.e.post( this );
		}
		else
		{
			view.g( view.getScale() );
			view.b();
		}
	}
}
