/*
 * Retrofit contract for profile, upload, moments, reports and announcements on the IM back end.
 * API.prepare builds its proxy. Each method returns an Observable that sends nothing until
 * API.assembleComponent subscribes. Values go as query parameters on a POST, except in the
 * multipart uploads. The token and sign values come from TokenManager.request, which the shown
 * callers give the same path as the annotation here.
 */
package com.lanbenia.im.net.request;

import com.lanbenia.im.entity.BasePageResult;
import com.lanbenia.im.entity.BaseResult;
import com.lanbenia.im.entity.ClassifyResponse;
import com.lanbenia.im.entity.IsBusinessGroupEntity;
import com.lanbenia.im.entity.NotificationListEntity;
import com.lanbenia.im.entity.PersonEntity;
import com.lanbenia.im.entity.StatusEntity;
import com.lanbenia.im.entity.UploadResult;
import com.lanbenia.im.entity.UserInfoEntity;

import java.util.TreeSet;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * IM API: profile and group lookups. Each call carries the user's IM token and the request
 * signature (see TokenManager).
 */
public interface BaseService {

    /**
     * Sends only query parameters and no body; group_id is passed through as the caller gives it.
     */
    @POST("apicloud/Community/findGroup")
    Observable<IsBusinessGroupEntity> isBusinessGroup(@Query("token") String token, @Query("sign") String sign, @Query("group_id") String groupId);

    /**
     * Takes no parameters beyond token and sign, so the answer depends only on whose token is
     * sent.
     */
    @POST("apicloud/MemberInfo/readprofile")
    Observable<UserInfoEntity> userInfo(@Query("token") String token, @Query("sign") String sign);

    /**
     * Retrofit expands an Iterable query value into one parameter per element, so a TreeSet {7, 3}
     * sends tag_ids=3&tag_ids=7 in ascending order. Null arguments are left out of the query. The
     * overload below posts to the same path and also carries birth and email.
     */
    @POST("apicloud/MemberInfo/editprofile")
    Observable<StatusEntity> editUserInfo(@Query("token") String token, @Query("sign") String sign, @Query("user_name") String userName,
                                           @Query("sex") String sex, @Query("signature") String signature,
                                           @Query("tag_ids") TreeSet<Integer> tagIds, @Query("headimgurl") String img);

    /** The full profile of the member with this IM account (the caller's own when null). */
    @POST("apicloud/MemberInfo/get_userinfo")
    Observable<PersonEntity> getPersonInfo(@Query("token") String token, @Query("sign") String sign, @Query("yx_id") String yxId);

    /** Profile edit that also carries birthday and e-mail; empty fields are left as they are. */
    @POST("apicloud/MemberInfo/editprofile")
    Observable<StatusEntity> editUserInfo(@Query("token") String token, @Query("sign") String sign, @Query("user_name") String userName,
                                           @Query("sex") String sex, @Query("signature") String signature,
                                           @Query("tag_ids") TreeSet<Integer> tagIds, @Query("headimgurl") String img,
                                           @Query("birth") String birth, @Query("email") String email);

    /**
     * Only the file is a multipart part here, built by UploadPicManager under the form name
     * "file"; token, sign and type stay in the query. CompleteInfoPresenter sends type "1" for an
     * avatar image. uploadVideoFile posts to the same path but sends those three values as parts
     * instead.
     */
    @Multipart
    @POST("apicloud/Find/uploadspic")
    Observable<UploadResult> uploadFile(@Query("token") String token, @Query("sign") String sign, @Query("type") String type, @Part MultipartBody.Part file);

    /** Video upload: token, signature and type are form parts beside the file. */
    @Multipart
    @POST("apicloud/Find/uploadspic")
    Observable<UploadResult> uploadVideoFile(@Part("token") RequestBody token, @Part("sign") RequestBody sign, @Part("type") RequestBody type, @Part MultipartBody.Part file);

    /** Posts a moment: text, media addresses (comma-separated) and type (1 text, 2 images, 3 video), with where it was posted. */
    @POST("apicloud/Circle/add_circle")
    Observable<BaseResult<Object>> addCircle(@Query("version") String version, @Query("sign") String sign, @Query("token") String token,
                                             @Query("content") String content, @Query("media") String media, @Query("type") String type,
                                             @Query("lat") String lat, @Query("lng") String lng, @Query("province") String province,
                                             @Query("city") String city, @Query("area") String area, @Query("address") String address);

    /** Reports a group. */
    @POST("apicloud/Report/add_report_group")
    Observable<BaseResult<ClassifyResponse>> reportGroup(@Query("version") String version, @Query("sign") String sign, @Query("token") String token,
                                                        @Query("title") String title, @Query("category_id") String categoryId,
                                                        @Query("content") String content, @Query("group_id") String gid);

    /** Reports a member. */
    @POST("apicloud/Report/add_report_member")
    Observable<BaseResult<ClassifyResponse>> reportMember(@Query("version") String version, @Query("sign") String sign, @Query("token") String token,
                                                        @Query("title") String title, @Query("category_id") String categoryId,
                                                        @Query("content") String content, @Query("group_id") String gid);

    /** A page of the user's announcements, newest first. */
    @POST("apicloud/Announce/getannounces")
    Observable<BasePageResult<NotificationListEntity>> getAnnounces(@Query("version") String version, @Query("sign") String sign, @Query("token") String token,
                                                                      @Query("size") String size, @Query("page") String page);

    /** ids: the announcements read, e.g. "5,7". */
    @POST("apicloud/Announce/setannounceread")
    Observable<BaseResult<Object>> setAnnounceRead(@Query("version") String version, @Query("sign") String sign, @Query("token") String token, @Query("ids") String ids);
}
