/*
 * Subclasses turn an input into a launch Intent and turn a result code plus Intent into an output,
 * and the synchronous shortcut defaults to null.
 */
package app.compat

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import org.jetbrains.annotations.NotNull

abstract class IntentResultContract<I, O> {
    open fun getSynchronousResult(@NotNull context: Context, input: I): ActivityResultContract.SynchronousResult<O>? = null

    abstract fun createIntent(context: Context, input: I): Intent

    abstract fun parseResult(resultCode: Int, intent: Intent?): O
}
