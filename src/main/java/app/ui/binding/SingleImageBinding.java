/*
 * Wraps a single ImageView that is also the root; layoutType is stored, but getRoot returns the
 * image for every value.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import binding.BindingRoot;

public final class SingleImageBinding implements BindingRoot {
   public final ImageView image;

   public final int layoutType;

   public SingleImageBinding(ImageView image, final int layoutType) {
      this.layoutType = layoutType;
      this.image = image;
   }

   public ImageView getImage() {
      return this.image;
   }

   @Override
   public View getRoot() {
      switch (layoutType) {
         default:
           return  image;
      }
   }

}
