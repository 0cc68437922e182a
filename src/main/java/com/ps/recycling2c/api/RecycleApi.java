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

import a.b.a_2;
import a.b.l;
import a.b.o;
import a.b.q;
import a.b.t;
import okhttp3.aa;
import rx.e_2;

/**
 * Maps each server path to one call. Except for the file uploads, every method takes its whole
 * request as a single aa body, and every result comes wrapped in FTBaseResp. Path strings mix
 * kebab-case and camelCase and must be kept exactly as written, since changing a string changes
 * the path that is requested.
 */
public interface RecycleApi {

    @o(a = "delivery/query-deliveryorder-info")
    e_2<FTBaseResp<RecycleBillDetailResp>> queryDeliveryOrderInfo(@a_2 aa body);

    @o(a = "userinfo/modify-user-nickname")
    e_2<FTBaseResp> modifyUserNickname(@a_2 aa body);

    /**
     * Several methods below declare the raw FTBaseResp with no type argument. No payload type is
     * bound for those, so callers get only what FTBaseResp itself carries.
     */
    @o(a = "sys/query-sys-config")
    e_2<FTBaseResp<SystemConfigResp>> querySysConfig(@a_2 aa body);


    @o(a = "flow/query-info-flow-list")
    e_2<FTBaseResp<HomeFlowMsgResp>> queryInfoFlowList(@a_2 aa body);


    @o(a = "startup/query-splash-screen")
    e_2<FTBaseResp<SplashAdResp>> querySplashScreen(@a_2 aa body);

    @o(a = "home/query-home-medal-level")
    e_2<FTBaseResp<MedalAndLevelResp>> queryHomeMedalLevel(@a_2 aa body);

    /**
     * Shares MachineDetailResp with queryAvailableSiteInfo. A field change in that class affects
     * both calls.
     */
    @o(a = "delivery/query-site-info")
    e_2<FTBaseResp<MachineDetailResp>> querySiteInfo(@a_2 aa body);

    @o(a = "home/query-activity-advertisement")
    e_2<FTBaseResp<AdvertiseResp>> queryActivityAdvertisement(@a_2 aa body);

    //绑定微信
    @o(a = "bindcard/bind-wx")
    e_2<FTBaseResp> bindWx(@a_2 aa body);

    //绑定支付宝
    @o(a = "bindcard/bind-ali")
    e_2<FTBaseResp> bindAli(@a_2 aa body);

    @o(a = "bindcard/query-all-list")
    e_2<FTBaseResp<PaymentMethodResp>> queryBindCardList(@a_2 aa body);

    @o(a = "userinfo/query-user-real-auth-info")
    e_2<FTBaseResp<AuthStatusResp>> queryUserRealAuthInfo(@a_2 aa body);

    /**
     * The payload is a plain String, not a response bean. The sibling applyUserRealAuth returns an
     * Integer, so the two results cannot be handled the same way.
     */
    @o(a = "userinfo/user-real-auth")
    e_2<FTBaseResp<String>> userRealAuth(@a_2 aa body);

    @o(a = "userinfo/user-real-auth-apply")
    e_2<FTBaseResp<Integer>> applyUserRealAuth(@a_2 aa body);

    /**
     * This is the only part this call sends; there is no aa body. The part name
     * "editormd-image-file" is the key the request is sent under. uploadHeadImage uses the same
     * name, so renaming it here alone would make the two uploads differ.
     */
    @l
    @o(a = "system/upload-image")
    e_2<FTBaseResp<UploadImageResp>> uploadImage(
            @q(a = "editormd-image-file") aa file
    );

    @o(a = "statistics/site/query-child-area-site-statistics")
    e_2<FTBaseResp<MachineLocationAreaBean>> queryChildAreaSiteStatistics(@a_2 aa body);


    /*  附近机器 */
    @o(a = "statistics/site/query-nearby-site-list")
    e_2<FTBaseResp<MachineLocationListResp>> queryNearbySiteList(@a_2 aa body);

    @o(a = "statistics/site/query-available-site-info")
    e_2<FTBaseResp<MachineDetailResp>> queryAvailableSiteInfo(@a_2 aa body);

    /**
     * Returns the same MachineLocationListResp as queryNearbySiteList, so both lists can be read
     * by the same code.
     */
    @o(a = "statistics/site/querySiteListByLocationGZIP")
    e_2<FTBaseResp<MachineLocationListResp>> querySiteListByLocationGzip(@a_2 aa body);


    /* 手机回收*/
    @o(a = "phone/order")
    e_2<FTBaseResp<PhoneSendCodeResp>> submitPhoneOrder(@a_2 aa body);

    @o(a = "phone/order/list")
    e_2<FTBaseResp<PhoneOrderListBean>> queryPhoneOrderList(@a_2 aa body);

    @o(a = "phone/order/detail")
    e_2<FTBaseResp<PhoneOrderDetailResp>> queryPhoneOrderDetail(@a_2 aa body);

    @o(a = "phone/order/cancel")
    e_2<FTBaseResp> cancelPhoneOrder(@a_2 aa body);

    @o(a = "phone/order/detail-more")
    e_2<FTBaseResp<PhoneMoreDetailBean>> queryPhoneOrderDetailMore(@a_2 aa body);

    @o(a = "phone/query-all-phone")
    e_2<FTBaseResp<PhoneRecyclingResp>> queryAllPhones(@a_2 aa body);

    @o(a = "phone/query-brand-model")
    e_2<FTBaseResp<PhoneRecyclingSearchResp>> queryPhoneBrandModel(@a_2 aa body);

    /**
     * Unlike uploadImage, this call also passes the token as its own "token" argument next to the
     * file part. Both arguments are needed.
     */
    @l
    @o(a = "userinfo/upload-head-img")
    e_2<FTBaseResp<HeadImageResp>> uploadHeadImage(
            @t(a = "token") String token,
            @q(a = "editormd-image-file") aa file
    );

    @o(a = "delivery/query-site-page-list")
    e_2<FTBaseResp<MachineLocationResp>> querySitePageList(@a_2 aa body);

    @o(a = "customerOrder/queryLastOrderType")
    e_2<FTBaseResp<LastOrderTypeResp>> queryLastOrderType(@a_2 aa body);

    @o(a = "foodwaste/queryGarbageHouseOrderDetail")
    e_2<FTBaseResp<RecycleBagOrderDetailResp>> queryGarbageHouseOrderDetail(@a_2 aa body);

    @o(a = "bagForCustomer/queryMyBagBindRecord")
    e_2<FTBaseResp<RecycleBagRecordsResp>> queryMyBagBindRecord(@a_2 aa body);

    @o(a = "bagForCustomer/queryMyBagStatistic")
    e_2<FTBaseResp<RecycleBagStatisticResp>> queryMyBagStatistic(@a_2 aa body);

    /**
     * Shares OpenHouseResultResp with scanOpenDoor, and shares RecycleBagScanResp with
     * bagBuyOrBind further down. Changing either bean changes two calls.
     */
    @o(a = "wdfUserLogin/queryGHouseQrCodeInfo")
    e_2<FTBaseResp<UserHouseQrcodeResp>> queryGHouseQrCodeInfo(@a_2 aa body);

    @o(a = "bagForCustomer/pollOpenDoorResult")
    e_2<FTBaseResp<OpenHouseResultResp>> pollOpenDoorResult(@a_2 aa body);

    @o(a = "bagForCustomer/scanVendingCode")
    e_2<FTBaseResp<RecycleBagScanResp>> scanVendingCode(@a_2 aa body);

    @o(a = "wdfUserLogin/queryWdfCardNoInfoByWdf")
    e_2<FTBaseResp<WdfResidentCardInfoResp>> queryWdfCardNoInfoByWdf(@a_2 aa body);

    @o(a = "wdfUserLogin/bindCardNoByWdf")
    e_2<FTBaseResp<BindWdfResidentCardInfoResp>> bindCardNoByWdf(@a_2 aa body);

    @o(a = "wdfUserLogin/unBindCardNoByWdf")
    e_2<FTBaseResp<UnBindWdfResidentCardResp>> unBindCardNoByWdf(@a_2 aa body);

    /**
     * The payload is a List, not a wrapper bean. Callers handle an empty list themselves.
     * queryTextAddress returns the same shape, so both address lookups can share result handling.
     */
    @o(a = "deliveraddress/aroundAddress")
    e_2<FTBaseResp<List<AroundAddressResp>>> queryAroundAddress(@a_2 aa body);

    @o(a = "deliveraddress/queryLbsAreaList")
    e_2<FTBaseResp<AddressCityResp>> queryLbsAreaList(@a_2 aa body);

    @o(a = "deliveraddress/textAddress")
    e_2<FTBaseResp<List<AroundAddressResp>>> queryTextAddress(@a_2 aa body);

    /**
     * Also returns a bare List in FTBaseResp, like the address lookups above.
     */
    @o(a = "deliveraddress/list")
    e_2<FTBaseResp<List<DeliveryAddressResp>>> queryDeliveryAddressList(@a_2 aa body);

    @o(a = "home/recycletype/queryAreaIsOpen")
    e_2<FTBaseResp<QueryAreaIsOpenResp>> queryAreaIsOpen(@a_2 aa body);

    @o(a = "rubbish/queryUserOrderRecordList")
    e_2<FTBaseResp<RubbishOrderRecordResp>> queryUserOrderRecordList(@a_2 aa body);

    @o(a = "rubbishForLBS/queryUserRubbish")
    e_2<FTBaseResp<InsteadRubbishShowResp>> queryUserRubbish(@a_2 aa body);

    @o(a = "rubbishForLBS/queryCommunityByLbs")
    e_2<FTBaseResp<NearCommunityDataByLbsResp>> queryCommunityByLbs(@a_2 aa body);

    @o(a = "rubbishForLBS/queryProductBySiteCode")
    e_2<FTBaseResp<AroundCommunityByLbsResp>> queryProductBySiteCode(@a_2 aa body);
    
    @o(a = "rubbish/editOrder")
    e_2<FTBaseResp> editRubbishOrder(@a_2 aa body);
    
    @o(a = "rubbish/queryUserOrderAddr")
    e_2<FTBaseResp<RubbishVipInfoResp>> queryUserOrderAddr(@a_2 aa body);    
    
    @o(a = "rubbish/getNewOrderNo")
    e_2<FTBaseResp<NewOrderNoResp>> getNewOrderNo(@a_2 aa body); 
    
    @o(a = "rubbishForLBS/queryCommunityBySiteCode")
    e_2<FTBaseResp<CommunityResp>> queryCommunityBySiteCode(@a_2 aa body);

    @o(a = "rubbish/orderUrgent")
    e_2<FTBaseResp> urgeRubbishOrder(@a_2 aa body);

    /**
     * This is the only rubbish call whose result is typed as WXPayResp. The other rubbish writes
     * (editOrder, orderUrgent) return the raw FTBaseResp.
     */
    @o(a = "rubbish/createOrder")
    e_2<FTBaseResp<WXPayResp>> createRubbishOrder(@a_2 aa body);

    /**
     * The path promises ten words, but the type is an open List. Nothing here limits its size.
     */
    @o(a = "garbageClassifier/query-top10-word")
    e_2<FTBaseResp<List<HotkeyResp>>> queryTop10Words(@a_2 aa body);

    /**
     * Shares PhoneValuationResp with queryPhoneEvaluation. Both calls read the same bean.
     */
    @o(a = "phone/query-valuation-list")
    e_2<FTBaseResp<PhoneValuationResp>> queryPhoneValuationList(@a_2 aa body);

    @o(a = "phone/query-phone-evaluation")
    e_2<FTBaseResp<PhoneValuationResp>> queryPhoneEvaluation(@a_2 aa body);

    @o(a = "store/query-store-info")
    e_2<FTBaseResp<StoreInfoResp>> queryStoreInfo(@a_2 aa body);

    @o(a = "store/order/submit")
    e_2<FTBaseResp> submitStoreOrder(@a_2 aa body);

    @o(a = "advertisement/query-advertisement-operation")
    e_2<FTBaseResp<AdvertiseOptResp>> queryAdvertisementOperation(@a_2 aa body);

    @o(a = "userinfo/is-black-type-user")
    e_2<FTBaseResp<StatusResp>> isBlackTypeUser(@a_2 aa body);

    @o(a = "flow/query-module-list")
    e_2<FTBaseResp<QueryModuleListResp>> queryModuleList(@a_2 aa body);

    @o(a = "flow/query-module-info-flow-list")
    e_2<FTBaseResp<QueryModuleFlowListResp>> queryModuleInfoFlowList(@a_2 aa body);

    @o(a = "flow/query-activity-info-flow-list")
    e_2<FTBaseResp<EventResp>> queryActivityInfoFlowList(@a_2 aa body);

    @o(a = "userinfo/change-phone-delivery")
    e_2<FTBaseResp> changePhoneDelivery(@a_2 aa body);

    @o(a = "level/query-member-center")
    e_2<FTBaseResp<MemberCenterListResp>> queryMemberCenter(@a_2 aa body);

    @o(a = "level/query-membership-notes")
    e_2<FTBaseResp<MemberShipListResp>> queryMembershipNotes(@a_2 aa body);
    @o(a = "level/query-user-bill")
    e_2<FTBaseResp<MemberWelfareListResp>> queryUserBill(@a_2 aa body);

    @o(a = "sys/query-legal-description")
    e_2<FTBaseResp<PolicyListResp>> queryLegalDescription(@a_2 aa body);

    @o(a = "userinfo/query-user-delivery-data")
    e_2<FTBaseResp<StatisticsBean>> queryUserDeliveryData(@a_2 aa body);

    @o(a = "sys/query-slogan-list")
    e_2<FTBaseResp<SloganListBean>> querySloganList(@a_2 aa body);

    @o(a = "userinfo/re-auth-user-info")
    e_2<FTBaseResp> reAuthUserInfo(@a_2 aa body);

    /**
     * This path and the two below start with "/", unlike every other path here, and are not under
     * any of the prefixes the others use. Keep the leading slash as written.
     */
    @o(a = "/activity-web/customer/coupon/user/getUserCouponListPage")
    e_2<FTBaseResp<CouponListResp>> queryUserCouponListPage(@a_2 aa body);

    /**
     * Sits under the same "/activity-web" prefix as queryUserCouponListPage. The two are a pair:
     * the page of coupons and the count of unused ones.
     */
    @o(a = "/activity-web/customer/coupon/user/getUserUnusedCouponCount")
    e_2<FTBaseResp<CouponNotUsedBean>> queryUserUnusedCouponCount(@a_2 aa body);

    @o(a = "user/check-user-invite-code")
    e_2<FTBaseResp<InviterCodeResp>> checkUserInviteCode(@a_2 aa body);

    @o(a = "/activity-micro/activity/novices/checkAPPReceiveRedPacketQualification")
    e_2<FTBaseResp<NewerPopResp>> checkRedPacketQualification(@a_2 aa body);

    @o(a = "ali/query-auth-info")
    e_2<FTBaseResp<ApayAuthResp>> queryAliAuthInfo(@a_2 aa body);

    @o(a = "wdfUserLogin/addOrUpdateFaceInfoByWdfUserInfo")
    e_2<FTBaseResp> addOrUpdateFaceInfoByWdfUserInfo(@a_2 aa body);

    @o(a = "wdfUserLogin/queryWdfQrCodeInfo")
    e_2<FTBaseResp<UserQrcodeResp>> queryWdfQrCodeInfo(@a_2 aa body);

    @o(a = "bagForCustomer/bagBuyOrBind")
    e_2<FTBaseResp<RecycleBagScanResp>> bagBuyOrBind(@a_2 aa body);

    @o(a = "bagForCustomer/scanOpenDoor")
    e_2<FTBaseResp<OpenHouseResultResp>> scanOpenDoor(@a_2 aa body);

    @o(a = "delivery/query-title-picture-list")
    e_2<FTBaseResp<BannerResp>> queryTitlePictureList(@a_2 aa body);

    /**
     * The list call returns List<SearchKeyResp>, while the single query after it returns one
     * SearchKeyResp. The same bean serves both.
     */
    @o(a = "garbageClassifier/query-garbageclassifier-list")
    e_2<FTBaseResp<List<SearchKeyResp>>> queryGarbageClassifierList(@a_2 aa body);

    @o(a = "garbageClassifier/query-garbageclassifier")
    e_2<FTBaseResp<SearchKeyResp>> queryGarbageClassifier(@a_2 aa body);

    /**
     * Agree, disagree and suggest all return the raw FTBaseResp and differ only in path.
     */
    @o(a = "garbageClassifier/garbageclassifier-agree")
    e_2<FTBaseResp> agreeGarbageClassifier(@a_2 aa body);

    @o(a = "garbageClassifier/garbageclassifier-disagree")
    e_2<FTBaseResp> disagreeGarbageClassifier(@a_2 aa body);

    @o(a = "garbageClassifier/garbageclassifier-suggest")
    e_2<FTBaseResp> suggestGarbageClassifier(@a_2 aa body);

    /**
     * This is a single file part named "image-file". Its result is a plain String payload, as is
     * the speech call below.
     */
    @l
    @o(a = "garbageClassifier/image-recognition")
    e_2<FTBaseResp<String>> recognizeImage(
            @q(a = "image-file") aa imageFile
    );

    /**
     * The part name "mp3-file" is separate from the image part name and from
     * "editormd-image-file".
     */
    @l
    @o(a = "garbageClassifier/speech-recognition")
    e_2<FTBaseResp<String>> recognizeSpeech(
            @q(a = "mp3-file") aa mp3File
    );

    @o(a = "delivery/create-delivery-order")
    e_2<FTBaseResp> createDeliveryOrder(@a_2 aa body);

    @o(a = "account/query-balance-list")
    e_2<FTBaseResp<WithdrawalRecordsResp>> queryBalanceList(@a_2 aa body);

    @o(a = "delivery/query-delivery-statistics")
    e_2<FTBaseResp<HomeDataResp>> queryDeliveryStatistics(@a_2 aa body);

    @o(a = "message/query-message-unread-count")
    e_2<FTBaseResp<UnReadMsgBean>> queryMessageUnreadCount(@a_2 aa body);

    @o(a = "message/query-customer-user-messageType")
    e_2<FTBaseResp<MsgTabResp>> queryCustomerUserMessageType(@a_2 aa body);

    @o(a = "message/query-message-pageList")
    e_2<FTBaseResp<MsgDataResp>> queryMessagePageList(@a_2 aa body);

    @o(a = "message/update-message-readed")
    e_2<FTBaseResp<ReadStatusResp>> updateMessageReaded(@a_2 aa body);

    @o(a = "bindcard/getbankname")
    e_2<FTBaseResp<CheckBankResp>> getBankName(@a_2 aa body);

    /**
     * Shares AccountDataResp with queryUserBaseInfo. The two paths fill the same bean.
     */
    @o(a = "userinfo/query-user-info")
    e_2<FTBaseResp<AccountDataResp>> queryUserInfo(@a_2 aa body);

    @o(a = "userinfo/query-user-base-info")
    e_2<FTBaseResp<AccountDataResp>> queryUserBaseInfo(@a_2 aa body);

    /**
     * Returns the raw FTBaseResp. The sms step for this flow is the separate sendWithdrawSms call.
     */
    @o(a = "account/withdraw")
    e_2<FTBaseResp> withdraw(@a_2 aa body);

    @o(a = "account/withdraw/query-app-withdraw-config")
    e_2<FTBaseResp<WithdrawalConfigResp>> queryAppWithdrawConfig(@a_2 aa body);

    @o(a = "delivery/query-mydelivery")
    e_2<FTBaseResp<RecycleRecordsResp>> queryMyDelivery(@a_2 aa body);

    @o(a = "userinfo/logoutAccount")
    e_2<FTBaseResp> logoutAccount(@a_2 aa body);

    @o(a = "foodwaste/query-order-list")
    e_2<FTBaseResp<RecycleKitchenWasteResp>> queryFoodWasteOrderList(@a_2 aa body);

    @o(a = "foodwaste/create-order")
    e_2<FTBaseResp> createFoodWasteOrder(@a_2 aa body);

    @o(a = "foodwaste/cancel-order")
    e_2<FTBaseResp> cancelFoodWasteOrder(@a_2 aa body);

    /**
     * The path is the bare "bindcard" segment. The other bindcard calls add a further segment
     * after it, so this string must not gain a trailing part.
     */
    @o(a = "bindcard")
    e_2<FTBaseResp> bindCard(@a_2 aa body);

    @o(a = "bindcard/unbindcard")
    e_2<FTBaseResp> unbindCard(@a_2 aa body);

    /**
     * The four sms methods from here on differ only in their path, and each sits under the prefix
     * of its own flow: bindcard, phone/order, account/withdraw and store/order.
     */
    @o(a = "bindcard/sms")
    e_2<FTBaseResp> sendBindCardSms(@a_2 aa body);

    @o(a = "phone/order/sms")
    e_2<FTBaseResp> sendPhoneOrderSms(@a_2 aa body);

    @o(a = "account/withdraw/sms")
    e_2<FTBaseResp> sendWithdrawSms(@a_2 aa body);

    @o(a = "store/order/sms")
    e_2<FTBaseResp> sendStoreOrderSms(@a_2 aa body);

    /**
     * Returns the raw FTBaseResp, so no state payload type is bound here. queryDeliveryOrderInfo
     * at the top is the typed delivery query.
     */
    @o(a = "delivery/query-deliveryorder-state")
    e_2<FTBaseResp> queryDeliveryOrderState(@a_2 aa body);
}
