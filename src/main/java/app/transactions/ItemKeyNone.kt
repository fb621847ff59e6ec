/*
 * Returns null for every transaction; the screen uses it as the row content type.
 */
package app.transactions

import com.belmenix.app.entities.domain.Transaction

internal val ItemKeyNone = { _: Transaction -> null }
