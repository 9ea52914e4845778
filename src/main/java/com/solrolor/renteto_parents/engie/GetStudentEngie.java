/*
 * Lists the students bound to a parent by calling getParentStudent on the UC server's "Student"
 * service in a background AsyncTask. The only condition is parent_id. The reply map's text is run
 * through CharSetUtil.decodeUnicode and posted to the Handler under what 34. A throw or a null
 * reply also posts "{status=false}" under 34, so code 34 alone does not mean success.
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

public class GetStudentEngie {

	//获取家长所绑定的学生
	public void getStudent(final Handler parentHandler,final String parent_id){
		// AsyncTask requires execute() on the main thread. The task returns null with no
		// onPostExecute, so the Handler message is the only output.
		new AsyncTask<Void, Void, String>(){

			@Override
			protected String doInBackground(Void... params) {
				HproseHttpClient client = new HproseHttpClient();
				
				// The UC address is paired with SECUITY_CODE_UC below, the same pair the parent
				// lookup uses.
				String serverAddress = UrlConstant.SERVER_ADDRESS_UC;
				String className = "Student";
				try {
					LinkedHashMap<Object, Object> map = new LinkedHashMap<Object, Object>();
					client.useService(serverAddress+className+"&packey="+UrlConstant.PACKEY);
					map.put("user_ip",UrlConstant.USER_IP);
					map.put("packey", UrlConstant.PACKEY);
					map.put("security_code", UrlConstant.SECUITY_CODE_UC);
					map.put("class_name", className);
					LinkedHashMap<Object, Object> request_data = new LinkedHashMap<Object, Object>();
					LinkedHashMap<Object, Object> conditions = new LinkedHashMap<Object, Object>();
					// parent_id is sent unchanged, and a null value still goes in as a key with no
					// value.
					conditions.put("parent_id", parent_id);
					request_data.put("conditions", conditions);
					map.put("request_data", request_data);
					Object[] params2 = new Object[]{map};
					HashMap<String, String> parent = null;			
					//hprose请求                                           
					parent = (HashMap<String, String>) client.invoke("getParentStudent", params2);

					String getStudentResult = parent.toString();

					getStudentResult = CharSetUtil.decodeUnicode(getStudentResult);
					
					Message message = Message.obtain();
					message.what = 34;
					// Parsers of this text must expect the map's toString form "{key=value, ...}"
					// after decoding.
					message.obj = getStudentResult;//所有学生的json
					parentHandler.sendMessage(message);
					
				} catch (Throwable e) {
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
					message.what = 34;
					// The trace is no reply; the handler parses its obj, so it gets a failed one.
					message.obj = "{status=false}";
					parentHandler.sendMessage(message);

				}
				return null;
			}
			
		}.execute();
	}
	
}
