package app.extras

// Creates a copy of the BaseExtras. Modifications to the initialExtras will not be reflected in this object.
internal class DefaultExtras : BaseExtras {
    internal constructor() : this(ExtrasDefaults.initialExtras)
    internal constructor(initialExtras: BaseExtras) {
        extras.putAll(initialExtras.extras)
    }

    @Suppress("UNCHECKED_CAST")
    public override fun <T : Any?> lookup(key: ExtraKey<T>): T {
        // Unchecked because T is erased at runtime; a key never put yields null.
        return extras[key] as T
    }
}
