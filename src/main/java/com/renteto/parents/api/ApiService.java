/*
 * Declares each backend endpoint as a Retrofit method. Every method sends its params object as the
 * POST body to a path under ApiConfig.apiBaseUrl and returns an rx Observable. No request is sent
 * until the Observable is subscribed, and each subscription issues a new call. Several response
 * types are shared: TeachersResponse by both teacher lists, AddOrderResponse by confirm-payment
 * and add-order, OrderPaymentResponse by order payment and the Alipay top-up,
 * BalanceRecordsResponse by the withdrawal, transaction and recharge lists, and EditParentResponse
 * by both edit calls.
 */
package com.renteto.parents.api;

import com.renteto.parents.api.params.AddBankCardParams;
import com.renteto.parents.api.params.AddOrderParams;
import com.renteto.parents.api.params.AddParentCommentParams;
import com.renteto.parents.api.params.AddShopCarParams;
import com.renteto.parents.api.params.AddStudentParams;
import com.renteto.parents.api.params.AppVersionParams;
import com.renteto.parents.api.params.AuditionParams;
import com.renteto.parents.api.params.BalancePaymentParams;
import com.renteto.parents.api.params.BalanceRecordDetailParams;
import com.renteto.parents.api.params.BalanceRecordsParams;
import com.renteto.parents.api.params.BankCardAmountParams;
import com.renteto.parents.api.params.BankCardsParams;
import com.renteto.parents.api.params.CampusDetailParams;
import com.renteto.parents.api.params.CancelAuditionParams;
import com.renteto.parents.api.params.CancelOrderParams;
import com.renteto.parents.api.params.CarouselParams;
import com.renteto.parents.api.params.CategoryParams;
import com.renteto.parents.api.params.CheckPayStatusParams;
import com.renteto.parents.api.params.ChildSchoolsParams;
import com.renteto.parents.api.params.CommentGoodsDetailParams;
import com.renteto.parents.api.params.ConfirmPaymentParams;
import com.renteto.parents.api.params.CouponListParams;
import com.renteto.parents.api.params.DeleteOrderParams;
import com.renteto.parents.api.params.EditBankCardParams;
import com.renteto.parents.api.params.EditParentCommentParams;
import com.renteto.parents.api.params.EditParentParams;
import com.renteto.parents.api.params.EditShopCarParams;
import com.renteto.parents.api.params.EditStudentParams;
import com.renteto.parents.api.params.FeaturedGoodsParams;
import com.renteto.parents.api.params.FeaturedMerchantsParams;
import com.renteto.parents.api.params.FindParentPwdParams;
import com.renteto.parents.api.params.GoodsCommentsParams;
import com.renteto.parents.api.params.GoodsDetailParams;
import com.renteto.parents.api.params.GoodsImgVideoParams;
import com.renteto.parents.api.params.GoodsOrderListParams;
import com.renteto.parents.api.params.GoodsPackagesListParams;
import com.renteto.parents.api.params.GoodsParams;
import com.renteto.parents.api.params.GrabDiscountParams;
import com.renteto.parents.api.params.HotCategoriesParams;
import com.renteto.parents.api.params.LoginParams;
import com.renteto.parents.api.params.MerchantCampusParams;
import com.renteto.parents.api.params.MerchantCitiesParams;
import com.renteto.parents.api.params.MerchantDetailParams;
import com.renteto.parents.api.params.ModifyPayPwdParams;
import com.renteto.parents.api.params.ModifyPhoneParams;
import com.renteto.parents.api.params.MyOrderDetailsParams;
import com.renteto.parents.api.params.OrderListVerificationParams;
import com.renteto.parents.api.params.OrderPaymentParams;
import com.renteto.parents.api.params.ParentAccountParams;
import com.renteto.parents.api.params.ParentAliPayTopUpParams;
import com.renteto.parents.api.params.ParentAuditionsParams;
import com.renteto.parents.api.params.ParentCommentsParams;
import com.renteto.parents.api.params.ParentDetailParams;
import com.renteto.parents.api.params.ParentFeedbackParams;
import com.renteto.parents.api.params.ParentOrdersParams;
import com.renteto.parents.api.params.ParentShoppingCartsNumParams;
import com.renteto.parents.api.params.RegisterParams;
import com.renteto.parents.api.params.SearchCampusParams;
import com.renteto.parents.api.params.SearchMerchantParams;
import com.renteto.parents.api.params.SearchRegionParams;
import com.renteto.parents.api.params.ShopCarDetailParams;
import com.renteto.parents.api.params.StudentCourseParams;
import com.renteto.parents.api.params.StudentsParams;
import com.renteto.parents.api.params.SupportedBankCardParams;
import com.renteto.parents.api.params.TeacherCommentsParams;
import com.renteto.parents.api.params.TeacherDetailParams;
import com.renteto.parents.api.params.TeachersParams;
import com.renteto.parents.api.params.TimeTableOpenDateParams;
import com.renteto.parents.api.params.TimeTableParams;
import com.renteto.parents.api.params.ValidateBankCardParams;
import com.renteto.parents.api.params.VerificationCodeParams;
import com.renteto.parents.api.params.VerifyPayPwdParams;
import com.renteto.parents.api.params.WithDrawApplyParams;
import com.renteto.parents.api.response.AddBankCardResponse;
import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.AddParentCommentResponse;
import com.renteto.parents.api.response.AddShopCarStateResponse;
import com.renteto.parents.api.response.AddStudentResponse;
import com.renteto.parents.api.response.AppVersionResponse;
import com.renteto.parents.api.response.AuditionResponse;
import com.renteto.parents.api.response.BalancePayResponse;
import com.renteto.parents.api.response.BalanceRecordDetailResponse;
import com.renteto.parents.api.response.BalanceRecordsResponse;
import com.renteto.parents.api.response.BankCardAmountResponse;
import com.renteto.parents.api.response.BankCardsResponse;
import com.renteto.parents.api.response.CampusDetailResponse;
import com.renteto.parents.api.response.CancelAuditionResponse;
import com.renteto.parents.api.response.CancelOrderResponse;
import com.renteto.parents.api.response.CarouselResponse;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.CheckPayStatusResponse;
import com.renteto.parents.api.response.ChildSchoolsResponse;
import com.renteto.parents.api.response.CommentGoodsDetailResponse;
import com.renteto.parents.api.response.CouponResponse;
import com.renteto.parents.api.response.DeleteOrderResponse;
import com.renteto.parents.api.response.EditBankCardResponse;
import com.renteto.parents.api.response.EditParentResponse;
import com.renteto.parents.api.response.EditShopCarStateResponse;
import com.renteto.parents.api.response.EditStudentResponse;
import com.renteto.parents.api.response.FeaturedGoodsResponse;
import com.renteto.parents.api.response.FeaturedMerchantsResponse;
import com.renteto.parents.api.response.FindParentPwdResponse;
import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.api.response.GoodsDetailResponse;
import com.renteto.parents.api.response.GoodsImgVideoResponse;
import com.renteto.parents.api.response.GoodsPackagesListResponse;
import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.api.response.GrabDiscountResponse;
import com.renteto.parents.api.response.HotCategoriesResponse;
import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.api.response.MerchantCampusResponse;
import com.renteto.parents.api.response.MerchantCitiesResponse;
import com.renteto.parents.api.response.MerchantDetailResponse;
import com.renteto.parents.api.response.ModifyPayPwdResponse;
import com.renteto.parents.api.response.ModifyPhoneResponse;
import com.renteto.parents.api.response.MyOrderDetailsResponse;
import com.renteto.parents.api.response.OrderPaymentResponse;
import com.renteto.parents.api.response.OrderVerificationResponse;
import com.renteto.parents.api.response.ParentAccountResponse;
import com.renteto.parents.api.response.ParentAuditionsResponse;
import com.renteto.parents.api.response.ParentCommentsResponse;
import com.renteto.parents.api.response.ParentDetailResponse;
import com.renteto.parents.api.response.ParentFeedbackResponse;
import com.renteto.parents.api.response.ParentOrdersResponse;
import com.renteto.parents.api.response.RegisterResponse;
import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.api.response.SearchMerchantResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.api.response.ShopCarDetailResponse;
import com.renteto.parents.api.response.ShopCartsCountResponse;
import com.renteto.parents.api.response.StudentCourseResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.api.response.SubOrderListResponse;
import com.renteto.parents.api.response.SupportedBankCardResponse;
import com.renteto.parents.api.response.TeacherCommentsResponse;
import com.renteto.parents.api.response.TeacherDetailResponse;
import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.api.response.TimeTableOpenDateResponse;
import com.renteto.parents.api.response.TimeTableResponse;
import com.renteto.parents.api.response.ValidateBankCardResponse;
import com.renteto.parents.api.response.VerificationCodeResponse;
import com.renteto.parents.api.response.VerifyPayPwdResponse;
import com.renteto.parents.api.response.WithDrawApplyResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Instances come from Retrofit.create in ApiClient. No path has a leading slash, so each path is
 * appended to the base URL's own path instead of replacing it. A non-2xx status reaches the
 * subscriber's onError as an HttpException, and a network failure reaches it as an IOException.
 */
public interface ApiService {

    /**
     * 获取当前最新app的版本信息
     */
    @POST("app/basedata/ReleaseRecords/getReleaseRecords")
    Observable<AppVersionResponse> getReleaseRecords(@Body AppVersionParams params);


    /**
     * 登录
     */
    @POST("app/login/ParentsLogin/login")
    Observable<LoginResponse> login(@Body LoginParams params);

    /**
     * 发送验证码
     */
    @POST("app/msg/Sms/getVerifyCode")
    Observable<VerificationCodeResponse> getVerificationCode(@Body VerificationCodeParams params);

    /**
     * 注册
     */
    @POST("app/login/ParentsLogin/register")
    Observable<RegisterResponse> register(@Body RegisterParams params);

    /**
     * 找回密码
     */
    @POST("app/member/Parents/findParentPwd")
    Observable<FindParentPwdResponse> findParentPwd(@Body FindParentPwdParams params);


    /**
     * 修改手机号码
     */
    @POST("app/member/Parents/upParentPhone")
    Observable<ModifyPhoneResponse> modifyPhone(@Body ModifyPhoneParams params);

    /**
     * 获取商家城市列表
     */
    @POST("app/basedata/Area/getCity")
    Observable<MerchantCitiesResponse> getMerchantCities(@Body MerchantCitiesParams params);

    /**
     * 搜索商家列表
     */
    @POST("app/merchant/Merchant/getMerchantList")
    Observable<SearchMerchantResponse> searchMerchant(@Body SearchMerchantParams params);

    /**
     * 商家详情
     */
    @POST("app/merchant/Merchant/getMerchantDetails")
    Observable<MerchantDetailResponse> getMerchantDetail(@Body MerchantDetailParams params);

    /**
     * 根据地区获取校区列表
     */
    @POST("app/goods/Campus/getCampusList")
    Observable<SearchCampusResponse> searchCampus(@Body SearchCampusParams params);


    /**
     * 获取区域列表List
     */
    @POST("app/goods/Campus/getRegionCampusGoodsNumber")
    Observable<SearchRegionResponse> searchRegion(@Body SearchRegionParams params);


    /**
     * 商家校区列表
     */
    @POST("app/goods/Campus/getMerchantCampusList")
    Observable<MerchantCampusResponse> getMerchantCampus(@Body MerchantCampusParams params);


    /**
     * 校区详情
     */
    @POST("app/goods/Campus/getCampusDetails")
    Observable<CampusDetailResponse> getCampusDetail(@Body CampusDetailParams params);


    /**
     * 获取商家老师列表
     */
    @POST("app/goods/Campus/getMerchantTeacherList")
    Observable<TeachersResponse> getTeachers(@Body TeachersParams params);


    /**
     * 获取校区老师列表
     */
    @POST("app/goods/Campus/getCampusTeacherList")
    Observable<TeachersResponse> getCampusTeachers(@Body TeachersParams params);


    /**
     * 获取学生列表
     */
    @POST("app/goods/Goods/getStudentList")
    Observable<StudentsResponse> getStudents(@Body StudentsParams params);


    /**
     * 添加学生信息
     */
    @POST("app/goods/Goods/addStudent")
    Observable<AddStudentResponse> addStudent(@Body AddStudentParams params);


    /**
     * 编辑学生信息
     */
    @POST("app/goods/Goods/editStudent")
    Observable<EditStudentResponse> editStudent(@Body EditStudentParams params);


    /**
     * 家长获取学生已上课程列表
     */
    @POST("app/goods/Goods/getStudentCourse")
    Observable<StudentCourseResponse> getStudentCourse(@Body StudentCourseParams params);


    /**
     * 添加试听信息
     */
    @POST("app/goods/Goods/addAudition")
    Observable<AuditionResponse> addAudition(@Body AuditionParams params);


    /**
     * 获取商品图片视频
     */
    @POST("app/goods/Campus/getGoodsImgVideo")
    Observable<GoodsImgVideoResponse> getGoodsImgVideo(@Body GoodsImgVideoParams params);


    /**
     * 优惠券列表
     */
    @POST("app/activity/Coupons/getCouponList")
    Observable<CouponResponse> getCouponList(@Body CouponListParams params);


    /**
     * 获取热门栏目
     */
    @POST("app/goods/Categories/getHotCategory")
    Observable<HotCategoriesResponse> getHotCategories(@Body HotCategoriesParams params);


    /**
     * 获取商品套餐列表
     */
    @POST("app/goods/Goods/getGoodsPackagesList")
    Observable<GoodsPackagesListResponse> getGoodsPackagesList(@Body GoodsPackagesListParams params);


    /**
     * 推荐商品
     */
    @POST("app/goods/Categories/getCategoriesGoodsHotList")
    Observable<FeaturedGoodsResponse> getFeaturedGoods(@Body FeaturedGoodsParams params);

    /**
     * 推荐商家
     */
    @POST("app/merchant/Merchant/getHomeMerchantList")
    Observable<FeaturedMerchantsResponse> getFeaturedMerchants(@Body FeaturedMerchantsParams params);

    /**
     * 商品详情说明
     */
    @POST("app/goods/Goods/getGoodsDetailInformation")
    Observable<GoodsDetailResponse> getGoodsDetail(@Body GoodsDetailParams params);

    /**
     * 获取课表开课日期
     */
    @POST("app/goods/Goods/getCourseListOpenDate")
    Observable<TimeTableOpenDateResponse> getTimeTableOpenDates(@Body TimeTableOpenDateParams params);


    /**
     * 获取课表详情
     */
    @POST("app/goods/Goods/getCourseList")
    Observable<TimeTableResponse> getTimeTable(@Body TimeTableParams params);


    /**
     * 轮播图
     */
    @POST("app/basedata/Carousel/getCarousel")
    Observable<CarouselResponse> getCarousel(@Body CarouselParams params);


    /**
     * 栏目列表
     */
    @POST("app/goods/Categories/getCategoriesList")
    Observable<CategoryResponse> getCategories(@Body CategoryParams params);


    /**
     * 确认支付
     */
    @POST("app/order/Order/getMyOrderConfirmPayment")
    Observable<AddOrderResponse> getConfirmPayment(@Body ConfirmPaymentParams params);


    /**
     * 添加订单
     */
    @POST("app/order/Order/addOrder")
    Observable<AddOrderResponse> addOrder(@Body AddOrderParams params);


    /**
     * 订单支付
     */
    @POST("app/order/Order/orderPayment")
    Observable<OrderPaymentResponse> payOrder(@Body OrderPaymentParams params);

    /**
     * 订单余额支付
     */
    @POST("app/order/Order/orderBalancePayment")
    Observable<BalancePayResponse> payByBalance(@Body BalancePaymentParams params);

    /**
     * 取消订单
     */
    @POST("app/order/Order/cancelMyOrder")
    Observable<CancelOrderResponse> cancelOrder(@Body CancelOrderParams params);


    /**
     * 删除订单
     */
    @POST("app/order/Order/delMyOrder")
    Observable<DeleteOrderResponse> deleteOrder(@Body DeleteOrderParams params);

    /**
     * 家长获取我的订单列表
     */
    @POST("app/order/Order/getMyOrderList")
    Observable<ParentOrdersResponse> getParentOrders(@Body ParentOrdersParams params);


    /**
     * 家长查询订单购物车数量
     */
    @POST("app/goods/Goods/getParentShoppingCartsNum")
    Observable<ShopCartsCountResponse> getShopCartsCount(@Body ParentShoppingCartsNumParams params);


    /**
     * 家长获取订单购物车列表
     */
    @POST("app/goods/Goods/getParentShoppingCartLIst")
    Observable<ShopCarDetailResponse> getShopCartDetail(@Body ShopCarDetailParams params);


    /**
     * 编辑订单购物车
     */
    @POST("app/goods/Goods/editParentShoppingCart")
    Observable<EditShopCarStateResponse> editShopCart(@Body EditShopCarParams params);


    /**
     * 添加订单购物车
     */
    @POST("app/goods/Goods/addParentShoppingCart")
    Observable<AddShopCarStateResponse> addShopCart(@Body AddShopCarParams params);


    /**
     * 获取学生学校列表
     */
    @POST("app/merchant/Merchant/getStudentSchools")
    Observable<ChildSchoolsResponse> getChildSchools(@Body ChildSchoolsParams params);

    /**
     * 订单列表验证
     */
    @POST("app/goods/Goods/getGoodsOrderListVerification")
    Observable<OrderVerificationResponse> getOrderListVerification(@Body OrderListVerificationParams params);


    /**
     * 加载子订单
     */
    @POST("app/goods/Goods/getGoodsOrderList")
    Observable<SubOrderListResponse> getGoodsOrderList(@Body GoodsOrderListParams params);


    /**
     * 获取课程
     */
    @POST("app/goods/Goods/getGoodsList")
    Observable<GoodsResponse> getGoods(@Body GoodsParams params);


    /**
     * 获取绑定银行卡数量
     */
    @POST("app/pay/MerchantMemberParentBank/getParentBankNumber")
    Observable<BankCardAmountResponse> getBankCardAmount(@Body BankCardAmountParams params);


    /**
     * 获取绑定银行卡列表
     */
    @POST("app/pay/MerchantMemberParentBank/getParentBank")
    Observable<BankCardsResponse> getBankCards(@Body BankCardsParams params);


    /**
     * 获取我的订单详情
     */
    @POST("app/order/Order/getMyOrderDetails")
    Observable<MyOrderDetailsResponse> getMyOrderDetails(@Body MyOrderDetailsParams params);


    /**
     * 家长支付宝充值接口
     */
    @POST("app/pay/ParentAccount/generateParentAliPayTopUpParams")
    Observable<OrderPaymentResponse> generateAliPayTopUp(@Body ParentAliPayTopUpParams params);


    /**
     * 检查支付状态
     */
    @POST("app/activity/Finance/checkPayStatusByKeywordField")
    Observable<CheckPayStatusResponse> checkPayStatus(@Body CheckPayStatusParams params);


    /**
     * 家长获取待办试听列表
     */
    @POST("app/clue/ClueParentAudition/getParentAudition")
    Observable<ParentAuditionsResponse> getParentAuditions(@Body ParentAuditionsParams params);


    /**
     * 取消试听
     */
    @POST("app/clue/ClueParentAudition/cancelAudition")
    Observable<CancelAuditionResponse> cancelAudition(@Body CancelAuditionParams params);


    /**
     * 家长获取我要点评列表
     */
    @POST("app/communion/GcComment/getComment")
    Observable<ParentCommentsResponse> getParentComments(@Body ParentCommentsParams params);

    /**
     * 添加我要点评内容
     */
    @POST("app/communion/GcComment/addComment")
    Observable<AddParentCommentResponse> addParentComment(@Body AddParentCommentParams params);


    /**
     * 获取我要点评单条详情
     */
    @POST("app/communion/GcComment/getParentGoodsCommunionShowContent")
    Observable<CommentGoodsDetailResponse> getCommentGoodsDetail(@Body CommentGoodsDetailParams params);


    /**
     * 编辑我要点评内容
     */
    @POST("app/communion/GcComment/editComment")
    Observable<EditParentResponse> editParentComment(@Body EditParentCommentParams params);

    /**
     * 获取家长提现记录
     */
    @POST("app/pay/ParentAccount/getParentWithdrawList")
    Observable<BalanceRecordsResponse> getWithdrawList(@Body BalanceRecordsParams params);

    /**
     * 获取家长账户余额
     */
    @POST("app/pay/ParentAccount/getParentAccountBalance")
    Observable<ParentAccountResponse> getParentAccount(@Body ParentAccountParams params);


    /**
     * 提交提现申请
     */
    @POST("app/pay/WithdrawApply/parentWithdrawApply")
    Observable<WithDrawApplyResponse> applyWithdraw(@Body WithDrawApplyParams params);


    /**
     * 获取银行卡类型对照表
     */
    @POST("app/pay/MerchantMemberParentBank/getCardType")
    Observable<ValidateBankCardResponse> validateBankCard(@Body ValidateBankCardParams params);


    /**
     * 获取支持银行卡列表
     */
    @POST("app/pay/MerchantMemberParentBank/getSupportedBank")
    Observable<SupportedBankCardResponse> getSupportedBankCards(@Body SupportedBankCardParams params);


    /**
     * 增加绑定银行卡信息
     */
    @POST("app/pay/MerchantMemberParentBank/addParentBank")
    Observable<AddBankCardResponse> addBankCard(@Body AddBankCardParams params);


    /**
     * 编辑绑定银行卡信息
     */
    @POST("app/pay/MerchantMemberParentBank/editParentBank")
    Observable<EditBankCardResponse> editBankCard(@Body EditBankCardParams params);


    /**
     * 设置支付密码
     */
    @POST("app/member/Parents/upPaymentCode")
    Observable<ModifyPayPwdResponse> modifyPayPassword(@Body ModifyPayPwdParams params);


    /**
     * 验证支付密码
     */
    @POST("app/member/Parents/getPaymentCode")
    Observable<VerifyPayPwdResponse> verifyPayPassword(@Body VerifyPayPwdParams params);


    /**
     * 获取指定学生下教师点评信息列表
     */
    @POST("app/communion/UcComment/getComment")
    Observable<TeacherCommentsResponse> getTeacherComments(@Body TeacherCommentsParams params);


    /**
     * 获取教师信息详情
     */
    @POST("app/member/Employee/getTeacherDetail")
    Observable<TeacherDetailResponse> getTeacherDetail(@Body TeacherDetailParams params);


    /**
     * 添加家长反馈信息
     */
    @POST("app/basedata/ParentFeedback/addParentFeedback")
    Observable<ParentFeedbackResponse> addParentFeedback(@Body ParentFeedbackParams params);


    /**
     * 获取家长详情信息
     */
    @POST("app/member/Parents/getParentDetail")
    Observable<ParentDetailResponse> getParentDetail(@Body ParentDetailParams params);


    /**
     * 编辑家长信息
     */
    @POST("app/member/Parents/editParent")
    Observable<EditParentResponse> editParent(@Body EditParentParams params);


    /**
     * 家长抢购优惠券
     */
    @POST("app/goods/Goods/getGrabDiscount")
    Observable<GrabDiscountResponse> getGrabDiscount(@Body GrabDiscountParams params);


    /**
     * 获取产品下评论列表
     */
    @POST("app/goods/Comment/getGoodsCommentList")
    Observable<GoodsCommentsResponse> getGoodsComments(@Body GoodsCommentsParams params);


    /**
     * 获取家长交易明细详情
     */
    @POST("app/pay/ParentAccount/getParentTransactionDetail")
    Observable<BalanceRecordDetailResponse> getBalanceRecordDetail(@Body BalanceRecordDetailParams
                                                                           params);


    /**
     * 获取家长交易明细
     */
    @POST("app/pay/ParentAccount/getParentTransactionList")
    Observable<BalanceRecordsResponse> getBalanceRecords(@Body BalanceRecordsParams params);


    /**
     * 获取家长充值记录
     */
    @POST("app/pay/ParentAccount/getParentRechargesList")
    Observable<BalanceRecordsResponse> getRechargesList(@Body BalanceRecordsParams params);
}
