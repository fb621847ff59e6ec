package app.util2;

import app.util2.d_2;

public final class ToggleListener implements d_2.a_2 {
    public final d_2 app;

    public ToggleListener(d_2 app) {
        this.app = app;
    }

    @Override
    public final void a(boolean enabled) {
        d_2 app = this.app;
        // Only disabling calls c() on the value from app.h; enabling does nothing.
        if (!enabled) {
            app.h.get().c();
        }
    }
}
