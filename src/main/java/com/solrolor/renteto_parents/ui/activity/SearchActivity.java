/*
 * Lets the user pick a search kind from a two-item drop-down, type a keyword and open a results
 * screen, and keeps a history of past searches in the "srarch" config group. The drop-down
 * listener stores the chosen index in position, which onMyClick reads to pick the target activity
 * and the extra key. Each new search is put in front of one comma-separated string, and setCourse
 * splits that string into the history list, whose rows reopen the matching results screen.
 * onResume rebuilds the list from Course after a search made here, and the clear button empties
 * both the config group and Course.
 */
package com.solrolor.renteto_parents.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solrolor.renteto_parents.Base.BaseActivity;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.adapt.SearchKeyAdapter;
import com.solrolor.renteto_parents.ui.view.SearchDropDownListView;
import com.solrolor.renteto_parents.utils.MyConfig;
import com.solrolor.renteto_parents.utils.Utils;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity {

    private RelativeLayout rlSearchMessage;
    private RelativeLayout rlSearch;
    private ScrollView svSearch;
    private TextView tv_search;
    private TextView tv_eliminate;
    private ListView lv_searchText;
    private EditText et_search;
    private SearchDropDownListView searchDropDownListView;
    /**
     * Index picked in the drop-down; it stays 0, the first item, until the listener reports a
     * choice, so a search made with no pick goes to the first kind.
     */
    private int position;
    private String text;
    /**
     * Last history string read or written by onMyClick; it is null before any search here or after
     * clearing, which keeps onResume from showing the list.
     */
    private String Course;
    private SearchKeyAdapter searchKeyAdapter;
    private ArrayList<String> searchList;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_search_old);
    }

    @Override
    protected void findView_AddListener() {
        searchDropDownListView = (SearchDropDownListView) findViewById(R.id.drop_down_list_view);
        ArrayList<String> list = new ArrayList<String>();
        list.add("课程");
        list.add("机构");
        searchDropDownListView.setItemsData(list);
        searchDropDownListView.setSpinnerItemListener(new onMySpinnerItem());
        tv_search = (TextView) findViewById(R.id.tv_search);
        tv_eliminate = (TextView) findViewById(R.id.tv_eliminate);
        et_search = (EditText) findViewById(R.id.et_search);
        lv_searchText = (ListView) findViewById(R.id.lv_searchText);
        rlSearchMessage = (RelativeLayout) findViewById(R.id.rl_search_message);
        rlSearchMessage.setVisibility(View.VISIBLE);
        svSearch = (ScrollView) findViewById(R.id.sv_search);
        rlSearch = (RelativeLayout) findViewById(R.id.rl_search);
        // An empty stored history hides the history block from the start.
        String indexCourse = MyConfig.getConfig(this, "srarch", "search_message", "");
        if (!Utils.isEmity(indexCourse)) {
            setCourse(indexCourse);
        } else {
            rlSearch.setVisibility(View.GONE);
        }
        tv_search.setOnClickListener(this);
        tv_eliminate.setOnClickListener(this);
    }


    @Override
    protected void prepareData() {

    }

    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                String editSearch = et_search.getText().toString();
                String searchCourse;
                Intent intent = new Intent(this, OrganizationClassActivity.class);
                if (position == 0) {
                    // History entries take the form keyword, two spaces, kind label, comma; the
                    // row click handler in setCourse relies on the two-space separator to split
                    // them again.
                    searchCourse = editSearch + "  " + "课程" + ",";
                    intent.putExtra("editSearch1", editSearch);

                } else {
                    searchCourse = editSearch + "  " + "机构" + ",";
                    intent.setClass(this, OrgActivity.class);
                    intent.putExtra("editSearch2", editSearch);
                }
                Course = MyConfig.getConfig(this, "srarch", "search_message", "");
                // Both sides get a leading comma so only a whole entry counts as a duplicate: with
                // Course "abc  课程," the new entry "bc  课程," gives ",abc  课程,".contains(",bc  课程,")
                // false and is added, while a repeat of "abc  课程," is not. New entries go first,
                // so the newest search heads the list.
                if (!("," + Course).contains("," + searchCourse)) {
                    Course = searchCourse + Course;
                    MyConfig.setConfig(this, "srarch", "search_message", Course);
                }
                startActivity(intent);
                break;
            case R.id.tv_eliminate:
                rlSearch.setVisibility(View.GONE);
                // Clears every key in the "srarch" group, not only the history.
                MyConfig.clear(this, "srarch");
                Course = null;
                break;

        }
    }

    @Override
    protected void onResume() {
        // Course is only set when a search is started here, so returning from a results screen
        // shows the updated history.
        if (Course != null) {
            setCourse(Course);
            rlSearch.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    private void setCourse(String course) {
        // The trailing comma leaves an empty last piece that split drops, so "a  课程,b  机构," yields
        // two rows.
        String[] searchName = course.split(",");
        searchList = new ArrayList<String>();
        for (String string : searchName) {
            searchList.add(string);
        }
        searchKeyAdapter = new SearchKeyAdapter(this, searchList);
        lv_searchText.setAdapter(searchKeyAdapter);
        // The height is fixed only after the adapter is set, since setListViewHeight measures the
        // rows through the adapter.
        setListViewHeight(lv_searchText);
        lv_searchText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Splitting at the last "|" puts the label after it and the keyword before it:
                // "math  课程" becomes "math|课程", keyword "math", label "课程". Rows without the
                // separator are ignored.
                String search = searchList.get(position).replace("  ", "|");
                if (search.lastIndexOf("|") < 0) {
                    return;
                }
                String firstSearch = search.substring(0, search.lastIndexOf("|"));
                String secondSearch = search.substring(search.lastIndexOf("|") + 1);
                // Starts out aimed at the first kind's screen; a label matching neither kind opens
                // it with no keyword extra.
                Intent intent = new Intent(SearchActivity.this, OrganizationClassActivity.class);
                if ("课程".equals(secondSearch)) {
                    intent.putExtra("editSearch1", firstSearch);
                } else if ("机构".equals(secondSearch)) {
                    intent.setClass(SearchActivity.this, OrgActivity.class);
                    intent.putExtra("editSearch2", firstSearch);
                }
                startActivity(intent);

            }
        });
    }

    /**
     * Sums the unconstrained measured height of every row plus the dividers between them and sets
     * that as the list's height, so all rows show at once. With three rows of 40 px and a 1 px
     * divider the height becomes 120 + 2 = 122.
     */
    public void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            int len = listAdapter.getCount();
            for (int i = 0; i < len; i++) {
                // listAdapter.getCount()返回数据项的数目
                View listItem = listAdapter.getView(i, null, listView);
                // 计算子项View 的宽高
                listItem.measure(0, 0);
                // 统计所有子项的总高度
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            // listView.getDividerHeight()获取子项间分隔符占用的高度
            // params.height最后得到整个ListView完整显示需要的高度
            listView.setLayoutParams(params);
        }
    }

    /**
     * Forwards drop-down picks to getPositon.
     */
    public class onMySpinnerItem implements SearchDropDownListView.OnSpinnerItemClickListener {

        @Override
        public void OnSpinnerItemClickListener(int position, String text) {
            getPositon(position, text);
        }
    }

    /**
     * Stores the picked index and label; position drives onMyClick's choice of target screen.
     */
    public void getPositon(int position, String text) {
        this.position = position;
        this.text = text;
    }

}
