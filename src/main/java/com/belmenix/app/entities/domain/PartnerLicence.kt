/*
 * Maps each named licence subclass to a fixed partner id; UNKNOWN instead stores whatever id its
 * constructor receives.
 */
package com.belmenix.app.entities.domain

sealed class PartnerLicence(val partnerId: Int) {
    class COMMON : PartnerLicence(0)
    class NIGERIA : PartnerLicence(19)
    class SPAIN : PartnerLicence(7)
    class GREECE : PartnerLicence(13)
    class GERMANY : PartnerLicence(20)
    class SWEDEN : PartnerLicence(17)
    class UNKNOWN(partnerId: Int) : PartnerLicence(partnerId)
}
