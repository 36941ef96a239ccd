package comments

import androidx.annotation.StringRes
import java.io.Serializable

/** One review on a comment page: who, when (epoch millis), the text resource and 1-5 stars. */
class Comment(val name: String, val date: Long, @StringRes val commentRes: Int, val stars: Int) : Serializable
