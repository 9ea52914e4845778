/*
 * Holds a page of open dates as a plain list of strings, with totals also as strings.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class TimeTableOpenDateResponse extends BaseResponse{

    public Result result;

    public static class Result {

        public String total;
        public String total_page;
        public List<String> data;
    }
}
