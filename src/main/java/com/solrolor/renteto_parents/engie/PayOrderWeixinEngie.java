/*
 * Reports a payment to the Order service's payOrder method on a background thread, like
 * PayOrderEngie but with weixin_trade_no as the trade number and no bank_seq_no. It builds the
 * same envelope, invokes payOrder once, and sends the reply text to the Handler under what code
 * 28. On any Throwable it sends {status=false} under the same code instead.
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

public class PayOrderWeixinEngie {

    /**
     * Every argument goes into request_data unchanged, including money as a string; no amount is
     * checked or converted here.
     */
    public void payOrder(final Handler handle,final String serial_number, final String trade_code,final String weixin_trade_no,
                         final String notify_type,final String type,final String money){
        new AsyncTask<Void,Void,String>(){
            @Override
            protected String doInBackground(Void... params) {
                HproseHttpClient client = new HproseHttpClient();
                try{
                    LinkedHashMap<Object,Object>  map= new LinkedHashMap<>();
                    String className="Order";

                    client.useService(UrlConstant.SERVER_ADDRESS_HIGH+className+"&packey="+UrlConstant.PACKEY);
                    map.put("user_ip", UrlConstant.USER_IP);
                    map.put("packey",UrlConstant.PACKEY);
                    map.put("security_code",UrlConstant.SECUITY_CODE_HIGH);
                    map.put("class_name",className);

                    // request_data iterates as serial_number, trade_code, weixin_trade_no,
                    // notify_type, type, money, because LinkedHashMap keeps insertion order.
                    LinkedHashMap<Object ,Object> request_data=new LinkedHashMap<>();
                    request_data.put("serial_number",serial_number);
                    request_data.put("trade_code",trade_code);
                    request_data.put("weixin_trade_no",weixin_trade_no);
                    request_data.put("notify_type",notify_type);
                    request_data.put("type",type);
                    request_data.put("money",money);

                    map.put("request_data",request_data);

                    Object[] arg = new Object[]{map};
                    HashMap resultMap;
                    resultMap = (HashMap) client.invoke("payOrder",arg);

                    Message msg=Message.obtain();
                    // Code 28 matches PayOrderEngie, so one handler can process both payment
                    // replies the same way.
                    msg.what=28;
                    msg.obj=resultMap.toString();
                    handle.sendMessage(msg);



                }catch (Throwable e){
                    // Builds the trace of the throwable, and of each cause in its chain, into one
                    // string.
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
                    msg.what=28;
                    // The trace is no reply; the handler parses its obj, so it gets a failed one.
                    msg.obj="{status=false}";
                    handle.sendMessage(msg);
                }

                return null;
            }
        }.execute();
    }


}
