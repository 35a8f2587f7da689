/*
 * Converts between millisecond timestamps, Date objects and pattern strings, and counts calendar
 * days between two instants. daysSince and isToday both lead into the private daysBetween, which
 * compares year and day-of-year fields in the default time zone instead of dividing elapsed
 * milliseconds. Formatting and parsing each build a new SimpleDateFormat in the default locale.
 * The string fields are produced by decoder calls when the object is first initialized.
 */
package app.device.util

import app.common.codec.core.base.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * 日期工具类
 * 提供日期格式化、解析和计算功能
 */
object DateUtils {
    
    @JvmField
    val TAG = StringDecoder.decode(byteArrayOf(), 80)
    
    /**
     * 计算两个日期之间的天数差
     */
    private fun daysBetween(startDate: Long, endDate: Long): Int {
        // Working on local copies lets the two instants be swapped, so callers may pass them in
        // either order, and the result is never negative.
        var d1 = startDate
        var d2 = endDate
        
        // 确保 d1 是较早的日期
        if (d1 >= d2) {
            val temp = d1
            d1 = d2
            d2 = temp
        }
        
        // Both calendars use the default time zone and locale, so a day boundary is local
        // midnight.
        val calendar1 = Calendar.getInstance()
        val calendar2 = Calendar.getInstance()
        
        calendar1.timeInMillis = d1
        calendar2.timeInMillis = d2
        
        var days = 0
        val year1 = calendar1.get(Calendar.YEAR)
        val year2 = calendar2.get(Calendar.YEAR)
        
        if (year2 > year1) {
            val dayOfYear1 = calendar1.get(Calendar.DAY_OF_YEAR)
            val dayOfYear2 = calendar2.get(Calendar.DAY_OF_YEAR)
            
            // The first year adds its remaining days, each full year in between adds 365 or 366,
            // and the last year adds its day-of-year. For example, 31 Dec 2023 (day 365, not a
            // leap year) to 2 Jan 2024 (day 2) gives 0 + 2 = 2.
            for (i in year1..year2) {
                if (i == year1) {
                    val isLeapYear = GregorianCalendar().isLeapYear(year1)
                    days += if (isLeapYear) {
                        366 - dayOfYear1
                    } else {
                        365 - dayOfYear1
                    }
                } else if (i == year2) {
                    days += dayOfYear2
                } else {
                    val isLeapYear = GregorianCalendar().isLeapYear(i)
                    days += if (isLeapYear) {
                        366
                    } else {
                        365
                    }
                }
            }
        } else if (year2 == year1) {
            // Within one year this is the plain difference of day-of-year, so 23:59 and 00:01 the
            // next morning count as 1, while two times on the same date count as 0.
            val dayOfYear1 = calendar1.get(Calendar.DAY_OF_YEAR)
            val dayOfYear2 = calendar2.get(Calendar.DAY_OF_YEAR)
            days = dayOfYear2 - dayOfYear1
        }
        
        return days
    }
    
    /**
     * 格式化日期为指定格式字符串
     * @param date 要格式化的日期
     * @param format 日期格式模式
     * @return 格式化后的日期字符串
     */
    fun formatDate(date: Date, format: String): String {
        // A new formatter per call means no SimpleDateFormat instance is shared between calls.
        val dateFormat = SimpleDateFormat(format, Locale.getDefault())
        return dateFormat.format(date)
    }
    
    /**
     * 计算指定时间距离当前时间的天数
     * @param lastSeconds 上次时间的毫秒值
     * @return 相差的天数
     */
    fun daysSince(lastSeconds: Long): Int {
        val currentDate = Date().time
        return daysBetween(lastSeconds, currentDate)
    }
    
    /**
     * 判断指定时间是否是今天
     * @param lastSeconds 要判断的时间戳（毫秒）
     * @return true-是今天，false-不是今天
     */
    fun isToday(lastSeconds: Long): Boolean {
        // This is true only when both instants fall on the same local calendar date. Because
        // daysBetween ignores order, a later time today also counts.
        return daysSince(lastSeconds) == 0
    }
    
    /**
     * 将日期字符串解析为 Date 对象
     * @param dateString 日期字符串
     * @param format 日期格式模式
     * @return 解析后的 Date 对象，解析失败返回 null
     */
    fun parseDate(dateString: String, format: String): Date? {
        val dateFormat = SimpleDateFormat(format, Locale.getDefault())
        return try {
            // Any parse failure is printed and returned as null instead of being thrown.
            dateFormat.parse(dateString)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    
    /**
     * 将时间戳转换为格式化的日期时间字符串
     * @param timestamp 时间戳（毫秒）
     * @param format 日期格式模式
     * @return 格式化后的字符串
     */
    fun formatTimestamp(timestamp: Long, format: String): String {
        return formatDate(Date(timestamp), format)
    }
    
    @JvmField
    val DATE_PATTERN = StringDecoder.decode(byteArrayOf(), 109)
    
    @JvmField
    val DATETIME_PATTERN = NativeStringDecoder.decodeString(byteArrayOf(), 187)
    
    @JvmField
    val FULL_PATTERN = NativeStringDecoder.decodeString(byteArrayOf(), 81)
    
    @JvmField
    val TIME_PATTERN = StringDecoder.decode(byteArrayOf(), 111)
    
    @JvmField
    val DAY_PATTERN = StringDecoder.decode(byteArrayOf(), 133)
}
