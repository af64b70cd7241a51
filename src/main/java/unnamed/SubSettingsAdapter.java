/*
 * A list adapter with one row per string in items. The row at selectedIndex is marked selected and
 * shows its indicator; every other row hides it. Each bind attaches a fresh click listener that
 * carries this adapter and the row position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kanapetv.app.R;

public final class SubSettingsAdapter extends RecyclerAdapter {
    public final String[] items;
    public final SettingsView parentView;
    /**
     * Defaults to 0, so the first row shows as selected until the field is changed.
     */
    public int selectedIndex;
    public final float[] values;

    public SubSettingsAdapter(SettingsView settingsView, String[] strArr, float[] fArr) {
        this.parentView = settingsView;
        this.items = strArr;
        this.values = fArr;
    }

    @Override // unnamed.RecyclerAdapter
    public final int getItemCount() {
        return this.items.length;
    }

    @Override // unnamed.RecyclerAdapter
    public final void onBindViewHolder(ViewHolder holder, int position) {
        SubSettingsViewHolder subSettingsViewHolder = (SubSettingsViewHolder) holder;
        View selector = subSettingsViewHolder.indicatorView;
        View itemView = subSettingsViewHolder.itemView;
        // Positions past the end of items keep whatever text the recycled holder already had.
        if (position < this.items.length) {
            subSettingsViewHolder.textView.setText(this.items[position]);
        }
        if (position == this.selectedIndex) {
            itemView.setSelected(true);
            // Visibility 0 is VISIBLE and 4 is INVISIBLE. INVISIBLE hides the indicator but keeps
            // its space, so rows stay aligned.
            selector.setVisibility(0);
        } else {
            itemView.setSelected(false);
            selector.setVisibility(4);
        }
        // The listener is replaced on every bind, so a recycled view always reports its current
        // position, not an earlier one.
        itemView.setOnClickListener(new ItemClickListener(this, position));
    }

    @Override // unnamed.RecyclerAdapter
    public final ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because the list attaches the row itself; inflating with the
        // parent still applies its layout params.
        View view = LayoutInflater.from(this.parentView.getContext()).inflate(R.layout.exo_styled_sub_settings_list_item, parent, false);
        return new SubSettingsViewHolder(view);
    }
}
