package app.range

// One end of the range CallbackWrapper(start, end) holds; the start must not pass the end.
class RangeBound(val value: Int)
