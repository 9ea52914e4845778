package com.renteto.parents.api.response;

/**
 * After an avatar change result holds the new avatar's URL.
 */
public class EditParentResponse extends BaseResponse {
    public String result;
}
