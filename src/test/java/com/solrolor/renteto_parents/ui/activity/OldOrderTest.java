package com.solrolor.renteto_parents.ui.activity;

import static com.solrolor.renteto_parents.ui.activity.OldAccountTest.PHONE;
import static com.solrolor.renteto_parents.ui.activity.OldAccountTest.awaitToast;
import static com.solrolor.renteto_parents.ui.activity.OldAccountTest.text;
import static com.solrolor.renteto_parents.ui.activity.OldAuditionTest.course;
import static com.solrolor.renteto_parents.ui.activity.OldAuditionTest.pick;
import static com.solrolor.renteto_parents.ui.activity.OldAuditionTest.signedInHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.testing.App;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/** The older version: enrolling, paying, the orders list and quitting a class. */
@RunWith(RobolectricTestRunner.class)
public class OldOrderTest {

    /** The course's enrol screen, once the course, its lessons and the children have come. */
    static Activity affirm(Activity main, String name) throws Exception {
        Activity detail = course(main, name);
        App.click(detail.findViewById(R.id.tv_apply));
        final Activity affirm = App.next(detail);
        assertTrue(affirm instanceof AffirmOrderActivity);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return affirm.findViewById(R.id.ll_affirmorder).getVisibility() == View.VISIBLE;
            }
        });
        return affirm;
    }

    /** Enrols the first child in the course: the pay screen. */
    static Activity enrol(Activity main, String name) throws Exception {
        Activity affirm = affirm(main, name);
        assertEquals("王小明", pick(affirm, R.id.drop_down_list_view, 0));
        App.click(affirm.findViewById(R.id.tv_commit_order));
        awaitToast("订单生成");
        Activity pay = App.next(affirm);
        assertTrue(pay instanceof PayActivity);
        return pay;
    }

    static JsonObject order(String id) {
        for (JsonObject o : BackendServer.state().ordersOf("901")) {
            if (o.get("id").getAsString().equals(id)) {
                return o;
            }
        }
        return null;
    }

    static JsonObject newest() {
        return BackendServer.state().ordersOf("901").get(0);
    }

    static String balance() {
        return BackendServer.state().parentWithPhone(PHONE).get("balances").getAsString();
    }

    static void awaitText(final Activity activity, final int id, final String prefix) throws Exception {
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(activity, id).startsWith(prefix);
            }
        });
    }

    @Test
    public void enrolConfirmsAnOrderForAChild() throws Exception {
        Activity affirm = affirm(signedInHome(), "少儿钢琴启蒙班");
        String total = text(affirm, R.id.tv_allprice);
        assertEquals("少儿钢琴启蒙班", text(affirm, R.id.tv_classtitle));
        App.click(affirm.findViewById(R.id.tv_commit_order));
        assertEquals("请选择孩子", ShadowToast.getTextOfLatestToast());
        pick(affirm, R.id.drop_down_list_view, 1);
        App.click(affirm.findViewById(R.id.tv_commit_order));
        awaitToast("订单生成");
        JsonObject order = newest();
        assertEquals("2", order.get("status").getAsString());
        assertEquals("912", order.get("student_id").getAsString());
        assertEquals(total, order.get("real_amount").getAsString());
        Activity pay = App.next(affirm);
        assertTrue(pay instanceof PayActivity);
        assertEquals(order.get("id").getAsString(), pay.getIntent().getStringExtra("order_id"));
        assertEquals("少儿钢琴启蒙班", pay.getIntent().getStringExtra("goods_name"));
        assertEquals("应付金额：¥" + Double.valueOf(total), text(pay, R.id.tv_total_fee));
    }

    @Test
    public void payAnOrderWithTheBalance() throws Exception {
        Activity main = signedInHome();
        BackendServer.state().parentWithPhone(PHONE).addProperty("balances", "5000.00");
        Activity pay = enrol(main, "少儿钢琴启蒙班");
        awaitText(pay, R.id.tv_balance, "可用余额：5000.00");
        JsonObject order = newest();
        App.click(pay.findViewById(R.id.tv_submit));
        awaitToast("支付成功！");
        assertEquals("1", order(order.get("id").getAsString()).get("status").getAsString());
        assertEquals(new BigDecimal("5000.00").subtract(new BigDecimal(order.get("real_amount").getAsString())).toPlainString(), balance());
        assertTrue(App.next(pay) instanceof OrderActivity);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !BackendServer.state().textsTo(PHONE).isEmpty();
            }
        });
        assertTrue(BackendServer.state().textsTo(PHONE).get(0).get("message").getAsString().contains("您已成功购买“启明艺术培训中心”的“少儿钢琴启蒙班”"));
    }

    @Test
    public void alipayAndWechatStandInsLeaveTheOrderUnpaid() throws Exception {
        Activity pay = enrol(signedInHome(), "少儿钢琴启蒙班");
        String id = newest().get("id").getAsString();
        App.click(pay.findViewById(R.id.rl_ali));
        App.click(pay.findViewById(R.id.tv_submit));
        awaitToast("支付失败");
        App.click(pay.findViewById(R.id.rl_weixin));
        App.click(pay.findViewById(R.id.tv_submit));
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return BackendServer.state().paymentsOf("901").size() == 2;
            }
        });
        for (JsonObject p : BackendServer.state().paymentsOf("901")) {
            assertEquals(id, p.get("order_id").getAsString());
            assertEquals("0", p.get("paid").getAsString());
        }
        assertEquals("2", BackendServer.state().paymentsOf("901").get(0).get("type").getAsString());
        assertEquals("4", BackendServer.state().paymentsOf("901").get(1).get("type").getAsString());
        assertEquals("2", order(id).get("status").getAsString());
        assertEquals("620.00", balance());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void aShortBalanceIsRefusedOnTheScreen() throws Exception {
        Activity pay = enrol(signedInHome(), "少儿钢琴启蒙班");
        awaitText(pay, R.id.tv_balance, "可用余额：620.00");
        App.click(pay.findViewById(R.id.tv_submit));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals("2", newest().get("status").getAsString());
        assertEquals("620.00", balance());
    }

    /** The me tab's orders screen, once its list has the rows. */
    static ListView orders(Activity main, final int rows) throws Exception {
        OldAccountTest.tab(main, 3);
        App.click(main.findViewById(R.id.rl_order));
        Activity orders = App.next(main);
        assertTrue(orders instanceof OrderActivity);
        final ListView list = (ListView) orders.findViewById(R.id.lv_order);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() instanceof HeaderViewListAdapter
                        && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == rows;
            }
        });
        return list;
    }

    /** The row of the list (under the list's header) that shows the course. */
    static View row(ListView list, String course) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row != null && App.texts(row).contains("\"" + course + "\"")) {
                return row;
            }
        }
        throw new AssertionError(course + " not listed");
    }

    @Test
    public void myOrdersListsThemAndCancelsAnUnpaidOne() throws Exception {
        Activity main = signedInHome();
        enrol(main, "少儿钢琴启蒙班");
        String id = newest().get("id").getAsString();
        ListView list = orders(main, 3);
        View unpaid = row(list, "少儿钢琴启蒙班");
        assertTrue(App.texts(unpaid), App.texts(unpaid).contains("待支付"));
        assertTrue(App.texts(row(list, "青少年篮球训练营")).contains("学习中"));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.bt_pay).getVisibility());

        App.click(unpaid.findViewById(R.id.bt_pay));
        Activity pay = App.next((Activity) list.getContext());
        assertTrue(pay instanceof PayActivity);
        assertEquals(id, pay.getIntent().getStringExtra("order_id"));

        App.click(unpaid.findViewById(R.id.bt_cancelorder));
        awaitToast("取消订单成功");
        assertEquals("4", order(id).get("status").getAsString());
    }

    @Test
    public void anUnpaidOrderWhoseCountdownRunsOutCanNoLongerBePaid() throws Exception {
        Activity main = signedInHome();
        enrol(main, "少儿钢琴启蒙班");
        ListView list = orders(main, 3);
        assertTrue(App.texts(row(list, "少儿钢琴启蒙班")).contains("剩余支付时间：4"));
        // the list stays open past the 45 minutes to pay
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(46));
        View unpaid = row(list, "少儿钢琴启蒙班");
        assertTrue(App.texts(unpaid), App.texts(unpaid).contains("订单支付超时，请您重新下单"));
        assertEquals(View.GONE, unpaid.findViewById(R.id.bt_pay).getVisibility());
    }

    @Test
    public void applyToQuitAClass() throws Exception {
        Activity main = signedInHome();
        ListView list = orders(main, 2);
        View studying = row(list, "青少年篮球训练营");
        App.click(studying.findViewById(R.id.bt_cancel));
        final Activity quit = App.next((Activity) list.getContext());
        assertTrue(quit instanceof ApplyQuitClassActivity);
        awaitText(quit, R.id.tv_residue, "您还剩余");
        App.click(quit.findViewById(R.id.tv_submit));
        assertEquals("请选择退费原因或者填写您的退费原因", ShadowToast.getTextOfLatestToast());
        assertEquals("其他", pick(quit, R.id.drop_down_list_view, 5));
        ShadowToast.reset();
        App.click(quit.findViewById(R.id.tv_submit));
        assertEquals("请选择退费原因或者填写您的退费原因", ShadowToast.getTextOfLatestToast());
        ((EditText) quit.findViewById(R.id.et_reason)).setText("搬家了");
        App.click(quit.findViewById(R.id.tv_submit));
        awaitToast("申请退费成功");
        JsonObject order = order("3002");
        assertEquals("3", order.get("status").getAsString());
        assertEquals("其他搬家了", order.get("refund_reason").getAsString());
        assertTrue(text(quit, R.id.tv_refund).startsWith("您可退还的金额为："));
        assertTrue(new BigDecimal(order.get("refund_amount").getAsString()).signum() > 0);
        assertEquals(new BigDecimal("620.00").add(new BigDecimal(order.get("refund_amount").getAsString())).toPlainString(), balance());
    }

    @Test
    public void aRepeatedOrderIsRefusedAndTheOrdersFilterByStatusAndChild() throws Exception {
        Activity main = signedInHome();
        enrol(main, "少儿钢琴启蒙班");
        Activity affirm = affirm(main, "少儿钢琴启蒙班");
        pick(affirm, R.id.drop_down_list_view, 0);
        App.click(affirm.findViewById(R.id.tv_commit_order));
        awaitToast("订单已存在，不能重复下单");
        assertEquals(3, BackendServer.state().ordersOf("901").size());

        final ListView list = orders(main, 3);
        Activity orders = (Activity) list.getContext();
        assertEquals("待支付", pick(orders, R.id.drop_down_list_view2, 1));
        awaitRows(list, 1);
        assertTrue(App.texts(awaitRow(list, "少儿钢琴启蒙班")).contains("待支付"));
        assertEquals("已结课", pick(orders, R.id.drop_down_list_view2, 3));
        awaitRows(list, 1);
        assertTrue(App.texts(awaitRow(list, "钢琴进阶班")).contains("已结课"));
        assertEquals("王小红", pick(orders, R.id.drop_down_list_view1, 2));
        awaitRows(list, 0);
        // another child keeps the status filter
        assertEquals("王小明", pick(orders, R.id.drop_down_list_view1, 1));
        awaitRows(list, 1);
        assertTrue(App.texts(awaitRow(list, "钢琴进阶班")).contains("已结课"));
    }

    @Test
    public void anAlipayPaymentTheBackendReceivedIsConfirmedFromTheOrders() throws Exception {
        Activity main = signedInHome();
        Activity pay = enrol(main, "少儿钢琴启蒙班");
        String id = newest().get("id").getAsString();
        PayTask.resultStatus = "9000";
        try {
            App.click(pay.findViewById(R.id.rl_ali));
            App.click(pay.findViewById(R.id.tv_submit));
            awaitToast("支付成功");
        } finally {
            PayTask.resultStatus = "6001";
        }
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return BackendServer.state().paymentsOf("901").size() == 1;
            }
        });
        // Alipay tells the backend; the orders screen then confirms it and texts the parent
        assertTrue(BackendServer.state().completePayment(BackendServer.state().paymentsOf("901").get(0).get("serial_number").getAsString()));
        ListView list = orders(main, 3);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !BackendServer.state().textsTo(PHONE).isEmpty();
            }
        });
        assertTrue(BackendServer.state().textsTo(PHONE).get(0).get("message").getAsString().contains("少儿钢琴启蒙班"));
        assertEquals("1", order(id).get("status").getAsString());
        assertTrue(App.texts(row(list, "少儿钢琴启蒙班")).contains("学习中"));
    }

    /** The row of the course, once the list (after a new filter) shows it. */
    static View awaitRow(final ListView list, final String course) throws Exception {
        return App.await(new Callable<View>() {
            @Override
            public View call() {
                try {
                    return row(list, course);
                } catch (AssertionError notYet) {
                    return null;
                }
            }
        });
    }

    static void awaitRows(final ListView list, final int rows) throws Exception {
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == rows;
            }
        });
    }
}
