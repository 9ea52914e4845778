/*
 * Holds the validation reply's result as a single string, not an object.
 */
package com.renteto.parents.api.response;

public class ValidateBankCardResponse extends BaseResponse{

    public String result;
}
