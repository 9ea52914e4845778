/*
 * Holds the details of one lesson as plain mutable state: each field is set through its own setter
 * and read back through its getter, with no constructor logic or validation, so any field never
 * set keeps its Java default of 0, 0.0 or null. On top of the raw values it derives a few answers:
 * getMall_costFloat parses the mall price text, and three boolean checks compare the lesson and
 * sale counters against each other. Books, campus images and class images are lists of inner
 * entity objects, each a small getter/setter bag of its own.
 */
package com.solrolor.renteto_parents.api.result;

import java.util.List;

/**
 * No method checks that counters such as saled, total, finish_lesson and lesson_total agree with
 * each other; the boolean checks near the end compare them exactly as stored.
 */
public class LessonDetail {

    /**
     * total is compared only with saled, in isAdmissionCompletly; with both left at 0 that check
     * already reports true.
     */
    private int total;
    private int is_audition;
    private String merchant_name;
    private String is_enforce;
    private String two_category_id;
    private String merchant_domain;
    private String goods_name;
    private String campus_admissions;
    /**
     * lng and lat are primitive doubles, so an object whose setters were never called reports the
     * point 0.0, 0.0 rather than a missing location.
     */
    private double lng;
    private String browse_number;
    private String merchant_id;
    /**
     * Kept as text; getMall_costFloat is the only member here that turns it into a number, and
     * cost has no such parser.
     */
    private String mall_cost;
    /**
     * The setters store the list reference as given and the getters hand the same list back, so a
     * caller that mutates the returned list changes this object's state.
     */
    private List<Campus_imagesEntity> campus_images;
    private String three_category_name;
    private double lat;
    private String season_name;
    private String teaching_video;
    private List<BooksEntity> books;
    private String merchant_phone;
    private String is_auth;
    private int is_transfer;
    private String admissions;
    private String course_highlight;
    private String campus_name;
    private String one_category_name;
    private int retreat_rule;
    private int pre_saled;
    private String photo;
    private String campus_id;
    private String cost;
    private List<Class_imagesEntity> class_images;
    /**
     * finish_lesson feeds two checks: isAdmissioning wants it at exactly 0, and isLessonFinished
     * wants it equal to lesson_total.
     */
    private int finish_lesson;
    private String adaptive_population;
    private String address;
    private String goods_id;
    private String two_category_name;
    private String realname;
    /**
     * saled is compared for exact equality with total in isAdmissionCompletly.
     */
    private int saled;
    private String teacher_id;
    private String teaching_target;
    private int lesson_total;
    private String three_category_id;
    private String one_category_id;
    private String open_date;//	报名开始时间
    private String end_date;//	报名结束时间

    public void setOne_category_id(String one_category_id) {
        this.one_category_id = one_category_id;
    }

    public String getCampus_name() {
        return campus_name;
    }

    public void setCampus_name(String campus_name) {
        this.campus_name = campus_name;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setIs_audition(int is_audition) {
        this.is_audition = is_audition;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public void setIs_enforce(String is_enforce) {
        this.is_enforce = is_enforce;
    }

    public void setTwo_category_id(String two_category_id) {
        this.two_category_id = two_category_id;
    }

    public void setMerchant_domain(String merchant_domain) {
        this.merchant_domain = merchant_domain;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setCampus_admissions(String campus_admissions) {
        this.campus_admissions = campus_admissions;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setBrowse_number(String browse_number) {
        this.browse_number = browse_number;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setMall_cost(String mall_cost) {
        this.mall_cost = mall_cost;
    }

    public void setCampus_images(List<Campus_imagesEntity> campus_images) {
        this.campus_images = campus_images;
    }

    public void setThree_category_name(String three_category_name) {
        this.three_category_name = three_category_name;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setSeason_name(String season_name) {
        this.season_name = season_name;
    }

    public void setTeaching_video(String teaching_video) {
        this.teaching_video = teaching_video;
    }

    public void setBooks(List<BooksEntity> books) {
        this.books = books;
    }

    public void setMerchant_phone(String merchant_phone) {
        this.merchant_phone = merchant_phone;
    }

    public void setIs_auth(String is_auth) {
        this.is_auth = is_auth;
    }

    public void setIs_transfer(int is_transfer) {
        this.is_transfer = is_transfer;
    }

    public void setAdmissions(String admissions) {
        this.admissions = admissions;
    }

    public void setCourse_highlight(String course_highlight) {
        this.course_highlight = course_highlight;
    }

    public void setOne_category_name(String one_category_name) {
        this.one_category_name = one_category_name;
    }

    public void setRetreat_rule(int retreat_rule) {
        this.retreat_rule = retreat_rule;
    }

    public void setPre_saled(int pre_saled) {
        this.pre_saled = pre_saled;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setCampus_id(String campus_id) {
        this.campus_id = campus_id;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setClass_images(List<Class_imagesEntity> class_images) {
        this.class_images = class_images;
    }

    public void setFinish_lesson(int finish_lesson) {
        this.finish_lesson = finish_lesson;
    }

    public void setAdaptive_population(String adaptive_population) {
        this.adaptive_population = adaptive_population;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setTwo_category_name(String two_category_name) {
        this.two_category_name = two_category_name;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setSaled(int saled) {
        this.saled = saled;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public void setTeaching_target(String teaching_target) {
        this.teaching_target = teaching_target;
    }

    public void setLesson_total(int lesson_total) {
        this.lesson_total = lesson_total;
    }

    public void setThree_category_id(String three_category_id) {
        this.three_category_id = three_category_id;
    }

    public String getOne_category_id() {
        return one_category_id;
    }

    public int getTotal() {
        return total;
    }

    public int getIs_audition() {
        return is_audition;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public String getIs_enforce() {
        return is_enforce;
    }

    public String getTwo_category_id() {
        return two_category_id;
    }

    public String getMerchant_domain() {
        return merchant_domain;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getCampus_admissions() {
        return campus_admissions;
    }

    public double getLng() {
        return lng;
    }

    public String getBrowse_number() {
        return browse_number;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getMall_cost() {
        return mall_cost;
    }

    /**
     * Float.valueOf throws NullPointerException on a null mall_cost and NumberFormatException on
     * text that is not a number; both are caught and turned into 0. So "12.5" gives 12.5f, " 8 "
     * gives 8.0f because surrounding whitespace is trimmed, and "abc" or null give 0, which
     * callers cannot tell apart from a real price of "0".
     */
    public float getMall_costFloat() {
        try {
            // The boxed Float is unboxed to the primitive return type; with the catch below, this
            // method never throws.
            return Float.valueOf(getMall_cost());
        } catch (Exception e) {
            return 0;
        }
    }

    public List<Campus_imagesEntity> getCampus_images() {
        return campus_images;
    }

    public String getThree_category_name() {
        return three_category_name;
    }

    public double getLat() {
        return lat;
    }

    public String getSeason_name() {
        return season_name;
    }

    public String getTeaching_video() {
        return teaching_video;
    }

    public List<BooksEntity> getBooks() {
        return books;
    }

    public String getMerchant_phone() {
        return merchant_phone;
    }

    public String getIs_auth() {
        return is_auth;
    }

    public int getIs_transfer() {
        return is_transfer;
    }

    public String getAdmissions() {
        return admissions;
    }

    public String getCourse_highlight() {
        return course_highlight;
    }

    public String getOne_category_name() {
        return one_category_name;
    }

    public int getRetreat_rule() {
        return retreat_rule;
    }

    public int getPre_saled() {
        return pre_saled;
    }

    public String getPhoto() {
        return photo;
    }

    public String getCampus_id() {
        return campus_id;
    }

    public String getCost() {
        return cost;
    }

    public List<Class_imagesEntity> getClass_images() {
        return class_images;
    }

    public int getFinish_lesson() {
        return finish_lesson;
    }

    public String getAdaptive_population() {
        return adaptive_population;
    }

    public String getAddress() {
        return address;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getTwo_category_name() {
        return two_category_name;
    }

    public String getRealname() {
        return realname;
    }

    public int getSaled() {
        return saled;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public String getTeaching_target() {
        return teaching_target;
    }

    public int getLesson_total() {
        return lesson_total;
    }

    public String getThree_category_id() {
        return three_category_id;
    }

    public String getOpen_date() {
        return open_date;
    }

    public void setOpen_date(String open_date) {
        this.open_date = open_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    /**
     * True only while finish_lesson is exactly 0, so a fresh object with no setters called also
     * answers true. Example: finish_lesson 0 gives true, 1 gives false.
     */
    public boolean isAdmissioning(){
        return finish_lesson == 0;
    }

    /**
     * Exact equality: saled 20 with total 20 gives true, saled 19 with total 20 gives false, saled
     * 21 with total 20 also gives false, and two zeros give true.
     */
    public boolean isAdmissionCompletly(){
        return saled == total;
    }

    /**
     * Compares finish_lesson with lesson_total, e.g. 12 of 12 gives true and 11 of 12 false; when
     * both are 0, this check and isAdmissioning are true at the same time.
     */
    public boolean isLessonFinished(){
        return finish_lesson == lesson_total;
    }

    /**
     * A non-static inner class, so every instance is tied to an enclosing LessonDetail, and code
     * outside this class must create one as lessonDetail.new BooksEntity(). Its cost is a float,
     * unlike the text-based prices of the outer class.
     */
    public class BooksEntity {

        private String id;
        private String description;
        private String name;
        private float cost;

        public void setId(String id) {
            this.id = id;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCost(float cost) {
            this.cost = cost;
        }

        public String getId() {
            return id;
        }

        public String getDescription() {
            return description;
        }

        public String getName() {
            return name;
        }

        public float getCost() {
            return cost;
        }
    }

    /**
     * Same inner-class rule as BooksEntity; each instance holds one url string for the
     * campus_images list.
     */
    public class Campus_imagesEntity {

        private String url;

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Identical in shape to Campus_imagesEntity but a separate type, so one image list cannot be
     * passed to the other list's setter.
     */
    public class Class_imagesEntity {

        private String url;

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
