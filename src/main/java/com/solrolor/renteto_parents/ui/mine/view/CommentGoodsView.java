/*
 * Titled contract for a comment-goods screen that shows the detail result and toggles its own
 * loading state through showLoading and hideLoading.
 */
package com.solrolor.renteto_parents.ui.mine.view;

import com.renteto.parents.api.response.CommentGoodsDetailResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

public interface CommentGoodsView extends TitledView {

    void showCommentGoods(CommentGoodsDetailResponse.Result data);

    void showLoading();

    void hideLoading();

}
