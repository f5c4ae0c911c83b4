package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.easycalendar.slidingPanel.SlidingUpPanelLayout;

import binding.BindingRoot;

/** The views of preview_event_bottom_sheet; content is the card (layout_preview_event_card). */
public final class PreviewEventBottomSheetBinding implements BindingRoot {
   public final RelativeLayout root;
   public final EventDetailsBinding content;
   public final ImageView imgCopy;
   public final ImageView imgDelete;
   public final ImageView imgEdit;
   public final ImageView imgShare;
   public final LinearLayout llBack;
   public final SlidingUpPanelLayout slidingLayout;

   public PreviewEventBottomSheetBinding(RelativeLayout root, EventDetailsBinding content, ImageView imgCopy, ImageView imgDelete,
         ImageView imgEdit, ImageView imgShare, LinearLayout llBack, SlidingUpPanelLayout slidingLayout) {
      this.root = root;
      this.content = content;
      this.imgCopy = imgCopy;
      this.imgDelete = imgDelete;
      this.imgEdit = imgEdit;
      this.imgShare = imgShare;
      this.llBack = llBack;
      this.slidingLayout = slidingLayout;
   }

   @Override
   public RelativeLayout getRoot() {
      return root;
   }
}
