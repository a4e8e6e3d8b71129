package reservation

/**
 * A row of the lending certificate: a separator (ReservationListFacade), a group label, a title
 * with its value, a note, or a guide text.
 */
abstract class LendingCertificateItem

data class GroupLabelItem(val label: String) : LendingCertificateItem()

data class DetailItem(val title: String, val subtitle: String) : LendingCertificateItem()

data class NoteItem(val text: String) : LendingCertificateItem()

data class TextItem(val text: String) : LendingCertificateItem()
