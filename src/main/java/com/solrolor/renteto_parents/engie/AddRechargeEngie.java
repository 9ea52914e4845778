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
 * 充值相关接口
 * <p/>
 * addRecharge<br>
 * 向家长账户添加充值记录
 * <p/>
 * 请求参数<br>

 字段    值    类型<br>
 user_ip    IP地址    String-able<br>
 packey    分配标识 UUID    String-able<br>
 security_code    加密签名    String-able<br>
 class_name    服务名称 例：RechargeController 则值为Recharge    String-able<br>
 request_data    请求的数据信息    Object

 请求数据信息<br>

 字段    值<br>
 parent_id    家长ID<br>
 order_id    外部订单ID<br>
 bank_id    银行ID<br>
 serial_number    银行交易流水号<br>
 money    交易金额<br>
 type    交易类型<br>
 */
public class AddRechargeEngie {

    /**
     * Adds a recharge record for a parent through the remote addRecharge on the Recharge service,
     * using the UC address and signature. money and type travel as strings and are never parsed
     * here.
     */
    public void addRecharge(final Handler handler, final String parent_id, final String order_id, final String bank_id, final String serial_number, final String money, final String type) {
        new AsyncTask<Void,Void,String>(){
            @Override
            protected String doInBackground(Void... params) {
                String serverURL = null;
                String className = "Recharge";
                HproseHttpClient hproseHttpClient = new HproseHttpClient();
                try {
                    LinkedHashMap<Object,Object> params_level_1 = new LinkedHashMap<Object,Object>();//请求参数

                    // className appears in the URL and in class_name, so keep the two equal.
                    serverURL = UrlConstant.SERVER_ADDRESS_UC+ className +"&packey="+ UrlConstant.PACKEY;
                    hproseHttpClient.useService(serverURL);

                    params_level_1.put("user_ip",UrlConstant.USER_IP); //用户IP
                    params_level_1.put("packey", UrlConstant.PACKEY); //分配标识
                    // The UC signature pairs with SERVER_ADDRESS_UC above.
                    params_level_1.put("security_code",UrlConstant.SECUITY_CODE_UC); //加密签名
                    params_level_1.put("class_name",className);//调用服务名称

                    LinkedHashMap<Object,Object> params_level_2 = new LinkedHashMap<Object, Object>();//请求数据信息
                    params_level_2.put("parent_id", parent_id);
                    params_level_2.put("order_id", order_id);
                    params_level_2.put("bank_id", bank_id);
                    params_level_2.put("serial_number", serial_number);
                    params_level_2.put("money", money);
                    params_level_2.put("type", type);

                    params_level_1.put("request_data", params_level_2);
                    Object[] arguments = new Object[]{params_level_1};//第一层
                    // A null reply or one that is not a HashMap fails here or on toString and
                    // lands in the catch.
                    HashMap<Object,Object> result = (HashMap<Object, Object>) hproseHttpClient.invoke("addRecharge",arguments);
                    Message message = Message.obtain();
                    // The handler picks up this reply under 23, as the map's text form.
                    message.what = 23;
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
