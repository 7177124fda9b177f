/*
 * A CreationExtras that starts with every entry copied from another instance's map. Entries can
 * then be added or replaced through set, and get returns the stored value with an unchecked cast.
 */
package creation

/**
 * 组合 CreationExtras 构造函数传入的额外的属性。
 * @param initialExtras 传入的默认的属性
 */
class MutableExtras(
    initialExtras: CreationExtras
) : CreationExtras() {
    init {
        map.putAll(initialExtras.map)
    }

    override fun <T> get(key: ExtrasKey<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return map[key] as T?
    }

    /** 新增额外属性
     */
    operator fun <T : Any> set(key: ExtrasKey<T>, t: T?) {
        map[key] = t
    }
}
