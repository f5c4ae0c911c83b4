/*
 * Binds an already inflated event-item view tree to typed fields, including a nested ad card bound
 * from an inner container. bind walks the required ids in a fixed order, records the id currently
 * sought, and stops at the first lookup that returns null. A missing view inside the ad container
 * is reported against the ad container's resources; any other missing view, including those looked
 * up after the ad card is built, is reported against the root view. The root must be a
 * ConstraintLayout, and it fills both rootLayout and eventContainer.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import calendar.agenda.planner.app.R;

import com.makeramen.roundedimageview.RoundedImageView;
import com.example.easycalendar.views.CustomTextView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.AdChoicesView;
import com.google.android.gms.ads.nativead.NativeAdView;

import binding.BindingRoot;

import app.calendar.viewutils.ViewUtils;

public final class EventItemBinding implements BindingRoot {
    /**
     * Same object as eventContainer when built through bind, since both receive the cast root
     * view.
     */
    public final ConstraintLayout rootLayout;
    public final AppCompatCheckBox checkbox;
    public final ImageView contactImage1;
    public final ImageView contactImage2;
    public final ImageView contactImage3;
    /**
     * Typed FrameLayout unlike the other three contact image slots, matching the cast bind applies
     * to the contactImage4 lookup.
     */
    public final FrameLayout contactImage4;
    public final ImageView eventColorBar;
    public final ImageView eventColorBar2;
    public final CustomTextView eventDescription;
    public final ConstraintLayout eventContainer;
    public final ImageView taskImage;
    public final CustomTextView eventTime;
    public final CustomTextView eventTitle;
    public final ImageView taskSticker;
    /**
     * An AdCardBinding that bind builds from the children of the inNativeAd container, not a
     * NativeAdView itself.
     */
    public final AdCardBinding nativeAdView;
    public final ImageView extraImage;
    public final LinearLayoutCompat adLayout;
    public final LinearLayoutCompat eventLayout;
    public final RelativeLayout attendeesLayout;
    public final TextView attendeeCount;
    public final CustomTextView countDown;

    /**
     * Stores each argument as given; bind passes the root ConstraintLayout for both the first and
     * the tenth parameter.
     */
    public EventItemBinding(ConstraintLayout constraintLayout, AppCompatCheckBox appCompatCheckBox, ImageView imageView, ImageView imageView2, ImageView imageView3, FrameLayout frameLayout, ImageView imageView4, ImageView imageView5, CustomTextView customTextView, ConstraintLayout constraintLayout2, ImageView imageView6, CustomTextView customTextView2, CustomTextView customTextView3, ImageView imageView7, AdCardBinding adCardBinding, ImageView imageView8, LinearLayoutCompat linearLayoutCompat, LinearLayoutCompat linearLayoutCompat2, RelativeLayout relativeLayout, TextView textView, CustomTextView customTextView4) {
        this.rootLayout = constraintLayout;
        this.checkbox = appCompatCheckBox;
        this.contactImage1 = imageView;
        this.contactImage2 = imageView2;
        this.contactImage3 = imageView3;
        this.contactImage4 = frameLayout;
        this.eventColorBar = imageView4;
        this.eventColorBar2 = imageView5;
        this.eventDescription = customTextView;
        this.eventContainer = constraintLayout2;
        this.taskImage = imageView6;
        this.eventTime = customTextView2;
        this.eventTitle = customTextView3;
        this.taskSticker = imageView7;
        this.nativeAdView = adCardBinding;
        this.extraImage = imageView8;
        this.adLayout = linearLayoutCompat;
        this.eventLayout = linearLayoutCompat2;
        this.attendeesLayout = relativeLayout;
        this.attendeeCount = textView;
        this.countDown = customTextView4;
    }

    @Override
    public final View getRoot() {
        // Returns rootLayout, which bind sets to the view passed to it.
        return this.rootLayout;
    }

    /**
     * The view must be the item's root: every lookup searches below it, except the ad children,
     * which are searched below the inNativeAd container.
     */
    public static EventItemBinding bind(View view) {
        // missingId starts at the first id, so a null checkbox is reported without any further
        // assignment.
        int missingId = R.id.checkbox;
        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) ViewUtils.findChild(R.id.checkbox, view);
        // Leaving this block reports missingId as absent from the root view
        lookup:
        {
            // Each nested check runs only when the previous lookup succeeded, so lookups stop at
            // the first missing view and later ids are never searched.
            if (appCompatCheckBox != null) {
                missingId = R.id.contactImage1;
                ImageView imageView = (ImageView) ViewUtils.findChild(R.id.contactImage1, view);
                if (imageView != null) {
                    missingId = R.id.contactImage2;
                    ImageView imageView2 = (ImageView) ViewUtils.findChild(R.id.contactImage2, view);
                    if (imageView2 != null) {
                        missingId = R.id.contactImage3;
                        ImageView imageView3 = (ImageView) ViewUtils.findChild(R.id.contactImage3, view);
                        if (imageView3 != null) {
                            missingId = R.id.contactImage4;
                            FrameLayout frameLayout = (FrameLayout) ViewUtils.findChild(R.id.contactImage4, view);
                            if (frameLayout != null) {
                                missingId = R.id.event_item_color_bar;
                                ImageView imageView4 = (ImageView) ViewUtils.findChild(R.id.event_item_color_bar, view);
                                if (imageView4 != null) {
                                    missingId = R.id.event_item_color_bar2;
                                    ImageView imageView5 = (ImageView) ViewUtils.findChild(R.id.event_item_color_bar2, view);
                                    if (imageView5 != null) {
                                        missingId = R.id.event_item_description;
                                        CustomTextView customTextView = (CustomTextView) ViewUtils.findChild(R.id.event_item_description, view);
                                        if (customTextView != null) {
                                            // Cast only after the description lookup succeeds; if
                                            // the root is not a ConstraintLayout this throws
                                            // ClassCastException instead of the missing-view
                                            // error.
                                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                            missingId = R.id.event_item_task_image;
                                            ImageView imageView6 = (ImageView) ViewUtils.findChild(R.id.event_item_task_image, view);
                                            if (imageView6 != null) {
                                                missingId = R.id.event_item_time;
                                                CustomTextView customTextView2 = (CustomTextView) ViewUtils.findChild(R.id.event_item_time, view);
                                                if (customTextView2 != null) {
                                                    missingId = R.id.event_item_title;
                                                    CustomTextView customTextView3 = (CustomTextView) ViewUtils.findChild(R.id.event_item_title, view);
                                                    if (customTextView3 != null) {
                                                        missingId = R.id.img_task_sticker;
                                                        ImageView imageView7 = (ImageView) ViewUtils.findChild(R.id.img_task_sticker, view);
                                                        if (imageView7 != null) {
                                                            missingId = R.id.inNativeAd;
                                                            // Kept as a plain View because it serves as the
                                                            // search root for the ad's own children and is cast
                                                            // to FrameLayout only when the ad card is built.
                                                            View adContainer = ViewUtils.findChild(R.id.inNativeAd, view);
                                                            if (adContainer != null) {
                                                                // A separate tracker for the ad's children, so a
                                                                // failure inside the ad names the ad id while
                                                                // missingId still holds inNativeAd.
                                                                int missingAdId = R.id.ad_app_icon;
                                                                ImageView imageView8 = (ImageView) ViewUtils.findChild(R.id.ad_app_icon, adContainer);
                                                                if (imageView8 != null) {
                                                                    missingAdId = R.id.ad_body;
                                                                    TextView textView2 = (TextView) ViewUtils.findChild(R.id.ad_body, adContainer);
                                                                    if (textView2 != null) {
                                                                        missingAdId = R.id.ad_call_to_action;
                                                                        TextView textView3 = (TextView) ViewUtils.findChild(R.id.ad_call_to_action, adContainer);
                                                                        if (textView3 != null) {
                                                                            missingAdId = R.id.adChoiceView;
                                                                            AdChoicesView adChoicesView = (AdChoicesView) ViewUtils.findChild(R.id.adChoiceView, adContainer);
                                                                            if (adChoicesView != null) {
                                                                                missingAdId = R.id.ad_headline;
                                                                                TextView textView4 = (TextView) ViewUtils.findChild(R.id.ad_headline, adContainer);
                                                                                if (textView4 != null) {
                                                                                    missingAdId = R.id.cv_app_icon;
                                                                                    CardView cardView = (CardView) ViewUtils.findChild(R.id.cv_app_icon, adContainer);
                                                                                    if (cardView != null) {
                                                                                        missingAdId = R.id.ivClose;
                                                                                        TextView textView5 = (TextView) ViewUtils.findChild(R.id.ivClose, adContainer);
                                                                                        if (textView5 != null) {
                                                                                            missingAdId = R.id.ivImageBg;
                                                                                            RoundedImageView roundedImageView = (RoundedImageView) ViewUtils.findChild(R.id.ivImageBg, adContainer);
                                                                                            if (roundedImageView != null) {
                                                                                                missingAdId = R.id.native_ad_view;
                                                                                                NativeAdView nativeAdView = (NativeAdView) ViewUtils.findChild(R.id.native_ad_view, adContainer);
                                                                                                if (nativeAdView != null) {
                                                                                                    missingAdId = R.id.nativeShimmer;
                                                                                                    ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewUtils.findChild(R.id.nativeShimmer, adContainer);
                                                                                                    if (shimmerFrameLayout != null) {
                                                                                                        // The ad card is assembled as soon as all its
                                                                                                        // children are found, before the remaining outer
                                                                                                        // views are looked up; 4 is passed as its final
                                                                                                        // argument, and adContainer must be a FrameLayout
                                                                                                        // for the cast to succeed.
                                                                                                        AdCardBinding adCardBinding = new AdCardBinding((FrameLayout) adContainer, imageView8, textView2, textView3, adChoicesView, textView4, cardView, textView5, roundedImageView, nativeAdView, shimmerFrameLayout, 4);
                                                                                                        // From here tracking returns to missingId, so any
                                                                                                        // later failure is reported against the root view
                                                                                                        // rather than the ad container.
                                                                                                        missingId = R.id.ivExtra;
                                                                                                        ImageView imageView9 = (ImageView) ViewUtils.findChild(R.id.ivExtra, view);
                                                                                                        if (imageView9 != null) {
                                                                                                            missingId = R.id.llAdView;
                                                                                                            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewUtils.findChild(R.id.llAdView, view);
                                                                                                            if (linearLayoutCompat != null) {
                                                                                                                missingId = R.id.llEventView;
                                                                                                                LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) ViewUtils.findChild(R.id.llEventView, view);
                                                                                                                if (linearLayoutCompat2 != null) {
                                                                                                                    missingId = R.id.rlAttendees;
                                                                                                                    RelativeLayout relativeLayout = (RelativeLayout) ViewUtils.findChild(R.id.rlAttendees, view);
                                                                                                                    if (relativeLayout != null) {
                                                                                                                        missingId = R.id.tvAttendeeCount;
                                                                                                                        TextView textView6 = (TextView) ViewUtils.findChild(R.id.tvAttendeeCount, view);
                                                                                                                        if (textView6 != null) {
                                                                                                                            missingId = R.id.txtCountDown;
                                                                                                                            CustomTextView customTextView4 = (CustomTextView) ViewUtils.findChild(R.id.txtCountDown, view);
                                                                                                                            if (customTextView4 != null) {
                                                                                                                                // All twenty-one references were found; the root
                                                                                                                                // appears twice, as rootLayout and as
                                                                                                                                // eventContainer.
                                                                                                                                return new EventItemBinding(constraintLayout, appCompatCheckBox, imageView, imageView2, imageView3, frameLayout, imageView4, imageView5, customTextView, constraintLayout, imageView6, customTextView2, customTextView3, imageView7, adCardBinding, imageView9, linearLayoutCompat, linearLayoutCompat2, relativeLayout, textView6, customTextView4);
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                        // Reached when an outer view after the ad card is
                                                                                                        // missing; leaving the labeled block skips the
                                                                                                        // ad-specific throw below and lands on the
                                                                                                        // root-level report with missingId already set to
                                                                                                        // that view.
                                                                                                        break lookup;
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                                // Only reached from inside the inNativeAd branch
                                                                // when an ad child is missing; the name is resolved
                                                                // with the ad container's resources and missingAdId,
                                                                // so a missing ad_headline is reported as
                                                                // ad_headline rather than inNativeAd.
                                                                String resourceName = adContainer.getResources().getResourceName(missingAdId);
                                                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached by falling out of the labeled block, either from an outer null lookup or from
        // break lookup; for example, a missing txtCountDown arrives here with missingId set to
        // txtCountDown.
        String resourceName = view.getResources().getResourceName(missingId);
        // The message travels in an unchecked NullPointerException, so a layout lacking a required
        // child fails at bind time rather than on first use of the field.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
