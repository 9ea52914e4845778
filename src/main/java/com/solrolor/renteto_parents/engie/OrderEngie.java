/*
 * Places an order for a class plus any textbooks through the Order service's addOrder method on a
 * background thread and reports the outcome to a Handler under what code 26. The parent id comes
 * from stored config. The request_data holds four parts: the order header, an indexed map of order
 * lines, a merchant_parent link and a merchant_student link. Unlike the other engines, the reply
 * text passes through CharSetUtil.decodeUnicode before it is sent, and a failure is logged before
 * the failure message goes out.
 */
package com.solrolor.renteto_parents.engie;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.solrolor.renteto_parents.bean.classDetailResult;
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

public class OrderEngie {

    /**
     * total_amount is passed separately from class_cost and the book costs, and nothing here sums
     * them, so the header total is whatever the caller passes. books must be non-null:
     * books.size() on null throws and is reported as a failed order.
     */
    public void addOrder(final Handler handle,final Context context,final String merchant_id,final String total_amount,
                         final String order_type,final String student_id,final String campus_id,final String class_id,
                         final String class_cost,final ArrayList<classDetailResult.BooksBean> books ){
        new AsyncTask<Void,Void,String>(){
            @Override
            protected String doInBackground(Void... params) {
                HproseHttpClient client = new HproseHttpClient();
                try {
                    // Reads userid from the config store named config, using the given default
                    // when none is stored. The same id fills every creator_id and parent_id below.
                    String parent_id = MyConfig.getConfig(context, "config", "userid", "");

                    LinkedHashMap<Object, Object> map = new LinkedHashMap<>();
                    String className = "Order";
                    client.useService(UrlConstant.SERVER_ADDRESS_HIGH + className + "&packey=" + UrlConstant.PACKEY);

                    map.put("user_ip", UrlConstant.USER_IP);
                    map.put("packey", UrlConstant.PACKEY);
                    map.put("security_code", UrlConstant.SECUITY_CODE_HIGH);
                    map.put("class_name", className);

                    LinkedHashMap<Object, Object> request_data = new LinkedHashMap<>();
                    LinkedHashMap<Object, Object> orders = new LinkedHashMap<>();
                    orders.put("merchant_id", merchant_id);
                    orders.put("platform_id", UrlConstant.PACKEY);
                    orders.put("is_online", "1");
                    orders.put("creator_id", parent_id);
                    orders.put("parent_id", parent_id);
                    orders.put("student_id", student_id);
                    orders.put("total_amount", total_amount);
                    orders.put("order_type", order_type);

                    // Order lines are keyed by Integer index rather than held in a list. Index 0
                    // is always the class line and books follow at 1..n. With two books the keys
                    // are 0, 1, 2; with no books only 0 exists.
                    LinkedHashMap<Object,Object> order_details = new LinkedHashMap<>();
                    LinkedHashMap<Object, Object> order_details0 = new LinkedHashMap<>();
                    order_details0.put("detail_type", "class_otms");
                    order_details0.put("merchant_id", merchant_id);
                    order_details0.put("platform_id", UrlConstant.PACKEY);
                    order_details0.put("creator_id", parent_id);
                    order_details0.put("is_online", "1");
                    order_details0.put("parent_id", parent_id);
                    order_details0.put("student_id", student_id);
                    order_details0.put("goods_id", class_id);
                    // The class line carries no discount: total_amount and real_amount are both
                    // class_cost, and discount_amount is the integer 0.
                    order_details0.put("total_amount", class_cost);
                    order_details0.put("discount_amount", 0);
                    order_details0.put("real_amount", class_cost);
                    order_details0.put("remark", "");

                    order_details.put(0, order_details0);

                    if (books.size()>0) {
                        for (int i = 0; i < books.size(); i++) {
                            // Book lines carry class_id and textbook_id instead of goods_id, have
                            // no discount or real_amount fields, and use each book's cost as
                            // total_amount.
                            LinkedHashMap<Object, Object> order_details1 = new LinkedHashMap<>();
                            order_details1.put("detail_type", "textbooks");
                            order_details1.put("merchant_id", merchant_id);
                            order_details1.put("platform_id", UrlConstant.PACKEY);
                            order_details1.put("creator_id", parent_id);
                            order_details1.put("is_online", "1");
                            order_details1.put("parent_id", parent_id);
                            order_details1.put("student_id", student_id);
                            order_details1.put("class_id", class_id);
                            order_details1.put("textbook_id", books.get(i).getId());
                            order_details1.put("total_amount", books.get(i).getCost());
                            // i + 1 shifts the books past the class line at key 0, e.g. the first
                            // book (i = 0) goes to key 1.
                            order_details.put(i + 1, order_details1);
                        }
                    }


                    LinkedHashMap<Object, Object> merchant_parent = new LinkedHashMap<>();
                    merchant_parent.put("merchant_id", merchant_id);
                    merchant_parent.put("parent_id", parent_id);
                    // campus_id appears only in the merchant_parent and merchant_student parts,
                    // not in the order header or the lines.
                    merchant_parent.put("campus_id", campus_id);
                    //家长分组
                    merchant_parent.put("parent_group_id","a5361d2aa4ed258bda2ba394b6879e3b");
                    merchant_parent.put("creator_id", parent_id);

                    // The student link mirrors the parent link, with the student id and a fixed
                    // origin_id in place of the parent id and group.
                    LinkedHashMap<Object, Object> merchant_student = new LinkedHashMap<>();
                    merchant_student.put("merchant_id", merchant_id);
                    merchant_student.put("student_id", student_id);
                    merchant_student.put("campus_id", campus_id);
                    merchant_student.put("creator_id", parent_id);
                    merchant_student.put("origin_id","40f66b966de2b09aa892a6706fdaf3e2");

                    request_data.put("orders", orders);
                    request_data.put("order_details", order_details);
                    request_data.put("merchant_parent", merchant_parent);
                    request_data.put("merchant_student", merchant_student);

                    map.put("request_data", request_data);

                    Object[] arg = new Object[]{map};
                    HashMap resultMap;
                    resultMap = (HashMap) client.invoke("addOrder",arg);

                    // The decoded string, not the raw toString text, is what the handler receives.
                    String result= CharSetUtil.decodeUnicode(resultMap.toString());
                    Message msg = Message.obtain();
                    msg.what = 26;
                    msg.obj = result;
                    handle.sendMessage(msg);



                }catch (Throwable e){
                    // Logs the throwable's own string before the trace text is built.
                    Log.e("aaaaaa",e.toString());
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
                    Message msg = Message.obtain();
                    msg.what = 26;
                    // The trace is no reply; the handler parses its obj, so it gets a failed one.
                    msg.obj = "{status=false}";
                    handle.sendMessage(msg);
                }

                return null;
            }
        }.execute();
    }

}
