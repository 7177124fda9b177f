/*
 * Reads its three Object fields in a way that depends on kind. Each branch of run casts the fields
 * to the types it needs, so the constructor arguments must match the kind. Kind 0 animates the
 * source and result text on a TranslateView and re-arms its refresh. Kind 1 calls a Callable on
 * the running thread and posts the outcome to a Handler. The default kind delivers a request's
 * outcome to its listeners at most once, then marks or finishes the request and runs an optional
 * follow-up.
 */
package app.translate;

import android.os.Handler;
import android.util.Log;

import androidx.core.util.Consumer;

import java.util.concurrent.Callable;

import app.galmenix.callbacks.TaskRunnable;

import com.galmenix.android.sdk.base.net.volley.VolleyError;
import com.galmenix.android.sdk.common.widget.OneByOneTextView;
import com.galmenix.android.sdk.module.translate.TranslateView;
import com.galmenix.android.sdk.tim.HhSdkUtils;

import app.net.ErrorCallback;
import app.net.ResponseHandler;
import media.PlayerState;
import app.callback.JsonRequestWrapper;
import upload.BaseUploadController;

/**
 * Runnable whose work depends on {@code kind}: 0 shows translated text, 1 runs a callable and posts its
 * result, 2 reports an upload failure, anything else delivers a request's result to its listeners.
 */
public final class PendingRunnable implements Runnable {
   public final int kind;
   public Object second;
   public Object third;
   public Object first;

   /**
    * Leaves all three fields null; kind 1 reads second, third and first, so they must be assigned
    * before run.
    */
   public PendingRunnable() {
      this.kind = 1;
   }

   public PendingRunnable(Object second, Object third, Object first, int kind) {
      this.kind = kind;
      this.second = second;
      this.third = third;
      this.first = first;
   }

   public PendingRunnable(TranslateView translateView, String translateText, String resultText) {
      this.kind = 0;
      this.first = translateView;
      this.second = translateText;
      this.third = resultText;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            TranslateView translateView = (TranslateView) this.first;
            // Any pending refresh is removed first, so that only the one posted five seconds later
            // below is left queued. Each animateText call receives the view's current text length
            // as its first argument.
            translateView.removeCallbacks(translateView.refreshHandler);
            OneByOneTextView sourceTextView = translateView.sourceTextView;
            sourceTextView.animateText(sourceTextView.getText().length(), (String) this.second);
            OneByOneTextView resultTextView = translateView.resultTextView;
            resultTextView.animateText(resultTextView.getText().length(), (String) this.third);
            translateView.postDelayed(translateView.refreshHandler, 5000L);
            break;
         case 1:
            // Stays null if the Callable throws; the exception is discarded and the consumer is
            // still posted, with null.
            Object result = null;
            try {
               result = (Object) ((Callable) this.second).call();
            } catch (Exception ignored) {
            }

            final TaskRunnable runnable = new TaskRunnable((Consumer) this.third, result, 10, false);
            ((Handler) this.first).post(runnable);
            break;
         case 2:
            ((BaseUploadController) this.second).onFailure((Exception) this.first);
            break;
         default:
            JsonRequestWrapper jsonRequestWrapper = (JsonRequestWrapper) this.second;
            // Entering and leaving the lock makes this thread wait until any other holder of the
            // wrapper's lock has released it.
            synchronized (jsonRequestWrapper.lock) {
               ;
            }

            PlayerState playerState = (PlayerState) this.third;
            VolleyError error = (VolleyError) playerState.error;
            if (error == null) {
               Object response = playerState.result;
               ResponseHandler responseHandler = jsonRequestWrapper.responseHandler;
               // After one delivery all three listener fields are cleared, so a later run on the
               // same wrapper delivers nothing. The error branch below does the same.
               if (responseHandler != null) {
                  responseHandler.onResponse(response);
                  jsonRequestWrapper.errorCallback = null;
                  jsonRequestWrapper.responseHandler = null;
                  jsonRequestWrapper.extraListener = null;
               }
            } else {
               // Errors are logged only when the SDK debug flag is on.
               if (HhSdkUtils.debugMode) {
                  Log.e("HH", "" + error.getMessage());
               }

               ErrorCallback errorCallback = jsonRequestWrapper.errorCallback;
               if (errorCallback != null) {
                  errorCallback.onError(error);
                  jsonRequestWrapper.errorCallback = null;
                  jsonRequestWrapper.responseHandler = null;
                  jsonRequestWrapper.extraListener = null;
               }
            }

            // An intermediate result keeps the request open and only adds a marker; otherwise the
            // request is finished with "done".
            if (playerState.intermediate) {
               jsonRequestWrapper.addMarker("intermediate-response");
            } else {
               jsonRequestWrapper.finish("done");
            }

            // An optional follow-up passed in first runs after the listeners have been notified.
            TaskRunnable run = (TaskRunnable) this.first;
            if (run != null) {
               run.run();
            }
      }
   }
}
