/*
 * Fetches the course records of one student of a parent from the HIGH server's "StudentCourse"
 * service through its getStudentCourse method, on a background thread. The conditions carry both
 * parent_id and student_id. The reply map's text passes through CharSetUtil.decodeUnicode and is
 * posted to the Handler under what 36. Any throw, including one caused by a null reply, posts
 * "{status=false}" under the same 36.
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

public class GetStudentCategoryIdEngie {

	//获取学生的课程的category_id
	public void getCategoryId(final Handler parentHandler,final String parent_id,final String student_id){
		// AsyncTask requires execute() on the main thread, and the Handler message is the only
		// result this task produces.
		new AsyncTask<Void, Void, String>(){

			@Override
			protected String doInBackground(Void... params) {
				HproseHttpClient client = new HproseHttpClient();
				
				String serverAddress = UrlConstant.SERVER_ADDRESS_HIGH;
				String className = "StudentCourse";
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
					// Both ids are sent unchanged; a null student_id is still put in the map as a
					// key.
					conditions.put("student_id", student_id);
					request_data.put("conditions", conditions);
					map.put("request_data", request_data);
					Object[] params2 = new Object[]{map};
					HashMap<String, String> parent = null;			
					//hprose请求                                           
					parent = (HashMap<String, String>) client.invoke("getStudentCourse", params2);

					String getStudentResult = parent.toString();

					// The handler sees only the output of decodeUnicode, never the raw toString
					// text.
					getStudentResult = CharSetUtil.decodeUnicode(getStudentResult);
					
					Message message = Message.obtain();
					message.what = 36;
					message.obj = getStudentResult;//学生课程的json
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
					message.what = 36;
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
