package com.solrolor.renteto_parents.ui.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.testing.App;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

/** N45: the mine tab's account summary, for a guest and for the signed-in parent. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Test
    public void mineTabShowsTheVisitorAreaThenTheParentsNameAndBalance() throws Exception {
        final Activity main = App.home();
        App.click(main.findViewById(R.id.mine));
        assertEquals(View.VISIBLE, main.findViewById(R.id.visitorArea).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.userArea).getVisibility());

        App.signIn(main, "13800138000", "a123456");
        App.resume(main);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(main, R.id.balance).length() > 0;
            }
        });
        assertEquals(View.GONE, main.findViewById(R.id.visitorArea).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.userArea).getVisibility());
        assertEquals("明明妈妈", text(main, R.id.userName));
        String balance = BackendServer.state().parentWithPhone("13800138000").get("balances").getAsString();
        assertEquals("￥" + balance, text(main, R.id.balance));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
