/*
 * A six-digit PIN pad: key clicks append to or trim the digits list, and every change is mirrored
 * on the attached SixPasswordPanel. When the sixth digit arrives, the PIN is hashed and handed to
 * the OnPasswordOkListener. Keys are bound in the three-argument constructor, so this works
 * whether the pad is created in code or from XML. The display panel and the listener are set
 * afterwards and may stay null.
 */
package com.solrolor.renteto_parents.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.utils.HashUtils;
import com.solrolor.renteto_parents.utils.weixinpay.Md5Utils;

import java.util.ArrayList;
import java.util.List;

public class NumberPanel extends LinearLayout {
	private List<String> digits = new ArrayList<>();
	private OnPasswordOkListener passwordOkListener;
	private SixPasswordPanel sixPasswordPanel;

	public NumberPanel(Context context) {
		this(context, null);
	}

	public NumberPanel(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NumberPanel(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LayoutInflater.from(context).inflate(R.layout.widget_number_panel, this, true);
		ButterKnife.bind(this);
	}

	@OnClick({R.id.number1, R.id.number2, R.id.number3, R.id.number4,
			          R.id.number5, R.id.number6, R.id.number7, R.id.number8,
			          R.id.number9, R.id.number0, R.id.point, R.id.back})
	public void onClick(final View view) {
		// wasFull makes the callback fire only on the click that takes the count from five to six,
		// not on later taps of a full pad, which add nothing.
		final boolean wasFull = isFull();
		switch (view.getId()) {
			case R.id.number1: appendDigit("1"); break;
			case R.id.number2: appendDigit("2"); break;
			case R.id.number3: appendDigit("3"); break;
			case R.id.number4: appendDigit("4"); break;
			case R.id.number5: appendDigit("5"); break;
			case R.id.number6: appendDigit("6"); break;
			case R.id.number7: appendDigit("7"); break;
			case R.id.number8: appendDigit("8"); break;
			case R.id.number9: appendDigit("9"); break;
			case R.id.number0: appendDigit("0"); break;
			// Back on an empty list returns early, skipping the refresh and the callback; the
			// point key matches no case and only refreshes.
			case R.id.back:
				if (!isEmpty()) {
					deleteDigit();
				} else {
					return;
				}
				break;
		}

		refreshBits();
		if (!wasFull && isFull() && passwordOkListener != null) {
			view.postDelayed(new Runnable() {
				@Override
				public void run() {
					// The digits are read when the runnable runs 50 ms later, then hashed with
					// SHA-1 and MD5 twice over UTF-8, outermost call last.
					String oldPwd = getPassword();
					String encPwd = Md5Utils.md5(Md5Utils.md5(HashUtils.sha1(oldPwd), "utf-8"), "utf-8");
					passwordOkListener.onPasswordOk(encPwd);
				}
			}, 50);
		}
	}

	private void refreshBits() {
		if (sixPasswordPanel != null) {
			sixPasswordPanel.setBits(digits);
		}
	}

	private void appendDigit(String digit) {
		if (!isFull()) {
			digits.add(digit);
		}
	}

	private boolean isFull() {
		return digits.size() == 6;
	}

	private String getPassword() {
		StringBuilder builder = new StringBuilder();
		for (String digit : digits) {
			builder.append(digit);
		}

		return builder.toString();
	}

	private void deleteDigit() {
		digits.remove(digits.size() - 1);
	}

	private boolean isEmpty() {
		return digits.size() == 0;
	}

	public void setSixPasswordPanel(SixPasswordPanel sixPasswordPanel) {
		this.sixPasswordPanel = sixPasswordPanel;
	}

	public void setPasswordOkDelegate(OnPasswordOkListener passwordOkListener) {
		this.passwordOkListener = passwordOkListener;
	}

	/**
	 * Empties the PIN and the display, so the next six digits fire the callback again.
	 */
	public void clearDigits() {
		digits.clear();
		refreshBits();
	}

	public static interface OnPasswordOkListener {
		void onPasswordOk(String pwd);
	}
}
