/*
 * Supplies the failed resource's error message, or an empty string when it has none; the context
 * goes unused.
 */
package app.viewmodels

import android.content.Context
import com.belmenix.app.entities.domain.base.Resource

class ErrorMessageProvider(
	val result: Resource<Unit>
) : (Context) -> String {

	override fun invoke(
		context: Context
	): String =
       (result as Resource.Error).errorMessage.orEmpty()
}
