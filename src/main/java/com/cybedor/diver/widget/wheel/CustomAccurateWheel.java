/*
 * Shows a date and time to the second as six NumberPicker columns of equal width in one row.
 * setCalendar pushes a Calendar into the columns, widening the year range if needed and resizing
 * the day column before it sets the day; setCurrentDate parses text into that same path. Every
 * turn of a column reaches onValueChange, which resizes the days when the year or month moved and
 * hands the one stored listener the value cut to minutes. getCurrentTime reads all six columns
 * back as text.
 */
package com.cybedor.diver.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date and time wheel to the second: year, month and day columns, then hour (firstColumn), minute
 * (secondColumn) and second (thirdColumn). The day column always ends at the month's last day.
 */
public class CustomAccurateWheel extends LinearLayout implements NumberPicker.OnValueChangeListener {

	/** date is "yyyy-MM-dd HH:mm". */
	public interface OnTimeChangeListener {
		void onTimeChanged(String date);
	}

	private final NumberPicker yearColumn;
	private final NumberPicker monthColumn;
	private final NumberPicker dayColumn;
	public final NumberPicker firstColumn;
	public final NumberPicker secondColumn;
	public final NumberPicker thirdColumn;
	private OnTimeChangeListener timeChangeListener;

	public CustomAccurateWheel(Context context) {
		this(context, null);
	}

	/**
	 * The year column spans 1970 to ten years past the current one; setCalendar runs last because
	 * it needs every column already built.
	 */
	public CustomAccurateWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		Calendar now = Calendar.getInstance();
		yearColumn = addColumn(context, 1970, now.get(Calendar.YEAR) + 10);
		monthColumn = addColumn(context, 1, 12);
		dayColumn = addColumn(context, 1, 31);
		firstColumn = addColumn(context, 0, 23);
		secondColumn = addColumn(context, 0, 59);
		thirdColumn = addColumn(context, 0, 59);
		setCalendar(now);
	}

	private NumberPicker addColumn(Context context, int min, int max) {
		NumberPicker column = new NumberPicker(context);
		column.setMinValue(min);
		column.setMaxValue(max);
		column.setOnValueChangedListener(this);
		// Zero width with weight 1 splits the row equally among the six columns.
		addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
		return column;
	}

	public void setTimeChangeListener(OnTimeChangeListener listener) {
		timeChangeListener = listener;
	}

	/**
	 * A single field holds the listener, so each overload replaces whatever listener was set
	 * before.
	 */
	public void setTimeChangeListener(final OnWheelChangedListener listener) {
		setTimeChangeListener(new OnTimeChangeListener() {
			@Override
			public void onTimeChanged(String date) {
				listener.onWheelChanged(date);
			}
		});
	}

	public void setTimeChangeListener(final OnTimeSelectedListener listener) {
		setTimeChangeListener(new OnTimeChangeListener() {
			@Override
			public void onTimeChanged(String date) {
				listener.onTimeSelected(date);
			}
		});
	}

	/** date as "yyyy-MM-dd HH:mm:ss" (or without seconds); an unreadable date leaves the wheel. */
	public void setCurrentDate(String date) {
		if (date == null) {
			return;
		}
		// Text longer than 16 characters, the length of "yyyy-MM-dd HH:mm", is read with seconds.
		String pattern = date.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm";
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(new SimpleDateFormat(pattern, Locale.US).parse(date));
			setCalendar(calendar);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/** The wheel's value as "yyyy-MM-dd HH:mm:ss". */
	public String getCurrentTime() {
		// %02d pads single digits, so month 3 prints as "03".
		return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d", yearColumn.getValue(),
				monthColumn.getValue(), dayColumn.getValue(), firstColumn.getValue(),
				secondColumn.getValue(), thirdColumn.getValue());
	}

	private void setCalendar(Calendar calendar) {
		int year = calendar.get(Calendar.YEAR);
		// NumberPicker clamps setValue to its range, so the year range grows first to take in any
		// parsed year.
		if (year < yearColumn.getMinValue()) {
			yearColumn.setMinValue(year);
		}
		if (year > yearColumn.getMaxValue()) {
			yearColumn.setMaxValue(year);
		}
		yearColumn.setValue(year);
		monthColumn.setValue(calendar.get(Calendar.MONTH) + 1);
		// The day range must be set between the month and the day: with an old maximum of 28 still
		// in place, a day of 31 would be clamped to 28.
		updateDayRange();
		dayColumn.setValue(calendar.get(Calendar.DAY_OF_MONTH));
		firstColumn.setValue(calendar.get(Calendar.HOUR_OF_DAY));
		secondColumn.setValue(calendar.get(Calendar.MINUTE));
		thirdColumn.setValue(calendar.get(Calendar.SECOND));
	}

	/** Day column runs 1 to the last day of the shown month; a later day moves back to it. */
	private void updateDayRange() {
		Calendar month = Calendar.getInstance();
		month.clear();
		// Calendar months count from 0, hence the minus 1.
		month.set(yearColumn.getValue(), monthColumn.getValue() - 1, 1);
		dayColumn.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		if (picker == yearColumn || picker == monthColumn) {
			updateDayRange();
		}
		if (timeChangeListener != null) {
			// The first 16 characters drop the seconds, leaving "yyyy-MM-dd HH:mm".
			timeChangeListener.onTimeChanged(getCurrentTime().substring(0, 16));
		}
	}
}
