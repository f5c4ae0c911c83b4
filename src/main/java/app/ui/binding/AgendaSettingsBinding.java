/*
 * Holds the views of one settings screen as public final fields and reports rootLayout as the root
 * through BindingRoot. Nothing here inflates or looks up a view. A caller finds all 86 views
 * elsewhere and passes them to the constructor, which stores each one in the field of the same
 * name. There are no setters, so the set of views stays fixed for the life of the binding, and
 * readers use the fields directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.example.easycalendar.views.CustomEditText;
import com.example.easycalendar.views.CustomRecyclerView;
import com.example.easycalendar.views.CustomTextView;
import com.google.android.material.appbar.AppBarLayout;

import binding.BindingRoot;

public final class AgendaSettingsBinding implements BindingRoot {
   /**
    * Returned by getRoot, so the first constructor argument becomes the screen's root view.
    */
   public final LinearLayout rootLayout;

   /**
    * The only AppBarLayout here; in the constructor it sits between layout24 and layout25, not
    * near the top.
    */
   public final AppBarLayout appBarLayout;

   /**
    * Passed third, after rootLayout and titleText, and followed directly by headerText.
    */
   public final LinearLayout headerLayout;

   /**
    * layout1 through layout26 all share the LinearLayout type, so the compiler cannot catch two of
    * them passed in swapped positions. layout1 to layout4 are scattered among the first arguments,
    * and layout5 to layout24 arrive as one run.
    */
   public final LinearLayout layout1;

   public final LinearLayout layout10;

   public final LinearLayout layout11;

   public final LinearLayout layout12;

   public final LinearLayout layout13;

   public final LinearLayout layout14;

   public final LinearLayout layout15;

   public final LinearLayout layout16;

   public final LinearLayout layout17;

   public final LinearLayout layout18;

   public final LinearLayout layout19;

   /**
    * Declared after layout19 but passed right after layout1: the declaration order differs from
    * the constructor order, so match arguments to the signature, not to the field list.
    */
   public final LinearLayout layout2;

   public final LinearLayout layout20;

   public final LinearLayout layout21;

   public final LinearLayout layout22;

   public final LinearLayout layout23;

   public final LinearLayout layout24;

   public final LinearLayout layout25;

   public final LinearLayout layout26;

   public final LinearLayout layout3;

   public final LinearLayout layout4;

   public final LinearLayout layout5;

   public final LinearLayout layout6;

   public final LinearLayout layout7;

   public final LinearLayout layout8;

   public final LinearLayout layout9;

   /**
    * The two RelativeLayout fields are passed apart: relativeLayout1 is followed by textView11 and
    * textView12, and relativeLayout2 by textView13 through textView15.
    */
   public final RelativeLayout relativeLayout1;

   public final RelativeLayout relativeLayout2;

   /**
    * A CustomRecyclerView passed near the end, after layout26 and before switch2.
    */
   public final CustomRecyclerView recyclerView;

   /**
    * A NestedScrollView passed between textView5 and textView6.
    */
   public final NestedScrollView scrollView;

   /**
    * switch1 comes early, right after imageView4, while switch2 and switch3 are passed together
    * near the end; all three share one type, so their positions are unchecked.
    */
   public final Switch switch1;

   public final Switch switch2;

   public final Switch switch3;

   /**
    * textView1 through textView18 are CustomTextView; textView1 to textView15 are spread over the
    * first half of the arguments, and textView16 to textView18 come near the end.
    */
   public final CustomTextView textView1;

   public final CustomTextView textView10;

   public final CustomTextView textView11;

   public final CustomTextView textView12;

   public final CustomTextView textView13;

   public final CustomTextView textView14;

   public final CustomTextView textView15;

   public final CustomTextView textView16;

   public final CustomTextView textView17;

   public final CustomTextView textView18;

   /**
    * textView19 and textView20 are AppCompatTextView rather than CustomTextView, and they are the
    * last two constructor arguments.
    */
   public final AppCompatTextView textView19;

   public final AppCompatTextView textView20;

   public final CustomTextView textView2;

   public final CustomTextView textView3;

   public final CustomTextView textView4;

   public final CustomTextView textView5;

   public final CustomTextView textView6;

   public final CustomTextView textView7;

   public final CustomTextView textView8;

   public final CustomTextView textView9;

   /**
    * The only editable view, passed right after textView15 and before the run of images from
    * imageView9 on.
    */
   public final CustomEditText editText1;

   /**
    * A CustomTextView passed fourth, right after headerLayout.
    */
   public final CustomTextView headerText;

   /**
    * imageView1 through imageView27 are all AppCompatImageView; imageView1 to imageView8 are
    * passed singly among the early arguments, and imageView9 to imageView27 as one unbroken run of
    * nineteen.
    */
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

   public final AppCompatImageView imageView13;

   public final AppCompatImageView imageView14;

   public final AppCompatImageView imageView15;

   public final AppCompatImageView imageView16;

   public final AppCompatImageView imageView17;

   public final AppCompatImageView imageView18;

   public final AppCompatImageView imageView19;

   public final AppCompatImageView imageView20;

   public final AppCompatImageView imageView21;

   public final AppCompatImageView imageView22;

   public final AppCompatImageView imageView23;

   public final AppCompatImageView imageView24;

   public final AppCompatImageView imageView25;

   public final AppCompatImageView imageView26;

   public final AppCompatImageView imageView27;

   /**
    * An AppCompatTextView and the second constructor argument, right after rootLayout.
    */
   public final AppCompatTextView titleText;

   /**
    * Each argument is stored unchanged and unchecked, so a null leaves a null field that fails
    * only when someone uses it. Within each view type, the number in a field's name rises with its
    * argument position, which gives a quick way to check a call site against these 86 positional
    * arguments.
    */
   public AgendaSettingsBinding(LinearLayout rootLayout, AppCompatTextView titleText, LinearLayout headerLayout,
         CustomTextView headerText, AppCompatImageView imageView1, AppCompatImageView imageView2,
         AppCompatImageView imageView3, AppCompatImageView imageView4, Switch switch1, LinearLayout layout1,
         LinearLayout layout2, AppCompatImageView imageView5, CustomTextView textView1, LinearLayout layout3,
         LinearLayout layout4, AppCompatImageView imageView6, CustomTextView textView2, CustomTextView textView3,
         CustomTextView textView4, CustomTextView textView5, NestedScrollView scrollView, CustomTextView textView6,
         CustomTextView textView7, CustomTextView textView8, AppCompatImageView imageView7, CustomTextView textView9,
         AppCompatImageView imageView8, CustomTextView textView10, RelativeLayout relativeLayout1,
         CustomTextView textView11, CustomTextView textView12, RelativeLayout relativeLayout2,
         CustomTextView textView13, CustomTextView textView14, CustomTextView textView15, CustomEditText editText1,
         AppCompatImageView imageView9, AppCompatImageView imageView10, AppCompatImageView imageView11,
         AppCompatImageView imageView12, AppCompatImageView imageView13, AppCompatImageView imageView14,
         AppCompatImageView imageView15, AppCompatImageView imageView16, AppCompatImageView imageView17,
         AppCompatImageView imageView18, AppCompatImageView imageView19, AppCompatImageView imageView20,
         AppCompatImageView imageView21, AppCompatImageView imageView22, AppCompatImageView imageView23,
         AppCompatImageView imageView24, AppCompatImageView imageView25, AppCompatImageView imageView26,
         AppCompatImageView imageView27, LinearLayout layout5, LinearLayout layout6, LinearLayout layout7,
         LinearLayout layout8, LinearLayout layout9, LinearLayout layout10, LinearLayout layout11,
         LinearLayout layout12, LinearLayout layout13, LinearLayout layout14, LinearLayout layout15,
         LinearLayout layout16, LinearLayout layout17, LinearLayout layout18, LinearLayout layout19,
         LinearLayout layout20, LinearLayout layout21, LinearLayout layout22, LinearLayout layout23,
         LinearLayout layout24, AppBarLayout appBarLayout, LinearLayout layout25, LinearLayout layout26,
         CustomRecyclerView recyclerView, Switch switch2, Switch switch3, CustomTextView textView16,
         CustomTextView textView17, CustomTextView textView18, AppCompatTextView textView19,
         AppCompatTextView textView20) {
      this.rootLayout = rootLayout;
      this.headerLayout = headerLayout;
      this.appBarLayout = appBarLayout;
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
      this.layout13 = layout13;
      this.layout14 = layout14;
      this.layout15 = layout15;
      this.layout16 = layout16;
      this.layout17 = layout17;
      this.layout18 = layout18;
      this.layout19 = layout19;
      this.layout20 = layout20;
      this.layout21 = layout21;
      this.layout22 = layout22;
      this.layout23 = layout23;
      this.layout24 = layout24;
      this.layout25 = layout25;
      this.layout26 = layout26;
      this.relativeLayout1 = relativeLayout1;
      this.relativeLayout2 = relativeLayout2;
      this.scrollView = scrollView;
      this.recyclerView = recyclerView;
      this.switch1 = switch1;
      this.switch2 = switch2;
      this.switch3 = switch3;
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
      this.textView19 = textView19;
      this.textView20 = textView20;
      this.editText1 = editText1;
      this.headerText = headerText;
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
      this.imageView13 = imageView13;
      this.imageView14 = imageView14;
      this.imageView15 = imageView15;
      this.imageView16 = imageView16;
      this.imageView17 = imageView17;
      this.imageView18 = imageView18;
      this.imageView19 = imageView19;
      this.imageView20 = imageView20;
      this.imageView21 = imageView21;
      this.imageView22 = imageView22;
      this.imageView23 = imageView23;
      this.imageView24 = imageView24;
      this.imageView25 = imageView25;
      this.imageView26 = imageView26;
      this.imageView27 = imageView27;
      this.titleText = titleText;
   }

   @Override
   public View getRoot() {
      // Returns the first constructor argument, not appBarLayout or scrollView.
      return rootLayout;
   }
}
