/*
 * Adapter implementing eight callback interfaces; each method casts the single target to its own
 * type, so one instance serves only the interface matching its target. The targets are a
 * MainActivity for bottom-navigation selection, a DeferredProxy for bundle forwarding, a task
 * owner for the messaging token, TransferParameters for a curve, a String endpoint, a PendingWork,
 * or a SignalR service manager for start-page and event updates. Wrong pairings fail with
 * ClassCastException.
 */
package app.transform;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.TransferParameters;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.braze.IBrazeEndpointProvider;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationBarView;
import com.belmenix.app.entities.domain.base.Event;
import com.belmenix.app.entities.dto.signalrR.EventChangedDto;
import com.belmenix.app.entities.dto.signalrR.StartPageDto;
import com.belmenix.app.ui.activities.MainActivity;
import com.microsoft.signalr.Action1;
import com.microsoft.signalr.Action2;

import gr.belmenix.app.R;

import analytics.BundleListener;
import jalvedor.JalveDorListener;
import deferred.DeferredProxy;
import app.logging.AppLog;
import app.models.EventChangedAction;
import app.models.EventGroupLabel;
import app.models.SignalRServiceManager;
import app.models.StartPageAction;
import app.data.repository.LoginTracker;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import tasks.TaskContinuation;
import app.viewmodels.LiveBetViewModel;
import app.viewmodels.MainViewModel;
import worker.PendingWork;

import java.io.IOException;

public final class MultiTypeCallback implements DoubleFunction, IBrazeEndpointProvider, Action1, SynchronizationGuard.CriticalSection, BundleListener, TaskContinuation, Action2, NavigationBarView.OnItemSelectedListener {
    public final Object target;

    public MultiTypeCallback(Object target){
        this.target = target;
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        MainActivity activity = (MainActivity) this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "item");
        NavController navController = activity.navController;
        if (navController == null) {
            // throwUninitializedPropertyAccessException always throws, so control never reaches
            // the throw null.
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
        // The refresh and stop below run when there is no current destination or the tapped item
        // differs from it; reselecting the current tab skips them.
        NavDestination destination = navController.getCurrentDestination();
        // Switching to another tab resets the bet slip and the live updates
        if (!(destination != null && menuItem.getItemId() == destination.getId())) {
            ((JalveDorListener) activity.getAppService()).onRefresh();
            ((LiveBetViewModel) activity.getSessionViewModel()).getLiveUpdates().stop();
        }
        MainViewModel mainViewModel = activity.getMainViewModelNonLazy();
        int itemId = menuItem.getItemId();
        LoginTracker loginTracker = mainViewModel.getEventRepository();
        // Each known item logs its own analytics event name. Any other id logs nothing but is
        // still posted below.
        switch (itemId) {
            case R.id.menu_bets:
                loginTracker.trackFirebaseEvent(null, "bottom_bets");
                break;
            case R.id.menu_casino:
                loginTracker.trackFirebaseEvent(null, "bottom_casino");
                break;
            case R.id.menu_home:
                loginTracker.trackFirebaseEvent(null, "bottom_home");
                break;
            case R.id.menu_live:
                loginTracker.trackFirebaseEvent(null, "bottom_live");
                break;
            case R.id.menu_my_bets:
                loginTracker.trackFirebaseEvent(null, "bottom_my_bets");
                break;
        }
        // The id is wrapped in a new Event each time, so selecting the same tab twice still posts
        // a distinct value.
        mainViewModel.getMenuSelection().setValue(new Event<>(itemId));
        // Returning true lets the navigation bar show the item as selected.
        return true;
    }


    @Override
    public void onBundle(Bundle bundle) {
        ((DeferredProxy) this.target).delegate.onBundle(bundle);
    }

    @Override
    public Object awaitToken(Task task) throws IOException {
        try
        {
            ((com.google.firebase.messaging.q_2) this.target).getClass();
            Bundle bundle = (Bundle) task.getResult();
            if(bundle == null) {
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }

            // Keys are checked in order: a registration id wins, then an unregistered value, and
            // only then the error field.
            String s = bundle.getString("registration_id");
            String s1;
            if(s != null)
                return s;
            s1 = bundle.getString("unregistered");
            if(s1 != null)
                return s1;

            String error = bundle.getString("error");
            // An "RST" error becomes INSTANCE_ID_RESET, and any other non-null error becomes an
            // IOException carrying that text.
            if("RST".equals(error))
                throw new IOException("INSTANCE_ID_RESET");

            if(error != null)
                throw new IOException(error);

            Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        catch (Throwable thrown)
        {
            // Everything caught, including the IOExceptions thrown above, leaves unchanged. The
            // catch only lets a throwable from getResult pass without being declared.
            throw rethrow(thrown);
        }
    }

    @Override
    public double invoke(double value) {
        TransferParameters transferParameters = (TransferParameters) target;
        // Example with a=1, b=0, gamma=2 and d=0.5: 0.6 gives 0.36, while 0.4 gives 0.4 times c.
        Intrinsics.checkNotNullParameter(transferParameters, "$function");
        // This is the AddEventAction.invoke curve without the e and f offsets. Below d it is
        // simply value times c.
        return value >= transferParameters.getD() ? Math.pow((transferParameters.getA() * value) + transferParameters.getB(), transferParameters.getGamma()) : value * transferParameters.getC();
    }

    public Uri getApiEndpoint(Uri uri) {
        // target must be a String for this method: the custom endpoint. A full URL replaces the
        // scheme and host of uri; a bare host such as "sdk.example.com" replaces only the host.
        String endpoint = (String) target;
        Uri custom = Uri.parse(endpoint);
        // A value without a scheme or authority, such as a bare host, is used whole as the encoded
        // authority, and the scheme, path and query of uri are kept.
        if (custom.getScheme() == null || custom.getEncodedAuthority() == null) {
            return uri.buildUpon().encodedAuthority(endpoint).build();
        }
        // Only the scheme and authority come from the custom endpoint; its path and query are
        // dropped, and those of uri are kept.
        return uri.buildUpon().scheme(custom.getScheme()).encodedAuthority(custom.getEncodedAuthority()).build();
    }

    /**
     * The work runs synchronously on the thread that enters the section, and null is returned
     * because nothing is produced.
     */
    @Override
    public Object execute() {
        ((PendingWork) target).action.run();
        return null;
    }

    @Override
    public void invoke(Object obj) {
        SignalRServiceManager receiver = (SignalRServiceManager) target;
        StartPageDto it = (StartPageDto) obj;

        Intrinsics.checkNotNullParameter(receiver, "this$0");

        StringBuilder sb = new StringBuilder("Update StartPage = ");
        // A limit of -1 means no truncation, so every group is joined with ", " and the "..." text
        // is never used. Each group is rendered through EventGroupLabel.INSTANCE.
        sb.append(CollectionsKt.joinToString(it.getGroups().values(), ", ", "", "", -1, "...", EventGroupLabel.INSTANCE));

        AppLog.logger.log(sb.toString());

        receiver.notifyListeners(new StartPageAction(it));

    }

    @Override
    public void invoke(Object obj, Object obj2) {
        SignalRServiceManager receiver = (SignalRServiceManager) target;
        Integer eventId = (Integer) obj;
        EventChangedDto eventChangedDto = (EventChangedDto) obj2;

        Intrinsics.checkNotNullParameter(receiver, "this$0");

        StringBuilder sb = new StringBuilder("Update Event: Event ");
        sb.append(eventId);
        sb.append(" = ");
        sb.append(eventChangedDto);

        AppLog.logger.log(sb.toString());

        // A null dto is logged as null and still dispatched.
        receiver.notifyListeners(new EventChangedAction(eventId, eventChangedDto));
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check runs and the original throwable is thrown as it is.
        // The RuntimeException return type only lets callers write throw rethrow(...) to end the
        // method.
        throw (T) thrown;
    }

}
