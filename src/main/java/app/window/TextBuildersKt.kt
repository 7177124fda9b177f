/*
 * Top-level helpers that the JVM sees as static methods of TextBuildersKt. Most build strings by
 * appending to a StringBuilder. Others return an iterator or pass an unsigned conversion to a
 * lambda. Several take name or lambda parameters that their body never reads.
 */
@file:JvmName("TextBuildersKt")

package app.window

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Only the sequence is used. The name and lambda arguments are ignored.
 */
fun sequenceIterator(sequenceExtres: Sequence<*>, sequenceName: String, notEmpty: (Any?) -> Any?, notEmptyName: String): Iterator<*> {
    return sequenceExtres.iterator()
}


/**
 * For example, (0, 10, 3) yields 0, 3, 6, 9. A negative step counts down, and a step of 0 makes
 * fromClosedRange throw IllegalArgumentException.
 */
fun intProgressionIterator(first: Int, last: Int, step: Int): IntIterator {
    return IntProgression.fromClosedRange(first, last, step).iterator()
}


/**
 * Null returns normally. Any non-null value throws.
 */
fun throwIfNotNull(arg: Any?) {
    if (arg != null) throw ClassCastException()
}


fun concatStrings(prefix: String, extra: String): String {
    return StringBuilder(prefix).append(extra).toString()
}


/**
 * For example, value 5, origin 2, scale 3 and offset 1 give (5 - 2) * 3 + 1 = 10.
 */
fun scaleAndOffset(value: Float, origin: Float, scale: Float, offset: Float): Float {
    return (value - origin) * scale + offset
}


fun checkedLength(builder: CharSequence, builderName: String, notEmpty: (Any?) -> Any?, notEmptyName: String): Int {
    return builder.length
}


/**
 * Consumes one element. An empty iterator throws NoSuchElementException, and a null element throws
 * NullPointerException. Otherwise the exception is returned, not thrown.
 */
fun castFirstNext(iterator: Iterator<*>): ClassCastException {
    iterator.next()!!
    return ClassCastException()
}


fun invokeWithByte(value: Byte, notEmpty: (Any?) -> Any?): Any? {
    // The bits are reinterpreted, so byte -1 reaches the lambda as 255u.
    return notEmpty.invoke(value.toUByte())
}


fun invokeWithInt(value: Int, notEmpty: (Any?) -> Any?): Any? {
    // Int -1 becomes 4294967295u.
    return notEmpty.invoke(value.toUInt())
}


fun invokeWithLong(value: Long, notEmpty: (Any?) -> Any?): Any? {
    return notEmpty.invoke(value.toULong())
}


fun invokeWithShort(value: Short, notEmpty: (Any?) -> Any?): Any? {
    return notEmpty.invoke(value.toUShort())
}


fun concatInt(extres: Int, extra: String): String {
    // The string comes first, so (7, "n=") gives "n=7".
    return StringBuilder(extra).append(extres).toString()
}


fun concatIntStrings(count: Int, prefix: String, label: String): String {
    // For example, (3, "[", " items]") gives "[3 items]".
    return StringBuilder(prefix).append(count).append(label).toString()
}


fun concatLong(extra: String, value: Long): String {
    return StringBuilder(extra).append(value).toString()
}

fun concatFragment(first: String, last: Fragment, prefix: String): String {
    // The fragment is added through its toString().
    return StringBuilder(first).append(last).append(prefix).toString()
}


fun plusStrings(label: String, prefix: String): String {
    return label + prefix
}


fun concatThree(prefix: String, extra: String, label: String): String {
    return StringBuilder(prefix).append(extra).append(label).toString()
}


fun appendIntString(builder: StringBuilder, label: Int, message: String): String {
    // The caller's builder is changed in place, and the result includes anything it already held.
    builder.append(label).append(message)
    return builder.toString()
}


fun appendTwoStrings(builder: StringBuilder, prefix: String, suffix: String): String {
    builder.append(prefix).append(suffix)
    return builder.toString()
}


fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder): String {
    // A missing adapter or layout manager is appended as "null".
    builder.append(" ").append(view).append(", adapter:").append(view.adapter).append(", layout:").append(view.layoutManager).append(", context:").append(view.context)
    return builder.toString()
}


fun appendMessage(builder: Throwable, label: StringBuilder): String {
    // A null message is appended as "null".
    label.append(builder.message)
    return label.toString()
}


fun builderFromFive(label: Int, extres: Int, prefix: String, count: String, extra: String): StringBuilder {
    // Order is prefix, label, count, extres, extra, so (1, 2, "a", "b", "c") gives "a1b2c".
    return StringBuilder(prefix).append(label).append(count).append(extres).append(extra)
}


fun builderFromIntStrings(count: Int, prefix: String, label: String): StringBuilder {
    return StringBuilder(prefix).append(count).append(label)
}


fun builderFromString(text: String): StringBuilder {
    return StringBuilder().append(text)
}


fun builderFromLong(extres: String, value: Long, label: String): StringBuilder {
    return StringBuilder(extres).append(value).append(label)
}


fun builderFromTwo(label: String, extres: String): StringBuilder {
    return StringBuilder().append(label).append(extres)
}


fun builderFromThree(label: String, middle: String, first: String): StringBuilder {
    return StringBuilder(label).append(middle).append(first)
}


fun putNewList(builder: LinkedHashMap<Any?, Any?>, label: Any?): ArrayList<Any?> {
    val res = ArrayList<Any?>()
    // Any list already stored under the key is replaced by the new empty one, which is returned
    // for filling.
    builder.put(label, res)
    return res
}


fun putNewMapList(label: MutableMap<Any?, Any?>, prefix: Any?): ArrayList<Any?> {
    val res = ArrayList<Any?>()
    label.put(prefix, res)
    return res
}


fun iterableIterator(extras: Iterable<*>, extrasName: String, notEmpty: (Any?) -> Any?, notEmptyName: String): Iterator<*> {
    // Only the iterable is used.
    return extras.iterator()
}
