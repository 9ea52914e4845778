/*
 * Fetches data for one order from the Order service over a remote Hprose call and posts the
 * reply's string form to a Handler under what code 52. Unlike the Parent calls, it uses the
 * SERVER_ADDRESS_HIGH base together with SECUITY_CODE_HIGH. On failure the catch only renders the
 * stack trace and posts no message, so the handler hears nothing for a failed request.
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

public class SendMsgEngie {

    /**
     * orderId goes as the given string inside request_data under the key orderId. The method
     * returns before the call completes.
     */
    public void getSendMsgData(final Handler handler, final String orderId) {

        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... arg0) {
                HproseHttpClient client = new HproseHttpClient();
                try {
                    LinkedHashMap mapParameter = new LinkedHashMap();

                    String class_name;

                    class_name = "Order";

                    // The class name Order goes into both the address and the class_name field of
                    // the envelope.
                    client.useService(UrlConstant.SERVER_ADDRESS_HIGH + class_name + "&packey=" + UrlConstant.PACKEY);

                    mapParameter.put("user_ip", UrlConstant.USER_IP);
                    mapParameter.put("packey", UrlConstant.PACKEY);
                    mapParameter.put("security_code", UrlConstant.SECUITY_CODE_HIGH);
                    mapParameter.put("class_name", class_name);

                    LinkedHashMap mapParameterData;
                    mapParameterData = new LinkedHashMap();
                    mapParameterData.put("orderId", orderId);
                    mapParameter.put("request_data", mapParameterData);

                    Object[] registerRTO = new Object[]{mapParameter};
                    HashMap hashMap;
                    // A failed call, or a reply that is not a HashMap, throws into the catch.
                    hashMap = (HashMap) client.invoke("getSendMsgData", registerRTO);

                    Message msg = Message.obtain();
                    msg.what = 52;
                    msg.obj = hashMap.toString();
                    handler.sendMessage(msg);

                } catch (Throwable e) {
                    // Builds a trace string of the throwable and its causes. Nothing else is done
                    // with the error, so a caller waiting on code 52 gets no message.
                    Writer writer = new StringWriter();
                    PrintWriter printWriter = new PrintWriter(writer);
                    e.printStackTrace(printWriter);
                    Throwable cause = e.getCause();
                    while (cause != null) {
                        cause.printStackTrace(printWriter);
                        cause = cause.getCause();
                    }
                    printWriter.close();
                    String result = writer.toString();
                    result.toString();
                }
                return null;
            }
        }.execute();
    }
}
