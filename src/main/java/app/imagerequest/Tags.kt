package app.imagerequest

/**
 * Values attached to a request, keyed by their class.
 */
class Tags(val tags: Map<Class<*>, Any>) {

  override fun toString() = "Tags(tags=$tags)"

  /**
   * Two Tags are equal when their maps are equal, whatever Map instance holds them.
   */
  override fun equals(other: Any?) = this === other || other is Tags && tags == other.tags

  override fun hashCode() = tags.hashCode()

  companion object {
    // Shared instance for requests without tags.
    val EMPTY = Tags(mapOf())
  }
}
