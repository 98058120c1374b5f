/*
 * Calls an AdBase's performRequest off the main thread, then its onRequestFinished on the UI
 * thread, discarding the returned string.
 */
package io.presage.ad;

import android.os.AsyncTask;

final class AdRequestTask extends AsyncTask {
   final AdBase owner;
   private AdBase ad;

   public AdRequestTask(AdBase owner, AdBase ad) {
      this.owner = owner;
      this.ad = ad;
   }

   @Override
   protected final Object doInBackground(Object[] params) {
      return this.ad.performRequest();
   }

   @Override
   protected final void onPostExecute(Object result) {
      this.ad.onRequestFinished();
   }
}
