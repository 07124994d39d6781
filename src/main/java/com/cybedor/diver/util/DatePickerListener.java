/*
 * Writes a date chosen in a DatePickerDialog into an EditText as yyyy-MM-dd. monthOfYear is
 * zero-based, as Calendar.set expects, so month 0 and day 5 render as yyyy-01-05.
 */
package com.cybedor.diver.util;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @title 选择日期
 * */
class DatePickerListener implements DatePickerDialog.OnDateSetListener
{

// Edittext
private final EditText dateField;

/**
 * 默认构造方法
 * 
 * @param dateField
 * 
 * */
DatePickerListener(EditText dateField)
{
	this.dateField = dateField;
}

// 实现方法
@Override
public void onDateSet(DatePicker view, int year, int monthOfYear,
		int dayOfMonth)
{
	// 获取Calendar
	Calendar calendar = Calendar.getInstance();

	// 设置日期
	calendar.set(year, monthOfYear, dayOfMonth);

	// 设置日期文字
	dateField.setText(new SimpleDateFormat("yyyy-MM-dd")
			.format(new Date(calendar.getTimeInMillis())));
}
}
