/*
 * Wraps one CustomTextView as its own root. bind casts a given view to CustomTextView and builds
 * the binding with layoutType 0, and getRoot returns the label for every layoutType.
 */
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

   /** A list section header, whose root is the label itself. */
   public static SingleTextBinding bind(View view) {
      // A view that is not a CustomTextView throws ClassCastException here.
      CustomTextView label = (CustomTextView) view;
      return new SingleTextBinding(label, label, 0);
   }

   public CustomTextView getLabel() {
      return this.label;
   }

   @Override
   public View getRoot() {
      switch (layoutType) {
         default:
           return  label;
      }
   }

}
