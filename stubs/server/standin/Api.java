package standin;

import com.google.gson.JsonObject;

/**
 * Backend stand-in: a refused request: answered as {@code status:false} with the code and message the app's
 * ApiSubscriber/ApiErrorHandler and screens read, and, where the endpoint's result is an object,
 * a result holding {@code msg} and any details.
 */
public class Api extends Exception {
    public static final String OK = "API_COMM_000";
    public static final String SIGN = "API_COMM_002";
    public static final String KEY = "API_COMM_003";
    public static final String PARAM = "API_COMM_004";
    public static final String NOT_PUBLISHED = "API_COMM_005";
    /** Another login of the same parent replaced this token (KickReason.BeKicked). */
    public static final String KICKED = "API_COMM_007";
    /** No valid token for the parent (KickReason.System). */
    public static final String LOGIN_INVALID = "API_COMM_008";
    public static final String SMS_WRONG = "API_COMM_016";
    public static final String SMS_EXPIRED = "API_COMM_017";
    public static final String NOT_FOUND = "API_COMM_404";
    public static final String USER_OR_PASSWORD = "API_LOGIN_401";
    public static final String REGISTERED = "API_LOGIN_402";
    public static final String NOT_REGISTERED = "API_LOGIN_403";
    public static final String PHONE_UNVERIFIED = "API_LOGIN_404";
    public static final String PHONE_TAKEN = "API_MEMBER_405";
    public static final String PAY_PASSWORD_WRONG = "API_MEMBER_401";
    public static final String PAY_PASSWORD_UNSET = "API_MEMBER_402";
    public static final String NO_NEW_VERSION = "API_BASEDATA_404";
    public static final String GOODS_OFF = "API_GOODS_431";
    public static final String REPEAT_COURSE = "API_GOODS_429";
    public static final String OVER_LIMIT = "API_GOODS_430";
    public static final String ALREADY_SIGNED = "API_GOODS_432";
    public static final String MANY_MERCHANTS = "API_GOODS_436";
    public static final String IN_CART = "API_GOODS_433";
    public static final String AUDITION_TAKEN = "API_GOODS_440";
    public static final String COMMENTED = "API_COMMENT_401";
    public static final String AMOUNT_CHANGED = "API_ORDER_417";
    public static final String ORDER_STATE = "API_ORDER_405";
    public static final String ORDER_PENDING = "API_ORDER_418";
    public static final String COUPON_INVALID = "API_ORDER_420";
    public static final String BALANCE_SHORT = "API_PAY_401";
    public static final String UNPAID = "API_PAY_402";
    public static final String CARD_UNKNOWN = "API_PAY_403";
    public static final String CARD_BOUND = "API_PAY_404";

    public final String code;
    public final JsonObject result;

    public Api(String code, String message) {
        this(code, message, null);
    }

    public Api(String code, String message, JsonObject result) {
        super(message);
        this.code = code;
        this.result = result;
    }
}
