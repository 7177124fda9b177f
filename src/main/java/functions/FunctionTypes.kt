package functions

import android.webkit.WebView

// The function types that the web modules and dialogs take as callbacks.
typealias ReloadUrlListener = () -> Unit
typealias StringCallback = (String) -> Unit
typealias ProcessCallback = (WebView, Int) -> Unit
