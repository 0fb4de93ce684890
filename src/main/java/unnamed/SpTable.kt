/*
 * Wraps typed SP reads and writes keyed by strings. Each method forwards the key to the matching
 * String? extension, passing the default on reads.
 */
package unnamed

/**
 * 存储文件的实现类
 */
class SpTable(name: String) {

    fun getBoolean(key: String?, default: Boolean): Boolean = key.getSpBoolean(default)

    fun putBoolean(key: String?, value: Boolean) {
        key.putSpBoolean(value)
    }

    /**
     * Leaving out the default gives 0, and getLong likewise gives 0L.
     */
    fun getInt(key: String?, default: Int = 0): Int = key.getSpInt(default)

    fun putInt(key: String?, value: Int) {
        key.putSpInt(value)
    }

    fun getString(key: String?, default: String?): String? = key.getSpString(default)

    fun getLong(key: String?, default: Long = 0L): Long = key.getSpLong(default)

    fun putLong(key: String?, value: Long) {
        key.putSpLong(value)
    }
}
