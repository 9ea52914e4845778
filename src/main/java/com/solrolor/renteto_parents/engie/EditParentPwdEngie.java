/*
 * Sets a new parent password through the remote editParentPwd method of the "Parent" service on
 * the UC address, and names the parent by phone number and verify code instead of by an id. The
 * work runs on an AsyncTask, and the result reaches the caller only as a Handler message under
 * what 8.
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

//修改家长密码，找回密码
public class EditParentPwdEngie {
	
	/**
	 * Returns at once; the reply string, or "{status=false}" on any error, arrives later on the
	 * handler's thread.
	 */
	public void editParentPwd(final Handler handler,final String password,final String phone,final String verify_code){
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
					// The parameter named password is sent under the key new_password, so renaming
					// the parameter does not change the key that goes over the wire.
					request_data.put("new_password", password);
					request_data.put("phone", phone);
					request_data.put("verify_code", verify_code);
					parameter.put("request_data", request_data);
					Object[] arguments = new Object[] { parameter };
					HashMap<String, String> result = (HashMap<String, String>) client
							.invoke("editParentPwd", arguments);
					Message msg = Message.obtain();
					msg.what = 8;
					msg.obj	= result.toString();
					handler.sendMessage(msg);
				} catch (final Throwable e) {
					Writer write = new StringWriter();
					PrintWriter printWriter = new PrintWriter(write);
					// The trace of the error and its causes stays in a local string; the handler
					// sees only the failure text.
					e.printStackTrace(printWriter);
					Throwable cause = e.getCause();
					while (cause != null) {
						cause.printStackTrace(printWriter);
						cause = cause.getCause();
					}
					printWriter.close();
					String data = write.toString();
					Message msg = Message.obtain();
					msg.what = 8;
					// The trace is no reply; the handler parses its obj, so it gets a failed one.
					msg.obj = "{status=false}";
					handler.sendMessage(msg);
				}
				return null;

			}
		}.execute();
	}

}
