/*
 * LiveData that publishes values of its own type and carries a version number.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

public final class ViewModelState extends MutableLiveData<ViewModelState> {
  public int version;
}
