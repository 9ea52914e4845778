/*
 * Wraps three calls on the ParentOrder service: listing a parent's orders, cancelling one, and
 * withdrawing from a class. Each runs in its own AsyncTask against the HIGH address with the HIGH
 * security code. Every method builds the same envelope of user_ip, packey, security_code and
 * class_name, puts its own fields under request_data, invokes one remote method and sends the
 * reply text to the Handler. The what codes tell replies apart on a shared handler: 17 for the
 * order list, 57 for a cancel and 54 for a quit. On failure, {status=false} goes out under the
 * same code, so each code carries either the reply text or that fixed string.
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

public class ParentOrderEngie {

    /**
     * All filter and paging values are passed as strings, exactly as given, with no parsing or
     * range check here.
     */
    public void getParentOrder(final Handler handle,final String parent_id,final String student_id,final String type,
                               final String curr_page,final String page_size){
        new AsyncTask<Void,Void,String>(){
            @Override
            protected String doInBackground(Void... params) {
                HproseHttpClient client = new HproseHttpClient();
                try{
                    LinkedHashMap<Object,Object>  map= new LinkedHashMap<>();
                    String className="ParentOrder";

                    client.useService(UrlConstant.SERVER_ADDRESS_HIGH+className+"&packey="+UrlConstant.PACKEY);
                    map.put("user_ip", UrlConstant.USER_IP);
                    map.put("packey",UrlConstant.PACKEY);
                    map.put("security_code",UrlConstant.SECUITY_CODE_HIGH);
                    map.put("class_name",className);

                    // conditions and page_infos sit side by side under request_data, so the filter
                    // and the page request travel as separate maps.
                    LinkedHashMap<Object ,Object> conditions=new LinkedHashMap<>();
                    conditions.put("parent_id",parent_id);
                    conditions.put("student_id",student_id);
                    conditions.put("type",type);
                    LinkedHashMap<Object ,Object> page_infos=new LinkedHashMap<>();
                    page_infos.put("curr_page",curr_page);
                    page_infos.put("page_size",page_size);
                    LinkedHashMap<Object ,Object> request_data=new LinkedHashMap<>();
                    request_data.put("conditions",conditions);
                    request_data.put("page_infos",page_infos);
                    map.put("request_data",request_data);

                    Object[] arg = new Object[]{map};
                    HashMap resultMap;
                    // The reply is flattened with toString as in the other engines; a non-map or
                    // null reply ends in the catch block.
                    resultMap = (HashMap) client.invoke("getParentOrder",arg);

                    Message msg=Message.obtain();
                    msg.what=17;
                    msg.obj=resultMap.toString();
                    handle.sendMessage(msg);



                }catch (Throwable e){
                    Writer result = new StringWriter();
                    PrintWriter printWriter = new PrintWriter(result);
                    e.printStackTrace(printWriter);
                    Throwable cause = e.getCause();
                    while (cause != null) {
                        cause.printStackTrace(printWriter);
                        cause = cause.getCause();
                    }
                    printWriter.close();
                    String errorInfo = result.toString();
                    Message msg=Message.obtain();
                    msg.what=17;
                    // The trace is no reply; the handler parses its obj, so it gets a failed one.
                    msg.obj="{status=false}";
                    handle.sendMessage(msg);
                }

                return null;
            }
        }.execute();
    }

    /**
     * 订单取消
     */
    public void cancelOrder(final Handler handle,final String orderId,final String parent_id){
        // Only the order id and parent id are sent. The keys keep exactly these spellings,
        // camel-case orderId beside underscore parent_id, so renaming either changes the request.
        new AsyncTask<Void,Void,String>(){
            @Override
            protected String doInBackground(Void... params) {
                HproseHttpClient client = new HproseHttpClient();
                try{
                    LinkedHashMap<Object,Object>  map= new LinkedHashMap<>();
                    String className="ParentOrder";
                    // Shares the ParentOrder class name and address with getParentOrder; only the
                    // invoked method name differs.
                    client.useService(UrlConstant.SERVER_ADDRESS_HIGH+className+"&packey="+UrlConstant.PACKEY);
                    map.put("user_ip", UrlConstant.USER_IP);
                    map.put("packey",UrlConstant.PACKEY);
                    map.put("security_code",UrlConstant.SECUITY_CODE_HIGH);
                    map.put("class_name",className);
                    LinkedHashMap<Object,Object> request_data= new LinkedHashMap<>();
                    request_data.put("orderId",orderId);
                    request_data.put("parent_id",parent_id);

                    map.put("request_data",request_data);
                    Object[] arg = new Object[]{map};
                    HashMap resultMap;
                    resultMap = (HashMap) client.invoke("cancelOrder",arg);

                    Message msg=Message.obtain();
                    // 57 is this call's code and the order list uses 17, so a handler serving both
                    // can tell them apart.
                    msg.what=57;
                    msg.obj=resultMap.toString();
                    handle.sendMessage(msg);



                }catch (Throwable e){
                    Writer result = new StringWriter();
                    PrintWriter printWriter = new PrintWriter(result);
                    e.printStackTrace(printWriter);
                    Throwable cause = e.getCause();
                    while (cause != null) {
                        cause.printStackTrace(printWriter);
                        cause = cause.getCause();
                    }
                    printWriter.close();
                    String errorInfo = result.toString();
                    Message msg=Message.obtain();
                    msg.what=57;
                    // The trace is no reply; the handler parses its obj, so it gets a failed one.
                    msg.obj="{status=false}";
                    handle.sendMessage(msg);
                }

                return null;
            }
        }.execute();
    }

    /**
     * 退课
     */
    public void quitClass(final Handler handle,final String orderId,final String refundReason,
                          final String refundReasonMoney,final String parent_id){
        // Sends the refund reason text and the refund amount as strings. It also sends platform_id
        // from the packey, which cancelOrder does not.
        new AsyncTask<Void,Void,String>(){
            @Override
            protected String doInBackground(Void... params) {
                HproseHttpClient client = new HproseHttpClient();
                try{
                    LinkedHashMap<Object,Object>  map= new LinkedHashMap<>();

                    String className="ParentOrder";
                    client.useService(UrlConstant.SERVER_ADDRESS_HIGH+className+"&packey="+UrlConstant.PACKEY);
                    map.put("user_ip", UrlConstant.USER_IP);
                    map.put("packey",UrlConstant.PACKEY);
                    map.put("security_code",UrlConstant.SECUITY_CODE_HIGH);
                    map.put("class_name",className);

                    LinkedHashMap<Object ,Object> request_data=new LinkedHashMap<>();
                    request_data.put("orderId",orderId);
                    request_data.put("refundReason",refundReason);
                    request_data.put("refundReasonMoney",refundReasonMoney);
                    request_data.put("parent_id",parent_id);
                    request_data.put("platform_id", UrlConstant.PACKEY);
                    map.put("request_data",request_data);

                    Object[] arg = new Object[]{map};
                    HashMap resultMap;
                    // The remote method is quitClass on the same ParentOrder service used for
                    // listing and cancelling.
                    resultMap = (HashMap) client.invoke("quitClass",arg);

                    Message msg=Message.obtain();
                    // 54 tags quit replies on both the success path and the failure path.
                    msg.what=54;
                    msg.obj=resultMap.toString();
                    handle.sendMessage(msg);



                }catch (Throwable e){
                    Writer result = new StringWriter();
                    PrintWriter printWriter = new PrintWriter(result);
                    e.printStackTrace(printWriter);
                    Throwable cause = e.getCause();
                    while (cause != null) {
                        cause.printStackTrace(printWriter);
                        cause = cause.getCause();
                    }
                    printWriter.close();
                    String errorInfo = result.toString();
                    Message msg=Message.obtain();
                    msg.what=54;
                    // The trace is no reply; the handler parses its obj, so it gets a failed one.
                    msg.obj="{status=false}";
                    handle.sendMessage(msg);
                }

                return null;
            }
        }.execute();
    }
}
