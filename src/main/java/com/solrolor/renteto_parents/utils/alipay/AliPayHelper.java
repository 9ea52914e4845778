/*
 * Wraps a blocking Alipay PayTask.payV2 call in an RxJava Observable. The order string is mapped
 * to the SDK's result map, and the shared scheduler transformer is applied before the map reaches
 * subscribers.
 */
package com.solrolor.renteto_parents.utils.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.renteto.parents.common.rx.RxTransformers;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class AliPayHelper {
    public static Observable<Map<String,String>> pay(final Activity activity, String info){
        return Observable.just(info).map(new Func1<String, Map<String,String>>() {
            @Override
            public Map<String,String> call(String s) {
                PayTask pay = new PayTask(activity);
                return pay.payV2(s, true);
            }
        }).compose(RxTransformers.<Map<String,String>>applySchedulers());
    }

}
