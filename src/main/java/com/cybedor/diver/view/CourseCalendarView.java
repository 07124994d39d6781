/*
 * Shows a month as a 6-by-7 grid of day numbers, with blank cells outside the month, coloured as
 * past, today or future, plus an optional run of marked days drawn with a checked background.
 * getList builds twelve arrays of 42 strings for year, fillDays turns one of them into cells in
 * rootLayout, and formatDate rebuilds each cell's date from year and month. setMarkRange chooses
 * which dates to mark and must come before fillDays, which applies the marks and records each
 * marked view with its old text colour; clearMarks then restores them. changeMonth only moves
 * year, month and the title.
 */
package com.cybedor.diver.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.R;
import com.cybedor.diver.util.CalendarUtils;
import com.cybedor.diver.util.DateUtil;
import com.cybedor.diver.util.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class CourseCalendarView extends LinearLayout {

    /** A day was tapped; date is "yyyy-MM-dd", or "" for a blank cell. */
    public interface OnCourseItemClickListener {
        void onItemClick(String date);
    }
   //课表显示的写死6行7列
    private static final int TOTAL_COL = 7;
    // 显示月份总的行数
    private static final int TOTAL_ROW = 6;
    // 真正的Context
    private Context context;
    // 外部调用者传进来的dayClick
    OnCourseItemClickListener itemClickListener;
    //被标记的多个时间
    private ArrayList<String> markedDates;
   /**
    * Views marked by fillDays, index-aligned with originalColors, which holds each one's text
    * colour from before marking.
    */
   private ArrayList<TextView> markedViews;
    private ArrayList<Integer> originalColors;
    // 显示年月的标题
    private TextView titleText;
    // 放置月日的Layout
    public RelativeLayout rootLayout;
    // 日历布局
    private View contentView;
    // 当前显示的年月
    int year;
    int month;
    boolean changed = false;
    Handler handler = new CourseHandler(this);
    Runnable runnable = new CourseRunnable(this);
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

    // 头部布局
    LinearLayout headerLayout;

    public CourseCalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    public CourseCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CourseCalendarView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        screenWidth = DensityUtil.getScreenWidth(context);
        cellSize = screenWidth / TOTAL_ROW / 3;
        contentView = View.inflate(context, R.layout.calendar_layout, null);
        titleText = (TextView) contentView.findViewById(R.id.title);
        prevButton = (ImageView) contentView.findViewById(R.id.prev_month);
        nextButton = (ImageView) contentView.findViewById(R.id.next_month);
        rootLayout = (RelativeLayout) contentView.findViewById(R.id.content);
        headerLayout = (LinearLayout) contentView.findViewById(R.id.header);
        headerLayout.post(new CourseLayoutReadyRunnable(CourseCalendarView.this));
        addView(contentView);
        bindListeners();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String str = sdf.format(new Date());
        monthList = new ArrayList<String[]>();
        year = Integer.parseInt(str.split("-")[0]);
        month = Integer.parseInt(str.split("-")[1]);
        titleText.setText(year + context.getString(R.string.year) + month
                + context.getString(R.string.month));

    }
    /**
     * Builds yyyy-MM-dd from year, month and a day-number cell, zero-padding both parts: month 3
     * and "7" end in "-03-07". A blank cell gives an empty string.
     */
    private String formatDate(String day){
        String date="";
        if(!TextUtils.isEmpty(day)){
            if(month<10){
                if(Integer.parseInt(day)<10){
                    date=year+"-0"+month+"-0"+day;
                }else{
                    date=year+"-0"+month+"-"+day;
                }
            }else {
                if(Integer.parseInt(day)<10){
                    date=year+"-"+month+"-0"+day;
                }else{
                    date=year+"-"+month+"-"+day;
                }
            }
        }
        return date;
    }


    // 点击月份改变的方法，previous为true时切换到上一月
    void changeMonth(boolean previous) {
        // Wraps January back to December of the previous year and December forward to January of
        // the next; the grid is not rebuilt here.
        if (previous) {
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
     * Unlike CalendarView's version, the entries are bare day numbers and each date comes from
     * formatDate, so days must be the array for the current year and month.
     */
    void fillDays(String[] days, String str) {
        rootLayout.removeAllViews();
        for (int i = 0; i < days.length; i++) {
            final RelativeLayout textImageLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams textImageLayoutParams = new RelativeLayout.LayoutParams(
                    screenWidth / TOTAL_COL, screenWidth / TOTAL_COL);
            textImageLayout.setId((i + 1));
            // 创建每个日日的显示
            TextView showDate = new TextView(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    screenWidth / 5, screenWidth / 5);
            showDate.setGravity(Gravity.CENTER);
            showDate.setId(i + 100);
            showDate.setText(days[i]);
            final String date=formatDate(days[i]);
            // The whole cell, not only its text, is clickable, and blank cells pass an empty date.
            textImageLayout.setOnClickListener(new CourseDayClickListener(this, date));
            // 确定每天的颜色
            // 今天单独着色，之后的日期区分周末，之前的日期另一种颜色
            if ( DateUtil.compareDate(date, str) == 0) {
                showDate.setTextColor(context.getResources().getColor(
                        R.color.light_blue));
            }
            else if(DateUtil.compareDate(date, str) >0){
                if (i == 0 || i == 6 || i == 7 || i == 13 || i == 14
                        || i == 20 || i == 21 || i == 27 || i == 28
                        || i == 34 || i == 35 || i == 41) {
                    showDate.setTextColor(context.getResources()
                            .getColor(R.color.calendar_text_weekend));
                } else {
                    showDate.setTextColor(context.getResources()
                            .getColor(R.color.calendar_text_normal));
                }
            }else if(DateUtil.compareDate(date,str)<0){
                showDate.setTextColor(context.getResources().getColor(
                        R.color.calendar_item_shadow));
            }
            // 将字体放置于格子的底端
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if (i != 0 && i != 7 && i != 14 && i != 21 && i != 28 && i != 35) {
                textImageLayoutParams
                        .addRule(RelativeLayout.ALIGN_BOTTOM, i);
                textImageLayoutParams.addRule(RelativeLayout.RIGHT_OF, i);
            } else {
                if (i != 0) {
                    textImageLayoutParams.addRule(RelativeLayout.BELOW, i
                            - TOTAL_COL + 1);
                }
            }
            // The text colour is saved before it is changed so clearMarks can put it back; break
            // keeps a date listed twice from marking the same view twice.
            if(markedDates!=null){
                for(int m=0;m<markedDates.size();m++){
                    if(markedDates.get(m).equals(date)){
                        originalColors.add(showDate.getCurrentTextColor());
                        markedViews.add(showDate);
                        showDate.setTextColor(context.getResources().getColor(R.color.white));
                        showDate.setBackgroundResource(R.drawable.icon_checked);
                        break;
                    }
                }
            }

            showDate.setLayoutParams(params);
            textImageLayout.setLayoutParams(textImageLayoutParams);

            int padding;
            // screenWidth is read from DensityUtil once, in initView, so the wider padding applies
            // while the screen width is unchanged since then: 1080 * 17 / 700 gives 26 px with
            // integer division.
            if(screenWidth==DensityUtil.getScreenWidth(context)){
                padding=screenWidth*17/700;
            }else{
                padding=screenWidth*12/700;
            }
            textImageLayout.setPadding(padding,padding,padding,padding);
            textImageLayout.addView(showDate);
            rootLayout.addView(textImageLayout);
        }

    }

    // 绑定按钮
    private void bindListeners() {
        prevButton.setOnClickListener(new CoursePrevMonthClickListener(this));
        nextButton.setOnClickListener(new CourseNextMonthClickListener(this));
    }

    // 日日列表初始化
    final void getList() {
        // Each of the twelve arrays holds day numbers at indices start to start+countDays-1 and
        // empty strings before and after; with start 2, index 2 is "1".
        monthList.clear();
        boolean isLeapYear = CalendarUtils.isLeapYear(year);
        for (int j = 1; j <= 12; j++) {
            String[] listMonthDay = new String[TOTAL_COL * TOTAL_ROW];
            int countDays = CalendarUtils.getDaysOfMonth(isLeapYear, j);
            int start = CalendarUtils.getFirstDayOfWeek(year, j);
            for (int i = 0; i < listMonthDay.length; i++) {
                if (i < start) {
                    listMonthDay[i] = "";
                } else if (i < countDays + start) {
                    listMonthDay[i] = (i - start + 1) + "";
                } else {
                    listMonthDay[i] = "";
                }
            }
            monthList.add(listMonthDay);
        }
        listYear = year;
    }

    /**
     * 清除标记，恢复原来的颜色
     */
    public void clearMarks(){
        // Restores each recorded view and clears its background; the lists and markedDates are
        // left as they are, so the next fillDays marks the same dates again.
        if (markedViews!=null&&markedViews.size()>0){
            for(int i=0;i<markedViews.size();i++){
                TextView view=markedViews.get(i);
                view.setTextColor(originalColors.get(i));
                view.setBackgroundResource(0);
            }
        }
    }


    public void setMarkRange(String start,String end){
        // Any previous mark state is replaced only when both ends are non-empty; otherwise nothing
        // changes.
        if(!TextUtils.isEmpty(start)&&!TextUtils.isEmpty(end)){
            markedDates=new ArrayList<>();
            markedViews=new ArrayList<>();
            originalColors=new ArrayList<>();
            // The count includes both ends, so ends one day apart give two dates, each formatted
            // from start's time plus whole 24-hour steps.
            int days= DateUtil.getDaysBetween(start,end)+1;
           long t=DateUtil.getTimeMillis(start);

            for(int i=0;i<days;i++){
                markedDates.add(DateUtil.formatDate(t+i*24L*60*60*1000));
            }

        }
    }

    public OnCourseItemClickListener getItemClick() {
        return itemClickListener;
    }

    public void setItemClick(OnCourseItemClickListener itemClick) {
        this.itemClickListener = itemClick;
    }



}
