package com.solrolor.renteto_parents.ui.category;

import static com.solrolor.renteto_parents.ui.homepage.MerchantTest.courseNames;
import static com.solrolor.renteto_parents.ui.homepage.MerchantTest.tap;
import static com.solrolor.renteto_parents.ui.homepage.MerchantTest.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.ui.homepage.activity.SearchListActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The category tab's three levels, each leading into the courses filed under it. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    private static Activity categories() throws Exception {
        Activity main = App.home();
        App.click(main.findViewById(R.id.category));
        waitFor(main.findViewById(R.id.level0Categories), "体育");
        return main;
    }

    /** The search results the category tap opened, once they have arrived. */
    private static String results(Activity main, final String expected) throws Exception {
        final Activity list = App.next(main);
        assertTrue(list instanceof SearchListActivity);
        final RecyclerView courses = (RecyclerView) list.findViewById(R.id.swipe_target);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return (App.texts(list.getWindow().getDecorView()) + courseNames(courses)).contains(expected);
            }
        });
        return App.texts(list.getWindow().getDecorView()) + courseNames(courses);
    }

    private static String header(Activity main) {
        return ((TextView) main.findViewById(R.id.level0Category)).getText().toString();
    }

    @Test
    public void aLevelTwoCategoryOpensItsCourses() throws Exception {
        Activity main = categories();
        assertTrue(header(main), header(main).equals("全部艺术课程"));
        tap(main.findViewById(R.id.level0Categories), "体育");
        assertTrue(header(main), header(main).equals("全部体育课程"));
        String sports = App.texts(main.findViewById(R.id.level1Categories));
        assertTrue(sports, sports.contains("球类") && sports.contains("自由泳") && !sports.contains("钢琴"));

        tap(main.findViewById(R.id.level1Categories), "篮球");
        String found = results(main, "青少年篮球训练营");
        assertTrue(found, found.contains("篮球") && !found.contains("少儿钢琴启蒙班") && !found.contains("少儿素描基础班"));
    }

    @Test
    public void theHeaderAndTheAllCellsOpenTheirWholeLevel() throws Exception {
        Activity main = categories();
        App.click(main.findViewById(R.id.level0CategoryContainer));
        String art = results(main, "少儿素描基础班");
        assertTrue(art, art.contains("艺术") && !art.contains("青少年篮球训练营"));

        ListView level1 = (ListView) main.findViewById(R.id.level1Categories);
        for (int i = 0; i < level1.getChildCount(); i++) {
            View row = level1.getChildAt(i);
            if ("美术".equals(((TextView) row.findViewById(R.id.level1Name)).getText().toString())) {
                GridView cells = (GridView) row.findViewById(R.id.level2Categories);
                cells.performItemClick(cells.getChildAt(0), 0, 0);
                App.idle(300);
            }
        }
        String painting = results(main, "少儿素描基础班");
        assertTrue(painting, painting.contains("美术") && !painting.contains("少儿钢琴启蒙班"));

        tap(main.findViewById(R.id.level0Categories), "语言");
        assertTrue(App.texts(level1), App.texts(level1).isEmpty());
        App.idle(1000);
        App.click(main.findViewById(R.id.level0CategoryContainer));
        String none = results(main, "暂无数据");
        assertTrue(none, none.contains("语言"));
    }
}
