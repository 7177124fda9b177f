/*
 * Routes a WebView's page progress, file-chooser and geolocation requests to app dialogs, pickers
 * and permission prompts. activity must be set before a chooser opens, because every branch passes
 * it to the permission checks. onShowFileChooser stores the WebView's callback, then either starts
 * a picker chosen by the first accepted MIME type or falls back to showPhotoChooser's bottom-sheet
 * menu. When camera or storage permissions are missing, both paths request them and answer the
 * stored callback with null at once.
 */
package browser;

import app.callback.CallbackDispatcher;
import app.log.Logger;
import app.galmenix.callbacks.DispatchListener;
import app.galmenix.callbacks.HomeMenuController;

import android.app.Activity;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.galmenix.android.sdk.ArrayIds;
import com.galmenix.android.sdk.module.SDKRoute;
import com.galmenix.android.sdk.module.permission.PermissionUtils;
import com.galmenix.android.sdk.uikit.widget.dialog.HHBottomWebDialog;
import com.galmenix.android.sdk.uikit.widget.dialog.HHUIBottomSheet;

import app.text.ErrorText;

public final class BrowserChromeClient extends WebChromeClient
{
	public Activity activity;
	public CallbackDispatcher dialogHolder;
	/**
	 * Pending WebView chooser callback, replaced on each onShowFileChooser call.
	 */
	public ValueCallback filePathCallback;

	@Override
	public void onProgressChanged( WebView view, int newProgress )
	{
		super.onProgressChanged( view, newProgress );
		if ( dialogHolder != null )
		{
			// The holder's target must be an HHBottomWebDialog; any other type throws
			// ClassCastException here.
			HHBottomWebDialog dialog = ( HHBottomWebDialog ) dialogHolder.target;
			dialog.progressBar.setProgress( newProgress );
			// The bar hides at 100 and shows again for any lower value, so a new page load makes
			// it reappear.
			if ( newProgress == 100 )
			{
				dialog.progressBar.setVisibility( View.INVISIBLE );
			}
			else
			{
				dialog.progressBar.setVisibility( View.VISIBLE );
			}
		}
	}

	@Override
	public void onReceivedTitle( WebView view, String title )
	{
		super.onReceivedTitle( view, title );
	}

	@Override
	public boolean onShowFileChooser( WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams )
	{
		this.filePathCallback = filePathCallback;

		// With no accept types there is nothing to choose a picker by, so the generic menu is
		// shown.
		if ( fileChooserParams.getAcceptTypes() == null || fileChooserParams.getAcceptTypes().length <= 0 )
		{
			showPhotoChooser();
			return true;
		}

		// Only the first accept type decides the picker; later entries are ignored.
		String str = fileChooserParams.getAcceptTypes()[ 0 ];

		if ( PermissionUtils.haveCamera( activity ) && PermissionUtils.haveReadSdcard( activity ) && PermissionUtils.haveWriteSdCard( activity ) )
		{
			str = str.toLowerCase();

			if ( str.contains( "image" ) )
			{
				SDKRoute.pickers( activity, 1 );
			}
			else if ( str.contains( "video" ) )
			{
				SDKRoute.pickerVideos( activity, 1 );
			}
			else if ( str.contains( "pdf" ) )
			{
				SDKRoute.selectPdf( activity );
			}
			else if ( str.contains( "application/take-photo" ) )
			{
				SDKRoute.onTakePhoto( activity );
			}
			else
			{
				showPhotoChooser();
			}

		}
		else
		{
			// Answering null right after asking ends this chooser request, so the page has to open
			// the chooser again once permissions are granted.
			PermissionUtils.askMediaPermissions( activity );
			try
			{
				if ( this.filePathCallback != null )
				{
					this.filePathCallback.onReceiveValue( null );
				}
			}
			catch ( Exception e )
			{
				Logger.error( ErrorText.format( e, new StringBuilder( "onActivityResult else error:" ) ) );
			}
		}
		// Returning true tells the WebView that this client owns the callback and will answer it.
		return true;
	}

	@Override
	public void onGeolocationPermissionsShowPrompt( String origin, GeolocationPermissions.Callback callback )
	{
		if ( activity != null )
		{
			// With location permission the origin is granted and retained; otherwise only a
			// permission request is made and the callback is not invoked here.
			if ( PermissionUtils.haveLocation( activity.getBaseContext() ) )
				callback.invoke( origin, true, true );
			else
				PermissionUtils.askLocationPermissions( activity );
		}

		super.onGeolocationPermissionsShowPrompt( origin, callback );
	}

	public final void showPhotoChooser()
	{
		boolean fOk = true;
		if ( PermissionUtils.haveCamera( activity ) && PermissionUtils.haveReadSdcard( activity ) && PermissionUtils.haveWriteSdCard( activity ) )
		{
			fOk = true;
		}
		else
		{
			fOk = false;
			PermissionUtils.askMediaPermissions( activity );
		}

		if ( fOk )
		{
			Resources res = activity.getResources();
			// The array must hold at least three entries, or the indexing below throws.
			String items[] = res.getStringArray( ArrayIds.hp_sdk_select_photo );
			HomeMenuController menuController = new HomeMenuController( activity );
			menuController.addItem( items[ 0 ] );
			menuController.addItem( items[ 1 ] );
			menuController.addItem( items[ 2 ] );
			menuController.listener = new DispatchListener( this, 17 );
			HHUIBottomSheet sheet = menuController.createBottomSheet();
			// Back presses and outside taps cannot close the sheet, and it does not close by
			// itself, so only code that explicitly dismisses it ends it.
			sheet.autoDismiss = false;
			sheet.setCancelable( false );
			sheet.setCanceledOnTouchOutside( false );
			sheet.show();
		}
		else
		{
			try
			{
				if ( filePathCallback != null )
					filePathCallback.onReceiveValue( null );
			}
			catch ( Exception e )
			{
				Logger.error( ErrorText.format( e, new StringBuilder( "onActivityResult else error:" ) ) );
			}
		}
	}
}
