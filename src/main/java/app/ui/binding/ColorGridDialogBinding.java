/*
 * Inflates the color selection dialog, finds its color grid RecyclerView, and keeps the grid
 * together with the root ConstraintLayout, which getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import calendar.agenda.planner.app.R;

import binding.BindingRoot;
import app.calendar.viewutils.ViewUtils;

public final class ColorGridDialogBinding implements BindingRoot {
   public final RecyclerView colorGrid;

   public final ConstraintLayout root;

   public ColorGridDialogBinding(ConstraintLayout root, RecyclerView colorGrid) {
      this.root = root;
      this.colorGrid = colorGrid;
   }

   @Override
   public View getRoot() {
      return root;
   }

   public static ColorGridDialogBinding inflate(LayoutInflater inflater) {
      // With a null parent, the XML root's layout attributes produce no LayoutParams; whoever adds
      // the view supplies them.
      final View rootView = inflater.inflate(R.layout.dialog_select_color, null, false);
      final RecyclerView colorGrid = (RecyclerView) ViewUtils.findChildView(R.id.color_grid, rootView);
      // A missing grid fails here, with the resource name of R.id.color_grid in the message,
      // instead of failing later as a bare null.
      if (colorGrid == null) {
         String missingId = rootView.getResources().getResourceName(R.id.color_grid);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      final ConstraintLayout root = (ConstraintLayout) rootView;
      return new ColorGridDialogBinding(root, colorGrid);
   }
}
