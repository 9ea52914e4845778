/*
 * Shows a month calendar and the courses for one chosen day, keeping the calendar and the list in
 * step through shared fields. After the views are built, two requests go out. The all-courses
 * reply (message 42) collects each distinct open date and outlines those in the shown month. The
 * reply for today (message 40) fills the list. Tapping a day, switching months or pulling the list
 * then redraws the calendar marks or sends a new request for selectDate, with replies arriving
 * through handler. month is 1-based and must match the calendar's current page, because date
 * marking compares it with the month parsed from each date string.
 */
package com.solrolor.renteto_parents.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.adapt.CourseListAdaper;
import com.solrolor.renteto_parents.application.MeApplication;
import com.solrolor.renteto_parents.bean.GetCourseListBean;
import com.solrolor.renteto_parents.engie.GetCourseListEngie;
import com.solrolor.renteto_parents.listener.OnDateClickListener;
import com.solrolor.renteto_parents.ui.activity.ClassDetailActivity;
import com.solrolor.renteto_parents.ui.view.MonthView;
import com.solrolor.renteto_parents.ui.view.XListView;
import com.solrolor.renteto_parents.utils.MyConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 按时间显示课程
 */
public class ClassesTimeFragment extends BaseFragment implements XListView.IXListViewListener {

	private static final String TAG = "ClassesTimeFragment";

	// 头标题控件
	private TextView mTitleTv;
	private ImageView mBackImg;
	// 显示时间的控件

	private Calendar c = Calendar.getInstance();
	private int year = c.get(Calendar.YEAR);
	/**
	 * Holds 1 to 12, one more than Calendar.MONTH; year and month together name the page shown in
	 * calendar.
	 */
	private int month = c.get(Calendar.MONTH) + 1;
	private MonthView calendar;
	private TextView calendarCenter;
	private ImageButton calendarRight;
	private ImageButton calendarLeft;

	// 课程列表
	private XListView courseListView;

	// 添加时间的list
	private ArrayList<String> openTimeList;
	/**
	 * Every tapped date is appended, repeats included, and each tap clears the colour of all of
	 * them so only the latest one stays highlighted.
	 */
	private ArrayList<String> clickList;
	private TextView isNullInfo;
	private ProgressBar progressBar;

	private GetCourseListEngie getCourseListEngie;
	private List<GetCourseListBean.GetResult.GetData> listCourse;
	
	// 选中的时间
	private String selectDate;

	/**
	 * Overwritten by each getNowDate or getNowTime call, so it holds whichever format ran last.
	 */
	private String nowTime;
	// gson 解析
	private Gson gson;
	private CourseListAdaper adapter;
	/**
	 * Read once, when the fragment is constructed, from the stored userid key (empty string if
	 * absent), and sent with every course request.
	 */
	private String parent_id = MyConfig.getConfig(MeApplication.getMeApplication(), "config", "userid", "");

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			String courseListResult;
			courseListResult = (String) msg.obj;
			switch (msg.what) {
			case 40:
				// 按时间获取课程列表
				GetCourseListBean courseListBean = gson.fromJson(courseListResult, GetCourseListBean.class);
				// A failed reply has no result and counts as an empty one.
				listCourse = courseListBean.getResult() == null ? new ArrayList<GetCourseListBean.GetResult.GetData>() : courseListBean.getResult().getData();
				// An empty reply shows isNullInfo and turns off both pull gestures; a non-empty
				// one first stops any running refresh or load-more animation and then turns both
				// back on.
				if (listCourse.isEmpty()) { // 数据显示为空
					courseListView.setEmptyView(isNullInfo);
					courseListView.setPullRefreshEnable(false);
					courseListView.setPullLoadEnable(false);
				} else {
					courseListView.stopRefresh();
					courseListView.stopLoadMore();
					courseListView.setPullLoadEnable(true);
					courseListView.setPullRefreshEnable(true);
				}
				// The adapter is reattached and given the whole parsed list on every reply, and
				// the progress bar shown by a date tap is hidden here.
				courseListView.setAdapter(adapter);
				adapter.setData(listCourse, 0);
				progressBar.setVisibility(View.GONE);
				break;
			case 42: // 全部课程，收集开课日期
				GetCourseListBean courseListBeans = gson.fromJson(courseListResult, GetCourseListBean.class);
				// A failed reply has no result and counts as an empty one.
				ArrayList<GetCourseListBean.GetResult.GetData> allData = courseListBeans.getResult() == null ? new ArrayList<GetCourseListBean.GetResult.GetData>() : courseListBeans.getResult().getData();
				// The contains check keeps openTimeList free of repeats, so three courses opening
				// on the same day add one entry.
				for (int i = 0; i < allData.size(); i++) {
					if (!openTimeList.contains(allData.get(i).getLessons_open_date())) {
						openTimeList.add(allData.get(i).getLessons_open_date());
					}
				}
				progressBar.setVisibility(View.GONE);

				// Outlines can only be drawn once the open dates are known; today's style is
				// reapplied after them.
				setOpenDateStyle();
				setNowDateStyle(month);
				break;
			}
		};
	};

	/**
	 * Formats the current moment as yyyy-MM-dd, which puts the month at characters 5 to 6;
	 * setNowDateStyle and setOpenDateStyle rely on that position.
	 */
	@SuppressLint("SimpleDateFormat")
	public String getNowDate() {
		Date dt = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		nowTime = sdf.format(dt);
		return nowTime;
	}
	
	/**
	 * Same as getNowDate but with the time of day; in this class it only labels the last
	 * pull-to-refresh.
	 */
	@SuppressLint("SimpleDateFormat")
	public String getNowTime() {
		Date dt = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		nowTime = sdf.format(dt);
		return nowTime;
	}

	public static ClassesTimeFragment newInstance() {
		ClassesTimeFragment classesFragment = new ClassesTimeFragment();

		return classesFragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_class_time, container,
				false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		initViews(view);
		getCourseListEngie.getAllCourseList(handler, parent_id);
		selectDate = getNowDate();
		getCourseListEngie.getCourseList(handler, parent_id, selectDate);
		courseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Row 0 opens nothing; row n opens course n-1 of listCourse, passing its goods_id
				// to the detail screen.
				if (position != 0) {
					Intent intent = new Intent(getActivity(), ClassDetailActivity.class);
					intent.putExtra("goods_id", listCourse.get(position - 1).getGoods_id());
					startActivity(intent);
				}
			}
		});

		calendarLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Wrap-around: from month 1, month becomes 13 and year drops by one, so the
				// decrement below lands on 12 of the previous year.
				if (month == 1) {
					month = 13;
					year--;
				}
				month--;
				calendarCenter.setText(year + "年" + month + "月");
				calendar.initMonth(year, month);
				setOpenDateStyle();
				// Empties the course rows after a month change; nothing is fetched until a day in
				// the new page is tapped.
				listCourse.clear();
				adapter.notifyDataSetChanged();
				setNowDateStyle(month);
			}
		});
		calendarRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// From month 12, month is set to 0 and year rises by one, so the increment below
				// lands on 1.
				if (month == 12) {
					month = 0;
					year++;
				}
				month++;
				calendarCenter.setText(year + "年" + month + "月");
				calendar.initMonth(year, month);
				setOpenDateStyle();
				listCourse.clear();
				adapter.notifyDataSetChanged();
				setNowDateStyle(month);
			}
		});

		calendar.setOnDateClickListener(new OnDateClickListener() {

			@Override
			public void onDateClick(String date) {

				listCourse.clear();
				adapter.notifyDataSetChanged();
				progressBar.setVisibility(View.VISIBLE);
				// Order matters: clear every previously tapped date's colour, redraw the open-date
				// outlines, colour the tapped date, and restyle today last so today's colours are
				// set after the selection colours.
				clickList.add(date);

				for (int i = 0; i < clickList.size(); i++) {
					calendar.clearColor(clickList.get(i));
				}
				setOpenDateStyle();
				calendar.setColor(date, Color.rgb(46, 200, 203),
						Color.rgb(255, 255, 255));
				setNowDateStyle(month);
				// Hidden while the new request is pending; an empty reply sets it as the empty
				// view again.
				isNullInfo.setVisibility(View.INVISIBLE);
				selectDate = date;
				getCourseListEngie.getCourseList(handler, parent_id, date);
			}
		});

	}

	public void setNowDateStyle(int month) {
		// Takes characters 5 to 6 of today's yyyy-MM-dd string, so "07" parses to 7, and compares
		// that with the given month.
		int currentMonth = Integer.parseInt(getNowDate().substring(5, 7));
		if (month == currentMonth) {
			// Today is marked with a transparent background, red text and a border.
			calendar.setColor(getNowDate(), Color.argb(0, 0, 0, 0), Color.RED);
			calendar.setNowBorder(getNowDate());
		}
	}

	public void setOpenDateStyle() {
		for (int i = 0; i < openTimeList.size(); i++) {
			String string = openTimeList.get(i);
			// Parses each open date's month the same way; only dates whose month equals the shown
			// month get an outline.
			int openMonth = Integer.parseInt(string.substring(5, 7));
			if (month == openMonth) {
				calendar.setBorder(openTimeList.get(i));
			}
		}
	}

	/* 界面块状显示完成后调用 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	/* 初始化 */
	@SuppressLint("SimpleDateFormat")
	private void initViews(View view) {
		// The collections, adapter and engine are created here because onViewCreated sends
		// requests right after this returns, and the handler writes into these fields.
		gson = new Gson();
		getCourseListEngie = new GetCourseListEngie();
		listCourse = new ArrayList<>();
		openTimeList = new ArrayList<String>();
		clickList = new ArrayList<String>();
		
		adapter = new CourseListAdaper(getActivity());

		mTitleTv = (TextView) view.findViewById(R.id.tv_title);
		isNullInfo = (TextView) view.findViewById(R.id.is_null_info);

		// 设置标题
		mTitleTv.setText(R.string.classes);
		mBackImg = (ImageView) view.findViewById(R.id.im_back);
		progressBar = (ProgressBar) view
				.findViewById(R.id.class_loading_progress);

		// 隐藏返回键
		mBackImg.setVisibility(View.GONE);

		calendar = (MonthView) view.findViewById(R.id.calendar);
		calendarLeft = (ImageButton) view.findViewById(R.id.calendarLeft);
		calendarCenter = (TextView) view.findViewById(R.id.calendarCenter);
		calendarRight = (ImageButton) view.findViewById(R.id.calendarRight);

		courseListView = (XListView) view.findViewById(R.id.class_time_listview);

		// The calendar is built for the current year and month before any open dates arrive;
		// outlines are added when message 42 is handled.
		calendar.initMonth(year, month);
		calendarCenter.setText(year + "年" + month + "月");
		setNowDateStyle(month);

		courseListView.setPullLoadEnable(true);
		courseListView.setXListViewListener(this);

	}
		
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * 获取Fragment名称
	 */
	@Override
	public String getFragmentName() {
		return TAG;
	}

	@Override
	public void onRefresh() {
		courseListView.setRefreshTime(getNowTime());
		// selectDate starts as today and follows each tapped date.
		getCourseListEngie.getCourseList(handler, parent_id,selectDate);
	}

	@Override
	public void onLoadMore() {
		// Sends the same request as a refresh, with no page or offset, so load-more refetches the
		// full list for selectDate.
		getCourseListEngie.getCourseList(handler, parent_id,selectDate);
	}

}
