/*
 * Lists the named stages of startup, from Start through configuration, authentication, agreement,
 * membership and reservation steps to Top, with Unknown last; no values or behavior are attached
 * to the constants.
 */
package app.data

enum class StartupStep {
    Start,
    ApplicationConfig,
    Master,
    Tutorial,
    ApplicationUpdate,
    HasRefreshToken,
    ApplicationAuthentication,
    HasPassport,
    Authentication,
    OneIdAgreement,
    ApplicationAgreementDisplay,
    ApplicationAgreementCommit,
    UserInfoMigrationAgreement,
    Member,
    NewMember,
    GenerateVehicleListSortSeed,
    SmsAuthentication,
    RegisterCreditCard,
    HasUseStartOfUnsent,
    ReservationList,
    Reservation,
    OfflineOneTimeKey,
    OfflineOneTimeKeyPass,
    UseCar,
    Top,
    Unknown
}
