/*
 * Sorts sports by their order value, in ascending order.
 */
package app.viewmodels

import com.belmenix.app.entities.domain.Sport

import java.util.Comparator

class SportOrderComparator : Comparator<Sport> {
    override fun compare(sport1: Sport, sport2: Sport): Int {
        return compareValues(sport1.order, sport2.order)
    }
}
