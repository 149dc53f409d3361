/*
 * A trainer; fullName drops a null name part, so a first name alone gives just that name.
 */
package taldarel.model

import java.io.Serializable

data class Trainer(
    val id: Int,
    val first_name: String?,
    val last_name: String?,
    val trainer_image: String?
) : Serializable {
    val fullName: String
        get() = listOfNotNull(first_name, last_name).joinToString(" ")
}
