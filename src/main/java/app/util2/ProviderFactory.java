package app.util2;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.events.Publisher;
import com.google.firebase.inject.Provider;
import com.google.firebase.internal.DataCollectionConfigStorage;

/**
 * One provider serves two bindings, selected by kind. With 0, it builds the data-collection
 * settings store of a FirebaseApp for a Context; with any other kind, it creates the component's
 * instance through the component's factory, with owner as the container.
 */
public final class ProviderFactory implements Provider {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ProviderFactory(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            // The casts below hold only if target and argument were passed in the order matching
            // kind.
            case 0:
                FirebaseApp app = (FirebaseApp) target;
                Context context = (Context) argument;
                return new DataCollectionConfigStorage(context, app.getPersistenceKey(), app.get(Publisher.class));
            default:
                Component component = (Component) target;
                ComponentRuntime owner = (ComponentRuntime) argument;
                // Forces a NullPointerException for a null component before it is used.
                component.getClass();
                return component.getFactory().create(owner);
        }
    }
}
