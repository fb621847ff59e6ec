/*
 * Toggles an item with background mode off, so additions reach the server.
 */
package app.jalvedor

import com.belmenix.app.entities.domain.BetSelectData

fun JalveDorManager.addJalveDor(item: BetSelectData): JalveDorManager.ToggleResult {
    return this.toggleJalveDor(item, false)
}
