/*
 * Changes the status of one audition on the remote "Audition" service over Hprose, using the MC
 * address and MC security code rather than the HIGH ones used for comments. The single method runs
 * the call on an AsyncTask with a fresh client and reports back only through the given Handler.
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
 * Description: 更改试听状态
 */
public class EditAuditionEngie {
    /**
     * Sends an audition id to the "Audition" service on the MC address with a fixed status. The
     * reply string reaches the handler under what 29. A failed call sends {status=false}.
     */
    public void editAudition(final Handler handler,final String id){
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                HproseHttpClient client = new HproseHttpClient();
                try {
                    LinkedHashMap<Object, Object> parameter = new LinkedHashMap<Object, Object>();
                    String class_name = "Audition";
                    // The URL is built by concatenation: the MC base address, "Audition", then
                    // "&packey=" and the key.
                    client.useService(UrlConstant.SERVER_ADDRESS_MC
                            + class_name + "&packey=" + UrlConstant.PACKEY);
                    parameter.put("user_ip", UrlConstant.USER_IP);
                    parameter.put("packey", UrlConstant.PACKEY);
                    // Here the MC security code goes with the MC address, which matches how the
                    // other classes pair a code with its address.
                    parameter.put("security_code", UrlConstant.SECUITY_CODE_MC);
                    parameter.put("class_name", class_name);
                    LinkedHashMap<Object, Object> request_data = new LinkedHashMap<Object, Object>();
                    request_data.put("id",id);
                    // The status is fixed at the string "4" and the caller cannot set it, so every
                    // call of this method requests the same status change for the given id.
                    request_data.put("status", "4");
                    parameter.put("request_data", request_data);
                    Object[] arguments = new Object[] { parameter };
                    HashMap<String, String> result = (HashMap<String, String>) client
                            .invoke("editAudition", arguments);
                    Message msg = Message.obtain();
                    msg.what = 29;
                    msg.obj	= result.toString();
                    handler.sendMessage(msg);
                } catch (final Throwable e) {
                    Writer write = new StringWriter();
                    PrintWriter printWriter = new PrintWriter(write);
                    // The error and its nested causes are printed into a string, but the handler
                    // receives only the fixed failure text, under the same what 29.
                    e.printStackTrace(printWriter);
                    Throwable cause = e.getCause();
                    while (cause != null) {
                        cause.printStackTrace(printWriter);
                        cause = cause.getCause();
                    }
                    printWriter.close();
                    String data = write.toString();
                    Message msg = Message.obtain();
                    msg.what = 29;
                    // The trace is no reply; the handler parses its obj, so it gets a failed one.
                    msg.obj = "{status=false}";
                    handler.sendMessage(msg);
                }
                return null;
            }
        }.execute();
    }
}
