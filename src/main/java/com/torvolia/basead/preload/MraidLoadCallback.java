/*
 * Relays an MRAID preload result to the task's preloader: success completes the MRAID step (status
 * 2), and failure fails the whole load.
 */
package com.torvolia.basead.preload;

import com.torvolia.basead.error.AdError;
import com.torvolia.basead.mraid.MraidPreloader;

final class MraidLoadCallback implements MraidPreloader.PreloadListener {

    final MraidLoadTask mraidTask;

    MraidLoadCallback(MraidLoadTask task) {
        this.mraidTask = task;
    }

    @Override
    public final void onSuccess() {
        mraidTask.preloader.onStep(2);
    }

    @Override
    public final void onFail(AdError error) {
        mraidTask.preloader.reportFailure(error);
    }
}
