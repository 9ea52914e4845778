package com.solrolor.renteto_parents.ui.mine;

import static com.solrolor.renteto_parents.ui.mine.WalletTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.ui.mine.activity.TopUpActivity;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Topping up the balance through Alipay (its stand-in answers unpaid). */
@RunWith(RobolectricTestRunner.class)
public class TopUpTest {

    @After
    public void unpaid() {
        PayTask.resultStatus = "6001";
    }

    private static Activity topUp(Activity wallet) throws Exception {
        App.click(wallet.findViewById(R.id.topUp));
        Activity topUp = App.next(wallet);
        assertTrue(topUp instanceof TopUpActivity);
        return topUp;
    }

    private static List<JsonObject> payments(final int count) throws Exception {
        return App.await(new Callable<List<JsonObject>>() {
            @Override
            public List<JsonObject> call() {
                List<JsonObject> list = state().paymentsOf(PARENT);
                return list.size() >= count ? list : null;
            }
        });
    }

    @Test
    public void topUpMakesAnUnpaidAlipayOrderThatTopsUpOncePaid() throws Exception {
        Activity wallet = wallet();
        Activity topUp = topUp(wallet);
        ((EditText) topUp.findViewById(R.id.topUpAmount)).setText("100");
        App.click(topUp.findViewById(R.id.topUp));
        JsonObject payment = payments(1).get(0);
        assertEquals("100.00", payment.get("amount").getAsString());
        assertEquals("0", payment.get("paid").getAsString());
        App.idle(300);
        assertFalse(topUp.isFinishing());
        assertEquals("620.00", parent("balances"));

        assertTrue(state().completePayment(payment.get("serial_number").getAsString()));
        clickToolbarText(topUp);
        Activity records = App.next(topUp);
        ListView list = (ListView) records.findViewById(R.id.swipe_target);
        clickRow(list, 2, 0);
        assertEquals(2, list.getAdapter().getCount());
        final Activity detail = nextOnce(records);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(detail, R.id.topUpAmount).length() > 0;
            }
        });
        assertEquals("100.00", text(detail, R.id.topUpAmount));
        reload(wallet, "720.00");
    }

    @Test
    public void anEmptyOrZeroAmountIsRefusedAndAPaidAnswerClosesTheScreen() throws Exception {
        Activity topUp = topUp(wallet());
        App.click(topUp.findViewById(R.id.topUp));
        assertEquals("请输入充值金额", toast());
        ((EditText) topUp.findViewById(R.id.topUpAmount)).setText("0.001");
        App.click(topUp.findViewById(R.id.topUp));
        assertEquals("请您输入正确的金额", toast());
        App.idle(300);
        assertTrue(state().paymentsOf(PARENT).isEmpty());

        PayTask.resultStatus = "9000";
        ((EditText) topUp.findViewById(R.id.topUpAmount)).setText("50");
        App.click(topUp.findViewById(R.id.topUp));
        App.await(finished(topUp));
        assertEquals("充值成功", toast());
        assertEquals("50.00", payments(1).get(0).get("amount").getAsString());
    }
}
