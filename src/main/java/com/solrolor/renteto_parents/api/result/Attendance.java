/*
 * Holds one attendance record as private fields, each with a plain getter and setter and no checks
 * or derived values. The accessors are not in field order, so look them up by name.
 */
package com.solrolor.renteto_parents.api.result;

public class Attendance {

    /**
     * The *_id fields are strings, so identifiers are compared as text, and an unset one reads as
     * null.
     */
    private String attendance_id;
    private String student_id;
    private String parent_id;
    private String goods_id;
    private String order_id;
    private String lesson_id;
    /**
     * The two amounts are floats: they read 0 when unset and carry binary rounding, for example
     * 0.1f is not exactly 0.1. discount_amount is text and must be parsed before any arithmetic
     * with them.
     */
    private float total_amount;
    private float real_amount;
    private String teacher_name;
    /**
     * status is the only int field here and reads 0 when never set, while the is_* flags are
     * strings and read null.
     */
    private int status;
    private String discount_amount;
    private String is_confirm;
    /**
     * lesson_num is held as text, unlike lesson_total in ChildCourseResult's course type, which is
     * an int.
     */
    private String lesson_num;
    private String created;
    private String modifier_id;
    private String is_finished;
    private String name;
    /**
     * Evaluation and performance are free text stored as given; nothing here trims or validates
     * them.
     */
    private String class_evaluation;
    private String merchant_id;
    /**
     * Dates and times are plain strings, so no format is enforced or parsed here.
     */
    private String open_date;
    private String class_time;
    private String is_usable;
    private String class_performance;
    private String platform_id;
    private String modified;
    private String creator_id;
    private String is_delete;
    private String is_online;

    /**
     * Getters return fields as stored, so a String getter yields null for a value that was never
     * set.
     */
    public String getIs_finished() {
        return is_finished;
    }

    public void setIs_finished(String is_finished) {
        this.is_finished = is_finished;
    }

    public String getClass_time() {
        return class_time;
    }

    public void setClass_time(String class_time) {
        this.class_time = class_time;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getOpen_date() {
        return open_date;
    }

    public void setOpen_date(String open_date) {
        this.open_date = open_date;
    }

    /**
     * Setters overwrite without validation; for example, setStatus(-1) is kept as -1.
     */
    public void setTotal_amount(float total_amount) {
        this.total_amount = total_amount;
    }

    public void setIs_online(String is_online) {
        this.is_online = is_online;
    }

    public void setIs_confirm(String is_confirm) {
        this.is_confirm = is_confirm;
    }

    public void setReal_amount(float real_amount) {
        this.real_amount = real_amount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public void setClass_evaluation(String class_evaluation) {
        this.class_evaluation = class_evaluation;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public void setIs_usable(String is_usable) {
        this.is_usable = is_usable;
    }

    public void setClass_performance(String class_performance) {
        this.class_performance = class_performance;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }

    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public void setPlatform_id(String platform_id) {
        this.platform_id = platform_id;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setAttendance_id(String attendance_id) {
        this.attendance_id = attendance_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setLesson_id(String lesson_id) {
        this.lesson_id = lesson_id;
    }

    public void setLesson_num(String lesson_num) {
        this.lesson_num = lesson_num;
    }

    public void setModifier_id(String modifier_id) {
        this.modifier_id = modifier_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    /**
     * Both amount getters return the raw floats; any difference between them is not computed here.
     */
    public float getTotal_amount() {
        return total_amount;
    }

    public String getIs_online() {
        return is_online;
    }

    public String getIs_confirm() {
        return is_confirm;
    }

    public float getReal_amount() {
        return real_amount;
    }

    public int getStatus() {
        return status;
    }

    public String getStudent_id() {
        return student_id;
    }

    public String getClass_evaluation() {
        return class_evaluation;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public String getIs_usable() {
        return is_usable;
    }

    public String getClass_performance() {
        return class_performance;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public String getCreator_id() {
        return creator_id;
    }

    public String getModified() {
        return modified;
    }

    public String getPlatform_id() {
        return platform_id;
    }

    public String getCreated() {
        return created;
    }

    public String getName() {
        return name;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getAttendance_id() {
        return attendance_id;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getLesson_id() {
        return lesson_id;
    }

    public String getLesson_num() {
        return lesson_num;
    }

    public String getModifier_id() {
        return modifier_id;
    }

    public String getParent_id() {
        return parent_id;
    }
}
