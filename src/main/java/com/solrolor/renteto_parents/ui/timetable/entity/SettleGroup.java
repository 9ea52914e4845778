package com.solrolor.renteto_parents.ui.timetable.entity;

import java.util.List;

/**
 * 购物车结算时按商家分的一组：商家及其购物车项
 */
public class SettleGroup {
    public String merchantName;
    public List<String> goodsIds;
    public String merchantId;
    public double price;
}
