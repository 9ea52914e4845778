package com.solrolor.renteto_parents.engie;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.solrolor.renteto_parents.utils.CharSetUtil;
import com.solrolor.renteto_parents.utils.UrlConstant;

import hprose.client.HproseHttpClient;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Both methods send "editParent" to the UC server, using SERVER_ADDRESS_UC together with
 * SECUITY_CODE_UC. That address and code are used as a pair.
 */
public class ChildInfoEngie {

	/**
	 * This method takes no handler, so the caller learns nothing on success or failure.
	 */
	public void getModifyUserInfoBirthday(final String userInfo) {
		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				HproseHttpClient client = new HproseHttpClient();
				try {
					String className = "Parent";
					LinkedHashMap<Object, Object> data = new LinkedHashMap<Object, Object>();
					StringBuilder sb = new StringBuilder();
					sb.append(UrlConstant.SERVER_ADDRESS_UC);
					sb.append(className);
					sb.append("&packey=");
					sb.append(UrlConstant.PACKEY);
					client.useService(sb.toString());

					data.put("user_ip", UrlConstant.USER_IP);
					data.put("packey", UrlConstant.PACKEY);
					data.put("security_code", UrlConstant.SECUITY_CODE_UC);
					data.put("class_name", className);
					LinkedHashMap<Object, Object> requestParams = new LinkedHashMap<Object, Object>();
					LinkedHashMap<Object, Object> parents = new LinkedHashMap<>();
					// The same id is sent both as the record id and as modifier_id.
					String parent_id = "fc35dc5bb40f488fc380712fbd1bde4f";
					parents.put("id", parent_id);
					parents.put("modifier_id", parent_id);
					parents.put("birthday", userInfo);
					// The fields to change go under the "parents" key, and only birthday is set.
					requestParams.put("parents", parents);
					data.put("request_data", requestParams);

					Object[] parameters = new Object[]{data};
					HashMap<Object, Object> hashMap = (HashMap<Object, Object>) client.invoke("editParent", parameters);
					CharSetUtil.decodeUnicode(hashMap.toString());


				} catch (Throwable e) {
//					网络错误信息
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
				}
				return null;
			}

		}.execute();
	}

	public void getModifyUserInfoSex(final String userInfo, final Handler handler) {
		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				HproseHttpClient client = new HproseHttpClient();
				try {
					// className feeds both the URL and class_name, while the invoked method and
					// the payload key stay editParent and "parents".
					String className = "Student";
					LinkedHashMap<Object, Object> data = new LinkedHashMap<Object, Object>();
					StringBuilder sb = new StringBuilder();
					sb.append(UrlConstant.SERVER_ADDRESS_UC);
					sb.append(className);
					sb.append("&packey=");
					sb.append(UrlConstant.PACKEY);
					client.useService(sb.toString());

					data.put("user_ip", UrlConstant.USER_IP);
					data.put("packey", UrlConstant.PACKEY);
					data.put("security_code", UrlConstant.SECUITY_CODE_UC);
					data.put("class_name", className);
					LinkedHashMap<Object, Object> requestParams = new LinkedHashMap<>();
					LinkedHashMap<Object, Object> parents = new LinkedHashMap<>();
					String parent_id = "fc35dc5bb40f488fc380712fbd1bde4f";
					parents.put("id", parent_id);
					parents.put("modifier_id", parent_id);
					// Only sex is set in this edit.
					parents.put("sex", userInfo);
					requestParams.put("parents", parents);
					data.put("request_data", requestParams);

					Object[] parameters = new Object[]{data};
					HashMap<Object, Object> hashMap = (HashMap<Object, Object>) client.invoke("editParent", parameters);
					// The reply is Unicode-decoded before it is posted.
					String result = CharSetUtil.decodeUnicode(hashMap.toString());
					Message msg = Message.obtain();
					// 15 marks the sex-edit reply.
					msg.what = 15;
					msg.obj = result;
					handler.sendMessage(msg);
				} catch (Throwable e) {
//					网络错误信息
					Writer info = new StringWriter();
					// On failure no message is posted, so the handler must not wait for one.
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
}
