/*
 * Shows a month calendar with a weekday header above a child's timetable for the selected date, or
 * a login panel when no user is logged in. onResume picks the mode and, once per login, asks the
 * presenter for the selected child's open days and timetable. Date and month taps on the calendar,
 * visibility changes and a child picked in another screen send new loads through the same
 * presenter. The presenter answers through showCalendar, showTimetable, showError and showLoading.
 * The selected child, date and week row are shared by all these paths, and the week row also
 * drives how far the calendar slides while the list scrolls.
 */
package com.solrolor.renteto_parents.ui.timetable.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.api.response.TimeTableResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.calendar.custom.ScrollableHelper;
import com.calendar.custom.ScrollableLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.nineoldandroids.view.ViewHelper;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.ui.callback.ActionListener;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpFragment;
import com.solrolor.renteto_parents.ui.enter.activity.LoginActivity;
import com.solrolor.renteto_parents.ui.enter.activity.RegisterActivity;
import com.solrolor.renteto_parents.ui.mine.activity.MyChildrenGhostActivity;
import com.solrolor.renteto_parents.ui.timetable.activity.LessonDetailsActivity;
import com.solrolor.renteto_parents.ui.timetable.adapter.ExpandableChildTimeTableAdapter;
import com.solrolor.renteto_parents.ui.timetable.checkout.TimetablePresenter;
import com.solrolor.renteto_parents.ui.timetable.view.TimetableView;
import com.solrolor.renteto_parents.ui.timetable.widget.CalendarContainer;
import com.solrolor.renteto_parents.utils.Constants;
import com.solrolor.renteto_parents.widget.squareup.timessquare.CalendarDayTag;
import com.solrolor.renteto_parents.widget.squareup.timessquare.CalendarRowView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

public class TimeTableFragment extends BaseMvpFragment
    implements ScrollableHelper.ScrollTabListener, ActionListener, TimetableView {

  public static final String TAG = TimeTableFragment.class.getSimpleName();

  @Bind(R.id.calendarContainer)
  CalendarContainer calendarContainer;
  @Bind(R.id.login) TextView login;
  @Bind(R.id.register) TextView register;
  @Bind(R.id.loginPanel) LinearLayout loginPanel;
  @Bind(R.id.timeTablesContainer) FrameLayout timeTablesContainer;
  @Bind(R.id.currentDate) TextView currentDate;
  @Bind(R.id.weeks) CalendarRowView weeks;
  @Bind(R.id.scroller) ScrollableLayout scroller;
  @Bind(R.id.statusBarPlaceHolder) View statusBarPlaceHolder;
  @Bind(R.id.childTimeTable) ExpandableListView childTimeTable;
  @Bind(R.id.noTimeTableTip) TextView noTimeTableTip;
  @Bind(R.id.currentChild) TextView currentChild;
  @Bind(R.id.childSelector) View childSelector;

  //===========================================================
  // Fields
  //===========================================================
  private boolean hasReceivedVisibleHint = false;
  /**
   * Created on the first showTimetable call and reused afterwards, so the list keeps one adapter
   * and only its data is swapped.
   */
  private ExpandableChildTimeTableAdapter adapter;
  /**
   * Limits onResume to a single initial load while logged in; it is reset on logout so the next
   * login loads again.
   */
  private boolean dataRequested = false;

  //记录当前选中的孩子
  private StudentsResponse.Student selectedChild;
  //记录当前选中的日期所在的周
  private int selectedWeekRow = 0;
  //记录当前选中的日期
  private Date selectedDate = new Date();

  /**
   * Delegates to newPresenter, which returns the concrete type and can be overridden; the casts to
   * TimetablePresenter elsewhere rely on the presenter being one.
   */
  @Override
  protected BasePresenter createPresenter() {
    return newPresenter();
  }

  protected TimetablePresenter newPresenter() {
    return new TimetablePresenter();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_timetable;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // initViews uses the bound view fields, so it runs after the superclass has handled the
    // created view.
    initViews();
  }

  private void initViews() {
    weeks.setIsHeaderRow(true);
    final SimpleDateFormat dayNameFormat = new SimpleDateFormat(
        getContext().getString(R.string.day_name_format), Locale.getDefault());
    final Calendar today = Calendar.getInstance();
    // The title is set before the loop below changes the calendar's day-of-week, so it shows the
    // real current date.
    currentDate.setText(CalendarContainer.titleFormat.format(today.getTime()));
    final int firstDayOfWeek = today.getFirstDayOfWeek();
    for (int i = 0; i < 7; i++) {
      // Values past the last weekday roll into the next week because Calendar is lenient by
      // default; e.g. with Monday first, i = 6 gives 8, which resolves to Sunday. Only the day
      // name is formatted, so the week shift does not matter. weeks needs at least seven TextView
      // children.
      today.set(Calendar.DAY_OF_WEEK, firstDayOfWeek + i);
      ((TextView) weeks.getChildAt(i)).setText(dayNameFormat.format(today.getTime()));
    }

    scroller.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
      @Override public void onScroll(int currentY, int maxY) {
        // The calendar moves by a share of the scroll that shrinks for lower rows; e.g. row 2 and
        // currentY 100 give 100 * (3 * 0.2) = 60, while row 5 gives 0.
        final int translateY = (int) ((float) currentY * (float) ((5 - selectedWeekRow) * 0.2));
        ViewHelper.setTranslationY(calendarContainer, translateY);
        Log.i(TAG,
            String.format("currentY:%s,maxY/5:%s,translateY:%s", currentY, maxY / 5, translateY));
      }
    });
    scroller.getHelper().setScrollTabHolder(this);
    calendarContainer.setDateSelectedDelegate(new CalendarContainer.DateSelectedDelegate() {
      @Override public void onDateSelected(View view, Date date) {
        final SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
        Log.i(TAG, df.format(date));
        // Only views tagged with a CalendarDayTag update the week row; otherwise the previous row
        // is kept for the scroll offset.
        if (view.getTag() instanceof CalendarDayTag) {
          final CalendarDayTag tag = ((CalendarDayTag) view.getTag());
          selectedWeekRow = tag.getRow();
          Log.i(TAG, tag.toString());
        }
        // The date is stored even when logged out, so a later load after login uses it.
        selectedDate = date;
        if (UserSession.isLoggedIn()) {
          ((TimetablePresenter) presenter).loadTimeTable(selectedChild, selectedDate);
        }
      }
    });

    calendarContainer.setMonthSelectedDelegate(new CalendarContainer.MonthSelectedDelegate() {
      @Override public void onMonthSelected(Date date) {
        final SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月");
        Log.i(TAG, df.format(date));
        if (UserSession.isLoggedIn()) {
          ((TimetablePresenter) presenter).updateDateSelection(date);
        }
      }
    });

    calendarContainer.setOnPageChangeListener(new CalendarContainer.OnPageChangeListener() {
      @Override public void onPageChanged(String newTitle) {
        currentDate.setText(newTitle);
      }
    });

    // The subscription is handed to addSubscription; each click opens the child picker, passing
    // the current selection, and the answer comes back through onActivityResult.
    addSubscription(RxView.clicks(childSelector).subscribe(new Action1<Void>() {
      @Override public void call(Void aVoid) {
        onChildSelectorClicked(aVoid);
      }

      public void onChildSelectorClicked(Void aVoid) {
        MyChildrenGhostActivity.startFromFragment(TimeTableFragment.this, true, selectedChild);
      }
    }));

    // Posted to the view's queue so the today row is read after the current setup has finished,
    // not while the calendar is still being initialised.
    calendarContainer.post(new Runnable() {
      @Override public void run() {
        selectedWeekRow = calendarContainer.getTodayRow();
      }
    });
  }

  /**
   * The list is made visible and the empty tip hidden before the data is applied.
   */
  @Override
  public void showTimetable(List<TimeTableResponse.TimeTableCourse> courses) {
    childTimeTable.setVisibility(View.VISIBLE);
    noTimeTableTip.setVisibility(View.GONE);
    if (adapter == null) {
      adapter = new ExpandableChildTimeTableAdapter(courses).setListener(
          new ExpandableChildTimeTableAdapter.CourseClickListener() {
            @Override public void onCourseClick(TimeTableResponse.TimeTableCourse course) {
              LessonDetailsActivity.start(TimeTableFragment.this, course.goods_id);
            }
          });
      childTimeTable.setAdapter(adapter);
    } else {
      adapter.setCourses(courses);
      // Every group is collapsed after new courses are set, so expanded groups from the previous
      // date do not stay open.
      for (int i = 0 ; i < adapter.getGroupCount() ; i ++) {
        childTimeTable.collapseGroup(i);
      }
    }
  }

  @Override
  public void showError() {
    childTimeTable.setVisibility(View.GONE);
    noTimeTableTip.setVisibility(View.VISIBLE);
  }

  @Override
  public View getTimeTableView() {
    return childTimeTable;
  }

  @Override
  public void showCalendar(Date selected, ArrayList<Calendar> openDays) {
    calendarContainer.showCalendar(selected, openDays);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (getView() != null) {
      // The view is only touched once it exists, because this hint can arrive before the view is
      // created.
      getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
      // hasReceivedVisibleHint is still false on the first call, so only later visible hints
      // trigger a reload of both open days and timetable.
      if (isVisibleToUser && hasReceivedVisibleHint && UserSession.isLoggedIn()) {
        ((TimetablePresenter) presenter).loadOpenDates(selectedChild);
        ((TimetablePresenter) presenter).loadTimeTable(selectedChild, selectedDate);
      }
    }
    // Set on every call, including those before the view exists, so that first hint never triggers
    // a load.
    this.hasReceivedVisibleHint = true;
  }

  @Override
  public void showLoading() {
    calendarContainer.reset();
  }

  @OnClick({
      R.id.login, R.id.register, R.id.prevPage, R.id.nextPage
  })
  public void onClick(View view) {
    // All four ids reach here through the debounced listeners set up by the view binder.
    switch (view.getId()) {
      case R.id.login:
        LoginActivity.start(this, null);
        break;
      case R.id.register:
        // Started from the host activity, so any result goes to the activity and not to this
        // fragment's onActivityResult.
        RegisterActivity.startRegister(getHostActivity(), null, null);
        break;
      case R.id.prevPage:
        calendarContainer.previousPage();
        break;
      case R.id.nextPage:
        calendarContainer.nextPage();
        break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only this request and result code pair is handled; any other result is ignored.
    if (requestCode == 33
        && resultCode == 34) {
      if (data != null) {
        final StudentsResponse.Student selected =
            data.getParcelableExtra("SELECTED_CHILD");
        // Reloads only when the choice may differ: a null selection, no current child, or a
        // different id. With both ids equal, e.g. current "5" and selected "5", nothing is
        // reloaded.
        if (selected == null
            || selectedChild == null
            || !selected.id.equals(selectedChild.id)) {
          selectedChild = selected;
          ((TimetablePresenter) presenter).loadOpenDates(selectedChild);
          ((TimetablePresenter) presenter).loadTimeTable(selectedChild, selectedDate);
        }
      }
    }
  }

  @Override
  public void onAction() {
    // Null-checked because this callback can arrive while the view fields are unbound.
    if (statusBarPlaceHolder != null) {
      statusBarPlaceHolder.setBackgroundColor(Constants.primaryColor);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Re-evaluated on every resume, so a login or logout made in another screen switches the
    // panels here.
    if (UserSession.isLoggedIn()) {
      loginPanel.setVisibility(View.GONE);
      childSelector.setVisibility(View.VISIBLE);
      timeTablesContainer.setVisibility(View.VISIBLE);
      // The child label is refreshed on every resume, so a child chosen in the picker shows when
      // this screen returns.
      updateCurrentChild();
      if (!dataRequested) {
        dataRequested = true;
        ((TimetablePresenter) presenter).loadOpenDates(selectedChild);
        ((TimetablePresenter) presenter).loadTimeTable(selectedChild, selectedDate);
      }
    } else {
      showLoginPanel();
      // Clearing the child means the next login starts from the all-children view.
      selectedChild = null;
      dataRequested = false;
    }
  }

  public void showLoginPanel() {
    loginPanel.setVisibility(View.VISIBLE);
    childSelector.setVisibility(View.GONE);
    timeTablesContainer.setVisibility(View.GONE);
    // Passes null courses to the list and then resets the calendar, so no data from the previous
    // user stays visible.
    showTimetable(null);
    showLoading();
  }

  private void updateCurrentChild() {
    // A null child stands for all children and gets the shared label instead of a name.
    if (selectedChild == null) {
      currentChild.setText(R.string.text_all_children);
    } else {
      currentChild.setText(selectedChild.name);
    }
  }
}
