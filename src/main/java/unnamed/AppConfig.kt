/*
 * Keeps the app's persisted flags, counters and timestamps as typed get and set functions over
 * fixed string keys. Each call goes through an SpTable, or straight through the key's own SP
 * extension functions. Readers fall back to a default when nothing is stored: 0 for numbers unless
 * another value is passed, and a per-key default for booleans. runDailyReset ties most of the
 * counters together. It stores a last-reset time and, when the day changes, writes counters back
 * to 0 and flags back to false. getImageRestorationPhoto is the one getter that also writes: it
 * seeds a random value on first use.
 */
package unnamed

/**
 * 存储数据到SP中
 */
val prefStore: SpTable
    get() = SpTable("sp_table_config")

/**
 * 清理通知栏权限点击次数key
 */
const val KEY_WE_CHAT_WIDGET_CLEAR_SHOW = "KEY_WE_CHAT_WIDGET_CLEAR_SHOW"
/**
 * Reads 0 until a value is stored; runDailyReset writes 0 again at the start of each new day.
 */
fun getWeChatWidgetClearShow(): Int {
    return prefStore.getInt(KEY_WE_CHAT_WIDGET_CLEAR_SHOW)
}

fun setWeChatWidgetClearShow(num: Int) {
    prefStore.putInt(KEY_WE_CHAT_WIDGET_CLEAR_SHOW, num)
}

/**
 * 桌面悬浮球显示次数
 */
const val KEY_LEVITATED_SPHERE_SHOW_NUM = "KEY_LEVITATED_SPHERE_SHOW_NUM"

/**
 * runDailyReset puts this show count back to 0 each new day.
 */
fun setLevitatedSphereShowNum(num: Int) {
    prefStore.putInt(KEY_LEVITATED_SPHERE_SHOW_NUM, num)
}

/**
 * 是否去了系统设置桌面小插件
 */
const val SETTING_WIDGET_SUCCESS = "SETTING_WIDGET_SUCCESS"

fun setSettingWidgetSuccess(success: Boolean) {
    prefStore.putBoolean(SETTING_WIDGET_SUCCESS, success)
}

/**
 * 通知配置时间间隔
 */
const val KEY_CONFIG_NOTIFY_NEXT_REFRESH_INTERVAL_TIME =
    "KEY_CONFIG_NOTIFY_NEXT_REFRESH_INTERVAL_TIME"

/**
 * With nothing stored, this returns the current time in milliseconds rather than 0, so an unset
 * interval reads as "now".
 */
fun getConfigNotifyNextRefreshIntervalTime(): Long {
    return prefStore.getLong(
        KEY_CONFIG_NOTIFY_NEXT_REFRESH_INTERVAL_TIME,
        System.currentTimeMillis()
    )
}

/**
 * 通知下一次可点击的间隔时间
 */
const val KEY_CONFIG_NOTIFY_FIRST_CLICK_INTERVAL_TIME =
    "KEY_CONFIG_NOTIFY_FIRST_CLICK_INTERVAL_TIME"

/**
 * Reads 0 when unset, through the default of SpTable.getLong.
 */
fun getConfigNotifyFirstClickIntervalTime(): Long {
    return prefStore.getLong(KEY_CONFIG_NOTIFY_FIRST_CLICK_INTERVAL_TIME)
}

fun setConfigNotifyFirstClickIntervalTime(interval: Long) {
    prefStore.putLong(KEY_CONFIG_NOTIFY_FIRST_CLICK_INTERVAL_TIME, interval)
}

/**
 * 通知栏常驻两条展示次数
 */
const val KEY_RESIDENT_NOTIFICATION_TWO_SHOW_NUM =
    "KEY_RESIDENT_NOTIFICATION_TWO_SHOW_NUM"

/**
 * This two-item show count is zeroed by runDailyReset on a new day, like the single-item count
 * below.
 */
fun getResidentNotificationTwoShowNum(): Int {
    return prefStore.getInt(KEY_RESIDENT_NOTIFICATION_TWO_SHOW_NUM)
}

fun setResidentNotificationTwoShowNum(num: Int) {
    prefStore.putInt(KEY_RESIDENT_NOTIFICATION_TWO_SHOW_NUM, num)
}

/**
 * 通知栏常驻展示次数
 */
const val KEY_RESIDENT_NOTIFICATION_SHOW_NUM =
    "KEY_RESIDENT_NOTIFICATION_SHOW_NUM"

/**
 * runDailyReset zeroes this count daily.
 */
fun getResidentNotificationShowNum(): Int {
    return prefStore.getInt(KEY_RESIDENT_NOTIFICATION_SHOW_NUM)
}

fun setResidentNotificationShowNum(num: Int) {
    prefStore.putInt(KEY_RESIDENT_NOTIFICATION_SHOW_NUM, num)
}

/**
 * 桌面小插件展示次数
 */
const val KEY_DESK_TOP_WIDGET_SHOW_NUM =
    "KEY_DESK_TOP_WIDGET_SHOW_NUM"

/**
 * runDailyReset zeroes this count daily, next to the wallpaper values.
 */
fun getDeskTopWidgetShowNum(): Int {
    return prefStore.getInt(KEY_DESK_TOP_WIDGET_SHOW_NUM)
}

fun setDeskTopWidgetShowNum(num: Int) {
    prefStore.putInt(KEY_DESK_TOP_WIDGET_SHOW_NUM, num)
}

/**
 * 退出app 时，展示小组件的数量
 */
const val KEY_EXIT_APP_SHOW_WIDGET = "KEY_EXIT_APP_SHOW_WIDGET"
/**
 * runDailyReset resets this to 0 each new day.
 */
fun getExitAppShowWidget(): Int {
    return prefStore.getInt(KEY_EXIT_APP_SHOW_WIDGET)
}

fun setExitAppShowWidget(num: Int) {
    prefStore.putInt(KEY_EXIT_APP_SHOW_WIDGET, num)
}

/**
 * 锁屏新闻的显隐开关
 */
const val KEY_LOCKSCREEN_NEWS_OPEN_OR_NOT = "KEY_LOCKSCREEN_NEWS_OPEN_OR_NOT"
/**
 * Defaults to true, so lockscreen news counts as open until false is stored.
 */
fun isLockscreenNewsOpen(): Boolean {
    return prefStore.getBoolean(KEY_LOCKSCREEN_NEWS_OPEN_OR_NOT, true)
}

const val KEY_CONSULTING_SWITCH = "KEY_CONSULTING_SWITCH"

/**
 * Defaults to true when the key has never been written.
 */
fun isConsultingSwitch(): Boolean {
    return prefStore.getBoolean(KEY_CONSULTING_SWITCH, true)
}

fun setConsultingSwitch(enable: Boolean) {
    prefStore.putBoolean(KEY_CONSULTING_SWITCH, enable)
}

/**
 * 设置合法性配置是否初始化
 */
const val KEY_CONFIG_FST_PROGRESS = "KEY_CONFIG_FST_PROGRESS"

/**
 * Defaults to true, so an untouched install reads as still in progress.
 */
fun isConfigFstProgress(): Boolean {
    return prefStore.getBoolean(KEY_CONFIG_FST_PROGRESS, true)
}

fun setConfigFstProgress(enable: Boolean) {
    prefStore.putBoolean(KEY_CONFIG_FST_PROGRESS, enable)
}

/**
 * 继续设置合法性配置是否初始化
 */
const val KEY_CONTINUE_CONFIG_FST_PROGRESS = "KEY_CONTINUE_CONFIG_FST_PROGRESS"

/**
 * Defaults to true, the same as isConfigFstProgress.
 */
fun isContinueConfigFstProgress(): Boolean {
    return prefStore.getBoolean(KEY_CONTINUE_CONFIG_FST_PROGRESS, true)
}

fun setContinueConfigFstProgress(enable: Boolean) {
    prefStore.putBoolean(KEY_CONTINUE_CONFIG_FST_PROGRESS, enable)
}


/**
 * 是否显示首页的引导蒙层
 */
const val KEY_SHOW_HOME_GUIDE_MASK =
    "KEY_SHOW_HOME_GUIDE_MASKasdasd"

/**
 * runDailyReset calls this with false on each new day.
 */
fun setShowHomeGuideMask(enable: Boolean) {
    prefStore.putBoolean(KEY_SHOW_HOME_GUIDE_MASK, enable)
}

/**
 * 是否点击了拥有回家的按钮
 */
private const val IS_GO_HOME = "is_go_home"
fun setGoHome(enable: Boolean) {
    prefStore.putBoolean(IS_GO_HOME, enable)
}

const val KEY_JUNK_CLEAN_PAGE = "KEY_JUNK_CLEAN_PAGE"
/**
 * Writes under KEY_JUNK_CLEAN_PAGE; runDailyReset passes 0 daily.
 */
fun setArriveScanResultPage(page: Int) {
    prefStore.putInt(KEY_JUNK_CLEAN_PAGE, page)
}

const val KEY_QUICKEN_PAGE = "KEY_QUICKEN_PAGE"
/**
 * Writes under KEY_QUICKEN_PAGE; runDailyReset passes 0 daily.
 */
fun setArriveAccelerateResultPage(page: Int) {
    prefStore.putInt(KEY_QUICKEN_PAGE, page)
}

const val KEY_ARRIVE_SCAN_RESULT_PAGE = "KEY_ARRIVE_SCAN_RESULT_PAGE"

fun getArriveScanResultPageTime(): Int {
    // Builds an SpTable with the same name that prefStore uses, so this goes through the same
    // extension calls.
    return SpTable("sp_table_config").getInt(KEY_ARRIVE_SCAN_RESULT_PAGE)
}

/**
 * 第一次清理页面完成次数
 */
const val KEY_ARRIVE_RESULT_PAGE = "KEY_ARRIVE_RESULT_PAGE"
/**
 * runDailyReset writes 0 here each new day.
 */
fun setArriveResultPage(page: Int) {
    SpTable("sp_table_config").putInt(KEY_ARRIVE_RESULT_PAGE, page)
}

fun getArriveResultPage(): Int {
    return SpTable("sp_table_config").getInt(KEY_ARRIVE_RESULT_PAGE)
}

/**
 * 展示插屏广告在一天中开始时间
 */
const val SHOW_INSERT_PAGE_LOOP_24_STAR_TIME = "SHOW_INSERT_PAGE_LOOP_24_STAR_TIME"

/**
 * Reads 0 when no start time has been stored.
 */
fun getShowInsertPageLoop24StarTime(): Long {
    return SpTable("sp_table_config").getLong(SHOW_INSERT_PAGE_LOOP_24_STAR_TIME)
}

/**
 * 展示插屏广告次数
 */
const val SHOW_INSERT_PAGE_NUMBER = "SHOW_INSERT_PAGE_NUMBER"
fun setShowInsertPageNumber(time: Int) {
    SpTable("sp_table_config").putInt(SHOW_INSERT_PAGE_NUMBER, time)
}

fun getShowInsertPageNumber(): Int {
    return SpTable("sp_table_config").getInt(SHOW_INSERT_PAGE_NUMBER)
}

/**
 * 展示插屏广告的时间
 */
const val SHOW_INSERT_PAGE_TIME = "SHOW_INSERT_PAGE_TIME"
fun setShowInsertPageTime(time: Long) {
    SpTable("sp_table_config").putLong(SHOW_INSERT_PAGE_TIME, time)
}

fun getShowInsertPageTime(): Long {
    return SpTable("sp_table_config").getLong(SHOW_INSERT_PAGE_TIME)
}

/**
 * 壁纸是否设置
 */
const val KEY_SET_WALLPAPER = "KEY_SET_WALLPAPER"
/**
 * runDailyReset stores false here each new day.
 */
fun setSetWallpaper(enable: Boolean) {
    prefStore.putBoolean(KEY_SET_WALLPAPER, enable)
}

/**
 * Defaults to false until the flag is written.
 */
fun isSetWallpaper(): Boolean {
    return prefStore.getBoolean(KEY_SET_WALLPAPER, false)
}

/**
 * 壁纸死亡
 */
const val KEY_WALLPAPER_DEATH = "KEY_WALLPAPER_DEATH"
fun setWallpaperDeath(enable: Boolean) {
    prefStore.putBoolean(KEY_WALLPAPER_DEATH, enable)
}

/**
 * 壁纸设置的次数
 */
const val KEY_SET_WALLPAPER_NUM = "KEY_SET_WALLPAPER_NUM"
/**
 * Kept as a Long; runDailyReset writes 0 each new day.
 */
fun setSetWallpaperNum(num: Long) {
    prefStore.putLong(KEY_SET_WALLPAPER_NUM, num)
}

fun getSetWallpaperNum(): Long {
    return prefStore.getLong(KEY_SET_WALLPAPER_NUM)
}

const val KEY_SET_WALLPAPER_NUM_2 = "KEY_SET_WALLPAPER_NUM_2"
/**
 * Separate key from KEY_SET_WALLPAPER_NUM; runDailyReset does not touch it.
 */
fun getSetWallpaperNum2(): Long {
    return prefStore.getLong(KEY_SET_WALLPAPER_NUM_2)
}

/**
 * 小部件日限制开关
 */
const val KEY_WIDGET_DAILY_LIMIT = "KEY_WIDGET_DAILY_LIMIT"
fun setWidgetDailyLimit(enable: Boolean) {
    // Writes through the key's putSpBoolean directly, the same call that SpTable.putBoolean makes.
    KEY_WIDGET_DAILY_LIMIT.putSpBoolean(enable)
}

/**
 * 一天展示清理结果页次数限制
 */
const val KEY_RESULT_PAGE_SHOW_TIMES = "KEY_RESULT_PAGE_SHOW_TIMES"
fun setResultPageShowTimes(times: Int) {
    // Writes through the key's putSpInt directly; runDailyReset passes 0 each new day.
    KEY_RESULT_PAGE_SHOW_TIMES.putSpInt(times)
}

const val WIDGET_UPDATE_NUMBER = "WIDGET_UPDATE_NUMBER"
fun setWidgetUpdateNumber(number: Int) {
    SpTable("sp_table_config").putInt(WIDGET_UPDATE_NUMBER, number)
}

fun getWidgetUpdateNumber(): Int {
    return SpTable("sp_table_config").getInt(WIDGET_UPDATE_NUMBER)
}

/**
 * 打开app的时间
 */
const val KEY_OPEN_APP_TIME = "KEY_OPEN_APP_TIME"

fun getOpenAppTime(): Long {
    return SpTable("sp_table_config").getLong(KEY_OPEN_APP_TIME)
}


/**
 * 打开app的次数
 */
const val KEY_O_OPEN_APP_NUMBER = "APP_OPEN_NUMBER"

/**
 * The stored key is the string "APP_OPEN_NUMBER", not the constant's name.
 */
fun getAppOpenNumber(): Int {
    return SpTable("sp_table_config").getInt(KEY_O_OPEN_APP_NUMBER)
}

/**
 * 开通Vip的时间戳
 */
const val KEY_OPEN_VIP_TIME = "KEY_OPEN_VIP_TIME"

private const val KEY_AUTO_CLEAN_TIME = "KEY_AUTO_CLEAN_TIME"

/**
 * The key is private, so this getter is the only way to read it here.
 */
fun getAutoCleanTime(): Long {
    return prefStore.getLong(KEY_AUTO_CLEAN_TIME)
}

private const val KEY_AUTO_BOOST_TIME = "KEY_AUTO_BOOST_TIME"

fun getAutoBoostTime(): Long {
    return prefStore.getLong(KEY_AUTO_BOOST_TIME)
}

fun setAutoBoostTime(time: Long) {
    prefStore.putLong(KEY_AUTO_BOOST_TIME, time)
}

fun getOpenVipTime(): Long {
    return prefStore.getLong(KEY_OPEN_VIP_TIME)
}

const val KEY_IMAGE_RESTORATION_PHOTO = "KEY_IMAGE_RESTORATION_PHOTO"

private const val KEY_EXPORT_IMG_TIME = "KEY_EXPORT_IMG_TIME"

fun setExportImgTime(time: Long) {
    prefStore.putLong(KEY_EXPORT_IMG_TIME, time)
}

fun getExportImgTime(): Long {
    return prefStore.getLong(KEY_EXPORT_IMG_TIME)
}

/**
 * Returns a number fixed per install: the first call picks one in 20..500, stores it, and later
 * calls return the stored value, e.g. first call rolls 137, every call after returns 137.
 */
fun getImageRestorationPhoto(): Int {
    val photo: Int = prefStore.getInt(KEY_IMAGE_RESTORATION_PHOTO)
    // 0 is the default for a missing key, so it is treated as "not yet seeded".
    if (photo == 0) {
        // The range is inclusive on both ends; the random value can never be 0, so once it is
        // stored the seeding branch is not taken again.
        val photo = (20..500).random()
        prefStore.putInt(KEY_IMAGE_RESTORATION_PHOTO, photo)
        return photo
    }
    return photo
}

fun setCheckTime(time: Long) {
    // Same literal key that runDailyReset reads as its last check time.
    prefStore.putLong("kfoat_dkqweqfkdkdf", time)
}

/**
 * Meant to run with the current clock; it clears the daily counters once per calendar day, with
 * isSameDay deciding whether the day has changed.
 */
fun runDailyReset() {
    val now = System.currentTimeMillis()
    val lastCheck = prefStore.getLong("kfoat_dkqweqfkdkdf")
    // On the first run nothing is stored yet, so the check time is seeded with now.
    if (lastCheck == 0L) setCheckTime(now)
    val lastResetTime = prefStore.getLong("kfoatid_dkcvdffalsldf")
    // The stored reset time defaults to 0 when missing; the reset body runs whenever isSameDay
    // says that stamp and now differ.
    if (!lastResetTime.isSameDay(now)) {
        // The stamp is written before the counters are cleared, so later calls on the same day
        // skip the block.
        prefStore.putLong("kfoatid_dkcvdffalsldf", now)
        // 重置日限制与上次挂载次数
        setShowHomeGuideMask(false)
        //恢复小组件开关
        setWidgetDailyLimit(false)
        //设置进入清理结果页次数为0
        setResultPageShowTimes(0)
        //进入清理结果页次数重置
        setArriveResultPage(0)
        //设置进入清理结果页次数为0
        setArriveScanResultPage(0)
        //设置进入加速结果页次数为0
        setArriveAccelerateResultPage(0)
        //设置退出显示widget次数为0
        setExitAppShowWidget(0)
        //微信清理通知栏权限的显示次数
        setWeChatWidgetClearShow(0)
        //通知栏常驻展示次数
        setResidentNotificationShowNum(0)
        //通知栏常驻两条的展示次数
        setResidentNotificationTwoShowNum(0)
        //桌面悬浮次数
        setLevitatedSphereShowNum(0)
        // These three also restart each day: the wallpaper flag becomes false, and the desktop
        // widget and wallpaper counts become 0.
        setSetWallpaper(false)
        setDeskTopWidgetShowNum(0)
        setSetWallpaperNum(0)
    }
}
