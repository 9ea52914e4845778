/*
 * Sends comment requests to the remote "Comment" service over Hprose: adding and editing a
 * comment, listing a parent's comments page by page, and fetching scores, optionally for one
 * merchant. Each public method starts its own AsyncTask. The task builds a fresh HproseHttpClient
 * and a parameter map that holds the shared header fields plus a method-specific request_data map,
 * then invokes one remote method with that map as its only argument. The result reaches the caller
 * only through the Handler, as the reply map's text under a fixed what per method: 42 add, 13
 * list, 43 edit, 31 scores. The class holds no fields, so calls can run in any order and their
 * replies can arrive in any order.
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

/**
 * Every method sends one Hprose call to the "Comment" service on a background thread. The reply
 * goes to the given Handler as a string. A failed call sends the handler {status=false} under
 * the same what.
 */
public class CommentEngie {
	//增加评论内容
	public void addComment(final Handler handler, final String class_effect_score, final String teaching_environment_score,String service_attitude_score,final String curriculum_evaluation,final String service_evaluation,final String is_anonymous,final String orderId,final String parent_id){
		// The anonymous task is started at once by execute() below, and the method returns before
		// the request is sent, so callers must wait for the handler message rather than a return
		// value.
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				// Each call builds its own client, so no connection or setting carries over
				// between requests.
				HproseHttpClient client = new HproseHttpClient();
				try {
					LinkedHashMap<Object, Object> parameter = new LinkedHashMap<Object, Object>();
					String class_name = "Comment";
					// The URL is plain string concatenation: the HIGH base address, then
					// "Comment", then "&packey=" and the key, with no separator added between the
					// base and the class name.
					client.useService(UrlConstant.SERVER_ADDRESS_HIGH
							+ class_name + "&packey=" + UrlConstant.PACKEY);
					// These four header entries are repeated in every method of this class, and
					// class_name is the same "Comment" that was appended to the URL.
					parameter.put("user_ip", UrlConstant.USER_IP);
					parameter.put("packey", UrlConstant.PACKEY);
					parameter.put("security_code", UrlConstant.SECUITY_CODE_HIGH);
					parameter.put("class_name", class_name);
					// request_data carries the comment itself; all eight values go over as the
					// strings the caller gave, so the scores are not checked or converted here,
					// and a null argument is put into the map as null.
					LinkedHashMap<Object, Object> request_data = new LinkedHashMap<>();
					request_data.put("class_effect_score", class_effect_score);
					request_data.put("teaching_environment_score", teaching_environment_score);
					request_data.put("service_attitude_score", service_attitude_score);
					request_data.put("curriculum_evaluation", curriculum_evaluation);
					request_data.put("service_evaluation", service_evaluation);
					request_data.put("is_anonymous", is_anonymous);
					request_data.put("orderId", orderId);
					request_data.put("parent_id", parent_id);
					parameter.put("request_data", request_data);
					// The remote method receives one argument, the whole parameter map, and the
					// LinkedHashMap keeps the insertion order shown above.
					Object[] arguments = new Object[] { parameter };
					// A reply that is not a HashMap makes this cast throw. A null reply makes
					// toString below throw. Both end in the catch, which sends a failed reply.
					HashMap<String, String> result = (HashMap<String, String>) client
							.invoke("addComment", arguments);
					Message msg = Message.obtain();
					msg.what = 42;
					// HashMap.toString renders the reply as "{key=value, key=value}", so a reply
					// holding only status true becomes "{status=true}", the same shape the failure
					// path sends.
					msg.obj	= result.toString();
					handler.sendMessage(msg);
				} catch (final Throwable e) {
					// The stack trace of the error and of each nested cause is written into a
					// string here, but only the fixed failure text below reaches the handler.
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
					// The failure reuses the success what, so the handler can tell success from
					// failure only by the status inside obj.
					msg.what = 42;
					// The trace is no reply; the handler parses its obj, so it gets a failed one.
					msg.obj = "{status=false}";
					handler.sendMessage(msg);
				}
				// No onPostExecute is defined, so this return value goes nowhere and all output
				// travels through the handler.
				return null;
			}
		}.execute();
	}
	
	
	
	//获取全部评论
	public void getComment(final Handler handler, final int page_size, final int curr_page,final String parent_id){
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				HproseHttpClient client = new HproseHttpClient();
				try {
					LinkedHashMap<Object, Object> parameter = new LinkedHashMap<Object, Object>();
					String class_name = "Comment";
					client.useService(UrlConstant.SERVER_ADDRESS_HIGH
							+ class_name + "&packey=" + UrlConstant.PACKEY);
					parameter.put("user_ip", UrlConstant.USER_IP);
					parameter.put("packey", UrlConstant.PACKEY);
					parameter.put("security_code", UrlConstant.SECUITY_CODE_HIGH);
					parameter.put("class_name", class_name);
					
					// Paging and filtering travel as two nested maps: page_infos with the page
					// size and page number, and conditions with the parent id.
					LinkedHashMap<Object, Object>  request_data = new LinkedHashMap<>();
					LinkedHashMap<Object, Object>  page_infos = new LinkedHashMap<>();
					// Both paging values are ints here and are boxed to Integer in the map, so
					// they go over as numbers, not strings.
					page_infos.put("page_size", page_size);
					page_infos.put("curr_page", curr_page);
					request_data.put("page_infos", page_infos);
					
					LinkedHashMap<Object, Object>  conditions = new LinkedHashMap<>();
					conditions.put("parent_id", parent_id);
					request_data.put("conditions", conditions);
					
					parameter.put("request_data", request_data);
					Object[] arguments = new Object[] { parameter };
					HashMap<String, String> result = (HashMap<String, String>) client
							.invoke("getComment", arguments);
					Message msg = Message.obtain();
					msg.what = 13;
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
					msg.what = 13;
					// The trace is no reply; the handler parses its obj, so it gets a failed one.
					msg.obj = "{status=false}";
					handler.sendMessage(msg);
				}
				return null;

			}
		}.execute();
	}
	
	//修改评论
	public void editComment(final Handler handler, final String class_effect_score, final String teaching_environment_score,String service_attitude_score,final String curriculum_evaluation,final String service_evaluation,final String is_anonymous,final String id){
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				HproseHttpClient client = new HproseHttpClient();
				try {
					LinkedHashMap<Object, Object> parameter = new LinkedHashMap<Object, Object>();
					String class_name = "Comment";
					client.useService(UrlConstant.SERVER_ADDRESS_HIGH
							+ class_name + "&packey=" + UrlConstant.PACKEY);
					parameter.put("user_ip", UrlConstant.USER_IP);
					parameter.put("packey", UrlConstant.PACKEY);
					parameter.put("security_code", UrlConstant.SECUITY_CODE_HIGH);
					parameter.put("class_name", class_name);
					LinkedHashMap<Object, Object> request_data = new LinkedHashMap<>();
					request_data.put("class_effect_score", class_effect_score);
					request_data.put("teaching_environment_score", teaching_environment_score);
					request_data.put("service_attitude_score", service_attitude_score);
					request_data.put("curriculum_evaluation", curriculum_evaluation);
					request_data.put("service_evaluation", service_evaluation);
					request_data.put("is_anonymous", is_anonymous);
					// Editing targets an existing comment by id and sends no order id or parent
					// id; the other fields match addComment.
					request_data.put("id", id);
					parameter.put("request_data", request_data);
					Object[] arguments = new Object[] { parameter };
					HashMap<String, String> result = (HashMap<String, String>) client
							.invoke("editComment", arguments);
					Message msg = Message.obtain();
					msg.what = 43;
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
					msg.what = 43;
					// The trace is no reply; the handler parses its obj, so it gets a failed one.
					msg.obj = "{status=false}";
					handler.sendMessage(msg);
				}
				return null;
			}
		}.execute();
	}
	
	//获取机构分数
	public void getCommentStarCount(final Handler handler, final String merchantId){
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				HproseHttpClient client = new HproseHttpClient();
				try {
					LinkedHashMap<Object, Object> parameter = new LinkedHashMap<Object, Object>();
					String class_name = "Comment";
					client.useService(UrlConstant.SERVER_ADDRESS_HIGH
							+ class_name + "&packey=" + UrlConstant.PACKEY);
					parameter.put("user_ip", UrlConstant.USER_IP);
					parameter.put("packey", UrlConstant.PACKEY);
					parameter.put("security_code", UrlConstant.SECUITY_CODE_HIGH);
					parameter.put("class_name", class_name);
					// TextUtils.isEmpty is true for both null and "", so in either case no
					// request_data key is sent at all and the service gets only the four header
					// fields.
					if (!TextUtils.isEmpty(merchantId)) {
						LinkedHashMap<Object, Object> request_data = new LinkedHashMap<>();
						request_data.put("merchant_id", merchantId);				
						parameter.put("request_data", request_data);
					}
					
					Object[] arguments = new Object[] { parameter };
					// The remote method is getCommentScore, not the Java method's name, and its
					// reply goes out under what 31.
					HashMap<String, String> result = (HashMap<String, String>) client
							.invoke("getCommentScore", arguments);
					Message msg = Message.obtain();
					msg.what = 31;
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
					msg.what = 31;
					// The trace is no reply; the handler parses its obj, so it gets a failed one.
					msg.obj = "{status=false}";
					handler.sendMessage(msg);
				}
				return null;
			}
		}.execute();
	}
}
