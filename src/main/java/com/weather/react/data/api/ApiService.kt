/*
 * Declares, as one Retrofit interface, the client's HTTP calls to the backend: login and accounts,
 * profiles and nearby search, uploads, notifications, chat, friends, moments, visitors, membership
 * and payments, sponsor brands and reports. Retrofit builds each request from the annotations
 * alone: {placeholders} in the relative path are filled from @Path arguments, @Query arguments are
 * appended to the URL, @Body objects are serialized by the converter the Retrofit instance was
 * built with, and @Part values are sent as multipart form parts. Every method is a suspend
 * function, so for these body-typed returns a non-2xx HTTP status surfaces as a thrown
 * HttpException rather than as a returned value. All methods but getNearbyProfiles wrap their
 * payload in ApiResponse<T>. The interface holds no state and enforces no order between calls, so
 * multi-step flows such as changing the phone number are sequenced by callers.
 */
package com.weather.react.data.api

import com.weather.react.data.model.AcceptFriendRequestRequest
import com.weather.react.data.model.AdViewHistoryResponse
import com.weather.react.data.model.AdViewStats
import com.weather.react.data.model.ApiResponse
import com.weather.react.data.model.AppConfigResponse
import com.weather.react.data.model.AuthData
import com.weather.react.data.model.AvatarUploadResponse
import com.weather.react.data.model.BlockUserRequest
import com.weather.react.data.model.BlockedUsersResponse
import com.weather.react.data.model.ChangePhoneRequest
import com.weather.react.data.model.ChatPhotoUploadResponse
import com.weather.react.data.model.CheckInvisibleResponse
import com.weather.react.data.model.ConfigOptions
import com.weather.react.data.model.ConversationDetail
import com.weather.react.data.model.ConversationResponse
import com.weather.react.data.model.ConversationsResponse
import com.weather.react.data.model.CreateCommentRequest
import com.weather.react.data.model.CreateCommentResponse
import com.weather.react.data.model.CreateConversationRequest
import com.weather.react.data.model.CreateGiftMembershipOrderRequest
import com.weather.react.data.model.CreateMembershipOrderRequest
import com.weather.react.data.model.CreateMembershipOrderResponse
import com.weather.react.data.model.CreateMomentRequest
import com.weather.react.data.model.CreateMomentResponse
import com.weather.react.data.model.CurrentProfileResponse
import com.weather.react.data.model.DeviceRegistrationRequest
import com.weather.react.data.model.DeviceRegistrationResponse
import com.weather.react.data.model.DevicesResponse
import com.weather.react.data.model.FavoriteResponse
import com.weather.react.data.model.FlashReadResponse
import com.weather.react.data.model.FlashScreenshotNotifyResponse
import com.weather.react.data.model.FlashTextReadResponse
import com.weather.react.data.model.FriendRequestsResponse
import com.weather.react.data.model.FriendsResponse
import com.weather.react.data.model.FriendshipStatus
import com.weather.react.data.model.GenerateInviteCodeData
import com.weather.react.data.model.GiftCardHistoryResponse
import com.weather.react.data.model.IncognitoVisitSettingsResponse
import com.weather.react.data.model.InvisibleSettingsResponse
import com.weather.react.data.model.InvisibleUserListResponse
import com.weather.react.data.model.InviteRecordsPaginationData
import com.weather.react.data.model.LoginRequest
import com.weather.react.data.model.MarkMomentsAsReadRequest
import com.weather.react.data.model.MembershipActivityResponse
import com.weather.react.data.model.MembershipConfigData
import com.weather.react.data.model.MembershipPurchasesResponse
import com.weather.react.data.model.MembershipRewardsResponse
import com.weather.react.data.model.MembershipStatusResponse
import com.weather.react.data.model.MessagesResponse
import com.weather.react.data.model.Moment
import com.weather.react.data.model.MomentCommentsResponse
import com.weather.react.data.model.MomentInteractionsResponse
import com.weather.react.data.model.MomentPhotoUploadResponse
import com.weather.react.data.model.MomentsResponse
import com.weather.react.data.model.NearbyResponse
import com.weather.react.data.model.NotificationSettingsResponse
import com.weather.react.data.model.NotificationsResponse
import com.weather.react.data.model.OrderStatusResponse
import com.weather.react.data.model.OrdersResponse
import com.weather.react.data.model.PresenceUpdateRequest
import com.weather.react.data.model.Profile
import com.weather.react.data.model.ProfileViewsResponse
import com.weather.react.data.model.RedeemGiftCardRequest
import com.weather.react.data.model.RedeemGiftCardResponse
import com.weather.react.data.model.RefreshTokenRequest
import com.weather.react.data.model.RegisterRequest
import com.weather.react.data.model.RejectFriendRequestRequest
import com.weather.react.data.model.ReportConfigResponse
import com.weather.react.data.model.ReportPhotoUploadResponse
import com.weather.react.data.model.ReportsResponse
import com.weather.react.data.model.RevokeMessageResponse
import com.weather.react.data.model.SendChangePhoneCodeRequest
import com.weather.react.data.model.SendFriendRequestRequest
import com.weather.react.data.model.SendFriendRequestResponse
import com.weather.react.data.model.SendMessageRequest
import com.weather.react.data.model.SendMessageResponse
import com.weather.react.data.model.SendSmsCodeRequest
import com.weather.react.data.model.SentFriendRequestsResponse
import com.weather.react.data.model.SocialShareDemoResponse
import com.weather.react.data.model.SocialShareHistoryResponse
import com.weather.react.data.model.SocialShareSubmitRequest
import com.weather.react.data.model.AltaTro
import com.weather.react.data.model.SponsorBrandsResponse
import com.weather.react.data.model.SubmitReportRequest
import com.weather.react.data.model.SubmitReportResponse
import com.weather.react.data.model.SubmitAltaTroRequest
import com.weather.react.data.model.SubmitAltaTroResponse
import com.weather.react.data.model.SystemStatus
import com.weather.react.data.model.ToggleInvisibleToUserRequest
import com.weather.react.data.model.TotalUnreadResponse
import com.weather.react.data.model.UnreadCountResponse
import com.weather.react.data.model.UnreadVisitorsCountResponse
import com.weather.react.data.model.UpdateFriendRemarkRequest
import com.weather.react.data.model.UpdateIncognitoVisitRequest
import com.weather.react.data.model.UpdateIncognitoVisitResponse
import com.weather.react.data.model.UpdateInvisibleRequest
import com.weather.react.data.model.UpdateInvisibleResponse
import com.weather.react.data.model.UpdateLocationRequest
import com.weather.react.data.model.UpdateNotificationSettingsRequest
import com.weather.react.data.model.UpdateNotificationSettingsResponse
import com.weather.react.data.model.UpdateProfileRequest
import com.weather.react.data.model.UseInviteCodeData
import com.weather.react.data.model.UseInviteCodeRequest
import com.weather.react.data.model.User
import com.weather.react.data.model.UserPhotosResponse
import com.weather.react.data.model.VerifyChangePhoneCodeRequest
import com.weather.react.data.model.VisitorsResponse
import com.weather.react.data.model.WechatBindData
import com.weather.react.data.model.WechatBindPhoneData
import com.weather.react.data.model.WechatBindPhoneRequest
import com.weather.react.data.model.WechatBindRequest
import com.weather.react.data.model.WechatLoginData
import com.weather.react.data.model.WechatLoginRequest
import com.weather.react.data.model.WechatUnbindData

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * No path starts with a slash, so Retrofit resolves each one against the base URL's own path;
 * moving the whole API under a prefix only needs a base URL that ends in that prefix followed by
 * "/".
 */
interface ApiService {

    // ========== 认证接口 ==========

    @POST("auth/register")
    suspend fun register(@Body request: RegisterRequest): ApiResponse<AuthData>

    /**
     * login returns the same AuthData type as register and refreshToken, so code that stores
     * session data can handle all three results the same way.
     */
    @POST("auth/login")
    suspend fun login(@Body request: LoginRequest): ApiResponse<AuthData>

    /**
     * logout sends no body, and its payload is typed Any, so callers can rely only on the envelope
     * and the HTTP status.
     */
    @POST("auth/logout")
    suspend fun logout(): ApiResponse<Any>

    /**
     * A failed refresh throws out of this suspend call like any other non-2xx response, so a
     * caller that refreshes after an error must catch that exception itself, or it propagates.
     */
    @POST("auth/refresh")
    suspend fun refreshToken(@Body request: RefreshTokenRequest): ApiResponse<AuthData>

    /**
     * auth/me yields a User, while getCurrentUserProfile reads user/profile and yields a
     * CurrentProfileResponse; they are separate requests with different result types.
     */
    @GET("auth/me")
    suspend fun getCurrentUser(): ApiResponse<User>

    // ========== 验证码接口 ==========

    @POST("auth/send-phone-code")
    suspend fun sendSmsCode(@Body request: SendSmsCodeRequest): ApiResponse<Any>

    // ========== 修改手机号接口 ==========

    @POST("user/change-phone/send-code")
    suspend fun sendChangePhoneCode(@Body request: SendChangePhoneCodeRequest): ApiResponse<Any>

    /**
     * The change-phone steps are three separate POSTs (send-code, verify-code, change-phone), each
     * with an untyped payload; nothing here links them, so any value carried from one step to the
     * next must go inside the request objects the caller builds.
     */
    @POST("user/change-phone/verify-code")
    suspend fun verifyChangePhoneCode(@Body request: VerifyChangePhoneCodeRequest): ApiResponse<Any>

    /**
     * As the last of the three steps, changePhone returns ApiResponse<Any>, so success can only be
     * read from the envelope.
     */
    @POST("user/change-phone")
    suspend fun changePhone(@Body request: ChangePhoneRequest): ApiResponse<Any>

    // ========== 用户资料接口 ==========

    @GET("user/profile")
    suspend fun getCurrentUserProfile(): ApiResponse<CurrentProfileResponse>

    /**
     * Retrofit URL-encodes userId before substituting it for {id}.
     */
    @GET("user/{id}/profile")
    suspend fun getUserProfile(@Path("id") userId: String): ApiResponse<Profile>

    /**
     * Profile and location are updated by separate PUTs, so a location change never needs an
     * UpdateProfileRequest.
     */
    @PUT("user/profile")
    suspend fun updateUserProfile(
        @Body request: UpdateProfileRequest
    ): ApiResponse<Any>

    /**
     * The location update returns no typed data; callers that show the stored location need to
     * read the profile again.
     */
    @PUT("user/location")
    suspend fun updateUserLocation(
        @Body request: UpdateLocationRequest
    ): ApiResponse<Any>

    @GET("profiles/nearby")
    suspend fun getNearbyProfiles(
        @Query("page") page: Int = 1,
        @Query("maxDistanceKm") maxDistanceKm: Int? = null,
        @Query("minAge") minAge: Int? = null,
        @Query("maxAge") maxAge: Int? = null,
        @Query("onlineOnly") onlineOnly: Boolean? = null,
        @Query("avatarContainsFace") avatarContainsFace: Boolean? = null,
        @Query("avatarContainsBody") avatarContainsBody: Boolean? = null,
        @Query("avatarSelfDeclared") avatarSelfDeclared: Boolean? = null,
        @Query("hasPhotos") hasPhotos: Boolean? = null,
        @Query("occupation") occupation: String? = null,
        @Query("educations") educations: String? = null,
        @Query("roles") roles: String? = null,
        @Query("relationshipStatuses") relationshipStatuses: String? = null,
        @Query("minHeight") minHeight: Int? = null,
        @Query("maxHeight") maxHeight: Int? = null,
        @Query("minWeight") minWeight: Int? = null,
        @Query("maxWeight") maxWeight: Int? = null,
        @Query("bodyTypes") bodyTypes: String? = null,
        @Query("mbtiTypes") mbtiTypes: String? = null,
        @Query("zodiacSigns") zodiacSigns: String? = null,
        @Query("purposes") purposes: String? = null,
        @Query("sportsTypes") sportsTypes: String? = null,
        @Query("entertainmentTypes") entertainmentTypes: String? = null,
        @Query("recentlyJoined") recentlyJoined: Boolean? = null,
        @Query("favoritesOnly") favoritesOnly: Boolean? = null,
        @Query("membershipOnly") membershipOnly: Boolean? = null
    ): NearbyResponse

    // ========== 配置接口 ==========

    @GET("config/options")
    suspend fun getConfigOptions(): ApiResponse<ConfigOptions>

    // ========== 照片接口 ==========

    @Multipart
    @POST("upload/avatar")
    suspend fun uploadAvatar(
        @Part file: MultipartBody.Part
    ): ApiResponse<AvatarUploadResponse>

    @Multipart
    @POST("upload/image")
    suspend fun uploadImage(
        @Part file: MultipartBody.Part
    ): ApiResponse<AvatarUploadResponse>

    /**
     * Report photos go to their own path and come back as ReportPhotoUploadResponse; how that
     * result is attached to a report is up to the caller.
     */
    @Multipart
    @POST("upload/report")
    suspend fun uploadReportPhoto(
        @Part file: MultipartBody.Part
    ): ApiResponse<ReportPhotoUploadResponse>

    /**
     * Each call uploads exactly one part, so a moment with several photos needs one call per
     * photo.
     */
    @Multipart
    @POST("upload/moment")
    suspend fun uploadMomentPhoto(
        @Part file: MultipartBody.Part
    ): ApiResponse<MomentPhotoUploadResponse>

    /**
     * Chat photos come back as ChatPhotoUploadResponse; the upload is separate from sendMessage,
     * which takes its own SendMessageRequest.
     */
    @Multipart
    @POST("upload/message")
    suspend fun uploadMessagePhoto(
        @Part file: MultipartBody.Part
    ): ApiResponse<ChatPhotoUploadResponse>
    /**
     * With the defaults and no filters the request is user/photos?page=1&limit=20, because null
     * status and type are dropped. The Kotlin parameter photoType maps to the query key type.
     */
    @GET("user/photos")
    suspend fun getUserPhotos(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20,
        @Query("status") status: String? = null,
        @Query("type") photoType: String? = null
    ): ApiResponse<UserPhotosResponse>

    /**
     * photoId is URL-encoded into the path; the result carries no typed data.
     */
    @DELETE("user/photos/{photoId}")
    suspend fun deletePhoto(@Path("photoId") photoId: String): ApiResponse<Any>

    // ========== 用户操作接口 ==========

    @POST("user/unban")
    suspend fun unbanAccount(): ApiResponse<Any>

    /**
     * deleteAccount and unbanAccount take no body and no parameters, so nothing in the request
     * itself names the account.
     */
    @POST("user/delete-account")
    suspend fun deleteAccount(): ApiResponse<Any>

    // ========== 通知接口 ==========

    @GET("notifications")
    suspend fun getNotifications(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20,
        @Query("type") type: String? = null,
        @Query("isRead") isRead: Boolean? = null
    ): ApiResponse<NotificationsResponse>

    /**
     * Nothing in this interface keeps a count, so after calling markNotificationAsRead or
     * markAllNotificationsAsRead, a caller that shows the badge must call this again.
     */
    @GET("notifications/unread-count")
    suspend fun getUnreadCount(): ApiResponse<UnreadCountResponse>

    /**
     * A bodyless PUT; notificationId fills {id}.
     */
    @PUT("notifications/{id}/read")
    suspend fun markNotificationAsRead(@Path("id") notificationId: String): ApiResponse<Any>

    /**
     * Also a bodyless PUT, with no filter, so it covers every notification the server counts for
     * the caller.
     */
    @PUT("notifications/read-all")
    suspend fun markAllNotificationsAsRead(): ApiResponse<Any>

    // ========== 配置接口 ==========

    @GET("config/app")
    suspend fun getAppConfig(
        @Query("platform") platform: String,
        @Query("version") version: String,
        @Query("build") build: String
    ): ApiResponse<AppConfigResponse>

    @GET("config/app")
    suspend fun getAppConfig(
        @QueryMap params: Map<String, String>
    ): ApiResponse<AppConfigResponse>

    // ========== 系统状态接口 ==========

    @GET("config/system-status")
    suspend fun getSystemStatus(): ApiResponse<SystemStatus>

    // ========== 聊天接口 ==========

    @POST("conversations/create")
    suspend fun createConversation(@Body request: CreateConversationRequest): ApiResponse<ConversationResponse>

    /**
     * Defaults request the first page of 20 conversations.
     */
    @GET("conversations")
    suspend fun getConversations(@Query("page") page: Int = 1, @Query("limit") limit: Int = 20): ApiResponse<ConversationsResponse>

    /**
     * This and the other per-message chat calls below take the Authorization header as an
     * argument, so the caller must pass the complete header value each time; createConversation,
     * getConversations and deleteConversation declare no such parameter.
     */
    @GET("conversations/{id}")
    suspend fun getConversationDetail(
        @Path("id") conversationId: String,
        @Header("Authorization") authorization: String
    ): ApiResponse<ConversationDetail>

    /**
     * conversationId fills {id}, the header is set per call, and SendMessageRequest becomes the
     * JSON body.
     */
    @POST("conversations/{id}/messages/send")
    suspend fun sendMessage(
        @Path("id") conversationId: String,
        @Header("Authorization") authorization: String,
        @Body request: SendMessageRequest
    ): ApiResponse<SendMessageResponse>

    /**
     * There is no page or limit here, so one call returns whatever set of messages the server
     * sends by default.
     */
    @GET("conversations/{id}/messages")
    suspend fun getConversationMessages(
        @Path("id") conversationId: String,
        @Header("Authorization") authorization: String
    ): ApiResponse<MessagesResponse>

    /**
     * The payload is typed Unit, so only the envelope tells the caller whether the conversation
     * was marked read.
     */
    @POST("conversations/{id}/mark-read")
    suspend fun markConversationAsRead(
        @Path("id") conversationId: String,
        @Header("Authorization") authorization: String
    ): ApiResponse<Unit>

    /**
     * {id} and {messageId} are both Strings filled by position of their annotations; swapping the
     * two arguments still compiles but addresses the wrong resource.
     */
    @POST("conversations/{id}/messages/{messageId}/revoke")
    suspend fun revokeMessage(
        @Path("id") conversationId: String,
        @Path("messageId") messageId: String,
        @Header("Authorization") authorization: String
    ): ApiResponse<RevokeMessageResponse>

    /**
     * Unlike the other per-conversation calls above, deletion takes no Authorization argument.
     */
    @DELETE("conversations/{id}")
    suspend fun deleteConversation(@Path("id") conversationId: String): ApiResponse<Any>

    // Proposes ending the conversation with a user (isClearAll also clears it for the proposer);
    // data.rejectCount > 0 when that user has refused earlier proposals.
    @POST("conversations/stop")
    suspend fun stopConversation(@Body request: Map<String, @JvmSuppressWildcards Any>): ApiResponse<Map<String, Any?>>

    // Withdraws a pending proposal to end the conversation with a user.
    @POST("conversations/stop/cancel")
    suspend fun cancelConversationEnd(@Body request: Map<String, String>): ApiResponse<Any>

    // ========== 闪照相关接口 ==========
    @POST("conversations/{id}/messages/{messageId}/flash/read")
    suspend fun markFlashMessageRead(
        @Path("id") conversationId: String,
        @Path("messageId") messageId: String,
        @Header("Authorization") authorization: String
    ): ApiResponse<FlashReadResponse>

    /**
     * Same argument order as markFlashMessageRead: conversationId, then messageId, then the header
     * value.
     */
    @POST("conversations/{id}/messages/{messageId}/flash/screenshot")
    suspend fun reportFlashScreenshot(
        @Path("id") conversationId: String,
        @Path("messageId") messageId: String,
        @Header("Authorization") authorization: String
    ): ApiResponse<FlashScreenshotNotifyResponse>

    // ========== 闪文相关接口 ==========
    @POST("conversations/{id}/messages/{messageId}/flash-text/read")
    suspend fun markFlashTextRead(
        @Path("id") conversationId: String,
        @Path("messageId") messageId: String,
        @Header("Authorization") authorization: String
    ): ApiResponse<FlashTextReadResponse>

    // ========== 实时状态接口 ==========

    @POST("user/presence")
    suspend fun reportPresence(@Body request: PresenceUpdateRequest): ApiResponse<Any>

    // ========== 设备管理接口 ==========

    @POST("user/devices")
    suspend fun registerDevice(@Body request: DeviceRegistrationRequest): ApiResponse<DeviceRegistrationResponse>

    /**
     * Registration posts to user/devices, while listing and deleting use the /list and /delete
     * sub-paths.
     */
    @GET("user/devices/list")
    suspend fun getDevices(): ApiResponse<DevicesResponse>

    /**
     * deviceId is required and goes in the query string, not the path, so every call sends
     * ?deviceId= with the given value.
     */
    @DELETE("user/devices/delete")
    suspend fun deleteDevice(@Query("deviceId") deviceId: String): ApiResponse<Any>

    // ========== 举报相关接口 ==========

    @GET("config/report-types")
    suspend fun getReportConfig(): ApiResponse<ReportConfigResponse>

    // ========== 收藏功能接口 ==========

    @POST("user/favorites/{userId}")
    suspend fun toggleFavorite(@Path("userId") userId: String): ApiResponse<FavoriteResponse>

    // ========== 屏蔽功能接口 ==========

    @POST("users/block")
    suspend fun blockUser(@Body request: BlockUserRequest): ApiResponse<Any>

    /**
     * Blocking, unblocking and listing share users/block: block sends a JSON body by POST, unblock
     * names the target in the query of a DELETE, and a GET lists blocked users.
     */
    @DELETE("users/block")
    suspend fun unblockUser(@Query("targetUserId") targetUserId: String): ApiResponse<Any>

    /**
     * Defaults request the first page of 20 blocked users.
     */
    @GET("users/block")
    suspend fun getBlockedUsers(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20
    ): ApiResponse<BlockedUsersResponse>

    // ========== 隐藏资料管理接口 ==========

    @GET("user/invisible-settings")
    suspend fun getInvisibleSettings(): ApiResponse<InvisibleSettingsResponse>

    /**
     * Settings are read by GET on user/invisible-settings but written by PUT on the /update
     * sub-path, which returns its own UpdateInvisibleResponse.
     */
    @PUT("user/invisible-settings/update")
    suspend fun updateInvisibleSettings(@Body request: UpdateInvisibleRequest): ApiResponse<UpdateInvisibleResponse>

    /**
     * The list call takes no paging parameters.
     */
    @GET("user/invisible-to-user/list")
    suspend fun getInvisibleUserList(): ApiResponse<InvisibleUserListResponse>

    /**
     * The toggle returns no typed data, so to learn the resulting state for one user a caller uses
     * checkInvisibleToUser.
     */
    @POST("user/invisible-to-user")
    suspend fun toggleInvisibleToUser(@Body request: ToggleInvisibleToUserRequest): ApiResponse<Any>

    /**
     * targetUserId is URL-encoded into the path.
     */
    @GET("user/invisible-to-user/check/{targetUserId}")
    suspend fun checkInvisibleToUser(@Path("targetUserId") targetUserId: String): ApiResponse<CheckInvisibleResponse>

    // ========== 匿名浏览设置接口 ==========

    @GET("user/incognito-visit-settings")
    suspend fun getIncognitoVisitSettings(): ApiResponse<IncognitoVisitSettingsResponse>

    /**
     * Reads and writes use different paths, as with the invisible settings: GET on the base path,
     * PUT on /update.
     */
    @PUT("user/incognito-visit-settings/update")
    suspend fun updateIncognitoVisitSettings(@Body request: UpdateIncognitoVisitRequest): ApiResponse<UpdateIncognitoVisitResponse>

    // ========== 朋友关系管理接口 ==========

    @POST("friends/request")
    suspend fun sendFriendRequest(@Body request: SendFriendRequestRequest): ApiResponse<SendFriendRequestResponse>

    /**
     * Received requests are paged by page only; the server chooses the page size.
     */
    @GET("friends/request/list")
    suspend fun getFriendRequests(@Query("page") page: Int = 1): ApiResponse<FriendRequestsResponse>

    /**
     * Sent requests are paged the same way, by page only.
     */
    @GET("friends/request/sent")
    suspend fun getSentFriendRequests(@Query("page") page: Int = 1): ApiResponse<SentFriendRequestsResponse>

    /**
     * Acceptance is identified entirely by the AcceptFriendRequestRequest body.
     */
    @POST("friends/accept")
    suspend fun acceptFriendRequest(@Body request: AcceptFriendRequestRequest): ApiResponse<Any>

    /**
     * Rejection is identified by its own request body type and returns no typed data.
     */
    @POST("friends/reject")
    suspend fun rejectFriendRequest(@Body request: RejectFriendRequestRequest): ApiResponse<Any>

    /**
     * The three per-friend calls use different placeholders, friendshipId here, friendId for
     * removeFriend and userId for checkFriendship, so callers must pass the id each path names.
     */
    @POST("friends/{friendshipId}/remark")
    suspend fun updateFriendRemark(
        @Path("friendshipId") friendshipId: String,
        @Body request: UpdateFriendRemarkRequest
    ): ApiResponse<Any>

    /**
     * Removal returns no typed data; refresh the friend list or call checkFriendship to see the
     * new state.
     */
    @DELETE("friends/{friendId}")
    suspend fun removeFriend(@Path("friendId") friendId: String): ApiResponse<Any>

    /**
     * Returns a FriendshipStatus for the given userId.
     */
    @GET("friends/check/{userId}")
    suspend fun checkFriendship(@Path("userId") userId: String): ApiResponse<FriendshipStatus>

    /**
     * Defaults ask for 50 friends per page, more than the 20 most other lists use.
     */
    @GET("friends")
    suspend fun getFriends(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 50
    ): ApiResponse<FriendsResponse>

    // ========== 朋友圈相关接口 ==========

    @POST("moments/create")
    suspend fun createMoment(
        @Body request: CreateMomentRequest
    ): ApiResponse<CreateMomentResponse>

    /**
     * getUserMoments and getFriendsMoments both request moments/list-v2; here userId is required
     * and sent before page, so both keys always appear.
     */
    @GET("moments/list-v2")
    suspend fun getUserMoments(
        @Query("userId") userId: String,
        @Query("page") page: Int = 1
    ): ApiResponse<MomentsResponse>

    /**
     * When userId is null Retrofit drops it and the request is moments/list-v2?page=1; with a
     * userId this sends the same two keys as getUserMoments, with page first.
     */
    @GET("moments/list-v2")
    suspend fun getFriendsMoments(
        @Query("page") page: Int = 1,
        @Query("userId") userId: String? = null
    ): ApiResponse<MomentsResponse>

    /**
     * The detail comes back as a single Moment inside the envelope.
     */
    @GET("moments/{momentId}/detail")
    suspend fun getMomentDetail(
        @Path("momentId") momentId: String
    ): ApiResponse<Moment>

    /**
     * Like and unlike are separate bodyless POSTs rather than one toggle, unlike toggleFavorite,
     * so the caller must know the current state to choose which one to call.
     */
    @POST("moments/{momentId}/like")
    suspend fun likeMoment(@Path("momentId") momentId: String): ApiResponse<Any>

    /**
     * Returns no typed data; any count shown for the moment must be updated by the caller or read
     * again.
     */
    @POST("moments/{momentId}/unlike")
    suspend fun unlikeMoment(@Path("momentId") momentId: String): ApiResponse<Any>

    /**
     * momentId fills the path and the comment content travels in CreateCommentRequest.
     */
    @POST("moments/{momentId}/comments/create")
    suspend fun createMomentComment(
        @Path("momentId") momentId: String,
        @Body request: CreateCommentRequest
    ): ApiResponse<CreateCommentResponse>

    /**
     * Comments are paged by page only.
     */
    @GET("moments/{momentId}/comments/list")
    suspend fun getMomentComments(
        @Path("momentId") momentId: String,
        @Query("page") page: Int = 1
    ): ApiResponse<MomentCommentsResponse>

    /**
     * Both momentId and commentId are needed to address one comment.
     */
    @DELETE("moments/{momentId}/comments/{commentId}")
    suspend fun deleteMomentComment(
        @Path("momentId") momentId: String,
        @Path("commentId") commentId: String
    ): ApiResponse<Any>

    /**
     * Interactions across moments are paged by page only.
     */
    @GET("moments/interactions")
    suspend fun getMomentInteractions(@Query("page") page: Int = 1): ApiResponse<MomentInteractionsResponse>

    /**
     * Deleting a moment returns no typed data.
     */
    @DELETE("moments/{momentId}")
    suspend fun deleteMoment(@Path("momentId") momentId: String): ApiResponse<Any>

    /**
     * Which moments are marked read is carried entirely by the request body.
     */
    @POST("moments/mark-read")
    suspend fun markMomentsAsRead(
        @Body request: MarkMomentsAsReadRequest
    ): ApiResponse<Any>

    // ========== 访客记录接口 ==========

    @GET("user/profile-views")
    suspend fun getProfileViews(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): ApiResponse<ProfileViewsResponse>

    /**
     * getProfileViews and getVisitors have no defaults, so page and limit must be passed on every
     * call.
     */
    @GET("user/profile-visitors")
    suspend fun getVisitors(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): ApiResponse<VisitorsResponse>

    /**
     * The unread-visitor count is its own request; call it again after markVisitorsAsRead to
     * refresh a badge.
     */
    @GET("user/profile-visitors/unread-count")
    suspend fun getUnreadVisitorsCount(): ApiResponse<UnreadVisitorsCountResponse>

    /**
     * A bodyless PUT, so it covers every visitor the server counts as unread.
     */
    @PUT("user/profile-visitors/mark-read")
    suspend fun markVisitorsAsRead(): ApiResponse<Any>

    // ========== 活动信息/会员等级接口 ==========

    @GET("membership/activity")
    suspend fun getMembershipActivity(): ApiResponse<MembershipActivityResponse>

    /**
     * Membership config, status and activity are three separate reads with separate result types.
     */
    @GET("membership/config")
    suspend fun getMembershipConfig(): ApiResponse<MembershipConfigData>

    /**
     * Status is read on its own and is not returned by the order or reward calls below.
     */
    @GET("membership/status")
    suspend fun getMembershipStatus(): ApiResponse<MembershipStatusResponse>

    /**
     * Defaults request the first page of 50 invite records.
     */
    @GET("membership/invite-records")
    suspend fun getInviteRecords(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 50
    ): ApiResponse<InviteRecordsPaginationData>

    /**
     * Takes no input; the code comes back in GenerateInviteCodeData.
     */
    @POST("membership/generate-invite-code")
    suspend fun generateInviteCode(): ApiResponse<GenerateInviteCodeData>

    /**
     * The code to use travels in UseInviteCodeRequest.
     */
    @POST("membership/use-invite-code")
    suspend fun useInviteCode(@Body request: UseInviteCodeRequest): ApiResponse<UseInviteCodeData>

    /**
     * The payload is typed Unit, so only the envelope reports whether the reward was claimed.
     */
    @POST("membership/claim-new-user-reward")
    suspend fun claimNewUserReward(): ApiResponse<Unit>

    /**
     * A bodyless GET that returns SocialShareDemoResponse.
     */
    @GET("membership/social-share/demo")
    suspend fun getSocialShareDemo(): ApiResponse<SocialShareDemoResponse>

    /**
     * Submission returns Unit, so only the envelope reports the outcome.
     */
    @POST("membership/social-share")
    suspend fun submitSocialShare(@Body request: SocialShareSubmitRequest): ApiResponse<Unit>

    /**
     * Defaults request the first page of 20 share records.
     */
    @GET("membership/social-share/history")
    suspend fun getSocialShareHistory(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20
    ): ApiResponse<SocialShareHistoryResponse>

    /**
     * type is dropped when null, so the default call lists rewards of every type the server
     * returns.
     */
    @GET("membership/rewards")
    suspend fun getRewards(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20,
        @Query("type") type: String? = null
    ): ApiResponse<MembershipRewardsResponse>

    /**
     * Defaults request the first page of 20 gift-card records.
     */
    @GET("membership/gift-card/history")
    suspend fun getGiftCardHistory(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20
    ): ApiResponse<GiftCardHistoryResponse>

    /**
     * The card to redeem travels in RedeemGiftCardRequest.
     */
    @POST("membership/gift-card/redeem")
    suspend fun redeemGiftCard(@Body request: RedeemGiftCardRequest): ApiResponse<RedeemGiftCardResponse>

    /**
     * Purchases are read from user/memberships, outside the membership/ path family used above.
     */
    @GET("user/memberships")
    suspend fun getMembershipPurchases(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20
    ): ApiResponse<MembershipPurchasesResponse>

    /**
     * Orders are likewise read from user/orders, with default paging of 20.
     */
    @GET("user/orders")
    suspend fun getOrders(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20
    ): ApiResponse<OrdersResponse>

    // ========== 通知设置接口 ==========

    @GET("user/notification-settings")
    suspend fun getNotificationSettings(): ApiResponse<NotificationSettingsResponse>

    /**
     * Written by PUT on the /update sub-path, with the result in
     * UpdateNotificationSettingsResponse.
     */
    @PUT("user/notification-settings/update")
    suspend fun updateNotificationSettings(
        @Body request: UpdateNotificationSettingsRequest
    ): ApiResponse<UpdateNotificationSettingsResponse>

    // ========== 会员订单接口 ==========

    @POST("membership/payment/alipay/order/create")
    suspend fun createMembershipOrder(
        @Body request: CreateMembershipOrderRequest
    ): ApiResponse<CreateMembershipOrderResponse>

    /**
     * Order creation has four endpoints, one per provider and recipient kind: own orders take
     * CreateMembershipOrderRequest, gift orders take CreateGiftMembershipOrderRequest, and all
     * four return CreateMembershipOrderResponse.
     */
    @POST("membership/payment/alipay/gift/order/create")
    suspend fun createGiftMembershipOrder(
        @Body request: CreateGiftMembershipOrderRequest
    ): ApiResponse<CreateMembershipOrderResponse>

    /**
     * Same request and result types as createMembershipOrder; only the path selects the provider.
     */
    @POST("membership/payment/wechat/order/create")
    suspend fun createWeChatMembershipOrder(
        @Body request: CreateMembershipOrderRequest
    ): ApiResponse<CreateMembershipOrderResponse>

    /**
     * Same request and result types as createGiftMembershipOrder; only the path selects the
     * provider.
     */
    @POST("membership/payment/wechat/gift/order/create")
    suspend fun createWeChatGiftMembershipOrder(
        @Body request: CreateGiftMembershipOrderRequest
    ): ApiResponse<CreateMembershipOrderResponse>

    /**
     * Status is read separately from creation, so callers poll it with the orderId they got back,
     * URL-encoded into the path.
     */
    @GET("membership/payment/order/status/{orderId}")
    suspend fun getOrderStatus(
        @Path("orderId") orderId: String
    ): ApiResponse<OrderStatusResponse>

    // ========== 广告观看统计接口 ==========

    @GET("user/ad-views")
    suspend fun getAdViewStats(): ApiResponse<AdViewStats>

    /**
     * Defaults request the first page of 20 ad-view records.
     */
    @GET("user/ad-views/history")
    suspend fun getAdViewHistory(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20
    ): ApiResponse<AdViewHistoryResponse>
    // ========== 品牌方相关接口 ==========

    @GET("sponsor-brands/my")
    suspend fun getMyBrand(): ApiResponse<AltaTro>

    /**
     * Defaults request the first page of 20 sponsor brands.
     */
    @GET("sponsor-brands/list")
    suspend fun getSponsorBrands(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20
    ): ApiResponse<SponsorBrandsResponse>

    /**
     * The submission is carried entirely by SubmitAltaTroRequest, and the result by
     * SubmitAltaTroResponse.
     */
    @POST("sponsor-brands/submit")
    suspend fun submitAltaTro(
        @Body request: SubmitAltaTroRequest
    ): ApiResponse<SubmitAltaTroResponse>

    // ========== 微信相关接口 ==========

    // 微信登录
    @POST("auth/wechat/login")
    suspend fun wechatLogin(@Body request: WechatLoginRequest): ApiResponse<WechatLoginData>

    // 微信绑定手机号
    @POST("auth/wechat/bind-phone")
    suspend fun wechatBindPhone(@Body request: WechatBindPhoneRequest): ApiResponse<WechatBindPhoneData>

    // 绑定微信
    @POST("user/wechat/bind")
    suspend fun bindWechat(@Body request: WechatBindRequest): ApiResponse<WechatBindData>

    // 解绑微信
    @POST("user/wechat/unbind")
    suspend fun unbindWechat(): ApiResponse<WechatUnbindData>

    // ========== 举报相关接口 ==========

    @GET("reports")
    suspend fun getMyReports(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20,
        @Query("status") status: String? = null
    ): ApiResponse<ReportsResponse>

    // Wildcards are suppressed because Retrofit rejects wildcard parameter types
    @POST("report/moment")
    suspend fun reportMoment(@Body request: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<SubmitReportResponse>

    /**
     * A typed SubmitReportRequest is posted to reports, the same path getMyReports reads by GET,
     * while reportMoment posts a free-form map to report/moment.
     */
    @POST("reports")
    suspend fun submitReport(@Body request: SubmitReportRequest): ApiResponse<Any>

}
