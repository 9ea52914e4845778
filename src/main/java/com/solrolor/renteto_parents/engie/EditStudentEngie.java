/*
 * Reads and edits student records on the remote "Student" service of the UC address over Hprose.
 * Both methods build the same header fields, wrap their data in request_data and run the call on
 * an AsyncTask with a new client. Lookups by name, birthday and sex reply under what 38. Edits
 * send a student map and a parent-student relation map together and reply under what 39. Failures
 * send "{status=false}" under the same what, so the handler reads success from the status in the
 * text.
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

public class EditStudentEngie {
	/**
	 * Despite its name, this invokes getStudent, filtered by name, birthday and sex. The reply
	 * goes to the handler under what 38, and a failed call sends {status=false}.
	 */
	public void getStudentAllInfo(final Handler handler, final String name, final String birthday, final String sex){
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				HproseHttpClient client = new HproseHttpClient();
				try {
					LinkedHashMap<Object, Object> parameter = new LinkedHashMap<Object, Object>();
					String class_name = "Student";
					client.useService(UrlConstant.SERVER_ADDRESS_UC
							+ class_name + "&packey=" + UrlConstant.PACKEY);
					parameter.put("user_ip",UrlConstant.USER_IP);
					parameter.put("packey", UrlConstant.PACKEY);
					parameter.put("security_code", UrlConstant.SECUITY_CODE_UC);
					parameter.put("class_name", class_name);

					LinkedHashMap<Object, Object> request_data = new LinkedHashMap<Object, Object>();
					
					// All three filters are put even when null or empty, so the service receives
					// every key on each call.
					LinkedHashMap<Object, Object> conditions = new LinkedHashMap<Object, Object>();
					conditions.put("name", name);					
					conditions.put("birthday", birthday);
					conditions.put("sex", sex);
					
					request_data.put("conditions", conditions);
					
					parameter.put("request_data", request_data);
					Object[] arguments = new Object[] { parameter };
					HashMap<String, String> result = (HashMap<String, String>) client
							.invoke("getStudent", arguments);
					Message msg = Message.obtain();
					msg.what = 38;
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
					msg.what = 38;
					// The trace is no reply; the handler parses its obj, so it gets a failed one.
					msg.obj = "{status=false}";
					handler.sendMessage(msg);
				}
				return null;
			}
		}.execute();
	}
	
	/**
	 * Updates one student and the parent's relation to that student in a single editStudent call;
	 * relation_id goes into the parent_student map and student_id into the students map.
	 */
	public void editStudentAllInfo(final Handler handler,final String student_id,final String parent_id, 
			final String relation_id,final String name,final String sex, final String relation,final String birthday,final String avatar){
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				HproseHttpClient client = new HproseHttpClient();
				try {
					LinkedHashMap<Object, Object> parameter = new LinkedHashMap<Object, Object>();
					String class_name = "Student";
					client.useService(UrlConstant.SERVER_ADDRESS_UC
							+ class_name + "&packey=" + UrlConstant.PACKEY);
					parameter.put("user_ip", UrlConstant.USER_IP);
					parameter.put("packey", UrlConstant.PACKEY);
					parameter.put("security_code", UrlConstant.SECUITY_CODE_UC);
					parameter.put("class_name", class_name);
					LinkedHashMap<Object, Object> request_data = new LinkedHashMap<Object, Object>();
					LinkedHashMap<Object, Object> students = new LinkedHashMap<Object, Object>();
					// parent_student carries the relation record: its own id plus the relation
					// value given by the caller.
					LinkedHashMap<Object, Object> parent_student = new LinkedHashMap<Object, Object>();
					parent_student.put("id", relation_id);
					parent_student.put("relation", relation);
	
					students.put("id", student_id);
					students.put("parent_id", parent_id);
					// platform_id is always the platform key, and modifier_id repeats parent_id,
					// so the parent id is also sent as the modifier.
					students.put("platform_id", UrlConstant.PACKEY);
					students.put("modifier_id", parent_id);
					students.put("name", name);
					students.put("sex", sex);
					students.put("birthday", birthday);
					// avatar is left out only when null; an empty string is still sent under the
					// avatar key.
					if(avatar!=null){
						students.put("avatar", avatar);
					}
					// Both nested maps go into one request_data, parent_student first, so one
					// remote call carries both changes.
					request_data.put("parent_student", parent_student);
					request_data.put("students", students);
					
					parameter.put("request_data", request_data);
					Object[] arguments = new Object[] { parameter };
					HashMap<String, String> result = (HashMap<String, String>) client
							.invoke("editStudent", arguments);
					Message msg = Message.obtain();
					msg.what = 39;
					msg.obj	= result.toString();
					handler.sendMessage(msg);
				} catch (final Throwable e) {
					Writer write = new StringWriter();
					PrintWriter printWriter = new PrintWriter(write);
					// The trace and its causes are written to a local string; only the fixed
					// failure text reaches the handler, under what 39 just like a success.
					e.printStackTrace(printWriter);
					Throwable cause = e.getCause();
					while (cause != null) {
						cause.printStackTrace(printWriter);
						cause = cause.getCause();
					}
					printWriter.close();
					String data = write.toString();
					Message msg = Message.obtain();
					msg.what = 39;
					// The trace is no reply; the handler parses its obj, so it gets a failed one.
					msg.obj = "{status=false}";
					handler.sendMessage(msg);
				}
				return null;
			}
		}.execute();
	}
}
