package com.belmenix.app.braze

import app.util.MobileServices
import com.braze.Braze
import com.braze.push.BrazeHuaweiPushHandler
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import app.logging.AppLog

class HuaweiPushService : HmsMessageService() {

    override fun onMessageReceived(hmsRemoteMessage: RemoteMessage) {
        super.onMessageReceived(hmsRemoteMessage)
        // Braze processing runs only when usesHmsPush(this) is true; the superclass handling above runs
        // either way.
        if (MobileServices.usesHmsPush(this)) {
            if (BrazeHuaweiPushHandler.handleHmsRemoteMessageData(applicationContext,
                    hmsRemoteMessage.dataOfMap))
                AppLog.log("Braze has handled Huawei Push")
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        AppLog.log("On Huawei Push Token received: $token")
        // The token is always logged, but it is registered with Braze only when usesHmsPush(this) holds.
        if (MobileServices.usesHmsPush(this)) {
            Braze.getInstance(applicationContext).registeredPushToken = token
        }
    }

}
