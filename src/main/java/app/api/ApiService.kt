/*
 * Declares the server's HTTP endpoints as a Retrofit interface, so each method call becomes one
 * request built from its annotations. Every method is a suspend function returning Response<T>. A
 * non-2xx status therefore comes back as a value the caller must check with isSuccessful before
 * reading body(), while network failures still throw. All paths except the config call start with
 * a culture segment. Each path begins with a slash, which Retrofit resolves against the host of
 * the base URL and not against the base URL's own path. Several POSTs declare no @Body, and
 * Retrofit sends an empty request body for them.
 */
package app.api

import com.belmenix.app.entities.domain.BetRemove
import com.belmenix.app.entities.domain.Login
import com.belmenix.app.entities.dto.AccountTurnoverDto
import com.belmenix.app.entities.dto.AppConfigDto
import com.belmenix.app.entities.dto.BetDto
import com.belmenix.app.entities.dto.BettingOfferLeagueDto
import com.belmenix.app.entities.dto.BettingOfferSportsDto
import com.belmenix.app.entities.dto.BettingSlipChangedResponseDto
import com.belmenix.app.entities.dto.BettingSlipOutcomesDto
import com.belmenix.app.entities.dto.ChangePasswordDataDto
import com.belmenix.app.entities.dto.CloseTicketDTO
import com.belmenix.app.entities.dto.CreateMelvedorJalvedorDTO
import com.belmenix.app.entities.dto.CreateMelvedorRequestBody
import com.belmenix.app.entities.dto.EventsByLeagueDto
import com.belmenix.app.entities.dto.FooterDto
import com.belmenix.app.entities.dto.FreebetsListDTO
import com.belmenix.app.entities.dto.GamesTodayDto
import com.belmenix.app.entities.dto.HomeDto
import com.belmenix.app.entities.dto.IwSessionDto
import com.belmenix.app.entities.dto.LanguageInfoDto
import com.belmenix.app.entities.dto.LastTransactionsInfoSpainDto
import com.belmenix.app.entities.dto.LastTransactionsInfoSwedenDto
import com.belmenix.app.entities.dto.LiveEventGroupedDto
import com.belmenix.app.entities.dto.LoginResponseDto
import com.belmenix.app.entities.dto.MailboxResponseDto
import com.belmenix.app.entities.dto.PopoverTicketDTO
import com.belmenix.app.entities.dto.PreMatchDto
import com.belmenix.app.entities.dto.ProfileDataDto
import com.belmenix.app.entities.dto.MelvedorJalvedorDTO
import com.belmenix.app.entities.dto.MelvedorWithMainDataDTO
import com.belmenix.app.entities.dto.RegionDataDto
import com.belmenix.app.entities.dto.RegistrationSmsVerificationResponse
import com.belmenix.app.entities.dto.SaveMelvedorRequestBody
import com.belmenix.app.entities.dto.SearchResultsDTO
import com.belmenix.app.entities.dto.SlotsExclusionResponseDTO
import com.belmenix.app.entities.dto.SmsCodeDataDto
import com.belmenix.app.entities.dto.SmsVerifyResultDataDto
import com.belmenix.app.entities.dto.ValidationResultModelDto
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation from these annotations. A method with invalid annotations
 * fails when it is first called, not at compile time, unless eager validation is turned on.
 */
interface ApiService {

    /**
     * This is the only endpoint that needs no culture value, so its URL is the same for every
     * language.
     */
    @Headers("Accept: application/json")
    @GET("/app/config")
    suspend fun getAppConfig(): Response<AppConfigDto>

    /**
     * Booleans are sent as their text form. For example, culture "en" with true and false gives
     * /en/home?withOddsBanner=true&useLbfModel=false.
     */
    @Headers("Accept: application/json")
    @GET("/{culture}/home")
    suspend fun getHome(
        @Path("culture") culture: String,
        @Query("withOddsBanner") withOddsBanner: Boolean,
        @Query("useLbfModel") useLbfModel: Boolean
    ): Response<HomeDto>

    @Headers("Accept: application/json")
    @GET("/{culture}/home/language")
    suspend fun getLanguages(
        @Path("culture") culture: String
    ): Response<List<LanguageInfoDto>>

    @Headers("Accept: application/json")
    @GET("/{culture}/app/session")
    suspend fun getSession(
        @Path("culture") culture: String
    ): Response<IwSessionDto>

    /**
     * This is the only call that accepts text/html. Its reply is kept as a raw ResponseBody, which
     * the caller has to close to release the connection.
     */
    @Headers("Accept: text/html")
    @POST("/{culture}/account/logoff")
    suspend fun logoff(
        @Path("culture") culture: String
    ): Response<ResponseBody>

    /**
     * The converter configured on the Retrofit instance serializes Login, so the Login field names
     * decide the keys sent to the server.
     */
    @Headers("Accept: application/json")
    @POST("/{culture}/account/logon")
    suspend fun logon(
        @Path("culture") culture: String, @Body loginData: Login
    ): Response<LoginResponseDto>

    @Headers("Accept: application/json")
    @GET("/{culture}/bettingoffer/bestseller")
    suspend fun getBestSellerBets(
        @Path("culture") culture: String
    ): Response<List<PreMatchDto>>

    /**
     * sportId is placed in the path as decimal text. For example, culture "en" and sportId 5 give
     * /en/bettingoffer/leagues/5.
     */
    @Headers("Accept: application/json")
    @GET("/{culture}/bettingoffer/leagues/{sportId}")
    suspend fun getBettingOfferLeague(
        @Path("culture") culture: String, @Path("sportId") sportId: Int
    ): Response<BettingOfferLeagueDto>

    @Headers("Accept: application/json")
    @GET("/{culture}/bettingoffer/sports")
    suspend fun getBettingOfferSports(
        @Path("culture") culture: String
    ): Response<BettingOfferSportsDto>

    @Headers("Accept: application/json")
    @GET("/{culture}/bettingoffer/events/{leagueId}")
    suspend fun getEventsByLeague(
        @Path("culture") culture: String, @Path("leagueId") leagueId: Int
    ): Response<EventsByLeagueDto>

    /**
     * This fetches data with POST but sends no body, so Retrofit supplies an empty one.
     */
    @Headers("Accept: application/json")
    @POST("/{culture}/live/eventsgrouped")
    suspend fun getLiveEventsGrouped(
        @Path("culture") culture: String
    ): Response<LiveEventGroupedDto>

    /**
     * addBet and removeBet return the same BettingSlipChangedResponseDto, so a slip update can be
     * handled the same way after either call.
     */
    @Headers("Accept: application/json")
    @POST("/{culture}/bettingslip/addbet")
    suspend fun addBet(
        @Path("culture") culture: String, @Body betDto: BetDto
    ): Response<BettingSlipChangedResponseDto>

    @Headers("Accept: application/json")
    @POST("/{culture}/bettingslip/removebet")
    suspend fun removeBet(
        @Path("culture") culture: String, @Body betRemove: BetRemove
    ): Response<BettingSlipChangedResponseDto>

    /**
     * Returns the same type as getMelvedor.
     */
    @Headers("Accept: application/json")
    @POST("/{culture}/bettingslip/quickbetsave")
    suspend fun saveMelvedor(
        @Path("culture") culture: String,
        @Body body: SaveMelvedorRequestBody
    ): Response<MelvedorWithMainDataDTO>

    /**
     * Shares its path with getMelvedor; only the HTTP method tells them apart.
     */
    @Headers("Accept: application/json")
    @POST("/{culture}/bettingslip/melvedor")
    suspend fun createMelvedor(
        @Path("culture") culture: String,
        @Body body: CreateMelvedorRequestBody
    ): Response<CreateMelvedorJalvedorDTO>

    /**
     * This takes no body and returns MelvedorJalvedorDTO, not the MelvedorWithMainDataDTO returned
     * by getMelvedor and saveMelvedor.
     */
    @Headers("Accept: application/json")
    @POST("/{culture}/bettingslip/quickbetacceptnewodds")
    suspend fun acceptMelvedorNewOdds(
        @Path("culture") culture: String,
    ): Response<MelvedorJalvedorDTO>

    /**
     * Both query values are non-null and always sent. Retrofit URL-encodes them, so spaces or
     * reserved characters in a postcode are escaped.
     */
    @Headers("Accept: application/json")
    @GET("/{culture}/register/poboxinfo")
    suspend fun getPoBoxRegionInfo(
        @Path("culture") culture: String,
        @Query("country") country: String,
        @Query("postcode") postcode: String
    ): Response<RegionDataDto>

    @Headers("Accept: application/json")
    @GET("/{culture}/bettingslip/melvedor")
    suspend fun getMelvedor(
        @Path("culture") culture: String
    ): Response<MelvedorWithMainDataDTO>

    /**
     * The reload flag is always sent, as either reload=true or reload=false.
     */
    @Headers("Accept: application/json")
    @GET("/{culture}/bettingslip/freebets")
    suspend fun getFreebets(
        @Path("culture") culture: String,
        @Query("reload") reload: Boolean
    ): Response<FreebetsListDTO>

    /**
     * This uses the same path as getProfile; only POST versus GET tells the two apart. The reply
     * is an SMS verification result, not the updated profile.
     */
    @Headers("Accept: application/json")
    @POST("/{culture}/profile")
    suspend fun updateProfile(
        @Path("culture") culture: String,
        @Body data: ProfileDataDto
    ): Response<SmsVerifyResultDataDto>

    @Headers("Accept: application/json")
    @POST("/{culture}/profile/changepassword")
    suspend fun changePassword(
        @Path("culture") culture: String,
        @Body data: ChangePasswordDataDto
    ): Response<ValidationResultModelDto>

    /**
     * The profile and registration flows send the same SmsCodeDataDto but get different reply
     * types. The two resend calls both reply with SmsVerifyResultDataDto.
     */
    @Headers("Accept: application/json")
    @POST("/{culture}/profile/smscode")
    suspend fun sendProfileSmsCode(
        @Path("culture") culture: String,
        @Body smsVerificationRequest: SmsCodeDataDto
    ): Response<ValidationResultModelDto>

    @Headers("Accept: application/json")
    @POST("/{culture}/profile/resendcode")
    suspend fun resendProfileSmsCode(
        @Path("culture") culture: String
    ): Response<SmsVerifyResultDataDto>

    @Headers("Accept: application/json")
    @POST("/{culture}/register/smscode")
    suspend fun sendRegistrationSmsCode(
        @Path("culture") culture: String,
        @Body smsVerificationRequest: SmsCodeDataDto
    ): Response<RegistrationSmsVerificationResponse>

    @Headers("Accept: application/json")
    @POST("/{culture}/register/resendcode")
    suspend fun resendRegistrationSmsCode(
        @Path("culture") culture: String
    ): Response<SmsVerifyResultDataDto>

    /**
     * The reply has the same list type as getPopoverTickets, so the caller can replace its ticket
     * list directly with the result.
     */
    @Headers("Accept: application/json")
    @POST("/{culture}/mailbox/confirmpopupshown")
    suspend fun confirmPopoverShown(
        @Path("culture") culture: String, @Body closeTicketDTO: CloseTicketDTO
    ): Response<List<PopoverTicketDTO>>

    @Headers("Accept: application/json")
    @GET("/{culture}/mailbox/popovertickets")
    suspend fun getPopoverTickets(
        @Path("culture") culture: String,
    ): Response<List<PopoverTicketDTO>>

    @Headers("Accept: application/json")
    @GET("/{culture}/bettingslip/addedoutcomes")
    suspend fun getAddedJalvedorOutcomes(
        @Path("culture") culture: String,
    ): Response<BettingSlipOutcomesDto>

    @Headers("Accept: application/json")
    @GET("/{culture}/journal/accountturnover")
    suspend fun getAccountTurnover(
        @Path("culture") culture: String,
    ): Response<AccountTurnoverDto>

    /**
     * Unit tells Retrofit to throw away the body, so only the status and headers of the Response
     * carry information.
     */
    @Headers("Accept: application/json")
    @POST("/{culture}/journal/requestextendedaccountturnover")
    suspend fun requestExtendedAccountTurnover(
        @Path("culture") culture: String
    ): Response<Unit>

    @Headers("Accept: application/json")
    @POST("/{culture}/account/doslotsexclusion")
    suspend fun requestSlotsExclusion(
        @Path("culture") culture: String,
    ): Response<SlotsExclusionResponseDTO>

    @Headers("Accept: application/json")
    @GET("/{culture}/profile")
    suspend fun getProfile(
        @Path("culture") culture: String,
    ): Response<ProfileDataDto>

    @Headers("Accept: application/json")
    @GET("/{culture}/sport")
    suspend fun getGamesToday(
        @Path("culture") culture: String,
    ): Response<GamesTodayDto>

    /**
     * This uses the same path as getGamesToday; adding kosId is the only difference. For example,
     * id 3 gives /en/sport?kosId=3.
     */
    @Headers("Accept: application/json")
    @GET("/{culture}/sport")
    suspend fun getGamesByKosId(
        @Path("culture") culture: String,
        @Query("kosId") id: Int
    ): Response<GamesTodayDto>

    /**
     * searchText is URL-encoded into the query string. An empty string is still sent, as
     * searchText= with no value.
     */
    @Headers("Accept: application/json")
    @GET("/{culture}/search")
    suspend fun search(
        @Path("culture") culture: String,
        @Query("searchText") searchText: String
    ): Response<SearchResultsDTO>

    /**
     * The Spain and Sweden calls differ only in their path and DTO type. The caller picks which
     * one applies.
     */
    @Headers("Accept: application/json")
    @GET("/{culture}/menu/spainlastsession")
    suspend fun getSpainLastTransactions(
        @Path("culture") culture: String,
    ): Response<LastTransactionsInfoSpainDto>

    @Headers("Accept: application/json")
    @GET("/{culture}/menu/swedenlastsession")
    suspend fun getSwedenLastTransactions(
        @Path("culture") culture: String,
    ): Response<LastTransactionsInfoSwedenDto>

    /**
     * This reads the mailbox with a bodiless POST, and Retrofit sends an empty body.
     */
    @Headers("Accept: application/json")
    @POST("/{culture}/mailbox")
    suspend fun getMailbox(
        @Path("culture") culture: String,
    ): Response<MailboxResponseDto>

    /**
     * The reply is a raw ResponseBody that the caller has to close, even if it is never read.
     */
    @Headers("Accept: application/json")
    @POST("/{culture}/mailbox/acceptticket")
    suspend fun acceptTicket(
        @Path("culture") culture: String,
        @Body closeTicketDTO: CloseTicketDTO
    ): Response<ResponseBody>

    @Headers("Accept: application/json")
    @GET("/{culture}/app/footer")
    suspend fun getFooter(
        @Path("culture") culture: String,
    ): Response<FooterDto>
}
