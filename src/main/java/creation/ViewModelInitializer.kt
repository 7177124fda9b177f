/*
 * Pairs a class, which may be null, with a StringCallback initializer.
 */
package creation

import functions.StringCallback

class ViewModelInitializer(
    val clazz: Class<*>?,
    val initializer: StringCallback
) {
}
