package com.solrolor.renteto_parents.api.result;

/**
 * 接口返回的公共部分：status为"true"或"false"，msg为失败时的提示
 */
public class BaseResult {
    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
