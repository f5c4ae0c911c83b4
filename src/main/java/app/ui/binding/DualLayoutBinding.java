/*
 * Pairs two LinearLayouts and reports topLayout as the root, so bottomLayout is reached only
 * through its field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import binding.BindingRoot;

public final class DualLayoutBinding implements BindingRoot {
   public final LinearLayout bottomLayout;

   public final LinearLayout topLayout;

   /**
    * Takes the top layout first, the reverse of the field declaration order.
    */
   public DualLayoutBinding(LinearLayout topLayout, LinearLayout bottomLayout) {
      this.topLayout = topLayout;
      this.bottomLayout = bottomLayout;
   }

   @Override
   public View getRoot() {
      return topLayout;
   }

}
