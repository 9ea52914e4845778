package com.solrolor.renteto_parents.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.ui.MainActivity;
import com.solrolor.renteto_parents.ui.homepage.activity.MerchantDetailActivity;
import com.solrolor.renteto_parents.ui.homepage.activity.WebClientActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The quick menu of a detail screen, and the share it opens. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    static Activity merchantDetail() throws Exception {
        HomeFeedTest.locateIn("北京市", "39.99", "116.31");
        Activity main = App.home();
        App.idle(300);
        HomeFeedTest.clickItem(main, R.id.featuredMerchants, 0);
        Activity detail = App.next(main);
        assertTrue(detail instanceof MerchantDetailActivity);
        App.idle(500);
        return detail;
    }

    static void share(Activity detail, int target) throws Exception {
        App.click(detail.findViewById(R.id.menuArea));
        PopupWindow menu = SearchTest.popup();
        App.click(menu.getContentView().findViewById(R.id.tv_share));
        PopupWindow share = SearchTest.popup();
        assertTrue(share.isShowing() && !menu.isShowing());
        App.click(share.getContentView().findViewById(target));
        App.idle(100);
        Thread.sleep(120);
    }

    @Test
    public void theQuickMenuSharesTheMerchantAndLeadsHome() throws Exception {
        System.setProperty("sharesdk.result", "complete");
        Activity detail = merchantDetail();
        share(detail, R.id.wechat);
        assertEquals("分享成功!", ShadowToast.getTextOfLatestToast());

        App.click(detail.findViewById(R.id.menuArea));
        App.click(SearchTest.popup().getContentView().findViewById(R.id.tv_home));
        Intent home = shadowOf(detail).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("MAIN_PAGE_INDEX", -1));

        // the merchant's own page opens in the web page screen, under its title
        Thread.sleep(120);
        App.click(detail.findViewById(R.id.toApplyIntroduce));
        Activity web = App.next(detail);
        assertTrue(web instanceof WebClientActivity);
        assertTrue(App.texts(web.findViewById(R.id.toolbar)).contains("启明艺术报名须知"));
        String url = shadowOf((WebView) web.findViewById(R.id.client)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/static/page/启明艺术报名须知.html"));
    }

    @Test
    public void eachShareOutcomeIsTold() throws Exception {
        System.setProperty("sharesdk.result", "cancel");
        Activity detail = merchantDetail();
        share(detail, R.id.qq);
        assertEquals("取消分享！", ShadowToast.getTextOfLatestToast());
        System.setProperty("sharesdk.result", "error");
        share(detail, R.id.wechat_moment);
        assertEquals("目前您的微信版本过低或未安装微信，需要安装微信才能使用", ShadowToast.getTextOfLatestToast());
        share(detail, R.id.qq_zone);
        assertEquals("QQ 版本过低或者没有安装，需要升级或安装QQ才能使用", ShadowToast.getTextOfLatestToast());
        System.setProperty("sharesdk.result", "complete");
        share(detail, R.id.wechat_favorite);
        assertEquals("收藏成功!", ShadowToast.getTextOfLatestToast());
    }
}
