package app.util

/**
 * The form fields (and password rules) that an input error can be reported for. The server names
 * a rejected field by a string; [fromName] turns that string into a constant.
 */
enum class ProfileField {
    SMS_CODE,
    POST_CODE,
    CUR_PASSWORD,
    NEW_PASSWORD,
    NEW_PASSWORD_CONFIRM,
    BIRTH_DATE,
    BIRTH_MONTH,
    BIRTH_YEAR,
    PASSWORD_RULE_LENGTH,
    PASSWORD_RULE_NUM_COUNT,
    PASSWORD_RULE_CHAR_COUNT,
    PASSWORD_RULE_INVALID_CHAR,
    FIRST_NAME_INVALID,
    LAST_NAME_INVALID,
    EMAIL_INVALID,
    TITLE_INVALID,
    ADDRESS_INVALID,
    POST_CODE_INVALID,
    CITY_INVALID,
    COUNTRY_INVALID,

    /** A field name that matches no constant above. */
    UNKNOWN;

    companion object {
        /**
         * The constant whose name equals [name], ignoring case and underscores ("postCode",
         * "PostCode" and "POST_CODE" all give [POST_CODE]); [UNKNOWN] when none does.
         */
        fun fromName(name: String?): ProfileField {
            val key = name?.replace("_", "") ?: return UNKNOWN
            return entries.firstOrNull { it.name.replace("_", "").equals(key, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
