/*
 * Handles a choice from a file-source bottom sheet for an HHBrowserAct. It dismisses the sheet
 * first, then opens the camera, an image-and-video picker or a PDF picker, or on index 3 answers
 * the browser's pending chooser callback with null.
 */
package browser;

import android.webkit.ValueCallback;

import app.call2.BottomSheetListener;

import com.galmenix.android.sdk.module.SDKRoute;
import com.galmenix.android.sdk.module.browser.HHBrowserAct;
import com.galmenix.android.sdk.uikit.widget.dialog.HHUIBottomSheet;

public final class ChooserItemListener implements BottomSheetListener
{
	public final HHBrowserAct browser;

	public ChooserItemListener( HHBrowserAct browser )
	{
		this.browser = browser;
	}

	@Override
	public void onItemSelected( HHUIBottomSheet sheet, int which )
	{
		sheet.dismiss();
		// Indexes outside 0 to 3 only dismiss the sheet.
		if ( which == 0 )
		{
			browser.photoPath = SDKRoute.onTakePhoto( browser );
		}
		else if ( which == 1 )
		{
			SDKRoute.pickImgAndVideo( browser, 1 );
		}
		else if ( which == 2 )
		{
			SDKRoute.selectPdf( browser );
		}
		else if ( which == 3 )
		{
			// cancelled: release the pending file chooser
			ValueCallback callback = browser.filePathCallback;
			if ( callback != null )
			{
				callback.onReceiveValue( null );
			}
		}
	}
}
