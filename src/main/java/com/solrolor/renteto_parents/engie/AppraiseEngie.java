package com.solrolor.renteto_parents.engie;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.solrolor.renteto_parents.utils.CharSetUtil;
import com.solrolor.renteto_parents.utils.MyConfig;
import com.solrolor.renteto_parents.utils.UrlConstant;

import hprose.client.HproseHttpClient;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 *
 评价信息Comment
 getComment / getTeacherComment
 获取评价信息
 请求参数
 字段	值	类型
 user_ip	IP地址	String-able
 packey	分配标识 UUID	String-able
 security_code	加密签名	String-able
 class_name	服务名称 例：CommentController	String-able
 request_data	请求的数据信息	Object

 请求数据信息
 字段	值
 page_infos	返回值控制	[page_size, curr_page]
 page_size	返回集合大小
 curr_page	返回页号
 conditions     多查询条件
 parent_id	家长ID
 goods_id	商品ID
 merchant_id	机构ID
 order_id	订单ID
 id	评价ID
 student_id	学生ID
 goods_name	商品名称
 teacher_name	老师姓名
 sore_level	评价分数
 curriculum_evaluation 课程评价
 class_performance 课堂表现

 *
 */
public class AppraiseEngie {
    /**
     * 根据商品ID获取评价信息
     * @param goodsId
     * @param handler
     */
    public void getTeacherAppraise(final Context context,final String goodsId, final Handler handler,final String merchantId) {
        // Despite the method name, this invokes getComment. Only the filters among goodsId, the
        // stored user id and merchantId that are non-empty are added. With all three empty,
        // conditions is sent as an empty map.
        new AsyncTask<Void,Void,String>(){
            @Override
            protected String doInBackground(Void... params) {
                String serverURL = null;
                String className ="Comment";
                HproseHttpClient hproseHttpClient = new HproseHttpClient();
                try {
                    LinkedHashMap<Object,Object> params_level_1 = new LinkedHashMap<Object,Object>();//请求参数

                    serverURL = UrlConstant.SERVER_ADDRESS_HIGH+ className +"&packey="+ UrlConstant.PACKEY;
                    hproseHttpClient.useService(serverURL);

                    params_level_1.put("user_ip",UrlConstant.USER_IP); //用户IP
                    params_level_1.put("packey", UrlConstant.PACKEY); //分配标识
                    params_level_1.put("security_code",UrlConstant.SECUITY_CODE_HIGH); //加密签名
                    params_level_1.put("class_name",className);//调用服务名称

                    // This empty map is only a placeholder; the invoke result replaces it.
                    HashMap<Object,Object> result = new LinkedHashMap<Object,Object>();
                    LinkedHashMap<Object,Object> params_level_2 = new LinkedHashMap<Object,Object>();//请求数据信息
                    LinkedHashMap<Object,Object> good_id = new LinkedHashMap<Object,Object>();//查询条件
                    if(!TextUtils.isEmpty(goodsId)) {
                        good_id.put("goods_id", goodsId);
                    }
                    // The parent id is read from the "config" store under "userid", defaulting to
                    // "". When nothing is stored, no parent_id filter is sent.
                    String parentId = MyConfig.getConfig(context,"config","userid","");
                    if(!TextUtils.isEmpty(parentId)){
                        good_id.put("parent_id",parentId);
                    }
                    if(!TextUtils.isEmpty(merchantId)){
                        good_id.put("merchant_id",merchantId);
                    }

                    // Paging is fixed to the first page of 4, sent as Integers, unlike the strings
                    // in getOrgAppraise.
                    LinkedHashMap<Object,Object> page = new LinkedHashMap<Object,Object>();//分页信息
                    page.put("page_size",4);
                    page.put("curr_page",1);
                    params_level_2.put("page_infos", page);
                    params_level_2.put("conditions", good_id);
                    params_level_1.put("request_data", params_level_2);
                    Object[] arguments = new Object[]{params_level_1};//第一层
                    // A null reply or one that is not a HashMap fails here or on toString and
                    // lands in the catch.
                    result = (HashMap<Object, Object>) hproseHttpClient.invoke("getComment", arguments);
                    // decodeUnicode runs on the whole toString text, so the handler receives a
                    // decoded string, not a map.
                    String appraiseResult = CharSetUtil.decodeUnicode(result.toString());

                    Message message = Message.obtain();
                    // Both getTeacherAppraise overloads reply with 12, so a handler serving both
                    // cannot tell them apart.
                    message.what = 12;
                    message.obj = appraiseResult;
                    handler.sendMessage(message);

                } catch (Throwable e) {

                    // On failure the trace is built and dropped; the handler gets a failed reply.
                    Writer buffer = new StringWriter();
                    PrintWriter pw = new PrintWriter(buffer);
                    e.printStackTrace(pw);
                    Throwable cause = e.getCause();
                    while(cause != null){
                        cause.printStackTrace(pw);
                        cause = cause.getCause();
                    }
                    pw.close();
                    Message message = Message.obtain();
                    message.what = 12;
                    // The trace is no reply; the handler parses its obj, so it gets a failed one.
                    message.obj = "{status=false}";
                    handler.sendMessage(message);

                }

                return null;
            }
        }.execute();
    }

    /**
     * 根据家长ID、学生ID和课堂表现获取老师评价
     * @param parent_id
     * @param childID
     * @param handler
     */
    public void getTeacherAppraise(final Context context,final String parent_id, final String childID,final String performance, final Handler handler) {
        // This one invokes getTeacherComment, and context is not read. parent_id is always put,
        // even when null or empty. student_id and class_performance are added only when non-empty.
        new AsyncTask<Void,Void,String>(){
            @Override
            protected String doInBackground(Void... params) {
                String serverURL = null;
                String className ="Comment";
                HproseHttpClient hproseHttpClient = new HproseHttpClient();
                try {
                    LinkedHashMap<Object,Object> params_level_1 = new LinkedHashMap<Object,Object>();//请求参数

                    serverURL = UrlConstant.SERVER_ADDRESS_HIGH+ className +"&packey="+ UrlConstant.PACKEY;
                    hproseHttpClient.useService(serverURL);

                    params_level_1.put("user_ip",UrlConstant.USER_IP); //用户IP
                    params_level_1.put("packey", UrlConstant.PACKEY); //分配标识
                    params_level_1.put("security_code",UrlConstant.SECUITY_CODE_HIGH); //加密签名
                    params_level_1.put("class_name",className);//调用服务名称

                    LinkedHashMap<Object,Object> params_level_2 = new LinkedHashMap<Object,Object>();//请求数据信息
                    LinkedHashMap<Object,Object> good_id = new LinkedHashMap<Object,Object>();//查询条件
                    good_id.put("parent_id",parent_id);

                    if(!TextUtils.isEmpty(childID)){
                        good_id.put("student_id",childID);
                    }

                    if(!TextUtils.isEmpty(performance)){
                        good_id.put("class_performance", performance);
                    }

                    // Paging is fixed to the first page of 4, as in the other overload.
                    LinkedHashMap<Object,Object> page = new LinkedHashMap<Object,Object>();//分页信息
                    page.put("page_size",4);
                    page.put("curr_page",1);
                    params_level_2.put("page_infos", page);
                    params_level_2.put("conditions", good_id);
                    params_level_1.put("request_data", params_level_2);
                    Object[] arguments = new Object[]{params_level_1};//第一层
                    // A null reply or one that is not a HashMap fails here or on toString and
                    // lands in the catch.
                    HashMap<Object,Object> result = (HashMap<Object, Object>) hproseHttpClient.invoke("getTeacherComment", arguments);
                    String appraiseResult = CharSetUtil.decodeUnicode(result.toString());

                    Message message = Message.obtain();
                    message.what = 12;
                    message.obj = appraiseResult;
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
                    Message message = Message.obtain();
                    message.what = 12;
                    // The trace is no reply; the handler parses its obj, so it gets a failed one.
                    message.obj = "{status=false}";
                    handler.sendMessage(message);
                }
                return null;
            }
        }.execute();
    }
    /**
     * Queries getComment with any mix of filters, and context is not read. Each null or empty
     * argument is left out of conditions, so passing all of them empty sends no filter. Here
     * good_id is a String, unlike the local maps with that name above.
     */
    public void getOrgAppraise(final Context context,final Handler handler,final String parentId,final String good_id,final String merchantId,final String orderId,final String soreLevel,final String id,final String studentId,final String goodName,final String teacherName,final String curriculumEvalution,final String page_size,final String curr_page){
        new AsyncTask<Void,Void,String>(){
            @Override
            protected String doInBackground(Void... params) {
                String serverURL = null;
                String className ="Comment";
                HproseHttpClient hproseHttpClient = new HproseHttpClient();
                try {
                    LinkedHashMap<Object,Object> params_level_1 = new LinkedHashMap<Object,Object>();//请求参数

                    serverURL = UrlConstant.SERVER_ADDRESS_HIGH+ className +"&packey="+ UrlConstant.PACKEY;
                    hproseHttpClient.useService(serverURL);

                    params_level_1.put("user_ip",UrlConstant.USER_IP); //用户IP
                    params_level_1.put("packey", UrlConstant.PACKEY); //分配标识
                    params_level_1.put("security_code",UrlConstant.SECUITY_CODE_HIGH); //加密签名
                    params_level_1.put("class_name",className);//调用服务名称

                    LinkedHashMap<Object,Object> params_level_2 = new LinkedHashMap<Object,Object>();//请求数据信息
                    LinkedHashMap<Object,Object> condition = new LinkedHashMap<Object,Object>();//查询条件
                    if(!TextUtils.isEmpty(parentId)){
                        condition.put("parent_id",parentId);
                    }
                    if(!TextUtils.isEmpty(good_id)) {
                        condition.put("goods_id", good_id);
                    }
                    if(!TextUtils.isEmpty(merchantId)){
                        condition.put("merchant_id",merchantId);
                    }
                    if(!TextUtils.isEmpty(orderId)){
                        condition.put("order_id",orderId);
                    }
                    if(!TextUtils.isEmpty(soreLevel)){
                        // The key is sore_level, matching the field list in the class comment, so
                        // the name must match what the service reads.
                        condition.put("sore_level",soreLevel);
                    }
                    if(!TextUtils.isEmpty(id)){
                        condition.put("id",id);
                    }
                    if(!TextUtils.isEmpty(studentId)){
                        condition.put("student_id",studentId);
                    }
                    if(!TextUtils.isEmpty(goodName)){
                        condition.put("goods_name",goodName);
                    }
                    if(!TextUtils.isEmpty(teacherName)){
                        condition.put("teacher_name",teacherName);
                    }
                    if(!TextUtils.isEmpty(curriculumEvalution)){
                        condition.put("curriculum_evaluation",curriculumEvalution);
                    }

                    LinkedHashMap<Object,Object> page = new LinkedHashMap<Object,Object>();//分页信息
                    // page_size and curr_page are sent as strings. Either is omitted when empty,
                    // so page_infos can go out as an empty map.
                    if(!TextUtils.isEmpty(page_size)){
                        page.put("page_size",page_size);
                    }
                    if(!TextUtils.isEmpty(curr_page)) {
                        page.put("curr_page", curr_page);
                    }

                    params_level_2.put("page_infos", page);
                    params_level_2.put("conditions", condition);
                    params_level_1.put("request_data", params_level_2);
                    Object[] arguments = new Object[]{params_level_1};//第一层
                    // A null reply or one that is not a HashMap fails here or on toString and
                    // lands in the catch.
                    HashMap<Object,Object> result = (HashMap<Object, Object>) hproseHttpClient.invoke("getComment", arguments);
                    String appraiseResult = CharSetUtil.decodeUnicode(result.toString());

                    Message message = Message.obtain();
                    // 18 keeps these results apart from the 12 used by both getTeacherAppraise
                    // overloads.
                    message.what = 18;
                    message.obj = appraiseResult;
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
                    Message message = Message.obtain();
                    message.what = 18;
                    // The trace is no reply; the handler parses its obj, so it gets a failed one.
                    message.obj = "{status=false}";
                    handler.sendMessage(message);
                }

                return null;
            }
        }.execute();
    }


}
