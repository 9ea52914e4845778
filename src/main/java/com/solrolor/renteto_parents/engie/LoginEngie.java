/*
 * Sends a parent's phone, password and verification code to the Parent service's parentLogin
 * method on a background thread and reports the reply to a Handler under what code 10. The request
 * follows the same envelope as the other engines (user_ip, packey, UC security code, class name),
 * with the credentials nested under request_data. Any failure also yields a message with code 10,
 * so the handler tells success from failure by the string it receives.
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

/**
 *
 * 登录接口
 *
 */
public class LoginEngie {

    /**
     * All three credentials are sent as given, with no checks here; a null argument goes into the
     * map as is.
     */
    public void parentLogin(final Handler handle,final String phone, final String password,final String verify_code){
        new AsyncTask<Void,Void,String>(){
            @Override
            protected String doInBackground(Void... params) {
                HproseHttpClient client = new HproseHttpClient();
                try{
                    LinkedHashMap<Object,Object>  map= new LinkedHashMap<>();
                    String className="Parent";

                    // This call uses the UC address together with SECUITY_CODE_UC below, whereas
                    // the order calls use the HIGH address and code.
                    client.useService(UrlConstant.SERVER_ADDRESS_UC+className+"&packey="+UrlConstant.PACKEY);
                    map.put("user_ip",UrlConstant.USER_IP);
                    map.put("packey",UrlConstant.PACKEY);
                    map.put("security_code",UrlConstant.SECUITY_CODE_UC);
                    map.put("class_name",className);

                    LinkedHashMap<Object ,Object> request_data=new LinkedHashMap<>();
                    request_data.put("phone",phone);
                    request_data.put("password",password);
                    request_data.put("verify_code",verify_code);
                    map.put("request_data",request_data);

                    Object[] arg = new Object[]{map};
                    HashMap resultMap;
                    resultMap = (HashMap) client.invoke("parentLogin",arg);

                    Message msg=Message.obtain();
                    msg.what=10;
                    // The reply map is flattened with toString, so the handler gets text in
                    // {key=value, ...} form, not the map itself.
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
                    msg.what=10;
                    // The trace is no reply; the handler parses its obj, so it gets a failed one.
                    msg.obj="{status=false}";
                    handle.sendMessage(msg);
                }

                return null;
            }
        }.execute();
    }

}
