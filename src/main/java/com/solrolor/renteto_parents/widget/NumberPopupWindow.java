/*
 * A bottom popup holding a NumberPanel. It fills the screen width, wraps its content height, and
 * passes the listener given at construction to the panel once a SixPasswordPanel is attached.
 */
package com.solrolor.renteto_parents.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class NumberPopupWindow extends BasePopupWindow {
	@Bind(R.id.numberPanel) NumberPanel numberPanel;

	private NumberPanel.OnPasswordOkListener passwordOkListener;

	public NumberPopupWindow(Activity context, NumberPanel.OnPasswordOkListener passwordOkListener) {
		super(context);
		this.passwordOkListener = passwordOkListener;
	}

	@Override
	protected int getPopupWidth() {
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}

	@Override
	protected int getPopupHeight() {
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.popupwindow_number;
	}

	@Override
	protected void initViews(View rootView) {
		ButterKnife.bind(this, rootView);
	}

	@Override
	protected void setupWindow() {
		super.setupWindow();
		setAnimationStyle(R.style.PhotoSelectorPopupWindowAnimStyle);
	}

	/**
	 * Needs numberPanel bound, which happens in initViews; until this runs, the panel has no
	 * listener and no display.
	 */
	public void bindPasswordPanel(SixPasswordPanel sixPasswordPanel) {
		numberPanel.setSixPasswordPanel(sixPasswordPanel);
		numberPanel.setPasswordOkDelegate(passwordOkListener);
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		// The gravity argument is dropped: the popup is always placed at the bottom, offset by x
		// and y.
		super.showAtLocation(parent, Gravity.BOTTOM, x, y);
	}

	public void clearPassword() {
		numberPanel.clearDigits();
	}
}
