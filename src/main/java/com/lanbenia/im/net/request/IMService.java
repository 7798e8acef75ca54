/*
 * Retrofit contract for group creation, joining, members and administrators, tags, complaints,
 * nearby people and friend requests. Proxies come from API.prepare and calls run through
 * API.assembleComponent. Most methods send a version value ("v1" in the shown callers) ahead of
 * sign and token. addGroup and complaint send no version, and getComplaintCategory sends only
 * sign.
 */
package com.lanbenia.im.net.request;

import com.lanbenia.im.cache.UserCache;
import com.lanbenia.im.entity.BaseArrayResult;
import com.lanbenia.im.entity.BaseResult;
import com.lanbenia.im.entity.ComplaintEntity;
import com.lanbenia.im.entity.ComplaintResultEntity;
import com.lanbenia.im.entity.CreateGroupLabelBean;
import com.lanbenia.im.entity.CreateGroupEntity;
import com.lanbenia.im.entity.GroupEntity;
import com.lanbenia.im.entity.GroupMemberEntity;
import com.lanbenia.im.entity.StatusEntity;

import io.reactivex.Observable;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * IM API: groups. Each call carries the request signature and the user's IM token (see
 * TokenManager).
 */
public interface IMService {

    /**
     * sign comes before token here, the reverse of BaseService's profile calls; callers pass both
     * by position, so swapping them sends each in the wrong parameter.
     */
    @POST("apicloud/Community/addgroup")
    Observable<CreateGroupEntity> addGroup(@Query("sign") String sign, @Query("token") String token, @Query("name") String name, @Query("avatar") String avatar);

    /**
     * MainPresenter.joinGroup passes the IM group id it was given as id.
     */
    @POST("apicloud/Group/inter_group")
    Observable<StatusEntity> joinGroup(@Query("version") String version, @Query("sign") String sign, @Query("token") String token, @Query("id") String id);

    /**
     * Same answer type as getMemberList and getAdministratorList; id is the group.
     */
    @POST("apicloud/Group/group_members")
    Observable<BaseArrayResult<GroupMemberEntity>> getGroupMembers(@Query("version") String version, @Query("sign") String sign, @Query("token") String token, @Query("id") String groupId);

    /**
     * CompleteInfoPresenter reads the tag list from result.data.data and treats a null at either
     * level as an empty list.
     */
    @POST("apicloud/Tags/getmembertags")
    Observable<BaseResult<CreateGroupLabelBean>> getMemberTags(@Query("version") String version, @Query("sign") String sign, @Query("token") String token);

    /** A page (10 a page) of the group home's groups of one kind: hot, famous, near (in city), dynamics, mine. */
    @POST("apicloud/Group/group_list")
    Observable<BaseArrayResult<GroupEntity>> getGroupList(@Query("version") String version, @Query("sign") String sign, @Query("token") String token,
                                                        @Query("type") String type, @Query("city") String city, @Query("page") int page);

    /**
     * The only call that sends no token.
     */
    @POST("apicloud/Community/get_complaint_category")
    Observable<ComplaintEntity> getComplaintCategory(@Query("sign") String sign);

    /**
     * token comes after group_id here, and type is sent as an int.
     */
    @POST("apicloud/Community/complaint")
    Observable<ComplaintResultEntity> complaint(@Query("sign") String sign, @Query("title") String title, @Query("category_id") String categoryId,
                                                @Query("content") String content, @Query("group_id") String gid, @Query("token") String token, @Query("type") int type);

    /** A page (10) of the group's members who can be made administrators, by name keyword. */
    @POST("apicloud/Group/member_list")
    Observable<BaseArrayResult<GroupMemberEntity>> getMemberList(@Query("version") String version, @Query("sign") String sign, @Query("token") String token,
                                                                 @Query("id") String groupId, @Query("keyword") String keyword, @Query("page") int page);

    /**
     * IMPresenter reloads this list after cancelManager succeeds and passes it to setData.
     */
    @POST("apicloud/Group/manager_list")
    Observable<BaseArrayResult<GroupMemberEntity>> getAdministratorList(@Query("version") String version, @Query("sign") String sign, @Query("token") String token, @Query("id") String groupId);

    /** members: IM accounts in list form, e.g. "[a, b]". */
    @POST("apicloud/Group/set_manager")
    Observable<StatusEntity> setManager(@Query("version") String version, @Query("sign") String sign, @Query("token") String token, @Query("id") String groupId, @Query("members") String members);

    /**
     * members uses the same list form as setManager.
     */
    @POST("apicloud/Group/cancel_manager")
    Observable<StatusEntity> cancelManager(@Query("version") String version, @Query("sign") String sign, @Query("token") String token, @Query("id") String groupId, @Query("members") String members);

    /** A page (10) of people near the given position, nearest first. */
    @POST("apicloud/Member/near_friend")
    Observable<BaseArrayResult<UserCache>> nearFriend(@Query("version") String version, @Query("sign") String sign, @Query("token") String token,
                                                      @Query("lat") String lat, @Query("lng") String lng, @Query("page") int page);

    /**
     * id is the person to add; the shown caller only toasts on success.
     */
    @POST("apicloud/Friend/add_friend")
    Observable<StatusEntity> addFriend(@Query("version") String version, @Query("sign") String sign, @Query("token") String token, @Query("id") String id);
}
