package com.solrolor.renteto_parents.engie;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.solrolor.renteto_parents.utils.CharSetUtil;
import com.solrolor.renteto_parents.utils.UrlConstant;

import hprose.client.HproseHttpClient;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * These calls fetch course and class data and post a Unicode-decoded reply string to the handler.
 * A failed call posts nothing.
 */
public class ClassDetailEngie {
	/**
	 * 获取课程详情信息
	 */
	public void getClassDetail(final Handler handler, final String goodsId) {

		// This overload always posts what = 2, the same code the three-arg overload uses when type
		// is null or empty.
		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				HproseHttpClient client = new HproseHttpClient();
				try {
					LinkedHashMap<Object, Object> data = new LinkedHashMap<Object, Object>();
					String className = "SearchGoodsClassOtm";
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

					LinkedHashMap<Object, Object> requestParams = new LinkedHashMap<Object, Object>();
					requestParams.put("goods_id", goodsId);
					data.put("request_data", requestParams);

					Object[] parameters = new Object[]{data};
					// The call goes to "getShopGoodsClassOtmDetail" on the "SearchGoodsClassOtm"
					// service. goodsId is sent as given, even when it is null.
					HashMap<Object, Object> hashMap = (HashMap<Object, Object>) client.invoke("getShopGoodsClassOtmDetail", parameters);
					String good_result = CharSetUtil.decodeUnicode(hashMap.toString());
					Message msg = Message.obtain();
					msg.what = 2;
					msg.obj = good_result;
					handler.sendMessage(msg);
				} catch (Throwable e) {
					Writer info = new StringWriter();
					PrintWriter printWriter = new PrintWriter(info);
					e.printStackTrace(printWriter);
					Throwable cause = e.getCause();
					while (cause != null) {
						cause.printStackTrace(printWriter);
						cause = cause.getCause();
					}
					printWriter.close();
				}
				return null;
			}
		}.execute();
	}

	/**
	 * 获取课程安排
	 */
	public void getClassesWeek(final Handler handler, final String goodsId) {

		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				HproseHttpClient client = new HproseHttpClient();
				try {
					LinkedHashMap<Object, Object> data = new LinkedHashMap<Object, Object>();
					String className = "SearchGoodsClassOtm";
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

					LinkedHashMap<Object, Object> requestParams = new LinkedHashMap<Object, Object>();
					requestParams.put("goods_id", goodsId);
					data.put("request_data", requestParams);

					Object[] parameters = new Object[]{data};
					// getClassTime uses the same service and payload as the detail call, and only
					// the method name differs.
					HashMap<Object, Object> hashMap = (HashMap<Object, Object>) client.invoke("getClassTime", parameters);
					String good_time_result = CharSetUtil.decodeUnicode(hashMap.toString());
					Message msg = Message.obtain();
					// 22 is also posted by getClassesPlan, so a handler receiving both cannot tell
					// them apart by what alone.
					msg.what = 22;
					msg.obj = good_time_result;
					handler.sendMessage(msg);
				} catch (Throwable e) {
					Writer info = new StringWriter();
					PrintWriter printWriter = new PrintWriter(info);
					e.printStackTrace(printWriter);
					Throwable cause = e.getCause();
					while (cause != null) {
						cause.printStackTrace(printWriter);
						cause = cause.getCause();
					}
					printWriter.close();
				}
				return null;
			}
		}.execute();
	}

	/**
	 * 获取课表
	 */
	public void getClassesPlan(final Handler handler, final String goodsId,
							   final String merchantId, final int currentPage, final int pageSize) {

		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				HproseHttpClient client = new HproseHttpClient();
				try {
					LinkedHashMap<Object, Object> data = new LinkedHashMap<Object, Object>();
					String className = "Lesson";
					StringBuilder sb = new StringBuilder();
					// Lesson data comes from the PC server, with SECUITY_CODE_PC as the matching
					// security code.
					sb.append(UrlConstant.SERVER_ADDRESS_PC);
					sb.append(className);
					sb.append("&packey=");
					sb.append(UrlConstant.PACKEY);
					client.useService(sb.toString());

					data.put("user_ip", UrlConstant.USER_IP);
					data.put("packey", UrlConstant.PACKEY);
					data.put("security_code", UrlConstant.SECUITY_CODE_PC);
					data.put("class_name", className);
					LinkedHashMap<Object, Object> requestParams = new LinkedHashMap<>();
					LinkedHashMap<Object, Object> conditions = new LinkedHashMap<>();
					// A null or empty goodsId or merchantId is left out of conditions rather than
					// sent blank.
					if (!TextUtils.isEmpty(goodsId)) {
						conditions.put("goods_id", goodsId);
					}
					if (!TextUtils.isEmpty(merchantId)) {
						conditions.put("merchant_id", merchantId);
					}
					// Paging is sent only when both values are non-zero. If either is 0,
					// page_infos is left out entirely. Negative values are sent unchanged.
					if (currentPage != 0 && pageSize != 0) {
						LinkedHashMap<Object, Object> page_infos = new LinkedHashMap<>();
						page_infos.put("curr_page", currentPage);
						page_infos.put("page_size", pageSize);
						requestParams.put("page_infos", page_infos);
					}
					// conditions is always sent, and may be an empty map when both ids are empty.
					requestParams.put("conditions", conditions);
					data.put("request_data", requestParams);

					Object[] parameters = new Object[]{data};
					HashMap<Object, Object> hashMap = (HashMap<Object, Object>) client.invoke("getLesson", parameters);
					String good_time_result = CharSetUtil.decodeUnicode(hashMap.toString());
					Message msg = Message.obtain();
					// This code is the same as getClassesWeek's.
					msg.what = 22;
					msg.obj = good_time_result;
					handler.sendMessage(msg);
				} catch (Throwable e) {
					Writer info = new StringWriter();
					PrintWriter printWriter = new PrintWriter(info);
					e.printStackTrace(printWriter);
					Throwable cause = e.getCause();
					while (cause != null) {
						cause.printStackTrace(printWriter);
						cause = cause.getCause();
					}
					printWriter.close();
				}
				return null;
			}
		}.execute();
	}

	/**
	 * 获取班级详情信息
	 */
	public void getClassDetail(final Handler handler, final String goodsId, final String type) {

		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				HproseHttpClient client = new HproseHttpClient();
				try {
					LinkedHashMap<Object, Object> data = new LinkedHashMap<Object, Object>();
					String className = "SearchGoodsClassOtm";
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

					LinkedHashMap<Object, Object> requestParams = new LinkedHashMap<Object, Object>();
					requestParams.put("goods_id", goodsId);
					data.put("request_data", requestParams);

					Object[] parameters = new Object[]{data};
					HashMap<Object, Object> hashMap = (HashMap<Object, Object>) client.invoke("getShopGoodsClassOtmDetail", parameters);
					String good_result = CharSetUtil.decodeUnicode(hashMap.toString());
					Message msg = Message.obtain();
					// type null or "" posts 2, "1" posts 35, and "2" posts 36. Any other value
					// leaves what at 0, the default from Message.obtain().
					if (TextUtils.isEmpty(type)) {
						msg.what = 2;
					} else if ("1".equals(type)) {
						msg.what = 35;
					} else if ("2".equals(type)) {
						msg.what = 36;
					}
					msg.obj = good_result;
					handler.sendMessage(msg);
				} catch (Throwable e) {
					// Any error, including a non-map reply, ends here, and the handler receives
					// nothing.
					Writer info = new StringWriter();
					PrintWriter printWriter = new PrintWriter(info);
					e.printStackTrace(printWriter);
					Throwable cause = e.getCause();
					while (cause != null) {
						cause.printStackTrace(printWriter);
						cause = cause.getCause();
					}
					printWriter.close();
				}
				return null;
			}
		}.execute();
	}

}
