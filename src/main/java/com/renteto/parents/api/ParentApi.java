/*
 * Static wrappers through which the app sends its server requests. Each method takes a parameter
 * object, passes it unchanged to a matching method of the service returned by
 * ApiClient.getService(), and returns the resulting rx Observable after composing it with
 * RxSchedulers.applySchedulers(). The class has no fields, so the wrappers share no state here and
 * can be called in any order; any session or configuration sits behind ApiClient. Three wrappers,
 * login, getCategories and getMerchantCities, add a doOnNext action ahead of the transformer, so
 * their responses reach a side-effect object before any subscriber sees them. Callers get the
 * typed response by subscribing to the returned Observable.
 */
package com.renteto.parents.api;

import com.renteto.parents.api.subscriber.action.CacheCategoriesAction;
import com.renteto.parents.api.subscriber.action.CacheMerchantCitiesAction;
import com.renteto.parents.api.subscriber.action.LoginSaver;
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
import com.renteto.parents.common.rx.RxSchedulers;

import retrofit2.http.Body;

import rx.Observable;

/**
 * Every member is static and there are no fields, so callers use the methods directly and never
 * need an instance.
 */
public class ParentApi {
    /**
     * The parameters go to the service's getVerificationCode as they are. The explicit type
     * argument on applySchedulers fixes the transformer to VerificationCodeResponse, so compose
     * returns Observable<VerificationCodeResponse> without relying on inference.
     */
    public static Observable<VerificationCodeResponse> getVerificationCode(VerificationCodeParams params) {
        return ApiClient.getService().getVerificationCode(params).compose(RxSchedulers.<VerificationCodeResponse>applySchedulers());
    }

    /**
     * doOnNext comes before compose, so the LoginSaver gets each LoginResponse before any
     * subscriber does. A new LoginSaver is built on every call, so no action state carries from
     * one login to the next. A failed request emits only onError, which skips the saver. If the
     * saver itself throws, RxJava sends that exception to onError and the response is not
     * delivered.
     */
    public static Observable<LoginResponse> login(LoginParams params) {
        return ApiClient.getService().login(params).doOnNext(new LoginSaver()).compose(RxSchedulers.<LoginResponse>applySchedulers());
    }

    /**
     * Works like login, but a new CacheCategoriesAction receives each CategoryResponse ahead of
     * subscribers. The action runs once per emitted response and not at all when the request ends
     * in error, so nothing is passed to it for a failed fetch.
     */
    public static Observable<CategoryResponse> getCategories(CategoryParams params) {
        return ApiClient.getService().getCategories(params).doOnNext(new CacheCategoriesAction()).compose(RxSchedulers.<CategoryResponse>applySchedulers());
    }

    /**
     * A plain pass-through with no extra operators; only the scheduler transformer is added to the
     * service's getCarousel Observable.
     */
    public static Observable<CarouselResponse> getCarousel(CarouselParams params) {
        return ApiClient.getService().getCarousel(params).compose(RxSchedulers.<CarouselResponse>applySchedulers());
    }

    /**
     * Pass-through to getFeaturedGoods. Its response is not stored anywhere here, so each screen
     * that needs featured goods must subscribe to its own request.
     */
    public static Observable<FeaturedGoodsResponse> getFeaturedGoods(FeaturedGoodsParams params) {
        return ApiClient.getService().getFeaturedGoods(params).compose(RxSchedulers.<FeaturedGoodsResponse>applySchedulers());
    }

    /**
     * Delegates to the service method named searchRegion, in the singular. A maintainer searching
     * the service for searchRegions will not find it under that name.
     */
    public static Observable<SearchRegionResponse> searchRegions(SearchRegionParams params) {
        return ApiClient.getService().searchRegion(params).compose(RxSchedulers.<SearchRegionResponse>applySchedulers());
    }

    /**
     * Delegates to the service's searchCampus. Like searchRegions, the public name is plural and
     * the service name is singular.
     */
    public static Observable<SearchCampusResponse> searchCampuses(SearchCampusParams params) {
        return ApiClient.getService().searchCampus(params).compose(RxSchedulers.<SearchCampusResponse>applySchedulers());
    }

    /**
     * Forwards CampusDetailParams to the service's getCampusDetail; no response processing is done
     * here.
     */
    public static Observable<CampusDetailResponse> getCampusDetail(CampusDetailParams params) {
        return ApiClient.getService().getCampusDetail(params).compose(RxSchedulers.<CampusDetailResponse>applySchedulers());
    }

    /**
     * Pass-through to getGoodsComments. Any paging or filtering rides inside GoodsCommentsParams,
     * because this wrapper adds nothing to the request.
     */
    public static Observable<GoodsCommentsResponse> getGoodsComments(GoodsCommentsParams params) {
        return ApiClient.getService().getGoodsComments(params).compose(RxSchedulers.<GoodsCommentsResponse>applySchedulers());
    }

    /**
     * Forwards GoodsParams to the service's getGoods and returns its Observable with the scheduler
     * transformer applied.
     */
    public static Observable<GoodsResponse> getGoods(GoodsParams params) {
        return ApiClient.getService().getGoods(params).compose(RxSchedulers.<GoodsResponse>applySchedulers());
    }

    /**
     * Uses the same TeachersParams and TeachersResponse types as getCampusTeachers. The two differ
     * only in which service method is called, here getTeachers.
     */
    public static Observable<TeachersResponse> getTeachers(TeachersParams params) {
        return ApiClient.getService().getTeachers(params).compose(RxSchedulers.<TeachersResponse>applySchedulers());
    }

    /**
     * Sends the same TeachersParams type to the service's getCampusTeachers. Because both teacher
     * lists return TeachersResponse, one subscriber type can handle either result.
     */
    public static Observable<TeachersResponse> getCampusTeachers(TeachersParams params) {
        return ApiClient.getService().getCampusTeachers(params).compose(RxSchedulers.<TeachersResponse>applySchedulers());
    }

    /**
     * The public name spells out images and videos, while the service method is getGoodsImgVideo.
     * The params object goes through unchanged.
     */
    public static Observable<GoodsImgVideoResponse> getGoodsImagesAndVideos(GoodsImgVideoParams params) {
        return ApiClient.getService().getGoodsImgVideo(params).compose(RxSchedulers.<GoodsImgVideoResponse>applySchedulers());
    }

    /**
     * Delegates to the service's addStudent. Nothing here refreshes the student list afterwards,
     * so callers must call getStudents again to see the new entry.
     */
    public static Observable<AddStudentResponse> addStudent(@Body AddStudentParams params) {
        return ApiClient.getService().addStudent(params).compose(RxSchedulers.<AddStudentResponse>applySchedulers());
    }

    /**
     * Delegates to editStudent. Like addStudent, it triggers no reload of getStudents, so a list
     * already on screen stays as it was until it is fetched again.
     */
    public static Observable<EditStudentResponse> editStudent(@Body EditStudentParams params) {
        return ApiClient.getService().editStudent(params).compose(RxSchedulers.<EditStudentResponse>applySchedulers());
    }

    /**
     * Fetches the student list through the service's getStudents. Each call makes a new request,
     * since no result is kept in this class.
     */
    public static Observable<StudentsResponse> getStudents(@Body StudentsParams params) {
        return ApiClient.getService().getStudents(params).compose(RxSchedulers.<StudentsResponse>applySchedulers());
    }

    /**
     * Pass-through to getTimeTable. getTimeTableOpenDates further down uses separate params and
     * response types through a different service method.
     */
    public static Observable<TimeTableResponse> getTimeTable(TimeTableParams params) {
        return ApiClient.getService().getTimeTable(params).compose(RxSchedulers.<TimeTableResponse>applySchedulers());
    }

    /**
     * Forwards ParentDetailParams to getParentDetail. This wrapper adds no caching, so repeated
     * calls each go through the service.
     */
    public static Observable<ParentDetailResponse> getParentDetail(ParentDetailParams params) {
        return ApiClient.getService().getParentDetail(params).compose(RxSchedulers.<ParentDetailResponse>applySchedulers());
    }

    /**
     * Delegates to the service's editParent. Its EditParentResponse type is also what
     * editParentComment returns.
     */
    public static Observable<EditParentResponse> editParent(EditParentParams params) {
        return ApiClient.getService().editParent(params).compose(RxSchedulers.<EditParentResponse>applySchedulers());
    }

    /**
     * The public name is applyAudition, but the service method called is addAudition. The result
     * type is AuditionResponse.
     */
    public static Observable<AuditionResponse> applyAudition(AuditionParams params) {
        return ApiClient.getService().addAudition(params).compose(RxSchedulers.<AuditionResponse>applySchedulers());
    }

    /**
     * Forwards GoodsDetailParams to getGoodsDetail and returns the composed Observable.
     */
    public static Observable<GoodsDetailResponse> getGoodsDetail(GoodsDetailParams params) {
        return ApiClient.getService().getGoodsDetail(params).compose(RxSchedulers.<GoodsDetailResponse>applySchedulers());
    }

    /**
     * Calls the service's getStudentCourse, in the singular, while the wrapper's name is plural.
     */
    public static Observable<StudentCourseResponse> getStudentCourses(StudentCourseParams params) {
        return ApiClient.getService().getStudentCourse(params).compose(RxSchedulers.<StudentCourseResponse>applySchedulers());
    }

    /**
     * Calls the service's addShopCart. The response type is AddShopCarStateResponse, spelled "Car"
     * as in the params class.
     */
    public static Observable<AddShopCarStateResponse> addToShopCart(AddShopCarParams params) {
        return ApiClient.getService().addShopCart(params).compose(RxSchedulers.<AddShopCarStateResponse>applySchedulers());
    }

    /**
     * Forwards to getShopCartDetail. The cart count comes from getShopCartCount instead, through
     * separate params and response types.
     */
    public static Observable<ShopCarDetailResponse> getShopCartDetail(ShopCarDetailParams params) {
        return ApiClient.getService().getShopCartDetail(params).compose(RxSchedulers.<ShopCarDetailResponse>applySchedulers());
    }

    /**
     * Calls the service's getOrderListVerification and returns OrderVerificationResponse. The
     * wrapper name and the service name differ in word order.
     */
    public static Observable<OrderVerificationResponse> verifyOrderList(OrderListVerificationParams params) {
        return ApiClient.getService().getOrderListVerification(params).compose(RxSchedulers.<OrderVerificationResponse>applySchedulers());
    }

    /**
     * Forwards ParentAuditionsParams to getParentAuditions. cancelAudition below uses its own
     * params type and changes nothing that this method has fetched.
     */
    public static Observable<ParentAuditionsResponse> getParentAuditions(ParentAuditionsParams params) {
        return ApiClient.getService().getParentAuditions(params).compose(RxSchedulers.<ParentAuditionsResponse>applySchedulers());
    }

    /**
     * Delegates to cancelAudition. Any audition list fetched earlier is not updated here, so
     * callers must call getParentAuditions again.
     */
    public static Observable<CancelAuditionResponse> cancelAudition(CancelAuditionParams params) {
        return ApiClient.getService().cancelAudition(params).compose(RxSchedulers.<CancelAuditionResponse>applySchedulers());
    }

    /**
     * Pass-through to getTeacherDetail with the scheduler transformer applied.
     */
    public static Observable<TeacherDetailResponse> getTeacherDetail(TeacherDetailParams params) {
        return ApiClient.getService().getTeacherDetail(params).compose(RxSchedulers.<TeacherDetailResponse>applySchedulers());
    }

    /**
     * Calls the service's editShopCart, which returns EditShopCarStateResponse. Cart detail and
     * count are not refetched by this wrapper.
     */
    public static Observable<EditShopCarStateResponse> editShopCart(EditShopCarParams params) {
        return ApiClient.getService().editShopCart(params).compose(RxSchedulers.<EditShopCarStateResponse>applySchedulers());
    }

    /**
     * Takes GoodsOrderListParams but returns SubOrderListResponse, so subscribers must be typed
     * for SubOrderListResponse and not for a type named after the goods order list.
     */
    public static Observable<SubOrderListResponse> getGoodsOrderList(GoodsOrderListParams params) {
        return ApiClient.getService().getGoodsOrderList(params).compose(RxSchedulers.<SubOrderListResponse>applySchedulers());
    }

    /**
     * Calls the service's getGoodsPackagesList, while the wrapper drops "List" from its name.
     */
    public static Observable<GoodsPackagesListResponse> getGoodsPackages(GoodsPackagesListParams params) {
        return ApiClient.getService().getGoodsPackagesList(params).compose(RxSchedulers.<GoodsPackagesListResponse>applySchedulers());
    }

    /**
     * Forwards ParentOrdersParams to getParentOrders. deleteOrder and cancelOrder below do not
     * update a list fetched this way.
     */
    public static Observable<ParentOrdersResponse> getParentOrders(ParentOrdersParams params) {
        return ApiClient.getService().getParentOrders(params).compose(RxSchedulers.<ParentOrdersResponse>applySchedulers());
    }

    /**
     * Pass-through to getParentComments. addParentComment and editParentComment are separate calls
     * and do not touch what this method returned.
     */
    public static Observable<ParentCommentsResponse> getParentComments(ParentCommentsParams params) {
        return ApiClient.getService().getParentComments(params).compose(RxSchedulers.<ParentCommentsResponse>applySchedulers());
    }

    /**
     * Forwards TeacherCommentsParams to getTeacherComments unchanged.
     */
    public static Observable<TeacherCommentsResponse> getTeacherComments(TeacherCommentsParams params) {
        return ApiClient.getService().getTeacherComments(params).compose(RxSchedulers.<TeacherCommentsResponse>applySchedulers());
    }

    /**
     * Delegates to addOrder. Its AddOrderResponse type is also returned by confirmPayment, so one
     * handler type can serve both results.
     */
    public static Observable<AddOrderResponse> addOrder(AddOrderParams params) {
        return ApiClient.getService().addOrder(params).compose(RxSchedulers.<AddOrderResponse>applySchedulers());
    }

    /**
     * Delegates to the service's deleteOrder with no extra operators.
     */
    public static Observable<DeleteOrderResponse> deleteOrder(DeleteOrderParams params) {
        return ApiClient.getService().deleteOrder(params).compose(RxSchedulers.<DeleteOrderResponse>applySchedulers());
    }

    /**
     * Delegates to cancelOrder. It is a separate service method from deleteOrder, with its own
     * params and response types.
     */
    public static Observable<CancelOrderResponse> cancelOrder(CancelOrderParams params) {
        return ApiClient.getService().cancelOrder(params).compose(RxSchedulers.<CancelOrderResponse>applySchedulers());
    }

    /**
     * Takes EditParentCommentParams but returns EditParentResponse, the same type as editParent,
     * so subscribers must expect EditParentResponse here.
     */
    public static Observable<EditParentResponse> editParentComment(EditParentCommentParams params) {
        return ApiClient.getService().editParentComment(params).compose(RxSchedulers.<EditParentResponse>applySchedulers());
    }

    /**
     * Forwards AddParentCommentParams to the service's addParentComment and returns
     * AddParentCommentResponse.
     */
    public static Observable<AddParentCommentResponse> addParentComment(AddParentCommentParams params) {
        return ApiClient.getService().addParentComment(params).compose(RxSchedulers.<AddParentCommentResponse>applySchedulers());
    }

    /**
     * Pass-through to getMyOrderDetails, returning MyOrderDetailsResponse.
     */
    public static Observable<MyOrderDetailsResponse> getMyOrderDetails(MyOrderDetailsParams params) {
        return ApiClient.getService().getMyOrderDetails(params).compose(RxSchedulers.<MyOrderDetailsResponse>applySchedulers());
    }

    /**
     * Forwards to getCommentGoodsDetail; the response is not cached here.
     */
    public static Observable<CommentGoodsDetailResponse> getCommentGoodsDetail(CommentGoodsDetailParams params) {
        return ApiClient.getService().getCommentGoodsDetail(params).compose(RxSchedulers.<CommentGoodsDetailResponse>applySchedulers());
    }

    /**
     * Calls the service's getConfirmPayment and returns AddOrderResponse, the same type as
     * addOrder, not a payment-specific response type.
     */
    public static Observable<AddOrderResponse> confirmPayment(ConfirmPaymentParams params) {
        return ApiClient.getService().getConfirmPayment(params).compose(RxSchedulers.<AddOrderResponse>applySchedulers());
    }

    /**
     * Delegates to payOrder and returns OrderPaymentResponse, the type that topUpWithAlipay also
     * returns.
     */
    public static Observable<OrderPaymentResponse> payOrder(OrderPaymentParams params) {
        return ApiClient.getService().payOrder(params).compose(RxSchedulers.<OrderPaymentResponse>applySchedulers());
    }

    /**
     * The public name spells out password, while the service method is findParentPwd. Parameters
     * pass through unchanged.
     */
    public static Observable<FindParentPwdResponse> findParentPassword(FindParentPwdParams params) {
        return ApiClient.getService().findParentPwd(params).compose(RxSchedulers.<FindParentPwdResponse>applySchedulers());
    }

    /**
     * Forwards CheckPayStatusParams to checkPayStatus. The wrapper does not poll or retry, so each
     * status check needs its own call and subscription.
     */
    public static Observable<CheckPayStatusResponse> checkPayStatus(CheckPayStatusParams params) {
        return ApiClient.getService().checkPayStatus(params).compose(RxSchedulers.<CheckPayStatusResponse>applySchedulers());
    }

    /**
     * Forwards RegisterParams to the service's register. Unlike login, no doOnNext action is
     * attached, so nothing from the RegisterResponse is passed to LoginSaver here.
     */
    public static Observable<RegisterResponse> register(@Body RegisterParams params) {
        return ApiClient.getService().register(params).compose(RxSchedulers.<RegisterResponse>applySchedulers());
    }

    /**
     * Calls the service method getReleaseRecords, while the public name is getAppVersion. The
     * response is typed AppVersionResponse.
     */
    public static Observable<AppVersionResponse> getAppVersion(AppVersionParams params) {
        return ApiClient.getService().getReleaseRecords(params).compose(RxSchedulers.<AppVersionResponse>applySchedulers());
    }

    /**
     * Forwards CouponListParams to getCouponList and returns CouponResponse.
     */
    public static Observable<CouponResponse> getCouponList(@Body CouponListParams params) {
        return ApiClient.getService().getCouponList(params).compose(RxSchedulers.<CouponResponse>applySchedulers());
    }

    /**
     * Pass-through to getParentAccount.
     */
    public static Observable<ParentAccountResponse> getParentAccount(ParentAccountParams params) {
        return ApiClient.getService().getParentAccount(params).compose(RxSchedulers.<ParentAccountResponse>applySchedulers());
    }

    /**
     * Uses the same BalanceRecordsParams and BalanceRecordsResponse types as getRechargesList and
     * getWithdrawList. Only the service method differs, so one params builder and one result
     * handler can serve all three lists.
     */
    public static Observable<BalanceRecordsResponse> getBalanceRecords(BalanceRecordsParams params) {
        return ApiClient.getService().getBalanceRecords(params).compose(RxSchedulers.<BalanceRecordsResponse>applySchedulers());
    }

    /**
     * Sends BalanceRecordsParams to the service's getRechargesList and returns the shared
     * BalanceRecordsResponse type.
     */
    public static Observable<BalanceRecordsResponse> getRechargesList(BalanceRecordsParams params) {
        return ApiClient.getService().getRechargesList(params).compose(RxSchedulers.<BalanceRecordsResponse>applySchedulers());
    }

    /**
     * Sends BalanceRecordsParams to getWithdrawList. applyWithdraw further down does not refresh a
     * list fetched this way.
     */
    public static Observable<BalanceRecordsResponse> getWithdrawList(BalanceRecordsParams params) {
        return ApiClient.getService().getWithdrawList(params).compose(RxSchedulers.<BalanceRecordsResponse>applySchedulers());
    }

    /**
     * Forwards BalanceRecordDetailParams to getBalanceRecordDetail unchanged.
     */
    public static Observable<BalanceRecordDetailResponse> getBalanceRecordDetail(BalanceRecordDetailParams params) {
        return ApiClient.getService().getBalanceRecordDetail(params).compose(RxSchedulers.<BalanceRecordDetailResponse>applySchedulers());
    }

    /**
     * Pass-through to getFeaturedMerchants, with only the scheduler transformer added.
     */
    public static Observable<FeaturedMerchantsResponse> getFeaturedMerchants(FeaturedMerchantsParams params) {
        return ApiClient.getService().getFeaturedMerchants(params).compose(RxSchedulers.<FeaturedMerchantsResponse>applySchedulers());
    }

    /**
     * The third wrapper with a side effect. A new CacheMerchantCitiesAction receives each
     * MerchantCitiesResponse before the transformer and before subscribers, and is skipped when
     * the request errors. If the action throws, the subscriber gets onError and does not receive
     * the cities.
     */
    public static Observable<MerchantCitiesResponse> getMerchantCities(MerchantCitiesParams params) {
        return ApiClient.getService().getMerchantCities(params).doOnNext(new CacheMerchantCitiesAction()).compose(RxSchedulers.<MerchantCitiesResponse>applySchedulers());
    }

    /**
     * The public name is payWithBalance, but the service method called is payByBalance. The
     * response type is BalancePayResponse.
     */
    public static Observable<BalancePayResponse> payWithBalance(BalancePaymentParams params) {
        return ApiClient.getService().payByBalance(params).compose(RxSchedulers.<BalancePayResponse>applySchedulers());
    }

    /**
     * Calls the service's generateAliPayTopUp and returns OrderPaymentResponse, the same type as
     * payOrder.
     */
    public static Observable<OrderPaymentResponse> topUpWithAlipay(ParentAliPayTopUpParams params) {
        return ApiClient.getService().generateAliPayTopUp(params).compose(RxSchedulers.<OrderPaymentResponse>applySchedulers());
    }

    /**
     * Delegates to the service's searchMerchant, in the singular, with no extra operators.
     */
    public static Observable<SearchMerchantResponse> searchMerchants(SearchMerchantParams params) {
        return ApiClient.getService().searchMerchant(params).compose(RxSchedulers.<SearchMerchantResponse>applySchedulers());
    }

    /**
     * Forwards WithDrawApplyParams to applyWithdraw; note the capital D in the params and response
     * class names.
     */
    public static Observable<WithDrawApplyResponse> applyWithdraw(WithDrawApplyParams params) {
        return ApiClient.getService().applyWithdraw(params).compose(RxSchedulers.<WithDrawApplyResponse>applySchedulers());
    }

    /**
     * Pass-through to getHotCategories. Unlike getCategories, no caching action is attached here.
     */
    public static Observable<HotCategoriesResponse> getHotCategories(HotCategoriesParams params) {
        return ApiClient.getService().getHotCategories(params).compose(RxSchedulers.<HotCategoriesResponse>applySchedulers());
    }

    /**
     * Forwards MerchantDetailParams to getMerchantDetail unchanged.
     */
    public static Observable<MerchantDetailResponse> getMerchantDetail(MerchantDetailParams params) {
        return ApiClient.getService().getMerchantDetail(params).compose(RxSchedulers.<MerchantDetailResponse>applySchedulers());
    }

    /**
     * Delegates to the service's modifyPayPassword. verifyPayPassword is a separate call, and
     * nothing here chains the two.
     */
    public static Observable<ModifyPayPwdResponse> modifyPayPassword(ModifyPayPwdParams params) {
        return ApiClient.getService().modifyPayPassword(params).compose(RxSchedulers.<ModifyPayPwdResponse>applySchedulers());
    }

    /**
     * Delegates to verifyPayPassword and returns VerifyPayPwdResponse. Any use of the result to
     * gate a later call is left to the subscriber.
     */
    public static Observable<VerifyPayPwdResponse> verifyPayPassword(VerifyPayPwdParams params) {
        return ApiClient.getService().verifyPayPassword(params).compose(RxSchedulers.<VerifyPayPwdResponse>applySchedulers());
    }

    /**
     * Forwards ModifyPhoneParams to the service's modifyPhone.
     */
    public static Observable<ModifyPhoneResponse> modifyPhone(ModifyPhoneParams params) {
        return ApiClient.getService().modifyPhone(params).compose(RxSchedulers.<ModifyPhoneResponse>applySchedulers());
    }

    /**
     * Pass-through to getTimeTableOpenDates, separate from getTimeTable.
     */
    public static Observable<TimeTableOpenDateResponse> getTimeTableOpenDates(TimeTableOpenDateParams params) {
        return ApiClient.getService().getTimeTableOpenDates(params).compose(RxSchedulers.<TimeTableOpenDateResponse>applySchedulers());
    }

    /**
     * Takes ParentShoppingCartsNumParams and calls the service's getShopCartsCount. The wrapper's
     * name uses the singular "Cart".
     */
    public static Observable<ShopCartsCountResponse> getShopCartCount(ParentShoppingCartsNumParams params) {
        return ApiClient.getService().getShopCartsCount(params).compose(RxSchedulers.<ShopCartsCountResponse>applySchedulers());
    }

    /**
     * Calls the service's getMerchantCampus, in the singular, and returns MerchantCampusResponse.
     */
    public static Observable<MerchantCampusResponse> getMerchantCampuses(MerchantCampusParams params) {
        return ApiClient.getService().getMerchantCampus(params).compose(RxSchedulers.<MerchantCampusResponse>applySchedulers());
    }

    /**
     * Despite its get prefix, this calls the service's addParentFeedback, sending the
     * ParentFeedbackParams it is given.
     */
    public static Observable<ParentFeedbackResponse> getParentFeedback(ParentFeedbackParams params) {
        return ApiClient.getService().addParentFeedback(params).compose(RxSchedulers.<ParentFeedbackResponse>applySchedulers());
    }

    /**
     * Pass-through to getBankCards. editBankCard and addBankCard below do not refresh a list
     * fetched this way.
     */
    public static Observable<BankCardsResponse> getBankCards(BankCardsParams params) {
        return ApiClient.getService().getBankCards(params).compose(RxSchedulers.<BankCardsResponse>applySchedulers());
    }

    /**
     * Forwards EditBankCardParams to editBankCard with no extra operators.
     */
    public static Observable<EditBankCardResponse> editBankCard(EditBankCardParams params) {
        return ApiClient.getService().editBankCard(params).compose(RxSchedulers.<EditBankCardResponse>applySchedulers());
    }

    /**
     * Delegates to validateBankCard. The wrapper does not chain it to addBankCard, so callers
     * decide what to do with the ValidateBankCardResponse.
     */
    public static Observable<ValidateBankCardResponse> validateBankCard(ValidateBankCardParams params) {
        return ApiClient.getService().validateBankCard(params).compose(RxSchedulers.<ValidateBankCardResponse>applySchedulers());
    }

    /**
     * Forwards AddBankCardParams to the service's addBankCard.
     */
    public static Observable<AddBankCardResponse> addBankCard(AddBankCardParams params) {
        return ApiClient.getService().addBankCard(params).compose(RxSchedulers.<AddBankCardResponse>applySchedulers());
    }

    /**
     * Pass-through to getSupportedBankCards, returning SupportedBankCardResponse.
     */
    public static Observable<SupportedBankCardResponse> getSupportedBankCards(SupportedBankCardParams params) {
        return ApiClient.getService().getSupportedBankCards(params).compose(RxSchedulers.<SupportedBankCardResponse>applySchedulers());
    }

    /**
     * Forwards BankCardAmountParams to getBankCardAmount unchanged.
     */
    public static Observable<BankCardAmountResponse> getBankCardAmount(BankCardAmountParams params) {
        return ApiClient.getService().getBankCardAmount(params).compose(RxSchedulers.<BankCardAmountResponse>applySchedulers());
    }

    /**
     * Pass-through to getChildSchools, returning ChildSchoolsResponse.
     */
    public static Observable<ChildSchoolsResponse> getChildSchools(ChildSchoolsParams params) {
        return ApiClient.getService().getChildSchools(params).compose(RxSchedulers.<ChildSchoolsResponse>applySchedulers());
    }

    /**
     * The public name is grabDiscount, but the service method called is getGrabDiscount. As in
     * every wrapper here, the only operator added is the scheduler transformer.
     */
    public static Observable<GrabDiscountResponse> grabDiscount(GrabDiscountParams params) {
        return ApiClient.getService().getGrabDiscount(params).compose(RxSchedulers.<GrabDiscountResponse>applySchedulers());
    }
}
