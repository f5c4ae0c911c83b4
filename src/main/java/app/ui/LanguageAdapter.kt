/*
 * Backs the language picker list, showing one row per entry from mutable copies of the activity's
 * parallel lists of first characters, names, translated names and codes, plus a pool of colors.
 * Each row's radio button is checked when its code equals selectedCode. A tap on a row or its
 * radio button goes to selectItem, which stores the new code, rebinds the old and new rows and
 * passes the code to the activity's applyLanguage. onCreateViewHolder inflates language_item and
 * throws if any required child view is missing.
 */
package app.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.calendar.actions.getPreferences
import app.calendar.viewutils.ViewUtils
import app.ui.binding.AttendeeBinding
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyLanguageSelectionActivity
import com.example.easycalendar.views.CustomCompatRadioButton
import com.example.easycalendar.views.CustomTextView
import kotlin.random.Random
import java.util.Locale
import androidx.core.content.ContextCompat as ColorResources
import utils.CursorUtils
import theme.ThemeColors

class LanguageAdapter(private val activity: EasyLanguageSelectionActivity) :
    RecyclerView.Adapter<SettingsItemHolder>() {
    /**
     * Copied into mutable lists so init can drop the first entry without changing the activity's
     * own data.
     */
    private val languageChars: MutableList<String> =
        activity.languageChar.toMutableList()
    /**
     * Color resource IDs, resolved with ContextCompat.getColor at bind time; rows pick from this
     * pool by a seeded random index, not by position, so it must not be empty because nextInt(0)
     * throws.
     */
    private val colors: MutableList<Int> = activity.languageColors.toMutableList()
    private val languages: MutableList<String> =
        activity.languages.toMutableList()
    private val languageTr: MutableList<String> =
        activity.languageTr.toMutableList()
    private val languageCodes: MutableList<String>
    /**
     * Code of the checked row, compared by plain string equality against languageCodes on every
     * bind.
     */
    var selectedCode = ""
    /**
     * A resolved color value, not a resource ID, chosen once from whether the theme background is
     * dark and used as the tint of unselected rows.
     */
    private val backgroundColor: Int

    init {
        languageCodes = activity.languageCodes.toMutableList()
        selectedCode = ""
        backgroundColor =
            if (CursorUtils.isDarkColor(ThemeColors.background(activity))) {
                ColorResources.getColor(
                    activity,
                    R.color.lang_item_dark
                )
            } else {
                ColorResources.getColor(
                    activity,
                    R.color.lang_item_light
                )
            }

        // A missing isDefaultLanguage key reads as false, so the first entry is removed unless the
        // flag was stored as true. All five lists drop index 0 together to stay index-aligned.
        if (!getPreferences(activity).sharedPrefs.getBoolean("isDefaultLanguage", false)) {
            languageChars.removeAt(0)
            colors.removeAt(0)
            languages.removeAt(0)
            languageTr.removeAt(0)
            languageCodes.removeAt(0)
            selectedCode = getPreferences(activity).languageCode()
            // With the first entry removed, an empty stored code falls back to en; the branch
            // below falls back to default instead.
            if (selectedCode.isEmpty()) {
                selectedCode = "en"
            }
        } else {
            selectedCode = getPreferences(activity).languageCode()
            if (selectedCode.isEmpty()) {
                selectedCode = "default"
            }
        }
    }

    /**
     * The old row is found before selectedCode is overwritten, so both rows can be redrawn. For
     * example, moving from row 2 to row 5 notifies 2 and then 5. If the old code is not in the
     * list, indexOf gives -1 and only the new row refreshes. applyLanguage runs on every call,
     * even when the checked row is tapped again.
     */
    fun selectItem(position: Int) {
        val previousIndex = languageCodes.indexOf(selectedCode)
        selectedCode = languageCodes[position]
        if (previousIndex != -1) {
            this.notifyItemChanged(previousIndex)
        }
        this.notifyItemChanged(position)
        activity.applyLanguage(selectedCode)
    }

    /**
     * Row count comes from languages, so every other parallel list must be at least this long.
     */
    override fun getItemCount(): Int = languages.size

    override fun onBindViewHolder(holder: SettingsItemHolder, position: Int) {
        val char = languageChars[position]
        // The color is picked from a seed based on the character, so it stays stable per language
        val colorIndex = Random(char.hashCode()).nextInt(colors.size)
        (holder.binding.fourthView as TextView).setText(char)
        // The drawable is tinted in place with the chosen pool color.
        val abc: Drawable =
            (holder.binding.fourthView as TextView).background
        ViewUtils.tint(abc, ColorResources.getColor(this.activity, colors[colorIndex]))
        (holder.binding.payload as CustomTextView).setText(languages[position])
        // The translated name is padded and wrapped in parentheses: tr "X" is shown as " (X) ".
        val tr = " (" + languageTr[position] + ") "
        (holder.binding.fifthView as CustomTextView).setText(tr)
        (holder.binding.payload as CustomTextView).setTextColor(
            ThemeColors.textColor(
                this.activity
            )
        )
        (holder.binding.fifthView as CustomTextView).setTextColor(
            ThemeColors.textColor(
                this.activity
            )
        )
        // The entry whose code is default replaces the two texts set above with strings resolved
        // for the Locale built from localeCode().
        if (languageCodes[position] == "default") {
            (holder.binding.payload as CustomTextView)
                .setText(
                    ViewUtils.getLocalizedString(
                        this.activity,
                        R.string.txt_default,
                        Locale(getPreferences(this.activity).localeCode())
                    )
                )
            (holder.binding.fifthView as CustomTextView)
                .setText(
                    " (" + ViewUtils.getLocalizedString(
                        this.activity,
                        R.string.system_default,
                        Locale(getPreferences(this.activity).localeCode())
                    ) + ") "
                )
        }
        (holder.binding.thirdView as CustomCompatRadioButton).setChecked(
            selectedCode == languageCodes[position]
        )
        // Every row's container gets the theme-based background color, whether or not it is
        // checked.
        val abc2: Drawable =
            holder.binding.secondView.getBackground()
        ViewUtils.tint(
            abc2, backgroundColor
        )
        // Both branches set the radio tint and the firstView tint, so a recycled holder never
        // keeps the accent from a row it showed before. A checked row gets the accent color on
        // both, and any other row gets a gray radio and the base background.
        if ((holder.binding.thirdView as CustomCompatRadioButton).isChecked) {
            (holder.binding.thirdView as CustomCompatRadioButton).setButtonTintList(
                ColorStateList.valueOf(
                    ThemeColors.accent(
                        this.activity
                    )
                )
            )
            val abc3: Drawable =
                holder.binding.firstView
                    .getBackground()
            ViewUtils.tint(
                abc3, ThemeColors.accent(
                    this.activity
                )
            )
        } else {
            (holder.binding.thirdView as CustomCompatRadioButton).setButtonTintList(
                ColorStateList.valueOf(
                    Color.GRAY
                )
            )
            val abc3: Drawable =
                holder.binding.firstView
                    .getBackground()
            ViewUtils.tint(
                abc3, backgroundColor
            )
        }
        // The listener captures the position at bind time and is replaced on every bind. Putting
        // it on both the radio and the whole row lets either tap select the language.
        val clickListener =
            View.OnClickListener { this.selectItem(position) }
        (holder.binding.thirdView as CustomCompatRadioButton).setOnClickListener(clickListener)
        holder.itemView.setOnClickListener(clickListener)
    }

    /**
     * Inflates the row without attaching it and checks each required child in turn. i holds the ID
     * being checked, so the exception message names the first one missing. The root is cast to
     * LinearLayout and passed to the binding twice.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsItemHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.language_item, parent, false)
        var i = R.id.ivFirstChar
        val ivFirstChar = ViewUtils.findViewOrNull(R.id.ivFirstChar, view) as TextView?
        return if (ivFirstChar != null) {
            val llMainMain = view as LinearLayout
            i = R.id.llMainSub
            val llMainSub = ViewUtils.findViewOrNull(R.id.llMainSub, view) as LinearLayout?
            if (llMainSub != null) {
                i = R.id.radio
                val radio = ViewUtils.findViewOrNull(R.id.radio, view) as CustomCompatRadioButton?
                if (radio != null) {
                    i = R.id.tvLanguage
                    val tvLanguage = ViewUtils.findViewOrNull(R.id.tvLanguage, view) as CustomTextView?
                    if (tvLanguage != null) {
                        i = R.id.tvLanguageTr
                        val tvLanguageTr = ViewUtils.findViewOrNull(R.id.tvLanguageTr, view) as CustomTextView?
                        if (tvLanguageTr != null) {
                            SettingsItemHolder(
                                AttendeeBinding(
                                    llMainMain,
                                    ivFirstChar,
                                    llMainMain,
                                    llMainSub,
                                    radio,
                                    tvLanguage,
                                    tvLanguageTr
                                )
                            )
                        } else {
                            throw NullPointerException(
                                "Missing required view with ID: ".plus(
                                    view.resources.getResourceName(
                                        i
                                    )
                                )
                            )
                        }
                    } else {
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                view.resources.getResourceName(
                                    i
                                )
                            )
                        )
                    }
                } else {
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(
                                i
                            )
                        )
                    )
                }
            } else {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            i
                        )
                    )
                )
            }
        } else {
            throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(i))
            )
        }
    }
}
