/*
 * Holds the footer's link target, which defaults to a fixed public-records page.
 */
package lanritec

data class GreeceHCGFooter(
    val link:String = "https://certifications.gamingcommission.gov.gr/publicRecordsOnline/SitePages/KatoxoiAdeiasOnline.aspx"
)
