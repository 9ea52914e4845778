/*
 * Holds a goods item's id, name, price and a list of merchant ids.
 */
package com.solrolor.renteto_parents.ui.timetable.model;

import java.util.List;

public class AuditionParams2 {
    public String goodsId;
    public List<String> merchantId;
    public String goodsName;
    public double price;
}
