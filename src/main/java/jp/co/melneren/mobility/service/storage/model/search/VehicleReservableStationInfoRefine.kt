/*
 * Turns a car-and-station search response into an ObjectBox entity that stores the switching flag,
 * the switching time in hours, the station counts and the matching stations. fromResponse copies
 * the scalar values and then adds one StationListRefine per response station to stationList.
 * validate passes the check on to every child. equals and hashCode look only at the scalar
 * columns, so two instances with different station lists still compare equal.
 */
package jp.co.melneren.mobility.service.storage.model.search

import app.cache.Validator
import app.entity.BaseEntity2
import org.threeten.bp.OffsetDateTime
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import jp.co.melneren.mobility.service.api.central.model.search.ResponseSearchCarAndStation
import kotlin.jvm.JvmStatic

@Entity
class VehicleReservableStationInfoRefine(
  @Id var id: Long = 0,
  val memberGroupSwitchFlag: Boolean = false,
  val switchingTime: Int = 0,
  val totalStationCount: Int = 0,
  val applicableStationCount: Int = 0
) : BaseEntity2(), Validator {
  @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

  /**
   * A backlink list: each StationListRefine stores the relation in its own "parent" field, and
   * this side only mirrors the children that point here.
   */
  @Backlink(to = "parent") @JvmField var stationList: ToMany<StationListRefine> = ToMany(this, VehicleReservableStationInfoRefineInfo.stationRelation)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is VehicleReservableStationInfoRefine) return false

    if (id != other.id) return false
    if (memberGroupSwitchFlag != other.memberGroupSwitchFlag) return false
    if (switchingTime != other.switchingTime) return false
    if (totalStationCount != other.totalStationCount) return false
    if (applicableStationCount != other.applicableStationCount) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + (if (memberGroupSwitchFlag) 1 else 0)
    result = 31 * result + switchingTime.hashCode()
    result = 31 * result + totalStationCount.hashCode()
    result = 31 * result + applicableStationCount.hashCode()
    return result
  }

  /**
   * Measures the trip length in whole epoch seconds and compares it with switchingTime converted
   * from hours. For example, switchingTime 2 gives a limit of 7200 s, so a 3-hour trip (10800 s)
   * returns false. An arrival before the departure gives a negative duration and returns true.
   */
  fun isWithinSwitchingTime(departureDateTime: OffsetDateTime, arrivalDateTime: OffsetDateTime): Boolean {
    val durationSecond = arrivalDateTime.toEpochSecond() - departureDateTime.toEpochSecond()

    return durationSecond <= switchingTime * hourSecond
  }

  override fun toString(): String {
    return "VehicleReservableStationInfoRefine(" +
      "id=$id, " +
      "memberGroupSwitchFlag=$memberGroupSwitchFlag, " +
      "switchingTime=$switchingTime, " +
      "totalStationCount=$totalStationCount, " +
      "applicableStationCount=$applicableStationCount)"
  }

  companion object {
    private const val hourSecond = 3600

    private val Default = VehicleReservableStationInfoRefine()

    @JvmStatic
    fun fromResponse(response: ResponseSearchCarAndStation): VehicleReservableStationInfoRefine {
      val refine = VehicleReservableStationInfoRefine(
        memberGroupSwitchFlag = response.memberGroupSwitchFlag,
        switchingTime = response.switchingTime,
        totalStationCount = response.stationVehicleInfo.totalStationCount,
        applicableStationCount = response.stationVehicleInfo.applicableStationCount
      )
      // The new entity still has id 0, so the children are only held in the ToMany until a box
      // stores the parent. An empty response list leaves stationList empty.
      for (list in response.stationVehicleInfo.stationList) {
        refine.stationList.add(StationListRefine.fromResponse(list))
      }
      return refine
    }
  }

  override fun validate() {
    // The list that map builds is thrown away; only the validate side effect on each child
    // matters. An empty stationList does nothing.
    stationList.map {
      it.validate()
    }
  }
}
