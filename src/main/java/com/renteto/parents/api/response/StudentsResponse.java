package com.renteto.parents.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StudentsResponse extends BaseResponse {
    public List<Student> result;

    /**
     * Passed between screens as a Parcelable; edit screens work on a clone.
     */
    public static class Student implements Parcelable, Cloneable {
        public String id;
        public String name;
        public String avatar;
        public String sex;
        public String birthday;
        public String relation;
        public String grade;
        public String contacter;
        public String telephone;
        public String student_school_id;
        public String student_school_name;
        /**
         * is_default is a string flag, "1" for the default child.
         */
        public String is_default;
        public String is_new_old_student;

        public Student() {
        }

        @Override
        public Student clone() throws CloneNotSupportedException {
            return (Student) super.clone();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in Student(Parcel).
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.avatar);
            dest.writeString(this.sex);
            dest.writeString(this.birthday);
            dest.writeString(this.relation);
            dest.writeString(this.grade);
            dest.writeString(this.contacter);
            dest.writeString(this.telephone);
            dest.writeString(this.student_school_id);
            dest.writeString(this.student_school_name);
            dest.writeString(this.is_default);
            dest.writeString(this.is_new_old_student);
        }

        protected Student(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.avatar = in.readString();
            this.sex = in.readString();
            this.birthday = in.readString();
            this.relation = in.readString();
            this.grade = in.readString();
            this.contacter = in.readString();
            this.telephone = in.readString();
            this.student_school_id = in.readString();
            this.student_school_name = in.readString();
            this.is_default = in.readString();
            this.is_new_old_student = in.readString();
        }

        public static final Creator<Student> CREATOR = new Creator<Student>() {
            public Student createFromParcel(Parcel source) {
                return new Student(source);
            }

            public Student[] newArray(int size) {
                return new Student[size];
            }
        };
    }
}
