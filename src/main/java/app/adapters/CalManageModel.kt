package app.adapters

/**
 * Equality and hashCode cover all four fields, including the contents of eventTypes.
 */
data class CalManageModel(
    val sectionTitle:String,
    val subTitle: String,
    val key:String,
    val  eventTypes:ArrayList<Any>){

}
