/*
 * Declares the Retrofit service for the recycling client. Each abstract method pairs a POST path
 * with a return type, and Retrofit builds the implementation at runtime from these annotations.
 * Callers build each RequestBody or multipart part themselves and get back an rx.Observable; the
 * request runs only when that Observable is subscribed. The configured converter decodes each
 * response into FTBaseResp, whose type argument fixes the payload's shape. Relative paths are
 * appended to the base URL, while the few paths with a leading slash resolve from the host root.
 */
package com.ps.recycling2c.api;

import com.ps.recycling2c.bean.CouponNotUsedBean;
import com.ps.recycling2c.bean.MachineLocationAreaBean;
import com.ps.recycling2c.bean.PhoneMoreDetailBean;
import com.ps.recycling2c.bean.PhoneOrderListBean;
import com.ps.recycling2c.bean.SloganListBean;
import com.ps.recycling2c.bean.StatisticsBean;
import com.ps.recycling2c.bean.UnReadMsgBean;
import com.ps.recycling2c.bean.resp.AccountDataResp;
import com.ps.recycling2c.bean.resp.AddressCityResp;
import com.ps.recycling2c.bean.resp.AdvertiseOptResp;
import com.ps.recycling2c.bean.resp.AdvertiseResp;
import com.ps.recycling2c.bean.resp.ApayAuthResp;
import com.ps.recycling2c.bean.resp.AroundAddressResp;
import com.ps.recycling2c.bean.resp.AroundCommunityByLbsResp;
import com.ps.recycling2c.bean.resp.AuthStatusResp;
import com.ps.recycling2c.bean.resp.BannerResp;
import com.ps.recycling2c.bean.resp.BindWdfResidentCardInfoResp;
import com.ps.recycling2c.bean.resp.CheckBankResp;
import com.ps.recycling2c.bean.resp.CommunityResp;
import com.ps.recycling2c.bean.resp.CouponListResp;
import com.ps.recycling2c.bean.resp.DeliveryAddressResp;
import com.ps.recycling2c.bean.resp.EventResp;
import com.ps.recycling2c.bean.resp.HeadImageResp;
import com.ps.recycling2c.bean.resp.HomeDataResp;
import com.ps.recycling2c.bean.resp.HomeFlowMsgResp;
import com.ps.recycling2c.bean.resp.HotkeyResp;
import com.ps.recycling2c.bean.resp.InsteadRubbishShowResp;
import com.ps.recycling2c.bean.resp.InviterCodeResp;
import com.ps.recycling2c.bean.resp.LastOrderTypeResp;
import com.ps.recycling2c.bean.resp.MachineDetailResp;
import com.ps.recycling2c.bean.resp.MachineLocationListResp;
import com.ps.recycling2c.bean.resp.MachineLocationResp;
import com.ps.recycling2c.bean.resp.MedalAndLevelResp;
import com.ps.recycling2c.bean.resp.MemberCenterListResp;
import com.ps.recycling2c.bean.resp.MemberShipListResp;
import com.ps.recycling2c.bean.resp.MemberWelfareListResp;
import com.ps.recycling2c.bean.resp.MsgDataResp;
import com.ps.recycling2c.bean.resp.MsgTabResp;
import com.ps.recycling2c.bean.resp.NearCommunityDataByLbsResp;
import com.ps.recycling2c.bean.resp.NewOrderNoResp;
import com.ps.recycling2c.bean.resp.NewerPopResp;
import com.ps.recycling2c.bean.resp.OpenHouseResultResp;
import com.ps.recycling2c.bean.resp.PaymentMethodResp;
import com.ps.recycling2c.bean.resp.PhoneOrderDetailResp;
import com.ps.recycling2c.bean.resp.PhoneRecyclingResp;
import com.ps.recycling2c.bean.resp.PhoneRecyclingSearchResp;
import com.ps.recycling2c.bean.resp.PhoneSendCodeResp;
import com.ps.recycling2c.bean.resp.PhoneValuationResp;
import com.ps.recycling2c.bean.resp.PolicyListResp;
import com.ps.recycling2c.bean.resp.QueryAreaIsOpenResp;
import com.ps.recycling2c.bean.resp.QueryModuleFlowListResp;
import com.ps.recycling2c.bean.resp.QueryModuleListResp;
import com.ps.recycling2c.bean.resp.ReadStatusResp;
import com.ps.recycling2c.bean.resp.RecycleBagOrderDetailResp;
import com.ps.recycling2c.bean.resp.RecycleBagRecordsResp;
import com.ps.recycling2c.bean.resp.RecycleBagScanResp;
import com.ps.recycling2c.bean.resp.RecycleBagStatisticResp;
import com.ps.recycling2c.bean.resp.RecycleBillDetailResp;
import com.ps.recycling2c.bean.resp.RecycleKitchenWasteResp;
import com.ps.recycling2c.bean.resp.RecycleRecordsResp;
import com.ps.recycling2c.bean.resp.RubbishOrderRecordResp;
import com.ps.recycling2c.bean.resp.RubbishVipInfoResp;
import com.ps.recycling2c.bean.resp.SearchKeyResp;
import com.ps.recycling2c.bean.resp.SplashAdResp;
import com.ps.recycling2c.bean.resp.StatusResp;
import com.ps.recycling2c.bean.resp.StoreInfoResp;
import com.ps.recycling2c.bean.resp.SystemConfigResp;
import com.ps.recycling2c.bean.resp.UnBindWdfResidentCardResp;
import com.ps.recycling2c.bean.resp.UploadImageResp;
import com.ps.recycling2c.bean.resp.UserHouseQrcodeResp;
import com.ps.recycling2c.bean.resp.UserQrcodeResp;
import com.ps.recycling2c.bean.resp.WXPayResp;
import com.ps.recycling2c.bean.resp.WdfResidentCardInfoResp;
import com.ps.recycling2c.bean.resp.WithdrawalConfigResp;
import com.ps.recycling2c.bean.resp.WithdrawalRecordsResp;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import okhttp3.RequestBody;
import rx.Observable;

/**
 * Maps each server path to one call. Except for the file uploads, every method takes its whole
 * request as a single RequestBody body, and every result comes wrapped in FTBaseResp. Path strings mix
 * kebab-case and camelCase and must be kept exactly as written, since changing a string changes
 * the path that is requested.
 */
public interface RecycleApi {

    @POST("delivery/query-deliveryorder-info")
    Observable<FTBaseResp<RecycleBillDetailResp>> queryDeliveryOrderInfo(@Body RequestBody body);

    /**
     * This call uses a raw FTBaseResp with no type argument, so the converter gets no payload
     * type, and callers can read only what FTBaseResp declares on its own. Every other raw
     * FTBaseResp call here behaves the same way.
     */
    @POST("userinfo/modify-user-nickname")
    Observable<FTBaseResp> modifyUserNickname(@Body RequestBody body);

    /**
     * Nothing is sent when this method is called. The request runs when a subscriber attaches to
     * the Observable, and each subscription runs the call again, so subscribing twice sends two
     * requests.
     */
    @POST("sys/query-sys-config")
    Observable<FTBaseResp<SystemConfigResp>> querySysConfig(@Body RequestBody body);


    /**
     * This path shares the flow/ prefix with queryModuleList, queryModuleInfoFlowList and
     * queryActivityInfoFlowList. Each of the four maps to its own response class, so their results
     * can't stand in for one another.
     */
    @POST("flow/query-info-flow-list")
    Observable<FTBaseResp<HomeFlowMsgResp>> queryInfoFlowList(@Body RequestBody body);


    /**
     * Transport and decoding failures reach the caller through the Observable's onError, not as an
     * exception thrown from this method.
     */
    @POST("startup/query-splash-screen")
    Observable<FTBaseResp<SplashAdResp>> querySplashScreen(@Body RequestBody body);

    @POST("home/query-home-medal-level")
    Observable<FTBaseResp<MedalAndLevelResp>> queryHomeMedalLevel(@Body RequestBody body);

    /**
     * The same MachineDetailResp class decodes both this path and
     * statistics/site/query-available-site-info. A field added to or renamed in that class
     * therefore changes how both responses are parsed.
     */
    @POST("delivery/query-site-info")
    Observable<FTBaseResp<MachineDetailResp>> querySiteInfo(@Body RequestBody body);

    /**
     * This call decodes into AdvertiseResp, while queryAdvertisementOperation uses
     * AdvertiseOptResp. The two advertisement calls don't share a payload class.
     */
    @POST("home/query-activity-advertisement")
    Observable<FTBaseResp<AdvertiseResp>> queryActivityAdvertisement(@Body RequestBody body);

    //绑定微信
    @POST("bindcard/bind-wx")
    Observable<FTBaseResp> bindWx(@Body RequestBody body);

    //绑定支付宝
    @POST("bindcard/bind-ali")
    Observable<FTBaseResp> bindAli(@Body RequestBody body);

    /**
     * The method name and the path don't match. Only the annotation string decides the URL, so
     * renaming the method changes no request, but editing the string does.
     */
    @POST("bindcard/query-all-list")
    Observable<FTBaseResp<PaymentMethodResp>> queryBindCardList(@Body RequestBody body);

    @POST("userinfo/query-user-real-auth-info")
    Observable<FTBaseResp<AuthStatusResp>> queryUserRealAuthInfo(@Body RequestBody body);

    /**
     * The payload here decodes as a plain String, and applyUserRealAuth's below as an Integer.
     * These two are the only non-upload calls whose data is a scalar rather than a response class.
     */
    @POST("userinfo/user-real-auth")
    Observable<FTBaseResp<String>> userRealAuth(@Body RequestBody body);

    @POST("userinfo/user-real-auth-apply")
    Observable<FTBaseResp<Integer>> applyUserRealAuth(@Body RequestBody body);

    /**
     * This is the only part this call sends; there is no RequestBody body. The part name
     * "editormd-image-file" is the key the request is sent under. uploadHeadImage uses the same
     * name, so renaming it here alone would make the two uploads differ.
     */
    @Multipart
    @POST("system/upload-image")
    Observable<FTBaseResp<UploadImageResp>> uploadImage(
            @Part("editormd-image-file") RequestBody file
    );

    /**
     * This call decodes into MachineLocationAreaBean from the bean package rather than a Resp
     * class. Which package the class sits in has no effect on the request.
     */
    @POST("statistics/site/query-child-area-site-statistics")
    Observable<FTBaseResp<MachineLocationAreaBean>> queryChildAreaSiteStatistics(@Body RequestBody body);


    /*  附近机器 */
    @POST("statistics/site/query-nearby-site-list")
    Observable<FTBaseResp<MachineLocationListResp>> queryNearbySiteList(@Body RequestBody body);

    /**
     * This call returns the same MachineDetailResp as querySiteInfo, even though it lives under
     * statistics/site instead of delivery/.
     */
    @POST("statistics/site/query-available-site-info")
    Observable<FTBaseResp<MachineDetailResp>> queryAvailableSiteInfo(@Body RequestBody body);

    /**
     * The segment ends in uppercase GZIP, and URL paths are case-sensitive, so the capitals must
     * stay as written. The payload uses the same MachineLocationListResp as queryNearbySiteList.
     */
    @POST("statistics/site/querySiteListByLocationGZIP")
    Observable<FTBaseResp<MachineLocationListResp>> querySiteListByLocationGzip(@Body RequestBody body);


    /* 手机回收*/
    @POST("phone/order")
    Observable<FTBaseResp<PhoneSendCodeResp>> submitPhoneOrder(@Body RequestBody body);

    /**
     * This path extends phone/order, which submitPhoneOrder posts to. Retrofit treats each string
     * as a separate endpoint, so the shared prefix means nothing on the client.
     */
    @POST("phone/order/list")
    Observable<FTBaseResp<PhoneOrderListBean>> queryPhoneOrderList(@Body RequestBody body);

    @POST("phone/order/detail")
    Observable<FTBaseResp<PhoneOrderDetailResp>> queryPhoneOrderDetail(@Body RequestBody body);

    /**
     * Cancelling uses a raw FTBaseResp, unlike the detail calls around it, which have typed
     * payloads.
     */
    @POST("phone/order/cancel")
    Observable<FTBaseResp> cancelPhoneOrder(@Body RequestBody body);

    @POST("phone/order/detail-more")
    Observable<FTBaseResp<PhoneMoreDetailBean>> queryPhoneOrderDetailMore(@Body RequestBody body);

    @POST("phone/query-all-phone")
    Observable<FTBaseResp<PhoneRecyclingResp>> queryAllPhones(@Body RequestBody body);

    @POST("phone/query-brand-model")
    Observable<FTBaseResp<PhoneRecyclingSearchResp>> queryPhoneBrandModel(@Body RequestBody body);

    @Multipart
    @POST("userinfo/upload-head-img")
    Observable<FTBaseResp<HeadImageResp>> uploadHeadImage(
            @Query("token") String token,
            @Part("editormd-image-file") RequestBody file
    );

    /**
     * This call returns MachineLocationResp, a different class from the MachineLocationListResp
     * used by the statistics/site lookups.
     */
    @POST("delivery/query-site-page-list")
    Observable<FTBaseResp<MachineLocationResp>> querySitePageList(@Body RequestBody body);

    @POST("customerOrder/queryLastOrderType")
    Observable<FTBaseResp<LastOrderTypeResp>> queryLastOrderType(@Body RequestBody body);

    /**
     * This path pairs the lowercase foodwaste directory with a camelCase endpoint. The kebab-case
     * foodwaste calls near the end of the interface share the same prefix.
     */
    @POST("foodwaste/queryGarbageHouseOrderDetail")
    Observable<FTBaseResp<RecycleBagOrderDetailResp>> queryGarbageHouseOrderDetail(@Body RequestBody body);

    @POST("bagForCustomer/queryMyBagBindRecord")
    Observable<FTBaseResp<RecycleBagRecordsResp>> queryMyBagBindRecord(@Body RequestBody body);

    @POST("bagForCustomer/queryMyBagStatistic")
    Observable<FTBaseResp<RecycleBagStatisticResp>> queryMyBagStatistic(@Body RequestBody body);

    /**
     * This call decodes into UserHouseQrcodeResp, while queryWdfQrCodeInfo uses UserQrcodeResp.
     * The two QR code lookups don't share a response class.
     */
    @POST("wdfUserLogin/queryGHouseQrCodeInfo")
    Observable<FTBaseResp<UserHouseQrcodeResp>> queryGHouseQrCodeInfo(@Body RequestBody body);

    /**
     * This call returns the same OpenHouseResultResp as scanOpenDoor, so both paths are parsed by
     * one class.
     */
    @POST("bagForCustomer/pollOpenDoorResult")
    Observable<FTBaseResp<OpenHouseResultResp>> pollOpenDoorResult(@Body RequestBody body);

    /**
     * This call returns the same RecycleBagScanResp as bagBuyOrBind, so a change to that class
     * affects both.
     */
    @POST("bagForCustomer/scanVendingCode")
    Observable<FTBaseResp<RecycleBagScanResp>> scanVendingCode(@Body RequestBody body);

    @POST("wdfUserLogin/queryWdfCardNoInfoByWdf")
    Observable<FTBaseResp<WdfResidentCardInfoResp>> queryWdfCardNoInfoByWdf(@Body RequestBody body);

    /**
     * Binding and unbinding each return their own Resp class, and so does the lookup above them.
     */
    @POST("wdfUserLogin/bindCardNoByWdf")
    Observable<FTBaseResp<BindWdfResidentCardInfoResp>> bindCardNoByWdf(@Body RequestBody body);

    @POST("wdfUserLogin/unBindCardNoByWdf")
    Observable<FTBaseResp<UnBindWdfResidentCardResp>> unBindCardNoByWdf(@Body RequestBody body);

    /**
     * Retrofit hands the full parameterized return type to the converter, so the payload decodes
     * as a list of AroundAddressResp. queryTextAddress uses the same element type.
     */
    @POST("deliveraddress/aroundAddress")
    Observable<FTBaseResp<List<AroundAddressResp>>> queryAroundAddress(@Body RequestBody body);

    @POST("deliveraddress/queryLbsAreaList")
    Observable<FTBaseResp<AddressCityResp>> queryLbsAreaList(@Body RequestBody body);

    @POST("deliveraddress/textAddress")
    Observable<FTBaseResp<List<AroundAddressResp>>> queryTextAddress(@Body RequestBody body);

    /**
     * This is another list payload, this time of DeliveryAddressResp, decoded the same way as the
     * address lookups above.
     */
    @POST("deliveraddress/list")
    Observable<FTBaseResp<List<DeliveryAddressResp>>> queryDeliveryAddressList(@Body RequestBody body);

    @POST("home/recycletype/queryAreaIsOpen")
    Observable<FTBaseResp<QueryAreaIsOpenResp>> queryAreaIsOpen(@Body RequestBody body);

    @POST("rubbish/queryUserOrderRecordList")
    Observable<FTBaseResp<RubbishOrderRecordResp>> queryUserOrderRecordList(@Body RequestBody body);

    @POST("rubbishForLBS/queryUserRubbish")
    Observable<FTBaseResp<InsteadRubbishShowResp>> queryUserRubbish(@Body RequestBody body);

    @POST("rubbishForLBS/queryCommunityByLbs")
    Observable<FTBaseResp<NearCommunityDataByLbsResp>> queryCommunityByLbs(@Body RequestBody body);

    /**
     * This path sits under rubbishForLBS like queryCommunityByLbs, but it decodes into
     * AroundCommunityByLbsResp rather than NearCommunityDataByLbsResp.
     */
    @POST("rubbishForLBS/queryProductBySiteCode")
    Observable<FTBaseResp<AroundCommunityByLbsResp>> queryProductBySiteCode(@Body RequestBody body);
    
    @POST("rubbish/editOrder")
    Observable<FTBaseResp> editRubbishOrder(@Body RequestBody body);
    
    @POST("rubbish/queryUserOrderAddr")
    Observable<FTBaseResp<RubbishVipInfoResp>> queryUserOrderAddr(@Body RequestBody body);    
    
    /**
     * This call decodes into NewOrderNoResp. Whether it must be called before createRubbishOrder
     * isn't enforced anywhere in this interface.
     */
    @POST("rubbish/getNewOrderNo")
    Observable<FTBaseResp<NewOrderNoResp>> getNewOrderNo(@Body RequestBody body); 
    
    @POST("rubbishForLBS/queryCommunityBySiteCode")
    Observable<FTBaseResp<CommunityResp>> queryCommunityBySiteCode(@Body RequestBody body);

    @POST("rubbish/orderUrgent")
    Observable<FTBaseResp> urgeRubbishOrder(@Body RequestBody body);

    /**
     * This is the only order-creation call here whose payload is WXPayResp. createDeliveryOrder,
     * createFoodWasteOrder and submitStoreOrder all return a raw FTBaseResp.
     */
    @POST("rubbish/createOrder")
    Observable<FTBaseResp<WXPayResp>> createRubbishOrder(@Body RequestBody body);

    /**
     * This payload is a list of HotkeyResp, decoded through the full generic return type.
     */
    @POST("garbageClassifier/query-top10-word")
    Observable<FTBaseResp<List<HotkeyResp>>> queryTop10Words(@Body RequestBody body);

    @POST("phone/query-valuation-list")
    Observable<FTBaseResp<PhoneValuationResp>> queryPhoneValuationList(@Body RequestBody body);

    /**
     * This call uses the same PhoneValuationResp as queryPhoneValuationList, so one class parses
     * both paths.
     */
    @POST("phone/query-phone-evaluation")
    Observable<FTBaseResp<PhoneValuationResp>> queryPhoneEvaluation(@Body RequestBody body);

    @POST("store/query-store-info")
    Observable<FTBaseResp<StoreInfoResp>> queryStoreInfo(@Body RequestBody body);

    @POST("store/order/submit")
    Observable<FTBaseResp> submitStoreOrder(@Body RequestBody body);

    @POST("advertisement/query-advertisement-operation")
    Observable<FTBaseResp<AdvertiseOptResp>> queryAdvertisementOperation(@Body RequestBody body);

    /**
     * This call decodes into StatusResp, a class used by no other call in this interface.
     */
    @POST("userinfo/is-black-type-user")
    Observable<FTBaseResp<StatusResp>> isBlackTypeUser(@Body RequestBody body);

    @POST("flow/query-module-list")
    Observable<FTBaseResp<QueryModuleListResp>> queryModuleList(@Body RequestBody body);

    @POST("flow/query-module-info-flow-list")
    Observable<FTBaseResp<QueryModuleFlowListResp>> queryModuleInfoFlowList(@Body RequestBody body);

    @POST("flow/query-activity-info-flow-list")
    Observable<FTBaseResp<EventResp>> queryActivityInfoFlowList(@Body RequestBody body);

    @POST("userinfo/change-phone-delivery")
    Observable<FTBaseResp> changePhoneDelivery(@Body RequestBody body);

    @POST("level/query-member-center")
    Observable<FTBaseResp<MemberCenterListResp>> queryMemberCenter(@Body RequestBody body);

    /**
     * This call and queryUserBill share the level/ prefix but decode into different classes.
     */
    @POST("level/query-membership-notes")
    Observable<FTBaseResp<MemberShipListResp>> queryMembershipNotes(@Body RequestBody body);
    @POST("level/query-user-bill")
    Observable<FTBaseResp<MemberWelfareListResp>> queryUserBill(@Body RequestBody body);

    @POST("sys/query-legal-description")
    Observable<FTBaseResp<PolicyListResp>> queryLegalDescription(@Body RequestBody body);

    @POST("userinfo/query-user-delivery-data")
    Observable<FTBaseResp<StatisticsBean>> queryUserDeliveryData(@Body RequestBody body);

    @POST("sys/query-slogan-list")
    Observable<FTBaseResp<SloganListBean>> querySloganList(@Body RequestBody body);

    @POST("userinfo/re-auth-user-info")
    Observable<FTBaseResp> reAuthUserInfo(@Body RequestBody body);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segments in the base URL. Relative paths keep those segments.
     */
    @POST("/activity-web/customer/coupon/user/getUserCouponListPage")
    Observable<FTBaseResp<CouponListResp>> queryUserCouponListPage(@Body RequestBody body);

    /**
     * This path also starts with a slash, so it resolves from the host root like the coupon list
     * call above it.
     */
    @POST("/activity-web/customer/coupon/user/getUserUnusedCouponCount")
    Observable<FTBaseResp<CouponNotUsedBean>> queryUserUnusedCouponCount(@Body RequestBody body);

    @POST("user/check-user-invite-code")
    Observable<FTBaseResp<InviterCodeResp>> checkUserInviteCode(@Body RequestBody body);

    /**
     * This is the third root-relative path, under a different top-level segment than the two
     * coupon calls.
     */
    @POST("/activity-micro/activity/novices/checkAPPReceiveRedPacketQualification")
    Observable<FTBaseResp<NewerPopResp>> checkRedPacketQualification(@Body RequestBody body);

    @POST("ali/query-auth-info")
    Observable<FTBaseResp<ApayAuthResp>> queryAliAuthInfo(@Body RequestBody body);

    @POST("wdfUserLogin/addOrUpdateFaceInfoByWdfUserInfo")
    Observable<FTBaseResp> addOrUpdateFaceInfoByWdfUserInfo(@Body RequestBody body);

    /**
     * This path sits under wdfUserLogin like queryGHouseQrCodeInfo, but it decodes into
     * UserQrcodeResp.
     */
    @POST("wdfUserLogin/queryWdfQrCodeInfo")
    Observable<FTBaseResp<UserQrcodeResp>> queryWdfQrCodeInfo(@Body RequestBody body);

    @POST("bagForCustomer/bagBuyOrBind")
    Observable<FTBaseResp<RecycleBagScanResp>> bagBuyOrBind(@Body RequestBody body);

    @POST("bagForCustomer/scanOpenDoor")
    Observable<FTBaseResp<OpenHouseResultResp>> scanOpenDoor(@Body RequestBody body);

    @POST("delivery/query-title-picture-list")
    Observable<FTBaseResp<BannerResp>> queryTitlePictureList(@Body RequestBody body);

    /**
     * This call returns a list of SearchKeyResp, while queryGarbageClassifier returns a single
     * SearchKeyResp.
     */
    @POST("garbageClassifier/query-garbageclassifier-list")
    Observable<FTBaseResp<List<SearchKeyResp>>> queryGarbageClassifierList(@Body RequestBody body);

    @POST("garbageClassifier/query-garbageclassifier")
    Observable<FTBaseResp<SearchKeyResp>> queryGarbageClassifier(@Body RequestBody body);

    @POST("garbageClassifier/garbageclassifier-agree")
    Observable<FTBaseResp> agreeGarbageClassifier(@Body RequestBody body);

    @POST("garbageClassifier/garbageclassifier-disagree")
    Observable<FTBaseResp> disagreeGarbageClassifier(@Body RequestBody body);

    @POST("garbageClassifier/garbageclassifier-suggest")
    Observable<FTBaseResp> suggestGarbageClassifier(@Body RequestBody body);

    /**
     * The part is named image-file, not editormd-image-file. The caller's RequestBody media type
     * becomes the part's content type, and the payload decodes as a String.
     */
    @Multipart
    @POST("garbageClassifier/image-recognition")
    Observable<FTBaseResp<String>> recognizeImage(
            @Part("image-file") RequestBody imageFile
    );

    /**
     * This upload sends its single part under the name mp3-file and, like image recognition,
     * returns a String payload.
     */
    @Multipart
    @POST("garbageClassifier/speech-recognition")
    Observable<FTBaseResp<String>> recognizeSpeech(
            @Part("mp3-file") RequestBody mp3File
    );

    @POST("delivery/create-delivery-order")
    Observable<FTBaseResp> createDeliveryOrder(@Body RequestBody body);

    /**
     * This path names a balance list, but it decodes into WithdrawalRecordsResp.
     */
    @POST("account/query-balance-list")
    Observable<FTBaseResp<WithdrawalRecordsResp>> queryBalanceList(@Body RequestBody body);

    /**
     * This call decodes into HomeDataResp, which no other path here uses.
     */
    @POST("delivery/query-delivery-statistics")
    Observable<FTBaseResp<HomeDataResp>> queryDeliveryStatistics(@Body RequestBody body);

    @POST("message/query-message-unread-count")
    Observable<FTBaseResp<UnReadMsgBean>> queryMessageUnreadCount(@Body RequestBody body);

    @POST("message/query-customer-user-messageType")
    Observable<FTBaseResp<MsgTabResp>> queryCustomerUserMessageType(@Body RequestBody body);

    @POST("message/query-message-pageList")
    Observable<FTBaseResp<MsgDataResp>> queryMessagePageList(@Body RequestBody body);

    /**
     * The path segment is spelled update-message-readed and must stay as written to reach the same
     * endpoint.
     */
    @POST("message/update-message-readed")
    Observable<FTBaseResp<ReadStatusResp>> updateMessageReaded(@Body RequestBody body);

    /**
     * The segment getbankname is all lowercase, unlike the kebab-case bindcard paths.
     */
    @POST("bindcard/getbankname")
    Observable<FTBaseResp<CheckBankResp>> getBankName(@Body RequestBody body);

    @POST("userinfo/query-user-info")
    Observable<FTBaseResp<AccountDataResp>> queryUserInfo(@Body RequestBody body);

    /**
     * This call returns the same AccountDataResp as queryUserInfo, so one class parses both the
     * full and the base user info.
     */
    @POST("userinfo/query-user-base-info")
    Observable<FTBaseResp<AccountDataResp>> queryUserBaseInfo(@Body RequestBody body);

    /**
     * Withdrawal returns a raw FTBaseResp, while its configuration lookup below is typed.
     */
    @POST("account/withdraw")
    Observable<FTBaseResp> withdraw(@Body RequestBody body);

    @POST("account/withdraw/query-app-withdraw-config")
    Observable<FTBaseResp<WithdrawalConfigResp>> queryAppWithdrawConfig(@Body RequestBody body);

    @POST("delivery/query-mydelivery")
    Observable<FTBaseResp<RecycleRecordsResp>> queryMyDelivery(@Body RequestBody body);

    @POST("userinfo/logoutAccount")
    Observable<FTBaseResp> logoutAccount(@Body RequestBody body);

    @POST("foodwaste/query-order-list")
    Observable<FTBaseResp<RecycleKitchenWasteResp>> queryFoodWasteOrderList(@Body RequestBody body);

    @POST("foodwaste/create-order")
    Observable<FTBaseResp> createFoodWasteOrder(@Body RequestBody body);

    @POST("foodwaste/cancel-order")
    Observable<FTBaseResp> cancelFoodWasteOrder(@Body RequestBody body);

    /**
     * This path is the bare bindcard directory that the other bindcard/ calls extend, so it names
     * its own endpoint. Adding a trailing slash would change the URL that is requested.
     */
    @POST("bindcard")
    Observable<FTBaseResp> bindCard(@Body RequestBody body);

    @POST("bindcard/unbindcard")
    Observable<FTBaseResp> unbindCard(@Body RequestBody body);

    /**
     * This SMS call and the three after it each post to a different prefix, and all four return a
     * raw FTBaseResp.
     */
    @POST("bindcard/sms")
    Observable<FTBaseResp> sendBindCardSms(@Body RequestBody body);

    @POST("phone/order/sms")
    Observable<FTBaseResp> sendPhoneOrderSms(@Body RequestBody body);

    @POST("account/withdraw/sms")
    Observable<FTBaseResp> sendWithdrawSms(@Body RequestBody body);

    @POST("store/order/sms")
    Observable<FTBaseResp> sendStoreOrderSms(@Body RequestBody body);

    /**
     * Its path differs from queryDeliveryOrderInfo's only in the last word, but this call uses a
     * raw FTBaseResp, so no typed payload is decoded.
     */
    @POST("delivery/query-deliveryorder-state")
    Observable<FTBaseResp> queryDeliveryOrderState(@Body RequestBody body);
}
