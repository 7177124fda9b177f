package app.callback

/** A request's answer: success, the server's message and the parsed data. */
typealias ResultListener<T> = (Boolean, String?, T?) -> Unit
