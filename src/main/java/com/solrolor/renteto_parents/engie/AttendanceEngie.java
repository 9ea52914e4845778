package com.solrolor.renteto_parents.engie;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.solrolor.renteto_parents.utils.UrlConstant;

import hprose.client.HproseHttpClient;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Each method makes one Hprose "getAttendance" call on the "Attendance" service and posts the
 * reply's toString() to the handler. The three methods differ only in the status value and the
 * message code.
 */
public class AttendanceEngie {
	/**
	 * 按状态 2 获取考勤信息
	 */
	public void getAttendance(final Handler handler, final String merchant_id,
							  final String goods_id, final String parent_id,
							  final String student_id, final String order_id,
							  final String is_online) {
		// The call runs on an AsyncTask worker thread, and the handler delivers the message on its
		// own looper. The task's String result is always null.
		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				HproseHttpClient client = new HproseHttpClient();
				try {
					LinkedHashMap<Object, Object> data = new LinkedHashMap<Object, Object>();
					String className = "Attendance";
					StringBuilder sb = new StringBuilder();
					sb.append(UrlConstant.SERVER_ADDRESS_HIGH);
					sb.append(className);
					sb.append("&packey=");
					sb.append(UrlConstant.PACKEY);
					// The URL is SERVER_ADDRESS_HIGH + className + "&packey=" + PACKEY. For
					// example, "Attendance" gives ...Attendance&packey=<PACKEY>. className also
					// fills the class_name field, so the URL and the payload always name the same
					// service.
					client.useService(sb.toString());
					data.put("user_ip", UrlConstant.USER_IP);
					data.put("packey", UrlConstant.PACKEY);
					data.put("security_code", UrlConstant.SECUITY_CODE_HIGH);
					data.put("class_name", className);
					LinkedHashMap<Object, Object> requestParams = new LinkedHashMap<>();
					LinkedHashMap<Object, Object> conditions = new LinkedHashMap<>();
					LinkedHashMap<Object, Object> status = new LinkedHashMap<Object, Object>();
					conditions.put("merchant_id", merchant_id);
					conditions.put("goods_id", goods_id);
					conditions.put("parent_id", parent_id);
					conditions.put("student_id", student_id);
					conditions.put("order_id", order_id);
					conditions.put("is_online", is_online);
					// The status map is stored into conditions while still empty. This works
					// because the same instance is shared, so the put below still reaches the
					// request as long as it runs before invoke.
					conditions.put("status", status);
					requestParams.put("conditions", conditions);
					// Status goes out as the map {1: 2}, not as a bare number.
					status.put(1, 2);
					data.put("request_data", requestParams);

					Object[] parameters = new Object[]{data};
					// The cast expects a map reply. Any other type, or a null reply, throws into
					// the catch, and then the handler gets no message.
					HashMap<Object, Object> hashMap = (HashMap<Object, Object>) client.invoke("getAttendance", parameters);
					Message msg = Message.obtain();
					// 53 marks a status-2 reply for the handler.
					msg.what = 53;
					msg.obj = hashMap.toString();
					handler.sendMessage(msg);
				} catch (Throwable e) {
					//网络错误
					Writer info = new StringWriter();
					// On failure, the stack trace and its cause chain are written to a string, and
					// no message is sent.
					PrintWriter printWriter = new PrintWriter(info);
					e.printStackTrace(printWriter);
					Throwable cause = e.getCause();
					while (cause != null) {
						cause.printStackTrace(printWriter);
						cause = cause.getCause();
					}
					printWriter.close();
					String result = info.toString();
				}
				return null;
			}

		}.execute();
	}

	/**
	 * 按状态 1 获取考勤信息
	 */
	public void getAttendance1(final Handler handler, final String merchant_id,
							   final String goods_id, final String parent_id,
							   final String student_id, final String order_id,
							   final String is_online) {
		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				HproseHttpClient client = new HproseHttpClient();
				try {
					LinkedHashMap<Object, Object> data = new LinkedHashMap<Object, Object>();
					String className = "Attendance";
					StringBuilder sb = new StringBuilder();
					sb.append(UrlConstant.SERVER_ADDRESS_HIGH);
					sb.append(className);
					sb.append("&packey=");
					sb.append(UrlConstant.PACKEY);
					client.useService(sb.toString());
					data.put("user_ip", UrlConstant.USER_IP);
					data.put("packey", UrlConstant.PACKEY);
					data.put("security_code", UrlConstant.SECUITY_CODE_HIGH);
					data.put("class_name", className);
					LinkedHashMap<Object, Object> requestParams = new LinkedHashMap<>();
					LinkedHashMap<Object, Object> conditions = new LinkedHashMap<>();
					LinkedHashMap<Object, Object> status = new LinkedHashMap<Object, Object>();
					conditions.put("merchant_id", merchant_id);
					conditions.put("goods_id", goods_id);
					conditions.put("parent_id", parent_id);
					conditions.put("student_id", student_id);
					conditions.put("order_id", order_id);
					conditions.put("is_online", is_online);
					conditions.put("status", status);
					requestParams.put("conditions", conditions);
					// Status goes out as the map {1: 1}.
					status.put(1, 1);
					data.put("request_data", requestParams);

					Object[] parameters = new Object[]{data};
					HashMap<Object, Object> hashMap = (HashMap<Object, Object>) client.invoke("getAttendance", parameters);
					Message msg = Message.obtain();
					// 55 marks a status-1 reply.
					msg.what = 55;
					msg.obj = hashMap.toString();
					handler.sendMessage(msg);
				} catch (Throwable e) {
					//网络错误
					Writer info = new StringWriter();
					PrintWriter printWriter = new PrintWriter(info);
					e.printStackTrace(printWriter);
					Throwable cause = e.getCause();
					while (cause != null) {
						cause.printStackTrace(printWriter);
						cause = cause.getCause();
					}
					printWriter.close();
					String result = info.toString();
					Message msg = Message.obtain();
					msg.what = 55;
					// The trace is no reply; the handler parses its obj, so it gets a failed one.
					msg.obj = "{status=false}";
					handler.sendMessage(msg);
				}
				return null;
			}

		}.execute();
	}

	/**
	 * 按状态 3 获取考勤信息
	 */
	public void getAttendance3(final Handler handler, final String merchant_id,
							   final String goods_id, final String parent_id,
							   final String student_id, final String order_id,
							   final String is_online) {
		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				HproseHttpClient client = new HproseHttpClient();
				try {
					LinkedHashMap<Object, Object> data = new LinkedHashMap<Object, Object>();
					String className = "Attendance";
					StringBuilder sb = new StringBuilder();
					sb.append(UrlConstant.SERVER_ADDRESS_HIGH);
					sb.append(className);
					sb.append("&packey=");
					sb.append(UrlConstant.PACKEY);
					client.useService(sb.toString());
					data.put("user_ip", UrlConstant.USER_IP);
					data.put("packey", UrlConstant.PACKEY);
					data.put("security_code", UrlConstant.SECUITY_CODE_HIGH);
					data.put("class_name", className);
					LinkedHashMap<Object, Object> requestParams = new LinkedHashMap<>();
					LinkedHashMap<Object, Object> conditions = new LinkedHashMap<>();
					LinkedHashMap<Object, Object> status = new LinkedHashMap<Object, Object>();
					conditions.put("merchant_id", merchant_id);
					conditions.put("goods_id", goods_id);
					conditions.put("parent_id", parent_id);
					conditions.put("student_id", student_id);
					conditions.put("order_id", order_id);
					conditions.put("is_online", is_online);
					conditions.put("status", status);
					requestParams.put("conditions", conditions);
					// Status goes out as the map {1: 3}.
					status.put(1, 3);
					data.put("request_data", requestParams);

					Object[] parameters = new Object[]{data};
					HashMap<Object, Object> hashMap = (HashMap<Object, Object>) client.invoke("getAttendance", parameters);
					Message msg = Message.obtain();
					// 56 marks a status-3 reply.
					msg.what = 56;
					msg.obj = hashMap.toString();
					handler.sendMessage(msg);
				} catch (Throwable e) {
					//网络错误
					Writer info = new StringWriter();
					PrintWriter printWriter = new PrintWriter(info);
					e.printStackTrace(printWriter);
					Throwable cause = e.getCause();
					while (cause != null) {
						cause.printStackTrace(printWriter);
						cause = cause.getCause();
					}
					printWriter.close();
					String result = info.toString();
					Message msg = Message.obtain();
					msg.what = 56;
					// The trace is no reply; the handler parses its obj, so it gets a failed one.
					msg.obj = "{status=false}";
					handler.sendMessage(msg);
				}
				return null;
			}

		}.execute();
	}

}
