package com.dalvodex.card.utils

import android.content.DialogInterface
import com.vungle.ads.internal.presenter.w_2

/** The ad SDK's dialog branch of [DialogClickListener] (its else), not built: no app dialog passes a w_2. */
internal fun dialogClickListenerLibraryBranch(target: Any, dialog: DialogInterface?, which: Int) {
    w_2.a(target as w_2, dialog, which)
}
