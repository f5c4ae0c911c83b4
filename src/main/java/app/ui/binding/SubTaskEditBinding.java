package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.example.easycalendar.views.CustomEditText;
import com.example.easycalendar.views.CustomRecyclerView;
import com.example.easycalendar.views.CustomSubTaskListView;
import com.example.easycalendar.views.CustomTextView;
import com.google.android.material.appbar.AppBarLayout;

import binding.BindingRoot;

/**
 * Holds the views of the subtask edit screen as final fields set once in the constructor. The
 * class does no lookup and no null checks, so a view passed as null shows up only when a caller
 * uses that field.
 */
public final class SubTaskEditBinding implements BindingRoot {
   public final LinearLayout rootLayout;

   public final AppBarLayout appBarLayout;

   public final FrameLayout frameLayout;

   public final LinearLayout layout1;

   public final LinearLayout layout10;

   public final LinearLayout layout11;

   public final LinearLayout layout12;

   public final LinearLayout layout13;

   public final LinearLayout layout14;

   public final LinearLayout layout15;

   public final LinearLayout layout2;

   public final LinearLayout layout3;

   public final LinearLayout layout4;

   public final LinearLayout layout5;

   public final LinearLayout layout6;

   public final LinearLayout layout7;

   public final LinearLayout layout8;

   public final LinearLayout layout9;

   public final RelativeLayout relativeLayout1;

   public final RelativeLayout relativeLayout2;

   public final CustomRecyclerView recyclerView;

   public final NestedScrollView scrollView;

   public final CustomSubTaskListView subTaskList;

   /**
    * textView1 is a plain TextView and textView16 an AppCompatTextView, while textView2 to
    * textView15 are CustomTextView. A cast that assumes one text view type across all the numbers
    * fails for these two.
    */
   public final TextView textView1;

   public final AppCompatCheckBox checkBox;

   public final CustomEditText editText1;

   public final CustomEditText editText2;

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

   /**
    * Only switch1 and switch4 exist in this class; there is no switch2 or switch3.
    */
   public final Switch switch1;

   public final Switch switch4;

   public final CustomTextView textView14;

   public final CustomTextView textView15;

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

   public final AppCompatTextView textView16;

   /**
    * This constructor is positional, in an order unlike the field order. textView1 comes right
    * after the root, and subTaskList comes before switch1. appBarLayout, frameLayout,
    * recyclerView, switch4, checkBox, editText1, scrollView and editText2 all follow layout15.
    * Swapping two same-typed neighbours compiles and binds the wrong view.
    */
   public SubTaskEditBinding(LinearLayout rootLayout, TextView textView1, AppCompatImageView imageView1,
         AppCompatImageView imageView2, AppCompatImageView imageView3, AppCompatImageView imageView4,
         CustomSubTaskListView subTaskList, Switch switch1, LinearLayout layout1, LinearLayout layout2,
         CustomTextView textView2, CustomTextView textView3, AppCompatImageView imageView5, CustomTextView textView4,
         CustomTextView textView5, CustomTextView textView6, AppCompatImageView imageView6, CustomTextView textView7,
         AppCompatImageView imageView7, CustomTextView textView8, RelativeLayout relativeLayout1,
         CustomTextView textView9, CustomTextView textView10, RelativeLayout relativeLayout2,
         CustomTextView textView11, CustomTextView textView12, CustomTextView textView13,
         AppCompatImageView imageView8, AppCompatImageView imageView9, AppCompatImageView imageView10,
         AppCompatImageView imageView11, AppCompatImageView imageView12, AppCompatImageView imageView13,
         AppCompatImageView imageView14, AppCompatImageView imageView15, AppCompatImageView imageView16,
         AppCompatImageView imageView17, AppCompatImageView imageView18, AppCompatImageView imageView19,
         LinearLayout layout3, LinearLayout layout4, LinearLayout layout5, LinearLayout layout6,
         LinearLayout layout7, LinearLayout layout8, LinearLayout layout9, LinearLayout layout10,
         LinearLayout layout11, LinearLayout layout12, LinearLayout layout13, LinearLayout layout14,
         LinearLayout layout15, AppBarLayout appBarLayout, FrameLayout frameLayout, CustomRecyclerView recyclerView,
         Switch switch4, AppCompatCheckBox checkBox, CustomEditText editText1, NestedScrollView scrollView,
         CustomEditText editText2, CustomTextView textView14, CustomTextView textView15,
         AppCompatTextView textView16) {
      this.rootLayout = rootLayout;
      this.textView1 = textView1;
      this.subTaskList = subTaskList;
      this.switch1 = switch1;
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
      this.relativeLayout1 = relativeLayout1;
      this.relativeLayout2 = relativeLayout2;
      this.scrollView = scrollView;
      this.recyclerView = recyclerView;
      this.switch4 = switch4;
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
      this.checkBox = checkBox;
      this.editText1 = editText1;
      this.editText2 = editText2;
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
      // appBarLayout and frameLayout are stored last. The order has no effect, since every line
      // only stores a reference.
      this.appBarLayout = appBarLayout;
      this.frameLayout = frameLayout;
   }

   /**
    * The root is rootLayout; frameLayout, scrollView and the app bar are never returned as root.
    */
   @Override
   public View getRoot() {
      return rootLayout;
   }
}
