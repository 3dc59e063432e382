/*
 * Connects CalendarViewActivity's annotated fields to its layout and sends back_btn and commit_bt
 * clicks to its onClick, which switches on the view id. ButterKnife's required lookups throw if an
 * id is missing or has the wrong type. The two clickable views are kept in fields so unbind can
 * detach their listeners, and unbind also nulls every bound field.
 */
package com.velvario.wherecollect.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvario.wherecollect.R;
import com.haibin.calendarview.CalendarView;

public class CalendarViewActivity_ViewBinding implements Unbinder {
  private CalendarViewActivity target;

  /**
   * Holds the back_btn view bound below so its listener can be removed in unbind.
   */
  private View view2131296401;

  /**
   * Holds the commit_bt view for listener removal in unbind.
   */
  private View view2131296515;

  public CalendarViewActivity_ViewBinding(CalendarViewActivity target) {
    // Binds against the window's decor view, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public CalendarViewActivity_ViewBinding(final CalendarViewActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backView' and method 'onClick'");
    target.backView = Utils.castView(view, R.id.back_btn, "field 'backView'", ImageView.class);
    view2131296401 = view;
    // Rapid repeated taps are suppressed by the debouncing listener before target.onClick is
    // called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.calendar_title_tv = Utils.findRequiredViewAsType(source, R.id.calendar_title_tv, "field 'calendar_title_tv'", TextView.class);
    target.calendar_select_tv = Utils.findRequiredViewAsType(source, R.id.calendar_select_tv, "field 'calendar_select_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commit_bt, "field 'commit_bt' and method 'onClick'");
    target.commit_bt = Utils.castView(view, R.id.commit_bt, "field 'commit_bt'", Button.class);
    view2131296515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CalendarViewActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.backView = null;
    target.mCalendarView = null;
    target.calendar_title_tv = null;
    target.calendar_select_tv = null;
    target.commit_bt = null;

    // The listeners capture target, so removing them drops the views' references to the activity.
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131296515.setOnClickListener(null);
    view2131296515 = null;
  }
}
