/*
 * Builds a scrollable month calendar for a sticky-header list: each list item is one month laid
 * out as rows of seven day cells, and its header shows that month's name. Construction takes a
 * reference instant and a month span, and buildCalendarDays turns them into per-month day lists
 * padded with nulls to whole weeks. A cell tap goes through dayClickListener to onDayClicked. In
 * single mode (ItemClickListener) that marks one selected day and reports it; in range mode
 * (ChosenResetListener) it picks a start and then an end. An optional price map narrows the months
 * shown, disables unpriced days and puts prices in the cells.
 */
package com.braritor.adapter;

import android.content.Context;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braritor.listener.ChosenResetListener;
import com.braritor.listener.ItemClickListener;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class CalendarAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    /**
     * In range mode the status values are string resource ids, so getView can pass them straight
     * to setText; a day that is both start and end gets the combined label.
     */
    private static final int STATUS_BEGIN_RES = R.string.status_begin;
    private static final int STATUS_END_RES = R.string.status_end;
    private static final int STATUS_BEGIN_AND_END_RES = R.string.status_begin_and_end;
    /**
     * Marker status for the picked day in single mode; it is never shown as text, only tested for
     * non-null to draw the cell selected.
     */
    private static final int SELECTED_STATUS = 0x10;
    /**
     * One entry per month in display order; buildCalendarDays appends to it, so it must be cleared
     * before a rebuild.
     */
    private ArrayList<CalendarWeek> days = new ArrayList<CalendarWeek>();
    /**
     * Shared by every day cell; the cell's dayText tag holds its CalendarDay, set in getView, or
     * null for padding cells.
     */
    private View.OnClickListener dayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CalendarDay day = (CalendarDay) v.getTag();
            onDayClicked(day);
        }
    };
    private Context context;
    /**
     * The constructors set at most one of chooseListener and singleListener, and whichever is
     * non-null selects range or single behaviour everywhere below.
     */
    private ChosenResetListener chooseListener;
    private ItemClickListener singleListener;
    /**
     * These point into the month lists, so changing their status changes what getView draws on the
     * next refresh.
     */
    private CalendarDay singleDay;
    private CalendarDay startDay;
    private CalendarDay endDay;


    private int monthSpan;
    /**
     * Initial range and single selection in millis; a day is marked only if its local-midnight
     * millis equal one of these exactly.
     */
    private long startTime;
    private long endTime;
    private long singleTime;
    private final String dateFormat;
    /**
     * Reference instant: now at construction, or the earliest priced day after setPriceMap; the
     * first month shown and the earliest enabled day derive from it.
     */
    private Calendar calendar;
    /**
     * Prices keyed by day millis; null means no price filtering or price text.
     */
    private LongSparseArray<String> priceMap;

    public CalendarAdapter(Context context, ChosenResetListener chooseListener, long startTime, long endTime, int monthSpan) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.context = context;
        this.chooseListener = chooseListener;
        this.monthSpan = monthSpan;
        initCalendar();
        buildCalendarDays();
        dateFormat = context.getString(R.string.calendar_month_style);
    }

    public CalendarAdapter(Context context, ItemClickListener singleListener, long singleTime, int monthSpan) {
        this.context = context;
        this.singleTime = singleTime;
        this.singleListener = singleListener;
        this.monthSpan = monthSpan;
        initCalendar();
        buildCalendarDays();
        dateFormat = context.getString(R.string.calendar_month_style);
    }

    /**
     * Single mode with no time shows three months and the other short forms default to six; a time
     * of 0 preselects nothing because no day in the shown months starts at that instant.
     */
    public CalendarAdapter(Context context, ItemClickListener singleListener) {
        this(context, singleListener, 3);
    }

    public CalendarAdapter(Context context, ItemClickListener singleListener, int monthSpan) {
        this(context, singleListener, 0, monthSpan);
    }

    public CalendarAdapter(Context context, ChosenResetListener chooseListener) {
        this(context, chooseListener, 6);
    }

    public CalendarAdapter(Context context, ChosenResetListener chooseListener, int monthSpan) {
        this(context, chooseListener, 0, 0, monthSpan);
    }

    public CalendarAdapter(Context context, ChosenResetListener chooseListener, long startTime, long endTime) {
        this(context, chooseListener, startTime, endTime, 6);
    }

    public CalendarAdapter(Context context, ItemClickListener singleListener, long singleTime) {
        this(context, singleListener, singleTime, 6);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_calendar_header, parent, false);
            textView = (TextView) convertView;
        } else {
            textView = (TextView) convertView;
        }

        textView.setText(DateFormat.format(dateFormat, getHeaderId(position)));
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Each month's first-day millis is unique, so the sticky list puts one header above each
        // month panel.
        return getItem(position).getTime();
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public CalendarWeek getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout layout;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_calendar_panel, parent, false);
            layout = (LinearLayout) convertView;
        } else {
            layout = (LinearLayout) convertView;
        }

        // 要补充的行
        int needToAdd = layout.getChildCount() - getItem(position).getCalendarDayList().size() / 7;
        if (needToAdd <= 0) {
            // 补充
            while (needToAdd++ < 0) {
                addWeekRow(layout);
            }
        } else {// 要减少的行
            // 减少
            layout.removeViews(0, needToAdd);
        }

        // 填充数据
        CalendarWeek week = getItem(position);
        // Row i shows list entries i*7 to i*7+6, which relies on every month list being padded to
        // a multiple of seven.
        for (int i = 0, size = layout.getChildCount(); i < size; i++) {
            LinearLayout line = (LinearLayout) layout.getChildAt(i);

            for (int j = 0, skip = i * 7; j < 7; j++) {
                CalendarDay day = week.getCalendarDayList().get(j + skip);

                // The holder was tagged on the cell view by addDayCell or addRestCell.
                DayCellHolder holder = (DayCellHolder) line.getChildAt(j).getTag();
                // Padding cells are blanked and made unclickable so that text, tag or selection
                // recycled from another month does not linger.
                if (day == null) {
                    holder.dayText.setTag(null);
                    holder.dayText.setText(null);
                    holder.statusText.setText(null);
                    holder.dayText.setClickable(false);
                    holder.statusText.setClickable(false);
                    holder.dayText.setSelected(false);
                    holder.statusText.setSelected(false);
                } else {
                    holder.dayText.setTag(day);
                    holder.dayText.setEnabled(day.isEnabled());
                    holder.dayText.setClickable(true);
                    holder.dayText.setText(day.getDay());
                    // Single mode: the status line shows the price, and a day without a price is
                    // disabled even if it is not in the past.
                    if (singleListener != null) {
                        if (priceMap == null) {
                            holder.statusText.setText(null);
                        } else {
                            String price = priceMap.get(day.getTime());
                            if (TextUtils.isEmpty(price)) {
                                holder.dayText.setEnabled(false);
                            }
                            holder.statusText.setText(price);
                        }
                        if (day.getStatus() == null) {
                            holder.dayText.setSelected(false);
                            holder.statusText.setSelected(false);
                        } else {
                            holder.dayText.setSelected(true);
                            holder.statusText.setSelected(true);
                        }
                    }
                    // Range mode: without prices the status line shows the begin or end label;
                    // with prices it shows the label on marked days and the price on all others.
                    if (chooseListener != null) {
                        if (priceMap == null) {
                            if (day.getStatus() == null) {
                                holder.statusText.setText(null);
                            } else {
                                int status = day.getStatus();
                                holder.statusText.setText(status);
                            }
                        } else {
                            String price = priceMap.get(day.getTime());
                            if (TextUtils.isEmpty(price)) {
                                holder.dayText.setEnabled(false);
                            }
                        }

                        if (day.getStatus() == null) {
                            holder.dayText.setSelected(false);
                            holder.statusText.setSelected(false);
                            holder.statusText.setText(priceMap == null ? null : priceMap.get(day.getTime()));
                        } else {
                            holder.dayText.setSelected(true);
                            holder.statusText.setSelected(true);
                            // setText(int) resolves the stored string resource id.
                            holder.statusText.setText(day.getStatus());
                        }
                    }
                }
            }
        }
        return convertView;
    }

    /**
     * A week row is seven cells: rest cells in the first and last columns (the Sunday and Saturday
     * positions of the Sunday-first lists) and five ordinary cells between them.
     */
    private void addWeekRow(ViewGroup parent) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_calendar_line, parent, false);
        LinearLayout linearLayout = (LinearLayout) convertView;
        addRestCell(linearLayout);
        for (int i = 0; i < 5; i++) {
            addDayCell(linearLayout);
        }
        addRestCell(linearLayout);
        parent.addView(convertView);
    }

    /**
     * Weekend cell, built like addDayCell but from its own layout; it still takes clicks.
     */
    private void addRestCell(ViewGroup parent) {
        View emptyDayCell = LayoutInflater.from(context).inflate(R.layout.item_calendar_rest_cell, parent, false);
        DayCellHolder holder = new DayCellHolder();
        holder.dayText = (TextView) emptyDayCell.findViewById(R.id.calendar_day);
        holder.statusText = (TextView) emptyDayCell.findViewById(R.id.calendar_status);
        holder.dayText.setOnClickListener(dayClickListener);
        emptyDayCell.setTag(holder);
        parent.addView(emptyDayCell);
    }

    private void addDayCell(ViewGroup parent) {
        View dayCell = LayoutInflater.from(context).inflate(R.layout.item_calendar_cell, parent, false);
        DayCellHolder holder = new DayCellHolder();
        holder.dayText = (TextView) dayCell.findViewById(R.id.calendar_day);
        holder.statusText = (TextView) dayCell.findViewById(R.id.calendar_status);
        holder.dayText.setOnClickListener(dayClickListener);
        dayCell.setTag(holder);
        parent.addView(dayCell);
    }

    /**
     * Tagged on each cell view so getView can reach its two texts without lookups.
     */
    class DayCellHolder {
        TextView dayText;
        TextView statusText;
    }

    private void initCalendar() {
        calendar = GregorianCalendar.getInstance();
    }

    private void buildCalendarDays() {

        // 开始的日子的一个拷贝
        Calendar begin = (Calendar) calendar.clone();
        // Midnight on the first of the reference month; this copy is advanced one day at a time.
        begin.set(Calendar.DAY_OF_MONTH, 1);
        begin.set(Calendar.MINUTE, 0);
        begin.set(Calendar.SECOND, 0);
        begin.set(Calendar.HOUR_OF_DAY, 0);
        begin.set(Calendar.MILLISECOND, 0);

        // 结束的日子的一个拷贝
        Calendar end = (Calendar) calendar.clone();
        end.set(Calendar.DAY_OF_MONTH, 1);
        end.set(Calendar.MINUTE, 0);
        end.set(Calendar.SECOND, 0);
        end.set(Calendar.HOUR_OF_DAY, 0);
        end.set(Calendar.MILLISECOND, 0);
        // Exclusive bound: the first of the month that lies monthSpan months later.
        end.add(Calendar.MONTH, monthSpan);

        // A day is enabled when its midnight is after this instant, one day before the reference.
        // With the reference at 15:00 on the 10th, the 10th is enabled and the 9th is not.
        Calendar yesterday = (Calendar) calendar.clone();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);

        CalendarWeek week = null;
        while (begin.before(end)) {
            // Starting a month closes out the previous month's last week, then opens a new list
            // with leading nulls.
            if (begin.get(Calendar.DAY_OF_MONTH) == 1) {
                if (week != null) {
                    // If the new month starts on a Wednesday (4), the old month gets nulls for
                    // Wednesday through Saturday, four in all, so its list ends on a full week; a
                    // Sunday start needs none.
                    int index = begin.get(Calendar.DAY_OF_WEEK);
                    if (index > Calendar.SUNDAY) {
                        for (; index <= Calendar.SATURDAY; index++) {
                            week.getCalendarDayList().add(null);
                        }
                    }
                }
                week = new CalendarWeek();
                week.setTime(begin.getTimeInMillis());
                week.setCalendarDayList(new ArrayList<CalendarDay>());
                days.add(week);
                // index minus one leading nulls put day 1 in its weekday column: three for a
                // Wednesday.
                int index = begin.get(Calendar.DAY_OF_WEEK);
                for (int i = Calendar.SUNDAY; i < index; i++) {
                    week.getCalendarDayList().add(null);
                }
            }
            CalendarDay day = new CalendarDay();
            day.setTime(begin.getTimeInMillis());
            day.setDay(String.valueOf(begin.get(Calendar.DAY_OF_MONTH)));
            day.setEnabled(begin.after(yesterday));
            // If one day matches both start and end, the end check sees an existing status and
            // gives it the combined label.
            if (chooseListener != null) {
                if (startTime == begin.getTimeInMillis()) {
                    day.setStatus(STATUS_BEGIN_RES);
                    startDay = day;
                }
                if (endTime == begin.getTimeInMillis()) {
                    if (day.getStatus() == null) {
                        day.setStatus(STATUS_END_RES);
                    } else {
                        day.setStatus(STATUS_BEGIN_AND_END_RES);
                    }
                    endDay = day;
                }
            }

            if (singleListener != null) {
                if (singleTime == begin.getTimeInMillis()) {
                    day.setStatus(SELECTED_STATUS);
                    singleDay = day;
                }
            }
            week.getCalendarDayList().add(day);
            begin.add(Calendar.DAY_OF_YEAR, 1);
        }

        // begin now sits on the first day after the span, so its weekday tells how many nulls
        // finish the last month. This expects the loop to have run, meaning a monthSpan of at
        // least one, so that week is set.
        int index = begin.get(Calendar.DAY_OF_WEEK);
        if (index > Calendar.SUNDAY) {
            for (; index <= Calendar.SATURDAY; index++) {
                week.getCalendarDayList().add(null);
            }
        }
    }

    public CalendarDay getStartTime() {
        return startDay;
    }

    /**
     * Begins a new range. Any end mark is dropped and the old start unmarked, then the new day is
     * marked as start and the listener is told through onReset before the list redraws.
     */
    public void setStartTime(CalendarDay startTime) {
        if (getEndTime() != null) {
            getEndTime().setStatus(null);
            endDay = null;
        }
        if (getStartTime() != null) {
            getStartTime().setStatus(null);
        }
        startTime.setStatus(STATUS_BEGIN_RES);
        startDay = startTime;
        chooseListener.onReset(startTime.getTime());
        notifyDataSetChanged();
    }

    public CalendarDay getEndTime() {
        return endDay;
    }

    /**
     * Marks the end; a day already carrying a status is the start itself, so it gets the combined
     * label. The listener is not called here; onDayClicked sends onChosen afterwards.
     */
    public void setEndTime(CalendarDay endTime) {
        if (endTime.getStatus() == null) {
            endTime.setStatus(STATUS_END_RES);
        } else {
            endTime.setStatus(STATUS_BEGIN_AND_END_RES);
        }
        endDay = endTime;
        notifyDataSetChanged();
    }

    /**
     * One month: time is its first day's midnight millis and dayList holds its days in
     * Sunday-first order, with null padding to whole weeks.
     */
    class CalendarWeek {
        private List<CalendarDay> dayList;
        private long time;

        public List<CalendarDay> getCalendarDayList() {
            return dayList;
        }

        public void setCalendarDayList(List<CalendarDay> dayList) {
            this.dayList = dayList;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }

    /**
     * One real day: day is its number as shown, time its local-midnight millis, and status is null
     * when unmarked.
     */
    class CalendarDay {
        private String day;
        private long time;
        private Integer status;
        private boolean enabled;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * In single mode the old selection is cleared before the new one is marked and reported. In
     * range mode the first tap sets a start. A later tap on the same or a later day while no end
     * exists becomes the end, unless a price gap intervenes. A tap before the start, or after a
     * finished range, starts over.
     */
    private void onDayClicked(CalendarDay day) {
        if (singleListener != null) {
            if (singleDay != null) {
                singleDay.setStatus(null);
            }
            singleDay = day;
            singleDay.setStatus(SELECTED_STATUS);
            notifyDataSetChanged();
            singleListener.onClick(day.getTime());
        }
        if (chooseListener != null) {
            if (getStartTime() == null) {
                setStartTime(day);
            } else if (getEndTime() == null && getStartTime().getTime() <= day.getTime()) {
                if (priceMap != null) {
                    // Example: with the start on the 3rd, tapping the 5th checks the 4th and then
                    // the 3rd; the tapped day itself is not checked.
                    long time = day.getTime();
                    long min = getStartTime().getTime();
                    Calendar step = GregorianCalendar.getInstance();
                    step.setTimeInMillis(time);
                    // Steps back one calendar day at a time through the range; if any
                    // earlier day has no price, the clicked day becomes the new start.
                    while (time > min) {
                        step.add(Calendar.DAY_OF_YEAR, -1);
                        time = step.getTimeInMillis();
                        if (TextUtils.isEmpty(priceMap.get(time))) {
                            setStartTime(day);
                            return;
                        }
                    }
                }
                setEndTime(day);
                chooseListener.onChosen(getEndTime().getTime());
            } else {
                setStartTime(day);
            }
        }
    }

    /**
     * Turns a lone start into a one-day range; the start already has a status, so it gets the
     * combined label. This expects a start to be set, and onChosen is not sent.
     */
    public void oneChoose() {
        if (endDay == null) {
            setEndTime(startDay);
        }
    }

    /**
     * Re-centres the calendar on the priced days. LongSparseArray keeps its keys sorted ascending,
     * so keyAt(0) is the earliest priced day and becomes the reference instant. An empty or null
     * map is stored, but the months are not rebuilt.
     */
    public void setPriceMap(LongSparseArray<String> priceMap) {
        this.priceMap = priceMap;
        if (priceMap != null && priceMap.size() != 0) {
            long startTime = priceMap.keyAt(0);
            calendar.setTimeInMillis(startTime);
            if (priceMap.size() == 1) {
                monthSpan = 1;
            } else {
                long endTime = priceMap.keyAt(priceMap.size() - 1);
                Calendar endCalendar = GregorianCalendar.getInstance();
                endCalendar.setTimeInMillis(endTime);
                int span = 0;
                // Counts months from the last key's month back to the first key's month, both
                // included; a first key in March and a last key in May give three.
                while (endCalendar.get(Calendar.YEAR) * 12 + endCalendar.get(Calendar.MONTH)
                        >= calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH)) {
                    endCalendar.add(Calendar.MONTH, -1);
                    ++span;
                }
                monthSpan = span;
            }
            // days is cleared because buildCalendarDays appends to it.
            days.clear();
            buildCalendarDays();
            notifyDataSetChanged();
        }
    }
}
