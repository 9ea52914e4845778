/*
 * Lists a parent's auditions from the remote "Audition" service on the MC address, optionally one
 * page at a time. The request runs on an AsyncTask with a fresh Hprose client. The reply map's
 * text reaches the caller only through the Handler under what 16, or "{status=false}" is sent if
 * anything in the call throws.
 */
package com.solrolor.renteto_parents.engie;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.solrolor.renteto_parents.utils.UrlConstant;

import hprose.client.HproseHttpClient;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class GetAuditionEngie {
	/**
	 * curr_page and page_size are strings here and are sent as strings, unlike the int paging of
	 * the comment list.
	 */
	public void getAudition(final Handler handler, final String parent_id, final String curr_page,final String page_size){
    	new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				HproseHttpClient client = new HproseHttpClient();
				try {
					LinkedHashMap<Object, Object> parameter = new LinkedHashMap<Object, Object>();
					String class_name = "Audition";
					client.useService(UrlConstant.SERVER_ADDRESS_MC
							+ class_name + "&packey=" + UrlConstant.PACKEY);
					parameter.put("user_ip", UrlConstant.USER_IP);
					parameter.put("packey", UrlConstant.PACKEY);
					parameter.put("security_code", UrlConstant.SECUITY_CODE_MC);
					parameter.put("class_name", class_name);
					LinkedHashMap<Object,Object> conditions = new LinkedHashMap<Object, Object>();
					// parent_id is always put into conditions, even when it is null, and
					// conditions is always sent.
					conditions.put("parent_id",parent_id);
					LinkedHashMap<Object,Object> request_data = new LinkedHashMap<Object, Object>();
					// paging is only sent when both values are given
					if (!TextUtils.isEmpty(curr_page)&&!TextUtils.isEmpty(page_size)) {
						LinkedHashMap<Object,Object> page_infos = new LinkedHashMap<>();
						page_infos.put("curr_page",curr_page);
						page_infos.put("page_size",page_size);
						request_data.put("page_infos",page_infos);
					}	
					// conditions is added after the optional page_infos, so in the ordered map the
					// paging entry comes first when it is present.
					request_data.put("conditions",conditions);
					parameter.put("request_data",request_data);
					Object[] arguments = new Object[] { parameter };
					HashMap<String, String> result = (HashMap<String, String>) client
							.invoke("getAudition", arguments);
					Message msg = Message.obtain();
					msg.what = 16;
					msg.obj	= result.toString();
					handler.sendMessage(msg);
				} catch (final Throwable e) {
					Writer write = new StringWriter();
					PrintWriter printWriter = new PrintWriter(write);
					// The trace is gathered from the error and from each cause, yet the handler
					// receives only the fixed failure text.
					e.printStackTrace(printWriter);
					Throwable cause = e.getCause();
					while (cause != null) {
						cause.printStackTrace(printWriter);
						cause = cause.getCause();
					}
					printWriter.close();
					String data = write.toString();
					Message msg = Message.obtain();
					msg.what = 16;
					// The trace is no reply; the handler parses its obj, so it gets a failed one.
					msg.obj = "{status=false}";
					handler.sendMessage(msg);
				}
				return null;

			}
		}.execute();
    }
}
