/*
 * Implements SmsRepository by sending each request through api.apiCall with null and a lambda that
 * receives the service and a culture value, then translating the Resource it returns.
 * Resource.Error results from the call are passed back unchanged. Successful responses that report
 * server-side problems are turned into ErrorType.InputValidation maps keyed by ProfileField. Only
 * a fully successful code submission touches registrationStore.
 */
package app.models

import app.api2.ServiceInteractor
import app.data.repository.LoginTracker
import app.data.repository.SmsRepository
import app.mapping.toSmsVerificationResult
import app.util.ProfileField
import com.belmenix.app.entities.domain.PoBoxInfo
import com.belmenix.app.entities.domain.RegionData
import com.belmenix.app.entities.domain.RegionInfo
import com.belmenix.app.entities.domain.SmsVerificationResultData
import com.belmenix.app.entities.domain.base.ErrorType
import com.belmenix.app.entities.domain.base.Resource
import com.belmenix.app.entities.dto.SmsCodeDataDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RegistrationModelImpl(
    private val api: ServiceInteractor,
    private val registrationStore: LoginTracker
) : SmsRepository {

    override suspend fun fetchSmsStatus() : Resource<SmsVerificationResultData> =
        when (val result = api.apiCall(null) { service, culture -> service.resendRegistrationSmsCode(culture) }) {
            is Resource.Success -> Resource.Success(result.data.toSmsVerificationResult())
            is Resource.Error -> result
        }

    /**
     * The request runs before any flow is built, so the returned Flow only emits one precomputed
     * Resource. A non-empty error string becomes a POST_CODE validation error instead of region
     * data.
     */
    override suspend fun getRegionData(countryCode: String, postCode: String): Flow<Resource<RegionData>> =
        when (val result = api.apiCall(null) { service, culture -> service.getPoBoxRegionInfo(culture, countryCode, postCode) }) {
            is Resource.Success ->
                if (result.data.error.isEmpty()) {
                    flow {
                        emit(
                            Resource.Success(
                                RegionData(
                                    result.data.poBoxInfo.map { PoBoxInfo(it.city) },
                                    result.data.regions.map { RegionInfo(it.key, it.value) },
                                    result.data.error
                                )
                            )
                        )
                    }
                } else {
                    flow { emit(Resource.Error(ErrorType.InputValidation(mapOf(ProfileField.POST_CODE to result.data.error)))) }
                }
            is Resource.Error -> flow { emit(result) }
        }

    override suspend fun submitSmsCode(code: String): Resource<SmsVerificationResultData> =
        when (val result = api.apiCall(null) { service, culture -> service.sendRegistrationSmsCode(culture, SmsCodeDataDto(code)) }) {
            is Resource.Success -> {
                val smsResult = result.data.smsCodeResult
                val registerResult = result.data.registrationResult
                // Success needs both a null-or-empty SMS error list and a non-null registration
                // result, and only this branch records the Register source.
                if (smsResult.errors.isNullOrEmpty() && registerResult != null) {
                    registrationStore.track(LoginTracker.LoginSource.Register)
                    Resource.Success(registerResult.toSmsVerificationResult())
                } else if (registerResult != null && registerResult.hasValidationErrors == true) {
                    // Each field name is resolved through ProfileField.fromName. If two errors
                    // share a field, toMap keeps the later message, and a null list gives an empty
                    // map.
                    val inputInfo =
                        registerResult.errors
                            ?.map { ProfileField.fromName(it.field) to it.errorMessage }
                            ?.toMap()
                            ?: emptyMap()
                    Resource.Error(ErrorType.InputValidation(inputInfo))
                } else {
                    // Reached when registerResult is null, or when SMS errors exist and
                    // registerResult does not flag validation errors; the first SMS message, or an
                    // empty string, is reported under SMS_CODE.
                    val errorMessage = result.data.smsCodeResult.errors?.firstOrNull()?.errorMessage ?: ""
                    Resource.Error(ErrorType.InputValidation(mapOf(ProfileField.SMS_CODE to errorMessage)))
                }
            }
            is Resource.Error -> result
        }
}
