package com.dratelor.newplay.playback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelor.newplay.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.util.Calendar;
import java.util.HashSet;

/**
 * Bottom dialog with a month calendar for choosing the playback day: days with recordings carry a
 * dot, days after today cannot be chosen. Arguments: "year", "month" (1-12), "day" as strings and
 * "selectedDates" (HashSet of CalendarDay, months 1-12). The chosen day goes to OnDialogDismiss as
 * a CalendarDay with its month 1-12, as the player counts; closing without a choice gives null.
 * The calendar widget itself counts months from 0, so they are converted here.
 */
public class CalendarDialog extends BaseDialogFragment {

    private MaterialCalendarView mCalendarView;
    /** Days with recordings, months 1-12. */
    private HashSet<CalendarDay> mRecordDays = new HashSet<>();
    private CalendarDay mChosenDay;
    /** The player's action listener; the choice itself goes back through OnDialogDismiss. */
    private JVOctLinePlayer.ActionsListener mActionsListener;

    public void setActionListener(JVOctLinePlayer.ActionsListener actionsListener) {
        mActionsListener = actionsListener;
    }

    /** New days with recordings (months 1-12); redraws the dots. */
    public void onSelectedDatesChanged(HashSet<CalendarDay> dates) {
        mRecordDays = dates == null ? new HashSet<CalendarDay>() : dates;
        if (mCalendarView != null) {
            mCalendarView.invalidateDecorators();
        }
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_play_back_calendar, container, false);
        mCalendarView = view.findViewById(R.id.play_back_calendar);

        Bundle args = getArguments();
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH) + 1;
        int day = today.get(Calendar.DAY_OF_MONTH);
        if (args != null) {
            year = parse(args.getString("year"), year);
            month = parse(args.getString("month"), month);
            day = parse(args.getString("day"), day);
            Object dates = args.getSerializable("selectedDates");
            if (dates instanceof HashSet) {
                mRecordDays = (HashSet<CalendarDay>) dates;
            }
        }

        CalendarDay shown = CalendarDay.from(year, month - 1, day);
        mCalendarView.state().edit().setMaximumDate(CalendarDay.today()).commit();
        mCalendarView.setCurrentDate(shown);
        mCalendarView.setSelectedDate(shown);
        mCalendarView.addDecorator(new DayViewDecorator() {
            @Override
            public boolean shouldDecorate(CalendarDay calendarDay) {
                return mRecordDays.contains(CalendarDay.from(calendarDay.getYear(),
                        calendarDay.getMonth() + 1, calendarDay.getDay()));
            }

            @Override
            public void decorate(DayViewFacade facade) {
                facade.addSpan(new DotSpan(5, getResources().getColor(R.color.alarm)));
            }
        });
        mCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget,
                                       @NonNull CalendarDay date, boolean selected) {
                if (selected) {
                    mChosenDay = CalendarDay.from(date.getYear(), date.getMonth() + 1, date.getDay());
                    dismiss();
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mCalendarView = null;
        if (mOnDialogDismiss != null) {
            mOnDialogDismiss.onDialogDismiss(mChosenDay);
        }
        mChosenDay = null;
    }

    private static int parse(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
