// Stand-in for SingleDateAndTimePicker (not served): wheels for year, month, day, hour and minute, built on NumberPicker.
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Picks are collected into one Calendar from plain NumberPicker wheels. The library's
 * setDisplayDays shows a wheel of day names. This stub has no such wheel: setDisplayDays only
 * stores the flag that getDisplayDays returns, and nothing on screen changes.
 */
public class SingleDateAndTimePicker extends LinearLayout {

  public interface OnDateChangedListener {
    void onDateChanged(String displayed, Date date);
  }

  private final Calendar calendar = Calendar.getInstance();
  private final NumberPicker year = new NumberPicker(getContext());
  private final NumberPicker month = new NumberPicker(getContext());
  private final NumberPicker day = new NumberPicker(getContext());
  private final NumberPicker hour = new NumberPicker(getContext());
  private final NumberPicker minute = new NumberPicker(getContext());
  private final List<OnDateChangedListener> listeners = new ArrayList<>();
  private Date minDate;
  private Date maxDate;
  private boolean dayNames;
  private Typeface typeface;

  public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
    int thisYear = calendar.get(Calendar.YEAR);
    setUp(year, thisYear - 100, thisYear + 10);
    setUp(month, 1, 12);
    setUp(day, 1, 31);
    setUp(hour, 0, 23);
    setUp(minute, 0, 59);
    show();
  }

  private void setUp(NumberPicker picker, int min, int max) {
    picker.setMinValue(min);
    picker.setMaxValue(max);
    picker.setOnValueChangedListener((view, oldValue, newValue) -> onPicked());
    addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
  }

  private void onPicked() {
    calendar.set(Calendar.DAY_OF_MONTH, 1);
    calendar.set(Calendar.YEAR, year.getValue());
    calendar.set(Calendar.MONTH, month.getValue() - 1);
    calendar.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
    calendar.set(Calendar.HOUR_OF_DAY, hour.getValue());
    calendar.set(Calendar.MINUTE, minute.getValue());
    setDefaultDate(calendar.getTime());
    Date date = calendar.getTime();
    String displayed = DateFormat.getDateTimeInstance().format(date);
    for (OnDateChangedListener listener : listeners) {
      listener.onDateChanged(displayed, date);
    }
  }

  /** Shows the date given, kept between the minimum and maximum dates. */
  public void setDefaultDate(Date date) {
    Date shown = minDate != null && date.before(minDate) ? minDate : maxDate != null && date.after(maxDate) ? maxDate : date;
    calendar.setTime(shown);
    year.setValue(calendar.get(Calendar.YEAR));
    month.setValue(calendar.get(Calendar.MONTH) + 1);
    day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    day.setValue(calendar.get(Calendar.DAY_OF_MONTH));
    hour.setValue(calendar.get(Calendar.HOUR_OF_DAY));
    minute.setValue(calendar.get(Calendar.MINUTE));
  }

  public Date getDefaultDate() {
    return calendar.getTime();
  }

  public void setMinDate(Date date) {
    minDate = date;
  }

  public void setMaxDate(Date date) {
    maxDate = date;
  }

  public void addOnDateChangedListener(OnDateChangedListener listener) {
    listeners.add(listener);
  }

  /** NumberPicker draws its own text: the typeface is kept, not applied. */
  public void setTypeface(Typeface typeface) {
    this.typeface = typeface;
  }

  public Typeface getTypeface() {
    return typeface;
  }

  public boolean getDisplayYears() {
    return year.getVisibility() == VISIBLE;
  }

  public void setDisplayYears(boolean display) {
    year.setVisibility(display ? VISIBLE : GONE);
  }

  public boolean getDisplayMonths() {
    return month.getVisibility() == VISIBLE;
  }

  public void setDisplayMonths(boolean display) {
    month.setVisibility(display ? VISIBLE : GONE);
  }

  public boolean getDisplayDaysOfMonth() {
    return day.getVisibility() == VISIBLE;
  }

  public void setDisplayDaysOfMonth(boolean display) {
    day.setVisibility(display ? VISIBLE : GONE);
  }

  /** The day-name wheel; days of the month are shown by setDisplayDaysOfMonth. */
  public void setDisplayDays(boolean display) {
    dayNames = display;
  }

  public boolean getDisplayDays() {
    return dayNames;
  }

  public boolean getDisplayHours() {
    return hour.getVisibility() == VISIBLE;
  }

  public void setDisplayHours(boolean display) {
    hour.setVisibility(display ? VISIBLE : GONE);
  }

  public boolean getDisplayMinutes() {
    return minute.getVisibility() == VISIBLE;
  }

  public void setDisplayMinutes(boolean display) {
    minute.setVisibility(display ? VISIBLE : GONE);
  }

  private void show() {
    setDefaultDate(calendar.getTime());
  }
}
