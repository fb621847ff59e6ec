/*
 * Maps numeric sport ids to drawable resources so that a caller holding an id can pick an icon.
 * Each constant pairs one sportId with one imageId, and getById scans the constants to turn an id
 * back into its entry, or into null when nothing matches. Several entries share one drawable, so
 * imageId is not unique, while the sportId values listed here are all distinct.
 */
package com.belmenix.app.entities.domain

import gr.belmenix.app.R

/**
 * sportId is the only key that getById compares; imageId is the generated R.drawable int, stored
 * and returned unchanged.
 */
enum class SportImages(
    val sportId: Int,
    val imageId: Int
) {
    /**
     * LIVE uses id 0, which is also the id of SportLiveEvent.Empty, so
     * getById(SportLiveEvent.Empty.id) returns LIVE rather than null.
     */
    LIVE(0, R.drawable.ic_live),
    /**
     * TODAY and LAST_MINUTE share the same id space as the sports, so getById matches them exactly
     * like any sport entry.
     */
    TODAY(310321, R.drawable.ic_calendar),
    LAST_MINUTE(300321, R.drawable.ic_clock),
    FOOTBALL(10, R.drawable.ic_10_fussball),
    /**
     * FUTSAL reuses the football drawable. FORMULA_E, BASKETBALL_3X3, AMERICAN_FOOTBALL, RUGBY and
     * AUSSIE_RULES likewise point at another entry's icon.
     */
    FUTSAL(1054, R.drawable.ic_10_fussball),
    TENNIS(11, R.drawable.ic_11_tennis),
    FORMULA_ONE(12, R.drawable.ic_12_formel_1),
    FORMULA_E(1101, R.drawable.ic_12_formel_1),
    AMERICAN_FOOTBALL(13, R.drawable.ic__003_rugby),
    BASEBALL(14, R.drawable.ic_14_baseball),
    BASKETBALL(15, R.drawable.ic_15_basketball),
    BASKETBALL_3X3(1103, R.drawable.ic_15_basketball),
    ICEHOCKEY(40, R.drawable.ic_40_eishockey),
    GOLF(80, R.drawable.ic_80_golf),
    BOXING(90, R.drawable.ic_90_boxen),
    ALPINE_SKIING(200, R.drawable.ic__00_ski_alpin),
    SKI_JUMPING(1001, R.drawable.ic__001_skispringen),
    HANDBALL(1002, R.drawable.ic__002_handball),
    RUGBY(1003, R.drawable.ic__003_rugby),
    SNOOKER(1005, R.drawable.ic__005_snooker),
    FINANCIAL_MARKET(1006, R.drawable.ic__006_finanzmarkt),
    CYCLING(1008, R.drawable.ic__008_radsport),
    MOTORCYCLING(1011, R.drawable.ic__011_motorradsport),
    VOLLEYBALL(1012, R.drawable.ic__012_volleyball),
    TABLE_TENNIS(1015, R.drawable.ic__015_tischtennis),
    DARTS(1016, R.drawable.ic__016_darts),
    BEACHVOLLEYBALL(1017, R.drawable.ic__017_beachvolleyball),
    CURLING(1018, R.drawable.ic__018_curling),
    WATERBALL(1020, R.drawable.ic__020_wasserball),
    POOL(1021, R.drawable.ic__021_pool_billard),
    BEACH_SOCCER(1022, R.drawable.ic__022_beach_soccer),
    SHOW(1023, R.drawable.ic__023_show),
    SNOWBOARDING(1024, R.drawable.ic__024_snowboard),
    ENTERTAINMENT(1025, R.drawable.ic__025_unterhaltung),
    BADMINTON(1026, R.drawable.ic__026_badminton),
    CRICKET(1027, R.drawable.ic__027_cricket),
    ATHLETICS(1029, R.drawable.ic__029_leichtathletik),
    SWIMMING(1030, R.drawable.ic__030_schwimmen),
    SAILING(1032, R.drawable.ic__032_segeln),
    RALLYE(1033, R.drawable.ic__033_rallye),
    AUSSIE_RULES(1034, R.drawable.ic__003_rugby),
    BOWLING(1035, R.drawable.ic__035_bowls),
    SQUASH(1036, R.drawable.ic__036_squash),
    POKER(1037, R.drawable.ic__037_poker),
    NETBALL(1038, R.drawable.ic__038_netball),
    WINTERGAMES(1039, R.drawable.ic__039_winterspiele),
    MOTORSPORTS(1040, R.drawable.ic__040_motorsport),
    PESAEPALLO(1041, R.drawable.ic__041_pes_pallo),
    ARCHERY(1042, R.drawable.ic__042_bogenschie_en),
    DIVING(1043, R.drawable.ic__043_wasserspringen),
    FENCING(1044, R.drawable.ic__044_fechten),
    SWINGING(1045, R.drawable.ic__045_schwingen),
    HORSERACING(1046, R.drawable.ic__046_pferdesport),
    ROWING(1047, R.drawable.ic__047_rudern),
    WEIGHTLIFTING(1050, R.drawable.ic__050_gewichtheben),
    SHOOTING(1051, R.drawable.ic__051_schiessen),
    GYMNASTICS(1052, R.drawable.ic__052_sportgymnastik),
    TAEKWONDO(1053, R.drawable.ic__053_taekwondo),
    FLOORBALL(1055, R.drawable.ic__055_unihockey),
    LACROSSE(1056, R.drawable.ic__056_lacrosse),
    BIATHLON(1057, R.drawable.ic__057_biathlon),
    SUPERBIKE(1058, R.drawable.ic__058_superbike),
    BOB(1060, R.drawable.ic__060_bob),
    SLEDDING(1061, R.drawable.ic__061_rodeln),
    SKELETON(1062, R.drawable.ic__062_skeleton),
    SPEED_SKATING(1063, R.drawable.ic__063_eisschnelllauf),
    FREESTYLE_SKIING(1064, R.drawable.ic__064_freestyle_skiing),
    FIGURE_SKATING(1066, R.drawable.ic__066_eiskunstlaufen),
    WRESTLING(1067, R.drawable.ic__067_ringen),
    ESPORTS(1069, R.drawable.ic__069_e_sports),
    CHESS(1070, R.drawable.ic__070_schach),
    SURFING(1071, R.drawable.ic__071_surfen),
    MIXED_MARTIAL_ARTS(1076, R.drawable.ic__076_mixed_martial_arts),
    COUNTER_STRIKE(1077, R.drawable.ic__077_esports_counter_strike),
    DOTA_II(1078, R.drawable.ic__078_esports_dota_ii),
    LEAGUE_OF_LEGENDS(1079, R.drawable.ic__079_esports_league_of_legends),
    STAR_CRAFT_II(1080, R.drawable.ic__080_esports_starcraft_ii),
    CALL_OF_DUTY(1082, R.drawable.ic__082_esports_call_of_duty),
    OVERWATCH(1083, R.drawable.ic__083_esports_overwatch),
    SPEEDWAY(1085, R.drawable.ic__085_speedway),
    HEARTHSTONE(1086, R.drawable.ic__086_esports_hearthstone),
    PUBG(1088, R.drawable.ic__088_esports_pubg),
    FIFA(1089, R.drawable.ic__089_esports_fifa),
    CROSS_COUNTRY_SKIING(1090, R.drawable.ic__090_langlauf),
    NBA2K(1092, R.drawable.ic__092_esports_nba2k),
    RAINBOW_SIX(1094, R.drawable.ic__094_esports_rainbow_six),
    ROCKET_LEAGUE(1095, R.drawable.ic__095_esports_rocket_league),
    GAELIC_FOOTBALL(1096, R.drawable.ic_1096_gaelic_football),
    GAELIC_HURLING(1097, R.drawable.ic__097_gaelic_hurling),
    /**
     * The entries are not kept in id order. Because lookup is a linear scan, position would only
     * matter if two entries ever shared a sportId, and then the earlier one would win.
     */
    HOCKEY(1013, R.drawable.ic_1013_hockey),
    RADSPORT(1004, R.drawable.ic_1004_radsport),
    POLITICS(75, R.drawable.ic__075_politics);

    companion object {
        /**
         * values() builds a fresh array on every call, and find walks it in declaration order,
         * returning the first entry whose sportId equals id. For example, getById(1054) yields
         * FUTSAL, while getById(2) yields null, so callers must handle the missing case.
         */
        fun getById(id: Int): SportImages? {
            return values().find { it.sportId == id }
        }
    }

}
