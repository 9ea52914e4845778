package com.renteto.parents.api.response;

import com.renteto.parents.api.dao.Parent;
import com.renteto.parents.api.dao.Token;

/**
 * parent and token_infos are the stored entities themselves, so LoginSaver can keep them as they
 * arrive.
 */
public class LoginResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public Parent parent;
        public Token token_infos;
    }
}
