/*
 * Suspending profile calls that return Resource. The two updateProfile overloads differ: the
 * ProfileData one yields SMS verification data, while the one taking a Joda DateTime birth date,
 * names and phone yields a String.
 */
package app.data.repository

import com.belmenix.app.entities.domain.ProfileData
import com.belmenix.app.entities.domain.SmsVerificationResultData
import com.belmenix.app.entities.domain.base.Resource
import org.joda.time.DateTime

interface ProfileRepository {
    suspend fun updateProfile(profileData: ProfileData): Resource<SmsVerificationResultData>
    suspend fun getSmsVerification(): Resource<SmsVerificationResultData>

    suspend fun getProfile(): Resource<ProfileData>
    suspend fun updateProfile(
        birthDate: DateTime,
        firstName: String,
        lastName: String,
        phoneNumber: String
    ): Resource<String>

    /**
     * Checks whether a value for the named field is available, returning the answer as
     * Resource<Boolean>.
     */
    suspend fun isAvailable(field: String): Resource<Boolean>
}
