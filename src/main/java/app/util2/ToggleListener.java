package app.util2;

import com.google.firebase.FirebaseApp;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;

public final class ToggleListener implements FirebaseApp.BackgroundStateChangeListener {
    public final FirebaseApp app;

    public ToggleListener(FirebaseApp app) {
        this.app = app;
    }

    @Override
    public final void onBackgroundStateChanged(boolean enabled) {
        FirebaseApp app = this.app;
        // Only false registers a heartbeat with the app's heartbeat controller; true does nothing.
        if (!enabled) {
            app.get(DefaultHeartBeatController.class).registerHeartBeat();
        }
    }
}
