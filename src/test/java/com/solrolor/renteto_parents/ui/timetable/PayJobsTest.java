package com.solrolor.renteto_parents.ui.timetable;

import static com.solrolor.renteto_parents.ui.timetable.Shop.byId;
import static com.solrolor.renteto_parents.ui.timetable.Shop.stand;
import static com.solrolor.renteto_parents.ui.timetable.Shop.str;
import static com.solrolor.renteto_parents.ui.timetable.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.ui.mine.activity.TopUpActivity;
import com.solrolor.renteto_parents.ui.timetable.activity.PayOrderSuccessActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Paying an order from the balance with the pay password, or through Alipay; a short balance. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class PayJobsTest {

    @After
    public void unpaid() {
        PayTask.resultStatus = "6001";
    }

    /** From a course's 立即报名, the default child, submit: the payment screen. */
    private static Activity enrol(Activity main, String course) throws Exception {
        Activity detail = Shop.openCourse(main, course);
        text(detail.getWindow().getDecorView(), "立即报名");
        App.idle(500);
        App.click(detail.findViewById(R.id.rl_sign_up));
        Activity order = Shop.next(detail);
        text(order.getWindow().getDecorView(), "王小明");
        App.idle(300);
        App.click(order.findViewById(R.id.tv_sub_order));
        return Shop.next(order);
    }

    @Test
    public void payingFromTheBalanceWithThePayPassword() throws Exception {
        Activity main = App.signedIn();
        byId("parents", "901").addProperty("balances", "5000.00");
        Activity pay = enrol(main, "少儿素描基础班");
        text(pay.getWindow().getDecorView(), "账户余额:￥5000.0");
        App.click(pay.findViewById(R.id.pay));
        App.typePassword("123456");
        Activity success = Shop.next(pay);
        assertTrue(success instanceof PayOrderSuccessActivity);
        JsonObject order = stand("orders").get(0);
        assertEquals("502", str(order.getAsJsonArray("items").get(0).getAsJsonObject(), "goods_id"));
        assertEquals("1", str(order, "status"));
        assertEquals("3500.00", str(byId("parents", "901"), "balances"));
    }

    @Test
    public void aBalanceEqualToAPriceWithCentsPaysIt() throws Exception {
        Activity main = App.signedIn();
        byId("goods", "502").addProperty("mall_cost", "512.10");
        byId("parents", "901").addProperty("balances", "512.10");
        Activity pay = enrol(main, "少儿素描基础班");
        text(pay.getWindow().getDecorView(), "¥512.10");
        text(pay.getWindow().getDecorView(), "账户余额:￥512.1");
        assertTrue(pay.findViewById(R.id.balancePayChecker).isEnabled());
        App.click(pay.findViewById(R.id.pay));
        App.typePassword("123456");
        assertTrue(Shop.next(pay) instanceof PayOrderSuccessActivity);
        assertEquals("0.00", str(byId("parents", "901"), "balances"));
    }

    @Test
    public void aShortBalanceLeavesAlipayWhichStaysUnpaidUntilPaid() throws Exception {
        Activity main = App.signedIn();
        final Activity pay = enrol(main, "少儿素描基础班");
        View screen = pay.getWindow().getDecorView();
        TextView shortTip = text(screen, "余额不足,无法选择,您可以去充值");
        assertTrue(((android.widget.CheckBox) pay.findViewById(R.id.aliPayChecker)).isChecked());
        assertTrue(!pay.findViewById(R.id.balancePayChecker).isEnabled());
        // the two last characters take the parent to top-up
        ((Spanned) shortTip.getText()).getSpans(14, 16, ClickableSpan.class)[0].onClick(shortTip);
        App.idle(100);
        assertEquals(TopUpActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());

        // Alipay's stand-in answers unpaid: the order waits
        App.click(pay.findViewById(R.id.pay));
        App.idle(1000);
        JsonObject order = stand("orders").get(0);
        assertEquals("2", str(order, "status"));
        assertEquals(1, stand("payments").size());
        assertTrue(!pay.isFinishing());

        // paid in Alipay: the backend confirms it and the success screen follows
        PayTask.resultStatus = "9000";
        Thread alipay = Shop.alipayPaysEverything();
        try {
            App.click(pay.findViewById(R.id.pay));
            Activity success = Shop.next(pay);
            assertTrue(success instanceof PayOrderSuccessActivity);
        } finally {
            alipay.interrupt();
        }
        assertEquals("1", str(order, "status"));
        assertEquals("620.00", str(byId("parents", "901"), "balances"));
    }
}
