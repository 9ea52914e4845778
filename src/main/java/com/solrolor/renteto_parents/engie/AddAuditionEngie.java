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
 * 体验服务：提交试听预约，调用 addAudition

 请求参数<br>
 字段	值	类型<br>
 user_ip	IP地址	String-able<br>
 packey	分配标识 UUID	String-able<br>
 security_code	加密签名	String-able<br>
 class_name	服务名称 例：AuditionController 则值为Audition	String-able<br>
 request_data	请求的数据信息	Object

 请求数据信息<br>
 字段	值<br>
 merchant_id	商家ID<br>
 campus_id	校区ID<br>
 parent_id	家长ID<br>
 goods_id	课程产品ID<br>
 merchant_name	商家名称<br>
 audition_date	试听日期<br>
 audition_time	试听时间<br>
 phone     手机号码<br>
 validCode     验证码<br>
 courseName     课程名<br>
 address     校区地址
 */
public class AddAuditionEngie {

    /**
     * Books an audition through the remote addAudition on the Audition service, off the main
     * thread. Every argument is sent as given, nulls included, with no local checks.
     */
    public void addAudition(final Handler handler, final String merchant_id, final String campus_id, final String goods_id, final String parent_id, final String merchant_name, final String audition_date, final String audition_time, final String phone, final String validCode, final String courseName, final String address) {
        new AsyncTask<Void,Void,String>(){
            @Override
            protected String doInBackground(Void... params) {
                String serverURL = null;
                String className = "Audition";
                HproseHttpClient hproseHttpClient = new HproseHttpClient();
                try {
                    LinkedHashMap<Object,Object> params_level_1 = new LinkedHashMap<Object,Object>();//请求参数

                    // className goes into both the URL and the class_name field, so the two must
                    // stay equal. For example, SERVER_ADDRESS_MC + "Audition&packey=" + PACKEY.
                    serverURL = UrlConstant.SERVER_ADDRESS_MC+ className +"&packey="+ UrlConstant.PACKEY;
                    // useService must come before invoke because it sets the endpoint for this
                    // fresh client.
                    hproseHttpClient.useService(serverURL);

                    params_level_1.put("user_ip", UrlConstant.USER_IP);
                    params_level_1.put("packey", UrlConstant.PACKEY);
                    // This call always pairs SECUITY_CODE_MC with SERVER_ADDRESS_MC; change them
                    // together.
                    params_level_1.put("security_code", UrlConstant.SECUITY_CODE_MC);
                    params_level_1.put("class_name", className);

                    LinkedHashMap<Object,Object> params_level_2 = new LinkedHashMap<Object,Object>();//请求数据信息

                    params_level_2.put("merchant_id", merchant_id);
                    params_level_2.put("campus_id",campus_id);
                    params_level_2.put("parent_id", parent_id);
                    params_level_2.put("goods_id", goods_id);
                    params_level_2.put("parent_id", parent_id);
                    params_level_2.put("merchant_name", merchant_name);
                    params_level_2.put("audition_date", audition_date);
                    params_level_2.put("audition_time", audition_time);
                    params_level_2.put("phone", phone);
                    params_level_2.put("validCode", validCode);
                    params_level_2.put("courseName",courseName);
                    params_level_2.put("address", address);

                    params_level_1.put("request_data", params_level_2);
                    // The remote method takes one argument, which is the whole outer map.
                    Object[] arguments = new Object[]{params_level_1};//第一层
                    // A null reply or one that is not a HashMap throws here or on toString. It
                    // then falls into the catch, which sends a failed reply.
                    HashMap<Object,Object> result = (HashMap<Object, Object>) hproseHttpClient.invoke("addAudition",arguments);
                    Message message = Message.obtain();
                    // The handler must switch on 15 to receive this reply. The payload is the
                    // map's toString text, not the map itself.
                    message.what = 15;
                    message.obj = result.toString();
                    handler.sendMessage(message);

                } catch (Throwable e) {
                    Writer buffer = new StringWriter();
                    PrintWriter pw = new PrintWriter(buffer);
                    e.printStackTrace(pw);
                    Throwable cause = e.getCause();
                    while(cause != null){
                        cause.printStackTrace(pw);
                        cause = cause.getCause();
                    }
                    pw.close();
                    buffer.toString();
                    Message message = Message.obtain();
                    message.what = 15;
                    // The trace is no reply; the handler parses its obj, so it gets a failed one.
                    message.obj = "{status=false}";
                    handler.sendMessage(message);
                }

                return null;
            }
        }.execute();
    }


}
