/*
 * Holds the integer content-type codes and turns a code into the name reported for it.
 */
package jaldalix.optional.share

// The content types a TTShareModel can hold, and the names reported as share_object_type.
object ShareObjectTypes {
    const val IMAGE = 1
    const val VIDEO = 2
    const val WEB_PAGE = 3

    /**
     * Codes outside 1 to 3, such as 0, give null.
     */
    fun getObjectType(shareContentType: Int): String? = when (shareContentType) {
        IMAGE -> "image"
        VIDEO -> "video"
        WEB_PAGE -> "web_page"
        else -> null
    }
}
