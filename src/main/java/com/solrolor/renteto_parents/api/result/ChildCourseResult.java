/*
 * Wraps a paged list of a child's courses. The result holds a page with a total count, a page
 * count and a course list, and each course holds its own list of lessons. All three nested types
 * are inner, non-static classes. Every page, course and lesson object is therefore tied to an
 * enclosing instance and cannot be built with new without one.
 */
package com.solrolor.renteto_parents.api.result;

import java.io.Serializable;
import java.util.List;

public class ChildCourseResult extends BaseResult implements Serializable {
    /**
     * Null until setResult is called, so callers must check it before reading the page.
     */
    private ChildCourses result;

    public void setResult(ChildCourses result) {
        this.result = result;
    }

    public ChildCourses getResult() {
        return result;
    }

    /**
     * Being an inner Serializable class, a page carries a hidden reference to its enclosing
     * ChildCourseResult, and serializing the page writes that object too.
     */
    public class ChildCourses implements Serializable {
        /**
         * total and total_page stay 0 until set; nothing here checks that the size of data matches
         * them.
         */
        private int total;
        private int total_page;
        private List<ChildCourse> data;

        public void setTotal(int total) {
            this.total = total;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }

        public void setData(List<ChildCourse> data) {
            // setData stores the caller's list reference, so later changes made by the caller show
            // up in this page.
            this.data = data;
        }

        public int getTotal() {
            return total;
        }

        public int getTotal_page() {
            return total_page;
        }

        /**
         * Returns the stored list itself, or null if it was never set, so changes made through it
         * affect this page.
         */
        public List<ChildCourse> getData() {
            return data;
        }

        /**
         * The same hidden-reference rule applies one level deeper: a course keeps its page, and
         * through it the whole result, reachable and serialized with it.
         */
        public class ChildCourse implements Serializable{
            private String student_id;
            private String goods_name;
            private String order_id;
            private String photo;
            private String order_status;
            /**
             * finish_lesson is text while lesson_total is an int, so a completed count such as "3"
             * must be parsed before it is compared with a total of 10.
             */
            private String finish_lesson;
            private String address;
            private String goods_id;
            private int lesson_total;
            /**
             * is_enforce and comment_num are ints that read 0 when never set, while is_online
             * stays a string.
             */
            private int is_enforce;
            private String three_category_id;
            private String open_date;
            /**
             * lessons is null when never set, and getLessons returns this same list object.
             */
            private List<LessonsEntity> lessons;
            private String is_online;
            private int comment_num;

            public int getComment_num() {
                return comment_num;
            }

            public void setComment_num(int comment_num) {
                this.comment_num = comment_num;
            }

            public void setIs_online(String is_online) {
                this.is_online = is_online;
            }

            public void setLessons(List<LessonsEntity> lessons) {
                this.lessons = lessons;
            }

            public void setOpen_date(String open_date) {
                this.open_date = open_date;
            }

            public void setIs_enforce(int is_enforce) {
                this.is_enforce = is_enforce;
            }

            public void setStudent_id(String student_id) {
                this.student_id = student_id;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public void setOrder_status(String order_status) {
                this.order_status = order_status;
            }

            public void setFinish_lesson(String finish_lesson) {
                this.finish_lesson = finish_lesson;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public void setLesson_total(int lesson_total) {
                this.lesson_total = lesson_total;
            }

            public void setThree_category_id(String three_category_id) {
                this.three_category_id = three_category_id;
            }

            public String getIs_online() {
                return is_online;
            }

            public List<LessonsEntity> getLessons() {
                return lessons;
            }

            public String getOpen_date() {
                return open_date;
            }

            public int getIs_enforce() {
                return is_enforce;
            }

            public String getStudent_id() {
                return student_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getOrder_id() {
                return order_id;
            }

            public String getPhoto() {
                return photo;
            }

            public String getOrder_status() {
                return order_status;
            }

            public String getFinish_lesson() {
                return finish_lesson;
            }

            public String getAddress() {
                return address;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public int getLesson_total() {
                return lesson_total;
            }

            public String getThree_category_id() {
                return three_category_id;
            }

            /**
             * This is the third level of inner classes: a lesson holds its course, which holds its
             * page and result, so serializing one lesson writes the whole chain above it.
             */
            public class LessonsEntity implements Serializable{
                private int status;
                private String lesson_id;
                /**
                 * is_confirm is an int here but a String in Attendance; status and week are ints
                 * that read 0 when never set.
                 */
                private int is_confirm;
                private String attendance_id;
                private int week;
                private String merchant_id;
                private String open_date;
                private String class_time;
                private String lesson_num;
                private String is_finished;
                /**
                 * lessonOpenDateWhole is the only camel-case field, and it is set and read only
                 * through its own accessors.
                 */
                private String lessonOpenDateWhole;

                public void setIs_confirm(int is_confirm) {
                    this.is_confirm = is_confirm;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setOpen_date(String open_date) {
                    this.open_date = open_date;
                }

                public void setClass_time(String class_time) {
                    this.class_time = class_time;
                }

                public void setAttendance_id(String attendance_id) {
                    this.attendance_id = attendance_id;
                }

                public void setMerchant_id(String merchant_id) {
                    this.merchant_id = merchant_id;
                }

                public void setLesson_num(String lesson_num) {
                    this.lesson_num = lesson_num;
                }

                public void setLesson_id(String lesson_id) {
                    this.lesson_id = lesson_id;
                }

                public void setIs_finished(String is_finished) {
                    this.is_finished = is_finished;
                }

                public void setWeek(int week) {
                    this.week = week;
                }

                public int getIs_confirm() {
                    return is_confirm;
                }

                public int getStatus() {
                    return status;
                }

                public String getOpen_date() {
                    return open_date;
                }

                public String getClass_time() {
                    return class_time;
                }

                public String getAttendance_id() {
                    return attendance_id;
                }

                public String getMerchant_id() {
                    return merchant_id;
                }

                public String getLesson_num() {
                    return lesson_num;
                }

                public String getLesson_id() {
                    return lesson_id;
                }

                public String getIs_finished() {
                    return is_finished;
                }

                public int getWeek() {
                    return week;
                }

                public void setLessonOpenDateWhole(String lessonOpenDateWhole) {
                    this.lessonOpenDateWhole = lessonOpenDateWhole;
                }

                public String getLessonOpenDateWhole() {
                    return lessonOpenDateWhole;
                }
            }
        }
    }
}
