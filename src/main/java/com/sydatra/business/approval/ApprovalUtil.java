/*
 * Static helpers for approval items: parsing and formatting dates that carry a morning or
 * afternoon label, counting leave days and weekend days, packing an approval title's fields into
 * one tagged string and back, formatting amounts, logging through QLog, and sending click reports
 * through DingdongPluginHelper. The half-day flag travels inside a timestamp: parseDateTime stores
 * it in the lowest bit of the seconds value, and formatDateTime reads that bit back. encodeTitle
 * and decodeTitle share one tag scheme, and describeApproval builds display text from a decoded
 * title.
 */
package com.sydatra.business.approval;

import com.tencent.qphone.base.util.QLog;

import cooperation.dingdong.DingdongPluginHelper;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class ApprovalUtil {

	public static final int LOG_DEBUG = 0;
	public static final int LOG_INFO = 1;
	public static final int LOG_ERROR = 2;

	/**
	 * Bit 0 of a timestamp counted in seconds; when set it means morning, when clear it means
	 * afternoon.
	 */
	public static final long HALF_DAY_FLAG = 0x1L;

	public static String AM_LABEL = "上午";
	public static String PM_LABEL = "下午";

	/**
	 * Any level other than the three LOG_ constants logs nothing.
	 */
	public static void log(String prefix, int level, String msg) {
		switch(level) {
		case LOG_DEBUG:
			QLog.d(prefix, 1, msg);
			break;
		case LOG_INFO:
			QLog.i(prefix, 1, msg);
			break;
		case LOG_ERROR:
			QLog.e(prefix, 1, msg);
			break;
		}
	}

	/**
	 * Expects a date and a label separated by exactly one space; any other shape returns 0.
	 */
	public static long parseDateTime(String timeStr) {
		String[] dateTimes = timeStr.split(" ");
		if(null != dateTimes && 2 == dateTimes.length) {
			IntegerDate iDate = parseIntegerDate(dateTimes[0]);
			// The Calendar starts at the current instant and only year, month and day are
			// replaced, so the current time of day stays; dividing by 1000 drops the milliseconds.
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.YEAR, iDate.year);
			// Calendar months are zero-based, so month 3 in the string becomes index 2.
			calendar.set(Calendar.MONTH, iDate.month - 1);
			calendar.set(Calendar.DAY_OF_MONTH, iDate.day);
			long dateMillis = calendar.getTimeInMillis() / 1000;
			if(AM_LABEL.equalsIgnoreCase(dateTimes[1])) {
				// Example: seconds 1000 become 1001000 for AM and 1000000 for PM, and odd seconds
				// 1001 with PM become 1000000; an unknown label leaves the seconds unchanged.
				return (dateMillis | HALF_DAY_FLAG) * 1000;
			} else if(PM_LABEL.equalsIgnoreCase(dateTimes[1])) {
				return (dateMillis & ~HALF_DAY_FLAG) * 1000;
			} else {
				return dateMillis * 1000;
			}
		} else {
			return 0;
		}
	}

	/**
	 * On success returns local midnight of the parsed day in epoch milliseconds.
	 */
	public static long parseDate(String dateTime) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date dateTemp = new Date();
		try {
			// If parsing fails, dateTemp is cleared, so 0 is returned.
			dateTemp = sdf.parse(dateTime);
		} catch (ParseException e) {
			e.printStackTrace();
			dateTemp = null;
		}
		if(null != dateTemp) {
			return dateTemp.getTime();
		} else {
			return 0;
		}
	}

	/**
	 * The argument goes straight into Date, so it is read as epoch milliseconds and formatted in
	 * the default time zone.
	 */
	public static String formatDate(long timeSeconds) {
		Date date = new Date(timeSeconds);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String dateTime = format.format(date);
		return dateTime;
	}

	public static String formatDateTime(long timeSeconds) {
		long seconds = timeSeconds / 1000;
		Date date = new Date(timeSeconds);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String dateTime = format.format(date);
		// Odd seconds show the AM label and even seconds the PM label, the reverse of the bit
		// parseDateTime writes; for example, 1001000 gives seconds 1001 and so AM.
		if(HALF_DAY_FLAG == (seconds & HALF_DAY_FLAG)) {
			dateTime += " " + AM_LABEL;
		} else {
			dateTime += " " + PM_LABEL;
		}
		return dateTime;
	}

	/**
	 * Returns whole days between the two dates plus a half-day adjustment from the labels; a
	 * malformed string or an unparseable date gives 0.
	 */
	public static float computeLeaveDays(String timeStartStr, String timeEndStr) {
		float retDays = 0f;

		// 将日期与上下午切开
		String[] dateTimeStart = timeStartStr.split(" ");
		String[] dateTimeEnd = timeEndStr.split(" ");
		if(null == dateTimeStart || 2 != dateTimeStart.length
				|| null == dateTimeEnd || 2 != dateTimeEnd.length) {
			return retDays;
		}

		Date startDate = null, endDate = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			startDate = sdf.parse(dateTimeStart[0]);
			endDate = sdf.parse(dateTimeEnd[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(null == startDate || null == endDate) {
			return retDays;
		}

		// Integer division truncates, and an end date before the start gives a negative count.
		int days = (int)((endDate.getTime() - startDate.getTime()) / (1000 * 60 * 60 * 24));
		// endsWith checks the whole original string, so the label is taken from its tail rather
		// than from the split parts.
		boolean startAm = timeStartStr.endsWith(AM_LABEL);
		boolean startPm = timeStartStr.endsWith(PM_LABEL);
		boolean endAm = timeEndStr.endsWith(AM_LABEL);
		boolean endPm = timeEndStr.endsWith(PM_LABEL);

		// Same-day results: AM to AM is 0.5, AM to PM is 1.0, PM to PM is 0.5, PM to AM is 0.
		if(0 == days) {
			if(startPm && endAm) {
				; // 下午至上午
			} else {
				retDays = days;
				if(startAm) {
					if(endAm) {
						retDays += 0.5;
					} else if(endPm) {
						retDays += 1.0f;
					}
				} else if(startPm) {
					if(!endAm && endPm) {
						retDays += 0.5;
					}
				}
			}
		} else {
			// Example: AM on one day to PM two days later gives 2 + 1.0 = 3.0; PM to AM stays 2.0;
			// AM to AM or PM to PM adds 0.5.
			retDays = days;
			if(startAm) {
				if(endAm) {
					retDays += 0.5;
				} else if(endPm) {
					retDays += 1.0f;
				}
			} else if(startPm) {
				if(!endAm && endPm) {
					retDays += 0.5;
				}
			}
		}

		return retDays;
	}

	public static String formatMonthDay(long timeSeconds) {
		Date date = new Date(timeSeconds);
		SimpleDateFormat format = new SimpleDateFormat("MM-dd");
		String dateTime = format.format(date);
		return dateTime;
	}

	/**
	 * Calendar.set takes a zero-based month, so the 1-based month passed in selects day 1 of the
	 * following month, and stepping back one day lands on the last day of the requested month.
	 * Example: month 2 sets March 1, and stepping back gives 28 or 29. Month 12 uses January of
	 * year + 1, and a month out of range returns 0.
	 */
	public static int daysInMonth(int year, int month) {
		if(month < 1 || month > 12) {
			return 0;
		}

		Calendar calendar = Calendar.getInstance();
		if(month < 12) {
			calendar.set(year, month, 1);
		} else {
			calendar.set(year + 1, 0, 1);
		}
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	public static String today() {
		Calendar calendar = Calendar.getInstance();
		// Month and day are not zero-padded, so single-digit values stay one digit.
		return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
	}

	public static String nowWithPeriod() {
		Calendar calendar = Calendar.getInstance();
		// Uses literals rather than AM_LABEL and PM_LABEL, so reassigning those fields does not
		// change this output.
		String period = Calendar.PM == calendar.get(Calendar.AM_PM) ? "下午" : "上午";
		return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH) + "-" + period;
	}

	/**
	 * Needs at least three parts split on "-", and extra parts are ignored; with fewer, all fields
	 * stay 0. A non-numeric part makes Integer.valueOf throw NumberFormatException, and weekday is
	 * never set.
	 */
	public static IntegerDate parseIntegerDate(String date) {
		IntegerDate iDate = new IntegerDate();
		String[] strings = date.split("-");
		if(null != strings && 3 <= strings.length) {
			iDate.year = Integer.valueOf(strings[0]);
			iDate.month = Integer.valueOf(strings[1]);
			iDate.day = Integer.valueOf(strings[2]);
		}
		return iDate;
	}

	/**
	 * Counts Saturdays and Sundays from start to end, both days included, with each date given as
	 * year-month-day.
	 */
	public static long countWeekendDays(String start, String end) {
		long weekendCount = 0;
		IntegerDate startTime = parseIntegerDate(start);
		IntegerDate endTime = parseIntegerDate(end);
		Calendar startCalendar = new GregorianCalendar(startTime.year, startTime.month - 1, startTime.day);
		Calendar endCalendar = new GregorianCalendar(endTime.year, endTime.month - 1, endTime.day);
		long dayInterval = (endCalendar.getTimeInMillis() - startCalendar.getTimeInMillis()) / (1000 * 60 *60 * 24);
		int startWeekday = startCalendar.get(Calendar.DAY_OF_WEEK);
		// Each full week adds two; the remainder is handled with DAY_OF_WEEK, where Sunday is 1
		// and Saturday is 7.
		weekendCount += (dayInterval / 7) * 2;
		// Example: a start on Saturday (7) with an interval of 1 has no full weeks; 7 + 1 >= 7
		// counts that Saturday, and 8 >= 8 counts the following Sunday, for a total of 2.
		if(startWeekday + dayInterval % 7 >= 7) {
			++weekendCount;
		}
		// A Sunday start lies before the first Saturday in the span, so it is counted on its own.
		if(1 == startWeekday) {
			++weekendCount;
		}
		if(8 <= startWeekday + dayInterval % 7) {
			++weekendCount;
		}
		return weekendCount;
	}

	public static boolean isMorning() {
		Calendar calendar = Calendar.getInstance();
		return Calendar.AM == calendar.get(Calendar.AM_PM);
	}

	/**
	 * Each non-empty field becomes a three-digit tag, then the value, then the char with code 2
	 * ('\2' is an octal escape); null or empty fields are skipped, and the order is fixed from 000
	 * to 003.
	 */
	public static String encodeTitle(ApprovalSplitTitle splitTitle) {
		StringBuilder titleBuilder = new StringBuilder();

		if(null != splitTitle.leaveType && 0 != splitTitle.leaveType.length()) {
			titleBuilder.append("000").append(splitTitle.leaveType).append('\2');
		}
		if(null != splitTitle.startTime && 0 != splitTitle.startTime.length()) {
			titleBuilder.append("001").append(splitTitle.startTime).append('\2');
		}
		if(null != splitTitle.endTime && 0 != splitTitle.endTime.length()) {
			titleBuilder.append("002").append(splitTitle.endTime).append('\2');
		}
		if(null != splitTitle.includeWeekend && 0 != splitTitle.includeWeekend.length()) {
			titleBuilder.append("003").append(splitTitle.includeWeekend).append('\2');
		}

		return titleBuilder.toString();
	}

	public static ApprovalSplitTitle decodeTitle(String title) {
		ApprovalSplitTitle splitTitle = new ApprovalSplitTitle();
		String[] tagAppends = title.split("\2");
		if(null != tagAppends) {
			for(String tagAppend : tagAppends) {
				// Pieces of three chars or fewer hold no value and are skipped, and unknown tags
				// are ignored; if a tag repeats, the last one wins, and fields not found stay "".
				if(null == tagAppend || 3 >= tagAppend.length()) {
					continue;
				}
				String tag = tagAppend.substring(0, 3);
				String append = tagAppend.substring(3);
				if("000".equalsIgnoreCase(tag)) {
					splitTitle.leaveType = append;
				} else if("001".equalsIgnoreCase(tag)) {
					splitTitle.startTime = append;
				} else if("002".equalsIgnoreCase(tag)) {
					splitTitle.endTime = append;
				} else if("003".equalsIgnoreCase(tag)) {
					splitTitle.includeWeekend = append;
				}
			}
		}
		return splitTitle;
	}

	/**
	 * Type 1 shows "其他" as "休假" and adds " (含周末)" when includeWeekend is "1"; type 2 returns the
	 * leave type alone; type 3 is like type 1 without either change; any other type returns "".
	 */
	public static String describeApproval(String leaveType, int whichType) {
		String appDesc = "";

		if(1 == whichType) {
			ApprovalSplitTitle splitTitle = decodeTitle(leaveType);
			String leaveTypeStr = splitTitle.leaveType;
			if("其他".equalsIgnoreCase(leaveTypeStr)) {
				leaveTypeStr = "休假";
			}
			// The start and end times are appended exactly as stored, with no separator between
			// them.
			appDesc = "申请" + leaveTypeStr + splitTitle.startTime + splitTitle.endTime;
			if("1".equalsIgnoreCase(splitTitle.includeWeekend)) {
				appDesc += " (含周末)";
			}
		} else if(2 == whichType) {
			ApprovalSplitTitle splitTitle = decodeTitle(leaveType);
			appDesc = splitTitle.leaveType;
		} else if(3 == whichType) {
			ApprovalSplitTitle splitTitle = decodeTitle(leaveType);
			appDesc = "申请" + splitTitle.leaveType + splitTitle.startTime + splitTitle.endTime;
		}

		return appDesc;
	}

	/**
	 * DecimalFormat "#.##" first rounds to at most two decimals, half-even by default, and %.2f
	 * then pads the result; for example, 2.5 becomes "2.50" and 3.456 becomes "3.46".
	 */
	public static String formatAmount(double amount) {
		if(0.0 != amount) {
			DecimalFormat amountFormat = new DecimalFormat("#.##");
			return String.format("%.2f", Double.parseDouble(amountFormat.format(amount)));
		} else {
			return "0.00";
		}
	}

	/**
	 * Logs only at develop level, then reports under a fixed key with a count of 1;
	 * reportClickCount passes a caller-given count instead.
	 */
	public static void reportClick(String bigTValue) {
		if(QLog.isDevelopLevel()) {
			log("ApprovalClickReport", LOG_DEBUG, "bigTValue:" + bigTValue);
		}
		DingdongPluginHelper.report(0, "DingdongApprovalClickReport", bigTValue, 1);
	}

	public static void reportClickCount(String bigTValue, int count) {
		if(QLog.isDevelopLevel()) {
			log("ApprovalClickReport", LOG_DEBUG, "bigTValue:" + bigTValue + " count:" + count);
		}
		DingdongPluginHelper.report(0, "DingdongApprovalClickReport", bigTValue, count);
	}

	/**
	 * Types 1 and 2 map to themselves and any other value maps to 3, which matches the whichType
	 * values that describeApproval handles.
	 */
	public static int toApprovalType(int type) {
		int approvalType = 3;
		switch(type) {
		case 1:
			approvalType = 1;
			break;
		case 2:
			approvalType = 2;
			break;
		}
		return approvalType;
	}

	/**
	 * Types 1 and 2 map to themselves and any other value maps to 0.
	 */
	public static int toTypeCode(int type) {
		int typeCode = 0;
		switch(type) {
		case 1:
			typeCode = 1;
			break;
		case 2:
			typeCode = 2;
			break;
		}
		return typeCode;
	}

	public static class IntegerDate {

		public int year;
		public int month;
		public int day;
		/**
		 * parseIntegerDate never fills this field, so it stays 0.
		 */
		public int weekday;
	}

	/**
	 * 标题切分后的各部分
	 */
	public static class ApprovalSplitTitle {

		/**
		 * Fields default to "" so that describeApproval adds nothing, rather than "null", for a
		 * field that is missing.
		 */
		public String leaveType = "";
		public String startTime = "";
		public String endTime = "";
		public String includeWeekend = "";

		public ApprovalSplitTitle() {
		}

		/**
		 * Values are stored as given; encodeTitle skips any that are null or empty.
		 */
		public ApprovalSplitTitle(String typeStr, String startStr, String endStr, String weekendStr) {
			leaveType = typeStr;
			startTime = startStr;
			endTime = endStr;
			includeWeekend = weekendStr;
		}
	}
}
