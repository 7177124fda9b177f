package app.function

/** An action without arguments, e.g. what clears the call's notification. */
fun interface Action0 {
    fun invoke()
}
