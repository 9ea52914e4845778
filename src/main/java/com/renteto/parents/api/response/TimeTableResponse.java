/*
 * Holds a list of timetable courses, each with a date, start and end time, place, teacher and
 * student.
 */
package com.renteto.parents.api.response;

import java.io.Serializable;
import java.util.List;

public class TimeTableResponse extends BaseResponse {

    public Result result;

    public static class Result {
        public List<TimeTableCourse> data;
    }

    /**
     * Implements Serializable, so any field added here must itself be serializable. Every current
     * field is a String.
     */
    public static class TimeTableCourse implements Serializable{
        public String goods_id;
        public String goods_name;
        public String student_id;
        public String open_date;
        public String start_time;
        public String classroom_name;
        public String end_time;
        public String address;
        public String teacher_name;
        public String campus_name;
        public String name;
        public String avatar;
    }
}
