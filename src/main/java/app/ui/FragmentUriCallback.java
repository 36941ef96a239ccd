/*
 * Receives a Uri from an activity result and passes it to a UriCallback. It does so only while
 * FragmentUtils.isInvalid does not flag the owning fragment and the fragment still has a context;
 * otherwise the result is dropped.
 */
package app.ui;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import common.FragmentUtils;

import androidx.activity.result.ActivityResultCallback;

public final class FragmentUriCallback implements ActivityResultCallback<Uri> {
   public final Fragment fragment;
   public final Fragment callback;
   private final IntentLauncher.UriCallback uriCallback;

   public FragmentUriCallback(Fragment fragment, IntentLauncher launcher, IntentLauncher.UriCallback callback) {
      this.fragment = fragment;
      // Keeps the callback as a Fragment only when it is one, and leaves this field null
      // otherwise.
      this.callback = callback instanceof Fragment ? (Fragment)callback : null;
      this.uriCallback = callback;
   }

   public final void onActivityResult(Uri uri) {
      if (!FragmentUtils.isInvalid(this.fragment) && this.fragment.getContext() != null) {
         // Both branches pass the Uri on unchanged, so a null result reaches the callback as null.
         if (uri == null) {
            this.uriCallback.accept(null);
            return;
         }

         this.uriCallback.accept(uri);
      }

   }
}
