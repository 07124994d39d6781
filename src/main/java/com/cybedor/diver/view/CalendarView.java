/*
 * Shows one month at a time as a title plus a 6-by-7 grid of day cells, with previous and next
 * buttons and coloured bars that mark event date ranges. getList builds twelve arrays for the year
 * in year, each holding 42 strings of the form day number, dollar sign, yyyy-MM-dd. fillDays turns
 * one such array into cells inside rootLayout, and markEvents then adds bars to those cells for
 * the current month. year and month are the state every step reads, and changeMonth only moves
 * them and the title, so the list and grid must be rebuilt separately. markEvents returns -1 when
 * monthList has no entry for month or rootLayout has too few children, so getList and fillDays are
 * expected to run before it.
 */
package com.cybedor.diver.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.CalendarDay;
import com.cybedor.diver.util.CalendarUtils;
import com.cybedor.diver.util.DateUtil;
import com.cybedor.diver.util.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class CalendarView extends LinearLayout {

    /** A day was tapped; date is "yyyy-MM-dd", or "" for a cell without a date. */
    public interface OnItemClickListener {
        void onItemClick(String date);
    }

    /** The shown month changed and its days are filled in. */
    public interface OnTimeChangeMonth {
        void OnTimeChange();
    }

    // 每行显示的天数（列数）
    private static final int TOTAL_COL = 7;
    // 显示月份总的行数
    private static final int TOTAL_ROW = 6;
    // 真正的Context
    private Context context;
    // 外部调用者传进来的dayClick
    OnItemClickListener itemClickListener;
    // 显示年月的标题
    private TextView titleText;
    // 放置月日的Layout
    public RelativeLayout rootLayout;
    // 日历布局
    private View contentView;
    // 当前显示的年月
    int year;
    /**
     * Month shown, 1 to 12 as parsed from today's date; changeMonth wraps it at both ends while
     * changing year.
     */
    int month;
    boolean changed = false;
    Handler handler = new CalendarHandler(this);
    Runnable runnable = new CalendarRunnable(this);
    // 屏幕宽度
    int screenWidth;
    // 日期上一月按钮
    private ImageView prevButton;
    // 日期下一月按钮
    private ImageView nextButton;
    // 每月日期列表
    ArrayList<String[]> monthList;
    // 列表创建的年份
    int listYear;
    // 标记块的尺寸
    private int cellSize;
    // 标记块尺寸的缩减量
    private int cornerRadius = 24;
    // 外部调用者传进来的MonthChange
    OnTimeChangeMonth monthChangeListener;
    // 头部布局
    LinearLayout headerLayout;

    public CalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CalendarView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        screenWidth = DensityUtil.getScreenWidth(context);
        // Size of the event markers: a sixth of the screen width, then a third of that; with a
        // 1080 px width this is 60, and the square actually drawn is cellSize - cornerRadius = 36.
        cellSize = screenWidth / TOTAL_ROW / 3;
        contentView = View.inflate(context, R.layout.calendar_layout, null);
        titleText = (TextView) contentView.findViewById(R.id.title);
        prevButton = (ImageView) contentView.findViewById(R.id.prev_month);
        nextButton = (ImageView) contentView.findViewById(R.id.next_month);
        rootLayout = (RelativeLayout) contentView.findViewById(R.id.content);
        headerLayout = (LinearLayout) contentView.findViewById(R.id.header);
        // View.post queues the runnable on the UI thread, so it runs after construction rather
        // than during it.
        headerLayout.post(new CalendarLayoutReadyRunnable(CalendarView.this));
        addView(contentView);
        bindListeners();
        // Today's date is formatted with a fixed locale and split on '-' so year and month parse
        // as plain integers; "05" gives month 5.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String str = sdf.format(new Date());
        monthList = new ArrayList<String[]>();
        year = Integer.parseInt(str.split("-")[0]);
        month = Integer.parseInt(str.split("-")[1]);
        titleText.setText(year + context.getString(R.string.year) + month
                + context.getString(R.string.month));
    }

    // 点击月份改变的方法，previous为true时切换到上一月
    void changeMonth(boolean previous) {
        // Only year, month and the title change here; monthList, listYear and the cells in
        // rootLayout stay as they were until rebuilt.
        if (previous) {
            // Stepping back from January gives December of the previous year; stepping forward
            // from December gives January of the next.
            if (month - 1 <= 0) {
                month = 12;
                year--;
            } else {
                month--;
            }
        } else {
            if (month + 1 > 12) {
                month = 1;
                year++;
            } else {
                month++;
            }
        }
        titleText.setText(year + context.getString(R.string.year) + month + context.getString(R.string.month));
    }

    /**
     * Rebuilds the grid from one month array, splitting each entry on '$' into the day number
     * shown and its date; str is today's date in the same form. countDays and start come from year
     * and month, so days should be the array for that same month, and cells outside start to
     * start+countDays-1 keep the shadow colour. With start 3 and 30 days, cells 3 to 32 are the
     * current month.
     */
    final void fillDays(String[] days, String str) {
        // Old cells are removed first because the layout rules below find cells by id and the
        // whole grid is rebuilt each time.
        rootLayout.removeAllViews();
        int countDays = CalendarUtils.getDaysOfMonth(CalendarUtils.isLeapYear(year), month);
        int start = CalendarUtils.getFirstDayOfWeek(year, month);
        for (int i = 0; i < days.length; i++) {
            String[] cal = days[i].split("\\$");
            final RelativeLayout textImageLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams textImageLayoutParams = new RelativeLayout.LayoutParams(
                    screenWidth / TOTAL_COL, screenWidth / TOTAL_ROW);
            // Cell ids run from 1 to 42 by index, so the rules below find the previous cell of a
            // row as id i and the first cell of the row above as id i-6.
            textImageLayout.setId((i + 1));
            // 创建每个日日的显示
            TextView showDate = new TextView(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    screenWidth / TOTAL_COL, screenWidth / TOTAL_ROW / 3);
            showDate.setGravity(Gravity.CENTER_HORIZONTAL);
            // Day text ids start at 100 so they stay apart from cell ids 1 to 42; markEvents
            // places its bars above the view with id i+100.
            showDate.setId(i + 100);
            showDate.setText(cal[0]);
            showDate.setTextColor(context.getResources().getColor(
                    R.color.calendar_item_shadow));
            showDate.setOnClickListener(new DayClickListener(this, cal));
            // 确定每天的颜色
            // 今天的日期单独着色
            if (cal.length > 1 && DateUtil.compareDate(cal[1], str) == 0) {
                showDate.setTextColor(context.getResources().getColor(
                        R.color.light_blue));
            }
            // 当前月日
            else if (i < countDays + start && i >= start) {
                // 周末与其他天使用不同颜色
                if (i == 0 || i == 6 || i == 7 || i == 13 || i == 14
                        || i == 20 || i == 21 || i == 27 || i == 28
                        || i == 34 || i == 35 || i == 41) {
                    showDate.setTextColor(context.getResources()
                            .getColor(R.color.calendar_text_weekend));
                } else {
                    showDate.setTextColor(context.getResources()
                            .getColor(R.color.calendar_text_normal));
                }
            }
            // 将字体放置于格子的底端
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Cells outside the first column sit right of the previous cell and share its bottom
            // edge.
            if (i != 0 && i != 7 && i != 14 && i != 21 && i != 28 && i != 35) {
                // 不是每行第一个，就放在前一个的右边
                textImageLayoutParams
                        .addRule(RelativeLayout.ALIGN_BOTTOM, i);
                textImageLayoutParams.addRule(RelativeLayout.RIGHT_OF, i);

            } else {
                // 每行第一个放在上一行第一个的下面
                if (i != 0) {
                    // A first-column cell goes below the first cell of the previous row: for i =
                    // 14 that is id 8, the cell at index 7; cell 0 takes the top-left corner with
                    // no rule.
                    textImageLayoutParams.addRule(RelativeLayout.BELOW, i
                            - TOTAL_COL + 1);
                }
            }

            showDate.setLayoutParams(params);
            textImageLayout.setLayoutParams(textImageLayoutParams);
            // 随位置依次加入到textImageLayout上
            textImageLayout.addView(showDate);
            // 最后将所有日期和日，加入到大RelativeLayout中
            rootLayout.addView(textImageLayout);
        }

    }

    // 绑定按钮
    private void bindListeners() {
        prevButton.setOnClickListener(new PrevMonthClickListener(this));
        nextButton.setOnClickListener(new NextMonthClickListener(this));
    }

    // 日日列表初始化
    final void getList() {
        // Builds all twelve months of year at once and stores them in month order, so
        // monthList.get(month - 1) is the array for month. Each array has 42 entries covering the
        // trailing days of the previous month, the month itself, and the leading days of the next.
        monthList.clear();
        boolean isLeapYear = CalendarUtils.isLeapYear(year);
        for (int j = 1; j <= 12; j++) {
            String[] listMonthDay = new String[TOTAL_COL * TOTAL_ROW];
            int countDays = CalendarUtils.getDaysOfMonth(isLeapYear, j);
            int start = CalendarUtils.getFirstDayOfWeek(year, j);
            // Length of the previous month, used to number the leading cells; for j = 1 this
            // passes month 0 to CalendarUtils.
            int lastmonth = CalendarUtils.getDaysOfMonth(isLeapYear, j - 1);
            int nextMonthDay = 1;
            for (int i = 0; i < listMonthDay.length; i++) {

                String dayStr = "";
                if (i < start) {
                    // 显示上一个月的日日
                    int thisyear = year;
                    // Leading cells count up to the end of the previous month: with 30 days before
                    // and start 3, cells 0 to 2 read 28, 29 and 30.
                    int thisday = (lastmonth - start + 1) + i;
                    // For January only thisyear changes and dayStr stays empty, so those cells
                    // carry a number but no date.
                    if (j - 1 <= 0) {
                        thisyear--;
                    } else if (j - 1 < 10) {
                        dayStr = thisyear + "-0" + (j - 1) + "-" + thisday;
                    } else {
                        dayStr = thisyear + "-" + (j - 1) + "-" + thisday;
                    }
                    listMonthDay[i] = thisday + "$" + dayStr;
                } else if (i < countDays + start) {
                    String str;
                    // Day numbers under 10 are zero-padded so the date reads yyyy-MM-dd.
                    if (i - start + 1 < 10) {
                        str = "0" + (i - start + 1);
                    } else {
                        str = "" + (i - start + 1);
                    }
                    if (j < 10) {
                        dayStr = year + "-0" + j + "-" + str;
                    } else {
                        dayStr = year + "-" + j + "-" + str;
                    }
                    listMonthDay[i] = (i - start + 1)
                            + "$"
                            + dayStr;
                } else {
                    // 显示下个月的日日
                    String str;
                    int thisyear = year;
                    int thismonth = j + 1;
                    // December's trailing cells belong to January of the next year.
                    if (j + 1 > 12) {
                        thismonth = 1;
                        thisyear++;
                    }
                    if (nextMonthDay < 10) {
                        str = "0" + nextMonthDay;
                    } else {
                        str = "" + nextMonthDay;
                    }
                    if (thismonth < 10) {
                        dayStr = thisyear + "-0" + thismonth + "-" + str;
                    } else {
                        dayStr = thisyear + "-" + thismonth + "-" + str;
                    }
                    listMonthDay[i] = nextMonthDay + "$"
                            + dayStr;
                    // Trailing cells are numbered 1, 2, 3 and so on in order.
                    nextMonthDay++;
                }

            }
            monthList.add(listMonthDay);
        }
        // Records which year the twelve arrays describe.
        listYear = year;
    }

    /**
     * 标记事件
     */
    public int markEvents(ArrayList<CalendarDay> events) {
        // 小的倒角
        float[] allCorners = new float[]{cellSize - cornerRadius,
                cellSize - cornerRadius, cellSize - cornerRadius,
                cellSize - cornerRadius, cellSize - cornerRadius,
                cellSize - cornerRadius, cellSize - cornerRadius,
                cellSize - cornerRadius};
        // 左半边倒角
        float[] leftCorners = new float[]{cellSize - cornerRadius,
                cellSize - cornerRadius, 0, 0, 0, 0, cellSize - cornerRadius,
                cellSize - cornerRadius};
        // 右半边倒角
        float[] rightCorners = new float[]{0, 0, cellSize - cornerRadius,
                cellSize - cornerRadius, cellSize - cornerRadius,
                cellSize - cornerRadius, 0, 0};
        // 全零倒角
        float[] noCorners = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
        // The corner arrays above follow GradientDrawable.setCornerRadii order, an x and a y
        // radius for top-left, top-right, bottom-right and bottom-left, so leftCorners rounds only
        // the left side and rightCorners only the right.
        int color;
        // Adds coloured bars to the cells of month for each event, reading dates from monthList
        // rather than from the cells, and returns 1 once every cell was visited. An empty
        // monthList fails this check and returns -1 before anything is drawn.
        if (month > monthList.size()) {
            return -1;
        }
        // The array chosen is for month in whatever year monthList was last built for, which
        // listYear records; it is not compared with year here.
        String[] days = monthList.get(month - 1);
        for (int i = 0; i < days.length; i++) {
            String[] cal = days[i].split("\\$");
            RelativeLayout rootChildAt = (RelativeLayout) rootLayout
                    .getChildAt(i);
            // Stops with -1 at the first missing cell, for example when fillDays has not built the
            // grid; bars already added to earlier cells stay.
            if (rootChildAt == null) {
                return -1;
            }
            // Every event is checked against every cell, and the else-if chain adds at most one
            // bar per event per cell; several events on one day stack several children in that
            // cell.
            for (int eventIndex = 0; eventIndex < events.size(); eventIndex++) {
                // Type "0" uses the shadow colour and any other type the title colour.
                if (events.get(eventIndex).getType().equals("0")) {
                    color = context.getResources().getColor(
                            R.color.calendar_item_shadow);
                } else {
                    color = context.getResources().getColor(
                            R.color.calendar_title_bk_color);
                }
                // A one-day event, start and end both equal to the cell date, gets a small square
                // rounded on all corners, offset from the left by half a cell less 10 px: with a
                // 1080 px width that is 1080 / 7 / 2 - 10 = 67.
                if (cal.length > 1 && events.get(eventIndex).getStartDate().equals(cal[1])
                        && events.get(eventIndex).getEndDate().equals(cal[1])) {
                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(color);
                    shape.setCornerRadii(allCorners);
                    RelativeLayout child = new RelativeLayout(context);
                    RelativeLayout.LayoutParams imageParent = new RelativeLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                    imageParent.leftMargin = screenWidth / TOTAL_COL / 2 - 10;
                    // The bar sits above this cell's day text, which fillDays gave id i + 100.
                    imageParent.addRule(RelativeLayout.ABOVE, i + 100);
                    child.setLayoutParams(imageParent);
                    final ImageView image = new ImageView(
                            context);
                    RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                            cellSize - cornerRadius, cellSize - cornerRadius);
                    imageParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    image.setBackground(shape);
                    image.setLayoutParams(imageParams);
                    child.addView(image);
                    ((RelativeLayout) rootLayout.getChildAt(i))
                            .addView(child);
                } else if (cal.length > 1 && events.get(eventIndex).getStartDate().equals(cal[1])) {
                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(color);
                    shape.setCornerRadii(leftCorners);
                    RelativeLayout child = new RelativeLayout(context);
                    RelativeLayout.LayoutParams imageParent = new RelativeLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    imageParent.leftMargin = screenWidth / TOTAL_COL / 2 - 10;
                    imageParent.addRule(RelativeLayout.ABOVE, i + 100);
                    child.setLayoutParams(imageParent);
                    final ImageView image = new ImageView(
                            context);
                    RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, cellSize - cornerRadius);
                    imageParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    image.setBackground(shape);
                    image.setLayoutParams(imageParams);
                    child.addView(image);
                    ((RelativeLayout) rootLayout.getChildAt(i))
                            .addView(child);
                } else if (cal.length > 1 && events.get(eventIndex).getEndDate().equals(cal[1])) {
                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(color);
                    shape.setCornerRadii(rightCorners);
                    RelativeLayout child = new RelativeLayout(context);
                    RelativeLayout.LayoutParams imageParent = new RelativeLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    imageParent.rightMargin = screenWidth / TOTAL_COL / 2 - 10;
                    imageParent.addRule(RelativeLayout.ABOVE, i + 100);
                    child.setLayoutParams(imageParent);
                    final ImageView image = new ImageView(
                            context);
                    RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, cellSize - cornerRadius);
                    imageParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    image.setBackground(shape);
                    image.setLayoutParams(imageParams);
                    child.addView(image);
                    ((RelativeLayout) rootLayout.getChildAt(i))
                            .addView(child);
                } else if (cal.length > 1
                        && DateUtil.compareDate(cal[1], events.get(eventIndex).getStartDate()) > 0
                        && DateUtil.compareDate(cal[1], events.get(eventIndex).getEndDate()) < 0) {
                    // Days strictly between start and end get a square-cornered bar across the
                    // whole cell, joining the start and end pieces into one band.
                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(color);
                    shape.setCornerRadii(noCorners);
                    RelativeLayout child = new RelativeLayout(context);
                    RelativeLayout.LayoutParams imageParent = new RelativeLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

                    imageParent.addRule(RelativeLayout.ABOVE, i + 100);
                    child.setLayoutParams(imageParent);
                    final ImageView image = new ImageView(
                            context);
                    RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, cellSize - cornerRadius);
                    imageParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    image.setBackground(shape);
                    image.setLayoutParams(imageParams);
                    child.addView(image);
                    ((RelativeLayout) rootLayout.getChildAt(i))
                            .addView(child);
                }
            }
        }
        return 1;
    }

    public OnItemClickListener getItemClick() {
        return itemClickListener;
    }

    public void setItemClick(OnItemClickListener itemClick) {
        this.itemClickListener = itemClick;
    }

    // 日历中显示的最后一天（位于下个月）
    public String getMonthLastDay() {
        // Returns the date of the grid's last cell. The 42 cells minus the month's days and its
        // leading cells leave j trailing cells numbered from 1, so the last one is day j of the
        // next month: with start 3 and 30 days, j = 9.
        String dateString;
        boolean isLeap = CalendarUtils.isLeapYear(year);
        int start = CalendarUtils.getFirstDayOfWeek(year, month);
        int currentMonthDays = CalendarUtils.getDaysOfMonth(isLeap, month);
        int j = 42 - currentMonthDays - start;
        // 12月的下个月跨到下一年
        int nextYear = year;
        int nextMonth = month + 1;
        if (nextMonth > 12) {
            nextMonth = 1;
            nextYear++;
        }
        // Month and day are each zero-padded to two digits to match the dates getList builds.
        if (j < 10) {
            if (nextMonth < 10) {
                dateString = nextYear + "-0" + nextMonth + "-0" + j;
            } else {
                dateString = nextYear + "-" + nextMonth + "-0" + j;
            }
        } else {
            if (nextMonth < 10) {
                dateString = nextYear + "-0" + nextMonth + "-" + j;
            } else {
                dateString = nextYear + "-" + nextMonth + "-" + j;
            }
        }

        return dateString;
    }

    // 日历中显示的第一天
    public String getMonthOneDay() {
        // Returns the date of the grid's first cell: the 1st of month when start is 0, otherwise
        // day lastmonth - start + 1 of the previous month, for example 28 - 3 + 1 = 26 when that
        // month has 28 days and start is 3.
        String dateString;
        boolean isLeap = CalendarUtils.isLeapYear(year);
        int start = CalendarUtils.getFirstDayOfWeek(year, month);
        // January's leading cells belong to December of the previous year.
        int prevYear = month == 1 ? year - 1 : year;
        int prevMonth = month == 1 ? 12 : month - 1;
        int lastmonth = CalendarUtils.getDaysOfMonth(isLeap, prevMonth);
        int j = lastmonth - start + 1;
        if (start == 0) {
            if (month < 10) {
                dateString = year + "-0" + (month) + "-01";
            } else {
                dateString = year + "-" + (month) + "-01";
            }
        } else {
            if (prevMonth < 10) {
                dateString = prevYear + "-0" + prevMonth + "-" + j;
            } else {
                dateString = prevYear + "-" + prevMonth + "-" + j;
            }
        }
        return dateString;
    }

    /**
     * 对应panel改变月份的监听器
     *
     * @see OnTimeChangeMonth
     */
    public OnTimeChangeMonth getOntimeChangeMonth() {
        return monthChangeListener;
    }

    public void setOntimeChangeMonth(
            OnTimeChangeMonth ontimeChangeMonth) {
        this.monthChangeListener = ontimeChangeMonth;
    }



}
