/*
 * Camera guide kinds, looked up by their exact constant name.
 */
package jp.co.melneren.mobility.service.service.enumeration.camera

enum class CameraGuideType {
    None,
    DriversLicenseFront,
    DriversLicenseBack,
    Receipt,
    ;

    companion object {

        /**
         * The match is case-sensitive, so an unknown name such as "receipt" gives None.
         */
        fun convert(name: String): CameraGuideType {
            return values().firstOrNull { it.name == name } ?: None
        }
    }
}
