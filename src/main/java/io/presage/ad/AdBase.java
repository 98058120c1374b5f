/*
 * Abstract base for one ad request: holds app credentials, config, ad parameters and tokens, and
 * runs a subclass's performRequest on a background thread through AdRequestTask, then calls
 * onRequestFinished on the UI thread. Context and WebService come from the Presage singleton.
 */
package io.presage.ad;

import android.content.Context;

import io.presage.Presage;
import io.presage.config.AdConfig;
import io.presage.utils.webservice.WebService;

public abstract class AdBase implements AdInfo {
   private String apiKey;
   private String adUnitId;
   private String adType;
   private String accessToken;
   private String refreshToken;
   private String appId;
   private String appSecret;
   private AdConfig config;
   private Context context;
   private WebService webService;

   /**
    * Both services are captured here; if Presage returned null at construction, the getters fetch
    * them again on first use.
    */
   public AdBase(String appId, String appSecret, AdConfig config) {
      this.appId = appId;
      this.appSecret = appSecret;
      this.config = config;
      this.context = Presage.getInstance().getContext();
      this.webService = Presage.getInstance().getWS();
   }

   public abstract String performRequest();

   @Override
   public final void requestAd() {
      (new AdRequestTask(this, this)).execute(new String[]{""});
   }

   /**
    * Runs on the UI thread after performRequest; the string it returned is not passed here.
    */
   public void onRequestFinished() {
   }

   public final Context getContext() {
      if(this.context == null) {
         this.context = Presage.getInstance().getContext();
      }

      return this.context;
   }

   public final WebService getWebService() {
      if(this.webService == null) {
         this.webService = Presage.getInstance().getWS();
      }

      return this.webService;
   }

   @Override
   public final void setTokens(String accessToken, String refreshToken) {
      this.refreshToken = refreshToken;
      this.accessToken = accessToken;
   }

   public final AdConfig getConfig() {
      return this.config;
   }

   @Override
   public final void setAdParams(String apiKey, String adUnitId, String adType) {
      this.apiKey = apiKey;
      this.adUnitId = adUnitId;
      this.adType = adType;
   }

   public final String getApiKey() {
      return this.apiKey;
   }

   public final String getAdUnitId() {
      return this.adUnitId;
   }

   public final String getAdType() {
      return this.adType;
   }

   public final String getRefreshToken() {
      return this.refreshToken;
   }

   public final String getAccessToken() {
      return this.accessToken;
   }
}
