/*
 * Sends requests to the "SmsConsume" service on a background thread. getCode asks for a
 * verification code for a phone number, and addSmsConsume records a text message for that number.
 * Each builds the same header map of ip, packey, security code and class name, nests its own
 * request_data map, and calls one remote method through Hprose. Replies reach the caller's Handler
 * as the reply map's toString text, under what 0 for getCode and what 41 for addSmsConsume.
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

public class GetCodeEngie {

	//获取验证码
	public void getCode(final Handler parentHandler,final String phone){
		// AsyncTask requires execute() on the main thread. The Hprose call inside doInBackground
		// runs on a worker thread, and the reply comes back only through the Handler.
		new AsyncTask<Void, Void, String>(){

			@Override
			protected String doInBackground(Void... params) {
				HproseHttpClient client = new HproseHttpClient();
				
				String serverAddress = UrlConstant.SERVER_ADDRESS_HIGH;
				String className = "SmsConsume";
				try {
					LinkedHashMap<Object, Object> map = new LinkedHashMap<Object, Object>();
					client.useService(serverAddress+className+"&packey="+UrlConstant.PACKEY);
					map.put("user_ip",UrlConstant.USER_IP);
					map.put("packey", UrlConstant.PACKEY);
					map.put("security_code", UrlConstant.SECUITY_CODE_HIGH);
					map.put("class_name", className);
					LinkedHashMap<Object, Object> parameter = new LinkedHashMap<Object, Object>();
					parameter.put("phone", phone);
					// expired is sent as the integer 10, while phone goes as the caller's string.
					parameter.put("expired", 10);
					map.put("request_data", parameter);
					Object[] params2 = new Object[]{map};
					HashMap<String, String> parent = null;			
					//hprose请求                                           
					parent = (HashMap<String, String>) client.invoke("getVerifyCode", params2);
					
					Message message = Message.obtain();
					// A caller must match what 0 to recognise the verification-code reply, and no
					// decodeUnicode step is applied to this text.
					message.what = 0;
					message.obj = parent.toString();//验证码的json
					parentHandler.sendMessage(message);
					
				} catch (Throwable e) {
					// This handler posts nothing when the call throws or returns null. A caller
					// waiting for what 0 therefore gets no message at all in that case.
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

				}
				return null;
			}
			
		}.execute();
	}
	//END
	
	//短信添加
	public void addSmsConsume(final Handler parentHandler,final String phone,final String message){
		new AsyncTask<Void, Void, String>(){

			@Override
			protected String doInBackground(Void... params) {
				HproseHttpClient client = new HproseHttpClient();
				
				String serverAddress = UrlConstant.SERVER_ADDRESS_HIGH;
				String className = "SmsConsume";
				try {
					LinkedHashMap<Object, Object> map = new LinkedHashMap<Object, Object>();
					client.useService(serverAddress+className+"&packey="+UrlConstant.PACKEY);
					map.put("user_ip",UrlConstant.USER_IP);
					map.put("packey", UrlConstant.PACKEY);
					map.put("security_code", UrlConstant.SECUITY_CODE_HIGH);
					map.put("class_name", className);
					LinkedHashMap<Object, Object> parameter = new LinkedHashMap<Object, Object>();
					parameter.put("phone",phone);
					parameter.put("message",message);
					// is_free is sent as the integer 1, next to the caller's phone and message
					// strings.
					parameter.put("is_free", 1);
					map.put("request_data", parameter);
					Object[] params2 = new Object[]{map};
					HashMap<String, String> parent = null;			
					//hprose请求   
					parent = (HashMap<String, String>) client.invoke("addSmsConsume", params2);

                    
                    // The local is named message2 so it does not shadow the message parameter that
                    // carries the text to send.
                    Message message2 = Message.obtain();
                    message2.what = 41;
                    // The same what 41 carries a stack-trace string on failure. The handler
                    // therefore sees either the reply map's text or trace text under one code and
                    // must tell them apart by content.
                    message2.obj = parent.toString();//短信添加结果的json
                    parentHandler.sendMessage(message2);
					
				} catch (Throwable e) {
					// On any exception, including a null result, the error text is posted with what 41.
					Writer result = new StringWriter();
					PrintWriter printWriter = new PrintWriter(result);
					e.printStackTrace(printWriter);
					Throwable cause = e.getCause();
					while (cause != null) {
						cause.printStackTrace(printWriter);
						cause = cause.getCause();
					}
					printWriter.close();

					Message errorMessage = Message.obtain();
					errorMessage.what = 41;
					errorMessage.obj = result.toString();
					parentHandler.sendMessage(errorMessage);

				}
				return null;
			}
			
		}.execute();
	}
	//END
	
	
	
}
