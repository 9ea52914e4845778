/*
 * Builds a new list of Trade objects, one for each string in the trades array resource, kept in
 * the array's order.
 */
package com.solrolor.renteto_parents.ui.mine.trades;

import android.content.Context;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.api.result.Trade;

import java.util.ArrayList;
import java.util.List;

public class TradeListFactory {
    /**
     * 从资源数组 trades 读取交易列表
     */
    public static List<Trade> loadTrades(Context context) {
        String[] items = context.getResources().getStringArray(R.array.trades);
        List<Trade> list = new ArrayList<>();
        for (String item : items) {
            list.add(new Trade(item));
        }
        return list;
    }
}
