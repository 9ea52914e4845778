package com.solrolor.renteto_parents.ui.timetable;

import static com.solrolor.renteto_parents.ui.timetable.Shop.byId;
import static com.solrolor.renteto_parents.ui.timetable.Shop.str;
import static com.solrolor.renteto_parents.ui.timetable.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.ui.mine.activity.CommentOnLessonsActivity;
import com.solrolor.renteto_parents.ui.timetable.activity.MyOrderDetailsActivity;
import com.solrolor.renteto_parents.ui.timetable.activity.PayOrderConfirmActivity;
import com.solrolor.renteto_parents.ui.timetable.activity.PayOrderSuccessActivity;
import com.solrolor.renteto_parents.utils.ProgressDialogUtils;
import com.solrolor.renteto_parents.widget.ToolbarWrapper;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** My orders (filter, cancel, delete, pay, review) and an order's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class OrderJobsTest {

    /** Signed in, with an unpaid order for each child; Mine → 我的订单. */
    private static Activity myOrders() throws Exception {
        Activity main = App.signedIn();
        Shop.unpaidOrder("4001", "912", "王小红", "502", "少儿素描基础班", "1500.00");
        Shop.unpaidOrder("4002", "911", "王小明", "501", "少儿钢琴启蒙班", "1980.00");
        App.click(main.findViewById(R.id.mine));
        ShadowDialog.reset();
        App.click(main.findViewById(R.id.rl_all_order));
        Activity orders = Shop.next(main);
        text(orders.getWindow().getDecorView(), "课程: 钢琴进阶班");
        // the load showed the progress dialog, not the error page
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialogUtils.ProgressDialog);
        return orders;
    }

    private static Callable<Boolean> status(final String orderId, final String key, final String value) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return value.equals(str(byId("orders", orderId), key));
            }
        };
    }

    @Test
    public void myOrdersFilteredByChildAndStatusThenCancelledAndDeleted() throws Exception {
        Activity orders = myOrders();
        View screen = orders.getWindow().getDecorView();
        App.click(((ToolbarWrapper) orders.findViewById(R.id.toolbar)).getRightTextButton());
        View filter = App.popup().getContentView();
        Shop.clickItem(text(filter, "王小红"));
        App.click(filter.findViewById(R.id.paying));
        filter.findViewById(R.id.ok).performClick();
        // no error page while the orders reload
        assertFalse(orders.findViewById(R.id.emptyPage).isShown());
        App.idle(1000);
        text(screen, "课程: 少儿素描基础班");
        assertNull(Shop.find(screen, "课程: 少儿钢琴启蒙班"));
        assertNull(Shop.find(screen, "课程: 钢琴进阶班"));

        App.click(Shop.near(text(screen, "课程: 少儿素描基础班"), R.id.cancel));
        Shop.confirm();
        App.await(status("4001", "status", "4"));
        App.idle(1000);
        assertNull(Shop.find(screen, "课程: 少儿素描基础班"));

        ((TabLayout) orders.findViewById(R.id.tabIndicator)).getTabAt(3).select();
        App.idle(500);
        App.click(Shop.near(text(screen, "课程: 少儿素描基础班"), R.id.delete));
        Shop.confirm();
        App.await(status("4001", "deleted", "1"));
        assertEquals("2", str(byId("orders", "4002"), "status"));
    }

    @Test
    public void aSecondOrderListLeavesTheFirstRefreshingItsOwnStatus() throws Exception {
        Activity main = App.signedIn();
        Shop.unpaidOrder("4002", "911", "王小明", "501", "少儿钢琴启蒙班", "1980.00");
        App.click(main.findViewById(R.id.mine));
        App.click(main.findViewById(R.id.rl_all_order));
        Activity all = Shop.next(main);
        View screen = all.getWindow().getDecorView();
        text(screen, "课程: 钢琴进阶班");
        App.click(main.findViewById(R.id.tv_wait_pay));
        Activity paying = Shop.next(main);
        text(paying.getWindow().getDecorView(), "课程: 少儿钢琴启蒙班");

        ((SwipeToLoadLayout) all.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        App.idle(1000);
        text(screen, "课程: 钢琴进阶班");
    }

    @Test
    public void payingFromMyOrdersAsksForTheRightPayPasswordAndReviewOpensForFinishedCourses() throws Exception {
        Activity orders = myOrders();
        byId("parents", "901").addProperty("balances", "5000.00");
        View screen = orders.getWindow().getDecorView();
        App.click(Shop.near(text(screen, "课程: 少儿钢琴启蒙班"), R.id.pay));
        Activity pay = Shop.next(orders);
        assertTrue(pay instanceof PayOrderConfirmActivity);
        text(pay.getWindow().getDecorView(), "¥1980.00");
        text(pay.getWindow().getDecorView(), "账户余额:￥5000.0");

        App.click(pay.findViewById(R.id.pay));
        App.typePassword("654321");
        Shop.dialogSays("支付密码错误");
        Shop.confirm();
        assertEquals("2", str(byId("orders", "4002"), "status"));
        assertEquals("5000.00", str(byId("parents", "901"), "balances"));

        App.click(pay.findViewById(R.id.pay));
        App.typePassword("123456");
        assertTrue(Shop.next(pay) instanceof PayOrderSuccessActivity);
        assertEquals("1", str(byId("orders", "4002"), "status"));
        assertEquals("3020.00", str(byId("parents", "901"), "balances"));

        // the finished course of the paid order 3001 can be reviewed
        App.click(Shop.near(text(screen, "课程: 钢琴进阶班"), R.id.comment));
        Activity review = Shop.next(orders);
        assertTrue(review instanceof CommentOnLessonsActivity);
    }

    @Test
    public void anOrderDetailShowsTheCourseThePriceAndThePayment() throws Exception {
        Activity orders = myOrders();
        View screen = orders.getWindow().getDecorView();
        Shop.clickItem(text(screen, "课程: 钢琴进阶班"));
        Activity detail = Shop.next(orders);
        assertTrue(detail instanceof MyOrderDetailsActivity);
        View page = detail.getWindow().getDecorView();
        text(page, "钢琴进阶班");
        assertTrue(((TextView) detail.findViewById(R.id.tv_order_tradeNo)).getText().toString().contains("T300120240101"));
        assertTrue(((TextView) detail.findViewById(R.id.tv_order_pay_method)).getText().toString().contains("在线支付"));
        assertTrue(detail.findViewById(R.id.ll_lesson_plan_layout).isShown());

        // an unpaid one waits for payment
        detail.finish();
        Shop.clickItem(text(screen, "课程: 少儿素描基础班"));
        detail = Shop.next(orders);
        page = detail.getWindow().getDecorView();
        text(page, "少儿素描基础班");
        assertTrue(((TextView) detail.findViewById(R.id.tv_order_pay_method)).getText().toString().contains("待付款"));
    }
}
