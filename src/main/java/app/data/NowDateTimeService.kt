package app.data

import org.threeten.bp.OffsetDateTime

/**
 * The clock the view models read through Koin, so a run can be given another now.
 */
open class NowDateTimeService {
    open fun now(): OffsetDateTime = OffsetDateTime.now()
}
