package com.solrolor.renteto_parents.ui.mine;

import static com.solrolor.renteto_parents.ui.mine.WalletTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.ui.mine.activity.BalanceRecordsActivity;
import com.solrolor.renteto_parents.ui.mine.activity.ModifyPayPwdActivity;
import com.solrolor.renteto_parents.ui.mine.activity.PayDetailActivity;
import com.solrolor.renteto_parents.ui.mine.activity.TopUpDetailActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wallet, its balance records and each record's detail. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void walletShowsTheBalanceAndTheRecordsWithTheirDetail() throws Exception {
        Activity wallet = wallet();
        assertEquals("620.00", text(wallet, R.id.balance));
        assertEquals("0张", text(wallet, R.id.bankCardCounter));

        clickToolbarText(wallet);
        final Activity records = App.next(wallet);
        assertTrue(records instanceof BalanceRecordsActivity);
        ListView list = (ListView) records.findViewById(R.id.swipe_target);
        clickRow(list, 3, 0);
        assertEquals(3, list.getAdapter().getCount());
        final Activity pay = nextOnce(records);
        assertTrue(pay instanceof PayDetailActivity);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(pay, R.id.payAmount).length() > 0;
            }
        });
        assertEquals("1280.00", text(pay, R.id.payAmount));

        clickRow(list, 3, 2);
        final Activity topUp = nextOnce(records);
        assertTrue(topUp instanceof TopUpDetailActivity);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(topUp, R.id.topUpAmount).length() > 0;
            }
        });
        assertEquals("3500.00", text(topUp, R.id.topUpAmount));
        assertEquals("支付宝", text(topUp, R.id.topupType));
    }

    @Test
    public void withdrawNeedsTheMinimumBalanceAndTopUpOrAddingACardAPayPassword() throws Exception {
        Activity main = App.home();
        setParent("pay_password_state", "0");
        App.signIn(main, PHONE, "a123456");
        Activity wallet = wallet(main);
        App.click(wallet.findViewById(R.id.withdraw));
        assertEquals("余额不足最低提现金额", dialogMessage());
        confirmDialog();
        assertEquals(null, App.next(wallet));

        App.click(wallet.findViewById(R.id.topUp));
        assertEquals("您还没有设置支付密码，是否现在设置？", dialogMessage());
        App.dialog().dismiss();
        setParent("balances", "2600.00");
        reload(wallet, "2600.00");
        App.click(wallet.findViewById(R.id.withdraw));
        assertEquals("您还没有设置支付密码，是否现在设置？", dialogMessage());
        confirmDialog();
        assertTrue(App.next(wallet) instanceof ModifyPayPwdActivity);
    }
}
