/*
 * Holds a contact read from a QR code as nullable fields and implements ParsedResult in two ways:
 * searchText flattens every field into one space-joined string, and encoded rebuilds vCard 4.0
 * text with the ez-vcard library. Up to three emails and three phones each carry a separate type
 * string, which only searchText uses; encoded writes the values without their types. Blank fields
 * are skipped when encoding, but the structured name is set even when both name parts are null.
 */
package qr.parse

import ezvcard.Ezvcard
import ezvcard.VCard
import ezvcard.VCardVersion
import ezvcard.property.Address
import ezvcard.property.Email
import ezvcard.property.Nickname
import ezvcard.property.Organization
import ezvcard.property.StructuredName
import ezvcard.property.Telephone
import ezvcard.property.Title
import ezvcard.property.Url
import ezvcard.util.GeoUri

@Suppress("SpellCheckingInspection")
data class VCardResult(
    val firstName: String?,
    val lastName: String?,
    val nickname: String?,
    val organization: String?,
    val title: String?,
    val email: String?,
    val emailType: String?,
    val secondaryEmail: String?,
    val secondaryEmailType: String?,
    val tertiaryEmail: String?,
    val tertiaryEmailType: String?,
    val phone: String?,
    val phoneType: String?,
    val secondaryPhone: String?,
    val secondaryPhoneType: String?,
    val tertiaryPhone: String?,
    val tertiaryPhoneType: String?,
    val address: String?,
    val addressExtra: String?,
    val url: String?
) : ParsedResult {

    override val type: ContentType
        get() = ContentType.VCARD

    override val searchText: String
        get() {
            // Each value is joined with its type by a space even when both are null, so an empty
            // pair becomes a single space rather than null.
            val phone = "${phone ?: ""} ${phoneType ?: ""}"
            val secondaryPhone = "${secondaryPhone ?: ""} ${secondaryPhoneType ?: ""}"
            val tertiaryPhone = "${tertiaryPhone ?: ""} ${tertiaryPhoneType ?: ""}"
            val email = "${email ?: ""} ${emailType ?: ""}"
            val secondaryEmail = "${secondaryEmail ?: ""} ${secondaryEmailType ?: ""}"
            val tertiaryEmail = "${tertiaryEmail ?: ""} ${tertiaryEmailType ?: ""}"

            // Because of that, only nickname, organization, title, address, addressExtra and url
            // can be dropped by filterNotNull, and the result can hold runs of spaces where fields
            // are empty.
            return arrayOf(
                "${firstName ?: ""} ${lastName ?: ""}",
                nickname, organization, title,
                phone, secondaryPhone, tertiaryPhone,
                email, secondaryEmail, tertiaryEmail,
                address, addressExtra, url
            ).filterNotNull().joinToString(" ")
        }

    override val encoded: String
        get() {
            val vcard = VCard()

            vcard.structuredName = StructuredName().apply {
                given = firstName
                family = lastName
            }

            // isNullOrBlank also smart-casts the property to non-null inside the branch, which
            // values.add needs.
            if (!nickname.isNullOrBlank())
                vcard.nickname = Nickname().apply {
                    values.add(nickname)
                }

            if (!organization.isNullOrBlank())
                vcard.organization = Organization().apply {
                    values.add(organization)
                }

            if (!title.isNullOrBlank())
                vcard.addTitle(Title(title))

            // Emails and phones are added in primary, secondary, tertiary order, and their type
            // fields are not written.
            if (!email.isNullOrBlank())
                vcard.addEmail(Email(email))
            if (!secondaryEmail.isNullOrBlank())
                vcard.addEmail(Email(secondaryEmail))
            if (!tertiaryEmail.isNullOrBlank())
                vcard.addEmail(Email(tertiaryEmail))

            if (!phone.isNullOrBlank())
                vcard.addTelephoneNumber(Telephone(phone))
            if (!secondaryPhone.isNullOrBlank())
                vcard.addTelephoneNumber(Telephone(secondaryPhone))
            if (!tertiaryPhone.isNullOrBlank())
                vcard.addTelephoneNumber(Telephone(tertiaryPhone))

            if (!url.isNullOrBlank())
                vcard.addUrl(Url(url))

            // The address text as parseVCard joins it, and its geo position (addressExtra) as the ADR's GEO.
            if (!address.isNullOrBlank() || !addressExtra.isNullOrBlank())
                vcard.addAddress(Address().apply {
                    streetAddress = address
                    // An address with only addressExtra still gets an ADR, with a null street
                    // address and just the GEO; addressExtra must be text that GeoUri.parse
                    // accepts.
                    if (!addressExtra.isNullOrBlank()) geo = GeoUri.parse(addressExtra)
                })

            // The card is written as vCard 4.0 with no PRODID property, then any trailing line
            // breaks and semicolons are trimmed from the output.
            return Ezvcard.write(vcard)
                .version(VCardVersion.V4_0)
                .prodId(false)
                .go()
                .trimEnd('\n', '\r', ';')
        }
}
