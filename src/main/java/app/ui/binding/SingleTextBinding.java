package app.ui.binding;

import android.view.View;

import com.example.easycalendar.views.CustomTextView;

import binding.BindingRoot;

public final class SingleTextBinding implements BindingRoot {
   public final CustomTextView label;

   public final int layoutType;

   public SingleTextBinding(CustomTextView label, CustomTextView container,
         final int layoutType) {
      this.layoutType = layoutType;
      this.label = label;
   }

   public CustomTextView getLabel() {
      return this.label;
   }

   @Override
   public View getRoot() {
      // Every layoutType returns label, so the label view itself is the root.
      switch (layoutType) {
         default:
           return  label;
      }
   }

}
