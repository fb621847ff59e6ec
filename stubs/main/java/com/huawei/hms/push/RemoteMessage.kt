/*
 * Stand-in for Huawei Mobile Services, which no package registry here serves: only the members the app calls.
 * This host has no Huawei services, so the app never reaches these calls at run time (isHmsAvailable answers false).
 */
package com.huawei.hms.push

/** A received push message and its data payload. */
class RemoteMessage(val dataOfMap: Map<String, String> = emptyMap())
