/*
 * Shows a dimmed dialog with no title, built from dialog_no_permission, sized to 95% of the screen
 * width and coloured from the activity's theme. onCreate looks up six child views and wraps them
 * with the root in an AttendeeBinding. It then wires two text views to DialogButtonListener2,
 * which dismisses the dialog and calls onResult with true or false. If any expected view is
 * absent, onCreate throws a NullPointerException naming the first missing id.
 */
package app.dialogs

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.calendar.actions.getRealScreenSize
import app.calendar.viewutils.applyColor
import app.calendar.viewutils.findChildViewById
import app.ui.LocalizedActivity
import app.ui.binding.AttendeeBinding
import theme.getBackgroundColor
import theme.getTextColor
import calendar.agenda.planner.app.R

class NoPermissionDialog (activity: LocalizedActivity, val onResult: (result: Boolean) -> Unit) : Dialog(activity) {
    private val activity: Activity = activity
    lateinit var bindingDialog: AttendeeBinding

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Must come before setContentView below, because Android rejects window features
            // requested after content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // A fully transparent colour drawable replaces the default window background, so only
            // the layout's own background shows, and that background is recoloured further down.
            window?.setBackgroundDrawable(
                ColorDrawable(0)
            )
            window?.addFlags(2)
            // 0.8 on the 0 to 1 dim scale darkens whatever lies behind the dialog heavily.
            window?.setDimAmount(0.8f)
            // Taps outside the dialog no longer dismiss it; this call leaves back-key cancelling
            // as it was.
            setCanceledOnTouchOutside(false)
            val customView: View = layoutInflater.inflate(R.layout.dialog_no_permission, null, false)
            // each view is looked up in turn, the first missing one is reported below
            var missingId = R.id.btnNegative
            val btnNegative = findChildViewById(R.id.btnNegative, customView) as TextView?
            if (btnNegative != null) {
                missingId = R.id.btnPositive
                val btnPositive = findChildViewById(R.id.btnPositive, customView) as TextView?
                if (btnPositive != null) {
                    missingId = R.id.llMain
                    val llMain = findChildViewById(R.id.llMain, customView) as LinearLayout?
                    if (llMain != null) {
                        missingId = R.id.tvtitle
                        val tvTitle = findChildViewById(R.id.tvtitle, customView) as TextView?
                        if (tvTitle != null) {
                            missingId = R.id.txt_msg
                            val txtMsg = findChildViewById(R.id.txt_msg, customView) as TextView?
                            if (txtMsg != null) {
                                missingId = R.id.txt_msg2
                                val txtMsg2 = findChildViewById(R.id.txt_msg2, customView) as TextView?
                                if (txtMsg2 != null) {
                                    // Constructor order is root, btnNegative, btnPositive, llMain,
                                    // tvTitle, txtMsg, txtMsg2; the code below reaches them
                                    // through the binding's own field names, casting each back to
                                    // its view type.
                                    bindingDialog = AttendeeBinding(
                                        customView as ConstraintLayout,
                                        btnNegative,
                                        btnPositive,
                                        llMain,
                                        tvTitle,
                                        txtMsg,
                                        txtMsg2
                                    )
                                    setContentView(bindingDialog.firstView as ConstraintLayout)
                                    val window2: Window? = window
                                    if (window2 != null) {
                                        // Width is 95% of the full screen width, truncated to an
                                        // int: a 1080-pixel-wide screen gives 1026, and the height
                                        // follows the content.
                                        window2.setLayout(
                                            (activity.getRealScreenSize().x * 0.95).toInt(),
                                            WindowManager.LayoutParams.WRAP_CONTENT
                                        )
                                    }
                                    // After centring, the container background takes the theme
                                    // background, three text views take the theme text colour, and
                                    // the view bound as secondView reports true while fourthView
                                    // reports false through DialogButtonListener2.
                                    window?.setGravity(Gravity.CENTER)
                                    (bindingDialog.container as LinearLayout).background.applyColor(activity.getBackgroundColor())
                                    (bindingDialog.thirdView as TextView).setTextColor(activity.getTextColor())
                                    (bindingDialog.fifthView as TextView).setTextColor(activity.getTextColor())
                                    (bindingDialog.payload as TextView).setTextColor(activity.getTextColor())
                                    (bindingDialog.secondView as TextView).setOnClickListener(DialogButtonListener2(
                                        0,
                                        this
                                    ))
                                    (bindingDialog.fourthView as TextView).setOnClickListener(DialogButtonListener2(
                                        1,
                                        this
                                    ))
                                    // A successful setup leaves here; reaching the code below
                                    // means one lookup returned null.
                                    return
                                }
                            }
                        }
                    }
                }
            }
            // missingId holds the id of the lookup that failed, since each id is set just before
            // its lookup: if tvtitle is absent, the first three views were found and the message
            // gives tvtitle's full resource name.
            val resourceName = customView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
