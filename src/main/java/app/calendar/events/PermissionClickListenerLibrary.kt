package app.calendar.events

import app.ui.binding.AgendaSettingsBinding

/** Action 1 of [PermissionClickListener]: the sheet's member it calls is not known. */
internal fun permissionClickAction1(owner: AddEventBottomSheet, binding: AgendaSettingsBinding) {
    AddEventBottomSheet.onAgendaSettingsClick(owner, binding)
}
