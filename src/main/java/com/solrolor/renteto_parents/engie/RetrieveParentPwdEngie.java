/*
 * Resets a parent's password by phone number through a remote Hprose call on the Parent service
 * and hands the outcome to a Handler under what code 7. retrieveParentPwd builds the standard
 * envelope in the background, puts phone and new_password straight into request_data with no
 * nested map, and posts either the reply's string form or the failure placeholder.
 */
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

public class RetrieveParentPwdEngie {
	
	/**
	 * password is sent as new_password, and no verification code goes into this request. The
	 * method returns before the remote call finishes.
	 */
	public void retrieveParentPwd(final Handler handler, final String phone, final String password) {

		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... arg0) {
				HproseHttpClient client = new HproseHttpClient();
				try {
					LinkedHashMap mapParameter;
					LinkedHashMap mapData;
					String class_name = "Parent";
					
					mapParameter = new LinkedHashMap();
					client.useService(UrlConstant.SERVER_ADDRESS_UC + class_name + "&packey=" + UrlConstant.PACKEY);

					mapParameter.put("user_ip", UrlConstant.USER_IP);
					mapParameter.put("packey", UrlConstant.PACKEY);
					mapParameter.put("security_code", UrlConstant.SECUITY_CODE_UC);
					mapParameter.put("class_name", class_name);

					mapData = new LinkedHashMap();
					mapData.put("phone", phone);
					mapData.put("new_password", password);
					mapParameter.put("request_data", mapData);

					Object[] settingRTO = new Object[] { mapParameter };
					HashMap hashMap;
					// A failed call, or a reply that is not a HashMap, throws into the catch,
					// which still reports under code 7.
					hashMap = (HashMap) client.invoke("retrieveParentPwd", settingRTO);

					Message msg = Message.obtain();
					msg.what = 7;
					msg.obj = hashMap.toString();
					handler.sendMessage(msg);
					
					return null;
				} catch (Throwable e) {
					// Collects the stack trace of the throwable and of every cause into a string.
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
					msg.what = 7;
					// The trace is no reply; the handler parses its obj, so it gets a failed one.
					msg.obj = "{status=false}";
					handler.sendMessage(msg);
				}
				return null;
			}
		}.execute();
		
	}
	
}
