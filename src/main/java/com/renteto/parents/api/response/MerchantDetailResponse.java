/*
 * Holds a merchant's detail data in four parts: merchant info, one featured campus, media counts
 * with a media list, and an extra action block. The media list reuses the Media type from
 * CampusDetailResponse.
 */
package com.renteto.parents.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 商家详情
 */
public class MerchantDetailResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public Data data;

        public static class Data {
            public MerchantInfo merchant_info;
            public FeaturedCampus campus;
            public Medias video_img;
            public Extra extra;

            public static class MerchantInfo {
                public String merchant_id;
                public String name;
                /**
                 * The key short is a Java keyword and can't be a field name, so Gson maps it onto
                 * shortX through this annotation.
                 */
                @SerializedName("short")
                public String shortX;
                public String type;
                public String logo;
                public String is_auth;
                public String merchant_score;
                public String merchant_name;
                public String merchant_desc;
                public String browse_number;
                public String student_num;
                public String course_num;
                public String comment_merchant_num;
                public List<String> label;
                public String business_type_name;
                /**
                 * Each entry is an object carrying only a name, not a plain string like the
                 * entries of label.
                 */
                public List<TeachingCourse> category_name;

                public static class TeachingCourse {
                    public String name;

                }
            }

            /**
             * A single campus object here, not a list, and nearest is kept as a string.
             */
            public static class FeaturedCampus {
                public String id;
                public String campus_name;
                public String address;
                public String nearest;
            }

            public static class Medias {
                public String img_count;
                public String video_count;
                /**
                 * Entries use CampusDetailResponse.Result.Media, so changing that class also
                 * changes how this list is read.
                 */
                public List<CampusDetailResponse.Result.Media> video_img_list;
            }

            public static class Extra {
                public String action_name;
                public String action_title;
                public String action_destination;
            }

        }
    }
}
