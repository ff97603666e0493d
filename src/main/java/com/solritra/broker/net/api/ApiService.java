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

import n.b;
import n.z.a;
import n.z.e_2;
import n.z.f_2;
import n.z.n_2;
import n.z.o;
import n.z.p;
import n.z.r;
import n.z.s;
import n.z.w;

import okhttp3.f0;
import okhttp3.z;

/**
 * Endpoints not marked RequiresAuth or OptionalAuth carry neither marker.
 */
public interface ApiService {
    @n.z.f_2("reset_demo_balance")
    @RequiresAuth
    b<EmptyResponse> resetDemoBalance();

    @n.z.f_2("oauth/facebook")
    b<SocialAuthResponse> authWithFacebook(@s("access_token") String accessToken, @s("code") String code);

    @OptionalAuth
    @n.z.f_2("v2/config")
    b<ConfigResponse> getConfig();

    @n.z.f_2("time")
    b<TimeResponse> getServerTime();

    @RequiresAuth
    @n.z.f_2("cashier/recurrable_purses")
    b<PursesResponse> getRecurrablePurses();

    @RequiresAuth
    @n.z.k_2
    @n_2("profile/avatar")
    b<f0> uploadAvatar(@p z.c_2 file);

    @RequiresAuth
    @n_2("push_subscriptions")
    b<EmptyResponse> subscribePush(@a SubscribePushRequest request);

    @RequiresAuth
    @n_2("profile/edit")
    b<ProfileResponse> editProfile(@a Profile profile);

    /**
     * Marked RequiresAuth yet also takes the token as the "authtoken" query value. The tournament
     * and prize endpoints below follow the same pattern.
     */
    @RequiresAuth
    @n.z.b("push_subscriptions/{token}")
    b<EmptyResponse> unsubscribePush(@r("token") String token, @s("authtoken") String authtoken);


    /**
     * The order of the annotations makes no difference; other methods put RequiresAuth first.
     */
    @n_2("recurring_payment")
    @RequiresAuth
    b<OneClickPaymentResponse> createRecurringPayment(@a PurseRequest purseRequest);



    @RequiresAuth
    @n.z.b("tournament_prizes/{presentId}")
    b<EmptyResponse> deleteTournamentPrize(@r("presentId") Long presentId, @s("authtoken") String authtoken);

    @RequiresAuth
    @o("tournament_prizes/{presentId}")
    b<EmptyResponse> claimTournamentPrize(@r("presentId") Long presentId, @s("authtoken") String authtoken);

    @RequiresAuth
    @n.z.f_2("tournament_prizes")
    b<TournamentPresentsResponse> getTournamentPrizes();

    @RequiresAuth
    @n.z.f_2("trading_accounts")
    b<AccountsResponse> getTradingAccounts();

    @RequiresAuth
    @n.z.f_2("v2/deals/do")
    b<DigitalDealsResponse> getDigitalDeals(@s("ric") String ric,
                                            @s("limit") Integer limit,
                                            @s("status") String statuses,
                                            @s("type") String dealTypes,
                                            @s("batch_key") String batchKey);

    @RequiresAuth
    @n.z.f_2("v2/deals/eds")
    b<EdsDealsResponse> getEdsDeals(@s("ric") String ric,
                                    @s("limit") Integer limit,
                                    @s("status") String statuses,
                                    @s("type") String dealTypes,
                                    @s("batch_key") String batchKey);

    @RequiresAuth
    @n.z.f_2("v2/deals/cfd")
    b<CfdDealsResponse> getCfdDeals(@s("ric") String ric,
                                    @s("limit") Integer limit,
                                    @s("status") String statuses,
                                    @s("type") String dealTypes,
                                    @s("batch_key") String batchKey);


    /**
     * Shares the path "v2/deals/option" with getBinDeals. Only the tournament_id query and the
     * response type differ.
     */
    @RequiresAuth
    @n.z.f_2("v2/deals/option")
    b<TournamentDealsResponse> getTournamentDeals(@s("ric") String ric, @s("status") String statuses, @s("type") String dealTypes, @s("tournament_id") Long tournamentId, @s("batch_key") String batchKey);

    @RequiresAuth
    @n.z.f_2("v2/deals/option")
    b<BinDealsResponse> getBinDeals(@s("ric") String ric, @s("status") String statuses, @s("type") String dealTypes, @s("batch_key") String batchKey);

    /**
     * All three values go into the path, so none of them may be null.
     */
    @n.z.f_2("candles/{ric}/{datetime}/{frame}")
    b<CandlesResponse> getCandles(@r("ric") String ric, @r("datetime") String datetime, @r("frame") Integer frame);

    @n.z.f_2("locales")
    b<LocalesResponse> getLocales();

    @RequiresAuth
    @n.z.f_2("statuses")
    b<StatusesResponse> getStatuses();

    @RequiresAuth
    @n.z.f_2("sign_out")
    b<Void> signOut();

    /**
     * Form fields are passed as a raw map, and no key is checked here. signIn and
     * reportAppInstalled work the same way.
     */
    @n_2("sign_up")
    b<ProfileResponse> signUp(@a Map<String, String> params);

    @n_2("sign_in")
    b<ProfileResponse> signIn(@a Map<String, String> params);

    @RequiresAuth
    @n.z.f_2("profile")
    b<ProfileResponse> getProfile();

    /**
     * Has no auth marker; the caller supplies the token explicitly.
     */
    @n.z.f_2("profile")
    b<ProfileResponse> getProfileWithToken(@s("authtoken") String authToken);

    @n.z.f_2("password/remind")
    b<TextResponse> remindPassword(@s("email") String email);

    /**
     * CacheControl with onlyIfCached = false separates this from getAssets, which takes a status
     * group and is OptionalAuth only.
     */
    @CacheControl(onlyIfCached = false)
    @RequiresAuth
    @n.z.f_2("v3/assets")
    b<AssetsResponse> getAssetsFresh();

    @OptionalAuth
    @n.z.f_2("v3/assets/{status_group}")
    b<AssetsResponse> getAssets(@r("status_group") String statusGroup);

    @n.z.f_2("countries")
    b<CountriesResponse> getCountries();

    /**
     * page and per are primitive int, so both are always sent and can never be null.
     */
    @RequiresAuth
    @n.z.f_2("transactions")
    b<TransactionResponse> getTransactions(@s("date_from") String dateFrom,
                                           @s("date_to") String dateTo,
                                           @s("page") int page,
                                           @s("per") int am);

    @RequiresAuth
    @n.z.f_2("v2/tournaments")
    b<TournamentsResponse> getTournaments();

    @RequiresAuth
    @n.z.f_2("v2/tournaments/{tournamentId}")
    b<TournamentResponse> getTournament(@r("tournamentId") Long tournamentId, @s("authtoken") String authtoken);

    @RequiresAuth
    @n.z.f_2("v2/tournaments/{tournamentId}/tournament_users")
    b<TournamentUsersResponse> getTournamentUsers(@r("tournamentId") Long tournamentId, @s("authtoken") String authtoken);

    @RequiresAuth
    @n_2("v2/tournaments/{tournamentId}/tournament_users")
    b<TournamentUserResponse> joinTournament(@r("tournamentId") Long tournamentId, @s("authtoken") String authtoken);

    @RequiresAuth
    @n_2("trading_accounts/tournament_{tournamentId}/rebuy")
    b<TournamentRebuyResponse> rebuyTournament(@r("tournamentId") Long tournamentId, @s("authtoken") String authtoken);

    /**
     * No fixed path is declared. The url argument is the only place the target comes from.
     */
    @e_2
    @n_2
    b<f0> postFormToUrl(@w String url, @n.z.c_2("request") String json);

    @RequiresAuth
    @e_2
    @o("v2/email")
    b<EmptyResponse> changeEmail(@n.z.c_2("email") String email);

    @n_2("v2/app/installed")
    b<EmptyResponse> reportAppInstalled(@a Map<String, String> params);

    @f_2("v2/email/resend")
    @RequiresAuth
    b<EmptyResponse> resendVerificationEmail();

    @n.z.f_2("email/verify_by_token")
    b<EmptyResponse> verifyEmail(@s("activation_token") String activationToken);
}
