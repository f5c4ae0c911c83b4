package app.widget

/** How an export ended; callers read the ordinals: 0 failed, 1 done, 2 some events failed. */
enum class ExportResult { EXPORT_FAIL, EXPORT_OK, EXPORT_PARTIAL }

/** How an import ended; 0 nothing read, 1 done, 2 some entries failed, 3 nothing new. */
enum class ImportResult { IMPORT_FAIL, IMPORT_OK, IMPORT_PARTIAL, IMPORT_NOTHING_NEW }
