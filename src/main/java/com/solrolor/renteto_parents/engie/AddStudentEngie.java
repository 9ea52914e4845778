package com.solrolor.renteto_parents.engie;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.solrolor.renteto_parents.utils.UrlConstant;

import hprose.client.HproseHttpClient;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 *  学生相关接口<br>

 addStudent<br>
 增加学生信息<br>

 请求参数<br>

 字段    值    类型<br>
 user_ip    IP地址    String-able<br>
 packey    分配标识 UUID    String-able<br>
 security_code    加密签名    String-able<br>
 class_name    服务名称 例：StudentController 则值为Student    String-able<br>
 request_data    请求的数据信息    Object

 请求数据信息<br>

 字段    值<br>
 students：    学生信息<br>
 parent_id    家长ID<br>
 name    学生名称<br>
 sex    性别<br>
 birthday    生日<br>
 avatar    头像<br>
 platform_id    渠道ID<br>
 creator_id    创建者<br>
 parent_student：    家长学生关系信息<br>
 parent_id    家长ID<br>
 relation    关系
 */
public class AddStudentEngie {
    /**
     * Creates a student and its link to the parent in one call to the remote addStudent. parent_id
     * goes into both nested maps. A null argument is sent as null, and no value is checked
     * locally.
     */
    public void addStudent(final Handler handler, final String parent_id, final String name, final String sex, final String birthday, final String avatar, final String relation,final String platform_id) {
        new AsyncTask<Void,Void,String>(){
            @Override
            protected String doInBackground(Void... params) {
                String serverURL = null;
                String className = "Student";
                HproseHttpClient hproseHttpClient = new HproseHttpClient();
                try {
                    LinkedHashMap<Object,Object> params_level_1 = new LinkedHashMap<Object,Object>();//请求参数

                    // This uses the same UC address and signature as AddRechargeEngie. className
                    // appears in the URL and in class_name, so keep the two equal.
                    serverURL = UrlConstant.SERVER_ADDRESS_UC+ className +"&packey="+ UrlConstant.PACKEY;
                    hproseHttpClient.useService(serverURL);

                    params_level_1.put("user_ip",UrlConstant.USER_IP); //用户IP
                    params_level_1.put("packey", UrlConstant.PACKEY); //分配标识
                    params_level_1.put("security_code",UrlConstant.SECUITY_CODE_UC); //加密签名
                    params_level_1.put("class_name",className);//调用服务名称

                    LinkedHashMap<Object,Object> params_level_2 = new LinkedHashMap<Object,Object>();//请求数据信息

                    // students and parent_student are sibling maps under request_data, and the
                    // server receives both in the same request.
                    LinkedHashMap<Object,Object> params_level_3 = new LinkedHashMap<Object,Object>();//学生信息
                    params_level_3.put("parent_id",parent_id);
                    params_level_3.put("name",name);
                    params_level_3.put("sex",sex);
                    params_level_3.put("birthday",birthday);
                    params_level_3.put("avatar",avatar);
                    params_level_3.put("platform_id",platform_id);
                    params_level_3.put("creator_id","parent_id");


                    params_level_2.put("students",params_level_3);
                    LinkedHashMap<Object,Object> params_level_4 = new LinkedHashMap<Object,Object>();//家长学生关系信息
                    params_level_4.put("parent_id",parent_id);
                    params_level_4.put("relation",relation);

                    params_level_2.put("parent_student",params_level_4);
                    params_level_1.put("request_data", params_level_2);
                    Object[] arguments = new Object[]{params_level_1};//第一层

                    // A null reply or one that is not a HashMap fails here or on toString and
                    // lands in the catch.
                    HashMap<Object,Object> result = (HashMap<Object, Object>) hproseHttpClient.invoke("addStudent", arguments);
                    // The full reply text is written to the log before the handler sees it.
                    Log.e("-------",result.toString());
                    Message message = Message.obtain();
                    // The handler picks up this reply under 33, as the map's text form.
                    message.what = 33;
                    message.obj = result.toString();
                    handler.sendMessage(message);

                } catch (Throwable e) {
                    // Failures send no message, so the handler hears only about replies that
                    // arrived.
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
                }

                return null;
            }
        }.execute();
    }
}
