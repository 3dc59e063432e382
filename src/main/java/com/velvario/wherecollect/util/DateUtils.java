/*
 * Produces and shifts calendar dates as yyyy-MM-dd strings: today, the last seven days, every day
 * in a range, a date moved back by some days, the Chinese weekday character, and the Monday or
 * Sunday bounding a Monday-to-Sunday week. Parsing and formatting outside java.time go through one
 * SimpleDateFormat per thread, built lazily by the ThreadLocal and reused by each such method. On
 * API 26 and above the weekday and week-bound methods use java.time instead. The single-value
 * methods print the stack trace and return null on failure. The last-week methods feed a week
 * bound into getBeforeDate to step back seven days.
 */
package com.velvario.wherecollect.util;

import android.os.Build;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期工具类
 * 采用ThreadLocal缓存SimpleDateFormat
 */
public class DateUtils {

    /**
     * 日期格式：年-月-日
     * 全局统一日期格式
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * ThreadLocal缓存SimpleDateFormat
     * 每个线程持有独立的SimpleDateFormat实例，避免多线程冲突
     */
    private static final ThreadLocal<SimpleDateFormat> SDF_THREAD_LOCAL = new ThreadLocal<SimpleDateFormat>() {
        // Called by the ThreadLocal the first time a thread calls get(), and again after
        // releaseThreadLocal has removed that thread's instance, so a thread never shares its
        // mutable formatter with another.
        @Override
        protected SimpleDateFormat initialValue() {
            // 初始化统一格式的SimpleDateFormat，绑定中文区域
            return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA);
        }
    };

    /**
     * 获取当前日期（格式：yyyy-MM-dd）
     * @return 格式化后的当前日期字符串
     */
    public static String getCurrentDate() {
        // Calendar.getInstance()获取当前系统时间
        Calendar calendar = Calendar.getInstance();
        // 通过ThreadLocal获取当前线程绑定的SimpleDateFormat，调用format格式化
        return SDF_THREAD_LOCAL.get().format(calendar.getTime());
    }

    /**
     * 获取近7天的日期列表（从当前日期开始，向前推6天，格式：yyyy-MM-dd）
     * 顺序：当前日期 → 1天前 → 2天前 → ... → 6天前
     * 复用ThreadLocal缓存的SimpleDateFormat，避免循环中重复创建
     * @return List<String> 近7天日期字符串列表（共7条数据）
     */
    public static List<String> getLast7DaysDates() {
        // 初始化集合，预留7条容量
        List<String> dateList = new ArrayList<>(7);
        // 获取当前时间
        Calendar calendar = Calendar.getInstance();
        // Fetched once before the loop. Each pass works on a fresh clone, so the offsets are
        // counted from now rather than added up. add rolls the month and year, so on the 1st of a
        // month i=1 gives the last day of the previous month.
        SimpleDateFormat sdf = SDF_THREAD_LOCAL.get();
        // 循环7次，从0开始递增到6，对应当前日期~6天前
        for (int i = 0; i < 7; i++) {
            // 循环中复制当前日期，避免修改原calendar对象
            Calendar currentCalendar = (Calendar) calendar.clone();
            // 核心逻辑：通过add方法修改日期
            // Calendar.DAY_OF_MONTH：按天修改日期，-i表示向前推i天
            // 比如 i=0 → 当前日期（-0=0）；i=1 → -1 → 1天前；i=6 → -6 → 6天前
            currentCalendar.add(Calendar.DAY_OF_MONTH, -i);
            // 核心逻辑：当前线程绑定的ThreadLocal缓存的SimpleDateFormat对Calendar.getTime()进行格式化
            dateList.add(sdf.format(currentCalendar.getTime()));
        }
        // Newest first: index 0 is today and index 6 is six days ago, so a caller that needs
        // chronological order has to reverse it.
        return dateList;
    }

    /**
     * 获取两个日期之间的所有日期（格式：yyyy-MM-dd）
     * 核心逻辑：按天遍历，从起始日期到截止日期逐日递增，收集所有日期
     * 复用ThreadLocal缓存的SimpleDateFormat，避免循环中重复创建
     * @param startDate 起始日期（格式：yyyy-MM-dd）
     * @param endDate 截止日期（格式：yyyy-MM-dd）
     * @return List<String> 起始日期至截止日期之间的所有日期列表（含首尾）
     */
    public static List<String> getDatesBetweenStartAndEnd(String startDate, String endDate) {
        // 初始化返回列表（无需预留容量，日期跨度长短不确定）
        List<String> dateList = new ArrayList<>();
        // 复用ThreadLocal缓存的SimpleDateFormat
        SimpleDateFormat sdf = SDF_THREAD_LOCAL.get();

        // SimpleDateFormat is lenient by default and parse(String) reads only a leading match, so
        // an out-of-range month or day rolls into a neighbouring date and trailing text is ignored
        // instead of raising ParseException.
        try {
            // 将起始/截止日期字符串解析为Date对象（核心：字符串转Date才能进行日期计算）
            Date start = sdf.parse(startDate);
            Date end = sdf.parse(endDate);

            // 边界处理：若起始日期晚于截止日期，返回空列表（避免无效循环）
            if (start.after(end)) {
                // Equal start and end are not after each other, so they pass this check and yield
                // a single-element list. If either argument fails to parse, the catch is reached
                // with the list still empty.
                return dateList;
            }

            // 初始化Calendar，用于逐日递增日期（核心：操作日期+1天）
            Calendar calendar = Calendar.getInstance();
            // Both dates are parsed from a pattern with no time fields, so the loop steps and
            // compares whole days; a start three days before the end gives four entries, both ends
            // included.
            calendar.setTime(start); // 将起始日期设置到Calendar中，作为遍历起点

            // 循环遍历，直到当前日期超过截止日期（终止条件）
            while (!calendar.getTime().after(end)) {
                // 格式化当前日期并添加到列表（遍历核心：每次循环收集一个日期）
                dateList.add(sdf.format(calendar.getTime()));
                // 核心操作：通过add方法将日期加1天（Calendar.DAY_OF_MONTH=按天递增，1表示+1天）
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }

        } catch (ParseException e) {
            // 异常处理：日期格式错误
            e.printStackTrace();
        }

        // 返回包含起始日期至截止首尾的完整日期列表
        return dateList;
    }

    /**
     * 获取指定日期的前几天日期
     * @param date 日期字符串，格式：yyyy-MM-dd
     * @param days 要向前推的天数
     * @return 格式化后的日期字符串
     */
    public static String getBeforeDate(String date, int days) {
        // A negative days value moves the date forward. For example, days = 7 from a Monday yields
        // the previous Monday, which is how the four last-week methods use it. The result is
        // formatted again, so a lenient input comes back normalised.
        try {
            // 通过ThreadLocal获取SimpleDateFormat，parse解析字符串为Date
            SimpleDateFormat sdf = SDF_THREAD_LOCAL.get();
            Date d = sdf.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d); // 把解析后的日期设置到Calendar中
            // 向前推days天（负号表示向前）
            calendar.add(Calendar.DAY_OF_MONTH, -days);
            // 通过ThreadLocal格式化输出，format格式化输出
            return SDF_THREAD_LOCAL.get().format(calendar.getTime());
        } catch (ParseException e) {
            // 捕获日期格式错误
            e.printStackTrace();
            // Null rather than an exception; the chained last-week methods return it unchanged to
            // their callers.
            return null;
        }
    }

    /**
     * 释放当前线程的ThreadLocal资源
     */
    public static void releaseThreadLocal() {
        // Removes the formatter only for the calling thread. Other threads keep theirs, and a
        // later call on this thread builds a new one through initialValue.
        SDF_THREAD_LOCAL.remove();
    }

    /**
     * 获取指定日期的星期（API 26+使用java.time）
     * @param dateStr 日期字符串，格式：yyyy-MM-dd
     * @return 星期（中文，如：一、二、三、四、五、六、日）
     */
    public static String getWeekdayFromDate(String dateStr) {
        // Both branches give the same character even though they number days differently, because
        // each array is ordered to match its own numbering. A Wednesday gives value 3 → index 2 →
        // 三 in the first branch, and DAY_OF_WEEK 4 → index 3 → 三 in the second.
        try {
            // API 26+：使用java.time.LocalDate（线程安全，无需ThreadLocal）
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 定义与SDF_THREAD_LOCAL一致的时间格式器（全局统一格式）
                java.time.format.DateTimeFormatter formatter = java.time.format.DateTimeFormatter.ofPattern(DATE_PATTERN);
                // 解析字符串为LocalDate
                java.time.LocalDate localDate = java.time.LocalDate.parse(dateStr, formatter);
                // 获取星期（1=周一，7=周日）
                java.time.DayOfWeek dayOfWeek = localDate.getDayOfWeek();
                // 映射为中文星期
                String[] weekdays = {"一", "二", "三", "四", "五", "六", "日"};
                return weekdays[dayOfWeek.getValue() - 1];
            } else {
                // API 26以下：使用ThreadLocal缓存的SDF解析日期
                Date date = SDF_THREAD_LOCAL.get().parse(dateStr);
                // 创建Calendar对象，用于获取星期
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // 获取星期索引（1=周日，2=周一，...，7=周六）
                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                // 映射为中文星期
                String[] weekdays = {"日", "一", "二", "三", "四", "五", "六"};
                return weekdays[dayOfWeek - 1];
            }
        } catch (ParseException | java.time.format.DateTimeParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取当前周的周一日期（格式：yyyy-MM-dd）
     * @return 周一日期字符串
     */
    public static String getCurrentWeekMonday() {
        // Both branches treat the week as Monday to Sunday, so a Sunday belongs to the week that
        // began six days earlier. The Calendar branch derives the offset from DAY_OF_WEEK alone; a
        // Thursday (5) gives -(5-2) = -3.
        try {
            // API 26+：使用java.time（线程安全，无需ThreadLocal）
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                java.time.LocalDate today = java.time.LocalDate.now();
                // with(MONDAY) stays inside the Monday-based week, so from a Sunday it goes back
                // six days, matching the Calendar branch's -6.
                java.time.LocalDate monday = today.with(java.time.DayOfWeek.MONDAY);
                // 使用与SDF_THREAD_LOCAL一致的全局格式
                return monday.format(java.time.format.DateTimeFormatter.ofPattern(DATE_PATTERN));
            } else {
                // API 26以下：使用Calendar手动计算
                Calendar calendar = Calendar.getInstance();
                // 获取当前日期的星期（1=周日，2=周一，...，7=周六）
                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                // 核心逻辑：计算距离本周周一的天数差（范围：-6 ~ 0）
                // 若dayOfWeek=1（周日），则偏移量为-6（向前推6天到本周一）；否则偏移量为-(dayOfWeek-2)（如周二→-1，周六→-5）
                int offset = dayOfWeek == Calendar.SUNDAY ? -6 : -(dayOfWeek - 2);
                // 调整Calendar到本周一的日期（核心：按天修改日期）
                calendar.add(Calendar.DAY_OF_MONTH, offset);
                // 格式化输出，复用ThreadLocal
                return SDF_THREAD_LOCAL.get().format(calendar.getTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, not only a parse error, ends here with null; getLastWeekMonday checks
            // for it.
            return null;
        }
    }

    /**
     * 获取当前周的周日日期（格式：yyyy-MM-dd）
     * @return 周日日期字符串
     */
    public static String getCurrentWeekSunday() {
        // The counterpart of getCurrentWeekMonday for the other end of the week. A Sunday stays
        // put and any other day moves forward, so the result is never before today; a Thursday (5)
        // gives 8 - 5 = 3 days ahead.
        try {
            // API 26+：使用java.time（线程安全，无需ThreadLocal）
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                java.time.LocalDate today = java.time.LocalDate.now();
                // with(SUNDAY) moves forward within the Monday-based week, never back to the
                // previous Sunday.
                java.time.LocalDate sunday = today.with(java.time.DayOfWeek.SUNDAY);
                // 使用与SDF_THREAD_LOCAL一致的全局格式
                return sunday.format(java.time.format.DateTimeFormatter.ofPattern(DATE_PATTERN));
            } else {
                // API 26以下：使用Calendar手动计算
                Calendar calendar = Calendar.getInstance();
                // 获取当前日期的星期（1=周日，2=周一，...，7=周六）
                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                // 核心逻辑：计算距离本周日的天数差（范围：0 ~ 6）
                // 若dayOfWeek=1（周日），偏移量为0；否则偏移量为8 - dayOfWeek（如周一→6，周六→1）
                int offset = dayOfWeek == Calendar.SUNDAY ? 0 : (8 - dayOfWeek);
                // 调整Calendar到本周日的日期（核心：按天修改日期）
                calendar.add(Calendar.DAY_OF_MONTH, offset);
                // 格式化输出，复用ThreadLocal
                return SDF_THREAD_LOCAL.get().format(calendar.getTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取指定日期所在周的周一日期
     * @param date 日期字符串，格式：yyyy-MM-dd
     * @return 该日期所在周的周一日期
     */
    public static String getWeekMondayByDate(String date) {
        // 校验date：空字符串/空白字符串判定无效
        if (date == null || date.trim().isEmpty()) {
            // Null or blank input returns null before any parsing, and getLastWeekMondayByDate
            // passes that null on.
            return null;
        }

        try {
            // API 26+：使用java.time，解析直接用传入的date
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // LocalDate.parse must consume the whole text and rejects a month such as 13,
                // whereas the SimpleDateFormat branch reads a leading date and rolls values over,
                // so the same input can give null here but a date on older devices.
                java.time.LocalDate localDate = java.time.LocalDate.parse(
                        date,
                        java.time.format.DateTimeFormatter.ofPattern(DATE_PATTERN)
                );
                java.time.LocalDate monday = localDate.with(java.time.DayOfWeek.MONDAY);
                // 格式化用全局DATE_PATTERN，保持格式统一
                return monday.format(java.time.format.DateTimeFormatter.ofPattern(DATE_PATTERN));
            } else {
                // API 26以下：使用Calendar手动计算
                Date d = SDF_THREAD_LOCAL.get().parse(date);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(d);
                // 计算偏移量：周日前移6天，其他天前移(dayOfWeek-2)天（与getCurrentWeekMonday一致）
                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                // A Wednesday (DAY_OF_WEEK 4) gives -(4-2) = -2, landing on Monday; a Sunday goes
                // back six days.
                int offset = dayOfWeek == Calendar.SUNDAY ? -6 : -(dayOfWeek - 2);
                calendar.add(Calendar.DAY_OF_MONTH, offset);
                return SDF_THREAD_LOCAL.get().format(calendar.getTime());
            }
        } catch (ParseException | java.time.format.DateTimeParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取指定日期所在周的周日日期
     * @param date 日期字符串，格式：yyyy-MM-dd
     * @return 该日期所在周的周日日期
     */
    public static String getWeekSundayByDate(String date) {
        // 校验date：空字符串/空白字符串判定无效
        if (date == null || date.trim().isEmpty()) {
            return null;
        }

        try {
            // API 26+：使用java.time，解析直接用传入的date
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                java.time.LocalDate localDate = java.time.LocalDate.parse(
                        date,
                        java.time.format.DateTimeFormatter.ofPattern(DATE_PATTERN)
                );
                java.time.LocalDate sunday = localDate.with(java.time.DayOfWeek.SUNDAY);
                return sunday.format(java.time.format.DateTimeFormatter.ofPattern(DATE_PATTERN));
            } else {
                // API 26以下：使用Calendar手动计算
                Date d = SDF_THREAD_LOCAL.get().parse(date);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(d);
                // 计算偏移量：与getCurrentWeekSunday一致
                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                // A Friday (DAY_OF_WEEK 6) gives 8 - 6 = 2, reaching Sunday two days later.
                int offset = dayOfWeek == Calendar.SUNDAY ? 0 : (8 - dayOfWeek);
                calendar.add(Calendar.DAY_OF_MONTH, offset);
                return SDF_THREAD_LOCAL.get().format(calendar.getTime());
            }
        } catch (ParseException | java.time.format.DateTimeParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取上周的周一日期
     * @return 上周周一日期字符串
     */
    public static String getLastWeekMonday() {
        // 复用getCurrentWeekMonday()
        String currentMonday = getCurrentWeekMonday();
        // A null from the week-bound lookup is returned as is. The Monday string is parsed again
        // by getBeforeDate, so even the java.time branch ends on this thread's SimpleDateFormat.
        if (currentMonday == null) return null;
        // 减7天得上周周一
        return getBeforeDate(currentMonday, 7);
    }

    /**
     * 获取上周的周日日期
     * @return 上周周日日期字符串
     */
    public static String getLastWeekSunday() {
        // 复用getCurrentWeekSunday()
        String currentSunday = getCurrentWeekSunday();
        // Seven days before this week's Sunday is the Sunday that closed last week, which is also
        // the day before this week's Monday.
        if (currentSunday == null) return null;
        // 减7天得上周周日
        return getBeforeDate(currentSunday, 7);
    }

    /**
     * 获取指定日期所在周的上周周一日期
     * @param date 日期字符串，格式：yyyy-MM-dd
     * @return 上周周一日期字符串
     */
    public static String getLastWeekMondayByDate(String date) {
        // 复用getWeekMondayByDate()
        String currentMonday = getWeekMondayByDate(date);
        // Null comes back for a null, blank or unparsable date and is passed through unchanged.
        if (currentMonday == null) return null;
        // 减7天得上周周一
        return getBeforeDate(currentMonday, 7);
    }

    /**
     * 获取指定日期所在周的上周周日日期
     * @param date 日期字符串，格式：yyyy-MM-dd
     * @return 上周周日日期字符串
     */
    public static String getLastWeekSundayByDate(String date) {
        // 复用getWeekSundayByDate()
        String currentSunday = getWeekSundayByDate(date);
        // For a Sunday input, this week's Sunday is that day itself, so the result is exactly
        // seven days earlier.
        if (currentSunday == null) return null;
        // 减7天得上周周日
        return getBeforeDate(currentSunday, 7);
    }

}
