package com.solritra.broker.trading;

import android.content.Context;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Intent;

import com.solritra.broker.data.rest.api.response.ProfileResponse;
import com.solritra.broker.data.rest.api.response.SocialAuthResponse;
import com.solritra.broker.data.types.Error;
import com.solritra.broker.data.types.Profile;
import com.solritra.broker.data.types.SocialAuth;
import com.solritra.broker.data.websockets.phoenix.eventlisteners.ActionListener;
import com.solritra.broker.data.websockets.phoenix.topic.TopicType;
import com.solritra.broker.callbacks.PreferenceRegistry;
import com.solritra.broker.helpers.RsaKeyManager;
import com.solritra.broker.logging.Logger;
import com.solritra.broker.modules.common.AppPreferences;
import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.net.api.CodedCallback;
import com.solritra.broker.net.api.ResponseBodyKt;
import com.solritra.broker.net.api.UnauthorizedAwareCallback;
import com.solritra.broker.ui.NotificationHelper;
import com.solritra.broker.websockets.phoenix.PhoenixService;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;

import dagger.Lazy;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Authorization and session manager related class
 */
public class ProfileManager {

  private final CopyOnWriteArraySet<ProfileChangeListener> profileListeners = new CopyOnWriteArraySet<>();
  private final Context context;
  private final PreferenceRegistry preferenceRegistry;
  private final AppPreferences appPreferences;
  private final Lazy<ApiService> apiProvider;
  private final AuthTokenStorage tokenStorage;
  private final NotificationHelper notificationHelper;
  private Profile profile;
  private Call<SocialAuthResponse> socialAuthCall;
  private Call<ProfileResponse> loginCall;
  private Call<ProfileResponse> emailLoginCall;
  private Call<ProfileResponse> profileUpdateCall;
  private Call<ProfileResponse> profileRefreshCall;

  private LogoutListener logoutListener = null;
  private RsaKeyManager secureStorage;
  private boolean authInProgress;

  private boolean retryPending;

  public ProfileManager(
      Context context,
      Lazy<ApiService> apiProvider,
      AuthTokenStorage tokenStorage,
      PreferenceRegistry preferenceRegistry,
      AppPreferences appPreferences,
      NotificationHelper notificationHelper) {
    this.context = context;
    this.apiProvider = apiProvider;
    try {
      this.secureStorage = new RsaKeyManager(this.context, "solritra");
    } catch (RsaKeyManager.CryptoException ignored) {
    }
    this.preferenceRegistry = preferenceRegistry;
    this.tokenStorage = tokenStorage;
    this.appPreferences = appPreferences;
    this.notificationHelper = notificationHelper;
  }

  /**
   * Logout
   * - Clears all user related info
   */
  public void logout() {
    if (logoutListener != null) {
      logoutListener.onLogout();
    }
    final ApiService api = apiProvider.get();
    FacebookSdk.sdkInitialize(context);
    LoginManager.getInstance().logOut();
    if (api != null) {
      // The token goes with the call: the profile is cleared below before the request is sent.
      api.signOut(getAuthToken()).enqueue(new CodedCallback<Void>() {
        @Override
        public void onFailure(Call<Void> call, Throwable t) {
          //Nothing to do here
        }

        @Override
        public void onResponse(Call<Void> call, Response<Void> response) {
          //Nothing to do here
        }

        @Override
        public void onResponseWithCode(Call<Void> call, Response<Void> response, int code) {
          //Ignore
        }
      });

    }
    setProfile(null);
    if (this.secureStorage != null) {
      try {
        this.secureStorage.regenerateKeyPair();
      } catch (RsaKeyManager.CryptoException ignored) {
      }
    }
    preferenceRegistry.clearAll();
    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("logout"));
    notificationHelper.cancelAll();
  }

  /**
   * Returns flag indicating that user is signed in
   *
   * @return true if user has auth token
   */
  public boolean isAuthorized() {
    return profile != null && profile.getAuthtoken() != null;
  }

  /**
   * Refreshes user profile info from API
   */
  public void refreshProfile() {
    ApiService api = apiProvider.get();
    if (profileRefreshCall == null && api != null) {
      profileRefreshCall = api.getProfile();
      profileRefreshCall.enqueue(new UnauthorizedAwareCallback<ProfileResponse>(this) {
        @Override
        public void onResponseWithAuthFlag(Call<ProfileResponse> call, Response<ProfileResponse> response, int error, boolean unauthorized) {
          profileRefreshCall = null;
        }

        @Override
        public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
          profileRefreshCall = null;
          applyProfile(ResponseBodyKt.requireNonNullBody(response).data);
        }

        @Override
        public void onFailure(Call<ProfileResponse> call, Throwable t) {
          profileRefreshCall = null;
        }
      });
    }
  }

  /**
   * Removes specified profile change listener
   *
   * @param listener target listener.
   */
  public void removeProfileListener(ProfileChangeListener listener) {
    profileListeners.remove(listener);
  }

  /**
   * Returns current user id
   *
   * @return current user id.
   */
  public Long getUserId() {
    return profile.getId();
  }

  private void trackProfile(Profile profile) {
    if (profile != null) {
      appPreferences.setUserStatusGroup(profile.getStatusGroup());
    } else {
      appPreferences.setUserStatusGroup("null");
    }
  }

  public void signUp(Map<String, String> headers, final CodedCallback<ProfileResponse> callback) {
    final ApiService api = apiProvider.get();
    if (emailLoginCall == null && api != null) {
      emailLoginCall = api.signUp(headers);
      emailLoginCall.enqueue(new CodedCallback<ProfileResponse>() {
        @Override
        public void onResponseWithCode(Call<ProfileResponse> call, Response<ProfileResponse> response, int error) {
          emailLoginCall = null;
          authInProgress = false;
          if (callback != null) {
            callback.onResponseWithCode(call, response, error);
          }
        }

        @Override
        public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
          emailLoginCall = null;
          authInProgress = true;
          String authToken = ResponseBodyKt.requireNonNullBody(response).data.getAuthtoken();
          saveSession(authToken, ResponseBodyKt.requireNonNullBody(response).data);
          if (callback != null) {
            callback.onResponse(call, response);
          }
        }

        @Override
        public void onFailure(Call<ProfileResponse> call, Throwable t) {
          emailLoginCall = null;
          authInProgress = false;
          if (callback != null) {
            callback.onFailure(call, t);
          }
        }
      });
    }
  }

  public void subscribeToSocket(PhoenixService service) {
    listenToTopic(service, "profile_changed");
    listenToTopic(service, "confirm_email");
  }

  private void listenToTopic(PhoenixService service, String topic) {
    service.registerListener(new ActionListener<Profile>(topic,
        TopicType.BIN) {
      @Override
      public void onAction(Profile profile) {
        applyProfile(profile);
      }
    });
  }

  public String getAuthToken() {
    if (profile != null) {
      return profile.getAuthtoken();
    }
    return null;
  }

  /**
   * Sets new profile instance
   *
   * @param profile new profile instance
   */
  private void setProfile(final Profile profile) {
    Profile oldProfile = this.profile;
    this.profile = profile;
    trackProfile(profile);
    for (ProfileChangeListener profileListener : profileListeners) {
      profileListener.onProfileChanged(profile, oldProfile);
    }
  }

  /**
   * Add new profile listener
   *
   * @param listener new profile listener
   */
  public void addProfileListener(ProfileChangeListener listener) {
    profileListeners.add(listener);
  }

  public void restoreSession(final SessionCallback callback) {
    String authTokenEnc = tokenStorage.getToken();
    if (authTokenEnc != null && !authTokenEnc.isEmpty()) {
      String tempAuth = null;
      if (secureStorage != null) {
        try {
          tempAuth = secureStorage.decrypt(authTokenEnc);
          tempAuth = tempAuth.replace("\u0000", "");
        } catch (RsaKeyManager.CryptoException ignored) {
        }
        if (tempAuth != null && !tempAuth.isEmpty()) {
          authTokenEnc = tempAuth;
        }
      }
      final ApiService api = apiProvider.get();
      if (api != null) {
        final String finalAuthTokenEnc = authTokenEnc;
        retryPending = authInProgress;
        api.getProfileWithToken(authTokenEnc).enqueue(new CodedCallback<ProfileResponse>() {
          @Override
          public void onResponseWithCode(Call<ProfileResponse> call, Response<ProfileResponse> response, int error) {
            if (callback != null) {
              callback.onSuccess();
            }
            authInProgress = false;
            if (retryPending) {
              List<Error> errors = ResponseBodyKt.requireNonNullBody(response).errors;
              if (errors != null) {
                for (Error error1 : errors) {
                  if (error1.getErrorCode().equalsIgnoreCase("unauthorized")) {
                    logout();
                    return;
                  }
                }
              }
            }
          }

          @Override
          public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
            saveSession(finalAuthTokenEnc, ResponseBodyKt.requireNonNullBody(response).data);
            if (callback != null) {
              callback.onComplete();
            }
            authInProgress = true;
          }

          @Override
          public void onFailure(Call<ProfileResponse> call, Throwable t) {
            Logger.logError(t);
            if (callback != null) {
              callback.onFailure();
            }
            authInProgress = false;
          }
        });
      } else {
        if (callback != null) {
          callback.onFailure();
        }
        authInProgress = false;
      }
    } else {
      if (callback != null) {
        callback.onSuccess();
      }
      authInProgress = false;
    }
  }

  private void saveSession(String authTokenEnc, Profile profile) {
    profile.setAuthtoken(authTokenEnc);
    applyProfile(profile);
    String tempAuth = null;
    if (secureStorage != null) {
      try {
        tempAuth = secureStorage.encrypt(authTokenEnc);
      } catch (RsaKeyManager.CryptoException e) {
      }
      if (tempAuth != null && !tempAuth.isEmpty()) {
        authTokenEnc = tempAuth;
      }
    }
    tokenStorage.setToken(authTokenEnc);
    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("auth"));
  }

  public void authWithSocial(String token, final SocialAuthCallback callback) {
    final ApiService api = apiProvider.get();
    if (socialAuthCall == null && api != null) {
      socialAuthCall = api.authWithFacebook(token, "code");
      socialAuthCall.enqueue(new CodedCallback<SocialAuthResponse>() {
        @Override
        public void onResponseWithCode(Call<SocialAuthResponse> call, Response<SocialAuthResponse> response, int error) {
          socialAuthCall = null;
          authInProgress = false;
          if (callback != null) {
            callback.onSocialAuthErrors(ResponseBodyKt.requireNonNullBody(response).errors);
          }
        }

        @Override
        public void onResponse(Call<SocialAuthResponse> call, Response<SocialAuthResponse> response) {
          socialAuthCall = null;
          String authToken = ResponseBodyKt.requireNonNullBody(response).data.authtoken;
          if (authToken == null || authToken.isEmpty() || ResponseBodyKt.requireNonNullBody(response).data.action.equals("signup")) {
            //no auth token or signup required
            authInProgress = false;
            if (callback != null) {
              callback.onSocialAuthSuccess(ResponseBodyKt.requireNonNullBody(response).data);
            }
          } else {
            ApiService api = apiProvider.get();
            final String authTokenEnc = ResponseBodyKt.requireNonNullBody(response).data.authtoken;
            if (profileRefreshCall == null && api != null) {
              profileRefreshCall = api.getProfileWithToken(authTokenEnc);
              profileRefreshCall.enqueue(new UnauthorizedAwareCallback<ProfileResponse>(ProfileManager.this) {
                @Override
                public void onResponseWithAuthFlag(Call<ProfileResponse> call, Response<ProfileResponse> response, int error, boolean unauthorized) {
                  profileRefreshCall = null;
                  profile = null;
                  authInProgress = false;
                  if (callback != null) {
                    callback.onSocialAuthErrors(ResponseBodyKt.requireNonNullBody(response).errors);
                  }
                }

                @Override
                public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                  profileRefreshCall = null;
                  profile = null;
                  authInProgress = true;
                  saveSession(authTokenEnc, ResponseBodyKt.requireNonNullBody(response).data);
                  if (callback != null) {
                    callback.onRequestStarted();
                  }
                }

                @Override
                public void onFailure(Call<ProfileResponse> call, Throwable t) {
                  profileRefreshCall = null;
                  profile = null;
                  authInProgress = false;
                  if (callback != null) {
                    callback.onFailure(t);
                  }
                }
              });
            }
          }
        }

        @Override
        public void onFailure(Call<SocialAuthResponse> call, Throwable t) {
          socialAuthCall = null;
          authInProgress = false;
          if (callback != null) {
            callback.onFailure(t);
          }
        }
      });
    }
  }

  /**
   * Trying login with specified form data
   *
   * @param form     sign in form data
   * @param callback sign in async request callback
   */
  public void signIn(Map<String, String> form, final CodedCallback<ProfileResponse> callback) {
    final ApiService api = apiProvider.get();
    if (loginCall == null && api != null) {
      loginCall = api.signIn(form);
      loginCall.enqueue(new CodedCallback<ProfileResponse>() {
        @Override
        public void onResponseWithCode(Call<ProfileResponse> call, Response<ProfileResponse> response, int error) {
          loginCall = null;
          authInProgress = false;
          if (callback != null) {
            callback.onResponseWithCode(call, response, error);
          }
        }

        @Override
        public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
          loginCall = null;
          authInProgress = true;
          String authToken = ResponseBodyKt.requireNonNullBody(response).data.getAuthtoken();
          saveSession(authToken, ResponseBodyKt.requireNonNullBody(response).data);
          if (callback != null) {
            callback.onResponse(call, response);
          }
        }

        @Override
        public void onFailure(Call<ProfileResponse> call, Throwable t) {
          loginCall = null;
          authInProgress = false;
          if (callback != null) {
            callback.onFailure(call, t);
          }
        }
      });
    }
  }

  /**
   * Edit user profile request
   *
   * @param profile  new user profile content
   * @param callback callback instance to track request state
   */
  public void editProfile(Profile profile, final CodedCallback<ProfileResponse> callback) {
    ApiService api = apiProvider.get();
    if (profileUpdateCall == null && api != null) {
      profileUpdateCall = api.editProfile(profile);
      profileUpdateCall.enqueue(new UnauthorizedAwareCallback<ProfileResponse>(this) {
        @Override
        public void onResponseWithAuthFlag(Call<ProfileResponse> call, Response<ProfileResponse> response, int error, boolean unauthorized) {
          profileUpdateCall = null;
          if (callback != null) {
            callback.onResponseWithCode(call, response, error);
          }
        }

        @Override
        public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
          profileUpdateCall = null;
          applyProfile(ResponseBodyKt.requireNonNullBody(response).data);
          if (callback != null) {
            callback.onResponse(call, response);
          }
        }

        @Override
        public void onFailure(Call<ProfileResponse> call, Throwable t) {
          profileUpdateCall = null;
          if (callback != null) {
            callback.onFailure(call, t);
          }
        }
      });
    }
  }

  public void setLogoutListener(LogoutListener listener) {
    logoutListener = listener;
  }

  public void applyProfile(Profile profile) {
    if (this.profile != null) {
      if (profile.getAuthtoken() == null || profile.getAuthtoken().isEmpty()) {
        profile.setAuthtoken(this.profile.getAuthtoken());
      }
    }
    setProfile(profile);
  }

  public Profile getProfile() {
    return profile;
  }

  public void setEmail(String email) {
    if (profile != null) {
      profile.setEmail(email);
    }
  }

  public interface SessionCallback {
    void onSuccess();

    void onComplete();

    void onFailure();
  }

  /**
   * Class used to notify someone about user profile changes
   */
  public interface ProfileChangeListener {
    /**
     * Invoked when profile has changed
     *
     * @param newProfile new profile instance
     * @param oldProfile old profile instance
     */
    void onProfileChanged(Profile newProfile, Profile oldProfile);
  }

  public interface LogoutListener {
    void onLogout();
  }
}
