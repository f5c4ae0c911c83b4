/*
 * Shows the selectable themes of one ThemeType as RecyclerView items, either asset thumbnails
 * (LIGHT, DARK, SPORT) or plain color swatches (COLOR). The constructor fixes its state up front:
 * themeNames sets the item order, and premiumNames marks badged items unless the user is premium.
 * It also sets the item size from the type and host activity, and turns the selected string into
 * selectedIndex. onBindViewHolder reads those fields to size the image, draw the swatch or load
 * the bitmap, show the selection check and badge, and attach a ClickListener2 carrying the
 * position. onCreateViewHolder stops with an exception when a required child view is absent.
 */
package app.adapters

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.calendar.actions.getAdsHelper
import app.calendar.viewutils.findChildViewById
import app.calendar.viewutils.hide
import app.calendar.viewutils.setVisibleIf
import app.calendar.viewutils.show
import app.ui.BaseActivity
import app.ui.binding.EventItemBinding2
import app.widget.ThemeAssets
import app.widget.ThemeType
import calendar.agenda.planner.app.R
import com.example.easycalendar.activities.EasyThemePreviewActivity
import com.google.android.material.imageview.ShapeableImageView

class ThemeColorAdapter(
    val activity: BaseActivity,
    private val themeAdaptorType: ThemeType,
    selected: String,
    onThemeSelected: ((String, Int) -> Unit?)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Side length in pixels of a square COLOR swatch.
     */
    private val baseSize = 120f

    /**
     * Thumbnail size for image themes. init lowers it to 200 by 150 when the host is
     * EasyThemePreviewActivity.
     */
    private var defaultThumbWidth = 300f
    private var defaultThumbHeight = 200f
    var itemWidth = baseSize
    var itemHeight = baseSize
    /**
     * -1 means nothing is selected; it matches no position, so no item shows the check.
     */
    var selectedIndex = -1
    var themeNames = arrayListOf<String>()
    var premiumNames = arrayListOf<String>()
    val onThemeSelected: ((String, Int) -> Unit?)?

    init {
        val themeDisplayNames = ArrayList<String>()

        if (activity is EasyThemePreviewActivity) {
            defaultThumbWidth = 200f
            defaultThumbHeight = 150f
        }

        // Positions follow the iteration order of these maps' keys. For COLOR, each entry is a
        // color string that is later passed to Color.parseColor.
        themeNames = when (themeAdaptorType) {
            ThemeType.LIGHT -> ArrayList(ThemeAssets.lightPrimaryColors.keys)
            ThemeType.DARK -> ArrayList(ThemeAssets.darkPrimaryColors.keys)
            ThemeType.SPORT -> ArrayList(ThemeAssets.sportPrimaryColors.keys)
            ThemeType.COLOR -> ThemeAssets.stickerPaletteColors
        }

        when (themeAdaptorType) {
            ThemeType.LIGHT -> themeDisplayNames.addAll(ThemeAssets.lightPrimaryColors.values)
            ThemeType.DARK -> themeDisplayNames.addAll(ThemeAssets.darkPrimaryColors.values)
            ThemeType.SPORT -> themeDisplayNames.addAll(ThemeAssets.sportPrimaryColors.values)

            ThemeType.COLOR -> themeDisplayNames.addAll(ThemeAssets.lightThemeNames)
        }

        premiumNames = when (themeAdaptorType) {
            ThemeType.LIGHT -> ThemeAssets.lightThemeNames
            ThemeType.DARK -> ThemeAssets.darkThemeNames
            ThemeType.SPORT -> ThemeAssets.sportThemeNames
            ThemeType.COLOR -> arrayListOf()
        }

        val companion = activity.getAdsHelper()

        // Premium users see no premium badges, since bind only shows one for names in this list.
        if (companion.isPremium) {
            premiumNames.clear()
        }

        this.itemWidth = when (themeAdaptorType) {
            ThemeType.COLOR -> baseSize
            else -> this.defaultThumbWidth
        }

        this.itemHeight = when (themeAdaptorType) {
            ThemeType.COLOR -> baseSize
            else -> this.defaultThumbHeight
        }

        // An empty selection leaves selectedIndex at -1.
        if (selected.isNotEmpty()) {
            if (themeAdaptorType == ThemeType.COLOR) {
                // The selection is either a "#rrggbb" string or a stored color int
                val selectedColor =
                    if (selected.startsWith("#")) Color.parseColor(selected) else selected.toInt()
                // Matching is by parsed color value, so letter case does not matter: with
                // themeNames ["#FF0000", "#00FF00"], both "#00ff00" and "-16711936" resolve to
                // green and give index 1.
                this.selectedIndex = themeNames
                    .map { Color.parseColor(it) }
                    .distinct().indexOf(selectedColor)
            } else {
                // Image themes match the selected name exactly; an unknown name leaves -1.
                this.selectedIndex = themeNames.indexOf(selected)
            }
        }
        this.onThemeSelected = onThemeSelected

    }

    /**
     * Throws IndexOutOfBoundsException when themeNames is empty.
     */
    fun getFirstItem(): String {
        val nextItem = themeNames[0]

        return nextItem
    }

    override fun getItemCount(): Int = this.themeNames.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ThemeColorViewHolder

        val themeName = this.themeNames[position]
        val binding = holder

        val ivLayoutParams: ViewGroup.LayoutParams = binding.ivThemeImage.layoutParams
        // Sizes are applied as raw pixels, truncated from the float fields, so a COLOR swatch is
        // 120 by 120 pixels.
        ivLayoutParams.width = itemWidth.toInt()

        // Set height
        val layoutParams2: ViewGroup.LayoutParams = binding.ivThemeImage.layoutParams
        layoutParams2.height = itemHeight.toInt()

        when (themeAdaptorType) {
            ThemeType.COLOR -> {
                val colorDrawable = ColorDrawable(Color.parseColor(themeName))
                binding.ivThemeImage.setImageDrawable(colorDrawable)
            }
            else -> {
                // The COLOR case cannot be reached inside this branch; it only makes the when
                // exhaustive.
                val folder = when (themeAdaptorType) {
                    ThemeType.LIGHT -> "theme/light"
                    ThemeType.DARK -> "theme/dark"
                    ThemeType.SPORT -> "theme/sport"
                    ThemeType.COLOR -> ""
                }
                val bitmap = ThemeAssets.loadAssetBitmap(activity, folder, themeName)

                binding.ivThemeImage.setImageBitmap(bitmap)
            }
        }

        // Set on every bind so a recycled view does not keep a check from another position.
        binding.ivSelected.setVisibleIf(this.selectedIndex == position)


        binding.titleText.setOnClickListener(ClickListener2(position, 1, this))
        // Hiding first, then showing only for premium names, clears a badge left on a recycled
        // view.
        binding.ivPremium.hide()
        if (premiumNames.contains(themeName)) {
            binding.ivPremium.show()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.theme_color_item, parent, false)
        // viewId always holds the ID being looked up, so the exception below names the first child
        // that is missing.
        var viewId = R.id.ivPremium
        val ivPremium = findChildViewById<AppCompatImageView>(R.id.ivPremium, view)
        if (ivPremium != null) {
            viewId = R.id.ivSelected
            val ivSelected = findChildViewById<AppCompatImageView>(R.id.ivSelected, view)
            if (ivSelected != null) {
                viewId = R.id.ivThemeImage
                val ivThemeImage = findChildViewById<ShapeableImageView>(R.id.ivThemeImage, view)
                if (ivThemeImage != null) {
                    // The layout root must be a RelativeLayout, or this cast throws
                    // ClassCastException.
                    val relativeLayout = view as RelativeLayout
                    return ThemeColorViewHolder(
                        EventItemBinding2(
                            relativeLayout,
                            ivPremium,
                            ivSelected,
                            ivThemeImage,
                            relativeLayout,
                            4
                        )
                    )
                }
            }
        }
        // For example, a layout without ivSelected fails here with a message naming the ivSelected
        // resource.
        val missing = "Missing required view with ID: ".plus(view.resources.getResourceName(viewId))
        throw NullPointerException(missing)
    }
}
