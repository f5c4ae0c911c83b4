package binding;

import androidx.viewbinding.ViewBinding;

/** Common type of the generated view-binding classes; callers also import it from base, core and rootview. */
public interface BindingRoot extends ViewBinding {
}
