/*
 * Abstract parent of the home screen binding. It holds the admin error and info texts, the web
 * view and the current HomeWebViewModule, and reserves three observable slots for the module's
 * fields.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galmenix.zhca.module.home.HomeWebViewModule;

public abstract class HomeBindingBase extends ViewDataBinding {
  public HomeWebViewModule mHomeModule;
  public final TextView hhTvAdminErr;
  public final TextView hhTvAdminInfo;
  public final WebView webView;

  public HomeBindingBase(DataBindingComponent _bindingComponent, View _root,
      TextView hhTvAdminErr, TextView hhTvAdminInfo, WebView webView) {
    super(_bindingComponent, _root, 3);
    this.hhTvAdminErr = hhTvAdminErr;
    this.hhTvAdminInfo = hhTvAdminInfo;
    this.webView = webView;
  }

  public HomeWebViewModule getHomeModule() {
    return mHomeModule;
  }

  /**
   * Implementations set the module bit and request a rebind; assigning mHomeModule directly skips
   * both, so nothing is redrawn until another rebind.
   */
  public abstract void setHomeModule(HomeWebViewModule homeModule);
}
