/*
 * Application-scoped ViewModel holding one ViewModelState for the version request.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class SdkViewModel(application: Application) : AndroidViewModel(application) {

    val versionRequest = ViewModelState()

}
