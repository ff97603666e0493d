/*
 * Forwards pause and resume to one listener only on a state change, so repeated pause calls fire
 * onPause once until resume runs. The constructor injects itself through the application's
 * subcomponent.
 */
package com.solritra.broker.trading;

import com.solritra.broker.MainApplication;

public class PauseResumeHelper {

    private boolean paused;

    private PauseResumeHelper.LifecycleListener listener;

    public PauseResumeHelper() {
        MainApplication.getAppInstance().getSubcomponent().inject(this);
        paused = false;
    }

    public void setListener(PauseResumeHelper.LifecycleListener listener) {
        this.listener = listener;
    }

    public void pause() {
        // Without a listener the state stays unchanged, so a pause before setListener is not
        // remembered.
        if (listener != null && !paused) {
            listener.onPause();
            paused = true;
        }
    }

    public void resume() {
        if (listener != null && paused) {
            listener.onResume();
            paused = false;
        }
    }

    public interface LifecycleListener {
        void onResume();

        void onPause();
    }
}
