package com.renteto.parents.api;

import android.app.Application;

import com.renteto.parents.api.converter.form.FormRequestBodyConverter;
import com.renteto.parents.api.params.BankCardsParams;
import com.renteto.parents.api.params.EditShopCarParams;
import com.renteto.parents.api.params.ParentAuditionsParams;
import com.renteto.parents.api.params.ParentOrdersParams;
import com.renteto.parents.api.params.VerificationCodeParams;
import com.renteto.parents.common.util.AppInfoUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The form body every endpoint sends: params fields under data[...], flattened PHP-style, and the
 * signature over the key-sorted JSON of the params under keys[...].
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParamsFormBodyTest {

    @After
    public void tearDown() {
        ApiManager.setListener(null);
    }

    private static Map<String, String> formOf(Object params) throws Exception {
        RequestBody body = new FormRequestBodyConverter<>().convert(params);
        assertEquals("application/x-www-form-urlencoded; charset=utf-8", body.contentType().toString());
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : buffer.readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        return form;
    }

    @Test
    public void fieldsMapsAndListsAreFlattenedUnderData() throws Exception {
        Map<String, String> form = formOf(new ParentOrdersParams.Builder()
                .parentId("P1").studentId("小 明&1").status(2).pageInfo(3, 10).build());
        assertEquals("P1", form.get("data[conditions][parent_id]"));
        assertEquals("小 明&1", form.get("data[conditions][student_id]"));
        assertEquals("2", form.get("data[conditions][status]"));
        assertEquals("3", form.get("data[page_infos][curr_page]"));
        assertEquals("10", form.get("data[page_infos][page_size]"));
        assertEquals("json", form.get("keys[data_type]"));
        assertEquals(ApiConfig.signingKey, form.get("keys[security_code]"));

        form = formOf(new EditShopCarParams.Builder().shopping_cart_id(Arrays.asList("7", "9")).build());
        assertEquals("7", form.get("data[shopping_cart_id][0]"));
        assertEquals("9", form.get("data[shopping_cart_id][1]"));

        // A null value is left out, not sent as "null"
        form = formOf(new ParentAuditionsParams.Builder().parentId("P1").status(null).pageInfo(1, 10)
                .buildWithMerchantId("M1"));
        assertEquals("M1", form.get("data[merchant_id]"));
        for (String key : form.keySet()) {
            assertFalse(key, key.startsWith("data[conditions][status]"));
        }
        assertEquals("M1", formOf(new BankCardsParams.Builder().parentId("P1").buildWithMerchantId("M1"))
                .get("data[merchant_id]"));
    }

    @Test
    public void bodyIsSignedOverSortedJsonAndCarriesTheToken() throws Exception {
        VerificationCodeParams params = new VerificationCodeParams.Builder().phone("13800000000")
                .buildWithMerchantId("M1");
        params.version = "2.1";
        params.project_id = "PJ";
        Map<String, String> form = formOf(params);
        String sortedJson = "{\"merchant_id\":\"M1\",\"phone\":\"13800000000\",\"project_id\":\"PJ\",\"version\":\"2.1\"}";
        assertEquals(AppInfoUtils.hash(sortedJson + ApiConfig.signingKey), form.get("keys[data_sign]"));
        assertEquals("13800000000", form.get("data[phone]"));
        assertFalse(form.containsKey("keys[token_key]"));

        ApiManager.setListener(new ParamsFactory.Token2() {
            @Override
            public String getValue() {
                return "V1";
            }

            @Override
            public String getKey() {
                return "K1";
            }
        });
        form = formOf(params);
        assertEquals("K1", form.get("keys[token_key]"));
        assertEquals("V1", form.get("keys[token_val]"));
        assertTrue(form.containsKey("keys[packey]"));
    }
}
