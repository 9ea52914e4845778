package com.solrolor.renteto_parents.ui.timetable;

import static com.solrolor.renteto_parents.ui.timetable.Shop.byId;
import static com.solrolor.renteto_parents.ui.timetable.Shop.stand;
import static com.solrolor.renteto_parents.ui.timetable.Shop.str;
import static com.solrolor.renteto_parents.ui.timetable.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.ui.enter.activity.LoginActivity;
import com.solrolor.renteto_parents.ui.timetable.activity.PayOrderConfirmActivity;
import com.solrolor.renteto_parents.ui.timetable.activity.SubOrderActivity;
import com.solrolor.renteto_parents.widget.ToolbarWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A course into the cart, the cart edited, and a check-out from it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CartJobsTest {

    @Test
    public void addingACourseToTheCartRaisesTheBadge() throws Exception {
        Activity main = App.signedIn();
        Activity course = Shop.openCourse(main, "少儿素描基础班");
        text(course.getWindow().getDecorView(), "加入购物车");
        App.idle(500);
        App.click(course.findViewById(R.id.rl_add_shoppingcar));
        text(course.getWindow().getDecorView(), "已加入购物车");
        assertEquals(1, stand("cart").size());
        assertEquals("502", str(stand("cart").get(0), "goods_id"));
        TextView badge = (TextView) main.findViewById(R.id.shoppingCartAmount);
        assertTrue(badge.isShown());
        assertEquals("1", badge.getText().toString());
        // the detail's cart icon opens the cart with it
        App.click(course.findViewById(R.id.iv_shopping_car));
        Activity cart = Shop.next(course);
        text(cart.getWindow().getDecorView(), "少儿素描基础班");
    }

    @Test
    public void theCartDeletesTheSelectedAndClearsTheExpired() throws Exception {
        Activity main = App.signedIn();
        Shop.inCart("501", "goods_id");
        Shop.inCart("502", "goods_id");
        Shop.inCart("506", "goods_id");
        App.tap(main.findViewById(R.id.shoppingCart));
        View screen = main.getWindow().getDecorView();
        text(screen, "少儿钢琴启蒙班");
        text(screen, "少儿素描基础班");
        text(screen, "失效课程");
        App.click(main.findViewById(R.id.tv_shop_car_edit));
        App.click(Shop.near(text(screen, "少儿钢琴启蒙班"), R.id.cb_child));
        App.click(text(screen, "删除"));
        App.await(Shop.gone("cart", "7501"));
        App.idle(500);
        App.click(text(screen, "清空失效课程"));
        App.await(Shop.gone("cart", "7506"));
        App.idle(500);
        assertEquals(1, stand("cart").size());
        assertNull(Shop.find(screen, "少儿钢琴启蒙班"));
        assertNull(Shop.find(screen, "失效课程"));
        assertEquals("1", ((TextView) main.findViewById(R.id.shoppingCartAmount)).getText().toString());
    }

    @Test
    public void checkingOutTheCartWithAnotherChildAndACoupon() throws Exception {
        Activity main = App.signedIn();
        Shop.inCart("501", "goods_id");
        Activity order = settleAll(main);
        View form = order.getWindow().getDecorView();
        text(form, "王小明");
        App.click(order.findViewById(R.id.rl_head));
        Shop.forResult(order, new Shop.Pick() {
            @Override
            public void on(Activity children) throws Exception {
                Shop.clickItem(text(children.getWindow().getDecorView(), "王小红"));
                App.click(children.findViewById(R.id.selectOk));
            }
        });
        text(form, "王小红");
        App.idle(500);
        App.click(order.findViewById(R.id.rl_coupon_select_layout));
        Shop.forResult(order, new Shop.Pick() {
            @Override
            public void on(Activity coupons) throws Exception {
                App.click(coupons.findViewById(R.id.iv_coupon_select));
                App.click(((ToolbarWrapper) coupons.findViewById(R.id.toolbar)).getRightTextButton());
            }
        });
        assertEquals("¥1880.00", ((TextView) order.findViewById(R.id.tv_real_cost)).getText().toString());
        App.click(order.findViewById(R.id.tv_sub_order));
        Activity pay = Shop.next(order);
        assertTrue(pay instanceof PayOrderConfirmActivity);
        JsonObject placed = stand("orders").get(0);
        assertEquals("912", str(placed, "student_id"));
        assertEquals("1880.00", str(placed, "real_amount"));
        assertEquals("used", str(byId("coupons", "801"), "state"));
        assertTrue(stand("cart").isEmpty());
        text(pay.getWindow().getDecorView(), "¥1880.00");
    }

    @Test
    public void aGuestAddingToTheCartIsSentToSignIn() throws Exception {
        Activity main = App.home();
        Activity course = Shop.openCourse(main, "少儿素描基础班");
        text(course.getWindow().getDecorView(), "加入购物车");
        App.idle(500);
        App.click(course.findViewById(R.id.rl_add_shoppingcar));
        assertTrue(Shop.next(course) instanceof LoginActivity);
        assertTrue(stand("cart").isEmpty());
    }

    @Test
    public void theCartRefusesEmptySelectionsAndExpiredCourses() throws Exception {
        Activity main = App.signedIn();
        Shop.inCart("501", "goods_id");
        Shop.inCart("506", "goods_id");
        App.click(main.findViewById(R.id.shoppingCart));
        View screen = main.getWindow().getDecorView();
        text(screen, "失效课程");
        App.click(main.findViewById(R.id.id_tv_totalCount_jiesuan));
        assertEquals("您还没有选择结算商品", ShadowToast.getTextOfLatestToast());
        App.click(main.findViewById(R.id.tv_shop_car_edit));
        App.click(text(screen, "删除"));
        assertEquals("请先选择删除的课程", ShadowToast.getTextOfLatestToast());
        App.click(main.findViewById(R.id.tv_shop_car_edit));
        App.click(main.findViewById(R.id.id_cb_select_all));
        App.click(main.findViewById(R.id.id_tv_totalCount_jiesuan));
        Shop.dialogSays("《少儿足球周末班》已失效，暂不能报名，请重新选择");
        assertTrue(!Shop.started(main, SubOrderActivity.class));
        assertEquals(2, stand("cart").size());
    }

    /** From the cart tab, everything in the cart selected and settled: the order form, filled in. */
    private static Activity settleAll(Activity main) throws Exception {
        App.click(main.findViewById(R.id.shoppingCart));
        text(main.getWindow().getDecorView(), "结算");
        App.idle(1000);
        if (!((CheckBox) main.findViewById(R.id.id_cb_select_all)).isChecked()) {
            App.click(main.findViewById(R.id.id_cb_select_all));
        }
        App.click(main.findViewById(R.id.id_tv_totalCount_jiesuan));
        Activity order = Shop.next(main);
        App.idle(1000);
        return order;
    }

    @Test
    public void aPackageFromTheCartIsOrderedWhole() throws Exception {
        Activity main = App.signedIn();
        Shop.inCart("601", "package_id");
        Activity order = settleAll(main);
        text(order.getWindow().getDecorView(), "钢琴素描艺术套餐");
        App.click(order.findViewById(R.id.tv_sub_order));
        assertTrue(Shop.next(order) instanceof PayOrderConfirmActivity);
        JsonObject placed = stand("orders").get(0);
        assertEquals(2, placed.getAsJsonArray("items").size());
        assertEquals("3200.00", str(placed, "real_amount"));
        assertTrue(stand("cart").isEmpty());
    }

    @Test
    public void checkoutRefusesACourseTheChildTookAndAParentWithoutChildren() throws Exception {
        Activity main = App.signedIn();
        Shop.inCart("505", "goods_id");
        Activity order = settleAll(main);
        text(order.getWindow().getDecorView(), "王小明");
        int placed = stand("orders").size();
        App.click(order.findViewById(R.id.tv_sub_order));
        Shop.dialogSays("王小明已报过《钢琴进阶班》无需重新报名,请返回重新选择");
        Shop.confirm();
        order.finish();

        stand("students").clear();
        order = settleAll(main);
        text(order.getWindow().getDecorView(), "请先添加您的孩子");
        App.click(order.findViewById(R.id.tv_sub_order));
        assertEquals("请先添加您的孩子", ShadowToast.getTextOfLatestToast());
        assertTrue(!Shop.started(order, PayOrderConfirmActivity.class));
        assertEquals(placed, stand("orders").size());
        assertEquals(1, stand("cart").size());
    }

    @Test
    public void aCourseWaitingForPaymentIsOrderedAgainOnlyWhenTheParentGoesOn() throws Exception {
        Activity main = App.signedIn();
        Shop.unpaidOrder("4002", "911", "王小明", "501", "少儿钢琴启蒙班", "1980.00");
        Shop.inCart("501", "goods_id");
        Activity order = settleAll(main);
        text(order.getWindow().getDecorView(), "王小明");
        App.click(order.findViewById(R.id.tv_sub_order));
        Shop.dialogSays("您有相同课程的订单尚未支付,是否继续提交新订单?");
        assertEquals(3, stand("orders").size());
        Shop.confirm();
        assertTrue(Shop.next(order) instanceof PayOrderConfirmActivity);
        assertEquals(4, stand("orders").size());
        assertEquals("2", str(byId("orders", "4002"), "status"));
    }

    /** Courses of two merchants in the cart, all selected and settled: the merchant chooser is up. */
    private static Activity twoMerchantsSettled() throws Exception {
        Activity main = App.signedIn();
        Shop.inCart("501", "goods_id");
        Shop.inCart("503", "goods_id");
        App.click(main.findViewById(R.id.shoppingCart));
        text(main.getWindow().getDecorView(), "青少年篮球训练营");
        App.click(main.findViewById(R.id.id_cb_select_all));
        App.click(main.findViewById(R.id.id_tv_totalCount_jiesuan));
        return main;
    }

    @Test
    public void coursesOfTwoMerchantsAreSettledOneMerchantAtATime() throws Exception {
        Activity main = twoMerchantsSettled();
        TextView merchant = text(App.dialog().getWindow().getDecorView(), "飞跃体育俱乐部");
        App.click(((ViewGroup) merchant.getParent()).getChildAt(2));
        Activity order = Shop.next(main);
        text(order.getWindow().getDecorView(), "青少年篮球训练营");
        assertNull(Shop.find(order.getWindow().getDecorView(), "少儿钢琴启蒙班"));
    }

    @Test
    public void theMerchantChooserSettlesTheMerchantPickedAfterTheCartChanged() throws Exception {
        Activity main = twoMerchantsSettled();
        View screen = main.getWindow().getDecorView();
        text(App.dialog().getWindow().getDecorView(), "飞跃体育俱乐部");
        // a third merchant's course joins the cart and the cart reloads
        Shop.inCart("504", "goods_id");
        App.resume(main);
        text(screen, "少儿英语口语班");
        App.click(main.findViewById(R.id.id_cb_select_all));
        App.click(main.findViewById(R.id.id_tv_totalCount_jiesuan));
        TextView merchant = text(App.dialog().getWindow().getDecorView(), "博学教育");
        App.click(((ViewGroup) merchant.getParent()).getChildAt(2));
        Activity order = Shop.next(main);
        text(order.getWindow().getDecorView(), "少儿英语口语班");
        assertNull(Shop.find(order.getWindow().getDecorView(), "青少年篮球训练营"));
    }
}
