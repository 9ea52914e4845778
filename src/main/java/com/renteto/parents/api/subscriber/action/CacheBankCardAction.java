/*
 * Caches a successful supported-bank-card response as JSON in supported_bank_card.json in the app
 * files directory. A failed write closes the stream and removes the partial file. call casts its
 * argument, so it only accepts a SupportedBankCardResponse.
 */
package com.renteto.parents.api.subscriber.action;

import com.renteto.parents.api.response.SupportedBankCardResponse;
import com.google.gson.Gson;
import com.solrolor.renteto_parents.ParentApplication;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

import rx.functions.Action1;

/**
 * 支持的银行卡缓存Action
 */

public class CacheBankCardAction implements Action1 {
    @Override
    public void call(Object o) {
        handle((SupportedBankCardResponse) o);
    }

    public void handle(SupportedBankCardResponse response) {
        // A failed response leaves any earlier cache untouched.
        if (response.status) {
            File file = new File(ParentApplication.getContext().getFilesDir(), "supported_bank_card.json");
            FileOutputStream fos = null;
            try {
                // If the old file cannot be deleted, the FileOutputStream below still truncates
                // it, so the content is replaced either way.
                if (file.exists()) {
                    if (!file.delete()) {
                        file.deleteOnExit();
                    }
                }
                file.createNewFile();
                fos = new FileOutputStream(file);
                OutputStreamWriter writer = new OutputStreamWriter(fos, "UTF-8");
                BufferedWriter bufWriter = new BufferedWriter(writer);
                Gson gson = new Gson();
                String data = gson.toJson(response);
                bufWriter.write(data);
                // Closing the BufferedWriter flushes the JSON; the later closes are repeats.
                bufWriter.close();
                writer.close();
                fos.close();
            } catch (Exception e) {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception ignored) {
                    }
                }
                // Removing a partly written file keeps readers from loading truncated JSON.
                if (file.exists()) {
                    if (!file.delete()) {
                        file.deleteOnExit();
                    }
                }
            }
        }
    }
}
