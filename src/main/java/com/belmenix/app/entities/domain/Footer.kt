/*
 * Holds the footer's content as immutable lists, and trustsTitle is the only field that may be
 * null.
 */
package com.belmenix.app.entities.domain

class Footer(
    val labels: List<FooterImageWithTitle>,
    val partners: List<Partner>,
    val certificates: List<FooterImageWithTitle>,
    val disclaimerHtmls: List<Html>,
    val trustsTitle: String?,
    val trustItems: List<TrustItem>
)
