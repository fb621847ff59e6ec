package app.transform;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.navigation.NavController;

import com.braze.Braze;
import com.braze.IBrazeEndpointProvider;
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
import collections.CollectionUtilsKt;
import deferred.DeferredProxy;
import logging.AppLog;
import app.models.EventChangedAction;
import app.models.EventGroupLabel;
import app.models.SignalRReceiverModelImpl;
import app.models.StartPageAction;
import app.data.repository.LoginTracker;
import runtime.Checks;
import sync.TransactionGuard;
import tasks.PendingTask;
import tasks.TaskContinuation;
import viewmodels.LiveBetViewModel;
import app.viewmodels.MainViewModel;
import worker.PendingWork;

import java.io.IOException;

/**
 * target's type depends on the interface method called. A mismatched call throws
 * ClassCastException.
 */
public final class MultiTypeCallback implements ColorTransferCurve, IBrazeEndpointProvider, Action1, TransactionGuard.GuardedWork, BundleListener, TaskContinuation, Action2, NavigationBarView.OnItemSelectedListener {
    public final Object target;

    public MultiTypeCallback(Object target){
        this.target = target;
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        MainActivity activity = (MainActivity) this.target;
        Checks.checkNotNullParameter(activity, "this$0");
        Checks.checkNotNullParameter(menuItem, "item");
        NavController navController = activity.navController;
        // navController must be set before any item can be selected.
        if (navController == null) {
            Checks.throwUninitialized("navController");
            throw null;
        }
        androidx.navigation.j_2 destination = navController.h();
        // Switching to another tab resets the bet slip and the live updates
        if (!(destination != null && menuItem.getItemId() == destination.h)) {
            ((JalveDorListener) activity.appService.getValue()).onRefresh();
            ((LiveBetViewModel) activity.sessionViewModel.getValue()).liveUpdates.stop();
        }
        MainViewModel mainViewModel = activity.getMainViewModel();
        int itemId = menuItem.getItemId();
        LoginTracker loginTracker = mainViewModel.eventRepository;
        // Item ids not listed here are not tracked but are still published below.
        switch (itemId) {
            case R.id.menu_bets:
                loginTracker.track(null, "bottom_bets");
                break;
            case R.id.menu_casino:
                loginTracker.track(null, "bottom_casino");
                break;
            case R.id.menu_home:
                loginTracker.track(null, "bottom_home");
                break;
            case R.id.menu_live:
                loginTracker.track(null, "bottom_live");
                break;
            case R.id.menu_my_bets:
                loginTracker.track(null, "bottom_my_bets");
                break;
        }
        mainViewModel.menuSelection.j(new Event<>(itemId));
        // Returning true lets the bar show the item as selected, whatever the id.
        return true;
    }


    @Override
    public void onBundle(Bundle bundle) {
        ((DeferredProxy) this.target).delegate.onBundle(bundle);
    }

    @Override
    public Object awaitToken(PendingTask task) throws IOException {
        try
        {
            ((com.google.firebase.messaging.q_2) this.target).getClass();
            Bundle bundle = (Bundle) task.getResult();
            if(bundle == null) {
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }

            // Precedence: registration_id, then unregistered, then error. The first non-null value
            // decides the outcome.
            String s = bundle.getString("registration_id");
            String s1;
            if(s != null)
                return s;
            s1 = bundle.getString("unregistered");
            if(s1 != null)
                return s1;

            String error = bundle.getString("error");
            // "RST" is mapped to INSTANCE_ID_RESET. Any other error string becomes the exception
            // message as is.
            if("RST".equals(error))
                throw new IOException("INSTANCE_ID_RESET");

            if(error != null)
                throw new IOException(error);

            // A bundle with none of the three keys is logged with a stack trace and reported as
            // SERVICE_NOT_AVAILABLE.
            Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        catch (Throwable thrown)
        {
            // Everything caught, including the IOExceptions above, propagates unchanged rather
            // than wrapped.
            throw rethrow(thrown);
        }
    }

    @Override
    public double scale(double value) {
        TransferParameters transferParameters = (TransferParameters) target;
        Checks.checkNotNullParameter(transferParameters, "$function");
        // This is the AddEventAction.scale curve without the f and g offsets. Below e it is simply
        // value times d.
        return value >= transferParameters.e ? Math.pow((transferParameters.b * value) + transferParameters.c, transferParameters.a) : value * transferParameters.d;
    }

    public Uri getApiEndpoint(Uri uri) {
        // target must be a String for this method.
        return Braze.Companion.a(uri, (String) target);
    }

    @Override
    public Object execute() {
        ((PendingWork) target).action.run();
        return null;
    }

    @Override
    public void invoke(Object obj) {
        SignalRReceiverModelImpl receiver = (SignalRReceiverModelImpl) target;
        StartPageDto it = (StartPageDto) obj;

        Checks.checkNotNullParameter(receiver, "this$0");

        StringBuilder sb = new StringBuilder("Update StartPage = ");
        // A null DTO fails here with NullPointerException, before any listener is notified.
        sb.append(CollectionUtilsKt.joinToString(it.getGroups().values(), null, null, null, EventGroupLabel.INSTANCE, 31));

        AppLog.logger.log(sb.toString());

        receiver.notifyListeners(new StartPageAction(it));

    }

    @Override
    public void invoke(Object obj, Object obj2) {
        SignalRReceiverModelImpl receiver = (SignalRReceiverModelImpl) target;
        Integer eventId = (Integer) obj;
        EventChangedDto eventChangedDto = (EventChangedDto) obj2;

        Checks.checkNotNullParameter(receiver, "this$0");

        StringBuilder sb = new StringBuilder("Update Event: Event ");
        sb.append(eventId);
        sb.append(" = ");
        sb.append(eventChangedDto);

        AppLog.logger.log(sb.toString());

        // Unlike AddMarketAction, a null DTO is still passed on to the listeners.
        receiver.notifyListeners(new EventChangedAction(eventId, eventChangedDto));
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
