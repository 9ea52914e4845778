/*
 * Registers a parent account through a remote Hprose call and reports the outcome to a
 * caller-supplied Handler. addParent starts an AsyncTask whose background step builds a nested
 * request map, invokes the remote addParent method, and posts the reply's string form to the
 * handler under what code 6. Any throwable on the way, whether from the connection, the call or
 * the cast of its reply, is caught there and turned into a message with the same code, so the
 * handler receives code 6 on success and on failure.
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
 * 注册接口
 *
 */
public class RegisterEngie {

    /**
     * Returns at once and the call runs on a background thread, so the result arrives only later
     * through handler. handler must be non-null, since both the success and failure paths call
     * sendMessage on it.
     */
    public void addParent(final Handler handler, final String phone, final String password,
                          final String platform_id, final String verify_Code) {

        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... arg0) {
                HproseHttpClient client = new HproseHttpClient();
                try {
                    // Outer envelope: user_ip, packey, security_code and class_name sit beside
                    // request_data, and LinkedHashMap keeps them in the order they are put.
                    LinkedHashMap mapParameter = new LinkedHashMap();
                    LinkedHashMap mapData;
                    LinkedHashMap mapParameterData;
                    String class_name;

                    class_name = "Parent";
                    // The address is the base address with the class name appended and packey
                    // added as a query parameter; the same class name also goes into the
                    // class_name field below.
                    client.useService(UrlConstant.SERVER_ADDRESS_UC + class_name + "&packey=" + UrlConstant.PACKEY);

                    mapParameter.put("user_ip", UrlConstant.USER_IP);
                    mapParameter.put("packey", UrlConstant.PACKEY);
                    mapParameter.put("security_code", UrlConstant.SECUITY_CODE_UC);
                    mapParameter.put("class_name", class_name);

                    // request_data nests the account fields under parents, with verify_code beside
                    // that map rather than inside it.
                    mapParameterData = new LinkedHashMap();
                    mapData = new LinkedHashMap();
                    mapData.put("phone", phone);
                    mapData.put("password", password);
                    mapData.put("platform_id", platform_id);
                    mapParameterData.put("parents", mapData);
                    mapParameterData.put("verify_code", verify_Code);
                    mapParameter.put("request_data", mapParameterData);

                    Object[] registerRTO = new Object[]{mapParameter};
                    HashMap hashMap;
                    // The reply is cast to HashMap, so any other type makes the cast throw, which
                    // lands in the catch below like a failed call.
                    hashMap = (HashMap) client.invoke("addParent", registerRTO);

                    Message msg = Message.obtain();
                    msg.what = 6;
                    // The handler gets the map's toString form, key=value pairs inside braces, not
                    // the map itself.
                    msg.obj = hashMap.toString();
                    handler.sendMessage(msg);

                    return null;
                } catch (Throwable e) {
                    // Renders the throwable's stack trace, then the trace of each cause down the
                    // chain, into one string.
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
                    Message msg = Message.obtain();
                    msg.what = 6;
                    // The trace is no reply; the handler parses its obj, so it gets a failed one.
                    msg.obj = "{status=false}";
                    handler.sendMessage(msg);
                }
                return null;
            }
        }.execute();

    }

}
