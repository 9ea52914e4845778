/*
 * Holds the full detail of one course, including pricing, flags, campus, teacher, discount plans,
 * images, lesson schedule and merchant, and makes it Parcelable so it can be passed between
 * screens. Result parcels its strings in a fixed order and uses two different means for its three
 * lists: discount plans and images go as Serializable values through writeList, and lessons go as
 * a typed list through LessonPlan.CREATOR. Only the fields written in writeToParcel survive a
 * round trip. The others, such as panic_buying, goods_week, the price tag, lesson totals and
 * discount activities, are null after unparcelling.
 */
package com.renteto.parents.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsDetailResponse extends BaseResponse {

    public Result result;

    public static class Result implements Parcelable {

        /**
         * These flag fields are strings holding values such as "1" or "0", so checks on them
         * compare text rather than numbers.
         */
        public String parent_is_audition; // 是不是试听是否受家长年龄控制，1受，0 不受控制
        public String parent_is_transfer; // 家长 是否可以转让  是否受 折扣控制，1不受，0 受控制
        public String is_audition; // 是否提供试听课程
        public String is_transfer; // 是否可以转让
        public String panic_buying; // 抢购信息
        public String is_enforce; // 是否整门课程购买 1是，0不是

        public String goods_week; //周课时
        public String lat; //纬度
        public String lng; //经度
        public String is_shiopping_cart; // 是否加入购物车 1是，0不是
        public String shiopping_cart_num; // 购物车数量

        // 优惠信息
        public PriceTag privilege_price_tag;

        public String goods_id;      // 商品ID
        public String total;         // 商品名额（人数）
        public String saled;         // 已售数量
        /**
         * Counts such as total, saled and browse_number are strings and must be parsed before any
         * arithmetic.
         */
        public String browse_number; // 商品浏览量
        public String name;          // 商品名称
        public String cost;          // 原价
        public String mall_cost;     // 优惠价格
        public String retreat_rule;  // 退款规则
        public String adaptive_population; // 适宜人群
        public String teaching_target;     // 教学目标
        public String course_highlight;    // 课程亮点
        public String admissions;          // 供发展空间
        public String teaching_program;    // 教学课程
        public String campus_id;           // 校区Id
        public String campus_name;         // 校区名称
        public String address;             // 详细地址
        public String teacher_id;          // 老师Id
        public String teacher_photo;          // 老师Photo
        public String teacher_name;        // 老师名称
        /**
         * discount_plans and goods_imgs are never null after unparcelling, because the constructor
         * creates them; lessons can be null.
         */
        public List<DiscountPlan> discount_plans;      // 优惠方案
        public List<GoodsImg> goods_imgs;    // 商品图片
        /**
         * lessons_minutes and discount_info are also left out of the parcel, and their types are
         * neither Parcelable nor Serializable.
         */
        public LessonsMinutesBean lessons_minutes;  //课总数、总时长
        public List<LessonPlan> lessons;     // 课程安排
        public List<DiscountActive> discount_info; // 折扣活动列表
        public String packages;      //课程报
        public String merchant_id;   //机构ID
        public String merchant_name; //机构名称
        public String merchant_address; //机构地址
        /**
         * status is the only int in the parcel and is written last, after teacher_photo.
         */
        public int status;               // 商品状态   1 - 上架;  0 - 下架  。 


        public Result() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is the parcel contract. The constructor reads each value in this
            // same sequence, so inserting, removing or reordering a line here without the same
            // change there shifts every later value. For example, is_enforce is the eighth value
            // here and the eighth there, not where it is declared.
            dest.writeString(this.goods_id);
            dest.writeString(this.total);
            dest.writeString(this.saled);
            dest.writeString(this.browse_number);
            dest.writeString(this.name);
            dest.writeString(this.cost);
            dest.writeString(this.mall_cost);
            dest.writeString(this.is_enforce);
            dest.writeString(this.retreat_rule);
            dest.writeString(this.is_audition);
            dest.writeString(this.is_transfer);
            dest.writeString(this.adaptive_population);
            dest.writeString(this.teaching_target);
            dest.writeString(this.course_highlight);
            dest.writeString(this.admissions);
            dest.writeString(this.teaching_program);
            dest.writeString(this.teacher_name);
            dest.writeString(this.campus_id);
            dest.writeString(this.campus_name);
            dest.writeString(this.address);
            dest.writeString(this.is_shiopping_cart);
            dest.writeString(this.shiopping_cart_num);
            dest.writeString(this.teacher_id);
            // writeList writes each DiscountPlan as a Serializable value, because the class
            // implements Serializable rather than Parcelable.
            dest.writeList(this.discount_plans);
            dest.writeString(this.packages);
            dest.writeList(this.goods_imgs);
            // The lessons go as a typed list, which writes only each LessonPlan's own fields and
            // relies on LessonPlan.CREATOR when reading.
            dest.writeTypedList(lessons);
            // lng is written before lat, the reverse of their declaration order, and the
            // constructor reads them in that same order.
            dest.writeString(this.lng);
            dest.writeString(this.lat);
            dest.writeString(this.merchant_id);
            dest.writeString(this.merchant_name);
            dest.writeString(this.merchant_address);
            dest.writeString(this.teacher_photo);
            dest.writeInt(this.status);
        }

        protected Result(Parcel in) {
            this.goods_id = in.readString();
            this.total = in.readString();
            this.saled = in.readString();
            this.browse_number = in.readString();
            this.name = in.readString();
            this.cost = in.readString();
            this.mall_cost = in.readString();
            this.is_enforce = in.readString();
            this.retreat_rule = in.readString();
            this.is_audition = in.readString();
            this.is_transfer = in.readString();
            this.adaptive_population = in.readString();
            this.teaching_target = in.readString();
            this.course_highlight = in.readString();
            this.admissions = in.readString();
            this.teaching_program = in.readString();
            this.teacher_name = in.readString();
            this.campus_id = in.readString();
            this.campus_name = in.readString();
            this.address = in.readString();
            this.is_shiopping_cart = in.readString();
            this.shiopping_cart_num = in.readString();
            this.teacher_id = in.readString();
            // readList fills an existing list, so a new ArrayList is made first, and the class
            // loader lets it resolve DiscountPlan when deserializing. Unlike createTypedArrayList,
            // this gives an empty list rather than null when a null list was written.
            this.discount_plans = new ArrayList<>();
            in.readList(this.discount_plans, DiscountPlan.class.getClassLoader());
            this.packages = in.readString();
            this.goods_imgs = new ArrayList<>();
            in.readList(this.goods_imgs, GoodsImg.class.getClassLoader());
            // createTypedArrayList returns null if the lessons list was null when written.
            this.lessons = in.createTypedArrayList(LessonPlan.CREATOR);
            this.lng = in.readString();
            this.lat = in.readString();
            this.merchant_id = in.readString();
            this.merchant_name = in.readString();
            this.merchant_address = in.readString();
            this.teacher_photo = in.readString();
            this.status = in.readInt();
        }

        public static final Creator<Result> CREATOR = new Creator<Result>() {
            public Result createFromParcel(Parcel source) {
                return new Result(source);
            }

            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        // 课总数、总时长
        public static class LessonsMinutesBean {
            /**
             * Both values are strings, so any sum or duration must be parsed first.
             */
            public String lessons_count;
            public String minutes;
        }

        /**
         * Being Serializable lets GoodsImg travel inside the parcel through writeList and
         * readList.
         */
        public static class GoodsImg implements Serializable {
            public String id;
            public String url;
        }

        public static class LessonPlan implements Parcelable {
            public String lesson_num;
            public String open_date;
            public String class_time;
            public String week;
            public String minutes;
            /**
             * is_finished is not written by writeToParcel, so it is null on a LessonPlan read from
             * a parcel.
             */
            public String is_finished;



            public LessonPlan() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Five strings are written in declaration order and read back in that same order.
                dest.writeString(this.lesson_num);
                dest.writeString(this.open_date);
                dest.writeString(this.class_time);
                dest.writeString(this.week);
                dest.writeString(this.minutes);
            }

            protected LessonPlan(Parcel in) {
                this.lesson_num = in.readString();
                this.open_date = in.readString();
                this.class_time = in.readString();
                this.week = in.readString();
                this.minutes = in.readString();
            }

            public static final Creator<LessonPlan> CREATOR = new Creator<LessonPlan>() {
                public LessonPlan createFromParcel(Parcel source) {
                    return new LessonPlan(source);
                }

                public LessonPlan[] newArray(int size) {
                    return new LessonPlan[size];
                }
            };
        }

        public static class DiscountPlan implements Serializable {
            public String id;          // 优惠方案Id
            public String name;              // 优惠信息
            public String start_date;           // 开始时间
            public String end_date;             // 结束时间
            public String discount_use_type;        //优惠类型  1 可叠加  2 不可叠加
        }

        /**
         * DiscountActive and PriceTag have no parcel support, so Result leaves them out of its
         * parcel.
         */
        public static class DiscountActive {
            public String id;
            public String msg; // 折扣信息
            public String onclick;      // 优惠链接，当 type 为1时才有效
            public String tag; //优惠标签  团报价 等
            public String colour; // 优惠标签背景颜色
            public String type; //优惠信息类型  1 .比外部链接  2.课程详情
        }

        public static class PriceTag{
            public String name; //团报价  等
            public String bkg_color; //优惠标签  等
            public String info; // 团报价  等
            public String sort_info;  // 折扣信息  5.0折  等
        }
    }
}
