/*
 * Loads course lists for the students bound to a parent from the "Attendance" service's
 * getCourseList method, each load on its own background thread. getCourseList filters by parent_id
 * and open_date and posts under what 40. getAllCourseList sends only parent_id to the same remote
 * method and posts under what 42, which is the only way a shared Handler can tell the two replies
 * apart. Both pass the reply map's text through CharSetUtil.decodeUnicode before posting, and both
 * post "{status=false}" under their own code when anything throws.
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

public class GetCourseListEngie {

	//获取家长所绑定的学生的课程信息列表
	public void getCourseList(final Handler parentHandler,final String parent_id,final String open_date){
		// AsyncTask requires execute() on the main thread. The task returns null with no
		// onPostExecute, so results arrive only as Handler messages.
		new AsyncTask<Void, Void, String>(){

			@Override
			protected String doInBackground(Void... params) {
				HproseHttpClient client = new HproseHttpClient();
				
				String serverAddress = UrlConstant.SERVER_ADDRESS_HIGH;
				String className = "Attendance";
				try {
					LinkedHashMap<Object, Object> map = new LinkedHashMap<Object, Object>();
					client.useService(serverAddress+className+"&packey="+UrlConstant.PACKEY);
					map.put("user_ip",UrlConstant.USER_IP);
					map.put("packey", UrlConstant.PACKEY);
					map.put("security_code", UrlConstant.SECUITY_CODE_HIGH);
					map.put("class_name", className);
					// The filter sits one level deeper than in the city and SMS calls, in the
					// shape {request_data={conditions={parent_id=..., open_date=...}}}.
					LinkedHashMap<Object, Object> request_data = new LinkedHashMap<Object, Object>();
					LinkedHashMap<Object, Object> conditions = new LinkedHashMap<Object, Object>();
					conditions.put("parent_id", parent_id);
					// open_date is sent exactly as the caller passes it, and nothing here checks
					// its format or null.
					conditions.put("open_date", open_date);
					request_data.put("conditions", conditions);
					map.put("request_data", request_data);
					Object[] params2 = new Object[]{map};
					HashMap<String, String> parent = null;			
					//hprose请求 
					parent = (HashMap<String, String>) client.invoke("getCourseList", params2);

					String getStudentResult = parent.toString();

					// Decoding runs on the HashMap toString form: a two-key reply prints as
					// "{k1=v1, k2=v2}", in the map's iteration order.
					getStudentResult = CharSetUtil.decodeUnicode(getStudentResult);

					
					Message message = Message.obtain();
					message.what = 40;
					message.obj = getStudentResult;//课程列表的json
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
					// The failure code equals the success code 40, so the handler must look at the
					// status inside obj rather than at the code.
					message.what = 40;
					// The trace is no reply; the handler parses its obj, so it gets a failed one.
					message.obj = "{status=false}";
					parentHandler.sendMessage(message);

				}
				return null;
			}
			
		}.execute();
	}
	//END
	
	//获取家长所绑定的学生的所有课程信息列表
	public void getAllCourseList(final Handler parentHandler,final String parent_id){
		new AsyncTask<Void, Void, String>(){

			@Override
			protected String doInBackground(Void... params) {
				// Each call builds a fresh HproseHttpClient, so nothing is shared between this
				// task and getCourseList's.
				HproseHttpClient client = new HproseHttpClient();
				
				String serverAddress = UrlConstant.SERVER_ADDRESS_HIGH;
				String className = "Attendance";
				try {
					LinkedHashMap<Object, Object> map = new LinkedHashMap<Object, Object>();
					client.useService(serverAddress+className+"&packey="+UrlConstant.PACKEY);
					map.put("user_ip",UrlConstant.USER_IP);
					map.put("packey", UrlConstant.PACKEY);
					map.put("security_code", UrlConstant.SECUITY_CODE_HIGH);
					map.put("class_name", className);
					LinkedHashMap<Object, Object> request_data = new LinkedHashMap<Object, Object>();
					LinkedHashMap<Object, Object> conditions = new LinkedHashMap<Object, Object>();
					conditions.put("parent_id", parent_id);
					// Only parent_id goes into conditions here, with no open_date. The remote
					// method name is the same as in getCourseList.
					request_data.put("conditions", conditions);
					map.put("request_data", request_data);
					Object[] params2 = new Object[]{map};
					HashMap<String, String> parent = null;			
					//hprose请求 
					parent = (HashMap<String, String>) client.invoke("getCourseList", params2);

					String getStudentResult = parent.toString();

					getStudentResult = CharSetUtil.decodeUnicode(getStudentResult);


					Message message = Message.obtain();
					// This uses 42 rather than 40 so that a handler which starts both loads can
					// route each reply.
					message.what = 42;
					message.obj = getStudentResult;//课程列表的json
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
					message.what = 42;
					// The trace is no reply; the handler parses its obj, so it gets a failed one.
					message.obj = "{status=false}";
					parentHandler.sendMessage(message);
					
				}
				return null;
			}
			
		}.execute();
	}
	//END
	
	
}
