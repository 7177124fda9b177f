/*
 * Abstract parent of the browser screen binding. It exposes the error text, a progress bar, the
 * back icon, the close and title texts and the web view, plus the current BrowserWebViewModule. It
 * reserves two observable slots, for the module's loading and load-error fields.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galmenix.app.patient.tv.module.web.BrowserWebViewModule;

public abstract class WebViewBindingBase extends ViewDataBinding {
  public BrowserWebViewModule mWebModule;
  public final TextView hhTvAdminErr;
  public final ProgressBar hhProgress;
  public final ImageView ivBack;
  public final TextView tvClose;
  public final TextView tvTitle;
  public final WebView webView;

  public WebViewBindingBase(DataBindingComponent _bindingComponent, View _root,
      TextView hhTvAdminErr, ProgressBar hhProgress, ImageView ivBack, TextView tvClose,
      TextView tvTitle, WebView webView) {
    super(_bindingComponent, _root, 2);
    this.hhTvAdminErr = hhTvAdminErr;
    this.hhProgress = hhProgress;
    this.ivBack = ivBack;
    this.tvClose = tvClose;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  public BrowserWebViewModule getWebModule() {
    return mWebModule;
  }

  /**
   * Implementations set the module bit and request a rebind; assigning mWebModule directly changes
   * no view.
   */
  public abstract void setWebModule(BrowserWebViewModule webModule);
}
