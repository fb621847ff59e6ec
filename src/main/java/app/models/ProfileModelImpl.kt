/*
 * Implements ProfileRepository by building request DTOs from domain data, sending them through the
 * ServiceInteractor's apiCall lambda (which receives the service and a token), and mapping each
 * reply back into a Resource. An error Resource from the call is returned unchanged. A successful
 * reply that reports validation errors is turned into a Resource.Error carrying an InputValidation
 * map keyed by ProfileField. The class holds only api, so its own code needs no particular call
 * order.
 */
package app.models

import app.api2.ServiceInteractor
import app.data.repository.ProfileRepository
import app.mapping.toSmsVerificationResult
import app.util.ProfileField
import com.belmenix.app.entities.domain.ChangePasswordData
import com.belmenix.app.entities.domain.PoBoxInfo
import com.belmenix.app.entities.domain.ProfileData
import com.belmenix.app.entities.domain.RegionInfo
import com.belmenix.app.entities.domain.SmsVerificationResultData
import com.belmenix.app.entities.domain.base.ErrorType
import com.belmenix.app.entities.domain.base.Resource
import com.belmenix.app.entities.dto.ChangePasswordDataDto
import com.belmenix.app.entities.dto.ProfileDataDto
import com.belmenix.app.entities.dto.SmsCodeDataDto
import org.joda.time.DateTime

class ProfileModelImpl(private val api: ServiceInteractor) : ProfileRepository {

    /**
     * Only the address, contact and region fields of ProfileData are sent; title, names and
     * country are read by getProfile but never written here.
     */
    override suspend fun updateProfile(data: ProfileData): Resource<SmsVerificationResultData> {
        val dto = ProfileDataDto(
            street = data.street,
            postcode = data.postcode,
            city = data.city,
            email = data.email,
            mobileDialCode = data.mobileDialCode,
            mobilePhoneNumber = data.mobilePhoneNumber,
            regionId = data.regionId
        )
        return when (val result = api.apiCall(null) { service, token -> service.updateProfile(token, dto) }) {
            is Resource.Success -> when (result.data.hasValidationErrors) {
                // Only a true value takes the error branch; every other value falls through to the
                // success mapping.
                true -> Resource.Error(
                    ErrorType.InputValidation(
                        result.data.errors?.map {
                            // Each server field name is resolved through ProfileField.fromName. If
                            // two errors name the same field, toMap keeps the later message. A
                            // null errors list still yields a validation error, but with an empty
                            // map.
                            Pair(ProfileField.fromName(it.field), it.errorMessage)
                        }?.toMap() ?: emptyMap()
                    )
                )
                else -> Resource.Success(result.data.toSmsVerificationResult())
            }
            is Resource.Error -> result
        }
    }


    /**
     * Requests the profile SMS code again; the reply is mapped exactly like a successful
     * updateProfile reply.
     */
    override suspend fun getSmsVerification(): Resource<SmsVerificationResultData> =
        when (val result = api.apiCall(null) { service, token -> service.resendProfileSmsCode(token) }) {
            is Resource.Success -> Resource.Success(result.data.toSmsVerificationResult())
            is Resource.Error -> result
        }

    override suspend fun getProfile(): Resource<ProfileData> =
        when (val result = api.apiCall(null) { service, token -> service.getProfile(token) }) {
            is Resource.Success -> Resource.Success(result.data.let {
                // Fields are copied one to one. regions and cities stay null when the reply omits
                // them rather than becoming empty lists.
                ProfileData(
                    title = it.title,
                    firstName = it.firstname,
                    lastName = it.lastname,
                    street = it.street,
                    postcode = it.postcode,
                    city = it.city,
                    country = it.country,
                    countryId = it.countryID,
                    regionId = it.regionId,
                    hasRegionField = it.hasRegionField,
                    email = it.email,
                    mobileDialCode = it.mobileDialCode,
                    mobilePhoneNumber = it.mobilePhoneNumber,
                    regions = it.regions?.map { region ->
                        RegionInfo(
                            key = region.key,
                            value = region.value
                        )
                    },
                    cities = it.cities?.map { poBox -> PoBoxInfo(poBox.city) },
                    isTransactionLocked = it.isTransactionLocked,
                    dialingCodes = it.dialingCodes
                )
            })
            is Resource.Error -> result
        }

    override suspend fun updateProfile(
        birthDay: DateTime,
        oldPassword: String,
        newPassword: String,
        newPasswordConfirm: String
    ): Resource<String> {
        val data = ChangePasswordData(birthDay, oldPassword, newPassword, newPasswordConfirm)
        // The birthday is split into three numbers and the time of day is dropped. For example, 7
        // March 1990 gives birthDay 7, birthMonth 3 and birthYear 1990, since Joda's monthOfYear
        // counts from 1.
        val dto = ChangePasswordDataDto(
            birthDay = data.birthDay.dayOfMonth,
            birthMonth = data.birthDay.monthOfYear,
            birthYear = data.birthDay.year,
            oldPassword = data.oldPassword,
            newPassword = data.newPassword,
            newPasswordConfirm = data.newPasswordConfirm
        )
        return when (val result = api.apiCall(null) { service, token -> service.changePassword(token, dto) }) {
            is Resource.Success -> when (result.data.hasValidationErrors) {
                // Validation errors are mapped the same way as in the profile update. On success,
                // a null successMessage is replaced with the literal "no message".
                true -> Resource.Error(
                    ErrorType.InputValidation(
                        result.data.errors?.map {
                            Pair(ProfileField.fromName(it.field), it.errorMessage)
                        }?.toMap() ?: emptyMap()
                    )
                )
                else -> Resource.Success(result.data.successMessage ?: "no message")
            }
            is Resource.Error -> result
        }
    }

    override suspend fun isAvailable(code: String): Resource<Boolean> =
        when (val result = api.apiCall(null) { service, token ->
            service.sendProfileSmsCode(token, SmsCodeDataDto(code))
        }) {
            is Resource.Success -> when {
                // Success means the reply carried no errors, whether the list is null or empty.
                // The !! below therefore only runs on a non-empty list.
                result.data.errors.isNullOrEmpty() -> Resource.Success(true)
                // only the first reported error is shown for the SMS code field
                else -> Resource.Error(
                    ErrorType.InputValidation(
                        mapOf(Pair(ProfileField.SMS_CODE, result.data.errors!!.first().errorMessage))
                    )
                )
            }
            is Resource.Error -> result
        }
}
