/*
 * Fetches a city list from the "Area" service on a background thread and hands the reply text to
 * the caller's Handler. The method argument picks both the filter sent in request_data and the
 * what code of the posted message. The caller must therefore pass one of the exact strings
 * compared here and read the reply under the matching code.
 */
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

public class GetCityEngie {

//	按parent_id或level获取城市列表
	public void getLocationCity(final Handler parentHandler,final String method){
		// The network call runs in doInBackground, off the main thread, and AsyncTask requires
		// execute() to be called from the main thread. The task returns null and has no
		// onPostExecute, so the Handler message is its only output.
		new AsyncTask<Void, Void, String>(){

			@Override
			protected String doInBackground(Void... params) {
				HproseHttpClient client = new HproseHttpClient();
				
				String serverAddress = UrlConstant.SERVER_ADDRESS_HIGH;
				String className = "Area";
				try {
					LinkedHashMap<Object, Object> map = new LinkedHashMap<Object, Object>();
					client.useService(serverAddress+className+"&packey="+UrlConstant.PACKEY);
					map.put("user_ip",UrlConstant.USER_IP);
					map.put("packey", UrlConstant.PACKEY);
					map.put("security_code", UrlConstant.SECUITY_CODE_HIGH);
					map.put("class_name", className);
					//判断方法
					if(!TextUtils.isEmpty(method))
					{
						LinkedHashMap<Object, Object> parameter = new LinkedHashMap<Object, Object>();
						// "parentId" asks for parent_id "0" and "level" asks for level "2". Any
						// other non-empty value sends an empty request_data map. A null or empty
						// method sends no request_data key at all.
						if("parentId".equals(method)){
							parameter.put("parent_id", "0");
						}
						else if("level".equals(method)){
							parameter.put("level", "2");
						}
						map.put("request_data", parameter);
					}
					Object[] params2 = new Object[]{map};
					HashMap<String, String> parent = null;			
					//hprose请求                                           
					parent = (HashMap<String, String>) client.invoke("getCity", params2);
					//转义汉字
					CharSetUtil unicode = new CharSetUtil();
					// What gets decoded and posted is the map's toString form, for example
					// "{status=false}", not JSON text.
					String re = unicode.decodeUnicode(parent.toString());
					Message message = Message.obtain();
					//判断方法
					if("parentId".equals(method)){
						// These codes must mirror the branch above: parentId gives 38 and level
						// gives 37. Any other method leaves what at the 0 that Message.obtain()
						// starts with.
						message.what = 38;
					}
					else if("level".equals(method)){
						message.what = 37;
					}
					message.obj = re;
					parentHandler.sendMessage(message);
					
				} catch (Throwable e) {
					// On any exception, including a null result from invoke failing in toString(),
					// a failed reply is posted under the method's code.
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
					message.what = "parentId".equals(method) ? 38 : "level".equals(method) ? 37 : 0;
					message.obj = "{status=false}";
					parentHandler.sendMessage(message);
				}
				return null;
			}
			
		}.execute();
	}
	//END
	
	
}
