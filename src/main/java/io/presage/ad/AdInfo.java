package io.presage.ad;

/**
 * What an ad offers to Presage: its request, its tokens and its parameters.
 */
public interface AdInfo {
   void requestAd();

   void setTokens(String accessToken, String refreshToken);

   void setAdParams(String apiKey, String adUnitId, String adType);
}
