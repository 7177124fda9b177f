package app.viewmodel;

import androidx.lifecycle.z_2;

/**
 * Carries one public int version, which is zero until something assigns it.
 */
public final class ViewModelState extends z_2 {
  public int version;
}
