/*
 * Static helpers that turn doubles and numeric strings into display text with a fixed number of
 * decimals, do decimal arithmetic through BigDecimal, scale balances by powers of ten, and check
 * phone, email and password strings with regular expressions. Many formatters first print the
 * number with formatWithLanguage, which pins Locale.ENGLISH so the text uses a dot and can be read
 * back by Double.parseDouble or new BigDecimal. Trailing zeros are then cut either by
 * BigDecimal.stripTrailingZeros or by a pair of regex replacements, and many string paths end in
 * setFormate. The class has no fields, so calls share no state and may come in any order.
 */
package com.dc.drink.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 数字转换
 *
 */
public class NumberUtilOld {

    /**
     * 4位小数
     *
     * @param num
     * @return
     */
    public static double getPot4f(double num) {
        String str = formatWithLanguage("%.4f", num);

        // Rounds by printing four decimals and parsing the text back. The ternary matters for tiny
        // negatives: -0.00001 prints as -0.0000 and parses to -0.0, which equals 0, so the
        // positive literal 0 is returned instead of negative zero.
        return Double.parseDouble(str) != 0 ? Double.parseDouble(str) : 0;
    }

    /**
     * 4位小数,去掉末尾0
     *
     * @param num
     * @return
     */
    public static String showText4f(double num) {
        String str = formatWithLanguage("%.4f", num);
        // A zero input short-circuits to "0". Otherwise the four-decimal text is trimmed, so 2.5
        // becomes 2.5000 and then 2.5, and 1.23456 rounds to 1.2346.
        if (TextUtils.isEmpty(str) || num == 0) {
            return "0";
        }

        BigDecimal bd = new BigDecimal(str);
        // toPlainString keeps the result out of exponent form, which toString could give after
        // stripping, e.g. 100.0000 strips to 1E+2 but prints here as 100.
        str = bd.stripTrailingZeros().toPlainString();
        return str;
    }

    /**
     * 3位小数,去掉末尾0
     *
     * @param num
     * @return
     */
    public static String showText3f(double num) {
        // Same steps as showText4f with three decimals: 3.14159 gives 3.142 and 7.1 gives 7.100,
        // trimmed to 7.1.
        String str = formatWithLanguage("%.3f", num);
        if (TextUtils.isEmpty(str) || num == 0) {
            return "0";
        }

        BigDecimal bd = new BigDecimal(str);
        str = bd.stripTrailingZeros().toPlainString();
        return str;
    }


    /**
     * 2位小数,去掉末尾0
     *
     * @param num
     * @return
     */
    public static String showText2f(double num) {
        // Two-decimal version: 12.999 prints as 13.00 and is trimmed to 13.
        String str = formatWithLanguage("%.2f", num);

        if (TextUtils.isEmpty(str) || num == 0) {
            return "0";
        }

        BigDecimal bd = new BigDecimal(str);
        str = bd.stripTrailingZeros().toPlainString();
        return str;
    }

    /**
     * Same round trip as getPot4f at five places, including the mapping of negative zero to 0.
     */
    public static double getPot5f(double num) {
        String str = formatWithLanguage("%.5f", num);
        return Double.parseDouble(str) != 0 ? Double.parseDouble(str) : 0;
    }

    public static double getPot6f(double num) {
        String str = formatWithLanguage("%.6f", num);
        return Double.parseDouble(str) != 0 ? Double.parseDouble(str) : 0;
    }

    /**
     * Ten-place variant of the same round trip.
     */
    public static double getPot10f(double num) {
        String str = formatWithLanguage("%.10f", num);
        return Double.parseDouble(str) != 0 ? Double.parseDouble(str) : 0;
    }

    /**
     * 去掉尾数的0
     *
     * @param str
     * @return
     */
    public static String setFormate(String str) {
        // Null or empty input returns "0" before any parsing.
        if (TextUtils.isEmpty(str)) {
            return "0";
        }

        // A comma is read as the decimal point, so 1,500 becomes 1.500 and ends as 1.5.
        str = str.replace(",", ".");

        // Zero is handled before BigDecimal so that every zero spelling, such as 0.000 or -0,
        // comes back as the bare "0". Text that Double.parseDouble rejects throws
        // NumberFormatException here.
        if (Double.parseDouble(str) == 0) {
            return "0";
        }

        BigDecimal bd = new BigDecimal(str);
        str = bd.stripTrailingZeros().toPlainString();
        return str;
    }

    /**
     * CNY精度为2，并且不足两位小数补0
     *
     * @param str
     * @return
     */
    public static String setFormateRMB(String str) {
        // Truncates rather than rounds, keeping exactly two decimals: 12.349 gives 12.34 and 5
        // gives 5.00; a zero value returns 0.00.
        str = str.replace(",", ".");
        if (TextUtils.isEmpty(str) || Double.parseDouble(str) == 0) {
            return "0.00";
        }

        DecimalFormat df = new DecimalFormat("0.00");
        df.setRoundingMode(RoundingMode.DOWN);
        str = df.format(Double.parseDouble(str));
        return str;
    }

    /**
     * CNY精度为2，并且不足两位小数补0
     *
     * @param str
     * @return
     */
    public static String setFormateMarketRMB(String str) {
        str = str.replace(",", ".");
        if (TextUtils.isEmpty(str) || Double.parseDouble(str) == 0) {
            return "0.00";
        }
        // Values of 0.1 and up keep exactly two decimals. Smaller ones, negatives included, use
        // 0.00##, which shows two to four decimals, so 0.056789 gives 0.0567 and 0.05 stays 0.05.
        if (Double.parseDouble(str) >= 0.1) {

            DecimalFormat df = new DecimalFormat("0.00");
            df.setRoundingMode(RoundingMode.DOWN);
            str = df.format(Double.parseDouble(str));
        } else {
            DecimalFormat df = new DecimalFormat("0.00##");
            df.setRoundingMode(RoundingMode.DOWN);
            str = df.format(Double.parseDouble(str));
        }
        return str;
    }

    /**
     * 精确到8位小数不四舍五入
     *
     * @param str
     * @return
     */
    public static String setFormate8f(String str) {
        str = str.replace(",", ".");
        if (TextUtils.isEmpty(str) || Double.parseDouble(str) == 0) {
            return "0";
        }
        BigDecimal big = new BigDecimal(str);
        // ROUND_DOWN cuts toward zero at eight places before setFormate strips zeros: 1.123456789
        // gives 1.12345678, and 2.5 gives 2.50000000, then 2.5.
        BigDecimal newBig = big.setScale(8, BigDecimal.ROUND_DOWN);
        return setFormate(newBig.toString());
    }


    /**
     * 精确到10位小数不四舍五入
     *
     * @param str
     * @return
     */
    public static String setFormate10f(String str) {
        str = str.replace(",", ".");
        if (TextUtils.isEmpty(str) || Double.parseDouble(str) == 0) {
            return "0";
        }
        BigDecimal big = new BigDecimal(str);
        // Same as setFormate8f at ten places.
        BigDecimal newBig = big.setScale(10, BigDecimal.ROUND_DOWN);
        return setFormate(newBig.toString());
    }

    /**
     * 精确到3位小数不四舍五入
     *
     * @param str
     * @return
     */
    public static String setFormate3f(String str) {
        str = str.replace(",", ".");
        if (TextUtils.isEmpty(str) || Double.parseDouble(str) == 0) {
            return "0";
        }
        BigDecimal big = new BigDecimal(str);
        // Cutting toward zero means -1.2349 gives -1.234, not -1.235.
        BigDecimal newBig = big.setScale(3, BigDecimal.ROUND_DOWN);
        return setFormate(newBig.toString());
    }

    /**
     * 去掉尾数的0
     *
     * @param str
     * @return
     */
    public static String setFormate2(String str) {
        str = str.replace(",", ".");
        // Differs from setFormate only in returning 0.00 for empty or zero input. Nonzero values
        // are stripped, so 3.10 gives 3.1.
        if (TextUtils.isEmpty(str) || Double.parseDouble(str) == 0) {
            return "0.00";
        }

        BigDecimal bd = new BigDecimal(str);
        str = bd.stripTrailingZeros().toPlainString();
        return str;
    }

    /**
     * 6位小数
     *
     * @param num
     * @return
     */
    public static String showText6f(double num) {
        // Same path as showText4f at six places, e.g. 0.1234567 gives 0.123457.
        String str = formatWithLanguage("%.6f", num);
        if (TextUtils.isEmpty(str) || num == 0) {
            return "0";
        }

        BigDecimal bd = new BigDecimal(str);
        str = bd.stripTrailingZeros().toPlainString();
        return str;
    }

    /**
     * 8位小数
     *
     * @param num
     * @return
     */
    public static String showText8f(double num) {
        String str = formatWithLanguage("%.8f", num);
        if (TextUtils.isEmpty(str) || num == 0) {
            return "0";
        }

        BigDecimal bd = new BigDecimal(str);
        str = bd.stripTrailingZeros().toPlainString();
        return str;
    }

    public static Double sub(Double v1, Double v2) {
        // Building each BigDecimal from the Double's toString keeps the short decimal form, so 0.3
        // minus 0.1 gives 0.2 instead of 0.19999999999999998. A null argument throws when toString
        // is called.
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 提供精确的加法运算。
     *
     * @return 两个参数的和
     */
    public static double add(double v1, double v2) {
        // 0.1 plus 0.2 gives 0.3 here, not 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    public static double mul(double v1, double v2) {
        // 1.1 times 3 gives 3.3 rather than 3.3000000000000003.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    public static double div(double d1, double d2, int len) {
        // Unlike the two-argument overload, each BigDecimal is built from the exact binary value
        // of the double. The quotient is rounded half up to len places, and a zero divisor throws
        // ArithmeticException.
        BigDecimal b1 = new BigDecimal(d1);
        BigDecimal b2 = new BigDecimal(d2);
        return b1.divide(b2, len, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double div(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        // The quotient is rounded half up to ten places, so 1 divided by 3 gives 0.3333333333.
        return b1.divide(b2, 10, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    public static String getAddStr(String v1, String v2) {
        // Exact sum of two decimal strings, where invalid or null text throws. The scale follows
        // the larger input, so 1.50 plus 2 gives 3.50.
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.add(b2).toString();
    }

    public static boolean compareValue(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // True only when v1 is strictly greater. Equal values with different scales, such as 1.0
        // and 1, compare as 0 and give false.
        int value = b1.compareTo(b2);
        if (value == 1) {
            return true;
        } else {
            return false;
        }
    }

    public static double getDouble(String data) {
        double value = 0;
        try {
            // Null, empty or unparseable text is caught and leaves 0. getDoubleException has the
            // same body.
            value = Double.valueOf(data);
        } catch (Exception e) {

        }
        return value;
    }

    public static double getDoubleException(String data) {
        double value = 0;
        try {
            value = Double.valueOf(data);
        } catch (Exception e) {

        }
        return value;
    }

    /**
     * double与long相乘 再换成long  （a*0.17）
     *
     * @param v1
     * @param v2
     * @return
     */
    public static long mulLong(double v1, long v2) {
        // longValue cuts the product toward zero: 0.17 times 55 is 9.35 and gives 9, while 0.17
        // times 1000 gives 170.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = BigDecimal.valueOf(v2);
        return b1.multiply(b2).longValue();
    }

    /**
     * 成交量 volume
     *
     * @param value
     * @return
     */
    public static String getVolStr(String value) {
        // Non-numeric input throws NumberFormatException, which this method does not catch.
        double volume = Double.parseDouble(value);
        String s = volume + "";
        if (volume > 10000) {
            volume = getPot2f(volume);

        }
        // From 100000 up, the value is shown in units of 10000 with a W suffix: 123456.789 rounds
        // to 123456.79, divides to 12.345679 and prints as 12.35W. Smaller values print with two
        // decimals.
        if (volume / 100000 >= 1) {
            s = formatWithLanguage("%.2f", volume / 10000);
            if (s.indexOf(".") > 0) {
                // The first regex drops every trailing zero and the second a dot left at the end,
                // so 1234.50 becomes 1234.5 and 100.00 becomes 100.
                s = s.replaceAll("0+?$", "");
                s = s.replaceAll("[.]$", "");
            }

            s = s + "W";
        } else {
            s = formatWithLanguage("%.2f", volume);
            if (s.indexOf(".") > 0) {
                s = s.replaceAll("0+?$", "");
                s = s.replaceAll("[.]$", "");
            }
        }
        return s;
    }

    /**
     * 一位小数
     */
    public static double getPot1f(double num) {
        // Rounds through the English-locale text, so 3.14159 gives 3.1. Unlike getPot4f, zero
        // results are returned as parsed.
        String str = formatWithLanguage("%.1f", num);
        return Double.parseDouble(str);
    }


    /**
     * 两位小数
     */
    public static double getPot2f(double num) {
        // getVolStr uses this to round large volumes before scaling them.
        String str = formatWithLanguage("%.2f", num);
        return Double.parseDouble(str);
    }

    /**
     * 三位小数
     */
    public static double getPot3f(double num) {
        String str = formatWithLanguage("%.3f", num);
        return Double.parseDouble(str);
    }

    /**
     * 8位小数
     */
    public static double getPot8f(double num) {
        String str = formatWithLanguage("%.8f", num);
        return Double.parseDouble(str);
    }


    /**
     * 8位小数 去掉末尾0
     */
    public static String getPot8(String num) {
        // Null or unparseable input falls into the catch and becomes "0". A zero value returns
        // early.
        String result = "";
        try {
            double p = Double.parseDouble(num);
            if (p == 0) {
                return "0";
            }
            String str = formatWithLanguage("%.8f", p);
            p = Double.parseDouble(str);
            result = "";
            // Joining a double to a string can give exponent form, e.g. 0.00001 becomes 1.0E-5.
            // The regex trim below is skipped when an E is present, and setFormate at the end
            // turns it into 0.00001.
            result = result + p;

            if (result.indexOf(".") > 0 && result.indexOf("E") < 0) {
                result = result.replaceAll("0+?$", "");
                result = result.replaceAll("[.]$", "");
            }
        } catch (Exception e) {
            result = "0";
        }
        return setFormate(result);
    }

    public static double getPot(double num) {
        // DecimalFormat rounds half-even by default, and the pattern 0 keeps no fraction digits,
        // so 2.5 gives 2.0 and 3.5 gives 4.0.
        DecimalFormat myformat = new DecimalFormat();
        myformat.applyPattern("0");
        return Double.parseDouble(myformat.format(num));
    }


    /**
     * 3位小数 去掉末尾0
     */
    public static String getPot3(String num) {
        String result = "";
        try {
            // Same parse, round, trim and setFormate path as getPot8, at three places: 1.23456
            // gives 1.235.
            double p = Double.parseDouble(num);
            if (p == 0) {
                return "0";
            }
            String str = formatWithLanguage("%.3f", p);
            p = Double.parseDouble(str);
            result = "";
            result = result + p;

            if (result.indexOf(".") > 0 && result.indexOf("E") < 0) {
                result = result.replaceAll("0+?$", "");
                result = result.replaceAll("[.]$", "");
            }
        } catch (Exception e) {
            result = "0";
        }
        return setFormate(result);
    }

    /**
     * 2位小数 去掉末尾0
     */
    public static String getPot2(String num) {
        String result = "";
        try {
            double p = Double.parseDouble(num);
            if (p == 0) {
                return "0";
            }
            // 5.999 rounds to 6.00, joins as 6.0 and trims to 6.
            String str = formatWithLanguage("%.2f", p);
            p = Double.parseDouble(str);
            result = "";
            result = result + p;

            if (result.indexOf(".") > 0 && result.indexOf("E") < 0) {
                result = result.replaceAll("0+?$", "");
                result = result.replaceAll("[.]$", "");
            }
        } catch (Exception e) {
            result = "0";
        }
        return setFormate(result);
    }

    /**
     * 4位小数 去掉末尾0
     */
    public static String getPot4(String num) {
        String result = "";
        try {
            double p = Double.parseDouble(num);
            if (p == 0) {
                return "0";
            }
            // Four places: 0.00012345 rounds to 0.0001, joins as 1.0E-4, skips the regex trim and
            // comes out of setFormate as 0.0001.
            String str = formatWithLanguage("%.4f", p);
            p = Double.parseDouble(str);
            result = "";
            result = result + p;

            if (result.indexOf(".") > 0 && result.indexOf("E") < 0) {
                result = result.replaceAll("0+?$", "");
                result = result.replaceAll("[.]$", "");
            }
        } catch (Exception e) {
            result = "0";
        }
        return setFormate(result);
    }

    /**
     * 2位小数不四舍五人 去除末尾0
     */
    public static String getPot2f(String num) {
        String result = "0";
        try {
            double p = Double.parseDouble(num);
            DecimalFormat formater = new DecimalFormat();
            // FLOOR rounds toward negative infinity, so 1.239 gives 1.23 but -1.231 gives -1.24.
            // Grouping size 0 leaves out thousands separators, and no minimum fraction digits are
            // set, so trailing zeros never appear. A parse failure keeps "0".
            formater.setMaximumFractionDigits(2);
            formater.setGroupingSize(0);
            formater.setRoundingMode(RoundingMode.FLOOR);
            result = formater.format(p);
        } catch (Exception e) {

        }
        return result;
    }

    public static String getPot2RMB(String num) {
        String result = "0.00";
        try {
            double p = Double.parseDouble(num);
            // Always two decimals, rounded rather than cut, and unparseable input keeps 0.00.
            result = formatWithLanguage("%.2f", p);
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 4位小数不四舍五人
     */
    public static String getPot4f(String num) {
        String result = "0";
        try {
            double p = Double.parseDouble(num);
            formatWithLanguage("%.4f", p);
            DecimalFormat formater = new DecimalFormat();
            // Same FLOOR formatting as getPot2f(String) but at four places and followed by
            // setFormate, so 2.71828 gives 2.7182.
            formater.setMaximumFractionDigits(4);
            formater.setGroupingSize(0);
            formater.setRoundingMode(RoundingMode.FLOOR);
            result = formater.format(p);
        } catch (Exception e) {

        }
        return setFormate(result);  //去掉末尾0
    }

    /**
     * 6位小数 去掉末尾0
     */
    public static String getPot6f(String num) {
        String result = "";
        try {
            double p = Double.parseDouble(num);
            if (p == 0) {
                return "0";
            }
            // Six places, with the same exponent handling as getPot8.
            String str = formatWithLanguage("%.6f", p);
            p = Double.parseDouble(str);
            result = "";
            result = result + p;

            if (result.indexOf(".") > 0 && result.indexOf("E") < 0) {
                result = result.replaceAll("0+?$", "");
                result = result.replaceAll("[.]$", "");
            }
        } catch (Exception e) {
            result = "0";
        }
        return setFormate(result);
    }

    /**
     * 8位小数 去掉末尾0
     */
    public static String getPot8f(String num) {
        String result = "";
        try {
            double p = Double.parseDouble(num);
            if (p == 0) {
                return "0";
            }
            String str = formatWithLanguage("%.8f", p);
            p = Double.parseDouble(str);
            result = "";
            result = result + p;

            if (result.indexOf(".") > 0 && result.indexOf("E") < 0) {
                result = result.replaceAll("0+?$", "");
                result = result.replaceAll("[.]$", "");
            }
        } catch (Exception e) {
            result = "0";
        }
        return setFormate(result);
    }

    /**
     * 18位小数 去掉末尾0
     */
    public static String getPot18f(String num) {
        String result = "";
        try {
            double p = Double.parseDouble(num);
            if (p == 0) {
                return "0";
            }
            // Eighteen places still pass through a double, so the result holds no more digits than
            // Double.toString produces for the rounded value.
            String str = formatWithLanguage("%.18f", p);
            p = Double.parseDouble(str);
            result = "";
            result = result + p;

            if (result.indexOf(".") > 0 && result.indexOf("E") < 0) {
                result = result.replaceAll("0+?$", "");
                result = result.replaceAll("[.]$", "");
            }
        } catch (Exception e) {
            result = "0";
        }
        return setFormate(result);
    }

    /**
     * 正则表达式 验证手机号码是否合法
     *
     * @param mobiles
     * @return
     */
    public static boolean isMobileNO(String mobiles) {
        // Accepts exactly 11 digits that start with 1 and have a second digit from 3 to 9, e.g.
        // 13812345678.
        String YI_DONG = "^((1[3-9][0-9]))\\d{8}$";
        Pattern p = Pattern.compile(YI_DONG);
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    public static boolean isEmail(String email) {
        if (email == null || "".equals(email)) return false;
        Pattern p = Pattern.compile("^[a-zA-Z0-9_.-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z0-9]{2,6}$");//复杂匹配
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * 判断含有数字和字母
     *
     * @param str
     * @return
     */
    public static boolean isPassWord(String str) {
        boolean isNum = false;
        boolean isLetter = false;

        // The loop flags use Unicode-aware Character checks, while the regex limits input to 6 to
        // 20 ASCII letters and digits that are neither all digits nor all letters. Both must pass,
        // so abc123 is accepted but abcdef and abc12 are not.
        for (int i = 0; i < str.length(); i++) {
            if (Character.isDigit(str.charAt(i))) {
                isNum = true;
            } else if (Character.isLetter(str.charAt(i))) {
                isLetter = true;
            }
        }

        String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$";

        if (isNum && isLetter && str.matches(regex)) {
            return true;
        } else {
            return false;
        }

    }


    /**
     * Needs a digit, an uppercase letter, a lowercase letter and 8 to 32 ASCII letters or digits:
     * Abcdefg1 passes, and abcdefg1 fails for lack of an uppercase letter.
     */
    public static boolean isHotPass(String str) {
        boolean isNum = false;
        boolean isBDLetter = false; //大写字母
        boolean isSMLetter = false; //小写字母

        String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,32}$";

        for (int i = 0; i < str.length(); i++) {
            if (Character.isDigit(str.charAt(i))) {
                isNum = true;
            } else if (Character.isUpperCase(str.charAt(i))) {
                isBDLetter = true;
            } else if (Character.isLowerCase(str.charAt(i))) {
                isSMLetter = true;
            }
        }

        if (isNum && isBDLetter && isSMLetter && str.matches(regex)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Same checks as isHotPass but with a length of 6 to 20, so Abc123 passes here and fails
     * there.
     */
    public static boolean isAssetPass(String str) {
        boolean isNum = false;
        boolean isBDLetter = false; //大写字母
        boolean isSMLetter = false; //小写字母

        String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$";

        for (int i = 0; i < str.length(); i++) {
            if (Character.isDigit(str.charAt(i))) {
                isNum = true;
            } else if (Character.isUpperCase(str.charAt(i))) {
                isBDLetter = true;
            } else if (Character.isLowerCase(str.charAt(i))) {
                isSMLetter = true;
            }
        }

        if (isNum && isBDLetter && isSMLetter && str.matches(regex)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * The regex \w matches ASCII letters, digits and underscore, so any 6 to 32 of these pass,
     * including all-digit strings such as 123456.
     */
    public static boolean isThinPassWord(String pass) {
        String regex = "^\\w{6,32}$";

        if (pass.matches(regex)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Exactly six ASCII digits, e.g. 123456.
     */
    public static boolean isDimePassWord(String pass) {
        String regex = "^\\d{6}$";

        if (pass.matches(regex)) {
            return true;
        } else {
            return false;
        }
    }


    public static double getStringKb(String str) {
        // Halves the character count at ten places, then divides by 1024 rounding half up to six
        // places: a 4096-character string gives 2048 and then 2.0.
        return NumberUtilOld.div(NumberUtilOld.div(str.length(), 2d), 1024, 6);
    }


    public static String formatWithLanguage(String format, Object... args) {
        return formatWithLanguage(Locale.ENGLISH, format, args);
    }

    public static String formatWithLanguage(Locale locale, String format, Object... args) {
        // Passes the locale and arguments straight to String.format, so a format that does not
        // match its arguments throws IllegalFormatException.
        return String.format(locale, format, args);
    }


    public static String getVolStr(double volume) {
        // Unlike the String overload, trailing zeros are kept: 50 gives 50.00 and 123456.789 gives
        // 12.35W.
        String s = volume + "";
        if (volume > 10000) {
            volume = getPot2f(volume);

        }
        if (volume / 100000 >= 1) {
            s = formatWithLanguage("%.2f", volume / 10000) + "W";
        } else {
            s = formatWithLanguage("%.2f", volume);
        }
        return s;
    }

    /**
     * 判断字符串是否是数字
     *
     * @param str
     * @return
     */

    public static boolean isDouble(String str) {
        boolean isdou = false;
        try {
            // Double.parseDouble also accepts NaN, Infinity, surrounding whitespace, exponents and
            // a trailing d or f, so those give true. Null and empty text throw and give false.
            double value = Double.parseDouble(str);
            isdou = true;
        } catch (Exception e) {
            isdou = false;
        }
        return isdou;
    }


    /**
     * @param balance  余额
     * @param decimals 精度
     * @return
     */

    public static String getCoinValue(String balance, int decimals) {
        // Builds 10 to the power decimals as a 1 followed by that many zeros. Zero or negative
        // decimals leave it at 1.
        String decimal = "1";
        for (int i = 0; i < decimals; i++) {
            decimal += "0";
        }
        BigDecimal mBalance = new BigDecimal(balance);
        // Only a plain 0 takes this shortcut. Text such as 0.0 goes on and still ends as 0 after
        // trimming.
        if ("0".equals(mBalance.toString())) {
            return "0";

        }
        BigDecimal balanceWei = new BigDecimal(decimal);
        // Cut to eight places: 1500000000000000000 with 18 decimals gives 1.50000000, which is
        // trimmed to 1.5.
        String result = mBalance.divide(balanceWei, 8, BigDecimal.ROUND_DOWN).toPlainString();
        if (result.indexOf(".") > 0) {
            result = result.replaceAll("0+?$", "");
            result = result.replaceAll("[.]$", "");
        }
        return result;
    }


    /**
     * @param balance 余额
     * @param decimal 精度
     * @return
     */

    public static String getBigCoinValue(String balance, int decimal) {
        String decimal_ = "1";
        for (int i = 0; i < decimal; i++) {
            decimal_ += "0";
        }
        BigDecimal mbalance = new BigDecimal(balance);
        if ("0".equals(mbalance.toString())) {
            return "0";
        }
        BigDecimal balanceWei = new BigDecimal(decimal_);
        // Scales up by 10 to the power decimal: 1.5 with 18 gives 1500000000000000000.0, which is
        // trimmed to 1500000000000000000.
        String result = mbalance.multiply(balanceWei).toString();
        // A product with scale 0 has no dot, e.g. 7 with 2 gives 700, and this check keeps the
        // regexes from removing its zeros.
        if (result.indexOf(".") > 0) {
            result = result.replaceAll("0+?$", "");
            result = result.replaceAll("[.]$", "");
        }
        return result;
    }

    /**
     * 除法
     *
     * @param value
     * @param decimal
     * @return
     */

    public static double getSmallValue(long value, int decimal) {
        String dec = "1";
        for (int i = 0; i < decimal; i++) {
            dec += "0";
        }
        BigDecimal mbalance = new BigDecimal(value);
        if ("0".equals(mbalance.toString())) {
            return 0;
        }
        BigDecimal balanceWei = new BigDecimal(dec);
        // Dividing by a power of ten always terminates, so the unscaled divide does not throw for
        // a non-terminating result: 12345 with 2 gives 123.45.
        return mbalance.divide(balanceWei).doubleValue();
    }

    public static String getEtherValue(String hexBalance, String decimals) {
        String decimal = "1";
        // The divisor's exponent is the character count of decimals, not its numeric value, so a
        // two-character string divides by 100.
        int decimalsize = decimals.length();
        for (int i = 0; i < decimalsize; i++) {
            decimal += "0";
        }
        // The first two characters, such as a 0x prefix, are dropped before the rest is read as
        // base 16. A string shorter than two characters throws.
        BigInteger hexBalanceTmp = new BigInteger(hexBalance.substring(2), 16);
        BigDecimal balance = new BigDecimal(hexBalanceTmp.toString());

        if (balance.toString().equals("0")) {
            return "0";
        }

        BigDecimal balanceWei = new BigDecimal(decimal);
        // Cut to four places and trimmed: 0x2710 is 10000, and with a two-character decimals
        // string it gives 100.0000, then 100.
        String result = balance.divide(balanceWei, 4, BigDecimal.ROUND_DOWN).toString();
        if (result.indexOf(".") > 0) {
            result = result.replaceAll("0+?$", "");
            result = result.replaceAll("[.]$", "");
        }
        return result.toString();
    }

    public static String getPot4fDec(double num) {
        // Uses String.format with the default locale rather than formatWithLanguage, so the
        // decimal separator follows the device locale. Trailing zeros are kept.
        String str = String.format("%.4f", num);

        return str;
    }


    // 进行加法运算
    public static double addDouble(double d1, double d2) {
        // 创建BigDecimal对象
        BigDecimal bigDecimal1 = new BigDecimal(Double.toString(d1));

        // Gives the same result as add.
        BigDecimal bigDecimal2 = new BigDecimal(Double.toString(d2));
        return bigDecimal1.add(bigDecimal2).doubleValue();

    }

    public static String ethBalancAdd(String b1, String b2) {
        // Null or empty operands count as zero. Any other text must be a valid decimal, or
        // BigDecimal throws.
        if (TextUtils.isEmpty(b1)) {
            b1 = "0";
        }
        if (TextUtils.isEmpty(b2)) {
            b2 = "0";
        }
        BigDecimal bd1 = new BigDecimal(b1);
        BigDecimal bd2 = new BigDecimal(b2);
        return bd1.add(bd2).toString();
    }

    public static String toThousandUnit(String decimal) {

        double dou = 0;
        try {
            // Unparseable input leaves 0, which ends as 0m.
            dou = Double.parseDouble(decimal);
        } catch (Exception e) {

        }

        String num = "";

        // Above 1000, the value is divided, rounded half up to two places and joined as a double,
        // so 1500 gives 1.5km and 2000 gives 2.0km. Otherwise six places are kept and trimmed, so
        // 12.3456789 gives 12.345679m.
        if (dou > 1000) {
            dou = div(dou, 1000, 2);
            num = dou + "km";
        } else {
            dou = getPot6f(dou);
            num = setFormate("" + dou) + "m";
        }

        return num;
    }


    /**
     * 转化为亿
     *
     * @param num
     * @return
     */
    public static String toHundredMillion(String num) {
        if (TextUtils.isEmpty(num)) {
            return "0";
        }

        try {
            if (num.contains(".")) {
                // Cutting at the dot drops the fraction without rounding, so the length tests
                // count integer characters, a minus sign included.
                num = num.substring(0, num.indexOf("."));
            }
        // More than eight digits scale to 亿 units and five to eight digits to 万 units, each
        // rounded half up to one decimal: 123456789 gives 1.2 亿 and 56789 gives 5.7 万. Four digits
        // or fewer come back as the integer text.
        if (num.length() > 8) {
            num = setFormate(String.valueOf(div(Double.parseDouble(num), 100000000, 1)));
            num = num + " 亿";
        } else if (num.length() > 4){
            num = setFormate(String.valueOf(div(Double.parseDouble(num), 10000, 1)));
            num = num + " 万";
        }
        }catch (Exception e){

        }

        // If parsing fails, num is returned as it stood, possibly already cut at the dot.
        return num;
    }



    /**
     * 转化为亿
     *
     * @param str obj对象
     * @return
     */
    public static String toHundredMillion(Object str) {
        if (str == null){
            return "0";
        }
        String num="";
        // Non-strings become text through String.valueOf and then follow the String overload's
        // steps, so a Long 123456 gives 12.3 万.
        if (str instanceof String){
            num = (String)str;
        }else {
            num = String.valueOf(str);
        }
        if (TextUtils.isEmpty(num)) {
            return "0";
        }

        try {
            if (num.contains(".")) {
                num = num.substring(0, num.indexOf("."));
            }
            if (num.length() > 8) {
                num = setFormate(String.valueOf(div(Double.parseDouble(num), 100000000, 1)));
                num = num + " 亿";
            } else if (num.length() > 4){
                num = setFormate(String.valueOf(div(Double.parseDouble(num), 10000, 1)));
                num = num + " 万";
            }
        }catch (Exception e){

        }


        return num;
    }

    // 求最小值
    public static double getMini(double d1, double d2) {
        // Ties and any comparison involving NaN return d2.
        if (d1 < d2) {
            return d1;
        }
        return d2;
    }


    /**
     * 精确到小数位点，不四舍五入，去掉小数尾数点0
     *
     * @param digit
     * @param num
     * @return
     */
    public static String getPotF(int digit, String num) {
        // Cuts toward negative infinity at digit places with grouping disabled, then trims with
        // setFormate: digit 3 and 2.71828 give 2.718. Any exception, including from an unparseable
        // num, leaves 0.
        String hashPoint="%."+digit+"f";
        String result = "0";
        try {
            double p = Double.parseDouble(num);
            String str = formatWithLanguage(hashPoint, p);
            DecimalFormat formater = new DecimalFormat();
            formater.setMaximumFractionDigits(digit);
            formater.setGroupingSize(0);
            formater.setRoundingMode(RoundingMode.FLOOR);
            result = formater.format(p);
        } catch (Exception e) {

        }
        return setFormate(result);
    }

}
