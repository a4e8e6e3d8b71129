package app.user

import android.app.Application
import jp.co.melneren.mobility.service.service.enumeration.user.Gender
import jp.co.melneren.mobility.service.storage.model.user.User
import jp.co.melneren.toyotashare2.R

internal class GenderLabelMapper(private val application: Application) : (User) -> String {
    /**
     * Any gender value other than Male or Female, including null, gets the gender_neutral label.
     */
    override fun invoke(user: User): String = when (user.gender) {
        Gender.Male -> application.getString(R.string.male)
        Gender.Female -> application.getString(R.string.female)
        else -> application.getString(R.string.gender_neutral)
    }
}
