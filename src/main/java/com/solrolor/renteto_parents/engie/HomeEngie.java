/*
 * Fetches home-screen data from two remote hprose services on background threads and hands each
 * reply to the caller's Handler as a string. Each method starts its own AsyncTask. Its
 * doInBackground builds an ordered request map, points a fresh HproseHttpClient at an address made
 * from a base address, a class name and the packey, and invokes one remote method. It then sends a
 * Message whose what code tells the handler which call answered: 1 for the recommended classes, 21
 * for the carousel. A Throwable still produces a message under the same code, so a failed call
 * still reaches the handler.
 */
package com.solrolor.renteto_parents.engie;

import android.content.Context;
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

public class HomeEngie {

    /**
     * Runs the recommended-class query off the main thread. The reply arrives on the handler's
     * thread instead of being returned. The caller must pass a non-null handler, because both the
     * success path and the failure path call sendMessage on it.
     */
    public void prepareDataCommandClass(final Handler handle){
        new AsyncTask<Void,Void,String>(){
            @Override
            protected String doInBackground(Void... params) {
                // A new client is created for each call, so concurrent tasks share no client
                // state.
                HproseHttpClient client = new HproseHttpClient();
                try{
                    // LinkedHashMap keeps keys in the order they are put, so the envelope iterates
                    // as user_ip, packey, security_code, class_name, request_data.
                    LinkedHashMap<Object,Object>  map= new LinkedHashMap<>();
                    String className="RecommendGoodsClassOtm";

                    // The service address is the base address followed by the class name and a
                    // packey query parameter, e.g. base + "RecommendGoodsClassOtm&packey=" +
                    // PACKEY. The class_name entry below carries the same name, so the two change
                    // together.
                    client.useService(UrlConstant.SERVER_ADDRESS_HIGH+className+"&packey="+UrlConstant.PACKEY);
                    map.put("user_ip", UrlConstant.USER_IP);
                    map.put("packey",UrlConstant.PACKEY);
                    map.put("security_code",UrlConstant.SECUITY_CODE_HIGH);
                    map.put("class_name",className);

                    LinkedHashMap<Object ,Object> area_campus_teachpoint=new LinkedHashMap<>();
                    // The filter is nested three deep, request_data → conditions →
                    // area_campus_teachpoint → pcd_id, and the value is sent as a string, not a
                    // number.
                    area_campus_teachpoint.put("pcd_id","35");
                    LinkedHashMap<Object,Object> conditions=new LinkedHashMap<>();
                    conditions.put("area_campus_teachpoint",area_campus_teachpoint);
                    LinkedHashMap<Object,Object> request_data=new LinkedHashMap<>();
                    request_data.put("conditions",conditions);
                    map.put("request_data",request_data);

                    Object[] arg = new Object[]{map};
                    HashMap resultMap;
                    // The cast assumes the remote method returns a HashMap. Any other type throws
                    // ClassCastException, and a null reply throws at toString; both land in the
                    // catch below.
                    resultMap = (HashMap) client.invoke("getRecommendGoodsClassOtm",arg);

                    Message msg=Message.obtain();
                    msg.what=1;
                    // HashMap.toString gives the {key=value, ...} form, which is why the failure
                    // path sends "{status=false}" in the same shape.
                    msg.obj=resultMap.toString();
                    handle.sendMessage(msg);

                }catch (Throwable e){
                    // Builds the stack trace of the throwable, and of each cause in its chain,
                    // into a single string.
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
                    msg.what=1;
                    // The trace is no reply; the handler parses its obj, so it gets a failed one.
                    msg.obj="{status=false}";
                    handle.sendMessage(msg);
                }

                // onPostExecute is not overridden, so this return value goes nowhere and results
                // travel only through the handler.
                return null;
            }
        }.execute();
    }

    /**
     * Follows the same pattern as the method above, but uses the MC address and MC security code.
     * It asks getCarousel for shown items in ascending sort order and tags its reply 21.
     */
    public void prepareDataIndexPic(final Handler handle,final Context context){
        new AsyncTask<Void,Void,String>(){
            @Override
            protected String doInBackground(Void... params) {

                HproseHttpClient client = new HproseHttpClient();
                try{
                    LinkedHashMap<Object,Object>  map= new LinkedHashMap<>();
                    String className="Renteto";

                    client.useService(UrlConstant.SERVER_ADDRESS_MC+className+"&packey="+UrlConstant.PACKEY);
                    map.put("user_ip", UrlConstant.USER_IP);
                    map.put("packey",UrlConstant.PACKEY);
                    map.put("security_code",UrlConstant.SECUITY_CODE_MC);
                    map.put("class_name",className);

                    LinkedHashMap<Object ,Object> conditions=new LinkedHashMap<>();
                    // is_show goes as the integer 1, while platform_id reuses the packey string.
                    conditions.put("is_show",1);
                    conditions.put("platform_id",UrlConstant.PACKEY);
                    LinkedHashMap<Object ,Object> order=new LinkedHashMap<>();
                    // The key is a table-qualified column in backquotes, passed through unchanged
                    // as the sort field; ASC puts the lowest sort value first.
                    order.put("carousels.`sort`","ASC");

                    LinkedHashMap<Object,Object> request_data=new LinkedHashMap<>();
                    request_data.put("conditions",conditions);
                    request_data.put("order",order);

                    map.put("request_data",request_data);

                    Object[] arg = new Object[]{map};
                    HashMap resultMap;
                    resultMap = (HashMap) client.invoke("getCarousel",arg);

                    Message msg=Message.obtain();
                    msg.what=21;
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
                    msg.what=21;
                    // The trace is no reply; the handler parses its obj, so it gets a failed one.
                    msg.obj="{status=false}";
                    handle.sendMessage(msg);
                }



                return null;
            }
        }.execute();
    }
}
