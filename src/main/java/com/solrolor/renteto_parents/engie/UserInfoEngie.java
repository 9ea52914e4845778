/*
 * Reads and edits a parent's profile on the Parent service through remote Hprose calls, with each
 * method running its call on its own AsyncTask. The edit methods invoke editParent with
 * request_data holding a parents map of id, modifier_id and one changed field, while
 * getAllUserInfo invokes getParent with the id under conditions. Replies pass through
 * CharSetUtil.decodeUnicode before being posted as strings: under codes 11 to 14 for the chosen
 * field, 15 for sex and 1000 for the full read. The birthday and avatar edits take no handler, so
 * their results and failures reach no caller.
 */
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

public class UserInfoEngie {

	/**
	 * 更新用户信息接口
	 * 
	 * @param meSettingNameTypes
	 * @param userInfo
	 * @param handler
	 * @param id
	 */
	public void getModifyUserInfo(final int meSettingNameTypes, final String userInfo, final Handler handler, final String id) {
		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... arg0) {
				HproseHttpClient client = new HproseHttpClient();
				try {
					String class_name = "Parent";
					LinkedHashMap mapParameter = new LinkedHashMap();
					// Each call builds a fresh client, pointed at the Parent service by appending
					// the class name and the packey parameter to the base address.
					client.useService(UrlConstant.SERVER_ADDRESS_UC + class_name + "&packey=" + UrlConstant.PACKEY);

					mapParameter.put("user_ip", UrlConstant.USER_IP);
					mapParameter.put("packey", UrlConstant.PACKEY);
					mapParameter.put("security_code", UrlConstant.SECUITY_CODE_UC);
					mapParameter.put("class_name", class_name);

					LinkedHashMap hashMap = new LinkedHashMap();
					LinkedHashMap userMap = new LinkedHashMap();
					userMap.put("id", id);
					// modifier_id is set to the PACKEY constant here rather than to a user id. The
					// avatar edit instead takes it from its caller.
					userMap.put("modifier_id", UrlConstant.PACKEY);
					// The type code picks the one field that carries userInfo: 11 nickname, 12
					// name, 13 address, 14 industry. Any other code sends only id and modifier_id.
					if (11 == meSettingNameTypes) {
						userMap.put("nickname", userInfo);
					} else if (12 == meSettingNameTypes) {
						userMap.put("name", userInfo);
					} else if (13 == meSettingNameTypes) {
						userMap.put("address", userInfo);
					} else if (14 == meSettingNameTypes) {
						userMap.put("industry", userInfo);
					}

					hashMap.put("parents", userMap);

					mapParameter.put("request_data", hashMap);

					Object[] settingRTO = new Object[] { mapParameter };
					HashMap response = (HashMap) client.invoke("editParent", settingRTO);
					// The reply's string form passes through CharSetUtil.decodeUnicode before it
					// is posted.
					String modifyUserInfo = CharSetUtil.decodeUnicode(response.toString());

					Message msg = Message.obtain();
					// The reply is posted under the same code that chose the field, so type 13 is
					// answered with what 13. For a code outside 11 to 14, what keeps the 0 that
					// obtain gives it.
					if (11 == meSettingNameTypes) {
						msg.what = 11;
					} else if (12 == meSettingNameTypes) {
						msg.what = 12;
					} else if (13 == meSettingNameTypes) {
						msg.what = 13;
					} else if (14 == meSettingNameTypes) {
						msg.what = 14;
					}
					msg.obj = modifyUserInfo;
					handler.sendMessage(msg);

				} catch (Throwable e) {
					// Renders the trace of the throwable and of each cause into one string.
					Writer writer = new StringWriter();
					PrintWriter printWriter = new PrintWriter(writer);
					e.printStackTrace(printWriter);
					Throwable cause = e.getCause();
					while (cause != null) {
						cause.printStackTrace(printWriter);
						cause = cause.getCause();
					}
					printWriter.close();
					String result = writer.toString();
					result.toString();
					Message msg = Message.obtain();
					// Every caller passes one of the codes 11 to 14 that a reply is sent under.
					msg.what = meSettingNameTypes;
					// The trace is no reply; the handler parses its obj, so it gets a failed one.
					msg.obj = "{status=false}";
					handler.sendMessage(msg);
				}
				return null;

			}

		}.execute();

	}

	/**
	 * 更新隐私信息
	 * 
	 * @param userInfo
	 * @param id
	 */
	public void getModifyUserInfoBirthday(final String userInfo, final String id) {
		// No handler is passed, so the decoded reply at the end is not posted anywhere, and a
		// failure is only rendered to a string.
		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				HproseHttpClient client = new HproseHttpClient();
				try {
					String class_name = "Parent";
					LinkedHashMap mapParameter = new LinkedHashMap();
					client.useService(UrlConstant.SERVER_ADDRESS_UC + class_name + "&packey=" + UrlConstant.PACKEY);

					mapParameter.put("user_ip", UrlConstant.USER_IP);
					mapParameter.put("packey", UrlConstant.PACKEY);
					mapParameter.put("security_code", UrlConstant.SECUITY_CODE_UC);
					mapParameter.put("class_name", class_name);

					LinkedHashMap hashMap = new LinkedHashMap();
					LinkedHashMap userMap = new LinkedHashMap();
					userMap.put("id", id);
					userMap.put("modifier_id", UrlConstant.PACKEY);
					// The birthday goes in as the given string, unchanged, under the key birthday.
					userMap.put("birthday", userInfo);
					hashMap.put("parents", userMap);
					mapParameter.put("request_data", hashMap);
					Object[] settingRTO = new Object[] { mapParameter };
					HashMap response = (HashMap) client.invoke("editParent", settingRTO);
					CharSetUtil.decodeUnicode(response.toString());
				} catch (Throwable e) {
					Writer writer = new StringWriter();
					PrintWriter printWriter = new PrintWriter(writer);
					e.printStackTrace(printWriter);
					Throwable cause = e.getCause();
					while (cause != null) {
						cause.printStackTrace(printWriter);
						cause = cause.getCause();
					}
					printWriter.close();
					String result = writer.toString();
					result.toString();
				}
				return null;

			}

		}.execute();

	}

	/**
	 * 更新头像
	 * 
	 * @param id
	 * @param avatar
	 * @param modifier_id
	 */
	public void getModifyUserInfoAvatar(final String id, final String avatar, final String modifier_id) {
		// Unlike the other edits, modifier_id comes from the caller here. No handler is taken, so
		// the outcome is not reported.
		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				HproseHttpClient client = new HproseHttpClient();
				try {
					String class_name = "Parent";
					LinkedHashMap mapParameter = new LinkedHashMap();
					client.useService(UrlConstant.SERVER_ADDRESS_UC + class_name + "&packey=" + UrlConstant.PACKEY);

					mapParameter.put("user_ip", UrlConstant.USER_IP);
					mapParameter.put("packey", UrlConstant.PACKEY);
					mapParameter.put("security_code", UrlConstant.SECUITY_CODE_UC);
					mapParameter.put("class_name", class_name);

					LinkedHashMap hashMap = new LinkedHashMap();
					LinkedHashMap userMap = new LinkedHashMap();
					userMap.put("id", id);
					userMap.put("avatar", avatar);
					userMap.put("modifier_id", modifier_id);
					hashMap.put("parents", userMap);
					mapParameter.put("request_data", hashMap);
					Object[] settingRTO = new Object[] { mapParameter };
					HashMap response = (HashMap) client.invoke("editParent", settingRTO);
					CharSetUtil.decodeUnicode(response.toString());
				} catch (Throwable e) {
					Writer writer = new StringWriter();
					PrintWriter printWriter = new PrintWriter(writer);
					e.printStackTrace(printWriter);
					Throwable cause = e.getCause();
					while (cause != null) {
						cause.printStackTrace(printWriter);
						cause = cause.getCause();
					}
					printWriter.close();
					String result = writer.toString();
					result.toString();
				}
				return null;

			}

		}.execute();

	}

	/**
	 * 更新用户性别
	 * 
	 * @param userInfo
	 * @param handler
	 * @param id
	 */
	public void getModifyUserInfoSex(final String userInfo, final Handler handler, final String id) {
		// Sends sex as userInfo's string with the PACKEY modifier_id, and answers under code 15 on
		// both success and failure.
		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... arg0) {
				HproseHttpClient client = new HproseHttpClient();
				try {

					String class_name = "Parent";
					LinkedHashMap mapParameter = new LinkedHashMap();
					client.useService(UrlConstant.SERVER_ADDRESS_UC + class_name + "&packey=" + UrlConstant.PACKEY);

					mapParameter.put("user_ip", UrlConstant.USER_IP);
					mapParameter.put("packey", UrlConstant.PACKEY);
					mapParameter.put("security_code", UrlConstant.SECUITY_CODE_UC);
					mapParameter.put("class_name", class_name);

					LinkedHashMap hashMap = new LinkedHashMap();
					LinkedHashMap userMap = new LinkedHashMap();
					userMap.put("id", id);
					userMap.put("modifier_id", UrlConstant.PACKEY);
					userMap.put("sex", userInfo);

					hashMap.put("parents", userMap);

					mapParameter.put("request_data", hashMap);

					Object[] settingRTO = new Object[] { mapParameter };
					HashMap response = (HashMap) client.invoke("editParent", settingRTO);

					String modifyUserInfo = CharSetUtil.decodeUnicode(response.toString());
					Message msg = Message.obtain();
					msg.what = 15;
					msg.obj = modifyUserInfo;
					handler.sendMessage(msg);

				} catch (Throwable e) {
					Writer writer = new StringWriter();
					PrintWriter printWriter = new PrintWriter(writer);
					e.printStackTrace(printWriter);
					Throwable cause = e.getCause();
					while (cause != null) {
						cause.printStackTrace(printWriter);
						cause = cause.getCause();
					}
					printWriter.close();
					String result = writer.toString();
					result.toString();
					Message msg = Message.obtain();
					msg.what = 15;
					// The trace is no reply; the handler parses its obj, so it gets a failed one.
					msg.obj = "{status=false}";
					handler.sendMessage(msg);
				}
				return null;

			}

		}.execute();

	}

	/**
	 * 获取用户信息接口
	 * 
	 * @param handler
	 * @param id
	 */
	public void getAllUserInfo(final Handler handler, final String id) {
		// Reads one parent's record. request_data holds the id under conditions rather than under
		// parents as the edits do.
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... arg0) {
				HproseHttpClient client = new HproseHttpClient();
				try {
					LinkedHashMap mapParameter = new LinkedHashMap();
					LinkedHashMap mapParameterData;
					LinkedHashMap mapData;
					String class_name;

					class_name = "Parent";
					client.useService(UrlConstant.SERVER_ADDRESS_UC + class_name + "&packey=" + UrlConstant.PACKEY);

					mapParameter.put("user_ip", UrlConstant.USER_IP);
					mapParameter.put("packey", UrlConstant.PACKEY);
					mapParameter.put("security_code", UrlConstant.SECUITY_CODE_UC);
					mapParameter.put("class_name", class_name);

					mapParameterData = new LinkedHashMap();
					mapData = new LinkedHashMap();
					mapData.put("id", id);
					mapParameterData.put("conditions", mapData);
					mapParameter.put("request_data", mapParameterData);

					Object[] userInfoRTO = new Object[] { mapParameter };
					// The reply is cast to HashMap. If that cast throws, or the call fails, the
					// handler gets the failed placeholder under 1000.
					HashMap userInfo = (HashMap) client.invoke("getParent", userInfoRTO);
					String getAllUserInfo = CharSetUtil.decodeUnicode(userInfo.toString());
					Message msg = Message.obtain();
					// 1000 marks the full profile read and keeps it apart from the 11 to 15 edit
					// replies on a shared handler.
					msg.what = 1000;
					msg.obj = getAllUserInfo;
					handler.sendMessage(msg);

				} catch (Throwable e) {
					Writer writer = new StringWriter();
					PrintWriter printWriter = new PrintWriter(writer);
					e.printStackTrace(printWriter);
					Throwable cause = e.getCause();
					while (cause != null) {
						cause.printStackTrace(printWriter);
						cause = cause.getCause();
					}
					printWriter.close();
					String result = writer.toString();
					result.toString();
					Message msg = Message.obtain();
					msg.what = 1000;
					// The trace is no reply; the handler parses its obj, so it gets a failed one.
					msg.obj = "{status=false}";
					handler.sendMessage(msg);
				}
				return null;
			}
		}.execute();
	}

}
