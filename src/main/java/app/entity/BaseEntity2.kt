/*
 * Abstract ObjectBox base entity that takes a Context, a DataRepository and a clock service from
 * Koin, and stamps every new instance with a creation time saved as a String through a converter.
 */
package app.entity

import android.content.Context
import app.data.DataRepository
import app.data.NowDateTimeService
import io.objectbox.annotation.BaseEntity
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Transient
import jp.co.melneren.mobility.service.storage.convert.OffsetDateTimeConverter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.OffsetDateTime

@BaseEntity
abstract class BaseEntity2 : KoinComponent {

    // region transient prop

    @delegate:Transient
    protected val context: Context by inject()

    @delegate:Transient
    protected val dataRepository: DataRepository by inject()

    /**
     * The clock delegate is declared above createDateTime so it exists when that initializer calls
     * now(), which means Koin must be started before any subclass is built.
     */
    @delegate:Transient
    private val nowDateTimeRepository: NowDateTimeService by inject()

    // endregion

    @Convert(converter = OffsetDateTimeConverter::class, dbType = String::class)
    var createDateTime: OffsetDateTime = nowDateTimeRepository.now()
        private set

}
