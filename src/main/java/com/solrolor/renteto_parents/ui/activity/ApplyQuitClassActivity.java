/*
 * Lets a parent ask to leave a class and see the refund before sending the request. prepareData
 * reads the order, student and course details from the starting intent, shows them, fills the
 * reason drop-down and starts two attendance requests. Their replies (messages 55 and 56) reach
 * the shared handler; each one stores its lesson count and per-lesson amount, then updateRefund
 * recomputes the remaining lessons and the refund from both. Submitting sends the chosen reason,
 * any typed text and that refund through quitClass, and reply 54 is passed to judge(), which
 * reports the outcome and closes the screen on success.
 */
package com.solrolor.renteto_parents.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.squareup.picasso.Picasso;
import com.solrolor.renteto_parents.Base.BaseActivity;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.application.MeApplication;
import com.solrolor.renteto_parents.bean.AttendanceBean;
import com.solrolor.renteto_parents.api.result.BaseResult;
import com.solrolor.renteto_parents.dialog.LoadingDialog;
import com.solrolor.renteto_parents.engie.AttendanceEngie;
import com.solrolor.renteto_parents.engie.ParentOrderEngie;
import com.solrolor.renteto_parents.ui.view.RefundDropDownListView;
import com.solrolor.renteto_parents.utils.MyConfig;
import com.solrolor.renteto_parents.utils.ToastUtil;
import com.solrolor.renteto_parents.utils.UrlConstant;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ApplyQuitClassActivity extends BaseActivity {

	private ImageView iv_head;
	private TextView tv_class;
	private TextView tv_student;
	private TextView tv_teacher;
	private TextView tv_residue;
	private TextView tv_refund;
	private EditText et_reason;
	private RefundDropDownListView refundDropDownListView;
	private TextView tv_submit;

	private String order_id;
	private String student_id;
	private String student_name;
	private String teacher_name;
	private String goods_id;
	private String goods_name;
	private String quit_status;
	private String photo;
	private String refundReason;
	private String should_refund;
	private String merchant_id;

	private ArrayList<String> list;

	/**
	 * Read from the saved "config" store when the activity object is created, and sent with both
	 * attendance requests and the quit request.
	 */
	private String parent_id = MyConfig.getConfig(MeApplication.getMeApplication(), "config", "userid", "");

	/**
	 * Lesson counts from the two attendance replies; each stays 0 until its reply carries a
	 * result.
	 */
	private int total_1 = 0;
	private int total_3 = 0;

	/**
	 * Per-lesson amounts paired with total_1 and total_3; updateRefund multiplies each pair and
	 * adds the products.
	 */
	private Double total_money_1 = 0.0;
	private Double total_money_3 = 0.0;

	/**
	 * Holds the last entry of each reply's data list, which is where the per-lesson amount is
	 * read.
	 */
	private AttendanceBean.AttentdanceResult.AttentdanceData amount1;
	private AttendanceBean.AttentdanceResult.AttentdanceData amount3;
	/**
	 * Starts as the placeholder text that onMyClick tests for, so a submit before any drop-down
	 * choice is refused.
	 */
	private String reason = "选择退费原因";
	private int total;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_applyquitclass);
	}

	@Override
	protected void findView_AddListener() {
		iv_head = (ImageView) findViewById(R.id.iv_head);
		tv_class = (TextView) findViewById(R.id.tv_class);
		tv_student = (TextView) findViewById(R.id.tv_student);
		tv_teacher = (TextView) findViewById(R.id.tv_teacher);
		tv_residue = (TextView) findViewById(R.id.tv_residue);
		tv_refund = (TextView) findViewById(R.id.tv_refund);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_submit.setOnClickListener(this);

		et_reason = (EditText) findViewById(R.id.et_reason);
		refundDropDownListView = (RefundDropDownListView) findViewById(R.id.drop_down_list_view);
		// A drop-down choice replaces reason through onMySpinnerItem.
		refundDropDownListView.setSpinnerItemListener(new onMySpinnerItem());
	}

	@Override
	protected void prepareData() {
		setTitle(R.string.quit_class);
		Intent intent = getIntent();
		// The starting intent must carry extras: getExtras() returns null without them, and the
		// next line would then throw NullPointerException.
		Bundle bundle = intent.getExtras();
		order_id = bundle.getString("order_id");
		student_id = bundle.getString("student_id");
		goods_name = bundle.getString("goods_name");
		goods_id = bundle.getString("goods_id");
		student_name = bundle.getString("student_name");
		teacher_name = bundle.getString("teacher_name");
		merchant_id = bundle.getString("merchant_id");
		photo = bundle.getString("photo");

		// The head image is loaded only when a photo name was passed; it is resized to 228x228,
		// centre-cropped, and replaced by head_icon if loading fails.
		if (photo != null) {
			Picasso.with(this).load(UrlConstant.IMAGE_HEAD + photo).error(R.drawable.head_icon).resize(228, 228)
					.centerCrop().into(iv_head);
		}
		tv_class.setText(goods_name);
		tv_student.setText("上课孩子：" + student_name);
		tv_teacher.setText("主讲老师：" + teacher_name);

		// getPosition takes the reason from this list by index, so these entries must stay in the
		// order the drop-down shows them.
		list = new ArrayList<String>();
		list.add("选错课程");
		list.add("没时间学");
		list.add("课程内容不合适");
		list.add("教学质量低");
		list.add("教学态度差");
		list.add("其他");
		refundDropDownListView.setItemsData(list);

		// The two requests are independent and their replies may arrive in either order; each
		// reply calls updateRefund, so the refund shown covers both only once both have arrived.
		AttendanceEngie attendanceEngie1 = new AttendanceEngie();
		attendanceEngie1.getAttendance1(handler, merchant_id, goods_id, parent_id, student_id, order_id, "1");

		AttendanceEngie attendanceEngie3 = new AttendanceEngie();
		attendanceEngie3.getAttendance3(handler, merchant_id, goods_id, parent_id, student_id, order_id, "1");

	}

	@Override
	protected void onMyClick(View v) {
		switch (v.getId()) {
		case R.id.tv_submit:
			refundReason = et_reason.getText().toString();
			// Submission is refused while the reason is still the placeholder, or "其他" with nothing
			// typed. Otherwise the reason is sent with the typed text appended directly after it.
			if (("选择退费原因".equals(reason)) || ("其他".equals(reason) && refundReason.length() == 0)) {
				ToastUtil.showToast(this, "请选择退费原因或者填写您的退费原因");
			} else if (should_refund == null) {
				ToastUtil.showToast(this, "正在加载中，请稍后");
			} else {
				// The loading dialog stays up until reply 54 dismisses it.
				initProgressDialog();
				ParentOrderEngie parentOrderEngie = new ParentOrderEngie();
				// should_refund is set once an attendance reply with a result has been handled.
				parentOrderEngie.quitClass(handler, order_id, reason + refundReason, should_refund, parent_id);
			}
			break;
		default:
			break;
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Result of quitClass. The dialog is dismissed and judge() runs either way; a missing
			// or unreadable body counts as a failure.
			case 54: {
				String quitClassResult = (String) msg.obj;
				dismissProgressDialog();
				// Starts as "false" so a null body or unreadable JSON makes judge() report a
				// failure.
				quit_status = "false";
				if (quitClassResult != null) {
					try {
						Gson gson = new Gson();
						BaseResult baseResult = gson.fromJson(quitClassResult, BaseResult.class);
						quit_status = baseResult.getStatus();
					} catch (JsonParseException e) {
						// quit_status stays "false".
					}
				}
				judge();
				break;
			}
			case 55: {
				String attendanceResult1 = (String) msg.obj;
				if (attendanceResult1 != null) {
					Gson gson = new Gson();
					AttendanceBean attendanceBean1 = gson.fromJson(attendanceResult1, AttendanceBean.class);
					// A failed reply has no result and leaves the lessons and the refund as they were.
					if (attendanceBean1.getResult() == null) break;
					// total must be numeric text; anything else makes Integer.valueOf throw
					// NumberFormatException.
					total_1 = Integer.valueOf(attendanceBean1.getResult().total);
					ArrayList<AttendanceBean.AttentdanceResult.AttentdanceData> money1 = attendanceBean1.getResult()
							.getData();
					// Only the last entry survives the loop; an empty list leaves amount1 as it
					// was, so total_money_1 stays 0.0 if no entry has been seen yet.
					for (int i = 0; i < money1.size(); i++) {
						amount1 = money1.get(i);
					}
					if (amount1 != null) {
						total_money_1 = Double.valueOf(amount1.total_amount);
					}
				}
				updateRefund();
				break;
			}
			case 56: {
				String attendanceResult3 = (String) msg.obj;
				if (attendanceResult3 != null) {
					Gson gson = new Gson();
					AttendanceBean attendanceBean3 = gson.fromJson(attendanceResult3, AttendanceBean.class);
					// A failed reply has no result and leaves the lessons and the refund as they were.
					if (attendanceBean3.getResult() == null) break;
					total_3 = Integer.valueOf(attendanceBean3.getResult().total);
					ArrayList<AttendanceBean.AttentdanceResult.AttentdanceData> money3 = attendanceBean3.getResult()
							.getData();
					// Same as message 55: the last entry gives the amount, and an empty list keeps
					// the previous one.
					for (int i = 0; i < money3.size(); i++) {
						amount3 = money3.get(i);
					}
					if (amount3 != null) {
						total_money_3 = Double.valueOf(amount3.total_amount);
					}
				}
				updateRefund();
				break;
			}
			default:
				break;
			}
		};
	};

	/**
	 * BigDecimal builds the sum from decimal text, so the refund shows no binary rounding noise.
	 * Example: 3 lessons at 50.0 and 2 at 20.5 give 150.0 + 41.0, shown as "191.0". Setting
	 * should_refund here is also what lets onMyClick submit.
	 */
	private void updateRefund() {
		total = total_1 + total_3;
		tv_residue.setText("您还剩余" + total + "节课");
		should_refund = BigDecimal.valueOf(total_money_1).multiply(BigDecimal.valueOf(total_1))
				.add(BigDecimal.valueOf(total_money_3).multiply(BigDecimal.valueOf(total_3))).toPlainString();
		tv_refund.setText("您可退还的金额为：" + should_refund + "元");
	}

	/**
	 * A status other than "true" or "false" shows nothing and leaves the screen open.
	 */
	private void judge() {
		if ("true".equals(quit_status)) {
			ToastUtil.showToast(this, "申请退费成功");
			finish();
		} else if ("false".equals(quit_status)) {
			ToastUtil.showToast(getApplicationContext(), "申请退费失败");
		}
	}

	/**
	 * 当下拉列表的item点击时的回调接口
	 * 
	 * @ClassName: onMySpinnerItem
	 */
	public class onMySpinnerItem implements RefundDropDownListView.OnSpinnerItemClickListener {

		@Override
		public void OnSpinnerItemClickListener(int position, String powerName) {
			getPosition(position, powerName);
		}

		/**
		 * The reason comes from this activity's own list by position, so powerName is not used.
		 */
		public void getPosition(int position, String powerName) {
			reason = list.get(position);
		}
	}

	/**
	 * 初始化Dialog
	 */
	protected LoadingDialog loadingDialog;

	/**
	 * A dialog is shown only while the activity is not finishing and no dialog is already showing,
	 * so repeated submits do not stack dialogs.
	 */
	public void initProgressDialog() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this, R.style.loading_dialog);
			loadingDialog.setText("正在加载中，请稍后");
		}
		if (!(ApplyQuitClassActivity.this).isFinishing() && !loadingDialog.isShowing()) {
			loadingDialog = new LoadingDialog(this, R.style.loading_dialog);
			loadingDialog.setText("正在加载中，请稍后");
			loadingDialog.show();
		}
	}

	/**
	 * 关闭加载对话框
	 */
	public void dismissProgressDialog() {
		// Does nothing when no dialog was ever created or the current one is already hidden.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
}
