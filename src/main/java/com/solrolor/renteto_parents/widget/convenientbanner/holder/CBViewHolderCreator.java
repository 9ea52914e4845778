package com.solrolor.renteto_parents.widget.convenientbanner.holder;

/**
 * 为轮播图的每一页创建一个Holder
 */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
