/*
 * SMS verification calls: status fetch and code submission return Resource data, while
 * getRegionData suspends and also returns a Flow of Resource-wrapped region data.
 */
package app.data.repository

import com.belmenix.app.entities.domain.RegionData
import com.belmenix.app.entities.domain.SmsVerificationResultData
import com.belmenix.app.entities.domain.base.Resource
import kotlinx.coroutines.flow.Flow

interface SmsRepository {
    suspend fun fetchSmsStatus(): Resource<SmsVerificationResultData>
    suspend fun getRegionData(countryCode: String, postCode: String): Flow<Resource<RegionData>>
    suspend fun submitSmsCode(smsCode: String): Resource<SmsVerificationResultData>
}
