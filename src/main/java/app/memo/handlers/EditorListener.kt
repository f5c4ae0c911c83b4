package app.memo.handlers

import com.example.easycalendar.memo.EasyAddMemoActivity

/** The memo screen as the split view's listener (SplitView keeps it). */
class EditorListener(val activity: EasyAddMemoActivity)
