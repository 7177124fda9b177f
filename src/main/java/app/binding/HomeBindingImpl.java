/*
 * Binds the home screen to a HomeWebViewModule. Its loading, adminInfo and loadUrlError
 * observables drive the progress bar visibility, the admin info text and a swap between the web
 * view and an error layout. setHomeModule and the observable callbacks only set bits in
 * mDirtyFlags and request a rebind; executeBindings takes and clears those bits, then recomputes
 * only the views whose bits are set. The error text gets a click listener built on this binding,
 * and onPositionSelected reloads the module's URL when a module is set.
 */
package app.binding;

import android.util.SparseIntArray;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.event.BottomSheetClickListener;
import app.ui.event.PositionCallback;
import app.res.IdRes;

import com.galmenix.zhca.common.base.BaseWebViewModule;
import com.galmenix.zhca.module.home.HomeWebViewModule;

public final class HomeBindingImpl extends HomeBindingBase implements PositionCallback {

  /**
   * Only hh_progress is mapped by id, to slot 6; the library fills the other slots from the
   * layout's binding tags.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdRes.hh_progress, 6);
  }
  // views
  public final android.widget.LinearLayout mboundView3;
  /**
   * The progress bar in slot 5 is visible only while the module's loading value is true.
   */
  public final android.widget.ProgressBar mboundView5;
  // listeners
  public final BottomSheetClickListener mboundView4;

  public HomeBindingImpl(android.view.View root) {
    // Seven slots: root 0, admin info 1, web view 2, error layout 3, error text 4, progress bar 5
    // and hh_progress 6.
    this(root, mapBindings(null, root, 7, null, sViewsWithIds));
  }
  private HomeBindingImpl(android.view.View root, Object[] bindings) {
    super(
        null,
        root,
        (android.widget.TextView) bindings[4]
        ,
        (android.widget.TextView) bindings[1]
        ,
        (android.webkit.WebView) bindings[2]
    );

    android.widget.ProgressBar mboundView6 = (android.widget.ProgressBar) bindings[6];
    this.hhTvAdminErr.setTag(null);
    android.widget.LinearLayout mboundView0 = (android.widget.LinearLayout) bindings[0];
    mboundView0.setTag(null);
    this.mboundView3 = (android.widget.LinearLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView5 = (android.widget.ProgressBar) bindings[5];
    this.mboundView5.setTag(null);
    this.hhTvAdminInfo.setTag(null);
    this.webView.setTag(null);
    
    setRootTag(root);
    // listeners
    mboundView4 = new BottomSheetClickListener(this, 1);
    synchronized(this) {
        // 0x10 marks a full bind. executeBindings then attaches the click listener and, through
        // masks 0x19, 0x1a and 0x1c, recomputes every view even when no module is set.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // No variable ids are handled here; the module can be set only through setHomeModule.
    return false;
  }

  @Override
  public final void setHomeModule(HomeWebViewModule homeModule) {
    this.mHomeModule = homeModule;
    synchronized(this) {
      // 0x8 means the module itself changed. Every group mask includes it, so all three module
      // values are re-read and re-registered on the next bind.
      mDirtyFlags |= 0x8L;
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
    // localFieldId is the slot passed to updateRegistration: 0 loading, 1 adminInfo, 2
    // loadUrlError. Returning true makes the library schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeHomeModuleLoading((ObservableField<Boolean>) object, fieldId);
      case 1 :
        return onChangeHomeModuleAdminInfo((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeHomeModuleLoadUrlError((ObservableField<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHomeModuleLoading(ObservableField<Boolean> HomeModuleLoading, int fieldId) {
    // fieldId 0 is the whole-value change that ObservableField.set reports; any other id is
    // ignored.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHomeModuleAdminInfo(ObservableField<String> HomeModuleAdminInfo, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHomeModuleLoadUrlError(ObservableField<Boolean> HomeModuleLoadUrlError, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    // Taking and clearing the flags under the lock means a change arriving during the bind sets
    // new bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String stringValueOfHomeModuleAdminInfo = null;
    ObservableField<Boolean> homeModuleLoading = null;
    HomeWebViewModule homeModule = mHomeModule;
    boolean homeModuleLoading1 = false;
    boolean homeModuleLoadUrlError = false;
    int homeModuleLoadingViewVISIBLEViewGONE = 0;
    ObservableField<Boolean> homeModuleLoadUrlError1 = null;
    int homeModuleLoadUrlErrorViewGONEViewVISIBLE = 0;
    int homeModuleLoadUrlErrorViewVISIBLEViewGONE = 0;
    Boolean javaLangBooleanHomeModuleLoadUrlError = null;
    ObservableField<String> homeModuleAdminInfo = null;
    Boolean javaLangBooleanHomeModuleLoading = null;

    // 0x1f covers all five bits; each inner mask combines one observable bit with 0x8 and 0x10.
    if ((dirtyFlags & 0x1fL) != 0) {

                if ((dirtyFlags & 0x19L) != 0) {

                    if (homeModule != null) {
                        // read HomeModule.loading
                        homeModuleLoading = homeModule.getLoading();
                    }
                    // Re-points slot 0 at the current module's field, so a replaced module's old
                    // field no longer triggers rebinds; a null only drops the old registration.
                    updateRegistration(0, homeModuleLoading);

                    if (homeModuleLoading != null) {
                        // read HomeModule.loading.get()
                        javaLangBooleanHomeModuleLoading = homeModuleLoading.get();
                    }

                    // A null module, field or value unboxes to false, so the progress bar ends up
                    // GONE.
                    homeModuleLoading1 = ViewDataBinding.safeUnbox(javaLangBooleanHomeModuleLoading);
                    if((dirtyFlags & 0x19L) != 0) {
                        if(homeModuleLoading1) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }

                    // progress bar is shown while loading
                    homeModuleLoadingViewVISIBLEViewGONE = ((homeModuleLoading1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Bits 0x2, 0x8 or 0x10 cause adminInfo to be re-read for the info text.
                if ((dirtyFlags & 0x1aL) != 0) {

                    if (homeModule != null) {
                        // read HomeModule.adminInfo
                        homeModuleAdminInfo = homeModule.adminInfo;
                    }
                    updateRegistration(1, homeModuleAdminInfo);

                    if (homeModuleAdminInfo != null) {
                        // read HomeModule.adminInfo.get()
                        stringValueOfHomeModuleAdminInfo = homeModuleAdminInfo.get();
                    }
                }
                // Bits 0x4, 0x8 or 0x10 cause loadUrlError to be re-read for the web view and
                // error layout visibility.
                if ((dirtyFlags & 0x1cL) != 0) {

                            if (homeModule != null) {
                                // read HomeModule.loadUrlError
                                homeModuleLoadUrlError1 = homeModule.getLoadUrlError();
                            }
                            updateRegistration(2, homeModuleLoadUrlError1);

                            if (homeModuleLoadUrlError1 != null) {
                                // read HomeModule.loadUrlError.get()
                                javaLangBooleanHomeModuleLoadUrlError = homeModuleLoadUrlError1.get();
                            }

                            // Example: loadUrlError holding true gives the error layout VISIBLE
                            // and the web view GONE; null or false gives the reverse.
                            homeModuleLoadUrlError = ViewDataBinding.safeUnbox(javaLangBooleanHomeModuleLoadUrlError);
                            if((dirtyFlags & 0x1cL) != 0) {
                                if(homeModuleLoadUrlError) {
                                        dirtyFlags |= 0x440L;
                                }
                                else {
                                        dirtyFlags |= 0x220L;
                                }
                            }

                            // on a load error the error layout replaces the web view
                            homeModuleLoadUrlErrorViewGONEViewVISIBLE = ((homeModuleLoadUrlError) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                            homeModuleLoadUrlErrorViewVISIBLEViewGONE = ((homeModuleLoadUrlError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
      
    }
    if ((dirtyFlags & 0x10L) != 0) {
      // The listener is attached only on a full bind. onPositionSelected reads mHomeModule when
      // called, so swapping the module needs no new listener.
      this.hhTvAdminErr.setOnClickListener(mboundView4);
    }
    // Both visibilities come from the same flag, so exactly one of the error layout and the web
    // view is visible.
    if ((dirtyFlags & 0x1cL) != 0) {
      this.mboundView3.setVisibility(homeModuleLoadUrlErrorViewVISIBLEViewGONE);
      this.webView.setVisibility(homeModuleLoadUrlErrorViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      this.mboundView5.setVisibility(homeModuleLoadingViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      // A null module or value passes null text to the adapter.
      TextViewBindingAdapter.setText(this.hhTvAdminInfo, stringValueOfHomeModuleAdminInfo);
    }
  }

  @Override
  public final void onPositionSelected(int variableSet) {
    // The id is ignored: any selection reloads the current module's URL, and with no module
    // nothing happens.
    BaseWebViewModule homeModule = mHomeModule;
    if (homeModule != null) {
        homeModule.reloadUrl();
    }
  }
  
  // dirty bits: 0x1 loading, 0x2 adminInfo, 0x4 loadUrlError, 0x10 initial bind
  public long mDirtyFlags = 0xffffffffffffffffL;
}
