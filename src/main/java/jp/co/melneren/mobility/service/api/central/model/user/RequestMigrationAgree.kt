package jp.co.melneren.mobility.service.api.central.model.user

/**
 * RequestMigrationAgree
 */
object RequestMigrationAgree
