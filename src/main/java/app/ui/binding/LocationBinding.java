package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import binding.BindingRoot;
import calendar.agenda.planner.app.R;

/** activity_location: the place search bar and its suggestions, the picked place and its buttons. */
public final class LocationBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final LinearLayout searchViewPlace;
    public final ImageView ivBack;
    public final EditText inputField;
    public final ImageView ivSearch;
    public final RecyclerView placesList;
    public final TextView tvLocationName;
    public final EditText tvAddress;
    public final ImageView ivCurrentLocation;
    public final ImageView ivDirections;
    public final TextView tvEditAddress;
    public final TextView btnDone;

    private LocationBinding(View root) {
        rootView = (LinearLayout) root;
        searchViewPlace = EventEditorBinding.find(root, R.id.searchViewPlace);
        ivBack = EventEditorBinding.find(root, R.id.ivBack);
        inputField = EventEditorBinding.find(root, R.id.inputField);
        ivSearch = EventEditorBinding.find(root, R.id.ivSearch);
        placesList = EventEditorBinding.find(root, R.id.rvPlaces);
        tvLocationName = EventEditorBinding.find(root, R.id.tvLocationName);
        tvAddress = EventEditorBinding.find(root, R.id.tvAddress);
        ivCurrentLocation = EventEditorBinding.find(root, R.id.ivCurrentLocation);
        ivDirections = EventEditorBinding.find(root, R.id.ivDirections);
        tvEditAddress = EventEditorBinding.find(root, R.id.tvEditAddress);
        btnDone = EventEditorBinding.find(root, R.id.btnDone);
    }

    public static @NonNull LocationBinding inflate(@NonNull LayoutInflater inflater) {
        return new LocationBinding(inflater.inflate(R.layout.activity_location, null, false));
    }

    @NonNull @Override public LinearLayout getRoot() { return rootView; }
}
