/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method maps to one request whose
 * relative path resolves against the Retrofit base URL, with arguments placed in the path, the
 * query string, form fields, multipart parts or a converted body. Every method returns a Call, the
 * return type that ExecutorCallAdapterFactory wraps. Methods carry RequiresAuth, OptionalAuth or
 * CacheControl, or no such mark, and several authenticated calls also take an explicit authtoken
 * query argument.
 */
package com.solritra.broker.net.api;

import com.solritra.broker.data.EmptyResponse;
import com.solritra.broker.data.rest.api.request.PurseRequest;
import com.solritra.broker.data.rest.api.request.SubscribePushRequest;
import com.solritra.broker.data.rest.api.response.AccountsResponse;
import com.solritra.broker.data.rest.api.response.AssetsResponse;
import com.solritra.broker.data.rest.api.response.BinDealsResponse;
import com.solritra.broker.data.rest.api.response.CandlesResponse;
import com.solritra.broker.data.rest.api.response.CfdDealsResponse;
import com.solritra.broker.data.rest.api.response.ConfigResponse;
import com.solritra.broker.data.rest.api.response.CountriesResponse;
import com.solritra.broker.data.rest.api.response.DigitalDealsResponse;
import com.solritra.broker.data.rest.api.response.EdsDealsResponse;
import com.solritra.broker.data.rest.api.response.LocalesResponse;
import com.solritra.broker.data.rest.api.response.OneClickPaymentResponse;
import com.solritra.broker.data.rest.api.response.ProfileResponse;
import com.solritra.broker.data.rest.api.response.PursesResponse;
import com.solritra.broker.data.rest.api.response.SocialAuthResponse;
import com.solritra.broker.data.rest.api.response.StatusesResponse;
import com.solritra.broker.data.rest.api.response.TextResponse;
import com.solritra.broker.data.rest.api.response.TimeResponse;
import com.solritra.broker.data.rest.api.response.TournamentDealsResponse;
import com.solritra.broker.data.rest.api.response.TournamentPresentsResponse;
import com.solritra.broker.data.rest.api.response.TournamentRebuyResponse;
import com.solritra.broker.data.rest.api.response.TournamentResponse;
import com.solritra.broker.data.rest.api.response.TournamentUserResponse;
import com.solritra.broker.data.rest.api.response.TournamentUsersResponse;
import com.solritra.broker.data.rest.api.response.TournamentsResponse;
import com.solritra.broker.data.rest.api.response.TransactionResponse;
import com.solritra.broker.data.types.Profile;
import com.solritra.broker.network.interceptor.CacheControl;
import com.solritra.broker.network.interceptor.OptionalAuth;
import com.solritra.broker.network.interceptor.RequiresAuth;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {
    @GET("reset_demo_balance")
    @RequiresAuth
    Call<EmptyResponse> resetDemoBalance();

    /**
     * Retrofit leaves out a query parameter whose value is null, so a caller can send only
     * access_token or only code.
     */
    @GET("oauth/facebook")
    Call<SocialAuthResponse> authWithFacebook(@Query("access_token") String accessToken, @Query("code") String code);

    @OptionalAuth
    @GET("v2/config")
    Call<ConfigResponse> getConfig();

    @GET("time")
    Call<TimeResponse> getServerTime();

    @RequiresAuth
    @GET("cashier/recurrable_purses")
    Call<PursesResponse> getRecurrablePurses();

    @RequiresAuth
    @Multipart
    @POST("profile/avatar")
    Call<ResponseBody> uploadAvatar(@Part MultipartBody.Part file);

    @RequiresAuth
    @POST("push_subscriptions")
    Call<EmptyResponse> subscribePush(@Body SubscribePushRequest request);

    @RequiresAuth
    @POST("profile/edit")
    Call<ProfileResponse> editProfile(@Body Profile profile);

    /**
     * The token is URL-encoded into the path segment, and Retrofit rejects a null path value with
     * an IllegalArgumentException.
     */
    @RequiresAuth
    @DELETE("push_subscriptions/{token}")
    Call<EmptyResponse> unsubscribePush(@Path("token") String token, @Query("authtoken") String authtoken);


    @POST("recurring_payment")
    @RequiresAuth
    Call<OneClickPaymentResponse> createRecurringPayment(@Body PurseRequest purseRequest);



    @RequiresAuth
    @DELETE("tournament_prizes/{presentId}")
    Call<EmptyResponse> deleteTournamentPrize(@Path("presentId") Long presentId, @Query("authtoken") String authtoken);

    @RequiresAuth
    @PUT("tournament_prizes/{presentId}")
    Call<EmptyResponse> claimTournamentPrize(@Path("presentId") Long presentId, @Query("authtoken") String authtoken);

    @RequiresAuth
    @GET("tournament_prizes")
    Call<TournamentPresentsResponse> getTournamentPrizes();

    @RequiresAuth
    @GET("trading_accounts")
    Call<AccountsResponse> getTradingAccounts();

    /**
     * All five filters are object types, so any null one is dropped from the query:
     * getDigitalDeals(ric, null, null, null, null) sends only ric. Status and type each travel as
     * a single string, so the caller must combine several values itself. The eds and cfd variants
     * below take the same parameters.
     */
    @RequiresAuth
    @GET("v2/deals/do")
    Call<DigitalDealsResponse> getDigitalDeals(@Query("ric") String ric,
                                            @Query("limit") Integer limit,
                                            @Query("status") String statuses,
                                            @Query("type") String dealTypes,
                                            @Query("batch_key") String batchKey);

    @RequiresAuth
    @GET("v2/deals/eds")
    Call<EdsDealsResponse> getEdsDeals(@Query("ric") String ric,
                                    @Query("limit") Integer limit,
                                    @Query("status") String statuses,
                                    @Query("type") String dealTypes,
                                    @Query("batch_key") String batchKey);

    @RequiresAuth
    @GET("v2/deals/cfd")
    Call<CfdDealsResponse> getCfdDeals(@Query("ric") String ric,
                                    @Query("limit") Integer limit,
                                    @Query("status") String statuses,
                                    @Query("type") String dealTypes,
                                    @Query("batch_key") String batchKey);


    /**
     * Shares the v2/deals/option path with getBinDeals, but adds tournament_id and parses the
     * reply as TournamentDealsResponse; neither variant takes a limit.
     */
    @RequiresAuth
    @GET("v2/deals/option")
    Call<TournamentDealsResponse> getTournamentDeals(@Query("ric") String ric, @Query("status") String statuses, @Query("type") String dealTypes, @Query("tournament_id") Long tournamentId, @Query("batch_key") String batchKey);

    @RequiresAuth
    @GET("v2/deals/option")
    Call<BinDealsResponse> getBinDeals(@Query("ric") String ric, @Query("status") String statuses, @Query("type") String dealTypes, @Query("batch_key") String batchKey);

    /**
     * All three values go into the path, so none may be null; a frame of 60 makes the path end in
     * /60.
     */
    @GET("candles/{ric}/{datetime}/{frame}")
    Call<CandlesResponse> getCandles(@Path("ric") String ric, @Path("datetime") String datetime, @Path("frame") Integer frame);

    @GET("locales")
    Call<LocalesResponse> getLocales();

    @RequiresAuth
    @GET("statuses")
    Call<StatusesResponse> getStatuses();

    /**
     * Call<Void> yields no parsed body, only the response status and headers.
     */
    @RequiresAuth
    @GET("sign_out")
    Call<Void> signOut(@Query("authtoken") String authToken);

    /**
     * The converter serializes the map as the request body, one entry per key; sign_in below works
     * the same way.
     */
    @POST("sign_up")
    Call<ProfileResponse> signUp(@Body Map<String, String> params);

    @POST("sign_in")
    Call<ProfileResponse> signIn(@Body Map<String, String> params);

    @RequiresAuth
    @GET("profile")
    Call<ProfileResponse> getProfile();

    /**
     * Same path as getProfile but without RequiresAuth; the token is given directly as a query
     * argument.
     */
    @GET("profile")
    Call<ProfileResponse> getProfileWithToken(@Query("authtoken") String authToken);

    @GET("password/remind")
    Call<TextResponse> remindPassword(@Query("email") String email);

    /**
     * Targets v3/assets with no status_group segment, unlike getAssets, and is marked CacheControl
     * with onlyIfCached set to false.
     */
    @CacheControl(onlyIfCached = false)
    @RequiresAuth
    @GET("v3/assets")
    Call<AssetsResponse> getAssetsFresh();

    @OptionalAuth
    @GET("v3/assets/{status_group}")
    Call<AssetsResponse> getAssets(@Path("status_group") String statusGroup);

    @GET("countries")
    Call<CountriesResponse> getCountries();

    /**
     * page and per are primitive ints, so both are always sent, zero included; the date strings go
     * as given, and a null one is omitted.
     */
    @RequiresAuth
    @GET("transactions")
    Call<TransactionResponse> getTransactions(@Query("date_from") String dateFrom,
                                           @Query("date_to") String dateTo,
                                           @Query("page") int page,
                                           @Query("per") int am);

    @RequiresAuth
    @GET("v2/tournaments")
    Call<TournamentsResponse> getTournaments();

    @RequiresAuth
    @GET("v2/tournaments/{tournamentId}")
    Call<TournamentResponse> getTournament(@Path("tournamentId") Long tournamentId, @Query("authtoken") String authtoken);

    @RequiresAuth
    @GET("v2/tournaments/{tournamentId}/tournament_users")
    Call<TournamentUsersResponse> getTournamentUsers(@Path("tournamentId") Long tournamentId, @Query("authtoken") String authtoken);

    @RequiresAuth
    @POST("v2/tournaments/{tournamentId}/tournament_users")
    Call<TournamentUserResponse> joinTournament(@Path("tournamentId") Long tournamentId, @Query("authtoken") String authtoken);

    /**
     * The id fills only part of a segment, so tournamentId 42 produces
     * trading_accounts/tournament_42/rebuy.
     */
    @RequiresAuth
    @POST("trading_accounts/tournament_{tournamentId}/rebuy")
    Call<TournamentRebuyResponse> rebuyTournament(@Path("tournamentId") Long tournamentId, @Query("authtoken") String authtoken);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> postFormToUrl(@Url String url, @Field("request") String json);

    @RequiresAuth
    @FormUrlEncoded
    @PUT("v2/email")
    Call<EmptyResponse> changeEmail(@Field("email") String email);

    @POST("v2/app/installed")
    Call<EmptyResponse> reportAppInstalled(@Body Map<String, String> params);

    @GET("v2/email/resend")
    @RequiresAuth
    Call<EmptyResponse> resendVerificationEmail();

    /**
     * Carries no auth annotation; the activation token alone goes in the query string.
     */
    @GET("email/verify_by_token")
    Call<EmptyResponse> verifyEmail(@Query("activation_token") String activationToken);
}
