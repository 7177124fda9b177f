/*
 * A CreationExtras that has no entries, so get returns null for every key.
 */
package creation

/**
 * 默认的属性容器实现，get 总是返回空
 */
class EmptyExtras :
    CreationExtras() {
    companion object {
        @JvmField
        val INSTANCE = EmptyExtras()
    }

    override fun <T> get(key: ExtrasKey<T>): T? {
        return null
    }
}
