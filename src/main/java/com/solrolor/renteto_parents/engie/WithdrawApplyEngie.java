/*
 * Submits a withdrawal request to the WithdrawApply service over a remote Hprose call and tells a
 * Handler the outcome under what code 50. addWithdrawApply runs in an AsyncTask and, like the
 * order lookup, uses the high address and security code. It places all its fields flat in
 * request_data without a nested map. The reply's string form is posted on success, and the failure
 * placeholder on any throwable.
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
 * 提现申请接口
 *
 */
public class WithdrawApplyEngie {

    /**
     * Every value, money included, is passed as a string exactly as given. No parsing or range
     * check happens here, so any format rule lies with the server. The method returns before the
     * call runs.
     */
    public void addWithdrawApply(final Handler handler, final String bank_card_number, final String cardholder_name, final String money,
                                 final String parent_id, final String platform_id, final String withdraw_pwd) {

        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... arg0) {
                HproseHttpClient client = new HproseHttpClient();
                try {
                    LinkedHashMap mapParameter = new LinkedHashMap();
                    LinkedHashMap mapParameterData;
                    String class_name;
                    class_name = "WithdrawApply";
                    // The class name WithdrawApply goes into both the address and the class_name
                    // field.
                    client.useService(UrlConstant.SERVER_ADDRESS_HIGH + class_name + "&packey=" + UrlConstant.PACKEY);
                    mapParameter.put("user_ip", UrlConstant.USER_IP);
                    mapParameter.put("packey", UrlConstant.PACKEY);
                    mapParameter.put("security_code", UrlConstant.SECUITY_CODE_HIGH);
                    mapParameter.put("class_name", class_name);
                    mapParameterData = new LinkedHashMap();
                    mapParameterData.put("bank_card_number", bank_card_number);
                    mapParameterData.put("cardholder_name", cardholder_name);
                    mapParameterData.put("money", money);
                    mapParameterData.put("parent_id", parent_id);
                    mapParameterData.put("platform_id", platform_id);
                    // type is the only field not supplied by the caller. It is always the integer
                    // 1, not a string.
                    mapParameterData.put("type", 1);
                    // withdraw_pwd travels in the same flat map as the card details, placed after
                    // type in insertion order.
                    mapParameterData.put("withdraw_pwd", withdraw_pwd);
                    mapParameter.put("request_data", mapParameterData);
                    Object[] registerRTO = new Object[]{mapParameter};
                    HashMap hashMap;
                    // A reply that is not a HashMap makes the cast throw and, like a failed call,
                    // drops into the catch.
                    hashMap = (HashMap) client.invoke("addWithdrawApply", registerRTO);
                    Message msg = Message.obtain();
                    msg.what = 50;
                    msg.obj = hashMap.toString();
                    handler.sendMessage(msg);

                } catch (Throwable e) {
                    // Collects the stack traces of the throwable and its cause chain into one
                    // string.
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
                    Message msg = Message.obtain();
                    msg.what = 50;
                    // The trace is no reply; the handler parses its obj, so it gets a failed one.
                    msg.obj = "{status=false}";
                    handler.sendMessage(msg);
                }
                return null;
            }
        }.execute();

    }

}
