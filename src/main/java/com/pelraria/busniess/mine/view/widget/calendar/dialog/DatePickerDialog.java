/*
 * A bottom-sheet dialog with year, month and day wheels that returns the picked date as strings.
 * The constructor first inflates the layout and finds the wheels (bindViews). It then fills the
 * year, month and day lists, wraps each in a StringWheelAdapter and positions the wheels
 * (initWheels). The listener classes in this package read and write the shared fields year, month,
 * day and selected* as the wheels move, and rebuild the day list when the year or month changes.
 * Confirm pads month and day to two digits, calls the OnDatePickedListener and dismisses the
 * dialog.
 */
package com.pelraria.busniess.mine.view.widget.calendar.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.mine.view.widget.wheel.adapter.AbstractWheelTextAdapter;
import com.pelraria.busniess.mine.view.widget.calendar.range.DateRange;
import com.pelraria.busniess.mine.view.widget.calendar.view.WheelView;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.Calendar;

public class DatePickerDialog extends BottomSheetDialog implements View.OnClickListener {

    private TextView sureButton, cancelButton;
    WheelView yearWheel;
    private WheelView monthWheel;
    WheelView dayWheel;

    /**
     * Overwritten in initWheels with the current year plus one, so the year list ends at the
     * current year.
     */
    private int maxYear = 2020;//所给出的最晚/最大时间(不含)
    private ArrayList<String> years = new ArrayList<>();//年份数据
    private ArrayList<String> months = new ArrayList<>();//月份数据
    StringWheelAdapter yearAdapter, monthAdapter;

    /**
     * Replaced with a fresh adapter by the year and month change listeners each time the days list
     * is rebuilt.
     */
    StringWheelAdapter dayAdapter;

    ArrayList<String> days = new ArrayList<>();//日数据,会根据年月的变化切换
    /**
     * Held without the unit suffix; onClick left-pads month and day to two digits in place.
     */
    String selectedDay, selectedMonth, selectedYear;//选中的年月日文字

    /**
     * Start at today's date, but initWheels then replaces them through setDate, from initialDate
     * or from yesterday.
     */
    int
            year = DateRange.getCurrentYear(),
            month = DateRange.getCurrentMonth(),
            day = DateRange.getCurrentDay();

    int selectedTextSize = 20, textSize = 16;//选中文字大小和非选中文字大小

    private OnDatePickedListener listener;//点击确定时回调
    private int displayMode = 65537; //显示模式：65537 年月日，65538 年月，65539 月日
    boolean showUnit = false; //是否显示年月日单位
    /**
     * Kept so the change listeners can build new day adapters with it.
     */
    Context context;

    /**
     * Read as eight digits of year, month and day, with or without hyphens; blank means yesterday.
     */
    private String initialDate;

    /**
     * Sets both the string and the int forms of the selection but does not move the wheels, so a
     * call after construction changes only what onClick reports.
     */
    public void setDate(int year, int month, int day) {
        selectedYear = year + "";
        selectedMonth = month + "";
        selectedDay = day + "";
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        this.listener = listener;
    }

    /**
     * bindViews must run first because initWheels uses the wheel views it finds.
     */
    public DatePickerDialog(Context context, String initialDate) {
        super(context);
        this.context = context;
        this.initialDate = initialDate;
        bindViews();
        initWheels();
    }

    private void initWheels() {
        // maxYear is exclusive, so for a current year Y the list runs from 1940 to Y and holds Y -
        // 1940 + 1 entries.
        maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        // A non-blank initialDate wins; otherwise the selection is the day before today, with
        // Calendar's zero-based month shifted up by one.
        if (!StringUtils2.isBlank(initialDate)) {
            setDateFromString(initialDate);
        } else {
            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DAY_OF_MONTH, -1);
            setDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH) + 1, yesterday.get(Calendar.DAY_OF_MONTH));
        }
        // Each list is filled before its adapter is built, because the adapter reads its items
        // from that list.
        fillYears();
        yearAdapter = new StringWheelAdapter(context, years, getYearIndex(year), selectedTextSize, textSize);
        yearWheel.setVisibleItems(5);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCurrentItem(getYearIndex(year));
        updateMonths();
        monthAdapter = new StringWheelAdapter(context, months, getMonthIndex(month), selectedTextSize, textSize);
        monthWheel.setVisibleItems(5);
        // The month and day wheels wrap around; the year wheel stops at its ends.
        monthWheel.setCyclic(true);
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCurrentItem(getMonthIndex(month));
        updateDays(getDaysInMonth(year, month));//不同月有不同数量的日子
        // Day N sits at index N - 1 because the list starts at 1.
        dayAdapter = new StringWheelAdapter(context, days, day - 1, selectedTextSize, textSize);
        dayWheel.setVisibleItems(5);
        dayWheel.setCyclic(true);
        dayWheel.setViewAdapter(dayAdapter);
        // The listeners are attached only after this and the other initial setCurrentItem calls,
        // so none of those calls reaches them.
        dayWheel.setCurrentItem(day - 1);

        //选择了哪一年
        yearWheel.addChangedListener(new YearChangedListener(this));

        //年被上下滚动，滚动停止时
        yearWheel.addScrollListener(new YearScrollListener(this));

        //月份改变时
        monthWheel.addChangedListener(new MonthChangedListener(this));

        //月被上下滚动，滚动停止时
        monthWheel.addScrollListener(new MonthScrollListener(this));

        //日选择改变时
        dayWheel.addChangedListener(new DayChangedListener(this));

        dayWheel.addScrollListener(new DayScrollListener(this));
    }

    private void bindViews() {
        // The dialog itself handles clicks on both buttons.
        setContentView(R.layout.wheel_data_pick_layout);
        sureButton = (TextView) findViewById(R.id.btn_dialog_sure);
        cancelButton = (TextView) findViewById(R.id.btn_dialog_cancel);
        sureButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        yearWheel = (WheelView) findViewById(R.id.wv_year_id);
        monthWheel = (WheelView) findViewById(R.id.wv_month_id);
        dayWheel = (WheelView) findViewById(R.id.wv_day_id);
        // Clears the sheet background each time the dialog is shown.
        this.setOnShowListener(new DialogShowListener(this));
        // Hides wheels according to the mode codes listed at displayMode; any other value leaves
        // the layout's visibility as it is.
        int mode = displayMode;
        if (mode == 65537) {
            yearWheel.setVisibility(View.VISIBLE);
            monthWheel.setVisibility(View.VISIBLE);
            dayWheel.setVisibility(View.VISIBLE);
        } else if (mode == 65538) {
            yearWheel.setVisibility(View.VISIBLE);
            monthWheel.setVisibility(View.VISIBLE);
            dayWheel.setVisibility(View.GONE);
        } else if (mode == 65539) {
            yearWheel.setVisibility(View.GONE);
            monthWheel.setVisibility(View.VISIBLE);
            dayWheel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the Gregorian rule (divisible by 4 and not by 100, or divisible by 400), so 1900 gives
     * February 28 days and 2000 gives 29. A month outside 1 to 12 returns 0.
     */
    public int getDaysInMonth(int year, int month) {
        boolean isLeapYear = ((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0);
        int daysInMonth = 0;
        for (int i = 1; i <= 12; i++) {
            switch (month) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    daysInMonth = 31;
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    daysInMonth = 30;
                    break;
                case 2:
                    if (isLeapYear) {
                        daysInMonth = 29;
                    } else {
                        daysInMonth = 28;
                    }
                    break;
            }
        }
        return daysInMonth;
    }

    /**
     * Refills 1 to 12 in place, with the 月 suffix only when showUnit is set.
     */
    public void updateMonths() {
        months.clear();
        for (int i = 1; i <= 12; i++) {
            months.add(i + (!showUnit ? "" : "月"));
        }
    }

    /**
     * Clears and refills the shared days list in place with 1 to daysInMonth, so any adapter
     * already holding this list sees the new contents.
     */
    public void updateDays(int daysInMonth) {
        days.clear();
        for (int i = 1; i <= daysInMonth; i++) {
            days.add(i + (!showUnit ? "" : "日"));
        }
    }

    public interface OnDatePickedListener {
        void onDatePicked(String year, String month, String day);
    }

    /**
     * Hyphens are removed first, then characters 0-4, 4-6 and 6-8 become year, month and day. A
     * shorter string throws StringIndexOutOfBoundsException, and non-digits throw
     * NumberFormatException.
     */
    public void setDateFromString(String dateStr) {
        setDate(Integer.valueOf(dateStr.replace("-", "").substring(0, 4)), Integer.valueOf(dateStr.replace("-", "").substring(4, 6)),
                Integer.valueOf(dateStr.replace("-", "").substring(6, 8)));
    }

    /**
     * 将指定value的文字设为选中字体大小，其他的设为普通字体大小
     */
    public void highlightSelected(String value, StringWheelAdapter adapter) {

        //记录当前视图的View，重新设置大小即可
        ArrayList<View> arr = adapter.getItemViews();
        // Only the views the adapter currently holds are resized, and matching is by exact text,
        // so value must be in the same form the item displays.
        int length = arr.size();
        for (int i = 0; i < length; i++) {
            TextView currentView = ((TextView) arr.get(i));
            if (value.equals(currentView.getText().toString())) {
                currentView.setTextSize(selectedTextSize);
            } else {
                currentView.setTextSize(textSize);
            }
        }
    }

    /**
     * 加载年份数据
     */
    public void fillYears() {
        // Appends without clearing, from 1940 up to maxYear - 1; it is called from initWheels
        // after maxYear is set.
        for (int i = 1940; i < maxYear; i++) {
            years.add(i + (!showUnit ? "" : "年"));
        }
    }

    /**
     * Returns the offset from 1940, so 1945 gives 5; a year outside the list returns the list
     * size.
     */
    final int getYearIndex(int year) {
        int i = 0;
        for (int ii = 1940; ii < maxYear; ii++) {
            if (ii == year) {
                return i;
            }
            i++;
        }
        return i;
    }

    /**
     * Returns month - 1 for months 1 to 11; any other value, including 12, leaves the loop and
     * returns 11.
     */
    private int getMonthIndex(int month) {
        int i = 0;
        for (int ii = 1; ii < 12; ii++) {
            if (month == ii) {
                return i;
            }
            i++;
        }
        return i;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            case R.id.btn_dialog_sure:
                if (listener != null) {
                    // Pads to two digits, so 3 becomes 03; the field itself changes, so later
                    // reads see the padded form.
                    if (selectedMonth.length() == 1) {
                        selectedMonth = "0" + selectedMonth;
                    }
                    if (selectedDay.length() == 1) {
                        selectedDay = "0" + selectedDay;
                    }
                    listener.onDatePicked(selectedYear, selectedMonth, selectedDay);
                }
            // The confirm case has no break and falls through to here, so confirming also
            // dismisses the dialog.
            case R.id.btn_dialog_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * An inner class, so the listeners create it through a dialog instance (dialog.new). It stores
     * the list reference it is given and reads item text from it by index.
     */
    class StringWheelAdapter extends AbstractWheelTextAdapter {
        ArrayList<String> items;

        protected StringWheelAdapter(Context context, ArrayList<String> items, int current, int selectedSize, int size) {
            super(context, R.layout.wheel_calendar_item_birth_year, 0, current, selectedSize, size);
            this.items = items;
            this.setItemTextResource(R.id.tempValue);
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public View getItemView(int index, View cachedView, ViewGroup parent) {
            View view = super.getItemView(index, cachedView, parent);
            return view;
        }

        @Override
        protected CharSequence getItemText(int index) {
            // The concatenation yields a String, which the listeners depend on when they cast the
            // result.
            return "" + items.get(index);
        }
    }
}
