package com.solrolor.renteto_parents.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.ui.mine.activity.AddBankCardStep1Activity;
import com.solrolor.renteto_parents.ui.mine.activity.WithDrawActivity;
import com.solrolor.renteto_parents.widget.ToolbarWrapper;

import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import standin.State;

/** Wallet, top-up, withdrawal and bank-card tests: the seeded parent's wallet and the stand-in's side of it. */
final class WalletTestSupport {
    static final String PHONE = "13800138000";
    static final String PARENT = "901";

    private WalletTestSupport() {
    }

    /** Signed in, mine tab, 我的钱包: the wallet once its balance and card count have loaded. */
    static Activity wallet() throws Exception {
        return wallet(App.signedIn());
    }

    static Activity wallet(Activity main) throws Exception {
        App.click(main.findViewById(R.id.mine));
        App.click(main.findViewById(R.id.rl_wallet));
        final Activity wallet = App.next(main);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(wallet, R.id.balance).length() > 0 && text(wallet, R.id.bankCardCounter).length() > 0;
            }
        });
        return wallet;
    }

    static State state() {
        return BackendServer.state();
    }

    /** Changes a field of the seeded parent on the stand-in (input made for a test). */
    static void setParent(String field, String value) {
        State state = state();
        synchronized (state) {
            JsonObject parent = state.parentWithPhone(PHONE);
            parent.addProperty(field, value);
        }
    }

    static String parent(String field) {
        return state().parentWithPhone(PHONE).get(field).getAsString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void clickToolbarText(Activity a) throws InterruptedException {
        App.click(((ToolbarWrapper) a.findViewById(R.id.toolbar)).getRightTextButton());
    }

    /** Waits until the list shows at least `count` rows, then clicks row `position`. */
    static void clickRow(final AdapterView<?> list, final int count, int position) throws Exception {
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() >= count;
            }
        });
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        App.idle(100);
    }

    static Callable<Boolean> finished(final Activity a) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.isFinishing();
            }
        };
    }

    static Activity nextOnce(final Activity from) throws Exception {
        return App.await(new Callable<Activity>() {
            @Override
            public Activity call() throws Exception {
                return App.next(from);
            }
        });
    }

    /** The message of the tip dialog shown last, once it shows (a loading dialog may show first). */
    static String dialogMessage() throws Exception {
        return App.await(new Callable<String>() {
            @Override
            public String call() {
                Dialog d = ShadowDialog.getLatestDialog();
                TextView msg = d != null && d.isShowing() ? (TextView) d.findViewById(R.id.tipMsg) : null;
                return msg == null ? null : msg.getText().toString();
            }
        });
    }

    /** Confirms (right button) the dialog shown last. */
    static void confirmDialog() throws Exception {
        App.click(App.dialog().findViewById(R.id.right));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** On the add-card screen: owner and number, the card type looked up, 下一步 and the pay password. */
    static void addCard(final Activity step1, String owner, String number, String password) throws Exception {
        ((EditText) step1.findViewById(R.id.bankCardOwner)).setText(owner);
        ((EditText) step1.findViewById(R.id.bankCardNumber)).setText(number);
        App.click(step1.findViewById(R.id.clickFrame));
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(step1, R.id.bankCardType).length() > 0;
            }
        });
        App.click(step1.findViewById(R.id.nextStep));
        if (password != null) {
            App.typePassword(password);
        }
    }

    /**
     * Wallet with 2600.00 and no card, 提现: the no-card dialog, a card added, and the withdraw screen it
     * leads to once the card and balance have loaded.
     */
    static Activity withdrawScreen(Activity wallet) throws Exception {
        setParent("balances", "2600.00");
        reload(wallet, "2600.00");
        App.click(wallet.findViewById(R.id.withdraw));
        assertEquals("您还没有绑定银行卡，是否现在添加？", dialogMessage());
        confirmDialog();
        Activity step1 = App.next(wallet);
        assertTrue(step1 instanceof AddBankCardStep1Activity);
        addCard(step1, "李芳", "6222020000000000001", "123456");
        App.await(finished(step1));
        final Activity withdraw = App.next(step1);
        assertTrue(withdraw instanceof WithDrawActivity);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return withdraw.findViewById(R.id.withDraw).isEnabled()
                        && ((AdapterView<?>) withdraw.findViewById(R.id.bankCardPager)).getSelectedItem() != null;
            }
        });
        return withdraw;
    }

    /** The wallet comes back to the front and shows the balance the stand-in now holds. */
    static void reload(final Activity wallet, final String balance) throws Exception {
        App.resume(wallet);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(wallet, R.id.balance).equals(balance);
            }
        });
    }
}
