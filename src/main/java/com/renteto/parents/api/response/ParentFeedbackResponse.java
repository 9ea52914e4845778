/*
 * Here result is a single string rather than a nested object.
 */
package com.renteto.parents.api.response;

public class ParentFeedbackResponse extends BaseResponse{

    public String result;
}
