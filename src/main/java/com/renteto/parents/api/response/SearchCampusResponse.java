package com.renteto.parents.api.response;

import java.util.List;

public class SearchCampusResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public int total;
        public List<Campus> data;

        public static class Campus {
            public String id;
            public String name;
            public String comment_score;
            public String browse_number;
            public String teacher_count;
            public String goods_count;
            public String comment_sum;
            public String address;
            public String nearest;
            public String lng;
            public String lat;
        }
    }
}
