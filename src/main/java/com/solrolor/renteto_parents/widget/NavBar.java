/*
 * A five-tab bottom navigation bar whose layout is inflated into the bar itself, with tab views
 * bound by ButterKnife in onFinishInflate. Each tab container shares one click listener and one
 * touch listener. The touch listener locks every other tab for the length of a touch. The click
 * listener unchecks all tabs, tells the OnNavBarActionListener which tab was chosen, then checks
 * that tab and stores it in selectedId. Callers that switch pages themselves use the show methods,
 * which move the check mark without calling the listener.
 */
package com.solrolor.renteto_parents.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.common.util.AmountUtils;
import com.solrolor.renteto_parents.R;

public class NavBar extends LinearLayout {
	@Bind(R.id.homePageIcon) CheckedTextView homePageIcon;
	@Bind(R.id.homePageText) CheckedTextView homePageText;
	@Bind(R.id.homePage)LinearLayout homePage;

	@Bind(R.id.categoryIcon) CheckedTextView categoryIcon;
	@Bind(R.id.categoryText) CheckedTextView categoryText;
	@Bind(R.id.category)     LinearLayout category;

	@Bind(R.id.timeTableIcon) CheckedTextView timeTableIcon;
	@Bind(R.id.timeTableText) CheckedTextView timeTableText;
	@Bind(R.id.timeTable)     LinearLayout timeTable;

	@Bind(R.id.mineIcon) CheckedTextView mineIcon;
	@Bind(R.id.mineText) CheckedTextView mineText;
	@Bind(R.id.mine)     LinearLayout mine;

	@Bind(R.id.shoppingCartIcon) CheckedTextView shoppingCartIcon;
	@Bind(R.id.shoppingCartText) CheckedTextView shoppingCartText;
	@Bind(R.id.shoppingCart)     LinearLayout shoppingCart;
	@Bind(R.id.shoppingCartAmount) TextView shoppingCartAmount;

	private OnNavBarActionListener listener;
	/**
	 * Id of the container of the checked tab; a click on this same id is ignored.
	 */
	private int selectedId = R.id.homePage;

	/**
	 * True from the ACTION_DOWN that locked the tabs until the ACTION_UP or ACTION_CANCEL that
	 * unlocks them.
	 */
	private boolean pressed = false;

	/**
	 * Creating the bar in code does not run onFinishInflate, so it is called here once the layout
	 * is inflated; without it the fields stay null and no tab has listeners.
	 */
	public NavBar(Context context) {
		this(context, null);
		onFinishInflate();
	}

	/**
	 * attachToRoot is true, so the layout's views become children of this bar; when the bar comes
	 * from XML the framework calls onFinishInflate afterwards.
	 */
	public NavBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.widget_navbar, this, true);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		ButterKnife.bind(this);
		//焦点切换点击事件
		homePage.setOnClickListener(clickListener);
		category.setOnClickListener(clickListener);
		timeTable.setOnClickListener(clickListener);
		shoppingCart.setOnClickListener(clickListener);
		mine.setOnClickListener(clickListener);
		// 触摸时锁定其它导航项
		homePage.setOnTouchListener(touchListener);
		category.setOnTouchListener(touchListener);
		timeTable.setOnTouchListener(touchListener);
		shoppingCart.setOnTouchListener(touchListener);
		mine.setOnTouchListener(touchListener);
	}

	// 禁止BottomTab并发点击的触摸监听器：在触摸开始时锁定导航条，在触摸完成后解锁导航条。
	private OnTouchListener touchListener = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// For example, a finger going down on category makes home, timetable, cart and mine
			// unclickable but leaves category clickable. A DOWN while pressed is already true
			// changes nothing, and UP or CANCEL makes all five clickable again.
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if (!pressed) {
						pressed = true;
						setTabsClickable(v.getId(), false);
					}
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					if (pressed) {
						pressed = false;
						setTabsClickable(-1, true);
					}
					break;
				default:
					break;
			}
			// Returning false leaves the event unconsumed, so the view's own press and click
			// handling still runs.
			return false;
		}

	};

	/**
	 * Sets all five containers to the given state, then forces the one whose id equals idException
	 * back to clickable; an id matching no tab, like the -1 used on release, leaves all five at
	 * the given state.
	 */
	private void setTabsClickable(int idException, boolean clickable) {
		homePage.setClickable(clickable);
		category.setClickable(clickable);
		timeTable.setClickable(clickable);
		shoppingCart.setClickable(clickable);
		mine.setClickable(clickable);

		switch (idException) {
			case R.id.homePage: homePage.setClickable(true); break;
			case R.id.category: category.setClickable(true); break;
			case R.id.timeTable: timeTable.setClickable(true); break;
			case R.id.shoppingCart: shoppingCart.setClickable(true); break;
			case R.id.mine: mine.setClickable(true); break;
		}
	}


	//选中控件点击事件
	private OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View view) {
			// With no listener set, clicks change nothing, not even the checked tab.
			if (listener == null) return;
			// 如果当前点击的项为当前选中项，就不做处理
			if (selectedId == view.getId()) return;
			// The listener runs between unchecking and checking, and selectedId is only updated
			// after it returns.
			clearChecked();
			switch (view.getId()) {
				case R.id.homePage:    listener.onHomePage();    break;
				case R.id.category:    listener.onCategory();    break;
				case R.id.timeTable:   listener.onTimeTable();   break;
				case R.id.shoppingCart:    listener.onShoppingCart();    break;
				case R.id.mine:        listener.onMine();        break;
			}
			setCheckedTab(view.getId());
			selectedId = view.getId();
		}
	};

	private void clearChecked() {
		homePageText.setChecked(false);
		homePageIcon.setChecked(false);
		categoryText.setChecked(false);
		categoryIcon.setChecked(false);
		timeTableText.setChecked(false);
		timeTableIcon.setChecked(false);
		shoppingCartText.setChecked(false);
		shoppingCartIcon.setChecked(false);
		mineText.setChecked(false);
		mineIcon.setChecked(false);
	}

	private void setCheckedTab(int checkId) {
		switch (checkId) {
			case R.id.homePage:
				homePageText.setChecked(true);
				homePageIcon.setChecked(true);
				break;
			case R.id.category:
				categoryIcon.setChecked(true);
				categoryText.setChecked(true);
				break;
			case R.id.timeTable:
				timeTableIcon.setChecked(true);
				timeTableText.setChecked(true);
				break;
			case R.id.shoppingCart:
				shoppingCartIcon.setChecked(true);
				shoppingCartText.setChecked(true);
				break;
			case R.id.mine:
				mineText.setChecked(true);
				mineIcon.setChecked(true);
				break;
		}
	}

	/**
	 * Setting a listener also checks the home tab and calls onHomePage at once, without changing
	 * selectedId; passing null only clears the listener.
	 */
	public void setOnNavBarActionListener(OnNavBarActionListener listener) {
		this.listener = listener;
		selectHomePage();
	}

	private void selectHomePage() {
		if (listener != null) {
			setCheckedTab(R.id.homePage);
			listener.onHomePage();
		}
	}

	/**
	 * Each show method changes only selectedId and the checked state; the listener is not called.
	 */
	public void showTimeTable() { selectedId = R.id.timeTable;   refreshChecked();}
	public void showHomePage()  { selectedId = R.id.homePage; refreshChecked(); }
	public void showCategory()  { selectedId = R.id.category; refreshChecked(); }
	public void showMine()      { selectedId = R.id.mine;     refreshChecked(); }
	public void showShoppingCart()      { selectedId = R.id.shoppingCart;     refreshChecked(); }

	private void refreshChecked() {
		clearChecked();
		setCheckedTab(selectedId);
	}

	/**
	 * Hides the badge when AmountUtils.toInt reads the amount as 0. For example, "0" hides it,
	 * while "3" shows the text "3" as given.
	 */
	public void setShoppingCartAmount(String amount) {
		if (AmountUtils.toInt(amount) == 0) {
			shoppingCartAmount.setVisibility(GONE);
		} else {
			shoppingCartAmount.setVisibility(VISIBLE);
			shoppingCartAmount.setText(amount);
		}
	}

	public interface OnNavBarActionListener {
		void onHomePage();
		void onCategory();
		void onTimeTable();
		void onShoppingCart();
		void onMine();
	}
}
