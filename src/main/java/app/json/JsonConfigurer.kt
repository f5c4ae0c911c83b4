package app.json

/** Builder settings for the shared JSON instance used by [JsonResponseConverter]. */
internal object JsonConfigurer : (qe.g_2) -> Unit {
    /**
     * Applied once, when the shared instance for JsonResponseConverter is built.
     */
    override fun invoke(builder: qe.g_2) {
        builder.c = true
        builder.a = true
        builder.b = false
        builder.e = true
    }
}
