package com.solrolor.renteto_parents.ui.timetable;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.testing.App;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;

/** Helpers for the cart, checkout, payment and order tests: finding views by text and reading the stand-in. */
public final class Shop {

    private Shop() {
    }

    /** The stand-in's list (State's field of that name). */
    @SuppressWarnings("unchecked")
    public static List<JsonObject> stand(String name) throws Exception {
        Field f = BackendServer.state().getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (List<JsonObject>) f.get(BackendServer.state());
    }

    public static JsonObject byId(String list, String id) throws Exception {
        for (JsonObject o : stand(list)) {
            if (o.has("id") && id.equals(o.get("id").getAsString())) {
                return o;
            }
        }
        return null;
    }

    static Callable<Boolean> gone(final String list, final String id) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return byId(list, id) == null;
            }
        };
    }

    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    /** Puts a course (or package) in the seeded parent's cart, as an earlier visit would have left it. */
    static void inCart(String id, String goodsOrPackage) throws Exception {
        JsonObject item = new JsonObject();
        item.addProperty("id", "7" + id);
        item.addProperty("parent_id", "901");
        item.addProperty(goodsOrPackage, id);
        item.addProperty("number", "1");
        item.addProperty("created", "2024-03-01 10:00:00");
        stand("cart").add(item);
    }

    /** An order of one course waiting for payment, placed a minute ago. */
    static void unpaidOrder(String id, String studentId, String studentName, String goodsId, String goodsName,
                            String amount) throws Exception {
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA)
                .format(new java.util.Date(System.currentTimeMillis() - 60000));
        String item = String.format("{sub_order_id:'1%s',goods_id:'%s',goods_name:'%s',merchant_id:'201',"
                + "amount:'%s',discount:'0.00',real_amount:'%4$s'}", id, goodsId, goodsName, amount);
        stand("orders").add(0, new com.google.gson.JsonParser().parse(String.format("{id:'%s',parent_id:'901',"
                + "student_id:'%s',student_name:'%s',merchant_id:'201',type:'2',status:'2',total_amount:'%s',"
                + "real_amount:'%4$s',created:'%s',modified:'%5$s',trade_no:'T%1$s',items:[%s]}",
                id, studentId, studentName, amount, now, item)).getAsJsonObject());
    }

    /** Stands in for the parent paying in Alipay: every payment the backend opens from now on is paid at once. */
    static Thread alipayPaysEverything() throws Exception {
        final List<JsonObject> before = new java.util.ArrayList<>(stand("payments"));
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        for (JsonObject p : new java.util.ArrayList<>(stand("payments"))) {
                            if ("0".equals(str(p, "paid")) && !before.contains(p)) {
                                BackendServer.state().completePayment(str(p, "serial_number"));
                            }
                        }
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        return;
                    } catch (Exception e) {
                        // the list changed while copied: look again
                    }
                }
            }
        });
        t.setDaemon(true);
        t.start();
        return t;
    }

    /** Confirms the dialog shown last. */
    static void confirm() throws Exception {
        App.click(App.dialog().findViewById(R.id.right));
    }

    /** The first visible view under root showing exactly this text, waited for. */
    static TextView text(final View root, final String text) throws Exception {
        return App.await(new Callable<TextView>() {
            @Override
            public TextView call() {
                return find(root, text);
            }
        });
    }

    static TextView find(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the list item that shows this view, as a tap on the row would. */
    static void clickItem(View inRow) throws InterruptedException {
        View row = inRow;
        while (!(row.getParent() instanceof android.widget.AdapterView)) {
            row = (View) row.getParent();
        }
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        App.idle(300);
    }

    /** The view with this id in the same row as `inRow` (the nearest ancestor holding one). */
    static View near(View inRow, int id) {
        View v = inRow;
        while (v.getParent() instanceof View) {
            v = (View) v.getParent();
            View found = v.findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** From the main screen's home tab, the featured course of that name: its detail screen. */
    static Activity openCourse(Activity main, String name) throws Exception {
        App.click(main.findViewById(R.id.homePage));
        TextView title = text(main.getWindow().getDecorView(), name);
        App.click(near(title, title.getId() == R.id.featuredClass0Name ? R.id.featuredClass0Logo : R.id.featuredClass1Logo));
        return App.next(main);
    }

    /** Whether `from` has started a screen of this class (the started screens are used up). */
    static boolean started(Activity from, Class<?> type) {
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** Waits for the activity that `from` starts next, and opens it. */
    static Activity next(final Activity from) throws Exception {
        return App.await(new Callable<Activity>() {
            @Override
            public Activity call() throws Exception {
                return App.next(from);
            }
        });
    }

    /** Opens the screen `from` started for a result; `pick` is done on it; its result goes back to `from`. */
    static void forResult(Activity from, Pick pick) throws Exception {
        Intent request = shadowOf(from).peekNextStartedActivity();
        final Activity child = App.next(from);
        pick.on(child);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return child.isFinishing();
            }
        });
        shadowOf(from).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        App.idle(200);
    }

    interface Pick {
        void on(Activity screen) throws Exception;
    }

    /** Waits for the dialog shown last to show this text. */
    static void dialogSays(final String text) throws Exception {
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && find(d.getWindow().getDecorView(), text) != null;
            }
        });
    }

}
