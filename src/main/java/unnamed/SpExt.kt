/*
 * Each helper passes its receiver, which may be null, straight to PrefsStore together with the
 * default or value, so nothing here converts or caches. isSameDay is the only function with logic
 * of its own.
 */
package unnamed

import java.util.Calendar

/** The key's own helpers that SpTable delegates to: all of them keep their values in PrefsStore. */
fun String?.getSpBoolean(default: Boolean): Boolean = PrefsStore.getBoolean(this, default)

fun String?.putSpBoolean(value: Boolean) = PrefsStore.putBoolean(this, value)

fun String?.getSpInt(default: Int): Int = PrefsStore.getInt(this, default)

fun String?.putSpInt(value: Int) = PrefsStore.putInt(this, value)

fun String?.getSpString(default: String?): String? = PrefsStore.getString(this, default)

fun String?.getSpLong(default: Long): Long = PrefsStore.getLong(this, default)

fun String?.putSpLong(value: Long) = PrefsStore.putLong(this, value)

/** True when both times fall on the same calendar day in the device's time zone. */
fun Long.isSameDay(other: Long): Boolean {
    // Comparing year and day of year rather than millis treats 23:59 and 00:01 of the next day as
    // different days.
    val a = Calendar.getInstance().apply { timeInMillis = this@isSameDay }
    val b = Calendar.getInstance().apply { timeInMillis = other }
    // Both fields are needed, because the same day-of-year number in two different years would
    // otherwise match.
    return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
}
