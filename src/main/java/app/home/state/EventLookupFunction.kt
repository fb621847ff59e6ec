package app.home.state

import com.belmenix.app.entities.domain.BaseEvent

/**
 * Named function type for event lookup.
 */
class EventLookupFunction(private val repository: HomeStateRepositoryImpl) : (Int) -> BaseEvent? {

    /**
     * May return null when the repository has no event for the id.
     */
    override fun invoke(id: Int): BaseEvent? =
        repository.findEvent(id)
}
