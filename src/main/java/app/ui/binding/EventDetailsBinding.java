package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.example.easycalendar.views.CustomTextView;
import com.google.android.material.appbar.AppBarLayout;

import binding.BindingRoot;

/**
 * Holds the views of the event details screen as final fields filled once by the constructor. The
 * constructor does no lookup and no null checks, so a view left null shows up only when a caller
 * uses that field.
 */
public final class EventDetailsBinding implements BindingRoot {
   public final LinearLayout rootLayout;

   public final AppBarLayout appBarLayout;

   public final LinearLayout layout1;

   public final LinearLayout layout2;

   public final LinearLayout layout3;

   public final LinearLayout layout4;

   public final LinearLayout layout5;

   public final LinearLayout layout6;

   public final LinearLayout layout7;

   public final LinearLayout layout8;

   public final LinearLayout layout9;

   public final LinearLayout layout10;

   public final LinearLayout layout11;

   public final LinearLayout layout12;

   public final RelativeLayout relativeLayout1;

   public final RelativeLayout relativeLayout2;

   public final NestedScrollView scrollView;

   public final CustomTextView textView1;

   public final CustomTextView textView2;

   public final CustomTextView textView3;

   public final CustomTextView textView4;

   public final CustomTextView textView5;

   public final CustomTextView textView6;

   public final CustomTextView textView7;

   public final CustomTextView textView8;

   public final CustomTextView textView9;

   public final CustomTextView textView10;

   public final CustomTextView textView11;

   public final CustomTextView textView12;

   public final CustomTextView textView13;

   public final CustomTextView textView14;

   public final CustomTextView textView15;

   public final CustomTextView textView16;

   public final CustomTextView textView17;

   public final CustomTextView textView18;

   public final AppCompatImageView imageView1;

   public final AppCompatImageView imageView2;

   public final AppCompatImageView imageView3;

   public final AppCompatImageView imageView4;

   public final AppCompatImageView imageView5;

   public final AppCompatImageView imageView6;

   public final AppCompatImageView imageView7;

   public final AppCompatImageView imageView8;

   public final AppCompatImageView imageView9;

   public final AppCompatImageView imageView10;

   public final AppCompatImageView imageView11;

   public final AppCompatImageView imageView12;

   /**
    * This constructor is positional, in an order unlike the field order. layout1 comes right after
    * the root, layout2 sits between textView12 and textView13, and appBarLayout comes before
    * textView15 to textView18. Most arguments share one of three types, so a swapped pair still
    * compiles and binds the wrong view.
    */
   public EventDetailsBinding(LinearLayout rootLayout, LinearLayout layout1, AppCompatImageView imageView1,
         CustomTextView textView1, AppCompatImageView imageView2, CustomTextView textView2, CustomTextView textView3,
         CustomTextView textView4, NestedScrollView scrollView, CustomTextView textView5, CustomTextView textView6,
         CustomTextView textView7, AppCompatImageView imageView3, CustomTextView textView8,
         AppCompatImageView imageView4, CustomTextView textView9, RelativeLayout relativeLayout1,
         CustomTextView textView10, CustomTextView textView11, RelativeLayout relativeLayout2,
         CustomTextView textView12, LinearLayout layout2, CustomTextView textView13, CustomTextView textView14,
         AppCompatImageView imageView5, AppCompatImageView imageView6, AppCompatImageView imageView7,
         AppCompatImageView imageView8, AppCompatImageView imageView9, AppCompatImageView imageView10,
         AppCompatImageView imageView11, AppCompatImageView imageView12, LinearLayout layout3, LinearLayout layout4,
         LinearLayout layout5, LinearLayout layout6, LinearLayout layout7, LinearLayout layout8, LinearLayout layout9,
         LinearLayout layout10, LinearLayout layout11, LinearLayout layout12, AppBarLayout appBarLayout,
         CustomTextView textView15, CustomTextView textView16, CustomTextView textView17,
         CustomTextView textView18) {
      // These lines only store references, grouped by type, so reordering them changes nothing.
      this.rootLayout = rootLayout;
      this.layout1 = layout1;
      this.layout2 = layout2;
      this.layout3 = layout3;
      this.layout4 = layout4;
      this.layout5 = layout5;
      this.layout6 = layout6;
      this.layout7 = layout7;
      this.layout8 = layout8;
      this.layout9 = layout9;
      this.layout10 = layout10;
      this.layout11 = layout11;
      this.layout12 = layout12;
      this.relativeLayout1 = relativeLayout1;
      this.relativeLayout2 = relativeLayout2;
      this.scrollView = scrollView;
      this.textView1 = textView1;
      this.textView2 = textView2;
      this.textView3 = textView3;
      this.textView4 = textView4;
      this.textView5 = textView5;
      this.textView6 = textView6;
      this.textView7 = textView7;
      this.textView8 = textView8;
      this.textView9 = textView9;
      this.textView10 = textView10;
      this.textView11 = textView11;
      this.textView12 = textView12;
      this.textView13 = textView13;
      this.textView14 = textView14;
      this.textView15 = textView15;
      this.textView16 = textView16;
      this.textView17 = textView17;
      this.textView18 = textView18;
      this.imageView1 = imageView1;
      this.imageView2 = imageView2;
      this.imageView3 = imageView3;
      this.imageView4 = imageView4;
      this.imageView5 = imageView5;
      this.imageView6 = imageView6;
      this.imageView7 = imageView7;
      this.imageView8 = imageView8;
      this.imageView9 = imageView9;
      this.imageView10 = imageView10;
      this.imageView11 = imageView11;
      this.imageView12 = imageView12;
      this.appBarLayout = appBarLayout;
   }

   /**
    * The root is rootLayout; scrollView and appBarLayout are never returned as root.
    */
   @Override
   public View getRoot() {
      return rootLayout;
   }
}
