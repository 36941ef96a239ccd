/*
 * Runs one deferred action picked by the type code. Cases 1 to 4 pass the param to static methods
 * in other classes. Case 5 flushes pending session metadata keys in three steps. First it empties
 * the scheduled-write slot. Then, under the key store's lock, it copies the pending map and clears
 * its mark. Finally it writes the copy outside the lock.
 */
package app.ui.listeners;

import androidx.fragment.app.Fragment;

import com.adjust.sdk.ActivityHandler;
import com.unity3d.services.banners.view.ScarBannerContainer;
import com.vungle.ads.internal.util.ThreadUtil;

import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.functions.Function0;

import metadata.KeyMap;
import metadata.SessionMetadata;

/**
 * Each type expects a different param class, and a mismatch throws at the cast. Types outside 1 to
 * 5 do nothing.
 */
public final class DeferredActionRunnable implements Runnable {
    public final Object param;
    public final int type;

    public DeferredActionRunnable(Object param, int type) {
        this.type = type;
        this.param = param;
    }

    @Override
    public final void run() {
        // This stays null unless case 5 finds marked pending keys, so null after the lock means
        // there is nothing to write.
        Map<String, String> reference = null;
        switch (this.type) {
            case 1:
                ActivityHandler.a((ActivityHandler) this.param);
                return;

            case 2:
                com.applovin.impl.sdk.k_2.l((com.applovin.impl.sdk.k_2) this.param);
                return;

            case 3:
                ScarBannerContainer.a((ScarBannerContainer) this.param);
                return;

            case 4:
                ThreadUtil.a((Function0) this.param);
                return;

            case 5:
                SessionMetadata.KeyStore keyStore = (SessionMetadata.KeyStore) this.param;
                AtomicReference<Runnable> scheduledWrite = keyStore.scheduledWrite;
                // The slot is emptied before the pending keys are read, so anything that checks
                // the slot after this point finds it empty.
                scheduledWrite.set(null);
                synchronized (keyStore) {
                    // The check, copy and unmark happen under one monitor, so no other code
                    // synchronized on keyStore can change the mark between them.
                    if (keyStore.pendingKeys.isMarked()) {
                        reference = keyStore.pendingKeys.getReference().toMap();
                        AtomicMarkableReference<KeyMap> atomicMarkableReference = keyStore.pendingKeys;
                        // The same KeyMap reference is kept and only the mark is cleared, so
                        // running again with no new mark writes nothing.
                        atomicMarkableReference.set(atomicMarkableReference.getReference(), false);
                    }
                }
                if (reference != null) {
                    SessionMetadata metadata = keyStore.this$0;
                    // writeKeys runs after the synchronized block exits, so the key store's lock
                    // is not held during the write.
                    metadata.store.writeKeys(metadata.sessionId, reference, keyStore.internal);
                    return;
                }
                return;

        }
    }
}
