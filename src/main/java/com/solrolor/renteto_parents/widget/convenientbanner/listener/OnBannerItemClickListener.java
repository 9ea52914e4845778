package com.solrolor.renteto_parents.widget.convenientbanner.listener;

/**
 * 轮播图页面的点击监听，position为数据中的位置
 */
public interface OnBannerItemClickListener {
    void onItemClick(int position);
}
