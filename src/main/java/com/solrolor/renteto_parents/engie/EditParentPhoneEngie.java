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
 * 家长修改手机号
 * */
public class EditParentPhoneEngie {
	
	/**
	 * Sends the parent id, the new phone number and its verify code to the "Parent" service on the
	 * UC address. The reply string goes to the handler under what 9, and a failed call sends
	 * {status=false}.
	 */
	public void editParentPhone(final Handler handler,final String id,final String phone,final String verify_code){
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				HproseHttpClient client = new HproseHttpClient();
				try {
					LinkedHashMap<Object, Object> parameter = new LinkedHashMap<Object, Object>();
					String class_name = "Parent";
					client.useService(UrlConstant.SERVER_ADDRESS_UC
							+ class_name + "&packey=" + UrlConstant.PACKEY);
					parameter.put("user_ip", UrlConstant.USER_IP);
					parameter.put("packey", UrlConstant.PACKEY);
					parameter.put("security_code", UrlConstant.SECUITY_CODE_UC);
					parameter.put("class_name", class_name);
					LinkedHashMap<Object, Object> request_data = new LinkedHashMap<Object, Object>();
					request_data.put("id", id);
					request_data.put("phone", phone);
					// Null arguments are still put and sent as null values. Nothing here checks
					// them before the call.
					request_data.put("verify_code", verify_code);
					parameter.put("request_data", request_data);
					Object[] arguments = new Object[] { parameter };
					HashMap<String, String> result = (HashMap<String, String>) client
							.invoke("editParentPhone", arguments);
					Message msg = Message.obtain();
					msg.what = 9;
					msg.obj	= result.toString();
					handler.sendMessage(msg);
				} catch (final Throwable e) {
					Writer write = new StringWriter();
					PrintWriter printWriter = new PrintWriter(write);
					e.printStackTrace(printWriter);
					Throwable cause = e.getCause();
					while (cause != null) {
						cause.printStackTrace(printWriter);
						cause = cause.getCause();
					}
					printWriter.close();
					String data = write.toString();
					Message msg = Message.obtain();
					msg.what = 9;
					// The trace is no reply; the handler parses its obj, so it gets a failed one.
					msg.obj = "{status=false}";
					handler.sendMessage(msg);
				}
				return null;

			}
		}.execute();
	}

}
