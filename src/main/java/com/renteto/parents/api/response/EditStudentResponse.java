package com.renteto.parents.api.response;

/**
 * Adds no fields; callers get only what BaseResponse declares.
 */
public class EditStudentResponse extends BaseResponse {
}
