/*
 * Builds and sends remote search and lookup requests for institutions, their teachers, classes,
 * campuses, comments and filter options, and hands each reply back to the caller's Handler as a
 * string. Every public method follows one path. It starts an AsyncTask and creates a new
 * HproseHttpClient pointed at a URL made from a base address, a class name and the packey. It
 * fills a LinkedHashMap with user_ip, packey, security_code, class_name and a nested request_data,
 * invokes one remote method with that map as the only argument, and casts the reply to HashMap.
 * The reply's toString text becomes Message.obj, mostly after CharSetUtil.decodeUnicode, and a
 * fixed per-method code becomes Message.what. On any Throwable the same code is posted with obj
 * "{status=false}". The class has no fields, so calls share no state and need no set order.
 */
package com.solrolor.renteto_parents.engie;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.solrolor.renteto_parents.application.MeApplication;
import com.solrolor.renteto_parents.utils.CharSetUtil;
import com.solrolor.renteto_parents.utils.MyConfig;
import com.solrolor.renteto_parents.utils.UrlConstant;

import hprose.client.HproseHttpClient;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

//机构详情页的网络请求
public class OrgDetailEngie {
	//请求机构详情,一级界面1
	public void getOrgDetail(final Handler handler){
		// Queues the work on AsyncTask's executor and returns at once. doInBackground returns null
		// and there is no onPostExecute, so the Handler message is the only way a result reaches
		// the caller. This overload takes no filters and asks for the first page of four
		// institutions with a fixed sort and pcd_id.
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				// Each task builds its own client and service URL. Nothing is shared between
				// calls, so concurrent requests do not touch each other's client.
				HproseHttpClient hproseHttpClient = new HproseHttpClient();
				try {
					// map is the envelope shared by every request here: user_ip, packey,
					// security_code and class_name, then request_data holding this method's
					// filters. LinkedHashMap iterates in insertion order, so keys are serialized
					// in the order they are put.
					LinkedHashMap<Object, Object> map = new LinkedHashMap<Object, Object>();
					String className = "SearchInstitution";
					// The URL is the base address followed by the class name and a packey query
					// pair. The same class name is sent again inside the map as class_name, so
					// changing one without the other makes the two disagree.
					hproseHttpClient.useService(UrlConstant.SERVER_ADDRESS_HIGH+className+"&packey="+UrlConstant.PACKEY);
					map.put("user_ip", UrlConstant.USER_IP);
					map.put("packey", UrlConstant.PACKEY);
					map.put("security_code",UrlConstant.SECUITY_CODE_HIGH);
					map.put("class_name",className);
					
					//商家机构搜索
					LinkedHashMap<Object, Object> merchant = new LinkedHashMap<Object, Object>();
					// Fixed filters: sort is the int 10 and pcd_id is the string "35". The
					// location and full-filter overloads below pass sort as a caller string
					// instead.
					merchant.put("sort", 10);
					merchant.put("pcd_id","35");
					LinkedHashMap<Object, Object> condition = new LinkedHashMap<Object, Object>();
					condition.put("merchant", merchant);
					LinkedHashMap<Object, Object> pageInfo = new LinkedHashMap<Object, Object>();
					// curr_page is the string "1" while page_size is the int 4, so page_infos
					// prints as {curr_page=1, page_size=4}.
					pageInfo.put("curr_page", "1");
					pageInfo.put("page_size", 4);
					
					LinkedHashMap<Object, Object> request_data = new LinkedHashMap<Object, Object>();
					request_data.put("conditions", condition);
					request_data.put("page_infos", pageInfo);
					map.put("request_data", request_data);
					// invoke takes an argument array, and the whole envelope is its single
					// element.
					Object[] parData = new Object[] { map };
					// invoke blocks this background thread until the reply arrives. A reply that
					// is not a HashMap throws ClassCastException, and a null reply throws
					// NullPointerException at toString below. Both land in the catch and become a
					// failure message.
					HashMap mHashMap = (HashMap) hproseHttpClient.invoke("getShopInstitution", parData);
					CharSetUtil charSetUtil = new CharSetUtil();
					// obj is the {key=value, ...} text of HashMap.toString, not JSON, with
					// decodeUnicode applied on top, so whatever reads obj receives that text.
					String orgResult = charSetUtil.decodeUnicode(mHashMap.toString());
					// Message.obtain reuses a pooled message. sendMessage queues it on the
					// Handler's Looper thread, so the handler code runs there and not on this
					// background thread.
					Message message = Message.obtain();
					// All six getOrgDetail overloads post what 3, so a handler cannot tell from
					// what alone which search replied.
					message.what = 3;
					message.obj = orgResult;
					handler.sendMessage(message);
				} catch (Throwable e) {
					// 将异常消息倒退栈
					Writer writer = new StringWriter();
					// The trace of e is written first, then the loop appends the trace of each
					// cause down the chain, all into one StringWriter.
					PrintWriter printWriter = new PrintWriter(writer);
					e.printStackTrace(printWriter);
					Throwable cause = e.getCause();
					// 循环
					while (cause != null) {
						cause.printStackTrace(printWriter);
						cause = cause.getCause();
					}
					// Closing flushes the PrintWriter, so writer.toString holds the complete text.
					printWriter.close();
					String result = writer.toString();
					Message message = Message.obtain();
					// The failure path keeps the success code 3, so the handler sees both outcomes
					// under one code and tells them apart by obj.
					message.what = 3;
					// The trace is no reply; the handler parses its obj, so it gets a failed one.
					message.obj = "{status=false}";
					handler.sendMessage(message);

				}
				// Nothing reads the task result; delivery already happened through the handler.
				return null;
			}
		}.execute();
	}
	//请求机构详情,一级界面2
    public void getOrgDetail(final Handler handler,final String merChantId,final String MerChantName,final String lng,final String lat){
        // Looks up one institution by merchant id, name and position. The four strings are put in
        // without checks, so null or empty values are sent as they are. Note the parameter order:
        // lng comes before lat.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                HproseHttpClient hproseHttpClient = new HproseHttpClient();
                try {
                    LinkedHashMap<Object, Object> map = new LinkedHashMap<Object, Object>();
                    String className = "SearchInstitution";
                    hproseHttpClient.useService(UrlConstant.SERVER_ADDRESS_HIGH+className+"&packey="+UrlConstant.PACKEY);
                    map.put("user_ip", UrlConstant.USER_IP);
                    map.put("packey", UrlConstant.PACKEY);
                    map.put("security_code",UrlConstant.SECUITY_CODE_HIGH);
                    map.put("class_name",className);

                    //商家机构搜索
                    LinkedHashMap<Object, Object> merchant = new LinkedHashMap<Object, Object>();
                    // request_data here holds only conditions, and no page_infos is sent.
                    merchant.put("merchant_id", merChantId);
                    merchant.put("merchant_name", MerChantName);
                    merchant.put("lng", lng);
                    merchant.put("lat", lat);
                    LinkedHashMap<Object, Object> condition = new LinkedHashMap<Object, Object>();
                    condition.put("merchant", merchant);
                    LinkedHashMap<Object, Object> request_data = new LinkedHashMap<Object, Object>();
                    request_data.put("conditions", condition);
                    map.put("request_data", request_data);
                    Object[] parData = new Object[] { map };
                    HashMap mHashMap = (HashMap) hproseHttpClient.invoke("getShopInstitution", parData);
                    CharSetUtil charSetUtil = new CharSetUtil();
                    String orgResult = charSetUtil.decodeUnicode(mHashMap.toString());
                    Message message = Message.obtain();
                    message.what = 3;
                    message.obj = orgResult;
                    handler.sendMessage(message);
                } catch (Throwable e) {
                    // 将异常消息倒退栈
                    Writer writer = new StringWriter();
                    PrintWriter printWriter = new PrintWriter(writer);
                    e.printStackTrace(printWriter);
                    Throwable cause = e.getCause();
                    // 循环
                    while (cause != null) {
                        cause.printStackTrace(printWriter);
                        cause = cause.getCause();
                    }
                    printWriter.close();
                    String result = writer.toString();
                    Message message = Message.obtain();
                    message.what = 3;
                    // The trace is no reply; the handler parses its obj, so it gets a failed one.
                    message.obj = "{status=false}";
                    handler.sendMessage(message);

                }
                return null;
            }
        }.execute();
    }
	//请求机构详情,有位置和课程类别id，一级界面3
	public void getOrgDetail(final Handler handler,final String locationId,final String courseId){
		// Searches by location id and a category id. locationId goes under pcd_id and courseId
		// under sort, both without empty checks.
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				HproseHttpClient hproseHttpClient = new HproseHttpClient();
				try {
					LinkedHashMap<Object, Object> map = new LinkedHashMap<Object, Object>();
					String className = "SearchInstitution";
					hproseHttpClient.useService(UrlConstant.SERVER_ADDRESS_HIGH+className+"&packey="+UrlConstant.PACKEY);
					map.put("user_ip", UrlConstant.USER_IP);
					map.put("packey", UrlConstant.PACKEY);
					map.put("security_code",UrlConstant.SECUITY_CODE_HIGH);
					map.put("class_name",className);
					
					//商家机构搜索
					LinkedHashMap<Object, Object> merchant = new LinkedHashMap<Object, Object>();
					// courseId is sent under the key sort, not under a course key.
					merchant.put("pcd_id", locationId);
					merchant.put("sort", courseId);
					LinkedHashMap<Object, Object> condition = new LinkedHashMap<Object, Object>();
					condition.put("merchant", merchant);
					LinkedHashMap<Object, Object> request_data = new LinkedHashMap<Object, Object>();
					request_data.put("conditions", condition);	
					map.put("request_data", request_data);
					Object[] parData = new Object[] { map };
					HashMap mHashMap = (HashMap) hproseHttpClient.invoke("getShopInstitution", parData);
					CharSetUtil charSetUtil = new CharSetUtil();
					String orgResult = charSetUtil.decodeUnicode(mHashMap.toString());
					Message message = Message.obtain();
					message.what = 3;
					message.obj = orgResult;
					handler.sendMessage(message);
				} catch (Throwable e) {
					// 将异常消息倒退栈
					Writer writer = new StringWriter();
					PrintWriter printWriter = new PrintWriter(writer);
					e.printStackTrace(printWriter);
					Throwable cause = e.getCause();
					// 循环
					while (cause != null) {
						cause.printStackTrace(printWriter);
						cause = cause.getCause();
					}
					printWriter.close();
					String result = writer.toString();
					Message message = Message.obtain();
					message.what = 3;
					// The trace is no reply; the handler parses its obj, so it gets a failed one.
					message.obj = "{status=false}";
					handler.sendMessage(message);

				}
				return null;
			}
		}.execute();
	}
	//请求机构详情，有距离、sort、lng、lat,一级界面4
	public void getOrgDetail(final Handler handler,final String kilometre,final double lat,final double lng){
		// Nearby search. kilometre is the caller's string, lat and lng are doubles and go out as
		// Double values, and sort is the fixed int 10. lat comes before lng in the parameters, but
		// lng is put first in the map.
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				HproseHttpClient hproseHttpClient = new HproseHttpClient();
				try {
					LinkedHashMap<Object, Object> map = new LinkedHashMap<Object, Object>();
					String className = "SearchInstitution";
					hproseHttpClient.useService(UrlConstant.SERVER_ADDRESS_HIGH+className+"&packey="+UrlConstant.PACKEY);
					map.put("user_ip", UrlConstant.USER_IP);
					map.put("packey", UrlConstant.PACKEY);
					map.put("security_code",UrlConstant.SECUITY_CODE_HIGH);
					map.put("class_name",className);
					
					//商家机构搜索
					LinkedHashMap<Object, Object> merchant = new LinkedHashMap<Object, Object>();
					// kilometre is not checked, so an empty or null radius is sent as is.
					merchant.put("kilometre", kilometre);
					merchant.put("lng", lng);
					merchant.put("lat", lat);
					merchant.put("sort", 10);
					LinkedHashMap<Object, Object> condition = new LinkedHashMap<Object, Object>();
					condition.put("merchant", merchant);
					LinkedHashMap<Object, Object> request_data = new LinkedHashMap<Object, Object>();
					request_data.put("conditions", condition);	
					map.put("request_data", request_data);
					Object[] parData = new Object[] { map };
					HashMap mHashMap = (HashMap) hproseHttpClient.invoke("getShopInstitution", parData);
					CharSetUtil charSetUtil = new CharSetUtil();
					String orgResult = charSetUtil.decodeUnicode(mHashMap.toString());
					Message message = Message.obtain();
					message.what = 3;
					message.obj = orgResult;
					handler.sendMessage(message);
				} catch (Throwable e) {
					// 将异常消息倒退栈
					Writer writer = new StringWriter();
					PrintWriter printWriter = new PrintWriter(writer);
					e.printStackTrace(printWriter);
					Throwable cause = e.getCause();
					// 循环
					while (cause != null) {
						cause.printStackTrace(printWriter);
						cause = cause.getCause();
					}
					printWriter.close();
					String result = writer.toString();
					Message message = Message.obtain();
					message.what = 3;
					// The trace is no reply; the handler parses its obj, so it gets a failed one.
					message.obj = "{status=false}";
					handler.sendMessage(message);

				}
				return null;
			}
		}.execute();
	}
	//请求机构详情,有位置、距离、分类、经纬度和排序,一级界面5
	public void getOrgDetail(final Handler handler,final String locationId,final String kilometerId,final String oneCategoryId, final String twoCategoryId,final String threeCategoryId,final double searchlatitude,final double searchLongitude,final String sort){
		// Full-filter search that skips every string filter for which TextUtils.isEmpty is true,
		// meaning null or "". Example: oneCategoryId "A", twoCategoryId "", threeCategoryId null,
		// kilometerId "", locationId "", sort "2", lat 1.5, lng 2.5 gives conditions
		// {goods={one_category_id=A}, merchant={sort=2, lat=1.5, lng=2.5}}.
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				HproseHttpClient hproseHttpClient = new HproseHttpClient();
				try {
					LinkedHashMap<Object, Object> map = new LinkedHashMap<Object, Object>();
					String className = "SearchInstitution";
					hproseHttpClient.useService(UrlConstant.SERVER_ADDRESS_HIGH+className+"&packey="+UrlConstant.PACKEY);
					map.put("user_ip", UrlConstant.USER_IP);
					map.put("packey", UrlConstant.PACKEY);
					map.put("security_code",UrlConstant.SECUITY_CODE_HIGH);
					map.put("class_name",className);
					LinkedHashMap<Object, Object> request_data = new LinkedHashMap<Object, Object>();
                    // condition gets goods first when goods is present, then merchant, so key
                    // order follows the put order below.
                    LinkedHashMap<Object, Object> condition = new LinkedHashMap<Object, Object>();
					//商家机构搜索
					LinkedHashMap<Object, Object> merchant = new LinkedHashMap<Object, Object>();
                    LinkedHashMap<Object, Object> good= new LinkedHashMap<Object, Object>();
					if(!TextUtils.isEmpty(oneCategoryId)){
                        good.put("one_category_id",oneCategoryId);
                    }
					if(!TextUtils.isEmpty(twoCategoryId)){
						good.put("two_category_id", twoCategoryId);
					}
					if(!TextUtils.isEmpty(threeCategoryId)){
						good.put("three_category_id", threeCategoryId);
					}
					if(!TextUtils.isEmpty(kilometerId)){
						merchant.put("kilometre", kilometerId);
					}
					if(!TextUtils.isEmpty(locationId)){
						merchant.put("pcd_id",locationId);
					}
					if(!TextUtils.isEmpty(sort)){
						merchant.put("sort", sort);
					}
					// lat and lng are primitives, so they are always present. A position of 0.0 is
					// sent as 0.0 rather than left out.
					merchant.put("lat", searchlatitude);
					merchant.put("lng", searchLongitude);
					//只有存在分类条件时才提交goods
					if(good.size() > 0){
						condition.put("goods", good);
					}
					// merchant is always attached, even when it holds only lat and lng.
					condition.put("merchant", merchant);

					request_data.put("conditions", condition);	
					map.put("request_data", request_data);
					Object[] parData = new Object[] { map };
					HashMap mHashMap = (HashMap) hproseHttpClient.invoke("getShopInstitution", parData);
					CharSetUtil charSetUtil = new CharSetUtil();
					String orgResult = charSetUtil.decodeUnicode(mHashMap.toString());
					Message message = Message.obtain();
					message.what = 3;
					message.obj = orgResult;
					handler.sendMessage(message);
				} catch (Throwable e) {
					// 将异常消息倒退栈
					Writer writer = new StringWriter();
					PrintWriter printWriter = new PrintWriter(writer);
					e.printStackTrace(printWriter);
					Throwable cause = e.getCause();
					// 循环
					while (cause != null) {
						cause.printStackTrace(printWriter);
						cause = cause.getCause();
					}
					printWriter.close();
					String result = writer.toString();
					Message message = Message.obtain();
					message.what = 3;
					// The trace is no reply; the handler parses its obj, so it gets a failed one.
					message.obj = "{status=false}";
					handler.sendMessage(message);

				}
				return null;
			}
		}.execute();
	}
    //请求机构详情,有距离、分类、名称、位置、排序和分页,一级界面6
    public void getOrgDetail(final Handler handler,final String kilometerId,final String oneCategoryId, final String twoCategoryId, final String threeCategoryId,final String searchName, final String locationId, final String courseId,final int currentPage,final int pageSize){
        // Search by name, category, distance, location, sort and page. Unlike the other overloads,
        // the position is not a parameter; it is read from the saved config.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                HproseHttpClient hproseHttpClient = new HproseHttpClient();
                try {
                    LinkedHashMap<Object, Object> map = new LinkedHashMap<Object, Object>();
                    // Both coordinates are read from the "config" store on every call and sent as
                    // strings. When none is saved, the default "" is sent in their place.
                    String currentLatitude  =MyConfig.getConfig(MeApplication.getMeApplication(),"config","lat","");
                    String currentLongitude =MyConfig.getConfig(MeApplication.getMeApplication(), "config", "lng", "");
                    String className = "SearchInstitution";
                    hproseHttpClient.useService(UrlConstant.SERVER_ADDRESS_HIGH+className+"&packey="+UrlConstant.PACKEY);
                    map.put("user_ip", UrlConstant.USER_IP);
                    map.put("packey", UrlConstant.PACKEY);
                    map.put("security_code",UrlConstant.SECUITY_CODE_HIGH);
                    map.put("class_name",className);
                    LinkedHashMap<Object, Object> request_data    = new LinkedHashMap<Object, Object>();
                    LinkedHashMap<Object, Object> merchant        = new LinkedHashMap<Object, Object>();
                    LinkedHashMap<Object, Object> condition       = new LinkedHashMap<Object, Object>();
                    LinkedHashMap<Object, Object> goods = new LinkedHashMap<Object, Object>();
                    // goods is attached to condition only here, when oneCategoryId is non-empty.
                    // The two and three category ids go into the same map object, so they reach
                    // the request only together with a oneCategoryId.
                    if(!TextUtils.isEmpty(oneCategoryId)){
                        goods.put("one_category_id",oneCategoryId);
                        condition.put("goods", goods);
                    }
                    if(!TextUtils.isEmpty(twoCategoryId)){
                        goods.put("two_category_id", twoCategoryId);
                    }
                    if(!TextUtils.isEmpty(threeCategoryId)){
                        goods.put("three_category_id", threeCategoryId);
                    }
                    // The name is wrapped in a one-entry map keyed by the int 0, giving
                    // merchant.name {0=text}.
                    if(!TextUtils.isEmpty(searchName)){
                        LinkedHashMap<Object, Object> names = new LinkedHashMap<Object, Object>();
                        names.put(0,searchName);
                        merchant.put("name",names);
                    }
                    merchant.put("lat", currentLatitude);
                    merchant.put("lng", currentLongitude);
					// kilometre, pcd_id and sort are added after lat and lng only when non-empty.
					// courseId travels under the key sort.
					if(!TextUtils.isEmpty(kilometerId)){
						merchant.put("kilometre", kilometerId);
					}
					if(!TextUtils.isEmpty(locationId)){
						merchant.put("pcd_id",locationId);
					}
					if(!TextUtils.isEmpty(courseId)){
						merchant.put("sort",courseId);
					}
					condition.put("merchant", merchant);
					request_data.put("conditions", condition);
					// page_infos is added only when both numbers are non-zero. Example:
					// currentPage 2 and pageSize 10 give {curr_page=2, page_size=10}; currentPage
					// 0 or pageSize 0 sends no page_infos at all. Negative numbers pass this check
					// unchanged.
					if(currentPage!= 0 && pageSize!= 0){
						LinkedHashMap<Object, Object> pageInfo = new LinkedHashMap<Object, Object>();
						pageInfo.put("curr_page", currentPage);
						pageInfo.put("page_size", pageSize);
						request_data.put("page_infos", pageInfo);
					}
					map.put("request_data", request_data);
                    Object[] parData = new Object[] { map };
                    HashMap mHashMap = (HashMap) hproseHttpClient.invoke("getShopInstitution", parData);
                    CharSetUtil charSetUtil = new CharSetUtil();
                    String orgResult = charSetUtil.decodeUnicode(mHashMap.toString());
                    Message message = Message.obtain();
                    message.what = 3;
                    message.obj = orgResult;
                    handler.sendMessage(message);
                } catch (Throwable e) {
                    // 将异常消息倒退栈
                    Writer writer = new StringWriter();
                    PrintWriter printWriter = new PrintWriter(writer);
                    e.printStackTrace(printWriter);
                    Throwable cause = e.getCause();
                    // 循环
                    while (cause != null) {
                        cause.printStackTrace(printWriter);
                        cause = cause.getCause();
                    }
                    printWriter.close();
                    String result = writer.toString();
                    Message message = Message.obtain();
                    message.what = 3;
                    // The trace is no reply; the handler parses its obj, so it gets a failed one.
                    message.obj = "{status=false}";
                    handler.sendMessage(message);

                }
                return null;
            }
        }.execute();
    }



	//机构详情里的教师信息列表
	public void getOrgTeacherDetail(final Handler handler,final String merchant_id,final String employee_id,final String is_delete,final String member_id,final String realname,final String phone,final String sex,final String subject_ids,final String grade_type_ids,
									final String grade_ids, final String is_assistant,final String campus_id,final int currentPage,final int pageSize){
		// Lists employees from the Employee service through getEmployee. Every string filter is
		// sent only when non-empty, and the reply is posted as what 19.
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				HproseHttpClient hproseHttpClient = new HproseHttpClient();
				try {
					LinkedHashMap<Object, Object> map = new LinkedHashMap<Object, Object>();
					String className = "Employee";
					hproseHttpClient.useService(UrlConstant.SERVER_ADDRESS_HIGH+className+"&packey="+UrlConstant.PACKEY);
					map.put("user_ip", UrlConstant.USER_IP);
					map.put("packey", UrlConstant.PACKEY);
					map.put("security_code",UrlConstant.SECUITY_CODE_HIGH);
					map.put("class_name",className);
					LinkedHashMap<Object, Object> condition = new LinkedHashMap<Object, Object>();
					// Each filter goes straight into conditions as the caller's string. With all
					// twelve empty, conditions holds only type and, when paged, page_infos.
					if(!TextUtils.isEmpty(merchant_id) ){
						condition.put("merchant_id",merchant_id);
					}
					if (!TextUtils.isEmpty(employee_id)) {
						condition.put("employee_id", employee_id);//员工id
					}
					if (!TextUtils.isEmpty(is_delete)) {
						condition.put("is_delete", is_delete);
					}
					if (!TextUtils.isEmpty(member_id)) {
						condition.put("member_id", member_id);
					}
					if (!TextUtils.isEmpty(realname)) {
						condition.put("realname", realname);//查名字
					}
					if (!TextUtils.isEmpty(phone)) {
						condition.put("phone", phone);
					}
					if (!TextUtils.isEmpty(sex)) {
						condition.put("sex", sex);
					}
					if (!TextUtils.isEmpty(subject_ids)) {
						condition.put("subject_ids", subject_ids);
					}
					if (!TextUtils.isEmpty(grade_type_ids)) {
						condition.put("grade_type_ids", grade_type_ids);
					}
					if (!TextUtils.isEmpty(grade_ids)) {
						condition.put("grade_ids", grade_ids);
					}
					if (!TextUtils.isEmpty(is_assistant)) {
						condition.put("is_assistant", is_assistant);
					}
					if (!TextUtils.isEmpty(campus_id)) {
						condition.put("campus_id", campus_id);
					}
					// type is always sent as {0=2, 1=3}; no parameter changes it.
					LinkedHashMap<Object, Object> type = new LinkedHashMap<Object, Object>();
					type.put(0,2);
					type.put(1,3);
					condition.put("type", type);
					LinkedHashMap<Object, Object> request_data = new LinkedHashMap<Object, Object>();
					// Unlike the other paged calls, page_infos is placed inside conditions rather
					// than beside it in request_data. The same both-non-zero rule applies.
					if(currentPage!= 0 && pageSize!= 0){
						LinkedHashMap<Object, Object> pageInfo = new LinkedHashMap<Object, Object>();
						pageInfo.put("curr_page", currentPage);
						pageInfo.put("page_size", pageSize);
						condition.put("page_infos", pageInfo);
					}
					request_data.put("conditions", condition);
					map.put("request_data", request_data);
					Object[] parData = new Object[] { map };
					HashMap mHashMap = (HashMap) hproseHttpClient.invoke("getEmployee", parData);

					// decodeUnicode is called on the class here, which shows it is static. The
					// CharSetUtil instances created in the other methods only serve as a way to
					// reach it.
					String orgResult = CharSetUtil.decodeUnicode(mHashMap.toString());
					Message message = Message.obtain();
					message.what = 19;
					message.obj = orgResult;
					handler.sendMessage(message);
				} catch (Throwable e) {
					// 将异常消息倒退栈
					Writer writer = new StringWriter();
					PrintWriter printWriter = new PrintWriter(writer);
					e.printStackTrace(printWriter);
					Throwable cause = e.getCause();
					// 循环
					while (cause != null) {
						cause.printStackTrace(printWriter);
						cause = cause.getCause();
					}
					printWriter.close();
					String result = writer.toString();
					Message message = Message.obtain();
					message.what = 19;
					// The trace is no reply; the handler parses its obj, so it gets a failed one.
					message.obj = "{status=false}";
					handler.sendMessage(message);

				}
				return null;
			}
		}.execute();
	}

	//请求机构的位置筛选信息
	public void getOrgLocation(final Handler handler,final String pattern,final String cityId){
		// Fetches filter options from getSearchCondition for the given pattern and posts them as
		// what 29. city_id is taken from the saved pcd_id config value, not from a parameter.
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				HproseHttpClient hproseHttpClient = new HproseHttpClient();
				try {
					// Read on each call. When nothing is saved, city_id is sent as the default "".
					String searchLocation = MyConfig.getConfig(MeApplication.getMeApplication(), "config", "pcd_id", "");
					LinkedHashMap<Object, Object> map = new LinkedHashMap<Object, Object>();
					String className = "SearchGoodsClassOtm";
					hproseHttpClient.useService(UrlConstant.SERVER_ADDRESS_HIGH+className+"&packey="+UrlConstant.PACKEY);
					map.put("user_ip", UrlConstant.USER_IP);
					map.put("packey", UrlConstant.PACKEY);
					map.put("security_code",UrlConstant.SECUITY_CODE_HIGH);
					map.put("class_name",className);
					LinkedHashMap<Object, Object> request_data = new LinkedHashMap<Object, Object>();
					// pattern is sent without checks, so a null pattern goes out as null.
					request_data.put("pattern", pattern);
					request_data.put("city_id", searchLocation);
					map.put("request_data", request_data);
					Object[] parData = new Object[] { map };
					HashMap mHashMap = (HashMap) hproseHttpClient.invoke("getSearchCondition", parData);
					CharSetUtil charSetUtil = new CharSetUtil();
					String orgClassFicationResult = charSetUtil.decodeUnicode(mHashMap.toString());
					Message message = Message.obtain();
					message.what= 29;
					message.obj = orgClassFicationResult;
					handler.sendMessage(message);
				} catch (Throwable e) {
					// 将异常消息倒退栈
					Writer writer = new StringWriter();
					PrintWriter printWriter = new PrintWriter(writer);
					e.printStackTrace(printWriter);
					Throwable cause = e.getCause();
					// 循环
					while (cause != null) {
						cause.printStackTrace(printWriter);
						cause = cause.getCause();
					}
					printWriter.close();
					String result = writer.toString();
					Message message= Message.obtain();
					message.what= 29;
					// The trace is no reply; the handler parses its obj, so it gets a failed one.
					message.obj= "{status=false}";
					handler.sendMessage(message);

				}
				return null;
			}
		}.execute();

	}
	//请求机构的位置筛选信息,一级界面
	public void getOrgLocation(final Handler handler, final String pattern){
		// Same getSearchCondition request with pattern alone and no city_id. It posts what 30, so
		// a handler can tell its reply from the three-argument form's 29.
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				HproseHttpClient hproseHttpClient = new HproseHttpClient();
				try {
					LinkedHashMap<Object, Object> map = new LinkedHashMap<Object, Object>();
					String className = "SearchGoodsClassOtm";
					hproseHttpClient.useService(UrlConstant.SERVER_ADDRESS_HIGH+className+"&packey="+UrlConstant.PACKEY);
					map.put("user_ip", UrlConstant.USER_IP);
					map.put("packey", UrlConstant.PACKEY);
					map.put("security_code",UrlConstant.SECUITY_CODE_HIGH);
					map.put("class_name",className);
					LinkedHashMap<Object, Object> request_data = new LinkedHashMap<Object, Object>();
					request_data.put("pattern", pattern);
					map.put("request_data", request_data);
					Object[] parData = new Object[] { map };
					HashMap mHashMap = (HashMap) hproseHttpClient.invoke("getSearchCondition", parData);
					CharSetUtil charSetUtil = new CharSetUtil();
					String orgClassFicationResult = charSetUtil.decodeUnicode(mHashMap.toString());
					Message message = Message.obtain();
					message.what= 30;
					message.obj = orgClassFicationResult;
					handler.sendMessage(message);
				} catch (Throwable e) {
					// 将异常消息倒退栈
					Writer writer = new StringWriter();
					PrintWriter printWriter = new PrintWriter(writer);
					e.printStackTrace(printWriter);
					Throwable cause = e.getCause();
					// 循环
					while (cause != null) {
						cause.printStackTrace(printWriter);
						cause = cause.getCause();
					}
					printWriter.close();
					String result = writer.toString();
					Message message= Message.obtain();
					message.what= 30;
					// The trace is no reply; the handler parses its obj, so it gets a failed one.
					message.obj= "{status=false}";
					handler.sendMessage(message);

				}
				return null;
			}
		}.execute();

	}
	//请求机构的分类信息
	public void getOrgClassMessage(final Handler handler,final String kilometre,final String locationId,final String oneCategoryId,final String twoCategoryId,final String threeCategoryId,final String sort,final String searchMessge){
		// Class search on SearchGoodsClassOtm through getShopGoodsClassOtm, posted as what 11 like
		// the other three getOrgClassMessage overloads. Every argument is put in without empty
		// checks, so null or empty filters are still sent. merchant, goods, area_campus_teachpoint
		// and goods_class_otms always go out.
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				HproseHttpClient hproseHttpClient = new HproseHttpClient();
				try {
					String currentLantitude  =MyConfig.getConfig(MeApplication.getMeApplication(),"config","lat","");
					String currentLongitude =MyConfig.getConfig(MeApplication.getMeApplication(), "config", "lng", "");
					LinkedHashMap<Object, Object> map = new LinkedHashMap<Object, Object>();
					String className = "SearchGoodsClassOtm";
					hproseHttpClient.useService(UrlConstant.SERVER_ADDRESS_HIGH+className+"&packey="+UrlConstant.PACKEY);
					map.put("user_ip", UrlConstant.USER_IP);
					map.put("packey", UrlConstant.PACKEY);
					map.put("security_code",UrlConstant.SECUITY_CODE_HIGH);
					map.put("class_name",className);
					LinkedHashMap<Object, Object> request_data = new LinkedHashMap<Object, Object>();
					LinkedHashMap<Object, Object> condition = new LinkedHashMap<Object, Object>();
					
					//物品封装内容
					LinkedHashMap<Object, Object> name = new LinkedHashMap<Object, Object>();
					// noAddClickNum false is always part of goods.
					name.put("noAddClickNum", false);
					LinkedHashMap<Object, Object> names = new LinkedHashMap<Object, Object>();
					// The search text is wrapped as {0=text} under goods.name, even when it is
					// null.
					names.put(0, searchMessge);
					name.put("name", names);
					name.put("one_category_id", oneCategoryId);
					name.put("two_category_id", twoCategoryId);
					name.put("three_category_id", threeCategoryId);
					
					//教学地点包裹内容
					LinkedHashMap<Object, Object> pcdIdMessage = new LinkedHashMap<Object, Object>();
					pcdIdMessage.put("pcd_id", locationId);
					
					//分类包裹内容
					LinkedHashMap<Object, Object> sortMessage = new LinkedHashMap<Object, Object>();
					sortMessage.put("sort", sort);
					
					//商家机构包裹内容
					LinkedHashMap<Object, Object> merchantMessage = new LinkedHashMap<Object, Object>();
					merchantMessage.put("kilometre", kilometre);
					// The position comes from the saved config as strings, with "" when nothing is
					// saved.
					merchantMessage.put("lng", currentLongitude);
					merchantMessage.put("lat", currentLantitude);
					
					condition.put("merchant", merchantMessage);
					condition.put("goods", name);
					condition.put("area_campus_teachpoint", pcdIdMessage);
					condition.put("goods_class_otms", sortMessage);
					
					// page_infos is sent as an empty map, {} in toString form, carrying neither
					// page number nor size.
					LinkedHashMap<Object, Object> pageInfo = new LinkedHashMap<Object, Object>();
					request_data.put("conditions", condition);	
					request_data.put("page_infos", pageInfo);
					map.put("request_data", request_data);
					Object[] parData = new Object[] { map };
					HashMap mHashMap = (HashMap) hproseHttpClient.invoke("getShopGoodsClassOtm", parData);
					CharSetUtil charSetUtil = new CharSetUtil();
					String orgClassFicationResult = charSetUtil.decodeUnicode(mHashMap.toString());
					Message message = Message.obtain();
					message.what= 11;
					message.obj = orgClassFicationResult;
					handler.sendMessage(message);
				} catch (Throwable e) {
					// 将异常消息倒退栈
					Writer writer = new StringWriter();
					PrintWriter printWriter = new PrintWriter(writer);
					e.printStackTrace(printWriter);
					Throwable cause = e.getCause();
					// 循环
					while (cause != null) {
						cause.printStackTrace(printWriter);
						cause = cause.getCause();
					}
					printWriter.close();
					String result = writer.toString();
					Message message= Message.obtain();
					message.what= 11;
					// The trace is no reply; the handler parses its obj, so it gets a failed one.
					message.obj= "{status=false}";
					handler.sendMessage(message);

				}
				return null;
			}
		}.execute();

	}

	/**
	 * Class search where every filter is optional. Strings are skipped when null or empty, and the
	 * flags only when set. goods_class_otms, merchant, goods and lessons are always attached, even
	 * when empty, while area_campus_teachpoint appears only with a location id. The reply is
	 * posted as what 11.
	 */
	public void getOrgClassMessage(final Handler handler,final String merchantId,final String kilometre,final String locationId,final String oneCategoryId,final String twoCategoryId,final String threeCategoryId,final String sort,final String searchMessge, final boolean is_teaching_video,final String is_transfer,final String retreat_rule,final String tip,final String classTime,final String low_price,final String high_price,final String teacherId,final int currPage,final int pageSize){
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				HproseHttpClient hproseHttpClient = new HproseHttpClient();
				try {
					String currentLantitude  =MyConfig.getConfig(MeApplication.getMeApplication(),"config","lat","");
					String currentLongitude =MyConfig.getConfig(MeApplication.getMeApplication(), "config", "lng", "");
					LinkedHashMap<Object, Object> map = new LinkedHashMap<Object, Object>();
					String className = "SearchGoodsClassOtm";
					hproseHttpClient.useService(UrlConstant.SERVER_ADDRESS_HIGH+className+"&packey="+UrlConstant.PACKEY);
					map.put("user_ip", UrlConstant.USER_IP);
					map.put("packey", UrlConstant.PACKEY);
					map.put("security_code",UrlConstant.SECUITY_CODE_HIGH);
					map.put("class_name",className);
					LinkedHashMap<Object, Object> request_data = new LinkedHashMap<Object, Object>();
					LinkedHashMap<Object, Object> condition = new LinkedHashMap<Object, Object>();
					
					//物品封装内容
					LinkedHashMap<Object, Object> name = new LinkedHashMap<Object, Object>();
					name.put("noAddClickNum", false);
					// Prices stay strings and are added one by one, so a low price can be sent
					// without a high price or the other way round.
					if(!TextUtils.isEmpty(low_price)){
						name.put("low_price", low_price);
					}
					if(!TextUtils.isEmpty(high_price)){
						name.put("high_price", high_price);
					}
					LinkedHashMap<Object, Object> names = new LinkedHashMap<Object, Object>();
					// names is created on every call but attached only when there is search text,
					// giving goods.name {0=text}.
					if(!TextUtils.isEmpty(searchMessge)) {
						names.put(0, searchMessge);
						name.put("name", names);
					}
					if(!TextUtils.isEmpty(oneCategoryId)){
						name.put("one_category_id", oneCategoryId);
					}
					if(!TextUtils.isEmpty(twoCategoryId)){
						name.put("two_category_id", twoCategoryId);
					}
					if(!TextUtils.isEmpty(threeCategoryId)){
						name.put("three_category_id", threeCategoryId);
					}
					
					
					//教学地点包裹内容
					LinkedHashMap<Object, Object> pcdIdMessage = new LinkedHashMap<Object, Object>();
					// Unlike the seven-argument overload, which always sends
					// area_campus_teachpoint, this one attaches it only with a location id.
					if(!TextUtils.isEmpty(locationId)){
						pcdIdMessage.put("pcd_id", locationId);
						condition.put("area_campus_teachpoint", pcdIdMessage);
					}
					//分类包裹内容
					LinkedHashMap<Object, Object> sortMessage = new LinkedHashMap<Object, Object>();
					if(!TextUtils.isEmpty(sort)){
						sortMessage.put("sort", sort);
					}
					// The Boolean true goes in only when the flag is set; false sends nothing
					// rather than false.
					if(is_teaching_video){
						sortMessage.put("is_teaching_video", is_teaching_video);//试听
					}
					// is_transfer and retreat_rule pass only when exactly "1"; "0", null or any
					// other text sends nothing. Example: is_transfer "1" and retreat_rule "0" put
					// only is_transfer=1 into goods_class_otms.
					if("1".equals(is_transfer)){
						sortMessage.put("is_transfer", is_transfer);
					}
					if("1".equals(retreat_rule)){
						sortMessage.put("retreat_rule", retreat_rule);
					}
					if(!TextUtils.isEmpty(teacherId)){
						sortMessage.put("teacher_id", teacherId);//老师id
					}

					//教学时段包裹内容
					LinkedHashMap<Object, Object> lesson = new LinkedHashMap<Object, Object>();
					// tip is sent as lessons.week and classTime as lessons.class_time
					// {0=classTime}. With both empty, lessons still goes out as {}.
					if(!TextUtils.isEmpty(tip)) {
						lesson.put("week", tip);//时间
					}
					LinkedHashMap<Object, Object> class_times = new LinkedHashMap<Object, Object>();
					if(!TextUtils.isEmpty(classTime)){
						class_times.put(0,classTime);
						lesson.put("class_time",class_times);
					}
					//商家机构包裹内容
					LinkedHashMap<Object, Object> merchantMessage = new LinkedHashMap<Object, Object>();
					if(!TextUtils.isEmpty(kilometre)){
						merchantMessage.put("kilometre", kilometre);
					}
					// merchantId is sent under the key id here, not merchant_id as in the teacher
					// and campus calls.
					if(!TextUtils.isEmpty(merchantId)){
						merchantMessage.put("id", merchantId);
					}
					// The coordinates are always added, read from config as strings just before.
					merchantMessage.put("lng", currentLongitude);
					merchantMessage.put("lat", currentLantitude);
					
					condition.put("goods_class_otms", sortMessage);
					condition.put("merchant", merchantMessage);
					condition.put("goods", name);

					condition.put("lessons", lesson);

					// Same paging rule as elsewhere: both currPage and pageSize must be non-zero
					// for page_infos to be added to request_data.
					if(currPage!= 0 && pageSize!= 0){
						LinkedHashMap<Object, Object> pageInfo = new LinkedHashMap<Object, Object>();
						pageInfo.put("curr_page", currPage);
						pageInfo.put("page_size", pageSize);
						request_data.put("page_infos", pageInfo);
					}
					request_data.put("conditions", condition);
					map.put("request_data", request_data);
					Object[] parData = new Object[] { map };

					// Logs request_data's toString at error level just before the remote call.
					Log.e("dannni","organizationactivity"+request_data+"===kllllllkkkk=====");
					HashMap mHashMap = (HashMap) hproseHttpClient.invoke("getShopGoodsClassOtm", parData);
					CharSetUtil charSetUtil = new CharSetUtil();
					String orgClassFicationResult = charSetUtil.decodeUnicode(mHashMap.toString());
					Message message = Message.obtain();
					message.what= 11;
					message.obj = orgClassFicationResult;
					handler.sendMessage(message);
				} catch (Throwable e) {
					// 将异常消息倒退栈
					Writer writer = new StringWriter();
					PrintWriter printWriter = new PrintWriter(writer);
					e.printStackTrace(printWriter);
					Throwable cause = e.getCause();
					// 循环
					while (cause != null) {
						cause.printStackTrace(printWriter);
						cause = cause.getCause();
					}
					printWriter.close();
					String result = writer.toString();
					Message message= Message.obtain();
					message.what= 11;
					// The trace is no reply; the handler parses its obj, so it gets a failed one.
					message.obj= "{status=false}";
					handler.sendMessage(message);

				}
				return null;
			}
		}.execute();

	}

	/**
	 * Default class list with no caller filters: goods_class_otms {sort=1}, area_campus_teachpoint
	 * {pcd_id=35} and the first page of four. The reply is posted as what 11.
	 */
	public void getOrgClassMessage(final Handler handler){
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				HproseHttpClient hproseHttpClient = new HproseHttpClient();
				try {
					LinkedHashMap<Object, Object> map = new LinkedHashMap<Object, Object>();
					String className = "SearchGoodsClassOtm";
					hproseHttpClient.useService(UrlConstant.SERVER_ADDRESS_HIGH+className+"&packey="+UrlConstant.PACKEY);
					map.put("user_ip", UrlConstant.USER_IP);
					map.put("packey", UrlConstant.PACKEY);
					map.put("security_code",UrlConstant.SECUITY_CODE_HIGH);
					map.put("class_name",className);
					LinkedHashMap<Object, Object> request_data = new LinkedHashMap<Object, Object>();
					LinkedHashMap<Object, Object> condition = new LinkedHashMap<Object, Object>();
					LinkedHashMap<Object, Object> areaCondition = new LinkedHashMap<Object, Object>();
					LinkedHashMap<Object, Object> areaCampusTeachPoint = new LinkedHashMap<Object, Object>();
					areaCampusTeachPoint.put("pcd_id","35");
					areaCondition.put("area_campus_teachpoint",areaCampusTeachPoint);
					LinkedHashMap<Object, Object> sortMessage = new LinkedHashMap<Object, Object>();
					sortMessage.put("sort", 1);
					condition.put("goods_class_otms", sortMessage);
					LinkedHashMap<Object, Object> pageInfo = new LinkedHashMap<Object, Object>();
					// putAll copies areaCondition's single key into condition. Because
					// goods_class_otms was put earlier, conditions prints as
					// {goods_class_otms=..., area_campus_teachpoint=...}.
					condition.putAll(areaCondition);
					request_data.put("conditions", condition);
					// curr_page is the string "1" and page_size the int 4, the same mix as the
					// no-argument getOrgDetail.
					pageInfo.put("curr_page", "1");
					pageInfo.put("page_size", 4);
					request_data.put("page_infos", pageInfo);
					map.put("request_data", request_data);
					Object[] parData = new Object[] { map };
					HashMap mHashMap = (HashMap) hproseHttpClient.invoke("getShopGoodsClassOtm", parData);
					CharSetUtil charSetUtil = new CharSetUtil();
					String orgClassFicationResult = charSetUtil.decodeUnicode(mHashMap.toString());
					Message message = Message.obtain();
					message.what= 11;
					message.obj = orgClassFicationResult;
					handler.sendMessage(message);
				} catch (Throwable e) {
					// 将异常消息倒退栈
					Writer writer = new StringWriter();
					PrintWriter printWriter = new PrintWriter(writer);
					e.printStackTrace(printWriter);
					Throwable cause = e.getCause();
					// 循环
					while (cause != null) {
						cause.printStackTrace(printWriter);
						cause = cause.getCause();
					}
					printWriter.close();
					String result = writer.toString();
					Message message= Message.obtain();
					message.what= 11;
					// The trace is no reply; the handler parses its obj, so it gets a failed one.
					message.obj= "{status=false}";
					handler.sendMessage(message);

				}
				return null;
			}
		}.execute();

	}
	//请求机构详情评价信息
	public void getOrgComment(final Handler handler,final String merChantId){
		// Asks the Comment service's getCommentScore for one merchant's score and posts it as what
		// 14.
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				HproseHttpClient hproseHttpClient = new HproseHttpClient();
				try {
					LinkedHashMap<Object, Object> map = new LinkedHashMap<Object, Object>();
					String className = "Comment";
					hproseHttpClient.useService(UrlConstant.SERVER_ADDRESS_HIGH+className+"&packey="+UrlConstant.PACKEY);
					map.put("user_ip", UrlConstant.USER_IP);
					map.put("packey", UrlConstant.PACKEY);
					map.put("security_code",UrlConstant.SECUITY_CODE_HIGH);
					map.put("class_name",className);
					LinkedHashMap<Object, Object> request_data = new LinkedHashMap<Object, Object>();
					// merchant_id sits directly in request_data, with no conditions wrapper.
					request_data.put("merchant_id", merChantId);
					map.put("request_data", request_data);
					Object[] parData = new Object[] { map };
					HashMap countResult = (HashMap) hproseHttpClient.invoke("getCommentScore", parData);
					Message message = Message.obtain();
					message.what= 14;
					// Only this method skips decodeUnicode; obj is the plain HashMap.toString
					// text.
					message.obj = countResult.toString();
					handler.sendMessage(message);
				} catch (Throwable e) {
					// 将异常消息倒退栈
					Writer writer = new StringWriter();
					PrintWriter printWriter = new PrintWriter(writer);
					e.printStackTrace(printWriter);
					Throwable cause = e.getCause();
					// 循环
					while (cause != null) {
						cause.printStackTrace(printWriter);
						cause = cause.getCause();
					}
					printWriter.close();
					String result = writer.toString();
					Message message= Message.obtain();
					message.what= 14;
					// The trace is no reply; the handler parses its obj, so it gets a failed one.
					message.obj= "{status=false}";
					handler.sendMessage(message);

				}
				return null;
			}
		}.execute();

	}

	/**
	 * Class search by a single class time and three flags, posted as what 11. conditions holds
	 * only lessons and goods_class_otms; no location, category, merchant, position or paging is
	 * sent.
	 */
	public void getOrgClassMessage(final Handler handler, final String classtime, final boolean is_teaching_video, final int is_transfer, final int retreat_rule){
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				HproseHttpClient hproseHttpClient = new HproseHttpClient();
				try {
					LinkedHashMap<Object, Object> map = new LinkedHashMap<Object, Object>();
					String className = "SearchGoodsClassOtm";
					hproseHttpClient.useService(UrlConstant.SERVER_ADDRESS_HIGH+className+"&packey="+UrlConstant.PACKEY);
					map.put("user_ip", UrlConstant.USER_IP);
					map.put("packey", UrlConstant.PACKEY);
					map.put("security_code",UrlConstant.SECUITY_CODE_HIGH);
					map.put("class_name",className);
					LinkedHashMap<Object, Object> request_data = new LinkedHashMap<Object, Object>();
					LinkedHashMap<Object, Object> condition = new LinkedHashMap<Object, Object>();
					LinkedHashMap<Object, Object> name = new LinkedHashMap<Object, Object>();
					name.put("noAddClickNum", false);
					LinkedHashMap<Object, Object> class_time = new LinkedHashMap<Object, Object>();

					LinkedHashMap<Object, Object> class_time1 = new LinkedHashMap<Object, Object>();
					// classtime goes in as lessons.class_time {0=classtime} without a check, so a
					// null time is still sent.
					class_time1.put(0,classtime);
					class_time.put("class_time",class_time1);
					condition.put("lessons", class_time);
					LinkedHashMap<Object, Object> class_hot = new LinkedHashMap<Object, Object>();
					LinkedHashMap<Object, Object> class_hot1 = new LinkedHashMap<Object, Object>();
					// goods_class_otms always goes out with class_hot {0="3"} and is_open_class 1,
					// plus the caller's is_transfer, is_teaching_video and retreat_rule.
					class_hot1.put(0,"3");
					class_hot.put("class_hot",class_hot1);
					class_hot.put("is_open_class",1);//开班
					// Types differ by field. is_transfer goes as an int, is_teaching_video as a
					// Boolean even when false, and retreat_rule as its string form, so
					// retreat_rule 1 is sent as "1".
					class_hot.put("is_transfer",is_transfer);//转让
					class_hot.put("is_teaching_video",is_teaching_video);
					class_hot.put("retreat_rule",String.valueOf(retreat_rule));
					condition.put("goods_class_otms", class_hot);
					request_data.put("conditions", condition);
					map.put("request_data", request_data);
					Object[] parData = new Object[] { map };
					HashMap mHashMap = (HashMap) hproseHttpClient.invoke("getShopGoodsClassOtm", parData);
					CharSetUtil charSetUtil = new CharSetUtil();
					String orgClassFicationResult = charSetUtil.decodeUnicode(mHashMap.toString());
					Message message = Message.obtain();
					message.what= 11;
					message.obj = orgClassFicationResult;
					handler.sendMessage(message);
				} catch (Throwable e) {
					// 将异常消息倒退栈
					Writer writer = new StringWriter();
					PrintWriter printWriter = new PrintWriter(writer);
					e.printStackTrace(printWriter);
					Throwable cause = e.getCause();
					// 循环
					while (cause != null) {
						cause.printStackTrace(printWriter);
						cause = cause.getCause();
					}
					printWriter.close();
					String result = writer.toString();
					Message message= Message.obtain();
					message.what= 11;
					// The trace is no reply; the handler parses its obj, so it gets a failed one.
					message.obj= "{status=false}";
					handler.sendMessage(message);

				}
				return null;
			}
		}.execute();

	}

	//请求机构详情中的机构介绍信息
	public void getOrgIntroduce(final Handler handler,final String merChantId){
		// Fetches one merchant's record from the Merchant service through getMerchantList,
		// filtered by conditions {id=merChantId}, and posts it as what 32.
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				HproseHttpClient hproseHttpClient = new HproseHttpClient();
				try {
					LinkedHashMap<Object, Object> map = new LinkedHashMap<Object, Object>();
					String className = "Merchant";
					// This call uses the MC address together with the MC security code, not the
					// HIGH pair used by the search calls. The URL and security_code come from the
					// same pair.
					hproseHttpClient.useService(UrlConstant.SERVER_ADDRESS_MC+className+"&packey="+UrlConstant.PACKEY);
					map.put("user_ip", UrlConstant.USER_IP);
					map.put("packey", UrlConstant.PACKEY);
					map.put("security_code",UrlConstant.SECUITY_CODE_MC);
					map.put("class_name",className);
					LinkedHashMap<Object, Object> request_data = new LinkedHashMap<Object, Object>();
					LinkedHashMap<Object, Object> condition = new LinkedHashMap<Object, Object>();
					condition.put("id", merChantId);
					request_data.put("conditions", condition);
					map.put("request_data", request_data);
					Object[] parData = new Object[] { map };
					HashMap countResult = (HashMap) hproseHttpClient.invoke("getMerchantList", parData);
					CharSetUtil charSetUtil = new CharSetUtil();
					String orgIntroResult = charSetUtil.decodeUnicode(countResult.toString());
					Message message = Message.obtain();
					message.what= 32;
					message.obj = orgIntroResult;
					handler.sendMessage(message);
				} catch (Throwable e) {
					// 将异常消息倒退栈
					Writer writer = new StringWriter();
					PrintWriter printWriter = new PrintWriter(writer);
					e.printStackTrace(printWriter);
					Throwable cause = e.getCause();
					// 循环
					while (cause != null) {
						cause.printStackTrace(printWriter);
						cause = cause.getCause();
					}
					printWriter.close();
					String result = writer.toString();
					Message message= Message.obtain();
					message.what= 32;
					// The trace is no reply; the handler parses its obj, so it gets a failed one.
					message.obj= "{status=false}";
					handler.sendMessage(message);

				}
				return null;
			}
		}.execute();

	}
	//请求机构详情中的热门教学信息
	public void getOrgHotCampus(final Handler handler,final String merchantId){
		// Asks AreaCampusTeachpoint for one merchant's campuses, using the PC address and the PC
		// security code. It posts what 32, the same code as getOrgIntroduce, so the code alone
		// does not say which of the two replied.
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				HproseHttpClient hproseHttpClient = new HproseHttpClient();
				try {
					LinkedHashMap<Object, Object> map = new LinkedHashMap<Object, Object>();
					String className = "AreaCampusTeachpoint";
					hproseHttpClient.useService(UrlConstant.SERVER_ADDRESS_PC+className+"&packey="+UrlConstant.PACKEY);
					map.put("user_ip", UrlConstant.USER_IP);
					map.put("packey", UrlConstant.PACKEY);
					map.put("security_code",UrlConstant.SECUITY_CODE_PC);
					map.put("class_name",className);
					LinkedHashMap<Object, Object> request_data = new LinkedHashMap<Object, Object>();
					LinkedHashMap<Object, Object> condition = new LinkedHashMap<Object, Object>();
					// request_data holds only conditions {merchant_id=...}, with no paging.
					condition.put("merchant_id", merchantId);
					request_data.put("conditions", condition);
					map.put("request_data", request_data);
					Object[] parData = new Object[] { map };
					HashMap countResult = (HashMap) hproseHttpClient.invoke("getAreaCampusTeachpoint", parData);
					CharSetUtil charSetUtil = new CharSetUtil();
					String mechIdResult = charSetUtil.decodeUnicode(countResult.toString());
					Message message = Message.obtain();
					message.what= 32;
					message.obj = mechIdResult;
					handler.sendMessage(message);
				} catch (Throwable e) {
					// 将异常消息倒退栈
					Writer writer = new StringWriter();
					PrintWriter printWriter = new PrintWriter(writer);
					e.printStackTrace(printWriter);
					Throwable cause = e.getCause();
					// 循环
					while (cause != null) {
						cause.printStackTrace(printWriter);
						cause = cause.getCause();
					}
					printWriter.close();
					String result = writer.toString();
					Message message= Message.obtain();
					message.what= 32;
					// The trace is no reply; the handler parses its obj, so it gets a failed one.
					message.obj= "{status=false}";
					handler.sendMessage(message);

				}
				return null;
			}
		}.execute();
	}
	//批量查询校区图片
	public void getCampusImage(final Handler handler,final ArrayList<String> campusList){
		// Fetches images for several campuses in one request through CampusImgs getCampusImgs and
		// posts them as what 34.
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				HproseHttpClient hproseHttpClient = new HproseHttpClient();
				try {
					LinkedHashMap<Object, Object> map = new LinkedHashMap<Object, Object>();
					String className = "CampusImgs";
					hproseHttpClient.useService(UrlConstant.SERVER_ADDRESS_PC+className+"&packey="+UrlConstant.PACKEY);
					map.put("user_ip", UrlConstant.USER_IP);
					map.put("packey", UrlConstant.PACKEY);
					map.put("security_code",UrlConstant.SECUITY_CODE_PC);
					map.put("class_name",className);
					LinkedHashMap<Object, Object> request_data = new LinkedHashMap<Object, Object>();
					LinkedHashMap<Object, Object> condition = new LinkedHashMap<Object, Object>();
					LinkedHashMap<Object, Object> campus_id = new LinkedHashMap<Object, Object>();
					// An empty list still sends campus_id as an empty map. A null list throws here
					// and ends in the catch, which sends a failed reply.
					if(campusList.size() !=0 ){
						// Campus ids become a map keyed by list index. Example: [c1, c2] gives
						// campus_id {0=c1, 1=c2}, in list order.
						for (int i = 0; i < campusList.size(); i++) {
							campus_id.put(i,campusList.get(i));
						}
					}
					condition.put("campus_id", campus_id);
					request_data.put("conditions", condition);
					map.put("request_data", request_data);
					Object[] parData = new Object[] { map };
					HashMap countResult = (HashMap) hproseHttpClient.invoke("getCampusImgs", parData);
					CharSetUtil charSetUtil = new CharSetUtil();
					String mechIdResult = charSetUtil.decodeUnicode(countResult.toString());
					Message message = Message.obtain();
					message.what= 34;
					message.obj = mechIdResult;
					handler.sendMessage(message);
				} catch (Throwable e) {
					// 将异常消息倒退栈
					Writer writer = new StringWriter();
					PrintWriter printWriter = new PrintWriter(writer);
					e.printStackTrace(printWriter);
					Throwable cause = e.getCause();
					// 循环
					while (cause != null) {
						cause.printStackTrace(printWriter);
						cause = cause.getCause();
					}
					printWriter.close();
					String result = writer.toString();
					Message message= Message.obtain();
					message.what= 34;
					// The trace is no reply; the handler parses its obj, so it gets a failed one.
					message.obj= "{status=false}";
					handler.sendMessage(message);

				}
				return null;
			}
		}.execute();
	}
	//请求机构详情中的校区地理信息
	public void getCampusLatAndLng(final Handler handler,final String merchantId){
		// Sends the same getAreaCampusTeachpoint request as getOrgHotCampus, with merchant_id
		// under conditions, but posts what 35 so this reply can be handled apart from the what 32
		// ones.
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				HproseHttpClient hproseHttpClient = new HproseHttpClient();
				try {
					LinkedHashMap<Object, Object> map = new LinkedHashMap<Object, Object>();
					String className = "AreaCampusTeachpoint";
					hproseHttpClient.useService(UrlConstant.SERVER_ADDRESS_PC + className + "&packey=" + UrlConstant.PACKEY);
					map.put("user_ip", UrlConstant.USER_IP);
					map.put("packey", UrlConstant.PACKEY);
					map.put("security_code", UrlConstant.SECUITY_CODE_PC);
					map.put("class_name", className);
					LinkedHashMap<Object, Object> request_data = new LinkedHashMap<Object, Object>();
					LinkedHashMap<Object, Object> condition = new LinkedHashMap<Object, Object>();
					LinkedHashMap<Object, Object> campusMessage = new LinkedHashMap<Object, Object>();
					condition.put("merchant_id", merchantId);
					request_data.put("conditions", condition);
					map.put("request_data", request_data);
					Object[] parData = new Object[]{map};
					// The reply is decoded and posted the same way as getOrgHotCampus's; only the
					// what code differs.
					HashMap countResult = (HashMap) hproseHttpClient.invoke("getAreaCampusTeachpoint", parData);
					CharSetUtil charSetUtil = new CharSetUtil();
					String mapCampus = charSetUtil.decodeUnicode(countResult.toString());
					Message message = Message.obtain();
					message.what = 35;
					message.obj = mapCampus;
					handler.sendMessage(message);
				} catch (Throwable e) {
					// 将异常消息倒退栈
					Writer writer = new StringWriter();
					PrintWriter printWriter = new PrintWriter(writer);
					e.printStackTrace(printWriter);
					Throwable cause = e.getCause();
					// 循环
					while (cause != null) {
						cause.printStackTrace(printWriter);
						cause = cause.getCause();
					}
					printWriter.close();
					String result = writer.toString();
					Message message = Message.obtain();
					message.what = 35;
					// The trace is no reply; the handler parses its obj, so it gets a failed one.
					message.obj = "{status=false}";
					handler.sendMessage(message);

				}
				return null;
			}
		}.execute();
	}
	/**
	 * Lists one merchant's classes from the GoodsClassOtm service on the PC address.
	 * goods_type_id, is_shelf and finish_lesson are fixed, only merchant_id and paging come from
	 * the caller, and the reply is posted as what 39.
	 */
	public void getGoodsClassOtm(final Handler handler,final String merchantId,final int currentPage,final int pageSize){
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				HproseHttpClient hproseHttpClient = new HproseHttpClient();
				try {
					LinkedHashMap<Object, Object> map = new LinkedHashMap<Object, Object>();
					String className = "GoodsClassOtm";
					hproseHttpClient.useService(UrlConstant.SERVER_ADDRESS_PC + className + "&packey=" + UrlConstant.PACKEY);
					map.put("user_ip", UrlConstant.USER_IP);
					map.put("packey", UrlConstant.PACKEY);
					map.put("security_code", UrlConstant.SECUITY_CODE_PC);
					map.put("class_name", className);
					LinkedHashMap<Object, Object> request_data = new LinkedHashMap<Object, Object>();
					LinkedHashMap<Object, Object> condition = new LinkedHashMap<Object, Object>();
					// merchantId is not checked, so a null id is sent as null.
					condition.put("merchant_id", merchantId);//机构id
					condition.put("goods_type_id","519451b050d44582ab3e08430a00c776");// 收费类型
					condition.put("is_shelf","1");//代表已经上架的课程
					condition.put("finish_lesson","0");// 是否上完课
					request_data.put("conditions", condition);
					// page_infos goes into request_data only when both currentPage and pageSize
					// are non-zero; otherwise no paging is sent.
					if(currentPage!= 0 && pageSize!= 0){
						LinkedHashMap<Object, Object> pageInfo = new LinkedHashMap<Object, Object>();
						pageInfo.put("curr_page", currentPage);
						pageInfo.put("page_size", pageSize);
						request_data.put("page_infos", pageInfo);
					}
					map.put("request_data", request_data);
					Object[]  parData = new Object[] { map };
					HashMap countResult = (HashMap) hproseHttpClient.invoke("getGoodsClassOtm", parData);
					CharSetUtil charSetUtil = new CharSetUtil();
					String mapGoodsclassotm = charSetUtil.decodeUnicode(countResult.toString());
					Message message = Message.obtain();
					message.what = 39;
					message.obj = mapGoodsclassotm;
					handler.sendMessage(message);
				} catch (Throwable e) {
					// 将异常消息倒退栈
					Writer writer = new StringWriter();
					PrintWriter printWriter = new PrintWriter(writer);
					e.printStackTrace(printWriter);
					Throwable cause = e.getCause();
					// 循环
					while (cause != null) {
						cause.printStackTrace(printWriter);
						cause = cause.getCause();
					}
					printWriter.close();
					String result = writer.toString();
					Message message = Message.obtain();
					message.what = 39;
					// The trace is no reply; the handler parses its obj, so it gets a failed one.
					message.obj = "{status=false}";
					handler.sendMessage(message);

				}
				return null;
			}
		}.execute();
	}
}
