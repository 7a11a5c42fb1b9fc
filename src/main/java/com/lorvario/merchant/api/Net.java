/*
 * Client wrapper for the merchant backend's HTTP API. Each public method of Net builds a fresh
 * Retrofit HttpService over a new OkHttp client, turns any body into JSON with Gson or into
 * multipart file parts, and enqueues the call, so the result arrives only through the given
 * Callback. The private factories differ in three ways: which headers their interceptor adds
 * (session token under Authentication, storeId, and always clientType MERCHANT with a
 * Content-Type), whether they raise the timeouts to 120 seconds, and which base address Retrofit
 * gets. The one-argument builder uses baseUrl and the two-argument builder uses baseBusenessUrl.
 * No client is cached, so calls share only the static address fields, which at() can redirect
 * through the merchant.host system property.
 */
package com.lorvario.merchant.api;

import com.google.gson.Gson;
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
import com.lorvario.merchant.entity.GoodsVO;
import com.lorvario.merchant.entity.HistoryActive;
import com.lorvario.merchant.entity.HistoryOrder;
import com.lorvario.merchant.entity.HotTop;
import com.lorvario.merchant.entity.Labels;
import com.lorvario.merchant.entity.ModifyStaffForm;
import com.lorvario.merchant.entity.OrderDetails;
import com.lorvario.merchant.entity.OrderManager;
import com.lorvario.merchant.entity.PageUtilsOfMessage;
import com.lorvario.merchant.entity.PayUser;
import com.lorvario.merchant.entity.Profits;
import com.lorvario.merchant.entity.RefectRecod;
import com.lorvario.merchant.entity.RefundMoney;
import com.lorvario.merchant.entity.RefundReason;
import com.lorvario.merchant.entity.ReviewUrgeVO;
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
import com.lorvario.merchant.entity.UpdateStoreInfo;
import com.lorvario.merchant.entity.UserNote;
import com.lorvario.merchant.entity.VersionInfoV0;
import com.lorvario.merchant.entity.request.ActiveAddForm;
import com.lorvario.merchant.entity.request.ActiveModifyForm;
import com.lorvario.merchant.entity.request.AddStaffForm;
import com.lorvario.merchant.entity.request.FindGoodsForm;
import com.lorvario.merchant.entity.request.PayGoods;
import com.lorvario.merchant.entity.request.RefundRequest;
import com.lorvario.merchant.entity.request.RegisterInfo;
import com.lorvario.merchant.entity.request.StreetForm;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Net {

    /**
     * Base address for every service built through the two-argument createBaseicHttpService, which
     * means createHeaderHttpService2, createHeaderHttpService3 and the two-argument
     * createHttpService. It passes through at() each time a service is built, so a merchant.host
     * value set later still applies to new calls.
     */
    private static String baseBusenessUrl = "https://service.merchant.example:8082/";

    /**
     * Adds the token, clientType and JSON Content-Type headers with OkHttp's default timeouts, and
     * builds through the two-argument builder, so requests go to at(baseBusenessUrl).
     */
    private static HttpService createHttpService(final String sessionid, String base) {
        return createBaseicHttpService(
                new OkHttpClient()
                        .newBuilder()
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                // chain.proceed sends a rebuilt copy of the outgoing request with
                                // these headers appended. OkHttp rejects a null header value when
                                // addHeader runs, so a null sessionid breaks the call here instead
                                // of sending it without a token.
                                return chain.proceed(
                                        chain.request().newBuilder()
                                                .addHeader("Authentication", sessionid)
                                                .addHeader("clientType", "MERCHANT")
                                                .addHeader("Content-Type", "application/json;charset=UTF-8")
                                                .build());
                            }
                        })
                        .build(),
                base
        );
    }

    /**
     * Same headers as the token service plus storeId, built through the one-argument builder, so
     * these requests reach at(baseUrl) with default timeouts. getStoreInfo, the goods calls,
     * getStoreCenter, findRolesByUserId and findStoreProtocols use it.
     */
    private static HttpService createHeaderHttpService(final String sessionid,final String storeId) {
        return createBaseicHttpService(
                new OkHttpClient()
                        .newBuilder()
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                return chain.proceed(
                                        chain.request().newBuilder()
                                                .addHeader("Authentication", sessionid)
                                                .addHeader("storeId",storeId)
                                                .addHeader("clientType", "MERCHANT")
                                                .addHeader("Content-Type", "application/json;charset=UTF-8")
                                                .build());
                            }
                        })
                        .build()
        );
    }

    /**
     * Adds exactly the same headers as createHeaderHttpService. The only difference is the base
     * address: at(baseBusenessUrl) instead of at(baseUrl). Switching an endpoint between the two
     * factories therefore moves it to the other server.
     */
    private static HttpService createHeaderHttpService2(final String sessionid,final String storeId) {
        return createBaseicHttpService(
                new OkHttpClient()
                        .newBuilder()
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                return chain.proceed(
                                        chain.request().newBuilder()
                                                .addHeader("Authentication", sessionid)
                                                .addHeader("storeId",storeId)
                                                .addHeader("clientType", "MERCHANT")
                                                .addHeader("Content-Type", "application/json;charset=UTF-8")
                                                .build());
                            }
                        })
                        .build(),
                baseBusenessUrl
        );
    }

    /**
     * Sends no Authentication or storeId header, only clientType and the JSON Content-Type, to
     * at(baseBusenessUrl). verifyCode uses it, so a code can be requested without a token.
     */
    private static HttpService createHeaderHttpService3() {
        return createBaseicHttpService(
                new OkHttpClient()
                        .newBuilder()
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                return chain.proceed(
                                        chain.request().newBuilder()
                                                .addHeader("clientType", "MERCHANT")
                                                .addHeader("Content-Type", "application/json;charset=UTF-8")
                                                .build());
                            }
                        })
                        .build(),
                baseBusenessUrl
        );
    }

    /**
     * Token header only, with no storeId, and connect and read timeouts raised to 120 seconds
     * each, against at(baseUrl). Used where the store travels as a call argument or is not needed,
     * and by upload.
     */
    private static HttpService createHttpService(final String sessionid) {
        return createBaseicHttpService(
                new OkHttpClient()
                        .newBuilder()
                        .connectTimeout(120, TimeUnit.SECONDS)
                        .readTimeout(120, TimeUnit.SECONDS)
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                return chain.proceed(
                                        chain.request().newBuilder()
                                                .addHeader("Authentication", sessionid)
                                                .addHeader("clientType", "MERCHANT")
                                                .addHeader("Content-Type", "application/json;charset=UTF-8")
                                                .build());
                            }
                        })
                        .build()
        );
    }

    /**
     * Carries neither token nor storeId, has the 120-second connect and read timeouts, and targets
     * at(baseUrl). login, registration, the code resend and the other token-free calls go through
     * it.
     */
    private static HttpService createHttpService() {
        return createBaseicHttpService(
                new OkHttpClient()
                        .newBuilder()
                        .connectTimeout(120, TimeUnit.SECONDS)
                        .readTimeout(120, TimeUnit.SECONDS)
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                return chain.proceed(
                                        chain.request().newBuilder()
                                                .addHeader("clientType", "MERCHANT")
                                                .addHeader("Content-Type", "application/json;charset=UTF-8")
                                                .build());
                            }
                        })
                        .build()
        );
    }

    /**
     * Same as the token service with 120-second timeouts, except that its Content-Type header says
     * multipart/form-data. uploadMore sends its list of file parts through it.
     */
    private static HttpService createFileHttpService(final String sessionid) {
        return createBaseicHttpService(
                new OkHttpClient()
                        .newBuilder()
                        .connectTimeout(120, TimeUnit.SECONDS)
                        .readTimeout(120, TimeUnit.SECONDS)
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                return chain.proceed(
                                        chain.request().newBuilder()
                                                .addHeader("Authentication", sessionid)
                                                .addHeader("clientType", "MERCHANT")
                                                .addHeader("Content-Type", "multipart/form-data")
                                                .build());
                            }
                        })
                        .build()
        );
    }

    /**
     * Base address for the one-argument createBaseicHttpService. It is read through at() whenever
     * such a service is built, not once.
     */
    private static String baseUrl = "https://service.merchant.example:8081/";
    /**
     * Computed once, when Net is initialized. merchant.host must therefore be set before the class
     * is first touched for this link to be redirected, and later changes to the property leave it
     * as it was.
     */
    public static String imageBaseUrl = at("http://img.merchant.example/");

    /**
     * The setting merchant.host (host:port) points every address of this class at another server, one that
     * speaks plain HTTP on this machine, such as the backend stand-in.
     */
    private static String at(String url) {
        // Read on every call without caching, so each new service follows the property's current
        // value.
        String host = System.getProperty("merchant.host");
        return host == null ? url : url.replaceFirst("\\w+://[^/]+/", "http://" + host + "/");
    }

    /**
     * Creates the HttpService proxy with Gson parsing the response bodies into the BaseResponse
     * types the callbacks declare. The base is at(baseUrl), taken at build time.
     */
    private static HttpService createBaseicHttpService(OkHttpClient client) {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(at(baseUrl))
                .client(client)
                .build()
                .create(HttpService.class);
    }

    /**
     * Same as the one-argument builder, except that Retrofit gets at(baseBusenessUrl) as its base
     * address.
     */
    private static HttpService createBaseicHttpService(OkHttpClient client, String baseUrl) {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(at(baseBusenessUrl))
                .client(client)
                .build()
                .create(HttpService.class);
    }

    /**
     * A bare client with no interceptor, so no headers are added. Its fixed base address never
     * passes through at(), so merchant.host does not redirect it.
     */
    private static HttpService createFirHttpService() {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("http://api.fir.im/")
                .client(new OkHttpClient().newBuilder().build())
                .build()
                .create(HttpService.class);
    }

    //001
    public static void getLabels(Callback<BaseResponse<List<Labels>>> callback) {
        // enqueue returns at once and runs the call in the background. The outcome reaches
        // callback through onResponse for any HTTP reply, including error statuses, and through
        // onFailure for transport or conversion errors. Every method below ends the same way.
        createHttpService()
                .getLabels()
                .enqueue(callback);
    }

    //002
    public static void verifyCode(String phoneNum, String verifyCodeType, Callback<BaseResponse<Boolean>> callback) {
        // Goes to baseBusenessUrl without a token. phoneNum and verifyCodeType are handed to
        // HttpService as given, with no format check here.
        createHeaderHttpService3()
                .verifyCode(phoneNum, verifyCodeType)
                .enqueue(callback);
    }

    //003
    public static void login(String phoneNum, String verCode, Callback<BaseResponse<Customer>> callback) {
        // The body is a two-entry JSON object built with P, sized 2 for its two keys. HashMap
        // keeps no key order, so phoneNum and verCode may appear in either order inside the
        // object.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(new P(2)
                                .set("phoneNum", phoneNum)
                                .set("verCode", verCode)
                )
        );
        // Sent without an Authentication header through the token-free baseUrl service with the
        // long timeouts.
        createHttpService()
                .login(requestBody)
                .enqueue(callback);
    }

    //004
    public static void addStoreInfo(RegisterInfo registerInfo, Callback<BaseResponse<AddStoreInfo>> callback) {
        // Gson turns the RegisterInfo fields into JSON keys. Their names, or any serialized-name
        // annotations on them, decide what the server receives, and null fields are left out under
        // Gson's default settings.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(registerInfo)
        );
        createHttpService()
                .addStoreInfo(requestBody)
                .enqueue(callback);
    }

    //005
    public static void checkStoreName(String sessionid, String storeName, Callback<BaseResponse<String>> callback) {
        // Goes through the token-free baseUrl service with 120-second timeouts, and only storeName
        // is passed to the endpoint.
        createHttpService()
                .checkStoreName(storeName)
                .enqueue(callback);
    }

    //006
    public static void getStoreType(Callback<BaseResponse<List<StoreType>>> callback) {
        // Needs no token. The reply is the list of StoreType entries wrapped in BaseResponse.
        createHttpService()
                .getStoreType()
                .enqueue(callback);
    }

    //007
    public static void getBrand(String sessionId, Callback<BaseResponse<List<BrandList>>> callback) {
        // Token header only, with no storeId, against baseUrl with the long timeouts.
        createHttpService(sessionId)
                .getBrand()
                .enqueue(callback);
    }

    //008
    public static void imageUpdate(String path, Callback<BaseResponse<String>> callback) {
        // The File only wraps the path and nothing is read yet. A missing or unreadable file
        // surfaces later, when OkHttp writes the body, as a failed call rather than an exception
        // from this method. A null path, however, throws right here.
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form field is named imageFile, and the filename sent is the file's own name without
        // its directory.
        MultipartBody.Part part = MultipartBody.Part.createFormData("imageFile", file.getName(), requestBody);
        // Goes through the token-free service whose interceptor adds the JSON Content-Type header,
        // so no session travels with this upload.
        createHttpService()
                .imageUpdate(part)
                .enqueue(callback);
    }

    //009
    public static void reVerifyCode(String phoneNum, Callback<BaseResponse<Boolean>> callback) {
        // Unlike verifyCode, this resend goes to baseUrl rather than baseBusenessUrl and has the
        // 120-second timeouts.
        createHttpService()
                .reVerifyCode(phoneNum)
                .enqueue(callback);
    }

    //010
    public static void getStoreInfo(String sessionId, String id, Callback<BaseResponse<StoreDetails>> callback) {
        // The store is identified only by the storeId header built from id, because the
        // HttpService call takes no argument.
        createHeaderHttpService(sessionId,id)
                .getStoreInfo()
                .enqueue(callback);
    }

    //011
    public static void saveImagesUrl(String sessionId, List<String> imagesUrl, String indexImage, String id,
                                     String businessPhone,
                                     Callback<BaseResponse<Boolean>> callback) {
        // Only the image address list goes in the body, as a JSON array. indexImage and
        // businessPhone travel as separate call arguments, and a null list would be sent as the
        // JSON literal null.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(imagesUrl));
        createHeaderHttpService(sessionId,id)
                .saveImagesUrl(requestBody,indexImage,businessPhone)
                .enqueue(callback);
    }

    //012
    public static void updateStoreInfo(String sessionId, String id, UpdateStoreInfo updateStoreInfo,
                                       Callback<BaseResponse<StoreDetails>> callback) {
        // The reply reuses StoreDetails, the type getStoreInfo returns, so the caller can take the
        // updated store from it directly.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(updateStoreInfo));
        createHeaderHttpService(sessionId,id)
                .updateStoreInfo(requestBody)
                .enqueue(callback);
    }

    //013
    public static void createStreet(String sessionId, String id, StreetForm streetForm,
                                    Callback<BaseResponse<Boolean>> callback) {
        // Street creation goes to baseUrl with the storeId header, while findStreetByCode reads
        // streets from baseBusenessUrl.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(streetForm));
        createHeaderHttpService(sessionId,id)
                .createStreet(requestBody)
                .enqueue(callback);
    }

    //014
    public static void getStreetByAdcode(String sessionId, String id, String adcode, String radius,
                                         Callback<BaseResponse<StreetByAdcode>> callback) {
        // adcode and radius both stay strings and are passed without parsing or range checks.
        createHeaderHttpService(sessionId,id)
                .getStreetByAdcode(adcode,radius)
                .enqueue(callback);

    }

    //015
    public static void getStreetByLocation(String sessionId, String id, String longitude, String latitude,
                                           int distance,
                                           Callback<BaseResponse<List<StreetByAdcode>>> callback) {
        // The coordinates stay strings while distance is an int. Nothing here checks that any of
        // them is in range.
        createHeaderHttpService(sessionId,id)
                .getStreetByLocation(longitude,latitude,distance)
                .enqueue(callback);

    }

    //016
    public static void addStaff(String sessionId, String id, AddStaffForm addStaffForm,
                                Callback<BaseResponse<FindStaff>> callback) {
        // Every staff call uses createHeaderHttpService2, so they all reach baseBusenessUrl with
        // both the token and storeId headers. The new staff record comes back as FindStaff.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(addStaffForm));
        createHeaderHttpService2(sessionId,id)
                .addStaff(requestBody)
                .enqueue(callback);

    }

    //017
    public static void deleteStaff(String sessionId, String id, String userId, Callback<BaseResponse<String>> callback) {
        // Only userId names the staff member to remove; the store comes from the storeId header.
        createHeaderHttpService2(sessionId,id)
                .deleteStaff(userId)
                .enqueue(callback);

    }

    //018
    public static void findRoleAll(String sessionId, String id,
                                   Callback<BaseResponse<List<RolesType>>> callback) {
        // Takes no argument beyond the headers, and the role list returned is scoped by the
        // storeId header.
        createHeaderHttpService2(sessionId,id)
                .findRoleAll()
                .enqueue(callback);

    }

    //019
    public static void findStaff(String sessionId, String id,
                                 Callback<BaseResponse<List<FindStaff>>> callback) {
        // The staff list is scoped by the storeId header alone.
        createHeaderHttpService2(sessionId,id)
                .findStaff()
                .enqueue(callback);

    }

    //020
    public static void modifyStaff(String sessionId, String id, ModifyStaffForm modifyStaffForm,
                                   Callback<BaseResponse<String>> callback) {
        // The whole ModifyStaffForm is serialized as the JSON body, and the reply is a plain
        // String.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(modifyStaffForm));
        createHeaderHttpService2(sessionId,id)
                .modifyStaff(requestBody)
                .enqueue(callback);

    }

    //021
    public static void addGoods(String sessionId, String id, GoodsVO goodsVO, Callback<BaseResponse<String>> callback) {
        // Goods writes go through createHeaderHttpService to baseUrl, not to baseBusenessUrl where
        // the staff, order and payment calls go.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(goodsVO));
        createHeaderHttpService(sessionId,id)
                .addGoods(requestBody)
                .enqueue(callback);
    }

    //022
    public static void deleteGoods(String sessionId, String id, String goodsId, Callback<BaseResponse<String>> callback) {
        // goodsId is the only argument; the store again comes from the storeId header.
        createHeaderHttpService(sessionId,id)
                .deleteGoods(goodsId)
                .enqueue(callback);
    }

    //023
    public static void reviewUrgeAdd(String sessionId, String id, String title, String content,
                                     Callback<BaseResponse<Boolean>> callback) {
        // Only remark and type are set on the ReviewUrgeVO: remark takes the title and type is the
        // fixed STOREAUDIT value. The body holds those two plus whatever the object's other fields
        // default to.
        ReviewUrgeVO reviewUrgeVO = new ReviewUrgeVO();
        reviewUrgeVO.remark = title;
        reviewUrgeVO.type = "STOREAUDIT";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(reviewUrgeVO));
        createHeaderHttpService2(sessionId,id)
                .reviewUrgeAdd(requestBody)
                .enqueue(callback);
    }

    //024
    public static void findGoodsList(String sessionId,String id,FindGoodsForm findGoodsForm,Callback<BaseResponse<FindGoodsList>> callback){
        // Filters and paging travel inside the FindGoodsForm JSON body rather than as separate
        // arguments.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(findGoodsForm));
        createHeaderHttpService(sessionId,id)
                .findGoodsList(requestBody)
                .enqueue(callback);
    }

    //025
    public static void findGoodsSearchCondition(String sessionId,String id,Callback<BaseResponse<List<GoodsSearchCondition>>> callback){
        createHeaderHttpService(sessionId,id)
                .findGoodsSearchCondition()
                .enqueue(callback);
    }

    //026
    public static void findGoodsType(String sessionId,String id,Callback<BaseResponse<List<GoodsTypes>>> callback){
        // id is used twice, once as the storeId header and once as the call's own argument.
        createHeaderHttpService(sessionId,id)
                .findGoodsType(id)
                .enqueue(callback);
    }

    //027
    public static void updateGoods(String sessionId,String id, GoodsVO goodsVO, Callback<BaseResponse<String>> callback) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(goodsVO));
        // Same body shape and service as addGoods, so an edited GoodsVO replaces the stored goods
        // through baseUrl.
        createHeaderHttpService(sessionId,id)
                .updateGoods(requestBody)
                .enqueue(callback);
    }

    //028
    public static void findGoodsLabel(String sessionId,String id,String content,Callback<BaseResponse<List<GoodsLabel>>> callback){
        // content is passed as given; an empty or null string is not filtered out here.
        createHeaderHttpService(sessionId,id)
                .findGoodsLabel(content)
                .enqueue(callback);
    }

    //029
    public static void findGoodsSize(Callback<BaseResponse<List<GoodsSizes>>> callback){
        // Needs no token and uses the token-free baseUrl service.
        createHttpService()
                .findGoodsSize()
                .enqueue(callback);
    }

    //030
    public static void getUserByToken(String sessionId,String id,Callback<BaseResponse<Customer>> callback){
        // The user is looked up from the Authentication header alone, and the reply is a Customer,
        // the same type login returns.
        createHeaderHttpService(sessionId,id)
                .getUserByToken()
                .enqueue(callback);
    }

    //031

    /**
     * 到店消费
     *
     * @param sessionId
     * @param callback
     */
    public static void findPayUser(String sessionId, String id, int pageNum, int pageSize, String nameOrPhoneNum, Callback<BaseResponse<PayUser>> callback) {
        // pageNum and pageSize are passed as given, with no checks for zero or negative values.
        createHeaderHttpService2(sessionId,id)
                .findPayUser(pageNum, pageSize, nameOrPhoneNum)
                .enqueue(callback);
    }

    //032
    /**
     * 到店消费
     *
     * @param sessionId
     * @param id
     * @param pageNum
     * @param pageSize
     * @param nameOrPhoneNum
     * @param callback
     */
    public static void comeStore(String sessionId, String id, int pageNum, int pageSize, String nameOrPhoneNum ,Callback<BaseResponse<PayUser>> callback) {
        // Takes the same parameters and returns the same type as findPayUser; only the HttpService
        // endpoint differs.
        createHeaderHttpService2(sessionId,id)
                .comeStore(pageNum, pageSize, nameOrPhoneNum)
                .enqueue(callback);
    }

    //033
    /**
     * 查询粉丝
     *
     * @param sessionId
     * @param id
     * @param pageNum
     * @param pageSize
     * @param nameOrPhoneNum
     * @param callback
     */
    public static void findFans(String sessionId, String id, int pageNum, int pageSize, String nameOrPhoneNum ,Callback<BaseResponse<PayUser>> callback) {
        // Same parameter and reply shape as findPayUser and comeStore, against a third endpoint.
        createHeaderHttpService2(sessionId,id)
                .findFans(pageNum, pageSize, nameOrPhoneNum)
                .enqueue(callback);
    }

    //034
/**
 * 订单管理
 *
 * @param sessionId
 * @param id
 * @param content
 * @param type
 * @param orderType
 * @param timeType
 * @param startTime
 * @param endTime
 * @param pageNum
 * @param pageSize
 * @param callback
 */
    public static void findStoreOrder(String sessionId,
                                      String id,
                                      String content,
                                      String type,
                                      String orderType,
                                      String timeType,
                                      String startTime,
                                      String endTime,
                                      int pageNum,
                                      int pageSize,
                                      Callback<BaseResponse<BasePage<OrderManager>>> callback)
    {
        // All eight filters are passed positionally in the order of this method's parameters, so
        // adding a filter means changing both signatures in step. The time bounds stay strings
        // here.
        createHeaderHttpService2(sessionId,id)
                .findStoreOrder(content, type, orderType, timeType,
                        startTime, endTime, pageNum,
                        pageSize)
                .enqueue(callback);
    }

    //035
    /**
     * 历史订单
     *
     * @param sessionId
     * @param id
     * @param pageNum
     * @param pageSize
     * @param userId
     * @param callback
     */
    public static void findHistoryOrder(String sessionId, String id, int pageNum, int pageSize, String userId ,Callback<BaseResponse<BasePage<HistoryOrder>>> callback) {
        // Paging comes first and userId last in the HttpService call.
        createHeaderHttpService2(sessionId,id)
                .findHistoryOrder(pageNum, pageSize, userId)
                .enqueue(callback);
    }

    //036
    /**
     * 用户标签
     *
     * @param sessionId
     * @param id
     * @param pageNum
     * @param pageSize
     * @param userId
     * @param callback
     */
    public static void findUserNote(String sessionId, String id, int pageNum, int pageSize, String userId ,Callback<BaseResponse<BasePage<UserNote>>> callback) {
        // Same argument order as findHistoryOrder, with the results paged as BasePage of UserNote.
        createHeaderHttpService2(sessionId,id)
                .findUserNote(pageNum, pageSize, userId)
                .enqueue(callback);

    }

    //037
    /**
     * 标签添加
     *
     * @param sessionId
     * @param id
     * @param note
     * @param userId
     * @param callback
     */
    public static void addUserNote(String sessionId, String id, String note, String userId, Callback<BaseResponse<String>> callback) {
        // note is passed before userId, the reverse of this method's naming in the surrounding
        // calls, which all put userId last.
        createHeaderHttpService2(sessionId,id)
                .addUserNote(note, userId)
                .enqueue(callback);
    }

    //038
    /**
     * 今月销售额
     *
     * @param sessionId
     * @param id
     * @param pageNum
     * @param pageSize
     * @param startTime
     * @param endTime
     * @param callback
     */
    public static void findAll(String sessionId, String id, int pageNum, int pageSize, long startTime, long endTime, Callback<BaseResponse<Sales>> callback) {
        // startTime and endTime are longs here, unlike the string times of findStoreOrder and
        // findStatistics, so they reach HttpService as numbers.
        createHeaderHttpService2(sessionId,id)
                .findAll(pageNum, pageSize, startTime, endTime)
                .enqueue(callback);

    }

    //039
    /**
     * 总销售额
     *
     * @param sessionId
     * @param id
     * @param callback
     */
    public static void totalStatistics(String sessionId, String id, Callback<BaseResponse<SalesStatistics>> callback) {
        // Sends no argument; the totals are scoped by the storeId header.
        createHeaderHttpService2(sessionId,id)
                .totalStatistics()
                .enqueue(callback);
    }

    //040
    /**
     * 近期动态
     *
     * @param sessionId
     * @param id
     * @param pageNum
     * @param pageSize
     * @param callback
     */
    public static void find(String sessionId, String id, int pageNum, int pageSize, Callback<BaseResponse<BasePage<StoreDynamic>>> callback) {
        // Only paging is sent, and the store comes from the storeId header.
        createHeaderHttpService2(sessionId,id)
                .find(pageNum, pageSize)
                .enqueue(callback);
    }

    //041
    public static void addRemark(String sessionId, String id, String orderId, String orderRemark, Callback<BaseResponse<Boolean>> callback) {
        // orderId comes before orderRemark, and the reply is a Boolean.
        createHeaderHttpService2(sessionId,id)
                .addRemark(orderId, orderRemark)
                .enqueue(callback);
    }

    //042
    /**
     * 当前活动
     *
     * @param sessionId
     * @param callback
     */
    public static void findNow(String sessionId, String id, Callback<BaseResponse<Active>> callback) {
        // Takes no argument; the Active returned is scoped by the storeId header.
        createHeaderHttpService2(sessionId,id)
                .findNow()
                .enqueue(callback);
    }

    //043
    /**
     * 历史活动
     *
     * @param sessionId
     * @param pageNum
     * @param pageSize
     * @param callback
     */
    public static void findActive(String sessionId, String id, int pageNum, int pageSize, Callback<BaseResponse<BasePage<HistoryActive>>> callback) {
        // Paging only, with results as BasePage of HistoryActive.
        createHeaderHttpService2(sessionId,id)
                .findActive(pageNum, pageSize)
                .enqueue(callback);
    }

    //044
    /**
     * 新增优惠活动
     *
     * @param sessionId
     * @param id
     * @param activeAddForm
     * @param callback
     */
    public static void activeAdd(String sessionId, String id, ActiveAddForm activeAddForm, Callback<BaseResponse<Active>> callback) {
        // The form goes as a JSON body, and the reply is the resulting Active, the same type
        // findNow returns.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(activeAddForm));
        createHeaderHttpService2(sessionId,id)
                .activeAdd(requestBody)
                .enqueue(callback);
    }

    //045
    /**
     * 修改
     *
     * @param sessionId
     * @param id
     * @param activeModifyForm
     * @param callback
     */
    public static void activeModify(String sessionId, String id, ActiveModifyForm activeModifyForm, Callback<BaseResponse<Active>> callback) {
        // Same flow as activeAdd, with ActiveModifyForm serialized as the body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(activeModifyForm));
        createHeaderHttpService2(sessionId,id)
                .activeModify(requestBody)
                .enqueue(callback);
    }

    //046
    /**
     * 收益统计
     *
     * @param sessionId
     * @param id
     * @param beginDate
     * @param endDate
     * @param corderId
     * @param status
     * @param pageNum
     * @param pageSize
     * @param callback
     */
    public static void findStatistics(String sessionId, String id, String userId, String type, String startTime, String endTime, int pageNum, int pageSize, Callback<BaseResponse<Profits>> callback) {
        // Sends userId, type, the two string time bounds and the paging values, in exactly that
        // order.
        createHeaderHttpService2(sessionId,id)
                .findStatistics(userId, type, startTime, endTime, pageNum, pageSize)
                .enqueue(callback);
    }

    //047
    public static void findOrder(String sessionId, String id, String orderId, Callback<BaseResponse<OrderDetails>> callback) {
        // orderId is the only argument, and the reply is the full OrderDetails.
        createHeaderHttpService2(sessionId,id)
                .findOrder(orderId)
                .enqueue(callback);
    }

    //048
    /**
     * 获取退款金额
     *
     * @param sessionId
     * @param id
     * @param request
     * @param callback
     */
    public static void findRefundFee(String sessionId, String id, RefundRequest request, Callback<BaseResponse<RefundMoney>> callback) {
        // findRefundFee, refund and wxRefund all serialize a RefundRequest. This one's reply is a
        // RefundMoney rather than a Boolean.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(request));
        createHeaderHttpService2(sessionId,id)
                .findRefundFee(requestBody)
                .enqueue(callback);
    }

    //049
    /**
     * 申请退款
     *
     * @param sessionId
     * @param id
     * @param request
     * @param callback
     */
    public static void refund(String sessionId, String id, RefundRequest request, Callback<BaseResponse<Boolean>> callback) {
        // Same body type as findRefundFee, answered with a Boolean. The request object is
        // serialized again at call time, so changes made to it between the two calls are what gets
        // sent.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(request));
        createHeaderHttpService2(sessionId,id)
                .refund(requestBody)
                .enqueue(callback);
    }

    //050
    /**
     * 公共消息查询
     *
     * @param sessionId
     * @param id
     * @param pageNum
     * @param pageSize
     * @param callback
     */
    public static void findStoreMessage(String sessionId, String id, int pageNum, int pageSize, Callback<BaseResponse<BasePage<PageUtilsOfMessage>>> callback) {
        // Paging only, with messages returned as BasePage of PageUtilsOfMessage.
        createHeaderHttpService2(sessionId,id)
                .findStoreMessage(pageNum, pageSize)
                .enqueue(callback);
    }

    //51
    /**
     * 获取商品分类
     *
     * @param sessionId
     * @param id
     * @param callback
     */
    public static void findByGoodsType(String sessionId, String id, Callback<BaseResponse<List<GoodsType>>> callback) {
        // Takes no argument beyond the headers on baseBusenessUrl.
        createHeaderHttpService2(sessionId,id)
                .findByGoodsType()
                .enqueue(callback);
    }

    //052
    /**
     * 查询商品列表
     *
     * @param sessionId
     * @param id
     * @param pageNum
     * @param pageSize
     * @param keyword
     * @param callback
     */
    public static void findByName(String sessionId, String id, int pageNum, int pageSize, String keyword, Callback<BaseResponse<BasePage<GoodsInfo>>> callback) {
        // keyword is passed last, after the paging values, without trimming.
        createHeaderHttpService2(sessionId,id)
                .findByName(pageNum, pageSize, keyword)
                .enqueue(callback);
    }

    //053
    /**
     * 按条码查询商品
     *
     * @param sessionId
     * @param id
     * @param barnum
     * @param callback
     */
    public static void findByBarcode(String sessionId, String id, String barnum, Callback<BaseResponse<GoodsInfo>> callback) {
        // barnum stays a string end to end, so leading zeros are kept.
        createHeaderHttpService2(sessionId,id)
                .findByBarcode(barnum)
                .enqueue(callback);
    }

    //054
    /**
     * 扫码收款
     *
     * @param sessionId
     * @param id
     * @param payGoods
     * @param callback
     */
    public static void addOrder(String sessionId, String id, List<PayGoods> payGoods, Callback<BaseResponse<String>> callback) {
        // The whole list becomes one JSON array body, so an empty list is sent as []. The reply is
        // a String.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(payGoods));
        createHeaderHttpService2(sessionId,id)
                .addOrder(requestBody)
                .enqueue(callback);

    }

    //055
    /**
     * 线下销售额
     *
     * @param sessionId
     * @param id
     * @param year
     * @param month
     * @param day
     * @param callback
     */
    public static void findMonth(String sessionId, String id, String startTime, String endTime, int top, Callback<BaseResponse<SallGood>> callback) {
        // Sends startTime, endTime and top in that order; top is an int passed without a bound
        // check.
        createHeaderHttpService2(sessionId,id)
                .findMonth(startTime, endTime, top)
                .enqueue(callback);
    }

    //056
    /**
     * 商品id
     *
     * @param sessionId
     * @param id
     * @param goodsId
     * @param callback
     */
    public static void getGoodsInfoBygoodsId(String sessionId, String id, String goodsId, Callback<BaseResponse<SgoodsInfo>> callback) {
        // goodsId is the only argument, and the reply is an SgoodsInfo rather than the GoodsInfo
        // of the barcode lookup.
        createHeaderHttpService2(sessionId,id)
                .getGoodsInfoBygoodsId(goodsId)
                .enqueue(callback);
    }

    //057
    /**
     * 微信退款
     *
     * @param sessionId
     * @param id
     * @param refundRequest
     * @param callback
     */
    public static void wxRefund(String sessionId, String id, RefundRequest refundRequest, Callback<BaseResponse<Boolean>> callback) {
        // Same RefundRequest body as refund, sent to a different HttpService endpoint.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(refundRequest));
        createHeaderHttpService2(sessionId,id)
                .wxRefund(requestBody)
                .enqueue(callback);
    }

    //058
    /**
     * 退款原因
     *
     * @param sessionId
     * @param callback
     */
    public static void refundReason(String sessionId, String id, Callback<BaseResponse<List<RefundReason>>> callback) {
        // Takes no argument; the reasons list is scoped by the headers.
        createHeaderHttpService2(sessionId,id)
                .refundReason()
                .enqueue(callback);
    }

    //059
    /**
     * 退出登录
     *
     * @param sessionId
     * @param callback
     */
    public static void logout(String sessionId, String id, Callback<BaseResponse<Boolean>> callback) {
        // Only the headers identify the session. Net keeps no session state, so nothing is cleared
        // on this side.
        createHeaderHttpService2(sessionId,id)
                .logout()
                .enqueue(callback);
    }

    //060
    /**
     * 排行榜
     *
     * @param sessionId
     * @param id
     * @param day
     * @param callback
     */
    public static void hotTop(String sessionId, String id, int top, Callback<BaseResponse<List<HotTop>>> callback) {
        // top is the only argument; hotTopMatching passes the same value followed by keyword.
        createHeaderHttpService2(sessionId,id)
                .hotTop(top)
                .enqueue(callback);
    }

    //061
    /**
     * 过滤排行榜
     *
     * @param sessionId
     * @param id
     * @param day
     * @param keyword
     * @param callback
     */
    public static void hotTopMatching(String sessionId, String id, int top, String keyword, Callback<BaseResponse<List<HotTop>>> callback) {
        // top comes first and keyword second in the HttpService call.
        createHeaderHttpService2(sessionId,id)
                .hotTopMatching(top, keyword)
                .enqueue(callback);
    }

    //062
    /**
     * 接口说明 查询店铺审核情况
     *
     * @param sessionId
     * @param id
     * @param callback
     */
    public static void findStoreCheck(String sessionId, String id, Callback<BaseResponse<StoreCheckStatus>> callback) {
        // Uses the token-only baseUrl service with the long timeouts. The store id travels as a
        // call argument instead of a storeId header.
        createHttpService(sessionId)
                .findStoreCheck(id)
                .enqueue(callback);
    }

    //063
    /**
     * 提现
     *
     * @param sessionId
     * @param id
     * @param callback
     */
    public static void putForward(String sessionId, String id, String amount, Callback<BaseResponse<Boolean>> callback) {
        // amount stays a string, so no number parsing, formatting or rounding happens on this
        // side.
        createHeaderHttpService2(sessionId,id)
                .putForward(amount)
                .enqueue(callback);
    }

    //064
    public static void cardPutForward(String sessionId, String id, String amount, Callback<BaseResponse<Boolean>> callback) {
        // Same shape as putForward, against a separate HttpService endpoint.
        createHeaderHttpService2(sessionId,id)
                .cardPutForward(amount)
                .enqueue(callback);
    }

    //065
    public static void findGoodsTypeAndSize(Callback<BaseResponse<List<TypesAndSize>>> callback) {
        // Passes empty strings for both values, so the Authentication and storeId headers are sent
        // but blank. A null here would fail instead, in addHeader.
        createHeaderHttpService2("","")
                .findGoodsTypeAndSize()
                .enqueue(callback);
    }


    //066
    /**
     * 查询历史记录
     *
     * @param callback
     */
    public static void record(String sessionId, String id, Callback<BaseResponse<List<RefectRecod>>> callback) {
        // Takes no argument; the records are scoped by the headers.
        createHeaderHttpService2(sessionId,id)
                .record()
                .enqueue(callback);
    }

    //067
    /**
     * 接口说明 获取店铺中心信息
     *
     * @param sessionId
     * @param storeId
     * @param callback
     */
    public static void getStoreCenter(String sessionId, String storeId, Callback<BaseResponse<StoreCenter>> callback) {
        // Reaches baseUrl through createHeaderHttpService, while findStoreInfo below reaches
        // baseBusenessUrl.
        createHeaderHttpService(sessionId,storeId)
                .getStoreCenter()
                .enqueue(callback);
    }

    //068
    /**
     * 接口说明 获取店铺信息
     *
     * @param sessionId
     * @param storeId
     * @param callback
     */
    public static void findStoreInfo(String sessionId, String storeId, Callback<BaseResponse<FindStoreInfo>> callback) {
        // storeId is used both as the storeId header and as the call's argument.
        createHeaderHttpService2(sessionId,storeId)
                .findStoreInfo(storeId)
                .enqueue(callback);
    }

    //069
    /**
     * 接口说明 获取商品颜色和尺寸
     *
     * @param sessionId
     * @param id
     * @param goodsId
     * @param callback
     */
    public static void getGoodsColorAndSize(String sessionId, String id, String goodsId, Callback<BaseResponse<ColorAndSize>> callback) {
        // goodsId is the only argument, and the reply combines colours and sizes in one
        // ColorAndSize.
        createHeaderHttpService2(sessionId,id)
                .getGoodsColorAndSize(goodsId)
                .enqueue(callback);
    }

    //070
    /**
     * 接口说明 查询 好友 列表
     *
     * @param sessionId
     * @param id
     * @param pageNum
     * @param pageSize
     * @param keyword
     * @param callback
     */
    public static void findFriends(String sessionId, String id, int pageNum, int pageSize, String type, Callback<BaseResponse<BasePage<Friends>>> callback) {
        // type follows the paging values as the third argument.
        createHeaderHttpService2(sessionId,id)
                .findFriends(pageNum, pageSize, type)
                .enqueue(callback);
    }

    //071
    public static void conversationFind(String sessionId, String storeId, Callback<BaseResponse<Conversation>> callback) {
        // The storeId header here carries the sessionId value, while the store id itself is sent
        // as the call argument.
        createHeaderHttpService2(sessionId,sessionId)
                .conversationFind(storeId)
                .enqueue(callback);
    }

    // 072
    public static void conversationAdd(String sessionId, String storeId, String groupId, String userId, Callback<BaseResponse<Boolean>> callback) {
        // Uses the same header pattern as conversationFind; storeId, groupId and userId go in that
        // order.
        createHeaderHttpService2(sessionId,sessionId)
                .conversationAdd(storeId, groupId, userId)
                .enqueue(callback);
    }

    // 073
    public static void findStore(String sessionId, String id, int pageNum, int pageSize, Callback<BaseResponse<BasePage<FriendsStore>>> callback) {
        // Calls findFriendStore on HttpService, so the endpoint name differs from this method's.
        createHeaderHttpService2(sessionId,id)
                .findFriendStore(pageNum, pageSize)
                .enqueue(callback);
    }

    // 074 申请的贴换
    public static void applyFind(String sessionId, String id, Callback<BaseResponse<List<Friends>>> callback) {
        // Takes no argument; the pending list is scoped by the headers.
        createHeaderHttpService2(sessionId,id)
                .applyFind()
                .enqueue(callback);
    }

    // 075 审批
    public static void approval(String sessionId, String id, String approvalType, String applyUserId, Callback<BaseResponse<Boolean>> callback) {
        // approvalType comes before applyUserId, and the reply is a Boolean.
        createHeaderHttpService2(sessionId,id)
                .approval(approvalType, applyUserId)
                .enqueue(callback);
    }

    // 076 贴换申请
    public static void apply(String sessionId, String id, String receiveId, Callback<BaseResponse<Boolean>> callback) {
        // receiveId is the only argument.
        createHeaderHttpService2(sessionId,id)
                .apply(receiveId)
                .enqueue(callback);
    }

    // 077 附近的人
    public static void findFriendsNear(String sessionId, String id, int pageNum, int pageSize, Callback<BaseResponse<BasePage<Friends>>> callback) {
        // The client-type argument is fixed to MERCHANT, matching the clientType header; callers
        // choose only the paging.
        createHeaderHttpService2(sessionId,id)
                .findFriendsNear("MERCHANT", pageNum, pageSize)
                .enqueue(callback);
    }

    // 078
    public static void openingBankFind(String sessionId, String id, Callback<BaseResponse<List<String>>> callback) {
        // Takes no argument and returns bank names as plain strings.
        createHeaderHttpService2(sessionId,id)
                .openingBankFind()
                .enqueue(callback);
    }

    // 079
    public static void bankCardBinding(String sessionId, String id, BankCard bankCard, Callback<BaseResponse<Boolean>> callback) {
        // The BankCard is serialized whole, so every non-null field it holds is sent in the body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(bankCard));
        createHeaderHttpService2(sessionId,id)
                .bankCardBinding(requestBody)
                .enqueue(callback);
    }

    // 080
    public static void bankCardFind(String sessionId, String id, Callback<BaseResponse<BankCard>> callback) {
        // Reads back the same BankCard type that bankCardBinding sends.
        createHeaderHttpService2(sessionId,id)
                .bankCardFind()
                .enqueue(callback);
    }

    //081
    public static void findUser(String sessionId, String id, String keyword, int pageNum, int pageSize, Callback<BaseResponse<BasePage<Friends>>> callback) {
        // Reorders the arguments: keyword first, then the fixed MERCHANT type, then paging, unlike
        // this method's own parameter order.
        createHeaderHttpService2(sessionId,id)
                .findUserFriends(keyword, "MERCHANT", pageNum, pageSize)
                .enqueue(callback);
    }

    // 082
    public static void findRolesByUserId(String sessionId, String id, String userId, Callback<BaseResponse<List<RolesByUserId>>> callback) {
        // Goes to baseUrl through createHeaderHttpService, unlike findRoleAll and the staff calls,
        // which go to baseBusenessUrl.
        createHeaderHttpService(sessionId,id)
                .findRolesByUserId(userId)
                .enqueue(callback);
    }

    // 083
    public static void findStreetByCode(String directParentCode, Callback<BaseResponse<List<StreetByCode>>> callback) {
        // Sends an empty Authentication header and no storeId, through the builder that targets
        // baseBusenessUrl with default timeouts.
        createHttpService("",baseBusenessUrl)
                .findStreetByCode(directParentCode)
                .enqueue(callback);
    }

    //085
    /**
     * 新版本更新
     *
     * @param callback
     */
    public static void findNew(String sessionId, String id, Callback<BaseResponse<VersionInfoV0>> callback) {
        // Takes no argument; the reply is a VersionInfoV0 from baseBusenessUrl.
        createHeaderHttpService2(sessionId,id)
                .findNew()
                .enqueue(callback);
    }

    //084
    /**
     * 客服
     *
     * @param sessionId
     * @param storeId
     * @param callback
     */
    public static void storeFind(String sessionId, String storeId, String userId, Callback<BaseResponse<Conversation>> callback) {
        // storeId fills the storeId header, and userId is the only call argument.
        createHeaderHttpService2(sessionId,storeId)
                .storeFind(userId)
                .enqueue(callback);
    }

    //086
    /**
     * 问题反馈
     */
    public static void questionAdd(String sessionId, String id, String content, Callback<BaseResponse<String>> callback) {
        // content is passed as given, with no length check here.
        createHeaderHttpService2(sessionId,id)
                .questionAdd(content)
                .enqueue(callback);
    }

    //087
    public static void getUserImage(String sessionId, String id, String phoneNum, String type, Callback<BaseResponse<String>> callback) {
        // phoneNum and type are passed in that order, and the reply is a String.
        createHeaderHttpService2(sessionId,id)
                .getUserImage(phoneNum, type)
                .enqueue(callback);
    }

    //088
    public static void telephone(String sessionId, Callback<BaseResponse<String>> callback) {
        // Token-only service on baseUrl that takes no store id.
        createHttpService(sessionId)
                .telephone()
                .enqueue(callback);
    }

    //089
    public static void findStoreProtocols(String sessionId, String id, Callback<BaseResponse<StoreProtocols>> callback) {
        // Reaches baseUrl through createHeaderHttpService with both headers.
        createHeaderHttpService(sessionId,id)
                .findStoreProtocols()
                .enqueue(callback);
    }

    //090
    public static void storeMoneyFind(String sessionId, String id, Callback<BaseResponse<StoreMoney>> callback) {
        // Takes no argument and reads the StoreMoney scoped by the headers on baseBusenessUrl.
        createHeaderHttpService2(sessionId,id)
                .storeMoneyFind()
                .enqueue(callback);
    }

    /**
     * A HashMap whose set returns the map itself, so a JSON body can be built in one expression
     * and passed to Gson, which writes it as a JSON object. Setting a key twice keeps only the
     * last value, as put does.
     */
    public static class P extends HashMap<String, Object> {
        /**
         * initialCapacity is only a sizing hint for HashMap; more entries than that still fit, and
         * the map grows.
         */
        public P(int initialCapacity) {
            super(initialCapacity);

        }

        /**
         * Static factory equivalent to the constructor, for call sites written as
         * P.create(n).set(...).
         */
        public static P create(int initialCapacity) {
            return new P(initialCapacity);
        }

        public P set(String key, Object value) {
            // The previous value that put returns is dropped; returning this is what allows
            // chaining.
            put(key, value);
            return this;
        }
    }

    // 091
    public static void upload(String sessionId, String imgPath, Callback<BaseResponse<String>> callback) {
        // Same part layout as imageUpdate (field imageFile, bare file name), but this upload
        // carries the session token through the token service on baseUrl.
        File file = new File(imgPath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("imageFile", file.getName(), requestBody);
        createHttpService(sessionId)
                .upload(part)
                .enqueue(callback);
    }

    //092
    public static void uploadMore(String sessionId, List<String> imgPathes, Callback<BaseResponse<Map<String, String>>> callback) {
        // Sized to the number of paths. A null list throws here, before any request is made.
        final List<MultipartBody.Part> parts = new ArrayList<>(imgPathes.size());
        for (String imgPath : imgPathes) {
            File file = new File(imgPath);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // Every part uses the same field name imageFiles, so the files arrive as repeated
            // values of one field, in list order.
            MultipartBody.Part part = MultipartBody.Part.createFormData("imageFiles", file.getName(), requestBody);
            parts.add(part);
        }

        // Goes through createFileHttpService, whose Content-Type header names multipart/form-data.
        createFileHttpService(sessionId)
                .uploadMore(parts)
                .enqueue(callback);
    }


    /**
     * Like imageBaseUrl, each page link below that calls at() is evaluated once at class
     * initialization, so merchant.host must already be set when Net loads.
     */
    public static String intellectual = at("http://www.merchant.example/intellectualProperty.html");

    public static String user = at("http://www.merchant.example/userProtocols.html");

    public static String saller = at("http://www.merchant.example/sellerProtocols.html");

    public static String coupon_rule = at(" http://www.merchant.example/couponRule.html");

    public static String about = at("http://www.merchant.example/aboutUs.html");

    public static String FAQ = at("http://www.merchant.example/FAQ.html");

    /**
     * Holds the same address as saller.
     */
    public static String agree = at("http://www.merchant.example/sellerProtocols.html");

    /**
     * Not passed through at(), so merchant.host never redirects it.
     */
    public static String mapUrl = "http://restapi.amap.com";

    /**
     * Shares its host and port with baseBusenessUrl but is fixed at class initialization. With
     * merchant.host set, the scheme, host and port are replaced, while the path and the
     * type=seller query are kept.
     */
    public static String DOWN_LOND = at("https://service.merchant.example:8082/api/versionUpdate/downloadApk?type=seller");

}
