/*
 * Holds app-wide static values: external storage paths, a URL prefix, a list of open activities,
 * and read-only lookup tables for search categories, sort options and their icons, price ranges,
 * cover images, campus logos, stage icons and grade names. Several tables are anonymous ArrayList
 * or HashMap subclasses whose get and size compute results instead of reading stored entries, and
 * whose add or put throws. Sort tables are paired by index: a row of a sortOptions array and the
 * same index of the matching sortIcons array describe one option.
 */
package com.solrolor.renteto_parents.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Environment;

import com.renteto.parents.api.ApiConfig;
import com.solrolor.renteto_parents.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Constants {

    /**
     * 已打开的旧版页面（Base.BaseActivity 登记），退出时逐个关闭
     */
    public static final List<Activity> LIST_ACTIVITY = new ArrayList<>();

    /**
     * 安卓SD卡路径
     */
    public static final String externalStorageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * 应用在SD卡上的根路径
     */
    public static final String appRootDir = externalStorageDir + "/parentRenteto/";

    /**
     * 文件缓存路径
     */
    public static final String fileDir = appRootDir + "parentRenteto/file/";

    /**
     * apk存放路径
     */
    public static final String apkPath = appRootDir + "renteto.apk";

    /**
     * Only a prefix: callers append the plan id after the trailing "id:".
     */
    public static final String discountPlanUrl
            = ApiConfig.mobileBaseUrl + "Guides/discountPlanDetail/id:";

    /**
     * Two fixed category labels. The initializer uses super.add to reach ArrayList.add directly,
     * because this class's own add methods throw; get and size are computed, so reads never depend
     * on the stored elements.
     */
    public static final ArrayList<String> categoryList
            = new ArrayList<String>(2) {
        {
            super.add(getCategory(0));
            super.add(getCategory(1));
        }

        // Every add or addAll, with or without an index, ends in an IllegalArgumentException.
        @Override
        public boolean add(String s) {
            return addElement(s);
        }

        @Override
        public boolean addAll(Collection collection) {
            throw new IllegalArgumentException("final list can't add elements.");
        }

        public boolean addElement(String s) {
            throw new IllegalArgumentException("final list can't add element.");
        }

        @Override
        public void add(int index, String s) {
            addElementAt(index, s);
        }

        @Override
        public boolean addAll(int index, Collection collection) {
            throw new IllegalArgumentException("final list can't add elements.");
        }

        public void addElementAt(int index, String s) {
            throw new IllegalArgumentException("final list can't add element.");
        }

        @Override
        public String get(int index) {

            return getCategory(index);
        }

        @Override
        public int size() {
            return 2;
        }

        // Index 0 gives the first label and any other index, negative or large, gives the second,
        // so get never throws for an out-of-range index.
        public String getCategory(int index) {
            return index == 0 ? "课程" : "机构";
        }
    };

    /**
     * One city constant pairing a display name with the code string used for it.
     */
    public enum City {
        BEIJING("北京市", "35");

        private String name;
        private String code;

        City(String name, String code) {
            this.name = name;
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * 排序选项列表
     */
    public static final String[][] sortOptionsShort = {
            {"1", "智能排序"},
            {"4", "老师最多"},
            {"5", "人气最高"},
            {"6", "学员最多"}
    };

    /**
     * 排序选项列表
     */
    public static final String[][] sortOptionsFull = {
            {"1", "智能排序"},
            {"2", "离我最近"},
            {"3", "人气最高"},
            {"5", "价格最高"},
            {"6", "价格最低"},
            {"7", "报名最多"}
    };

    /**
     * 排序选项图标列表
     */
    public static final int[] sortIconsShort = {
            R.mipmap.ic_sort_smart,
            R.mipmap.ic_sort_teacher,
            R.mipmap.ic_sort_hot,

            R.mipmap.ic_sort_students,
    };

    /**
     * 排序选项图标列表
     */
    public static final int[] sortIconsFull = {
            R.mipmap.ic_sort_smart,
            R.mipmap.ic_sort_distance,
            R.mipmap.ic_sort_hot,

            R.mipmap.ic_sort_price_desc,
            R.mipmap.ic_sort_price_asc,
            R.mipmap.ic_sort_applied,
    };

    /**
     * get returns sortOptionsFull for a key whose string form is "0" and sortOptionsShort for any
     * other key, so the map answers every key without storing any; e.g. the Integer 0 also selects
     * the full list. The key must be non-null because toString is called on it, and put always
     * throws.
     */
    public static final Map<String, String[][]> sortOptionMap = new HashMap<String, String[][]>() {

        @Override
        public String[][] put(String key, String[][] value) {
            return rejectPut(key, value);
        }

        String[][] optionsFor(Object key) {
            return "0".equals(key.toString()) ? sortOptionsFull : sortOptionsShort;
        }

        @Override
        public String[][] get(Object key) {
            return optionsFor(key);
        }

        public String[][] rejectPut(String key, String[][] value) {
            throw new IllegalArgumentException("Final map can't do put operation.");
        }

    };

    /**
     * Uses the same key rule as sortOptionMap and returns the icon array whose indexes match the
     * chosen option rows, e.g. key "0" gives six icons for the six full options.
     */
    public static final Map<String, int[]> sortIconMap = new HashMap<String, int[]>() {

        @Override
        public int[] put(String key, int[] value) {
            return rejectPut(key, value);
        }

        int[] iconsFor(Object key) {
            return "0".equals(key.toString()) ? sortIconsFull : sortIconsShort;
        }

        @Override
        public int[] get(Object key) {
            return iconsFor(key);
        }

        public int[] rejectPut(String key, int[] value) {
            throw new IllegalArgumentException("Final map can't do put operation.");
        }

    };

    /**
     * Six price range labels; get computes each from its index and size is fixed at 6, while
     * additions throw as in categoryList.
     */
    public static final List<String> priceRanges = new ArrayList<String>(6) {
        {
            for (int i = 0; i < 6; i++) {
                super.add(getPriceRange(i));
            }
        }

        @Override
        public boolean add(String s) {
            return addElement(s);
        }

        @Override
        public boolean addAll(Collection collection) {
            throw new IllegalArgumentException("final list can't add elements.");
        }

        public boolean addElement(String s) {
            throw new IllegalArgumentException("final list can't add element.");
        }

        @Override
        public void add(int index, String s) {
            addElementAt(index, s);
        }

        @Override
        public boolean addAll(int index, Collection collection) {
            throw new IllegalArgumentException("final list can't add elements.");
        }

        public void addElementAt(int index, String s) {
            throw new IllegalArgumentException("final list can't add element.");
        }

        @Override
        public String get(int index) {

            return getPriceRange(index);
        }

        @Override
        public int size() {
            return 6;
        }

        private String getPriceRange(int index) {
            String range;
            switch (index) {
                case 0:
                    range = "0~1000";
                    break;
                case 1:
                    range = "1000~3000";
                    break;
                case 2:
                    range = "3000~5000";
                    break;
                case 3:
                    range = "5000~7000";
                    break;
                case 4:
                    range = "7000~9000";
                    break;
                // Index 5 and any index outside 0 to 4, negatives included, fall to the last
                // label.
                default:
                    range = "9000以上";
                    break;
            }
            return range;
        }

    };

    /**
     * Four rows of four images each; coverImagesB has four rows of two, and stageIcons also has
     * four entries.
     */
    public static final int[][] coverImagesA = {
            {R.mipmap.math01, R.mipmap.math02, R.mipmap.english01, R.mipmap.english02},
            {R.mipmap.art03, R.mipmap.art04, R.mipmap.art05, R.mipmap.art06},
            {R.mipmap.language03, R.mipmap.language04, R.mipmap.language05, R.mipmap.language06},
            {R.mipmap.practice03, R.mipmap.practice04, R.mipmap.practice05, R.mipmap.practice06}
    };

    public static final int[][] coverImagesB = {
            {R.mipmap.junior01, R.mipmap.junior02},
            {R.mipmap.art01, R.mipmap.art02},
            {R.mipmap.language01, R.mipmap.language02},
            {R.mipmap.practice01, R.mipmap.practice02}
    };

    /**
     * Parsed once at class load into an ARGB int.
     */
    public static final int primaryColor = Color.parseColor("#ca2729");

    /**
     * Five default logos, valid at indexes 0 to 4.
     */
    public static final int[] campusLogos = {
            R.mipmap.ic_campus_logo_default0,
            R.mipmap.ic_campus_logo_default1,
            R.mipmap.ic_campus_logo_default2,
            R.mipmap.ic_campus_logo_default3,
            R.mipmap.ic_campus_logo_default4,
    };

    /**
     * Public and non-final, so any code may change these defaults.
     */
    public static List<String> defaultSortKeys = new ArrayList<>();

    static {
        // Each add(0, …) inserts at the front, so after both calls the list reads ["5", "1"].
        defaultSortKeys.add(0, "1");
        defaultSortKeys.add(0, "5");
    }

    /**
     * 年级数据
     */
    public static class GradeData {

        /**
         * stageNames and gradeNames are parallel: the grade list at index i belongs to stage i.
         */
        private static ArrayList<String> stageNames = new ArrayList<>();
        private static ArrayList<ArrayList<String>> gradeNames;

        static {
            stageNames.add("学前");
            stageNames.add("小学");
            stageNames.add("初中");
            stageNames.add("高中");
            gradeNames = new ArrayList<>();
            ArrayList<String> g0 = new ArrayList<>();
            // The first stage has a single empty grade, so its label is the stage name alone.
            g0.add("");
            gradeNames.add(g0);
            ArrayList<String> g1 = new ArrayList<>();
            g1.add("一年级");
            g1.add("二年级");
            g1.add("三年级");
            g1.add("四年级");
            g1.add("五年级");
            g1.add("六年级");
            gradeNames.add(g1);
            ArrayList<String> g2 = new ArrayList<>();
            g2.add("一年级");
            g2.add("二年级");
            g2.add("三年级");
            g2.add("四年级");
            gradeNames.add(g2);
            ArrayList<String> g3 = new ArrayList<>();
            g3.add("一年级");
            g3.add("二年级");
            g3.add("三年级");
            gradeNames.add(g3);
        }

        /**
         * Returns the shared list itself; a caller that edits it changes the data for every other
         * caller.
         */
        public static ArrayList<String> getStageNames() {
            return stageNames;
        }

        public static ArrayList<ArrayList<String>> getGradeNames() {
            return gradeNames;
        }

        /**
         * Concatenates stage and grade names, e.g. (1, 2) gives "小学三年级"; indexes outside the lists
         * throw IndexOutOfBoundsException.
         */
        public static String getGradeLabel(int group, int child) {
            return stageNames.get(group) + gradeNames.get(group).get(child);
        }

    }

    public static final int[] stageIcons = new int[]{
            R.mipmap.ic_primary_junior_anchor,
            R.mipmap.ic_art_sports_anchor,
            R.mipmap.ic_language_abord,
            R.mipmap.ic_expand_exercies
    };

}
