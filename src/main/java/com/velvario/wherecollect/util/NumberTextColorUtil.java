/*
 * Renders numbers as one styled text: the values are joined with a full-width comma, each value
 * gets a ForegroundColorSpan chosen by its sign (positive, negative or zero), and each comma gets
 * the separator color. Each color argument may be a color resource id or a literal color int;
 * isColorResource tries to resolve it through the Context, and otherwise the int itself is used as
 * the color. The list variant prints each Number as its own text, the array variant prints one
 * decimal place, and the two-argument overload supplies fixed Color constants.
 */
package com.velvario.wherecollect.util;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * 数字文本颜色工具类
 * 核心功能：将数字集合/数组按正负/零分配不同颜色，构建高亮字符串
 */
public class NumberTextColorUtil {

    /**
     * 【核心方法】构建多颜色高亮的数字字符串（针对List<Number>）
     * 规则：正数、负数、0、分隔符分别使用传入的颜色
     * @param context 上下文（用于获取颜色资源）
     * @param numberList 要处理的数字集合
     * @param positiveColorRes 正数颜色资源ID或颜色值
     * @param negativeColorRes 负数颜色资源ID或颜色值
     * @param separatorColorRes 分隔符颜色资源ID或颜色值
     * @param zeroColorRes 0的颜色资源ID或颜色值
     * @return 多颜色高亮的SpannableStringBuilder
     */
    public static SpannableStringBuilder buildColoredNumberString(
            Context context,
            List<Number> numberList,
            int positiveColorRes,
            int negativeColorRes,
            int separatorColorRes,
            int zeroColorRes) {

        // 初始化结果构建器
        SpannableStringBuilder resultBuilder = new SpannableStringBuilder();

        // 边界处理：空集合/空列表返回空字符串
        if (numberList == null || numberList.size() == 0) {
            // An empty builder rather than null, so callers can use the result without a null
            // check.
            return resultBuilder;
        }

        // 遍历所有数字，逐个添加并设置颜色
        for (int i = 0; i < numberList.size(); i++) {
            Number number = numberList.get(i);
            // Any Number prints as it is (3, 3000000000, -0.5) and its sign picks the color. A null
            // element fails.
            double value = number.doubleValue();
            // The boxed type's toString decides the text, so Double 3.0 shows as "3.0" while
            // Integer 3 shows as "3".
            String numStr = String.valueOf(number);

            // 记录当前数字的起始位置
            int start = resultBuilder.length();
            // 添加数字文本
            resultBuilder.append(numStr);
            int end = resultBuilder.length();

            // 设置数字的颜色（根据正负选择颜色）
            int color;
            // NaN and -0.0 are neither greater nor less than zero, so both take the zero color.
            if (value > 0) {
                // 正数
                color = isColorResource(context, positiveColorRes) ?
                        ContextCompat.getColor(context, positiveColorRes) : positiveColorRes;
            } else if (value < 0) {
                // 负数
                color = isColorResource(context, negativeColorRes) ?
                        ContextCompat.getColor(context, negativeColorRes) : negativeColorRes;
            } else {
                // 0
                color = isColorResource(context, zeroColorRes) ?
                        ContextCompat.getColor(context, zeroColorRes) : zeroColorRes;
            }

            ForegroundColorSpan numSpan = new ForegroundColorSpan(color);
            // EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is appended at its end, so
            // the comma added next does not take the number's color. With the default colors, [5,
            // -2, 0] gives 5，-2，0 with red, green and black numbers and gray commas.
            resultBuilder.setSpan(numSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 添加分隔符（最后一个数字后不加）
            if (i != numberList.size() - 1) {
                int sepStart = resultBuilder.length();
                // A single character, so each separator span covers exactly one position.
                resultBuilder.append("，");
                int sepEnd = resultBuilder.length();

                // 分隔符颜色
                int sepColor = isColorResource(context, separatorColorRes) ?
                        ContextCompat.getColor(context, separatorColorRes) : separatorColorRes;
                ForegroundColorSpan sepSpan = new ForegroundColorSpan(sepColor);
                resultBuilder.setSpan(sepSpan, sepStart, sepEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return resultBuilder;
    }

    /**
     * 【重载方法】默认颜色的多颜色数字字符串构建
     * 正数：红色
     * 负数：绿色
     * 分隔符：灰色
     * 0：黑色
     * @param context 上下文
     * @param numberList 数字集合
     * @return 多颜色高亮的SpannableStringBuilder
     */
    public static SpannableStringBuilder buildColoredNumberString(Context context, List<Number> numberList) {
        // 定义默认颜色
        int positiveColor = Color.RED; // 红色
        int negativeColor = Color.GREEN; // 绿色
        int separatorColor = Color.GRAY; // 灰色
        int zeroColor = Color.BLACK; // 黑色

        // These Color constants are opaque, and their alpha byte makes them negative ints, so
        // isColorResource rejects them at once without a resource lookup.
        return buildColoredNumberString(context, numberList, positiveColor, negativeColor, separatorColor, zeroColor);
    }

    /**
     * 构建多颜色高亮的Double数字字符串（适配Double[]数组）
     * 规则：正数、负数、0、分隔符分别使用传入的颜色，保留1位小数
     * @param context 上下文（用于获取颜色资源）
     * @param doubleArray 要处理的Double数字数组
     * @param positiveColorRes 正数颜色资源ID或颜色值
     * @param negativeColorRes 负数颜色资源ID或颜色值
     * @param separatorColorRes 分隔符颜色资源ID或颜色值
     * @param zeroColorRes 0的颜色资源ID或颜色值
     * @return 多颜色高亮的SpannableStringBuilder
     */
    public static SpannableStringBuilder buildColoredDoubleString(
            Context context,
            Double[] doubleArray,
            int positiveColorRes,
            int negativeColorRes,
            int separatorColorRes,
            int zeroColorRes) {

        SpannableStringBuilder resultBuilder = new SpannableStringBuilder();

        // 边界处理：空数组返回空字符串
        if (doubleArray == null || doubleArray.length == 0) {
            return resultBuilder;
        }

        for (int i = 0; i < doubleArray.length; i++) {
            // Auto-unboxing: a null element throws NullPointerException here.
            double num = doubleArray[i];
            // 格式化为1位小数
            String numStr = String.format("%.1f", num);

            // 记录数字起始位置并添加文本
            int start = resultBuilder.length();
            // The text is rounded but the color below uses the unrounded num, so 0.04 prints as
            // 0.0 yet takes the positive color. String.format without a Locale uses the default
            // one for the decimal mark.
            resultBuilder.append(numStr);
            int end = resultBuilder.length();

            // 按数值正负/零分配颜色
            int color;
            if (num > 0) {
                // 正数
                color = isColorResource(context, positiveColorRes) ?
                        ContextCompat.getColor(context, positiveColorRes) : positiveColorRes;
            } else if (num < 0) {
                // 负数
                color = isColorResource(context, negativeColorRes) ?
                        ContextCompat.getColor(context, negativeColorRes) : negativeColorRes;
            } else {
                // 0
                color = isColorResource(context, zeroColorRes) ?
                        ContextCompat.getColor(context, zeroColorRes) : zeroColorRes;
            }

            // 为数字设置颜色
            ForegroundColorSpan numSpan = new ForegroundColorSpan(color);
            resultBuilder.setSpan(numSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 添加分隔符（最后一个数字后不加）
            if (i != doubleArray.length - 1) {
                int sepStart = resultBuilder.length();
                resultBuilder.append("，");
                int sepEnd = resultBuilder.length();

                // 分隔符颜色
                int sepColor = isColorResource(context, separatorColorRes) ?
                        ContextCompat.getColor(context, separatorColorRes) : separatorColorRes;
                ForegroundColorSpan sepSpan = new ForegroundColorSpan(sepColor);
                resultBuilder.setSpan(sepSpan, sepStart, sepEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return resultBuilder;
    }

    // ========== 工具方法 ==========
    /**
     * 判断是否为颜色资源ID（而非直接的颜色值）
     * @param context 上下文
     * @param colorValue 颜色值/资源ID
     * @return true=是资源ID，false=不是
     */
    private static boolean isColorResource(Context context, int colorValue) {
        // 非正数不视为资源ID
        // 尝试获取颜色资源，成功则是资源ID
        if (colorValue <= 0) {
            // Zero and negative ints are taken as literal colors, and any opaque color has alpha
            // 0xFF and is therefore negative. A literal color with alpha below 0x80 is positive
            // and is first tried as a resource id.
            return false;
        }
        try {
            // Only the lookup decides: any positive int that names an existing color resource is
            // treated as that resource, and a failed lookup is caught and means a literal color.
            ContextCompat.getColor(context, colorValue);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
