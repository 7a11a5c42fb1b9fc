/*
 * Declares the merchant app's REST endpoints for Retrofit, which generates the implementation from
 * the annotations. Each method only builds a Call: nothing is sent until the caller runs execute
 * or enqueue, and a given Call can run once (clone it to repeat). Every response is parsed into a
 * BaseResponse wrapping the typed payload. Form-style requests take a caller-built RequestBody,
 * filters and paging go as @Query parameters, and image uploads go as multipart parts. Paths
 * starting with "/" resolve from the host root and drop any path in the base URL; the others
 * resolve relative to the base URL.
 */
package com.lorvario.merchant.api;

import com.lorvario.merchant.base.BaseResponse;
import com.lorvario.merchant.entity.Active;
import com.lorvario.merchant.entity.AddStoreInfo;
import com.lorvario.merchant.entity.BankCard;
import com.lorvario.merchant.entity.BasePage;
import com.lorvario.merchant.entity.BrandList;
import com.lorvario.merchant.entity.ColorAndSize;
import com.lorvario.merchant.entity.Conversation;
import com.lorvario.merchant.entity.Customer;
import com.lorvario.merchant.entity.FindGoodsList;
import com.lorvario.merchant.entity.FindStaff;
import com.lorvario.merchant.entity.FindStoreInfo;
import com.lorvario.merchant.entity.Friends;
import com.lorvario.merchant.entity.FriendsStore;
import com.lorvario.merchant.entity.GoodsInfo;
import com.lorvario.merchant.entity.GoodsLabel;
import com.lorvario.merchant.entity.GoodsSearchCondition;
import com.lorvario.merchant.entity.GoodsSizes;
import com.lorvario.merchant.entity.GoodsType;
import com.lorvario.merchant.entity.GoodsTypes;
import com.lorvario.merchant.entity.HistoryActive;
import com.lorvario.merchant.entity.HistoryOrder;
import com.lorvario.merchant.entity.HotTop;
import com.lorvario.merchant.entity.Labels;
import com.lorvario.merchant.entity.OrderDetails;
import com.lorvario.merchant.entity.OrderManager;
import com.lorvario.merchant.entity.PageUtilsOfMessage;
import com.lorvario.merchant.entity.PayUser;
import com.lorvario.merchant.entity.Profits;
import com.lorvario.merchant.entity.RefectRecod;
import com.lorvario.merchant.entity.RefundMoney;
import com.lorvario.merchant.entity.RefundReason;
import com.lorvario.merchant.entity.RolesByUserId;
import com.lorvario.merchant.entity.RolesType;
import com.lorvario.merchant.entity.Sales;
import com.lorvario.merchant.entity.SalesStatistics;
import com.lorvario.merchant.entity.SallGood;
import com.lorvario.merchant.entity.SgoodsInfo;
import com.lorvario.merchant.entity.StoreCenter;
import com.lorvario.merchant.entity.StoreCheckStatus;
import com.lorvario.merchant.entity.StoreDetails;
import com.lorvario.merchant.entity.StoreDynamic;
import com.lorvario.merchant.entity.StoreMoney;
import com.lorvario.merchant.entity.StoreProtocols;
import com.lorvario.merchant.entity.StoreType;
import com.lorvario.merchant.entity.StreetByAdcode;
import com.lorvario.merchant.entity.StreetByCode;
import com.lorvario.merchant.entity.TypesAndSize;
import com.lorvario.merchant.entity.UserNote;
import com.lorvario.merchant.entity.VersionInfoV0;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Methods are grouped by editor-fold regions per business area, such as customer, street,
 * merchant, goods, withdrawals, staff, fans, friends, activities, orders and statistics.
 */
public interface HttpService {

    //<editor-fold desc="客户">
    @POST("api/login/login")
    Call<BaseResponse<Customer>> login(@Body RequestBody body);

    /**
     * Carries no parameters or body, so nothing in this declaration identifies the session.
     */
    @GET("api/client/logout")
    Call<BaseResponse<Boolean>> logout();

    /**
     * Same pattern as reVerifyCode below, but under api/client and with a type selector; a null
     * argument makes Retrofit omit that query key.
     */
    @GET("api/client/verifyCode")
    Call<BaseResponse<Boolean>> verifyCode(@Query("phoneNumber") String phoneNumber, @Query("verifyCodeType") String verifyCodeType);

    /**
     * A POST with neither body nor parameters, so Retrofit sends an empty request body.
     */
    @POST("api/user/getUserByToken")
    Call<BaseResponse<Customer>> getUserByToken();
    //</editor-fold>

    //<editor-fold desc="街区">
    @POST("api/street/createStreet")
    Call<BaseResponse<Boolean>> createStreet(@Body RequestBody body);

    /**
     * distance is a String here but an int in getStreetByLocation; both end up as query text, so
     * the format is up to the caller.
     */
    @GET("api/street/getStreetByAdcode")
    Call<BaseResponse<StreetByAdcode>> getStreetByAdcode(@Query("adcode") String adcode,
                                          @Query("distance") String distance);
    //</editor-fold>
    /**
    * @Description: 根据经纬度获取周边街区
     * @param longitude 经度
     * @param latitude 纬度
     * @param distance 周边多少公里内
    */
    @GET("api/street/getStreetByLocation")
    Call<BaseResponse<List<StreetByAdcode>>> getStreetByLocation(@Query("longitude")String longitude,
                                                                 @Query("latitude")String latitude,
                                                                 @Query("distance")int distance);

    /**
     * Filters by one parent code per request.
     */
    @GET("api/street/findStreetByCode")
    Call<BaseResponse<List<StreetByCode>>> findStreetByCode(@Query("directParentCode") String directParentCode);

    //<editor-fold desc="商户">
    @GET("api/register/getStoreType")
    Call<BaseResponse<List<StoreType>>> getStoreType();

    /**
     * Registration calls share the api/register prefix; this one posts the whole form as a single
     * caller-built body.
     */
    @POST("api/register/addStoreInfo")
    Call<BaseResponse<AddStoreInfo>> addStoreInfo(@Body RequestBody body);

    /**
     * Registration variant of verifyCode: only the phone number is sent, with no type selector.
     */
    @GET("api/register/verifyCode")
    Call<BaseResponse<Boolean>> reVerifyCode(@Query("phoneNumber") String phoneNumber);

    /**
     * Takes an explicit storeId, unlike the storecenter calls below.
     */
    @GET("api/register/findStoreCheck")
    Call<BaseResponse<StoreCheckStatus>> findStoreCheck(@Query("storeId") String storeId);

    /**
     * Unlike the other checks here, the payload is a String rather than a Boolean.
     */
    @GET("api/register/checkStoreName")
    Call<BaseResponse<String>> checkStoreName(@Query("storeName") String storeName);

    /**
     * getStoreCenter, getStoreInfo and findStoreProtocols take no store id, whereas findStoreInfo
     * names the store explicitly.
     */
    @GET("api/storecenter/getStoreCenter")
    Call<BaseResponse<StoreCenter>> getStoreCenter();

    @GET("api/storecenter/getStoreInfo")
    Call<BaseResponse<StoreDetails>> getStoreInfo();

    /**
     * Returns StoreDetails, the same type getStoreInfo reads, so a caller can refresh from the
     * response without a second fetch.
     */
    @POST("api/storecenter/updateStoreInfo")
    Call<BaseResponse<StoreDetails>> updateStoreInfo(@Body RequestBody body);

    /**
     * Mixes a body with two query parameters in one POST; a null indexImage or businessPhone is
     * left out of the URL.
     */
    @POST("api/storecenter/saveImagesUrl")
    Call<BaseResponse<Boolean>> saveImagesUrl(@Body RequestBody body,
                                             @Query("indexImage")String indexImage,
                                             @Query("businessPhone")String businessPhone);

    /**
     * The leading slash makes this resolve from the host root, unlike the neighbouring storecenter
     * paths.
     */
    @GET("/api/storecenter/findStoreProtocols")
    Call<BaseResponse<StoreProtocols>> findStoreProtocols();

    @GET("api/store/findStoreInfo")
    Call<BaseResponse<FindStoreInfo>> findStoreInfo(@Query("storeId") String storeId);
   //</editor-fold>

    //<editor-fold desc="通用">
    @Multipart
    @POST("/api/register/imageUpdate")
    Call<BaseResponse<String>> imageUpdate(@Part MultipartBody.Part file);

    @Multipart
    @POST("/api/image/uploadOne")
    Call<BaseResponse<String>> upload(@Part MultipartBody.Part file);

    @POST("api/reviewUrge/add")
    Call<BaseResponse<Boolean>> reviewUrgeAdd(@Body RequestBody body);
    //</editor-fold>

    //<editor-fold desc="商品">
    @POST("api/goods/findGoodsList")
    Call<BaseResponse<FindGoodsList>> findGoodsList(@Body RequestBody body);

    /**
     * addGoods and updateGoods take the same caller-built body style and both return a String
     * payload.
     */
    @POST("api/goods/addGoods")
    Call<BaseResponse<String>> addGoods(@Body RequestBody body);

    /**
     * Each list entry is sent as its own part in one request, and the reply is a String-to-String
     * Map rather than the single String that upload returns.
     */
    @Multipart
    @POST("/api/image/uploadMore")
    Call<BaseResponse<Map<String, String>>> uploadMore(@Part List<MultipartBody.Part> files);

    @POST("api/goods/updateGoods")
    Call<BaseResponse<String>> updateGoods(@Body RequestBody body);

    /**
     * Shares its path with findGoodsType below; this variant sends no storeId and parses the
     * payload as TypesAndSize, while the other parses GoodsTypes.
     */
    @GET("api/goods/findGoodsType")
    Call<BaseResponse<List<TypesAndSize>>> findGoodsTypeAndSize();

    /**
     * The id goes in the query string of a POST with no body, so Retrofit sends an empty request
     * body.
     */
    @POST("api/goods/deleteGoods")
    Call<BaseResponse<String>> deleteGoods(@Query("goodsId")String goodsId);

    @GET("api/goods/findGoodsType")
    Call<BaseResponse<List<GoodsTypes>>> findGoodsType(@Query("storeId")String storeId);

    @GET("api/goodsSize/findGoodsSize")
    Call<BaseResponse<List<GoodsSizes>>> findGoodsSize();

    @GET("api/goods/findGoodsSearchCondition")
    Call<BaseResponse<List<GoodsSearchCondition>>> findGoodsSearchCondition();

    /**
     * Passing null for content omits the key from the URL.
     */
    @GET("api/goodsLabel/findGoodsLabel")
    Call<BaseResponse<List<GoodsLabel>>> findGoodsLabel(@Query("content")String content);

    /**
     * The description travels in the query string of a POST, so Retrofit URL-encodes it and it is
     * subject to URL length limits rather than sent as a body.
     */
    @POST("/api/question/add")
    Call<BaseResponse<String>> questionAdd(@Query("description")String description);

   @GET("api/store/getGoodsColorAndSize")
    Call<BaseResponse<ColorAndSize>> getGoodsColorAndSize(@Query("goodsId")String goodsId);
   //</editor-fold>

    //<editor-fold desc="微信提现">
    @GET("api/wxPay/putForward")
    Call<BaseResponse<Boolean>> putForward(@Query("amount")String amount);
    //</editor-fold>

    //<editor-fold desc="银行卡提现">
    @POST("/api/withdrawDeposit/bankCardBinding")
    Call<BaseResponse<Boolean>> bankCardBinding(@Body RequestBody body);

    /**
     * bankCardFind, record and openingBankFind are POSTs without bodies; openingBankFind returns
     * plain names as a List of String.
     */
    @POST("/api/withdrawDeposit/bankCardFind")
    Call<BaseResponse<BankCard>> bankCardFind();

    @POST("api/withdrawal/record")
    Call<BaseResponse<List<RefectRecod>>> record();

    /**
     * amount is a String passed through unparsed, the same as in putForward for the other
     * withdrawal route.
     */
    @GET("api/withdrawDeposit/putForward")
    Call<BaseResponse<Boolean>> cardPutForward(@Query("amount")String amount);

    @POST("/api/withdrawal/openingBankFind")
    Call<BaseResponse<List<String>>> openingBankFind();
    //</editor-fold>

    //<editor-fold desc="员工管理">

    @GET("api/staffManage/findStaff")
    Call<BaseResponse<List<FindStaff>>> findStaff();

    /**
     * modifyStaff and addStaff post caller-built bodies; addStaff returns the created FindStaff,
     * modifyStaff only a String.
     */
    @POST("api/staffManage/modifyStaff")
    Call<BaseResponse<String>> modifyStaff(@Body RequestBody body);

    @POST("api/staffManage/addStaff")
    Call<BaseResponse<FindStaff>> addStaff(@Body RequestBody body);

    /**
     * Deletes by a query id on a POST, the same pattern as deleteGoods.
     */
    @POST("api/staffManage/deleteStaff")
    Call<BaseResponse<String>> deleteStaff(@Query("id")String id);

    /**
     * Roles for one user; findRoleAll below takes no user filter and returns a different entity
     * type.
     */
    @GET("/api/permission/findRolesByUserId")
    Call<BaseResponse<List<RolesByUserId>>> findRolesByUserId(@Query("userId")String userId);

    @GET("api/staffManage/findRoleAll")
    Call<BaseResponse<List<RolesType>>> findRoleAll();

    //</editor-fold>

    //<editor-fold desc="商品扫描">
    @GET("/api/order/findByBarcode")
    Call<BaseResponse<GoodsInfo>> findByBarcode(@Query("barcode")String barcode);

    /**
     * Paged counterpart of findByBarcode; pageNum and pageSize pass through unchecked, so whether
     * paging starts at 0 or 1 is set by the server.
     */
    @GET("/api/order/findByName")
    Call<BaseResponse<BasePage<GoodsInfo>>> findByName(@Query("pageNum")int pageNum,
                                                       @Query("pageSize")int pageSize,
                                                       @Query("nameOrBarcode")String nameOrBarcode);

    @GET("/api/order/findByGoodsType")
    Call<BaseResponse<List<GoodsType>>> findByGoodsType();
    //</editor-fold>

    //<editor-fold desc="店铺动态">
    @GET("/api/storeDynamic/find")
    Call<BaseResponse<BasePage<StoreDynamic>>> find(@Query("pageNum")int pageNum,
                                                    @Query("pageSize")int pageSize);

    /**
     * Same paging pair as find above, under the storeMessage path.
     */
    @GET("/api/storeMessage/find")
    Call<BaseResponse<BasePage<PageUtilsOfMessage>>> findStoreMessage(@Query("pageNum") int pageNum,
                                                                      @Query("pageSize") int pageSize);

    //</editor-fold>

    //<editor-fold desc="会话">
    @POST("/api/conversation/add")
    Call<BaseResponse<Boolean>> conversationAdd(@Query("storeId")String storeId,@Query("sessionId")String sessionId
    ,@Query("userId")String userId);

    /**
     * conversationAdd posts three ids in the query; this lookup needs only storeId, while
     * storeFind further down looks up by userId instead.
     */
    @GET("/api/conversation/find")
    Call<BaseResponse<Conversation>> conversationFind(@Query("storeId")String storeId);
    //</editor-fold>


    //<editor-fold desc="粉丝">
    @GET("/api/customer/findPayUser")
    Call<BaseResponse<PayUser>> findPayUser(@Query("pageNum") int pageNum,
                                            @Query("pageSize") int pageSize,
                                            @Query("nameOrPhoneNum") String nameOrPhoneNum);

    /**
     * findPayUser, comeStore and findFans share one signature and the PayUser result and differ
     * only in path; a null nameOrPhoneNum drops the filter key.
     */
    @GET("/api/customer/comeStore")
    Call<BaseResponse<PayUser>> comeStore(@Query("pageNum") int pageNum,
                                          @Query("pageSize") int pageSize,
                                          @Query("nameOrPhoneNum") String nameOrPhoneNum);

    @GET("/api/customer/findFans")
    Call<BaseResponse<PayUser>> findFans(@Query("pageNum") int pageNum,
                                         @Query("pageSize") int pageSize,
                                         @Query("nameOrPhoneNum") String nameOrPhoneNum);

    /**
     * findHistoryOrder and findUserNote take the same pageNum, pageSize and userId trio and return
     * BasePage wrappers.
     */
    @GET("/api/customer/findHistoryOrder")
    Call<BaseResponse<BasePage<HistoryOrder>>> findHistoryOrder(@Query("pageNum") int pageNum,
                                                     @Query("pageSize") int pageSize,
                                                     @Query("userId") String userId);

    @GET("/api/customer/findUserNote")
    Call<BaseResponse<BasePage<UserNote>>> findUserNote(@Query("pageNum") int pageNum,
                                                        @Query("pageSize") int pageSize,
                                                        @Query("userId") String userId);



    /**
     * The note text goes in the query string, so it is URL-encoded and limited by URL length, as
     * with questionAdd.
     */
    @POST("/api/customer/addUserNote")
    Call<BaseResponse<String>> addUserNote(@Query("note") String note,
                                           @Query("userId") String userId);

    /**
     * type is a free string; nothing here restricts its values.
     */
    @GET("/api/user/getUserHeadImg")
    Call<BaseResponse<String>> getUserImage(@Query("phoneNum") String phoneNum,
                                             @Query("type") String type);

    //</editor-fold>

    //<editor-fold desc="好友">
    @GET("/api/friends/findFriendsNear")
   Call<BaseResponse<BasePage<Friends>>> findFriendsNear(@Query("type")String type,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    /**
     * Parameter order differs across these friend queries (type first in findFriendsNear, last in
     * findFriends, content first in findUserFriends), so each call must follow its own signature.
     */
    @GET("/api/friends/findStore")
    Call<BaseResponse<BasePage<FriendsStore>>> findFriendStore(@Query("pageNum")int pageNum,
                                                               @Query("pageSize")int pageSize);

    @GET("/api/friends/findFriends")
    Call<BaseResponse<BasePage<Friends>>> findFriends(@Query("pageNum")int pageNum,
                                                      @Query("pageSize")int pageSize,
                                                      @Query("type")String type);

    @GET("/api/friends/findUser")
    Call<BaseResponse<BasePage<Friends>>> findUserFriends(@Query("content")String content,
                                                          @Query("type")String type,
                                                          @Query("pageNum")int pageNum,
                                                          @Query("pageSize")int pageSize);

    /**
     * approval and apply change state yet are sent as GET with query parameters; the Boolean
     * payload reports the outcome.
     */
    @GET("/api/friends/approval")
    Call<BaseResponse<Boolean>> approval(@Query("approvalType")String approvalType,@Query("applyUserId")String applyUserId);

    @GET("/api/friends/apply")
    Call<BaseResponse<Boolean>> apply(@Query("friendsUserId")String friendsUserId);

    @GET("/api/friends/applyFind")
    Call<BaseResponse<List<Friends>>> applyFind();
    //</editor-fold>

    //<editor-fold desc="活动">
    @POST("/api/activity/add")
    Call<BaseResponse<Active>> activeAdd(@Body RequestBody body);

    /**
     * Every activity call is a POST, even reads like findNow and findActive; findActive's paging
     * goes in the query string.
     */
    @POST("/api/activity/findNow")
    Call<BaseResponse<Active>> findNow();

    @POST("/api/activity/find")
    Call<BaseResponse<BasePage<HistoryActive>>> findActive(@Query("pageNum")int pageNum,
                                                           @Query("pageSize")int pageSize);

    /**
     * Returns the updated Active, the same type as activeAdd and findNow.
     */
    @POST("/api/activity/modifyInfo")
    Call<BaseResponse<Active>> activeModify(@Body RequestBody body);

    //</editor-fold>

    //<editor-fold desc="订单">

    @POST("/api/order/addOrder")
    Call<BaseResponse<String>> addOrder(@Body RequestBody body);


    /**
     * Looks up an order by id in the query string of a POST with no body.
     */
    @POST("/api/orderFind/findOrder")
    Call<BaseResponse<OrderDetails>> findOrder(@Query("orderId") String orderId);

    /**
     * Takes eight filters in fixed order; any String filter passed as null is omitted from the
     * URL, while the two int paging values are always sent.
     */
    @GET("/api/orderFind/findStoreOrder")
    Call<BaseResponse<BasePage<OrderManager>>> findStoreOrder(@Query("content") String content,
                                                              @Query("type") String type,
                                                              @Query("orderType") String orderType,
                                                              @Query("timeType") String timeType,
                                                              @Query("startTime") String startTime,
                                                              @Query("endTime") String endTime,
                                                              @Query("pageNum") int pageNum,
                                                              @Query("pageSize") int pageSize);

    @POST("/api/order/refundReason")
    Call<BaseResponse<List<RefundReason>>> refundReason();

    @POST("/api/orderRefund/refund")
    Call<BaseResponse<Boolean>> refund(@Body RequestBody body);

    /**
     * Sends a body like refund but returns a RefundMoney rather than a Boolean.
     */
    @POST("/api/order/findRefundFee")
    Call<BaseResponse<RefundMoney>> findRefundFee(@Body RequestBody body);

    /**
     * The remark text goes in the query string, URL-encoded.
     */
    @POST("/api/order/addRemark")
    Call<BaseResponse<Boolean>> addRemark(@Query("orderId") String orderId,@Query("orderRemark") String orderRemark);

    //</editor-fold>

    //<editor-fold desc="品牌">
    @GET("/api/brand/getBrand")
    Call<BaseResponse<List<BrandList>>> getBrand();
    //</editor-fold>

    //<editor-fold desc="版本">
    @GET("/api/versionUpdate/findNew")
    Call<BaseResponse<VersionInfoV0>> findNew();
    //</editor-fold>

    //<editor-fold desc="电话号码">
    @GET("/api/platform/telephone")
    Call<BaseResponse<String>> telephone();
    //</editor-fold>

    //<editor-fold desc="销售">
    @GET("/api/trafficStat/findAll")
    Call<BaseResponse<Sales>> findAll( @Query("pageNum") int pageNum,
                                       @Query("pageSize") int pageSize,
                                       @Query("startTime") long startTime,
                                       @Query("endTime") long endTime);

    /**
     * The start time goes under the key satrtTime, spelled as shown; both times are Strings here
     * whereas findAll takes longs, and top is an int while hotTop takes a long.
     */
    @GET("/api/saleAnalysis/findMonth")
    Call<BaseResponse<SallGood>> findMonth(@Query("satrtTime") String satrtTime,
                                           @Query("endTime") String endTime,
                                           @Query("top")int top);

    /**
     * Takes no parameters, unlike the ranged sales queries above.
     */
    @GET("/api/sale/totalStatistics")
    Call<BaseResponse<SalesStatistics>> totalStatistics();
    //</editor-fold>

    //<editor-fold desc="热门搜索">
    @POST("api/search/hotTop")
    Call<BaseResponse<List<HotTop>>> hotTop(@Query("top") long top);
    /**
     * Same top limit as hotTop plus a content filter; both are POSTs with query parameters only,
     * so the body is empty.
     */
    @POST("api/search/hotTopMatching")
    Call<BaseResponse<List<HotTop>>> hotTopMatching(@Query("top") long top,
                                                    @Query("content") String content);
    //</editor-fold>

    //<editor-fold desc="商品上架">
    @GET("/api/label/getLabels")
    Call<BaseResponse<List<Labels>>> getLabels();

    /**
     * Uses the same goodsId key as getGoodsColorAndSize and deleteGoods.
     */
    @GET("/api/store/getGoodsInfoBygoodsId")
    Call<BaseResponse<SgoodsInfo>> getGoodsInfoBygoodsId(@Query("goodsId") String goodsId);
    //</editor-fold>

    //<editor-fold desc="商户提现">
    @POST("/api/store/storeMoneyFind")
    Call<BaseResponse<StoreMoney>> storeMoneyFind();

    /**
     * Refund route under wxPay with a body, separate from orderRefund/refund, though both return a
     * Boolean.
     */
    @POST("/api/wxPay/refund")
    Call<BaseResponse<Boolean>> wxRefund(@Body RequestBody body);

    //</editor-fold>

    //<editor-fold desc="获取会话ID">
    @GET("/api/conversation/storeFind")
    Call<BaseResponse<Conversation>> storeFind(@Query("userId") String userId);
    //</editor-fold>

    //<editor-fold>获取查询收益明细表
    @GET("/api/profit/findStatistics")
    Call<BaseResponse<Profits>> findStatistics(@Query("userId") String userId,
                                               @Query("type") String type,
                                               @Query("startTime") String startTime,
                                               @Query("endTime") String endTime,
                                               @Query("pageNum") int pageNum,
                                               @Query("pageSize") int pageSize);
    //</editor-fold>
}
