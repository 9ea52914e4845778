/*
 * Shows one child's course history as an always-expanded timeline, plus the child's avatar, which
 * opens the child editing screen when tapped. When the view is created it asks for the child's
 * courses (reply 36). Each course then has its mark fetched in turn (replies 35), and once every
 * course has a mark, the dates, course names and marks are handed to StatusExpandAdapter. Each
 * resume separately asks for the parent's students (reply 34) and takes the one at the argument
 * position for the avatar and the edit screen. All replies come back through the one handler,
 * which writes into the shared list fields.
 */
package com.solrolor.renteto_parents.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renteto.parents.api.response.StudentsResponse;
import com.squareup.picasso.Picasso;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.adapt.StatusExpandAdapter;
import com.solrolor.renteto_parents.application.MeApplication;
import com.solrolor.renteto_parents.bean.GetCourseBean;
import com.solrolor.renteto_parents.bean.GetCourseCategoryIdBean;
import com.solrolor.renteto_parents.bean.GetParentStudentBean;
import com.solrolor.renteto_parents.bean.GetParentStudentData;
import com.solrolor.renteto_parents.engie.GetStudentCategoryIdEngie;
import com.solrolor.renteto_parents.engie.GetStudentCourseEngie;
import com.solrolor.renteto_parents.engie.GetStudentEngie;
import com.solrolor.renteto_parents.entity.ChildStatusEntity;
import com.solrolor.renteto_parents.entity.GroupStatusEntity;
import com.solrolor.renteto_parents.ui.mine.activity.EditChildActivity;
import com.solrolor.renteto_parents.utils.MyConfig;
import com.solrolor.renteto_parents.utils.UrlConstant;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 成长的脚步
 */
public class GrowCourseFragment extends BaseFragment {


    /**
     * Returned by getFragmentName.
     */
    private static final String TAG = "GrowCourseFragment";
    private Gson gson;
    private Context context;
    private ExpandableListView expandlistView;
    private GetCourseCategoryIdBean getCourseCategoryIdBean;
    private StatusExpandAdapter statusAdapter;
    private GetCourseBean getCourseBean;
    private GetStudentCategoryIdEngie getStudentCategoryId;
    /**
     * timeList, goodsList and markList are filled in course order and read by index together, so
     * entry i of each belongs to course i of the 36 reply.
     */
    private ArrayList<String> timeList;
    private ArrayList<String> goodsList;
    private ArrayList<String> markList;
    private ImageView childImage;
    private String childID;
    private GetStudentEngie getStudentEngie;
    /**
     * Index into the students list of a 34 reply; it is set from the "position" argument on resume
     * or through setPosition.
     */
    private int position = 0;
    /**
     * Read once, when the fragment object is built, from the "userid" entry of the "config" store,
     * with "" when absent; every request here sends it as the parent id.
     */
    private String parent_id = MyConfig.getConfig(MeApplication.getMeApplication(),"config","userid","");
    private GetStudentCourseEngie getStudentCourseEngie;
    private View lineTree;
    private TextView grow_info;
    /**
     * Built from the 34 reply and passed to the edit screen; it stays null until a 34 reply with a
     * result arrives.
     */
    private StudentsResponse.Student child;


    /**
     * msg.what says which request replied and msg.obj carries its JSON text. A 36 reply starts
     * one 35 request per course, one after another, and the list is built when the last 35 reply arrives.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(final Message msg) {
            // Every reply is JSON text, which Gson turns into the bean for that request type.
            String getStudentResult = (String) msg.obj;
            switch (msg.what) {
                case 36:   //获取础孩子当前课程id
                    getCourseCategoryIdBean = gson.fromJson(getStudentResult,GetCourseCategoryIdBean.class);
                    // With no courses, the line is hidden and no mark requests go out, so the list
                    // stays as it was. A failed reply has no result and counts as an empty one.
                    if (getCourseCategoryIdBean.getResult() == null || getCourseCategoryIdBean.getResult().getData().isEmpty()){
                        lineTree.setVisibility(View.INVISIBLE);
                        return;
                    }
                    lineTree.setVisibility(View.VISIBLE);
                    for (int i = 0 ; i < getCourseCategoryIdBean.getResult().getData().size(); i++ ){
                        // The dates become the group titles and the course names the first child
                        // row of each group.
                        timeList.add(getCourseCategoryIdBean.getResult().getData().get(i).getOpen_date());
                        goodsList.add(getCourseCategoryIdBean.getResult().getData().get(i).getGoods_name());
                        // One mark request per course. The first is sent here and each 35 reply
                        // sends the next, so marks arrive in course order.
                        if (i == 0) {
                            getStudentCourseEngie.getStudentCourse(handler,getCourseCategoryIdBean.getResult().getData().get(i).getThree_category_id());
                        }
                    }
                    break;
                case 35:  //获取当前课程的成绩
                    getCourseBean = gson.fromJson(getStudentResult,GetCourseBean.class);
                    // A failed reply has no result and counts as an empty one.
                    ArrayList<GetCourseBean.Result.Data> marks = getCourseBean.getResult() == null ? new ArrayList<GetCourseBean.Result.Data>() : getCourseBean.getResult().getData();
                    // Only the first entry of each reply is kept. An empty data list gives an empty mark.
                    markList.add(marks.isEmpty() ? "" : marks.get(0).getMark());
                    // markList.size() is both the number of marks so far and the index of the next
                    // course. With three courses, the size is 1 after the first reply, so course 1
                    // is requested; after the third reply it is 3 and no more requests go out.
                    if (markList.size() < getCourseCategoryIdBean.getResult().getData().size()){
                        getStudentCourseEngie.getStudentCourse(handler,getCourseCategoryIdBean.getResult().getData().get(markList.size()).getThree_category_id());
                    }
                    for (int i = 0 ;i < marks.size(); i++){

                    }
                    // The list is built only when all three lists hold one entry per course;
                    // earlier 35 replies stop here.
                    if (timeList.size() != getCourseCategoryIdBean.getResult().getData().size() ||
                            markList.size() != timeList.size()){
                        return;
                    }
                    // Each row holds two texts: the "参加了" line with the course name, and the mark.
                    // These become the two child rows of that course's group.
                    String[][] childTimeArray = new String[getCourseCategoryIdBean.getResult().getData().size()][2];
                    for (int i = 0 ; i < childTimeArray.length;i++){
                        childTimeArray[i][0] = "参加了"+goodsList.get(i);
                        childTimeArray[i][1] = markList.get(i);
                    }
                    initExpandListView(childTimeArray);
                    break;
                case 34:   //获取孩子的图像
                    GetParentStudentBean getParentStudentBean = gson.fromJson(getStudentResult,GetParentStudentBean.class);
                    // A failed reply has no result.
                    if (getParentStudentBean.getResult() == null) break;
                    // position must lie within the returned students list; with no position
                    // argument it stays 0, which is the first student.
                    GetParentStudentData.Students students = getParentStudentBean.getResult().getData().get(position).getStudents();
                    String imageAvatar = students.getAvatar();
                    child = new StudentsResponse.Student();
                    child.id = students.getId();
                    child.name = students.getName();
                    // The relative avatar path is joined to UrlConstant.IMAGE_HEAD, so the edit
                    // screen gets the same full address that Picasso loads.
                    child.avatar = imageAvatar == null ? null : UrlConstant.IMAGE_HEAD + imageAvatar;
                        if (imageAvatar != null) {
                            // With no avatar the image view keeps what it already shows, and a
                            // failed load shows R.drawable.me_head. The picture is scaled and
                            // center-cropped to 200 by 200.
                            Picasso.with(getContext())
                                    .load(UrlConstant.IMAGE_HEAD + imageAvatar)
                                    .error(R.drawable.me_head)
                                    .resize(200, 200)
                                    .centerCrop()
                                    .into(childImage);
                        }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The engines must exist before onCreateView and onResume, which send their requests
        // through them.
        gson = new Gson();
        getStudentEngie = new GetStudentEngie();
        getStudentCategoryId = new GetStudentCategoryIdEngie();
        getStudentCourseEngie = new GetStudentCourseEngie();
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grow_course, container, false);
        context= getActivity();
        // Each new view gets fresh lists, so a recreated view collects its courses and marks from
        // empty again.
        timeList = new ArrayList<>();
        goodsList = new ArrayList<>();
        markList = new ArrayList<>();
        expandlistView = (ExpandableListView) view.findViewById(R.id.expandlist);
        childImage = (ImageView) view.findViewById(R.id.child_image);
        lineTree = view.findViewById(R.id.group_tiao);
        grow_info = (TextView) view.findViewById(R.id.grow_info);
        grow_info.setText("成长的脚步");

        // The courses are those of the child in the arguments, which onResume reads again.
        childID = getArguments() != null ? getArguments().getString("childID") : "";
        // Starts the 36 request, which in turn drives all the 35 requests.
        getStudentCategoryId.getCategoryId(handler,parent_id,childID);

        initListener();
        return view;
    }

    @Override
    public void  onResume(){
        super.onResume();
        Bundle bundle = getArguments();
        childID = bundle!=null ?bundle.getString("childID"):"";
        if (bundle != null) {
            // The position argument picks which student of the 34 reply this fragment shows.
            position = bundle.getInt("position");
        }
        // Sent on every resume, so the avatar and the child passed to the edit screen are reloaded
        // each time the fragment comes back into view.
        getStudentEngie.getStudent(handler,parent_id);

    }


    private void initListener() {
        childImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_child = new Intent(getActivity(),EditChildActivity.class);
                // An object passed as an Intent extra this way must be Parcelable or Serializable.
                intent_child.putExtra("CHILD",child);
                startActivity(intent_child);
            }
        });
    }

    private void initExpandListView(String[][] childTimeArray) {
        // getListData reads timeList, so its length must match childTimeArray; case 35 checks this
        // before calling here.
        statusAdapter = new StatusExpandAdapter(context, getListData(childTimeArray));
        expandlistView.setAdapter(statusAdapter);
        expandlistView.setGroupIndicator(null);
        expandlistView.setSelection(0);
        // Right after setAdapter every group is collapsed, so getCount equals the number of groups
        // and the loop opens each one.
        int groupCount = expandlistView.getCount();
        for (int i = 0; i < groupCount; i++) {
            expandlistView.expandGroup(i);
        }
        expandlistView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                        long id) {
                // Returning false leaves the list's own handling in place, so tapping a group
                // still collapses or expands it.
                return false;
            }
        });
        expandlistView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });
    }


    private List<GroupStatusEntity> getListData(String[][] childTimeArray) {

        List<GroupStatusEntity> groupList = new ArrayList<GroupStatusEntity>();
        // One group per date, titled with that date. Its children are the texts of the matching
        // row, each marked finished.
        for (int i = 0 ; i < timeList.size(); i++) {
            GroupStatusEntity groupStatusEntity = new GroupStatusEntity();
            groupStatusEntity.setGroupName(timeList.get(i));
            List<ChildStatusEntity> childList = new ArrayList<ChildStatusEntity>();
            for (int j = 0; j < childTimeArray[i].length; j++) {
                ChildStatusEntity childStatusEntity = new ChildStatusEntity();
                childStatusEntity.setCompleteTime(childTimeArray[i][j]);
                childStatusEntity.setIsfinished(true);
                childList.add(childStatusEntity);
            }
            groupStatusEntity.setChildList(childList);
            groupList.add(groupStatusEntity);
        }

        return groupList;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * bitmap转为base64
     */
    public static String bitmapToBase64(Bitmap bitmap) {

        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            // A null bitmap skips the encoding, and null is returned.
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // Encodes at JPEG quality 100 into memory.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                // Closing a ByteArrayOutputStream has no effect, so its bytes can still be read
                // after close. Base64.DEFAULT breaks the output text into lines.
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public String getFragmentName() {
        return TAG;
    }
}
