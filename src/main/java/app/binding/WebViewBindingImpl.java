/*
 * Binds a browser screen to a BrowserWebViewModule: the loading observable shows or hides a
 * progress bar, and loadUrlError swaps the web view for an error layout. setWebModule and the
 * observable callbacks only set dirty bits and request a rebind; executeBindings takes and clears
 * them and updates just the affected views. The error text gets a click listener built on this
 * binding, and onPositionSelected reloads the module's URL when a module is set.
 */
package app.binding;

import android.util.SparseIntArray;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.ui.event.BottomSheetClickListener;
import app.ui.event.PositionCallback;
import app.res.IdRes;

import com.galmenix.app.patient.tv.module.web.BrowserWebViewModule;
import com.galmenix.zhca.common.base.BaseWebViewModule;

public final class WebViewBindingImpl extends WebViewBindingBase implements PositionCallback {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The back icon, title, close text and hh_progress are mapped by id to slots 5 to 8; the rest
    // come from the layout's binding tags.
    sViewsWithIds.put(IdRes.iv_back, 5);
    sViewsWithIds.put(IdRes.tv_title, 6);
    sViewsWithIds.put(IdRes.tv_close, 7);
    sViewsWithIds.put(IdRes.hh_progress, 8);
  }
  // views
  public final android.widget.LinearLayout mboundView2;
  /**
   * This progress bar's visibility follows loading. It is separate from hhProgress at slot 8,
   * which this binding never updates.
   */
  public final android.widget.ProgressBar mboundView4;
  // listeners
  public final BottomSheetClickListener mboundView3;

  public WebViewBindingImpl(android.view.View root) {
    // Nine slots: root 0, web view 1, error layout 2, error text 3, progress bar 4, then the
    // id-mapped views 5 to 8.
    this(root, mapBindings(null, root, 9, null, sViewsWithIds));
  }
  private WebViewBindingImpl(android.view.View root, Object[] bindings) {
    super(
        null,
        root,
        (android.widget.TextView) bindings[3]
        ,
        (android.widget.ProgressBar) bindings[8]
        ,
        (android.widget.ImageView) bindings[5]
        ,
        (android.widget.TextView) bindings[7]
        ,
        (android.widget.TextView) bindings[6]
        ,
        (android.webkit.WebView) bindings[1]
    );

    this.hhTvAdminErr.setTag(null);
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView4 = (android.widget.ProgressBar) bindings[4];
    this.mboundView4.setTag(null);
    this.webView.setTag(null);
    
    setRootTag(root);
    // listeners
    mboundView3 = new BottomSheetClickListener(this, 1);
    synchronized(this) {
        // 0x8 is the full-bind bit here. executeBindings then attaches the click listener and
        // recomputes both module values.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  public final void setWebModule(BrowserWebViewModule webModule) {
    this.mWebModule = webModule;
    synchronized(this) {
      // 0x4 is the module bit. Masks 0xd and 0xe both include it, so a new module re-reads and
      // re-registers loading and loadUrlError.
      mDirtyFlags |= 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is loading and slot 1 is loadUrlError, as registered in executeBindings; returning
    // true schedules a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeWebModuleLoading((ObservableField<Boolean>) object, fieldId);
      case 1 :
        return onChangeWebModuleLoadUrlError((ObservableField<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeWebModuleLoading(ObservableField<Boolean> WebModuleLoading, int fieldId) {
    // Only fieldId 0, reported by ObservableField.set for a whole-value change, marks loading
    // dirty.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeWebModuleLoadUrlError(ObservableField<Boolean> WebModuleLoadUrlError, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Clearing under the lock keeps any bits set during the bind for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean webModuleLoadUrlError = false;
    ObservableField<Boolean> webModuleLoading = null;
    // The BrowserWebViewModule is held as BaseWebViewModule; only getLoading, getLoadUrlError and
    // reloadUrl are used on it.
    BaseWebViewModule webModule = mWebModule;
    boolean booleanBoolean0 = false;
    ObservableField<Boolean> webModuleLoadUrlError1 = null;
    int webModuleLoadingViewVISIBLEViewGONE = 0;
    int webModuleLoadUrlErrorViewVISIBLEViewGONE = 0;
    int webModuleLoadUrlErrorViewGONEViewVISIBLE = 0;
    Boolean javaLangBooleanBoolean0 = null;
    Boolean javaLangBooleanBoolean1 = null;

    if ((dirtyFlags & 0xfL) != 0) {
      // 0xd combines 0x1, 0x4 and 0x8: loading changed, the module changed, or a full bind.
      if ((dirtyFlags & 0xdL) != 0) {

        if (webModule != null) {
          // read webModule.loading
          webModuleLoading = webModule.getLoading();
        }
        // Re-points slot 0 at the current module's loading field; a null only drops the old
        // registration.
        updateRegistration(0, webModuleLoading);

        if (webModuleLoading != null) {
          // read webModule.loading.get()
          javaLangBooleanBoolean0 = webModuleLoading.get();
        }

        // A null module, field or value counts as not loading, so the progress bar becomes GONE.
        booleanBoolean0 = ViewDataBinding.safeUnbox(javaLangBooleanBoolean0);
        if((dirtyFlags & 0xdL) != 0) {
          if(booleanBoolean0) {
                dirtyFlags |= 0x80L;
          }
          else {
                dirtyFlags |= 0x40L;
          }
        }
        // progress bar is shown while loading
        webModuleLoadingViewVISIBLEViewGONE = ((booleanBoolean0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
      // 0xe combines 0x2, 0x4 and 0x8: load error changed, the module changed, or a full bind.
      if ((dirtyFlags & 0xeL) != 0) {

        if (webModule != null) {
          // read webModule.loadUrlError
          webModuleLoadUrlError1 = webModule.getLoadUrlError();
        }
        updateRegistration(1, webModuleLoadUrlError1);

        if (webModuleLoadUrlError1 != null) {
          // read webModule.loadUrlError.get()
          javaLangBooleanBoolean1 = webModuleLoadUrlError1.get();
        }

        // Example: loadUrlError holding true makes the error layout VISIBLE and the web view GONE;
        // false or null gives the reverse.
        webModuleLoadUrlError = ViewDataBinding.safeUnbox(javaLangBooleanBoolean1);
        if((dirtyFlags & 0xeL) != 0) {
          if(webModuleLoadUrlError) {
                dirtyFlags |= 0x220L;
          }
          else {
                dirtyFlags |= 0x110L;
          }
        }
        // on a load error the error layout replaces the web view
        webModuleLoadUrlErrorViewGONEViewVISIBLE = ((webModuleLoadUrlError) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        webModuleLoadUrlErrorViewVISIBLEViewGONE = ((webModuleLoadUrlError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
    }
    if ((dirtyFlags & 0x8L) != 0) {
      // Attached only on a full bind. onPositionSelected reads mWebModule when called, so
      // setWebModule needs no new listener.
      this.hhTvAdminErr.setOnClickListener(mboundView3);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      this.mboundView2.setVisibility(webModuleLoadUrlErrorViewVISIBLEViewGONE);
      // Both visibilities come from one value, so exactly one of the error layout and the web view
      // shows.
      this.webView.setVisibility(webModuleLoadUrlErrorViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      this.mboundView4.setVisibility(webModuleLoadingViewVISIBLEViewGONE);
    }
  }

  @Override
  public final void onPositionSelected(int variableSet) {
    // The id is ignored; the URL is reloaded only when a module is set.
    BaseWebViewModule webModule = mWebModule;
    boolean webModuleJavaLangObjectNull = false;

    webModuleJavaLangObjectNull = (webModule) != (null);
    if (webModuleJavaLangObjectNull) {
      webModule.reloadUrl();
    }
  }
  
  // dirty bits: 0x1 loading, 0x2 loadUrlError, 0x8 initial bind
  public long mDirtyFlags = 0xffffffffffffffffL;
}
