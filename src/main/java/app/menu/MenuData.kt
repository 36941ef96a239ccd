/*
 * Describes six menu entries as parallel arrays. The item, image and title view ids at a given
 * index belong to the MenuItem2 at the same index in items. All four arrays must therefore keep
 * the same length and order, or views would be paired with the wrong entry.
 */
package app.menu

import com.selvelix.pregnancytrackerapp22.R

object MenuData {

    val itemIds = intArrayOf(R.id.mym_ln_item1, R.id.mym_ln_item2, R.id.mym_ln_item3, R.id.mym_ln_item4, R.id.mym_ln_item5, R.id.mym_ln_item6)
    val imageIds = intArrayOf(R.id.mym_ln_image1, R.id.mym_ln_image2, R.id.mym_ln_image3, R.id.mym_ln_image4, R.id.mym_ln_image5, R.id.mym_ln_image6)
    val titleIds = intArrayOf(R.id.mym_ln_title1, R.id.mym_ln_title2, R.id.mym_ln_title3, R.id.mym_ln_title4, R.id.mym_ln_title5, R.id.mym_ln_title6)

    /**
     * Every entry passes the same drawable as both iconRes and activeIconRes, so the two icon
     * fields are equal for all six entries.
     */
    val items = arrayOf(
        MenuItem2(R.drawable.ln_ic_call, R.string.ln_phone, R.drawable.ln_ic_call),
        MenuItem2(R.drawable.ln_ic_alarm, R.string.ln_alarm, R.drawable.ln_ic_alarm),
        MenuItem2(R.drawable.ln_ic_calendar, R.string.ln_calendar, R.drawable.ln_ic_calendar),
        MenuItem2(R.drawable.ln_ic_gallery, R.string.ln_gallery, R.drawable.ln_ic_gallery),
        MenuItem2(R.drawable.ln_ic_messages, R.string.ln_messages, R.drawable.ln_ic_messages),
        MenuItem2(R.drawable.ln_ic_contacts, R.string.ln_contacts, R.drawable.ln_ic_contacts)
    )
}
