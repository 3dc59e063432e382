/*
 * Lets the user choose a date range of 2 to 7 days, ending no later than today, and returns it to
 * the caller. The range goes back with RESULT_OK as "yyyy-MM-dd" strings in the extras
 * startCalendar and endCalendar. CalendarView reports each tap through onCalendarRangeSelect,
 * which fills those two fields and builds the summary text. Commit only returns once both fields
 * are set, and out-of-range picks show a toast.
 */
package com.velvario.wherecollect.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.base.BaseActivity;
import com.velvario.wherecollect.util.Lg;
import com.velvario.wherecollect.util.ToastUtil;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CalendarViewActivity extends BaseActivity
        implements CalendarView.OnCalendarInterceptListener,
        CalendarView.OnCalendarRangeSelectListener,
        CalendarView.OnMonthChangeListener {

    private static final String TAG = "CalendarViewActivity";
    /**
     * Request code used by start(). Callers compare it in onActivityResult to recognize this
     * result.
     */
    public static int REQ_CODE = 1;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.back_btn)
    ImageView backView;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.calendar_title_tv)
    TextView calendar_title_tv;
    @BindView(R.id.calendar_select_tv)
    TextView calendar_select_tv;
    @BindView(R.id.commit_bt)
    Button commit_bt;
    /**
     * Both fields are null until chosen, and choosing a new start resets endCalendar to null.
     */
    String startCalendar;
    String endCalendar;

    @OnClick({R.id.back_btn, R.id.commit_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.commit_bt:
                // Both ends must be non-null and non-empty. Otherwise a toast is shown and the
                // screen stays open.
                if (startCalendar != null && endCalendar != null
                        && !startCalendar.equals("") && !endCalendar.equals("")) {
                    Intent intent = new Intent();
                    intent.putExtra("startCalendar", startCalendar);
                    intent.putExtra("endCalendar", endCalendar);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.show(mContext, "请选择起止日期。");
                }
                break;
            default:
                Lg.getInstance().e(TAG, "onClick default");
                break;
        }
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendar_choice_layout;
    }

    @Override
    protected void initViews() {
        titleTv.setText("日期选择");
        // The title shows the current year and month. onMonthChange keeps it in step as the user
        // pages through months.
        calendar_title_tv.setText(mCalendarView.getCurYear() + "年" + mCalendarView.getCurMonth() + "月");
        mCalendarView.setOnCalendarRangeSelectListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.setOnCalendarInterceptListener(this);

        // Selectable dates run from 2000-01-01 through today, so future days cannot be picked.
        mCalendarView.setRange(2000, 1, 1,
                mCalendarView.getCurYear(),
                mCalendarView.getCurMonth(),
                mCalendarView.getCurDay());
        // Posted to the view's message queue so the scroll runs after the calendar has been laid
        // out.
        mCalendarView.post(new Runnable() {
            @Override
            public void run() {
                mCalendarView.scrollToCurrent();
            }
        });
        // Minimum 2 and maximum 7 days. A selection outside this triggers
        // onCalendarSelectOutOfRange or onSelectOutOfRange.
        mCalendarView.setSelectRange(2, 7);
    }

    /**
     * The context must be an Activity, because it is cast to one for startActivityForResult.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CalendarViewActivity.class);
        ((Activity) context).startActivityForResult(starter, REQ_CODE);
    }

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        // Returning false means no day is blocked from selection.
        return false;
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

    }

    @Override
    public void onCalendarSelectOutOfRange(Calendar calendar) {
        ToastUtil.show(mContext, "只能选择2-7天");
    }

    @Override
    public void onSelectOutOfRange(Calendar calendar, boolean isEnd) {
        ToastUtil.show(mContext, "只能选择2-7天。");
    }

    @Override
    public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {
        // A start tap writes the month and day followed by a tilde into the summary and formats
        // the start as yyyy-MM-dd in the default time zone.
        if (!isEnd) {
            String startDate = calendar.getMonth() + "月" + calendar.getDay() + "日~";
            calendar_select_tv.setText(startDate);
            Date date = new Date(calendar.getTimeInMillis());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            startCalendar = sdf.format(date);
            // a new start invalidates the previously chosen end
            endCalendar = null;
        } else {
            // The end text is appended to the existing summary, so the result reads "start~end".
            // This relies on a start having been chosen first.
            String endDate = calendar_select_tv.getText() + "" + calendar.getMonth() + "月" + calendar.getDay() + "日";
            calendar_select_tv.setText(endDate);
            Date date = new Date(calendar.getTimeInMillis());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            endCalendar = sdf.format(date);
        }
    }

    @Override
    public void onMonthChange(int year, int month) {
        // Uses year and month exactly as the view reports them, the same way initViews builds the
        // title.
        calendar_title_tv.setText(year + "年" + month + "月");
    }
}
