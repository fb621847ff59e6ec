/*
 * Forwards analytics from the app to three services: generic events and user properties go to
 * Firebase, Huawei events go to HiAnalytics only where MobileServices reports HMS, and register or
 * login outcomes become Adjust events. The class holds the application context and one Firebase
 * instance taken at construction. It keeps no other state, so its methods can be called in any
 * order.
 */
package app.models

import android.app.Application
import android.content.Context
import android.os.Bundle
import app.util.MobileServices
import app.data.repository.LoginTracker
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.huawei.hms.analytics.HiAnalytics
import com.belmenix.app.entities.domain.FirebaseProperty

class AnalyticsTrackerImpl(application: Application) : LoginTracker {
	private val context: Context = application
	private val firebaseAnalytics: FirebaseAnalytics = Firebase.analytics

	override fun trackFirebaseEvent(data: Bundle?, eventName: String) {
		// The log line prints the bundle before it is sent. A null bundle is logged and handed to
		// Firebase as it is.
		app.logging.AppLog.debug("Track Firebase Event: $eventName params: $data")
		firebaseAnalytics.logEvent(eventName, data)
	}

	/**
	 * Sends nothing unless isHmsAvailable(context) is true. A null Bundle is passed through as is.
	 */
	override fun logHuaweiEvent(data: Bundle?, eventId: String) {
		if (MobileServices.isHmsAvailable(context)) {
			app.logging.AppLog.debug("Track Huawei Analytics Web Event: $eventId params: $data")
			HiAnalytics.getInstance(context).onEvent(eventId, data)
		}
	}

	override fun setFirebaseProperty(prop: FirebaseProperty) {
		// Name and value are taken straight from the FirebaseProperty and set as a Firebase user
		// property.
		firebaseAnalytics.setUserProperty(prop.name, prop.value)
	}

	/**
	 * Each source picks one of two Adjust tokens using the same isHmsAvailable(context) check as the Huawei
	 * path.
	 */
	override fun track(evt: LoginTracker.LoginSource) {
		when(evt) {
			LoginTracker.LoginSource.Register -> {
				val key = if (MobileServices.isHmsAvailable(context)) "ADJUST_EVENT_TOKEN_1" else "ADJUST_EVENT_TOKEN_2"
				val adjustEvent = AdjustEvent(key)
				Adjust.trackEvent(adjustEvent)
			}
			LoginTracker.LoginSource.Login -> {
				val key = if (MobileServices.isHmsAvailable(context)) "ADJUST_EVENT_TOKEN_3" else "ADJUST_EVENT_TOKEN_4"
				val adjustEvent = AdjustEvent(key)
				Adjust.trackEvent(adjustEvent)
			}
		}
	}
}
