/*
 * Looks up one parent record on the UC server's "Parent" service by id and payment password, on a
 * background thread. It posts the reply map's text to the given Handler under what 51. Success and
 * failure share code 51; on failure obj is "{status=false}", so the handler must read the text to
 * know which happened. No decodeUnicode step is applied to this reply.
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

/**
 * 查询家长接口
 *
 */
public class GetParentEngie {

	/**
	 * 
	 * @param handler 调用类的handler
	 * @param id 家长id
	 * @param pay_password 支付密码
	 */
	public void getParent(final Handler handler,final String id,final String pay_password){
		
		// AsyncTask requires execute() on the main thread. The Hprose call runs on the worker
		// thread, and the returned null is not delivered anywhere.
		new AsyncTask<Void, Void, String>(){
			
			@Override
			protected String doInBackground(Void... arg0) {
				HproseHttpClient client = new HproseHttpClient();
				
			    // The UC address goes with SECUITY_CODE_UC below, whereas the HIGH address is
			    // paired with SECUITY_CODE_HIGH in the other lookups.
			    String serverAddress = UrlConstant.SERVER_ADDRESS_UC;
			    //具体的类名在这里
				String className = "Parent";
				try {
					LinkedHashMap<Object, Object> map = new LinkedHashMap<Object, Object>();
					//hprose请求地址
					client.useService(serverAddress + className + "&packey=" + UrlConstant.PACKEY);
					//写入header
					map.put("user_ip", UrlConstant.USER_IP);
					map.put("packey", UrlConstant.PACKEY);
					map.put("security_code", UrlConstant.SECUITY_CODE_UC);
					map.put("class_name", className);
					//写入request_data
					LinkedHashMap<Object, Object> request_data = new LinkedHashMap<Object, Object>();
					LinkedHashMap<Object, Object> cond = new LinkedHashMap<Object, Object>();
					cond.put("id",id);
					// pay_password is sent as the caller gives it, inside conditions next to id. A
					// null value still becomes a key with no value.
					cond.put("pay_password", pay_password);//写入支付密码
					request_data.put("conditions", cond);
					map.put("request_data", request_data);
					
					Object[] params2 = new Object[]{map};
	                HashMap<String, String> parent = null;                                         
	                parent = (HashMap<String, String>) client.invoke("getParent", params2);

	                Message message = Message.obtain();
	                message.what = 51;
	                // A reply holding only status=false prints exactly like the failure string,
	                // "{status=false}".
	                message.obj = parent.toString();
	                handler.sendMessage(message);
	                
					
				} catch (Throwable e) {
					// On any exception, including a null result, a failed reply is posted.
					Writer result = new StringWriter();
					PrintWriter printWriter = new PrintWriter(result);
					e.printStackTrace(printWriter);
					Throwable cause = e.getCause();
					while (cause != null) {
						cause.printStackTrace(printWriter);
						cause = cause.getCause();
					}
					printWriter.close();

					result.toString();
					Message message = Message.obtain();
					message.what = 51;
					message.obj = "{status=false}";
					handler.sendMessage(message);
				}
				return null;
			}
			
		}.execute();
		
	}
	
	
	
}
