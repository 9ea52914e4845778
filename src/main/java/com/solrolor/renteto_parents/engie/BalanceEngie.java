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
 * Both calls go to the "ParentAccount" service on the HIGH server with the HIGH security code, and
 * each posts the reply's toString() to the handler.
 */
public class BalanceEngie {
	/**
	 * 使用账户余额支付订单
	 */
	public void balancePayOrder(final Handler handler, final String parent_id,
								final String order_id, final String money) {
		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				HproseHttpClient client = new HproseHttpClient();
				try {
					String className = "ParentAccount";
					LinkedHashMap<Object, Object> data = new LinkedHashMap<Object, Object>();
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
					// parent_id, order_id and money are sent exactly as the caller passes them.
					// Nothing here checks them for null, blanks or format.
					requestParams.put("parent_id", parent_id);
					requestParams.put("order_id", order_id);
					requestParams.put("money", money);
					data.put("request_data", requestParams);
					Object[] parameters = new Object[]{data};
					// A reply that is not a map, or a network error, lands in the catch, and the
					// handler then gets a failed reply.
					HashMap<Object, Object> hashMap = (HashMap<Object, Object>) client.invoke("balancePayOrder", parameters);
					Message msg = Message.obtain();
					// 24 marks a balance-payment reply.
					msg.what = 24;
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
					msg.what = 24;
					// The trace is no reply; the handler parses its obj, so it gets a failed one.
					msg.obj = "{status=false}";
					handler.sendMessage(msg);
				}
				return null;
			}

		}.execute();
	}

	/**
	 * 获取当前的账户余额
	 */
	public void getBalance(final Handler handler, final String parent_id) {
		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				HproseHttpClient client = new HproseHttpClient();
				try {
					String className = "ParentAccount";
					LinkedHashMap<Object, Object> data = new LinkedHashMap<Object, Object>();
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
					requestParams.put("parent_id", parent_id);
					data.put("request_data", requestParams);
					Object[] parameters = new Object[]{data};
					HashMap<Object, Object> hashMap = (HashMap<Object, Object>) client.invoke("getBalance", parameters);
					Message msg = Message.obtain();
					// 25 marks a balance-query reply.
					msg.what = 25;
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
					msg.what = 25;
					// The trace is no reply; the handler parses its obj, so it gets a failed one.
					msg.obj = "{status=false}";
					handler.sendMessage(msg);
				}
				return null;
			}

		}.execute();
	}
}
