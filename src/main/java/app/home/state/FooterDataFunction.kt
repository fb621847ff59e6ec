package app.home.state

import com.belmenix.app.entities.domain.Footer
import com.belmenix.app.entities.domain.IwSession

internal class FooterDataFunction(
    private val repository: HomeStateRepositoryImpl
) {
    /**
     * Passes the footer and session to buildFooter unchanged.
     */
    operator fun invoke(
        footer: Footer?,
        session: IwSession
    ) = repository.buildFooter(footer, session)
}
