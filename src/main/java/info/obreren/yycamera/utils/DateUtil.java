package info.obreren.yycamera.utils;

import android.text.TextUtils;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

	private static final String TAG = DateUtil.class.getName();

	/**
	 * 将日期字符串从一个格式转换为另一个格式并返回
	 * 
	 * @param date
	 *            原始的日期字符串
	 * @param fromFormate
	 *            原始日期字符串的格式
	 * @param toFormate
	 *            要转换至的日期格式
	 * @return 转换格式后的日期字符串，如果传入的日期字符串不符合格式，或转换异常，则时间字符串为null
	 */
	public static String convertDateFormat(String date, String fromFormate,
			String toFormate) {
		// New formatters on each call, so no formatter state is shared between threads. The
		// default locale and time zone apply.
		SimpleDateFormat sdf1 = new SimpleDateFormat(fromFormate);// 格式化前的格式
		SimpleDateFormat sdf2 = new SimpleDateFormat(toFormate);// 格式化后的格式
		String str2 = null;
		try {
			// parse may stop before the end of the text, so trailing characters are accepted. A
			// ParseException returns null.
			Date d2 = sdf1.parse(date);
			str2 = sdf2.format(d2);
		} catch (ParseException e) {
			//ignore
		}
		return str2;
	}

	/**
	 * 按照指定格式格式化传入的时间日期对象。
	 * 
	 * @param date
	 *            要格式化的时间日期对象。
	 * @param format
	 *            指定格式的字符串，比如：yyyy-MM-dd HH:mm:ss
	 * @return 格式化后的按指定格式显示的时间日期字符串。
	 *         <p>
	 *         例如，传入new Date(),
	 *         {@code yyyy-MM-dd HH:mm:ss}将会产生例如： 1999-05-12 13:24:00 这样的字符串。
	 *         </p>
	 */
	public static String formatDate(Date date, String format) {
		return new SimpleDateFormat(format).format(date);
	}

	/**
	 * 返回一个日期字符串，该时间为传入时间日期前N天的时间日期值。
	 * 
	 * @param date
	 *            要格式化的时间日期对象。
	 * @param format
	 *            指定格式的字符串，比如：yyyy/MM/dd HH:mm:ss。
	 * @param days
	 *            前一日相对于参数date，所差的天数。例如：1则会在date前一天，-1则在date后一天。
	 * @return 前一日的按指定格式显示的时间日期字符串。
	 *         <p>
	 *         例如，传入new Date(),并传入2,
	 *         {@code yyyy-MM-dd HH:mm:ss}将会产生例如： 1999-05-10 13:24:00 这样的字符串。
	 *         </p>
	 */
	public static String formatPreviousDay(Date date, String format, int days) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		// The long cast comes before multiplying to avoid int overflow. Example: 25 days is
		// 2,160,000,000 ms, above Integer.MAX_VALUE. Negative days move forward, and a day is
		// always exactly 24 hours.
		Date d = DateUtil.subtractMillis(date, (long) days * 24 * 60 * 60 * 1000);
		LogUtils.logInfo(TAG, "获得前一日日期为" + d);
		return sdf.format(d);
	}

	/**
	 * 解析传入的时间日期字符串，并最终产生一个Date时间日期对象。
	 * 
	 * @param dateString
	 *            要解析的时间日期字符串。
	 * 
	 * @param format
	 *            时间日期字符串的格式，比如yyyy-MM-dd HH:mm:ss。
	 * 
	 * @return 成功解析后的Date对象，若解析失败，则为null。
	 */
	public static Date parseDate(String dateString, String format) {
		// Null or empty input returns null without logging.
		if (TextUtils.isEmpty(dateString) || TextUtils.isEmpty(format)) {
			return null;
		}
		DateFormat sdf = new SimpleDateFormat(format);

		Date date = null;
		try {
			date = sdf.parse(dateString);
		} catch (ParseException e) {
			LogUtils.logErrorWithThrowable(TAG, "解析时间出错：dateString = " + dateString, e);
		}
		return date;
	}

	/**
	 * return the date in sql.
	 * 
	 * @param ts
	 *            时间戳
	 * @return a date.
	 */
	public static Date toDate(Timestamp ts) {
		// Keeps millisecond precision only. A null ts throws NullPointerException.
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ts.getTime());
		return c.getTime();
	}

	/**
	 * 从传入的时间日期中减去指定长度的毫秒数
	 * 
	 * @param date
	 *            时间日期
	 * @param millis
	 *            要减去的毫秒数
	 * @return 减去后的时间日期
	 */
	public static Date subtractMillis(Date date, long millis) {
		long temp = date.getTime() - millis;
		return new Date(temp);
	}

}
