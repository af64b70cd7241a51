/*
 * Adapter for a settings list of tracks. Row 0 is an Auto entry for type 0 or a None entry for
 * other types, and each later row shows one TrackItem. setTrackItems replaces the list and sets
 * the owner's icon and description according to whether any item's trackSupported entry at its
 * index is set. Binding reads the player's track-selection parameters to decide which row shows a
 * check, and clicks go to listeners built with this adapter, the player and the row's item.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.kanapetv.app.R;

import java.util.ArrayList;
import java.util.List;

public final class TrackSelectionAdapter extends RecyclerAdapter {
   public final byte trackType;
   public final SettingsView sourceHolder;
   /**
    * Replaced as a whole by setTrackItems; each row above 0 maps to the item one position earlier
    * in this list.
    */
   public List trackItems = new ArrayList<>();
   public final SettingsView viewHolderOwner;

   public TrackSelectionAdapter(SettingsView owner, byte trackType) {
      this.trackType = trackType;
      this.sourceHolder = owner;
      this.viewHolderOwner = owner;
   }

   private final void log(String message) {
   }

   @Override
   public void onBindViewHolder(ViewHolder holder, int position) {
      // Both branches cast to SubSettingsViewHolder and call the typed overload, so the track type
      // only matters inside that overload.
      switch (this.trackType) {
         case 1:
            this.onBindViewHolder((SubSettingsViewHolder) holder, position);
            return;
         default:
            this.onBindViewHolder((SubSettingsViewHolder) holder, position);
            return;
      }
   }

   @Override
   public final ViewHolder onCreateViewHolder(ViewGroup parent) {
      // Every row, the first included, uses the same sub-settings list item layout.
      View view = LayoutInflater.from(this.viewHolderOwner.getContext())
            .inflate(R.layout.exo_styled_sub_settings_list_item, parent, false);
      return new SubSettingsViewHolder(view);
   }

   @Override
   public final int getItemCount() {
      // An empty list shows no rows at all, not even the Auto or None row; otherwise, for example,
      // 3 tracks give 4 rows.
      if (this.trackItems.isEmpty()) {
         return 0;
      }
      // one extra row for the auto / none entry
      return this.trackItems.size() + 1;
   }

   /**
    * Returns true as soon as any item's group key is a key in parameters.H; an empty list gives
    * false.
    */
   public boolean hasTrackInGroup(ds4 parameters) {
      for (int i = 0; i < this.trackItems.size(); i++) {
         TrackGroupKey groupKey = ((TrackItem) this.trackItems.get(i)).selection.groupKey;
         if (parameters.H.containsKey(groupKey)) {
            return true;
         }
      }
      return false;
   }

   public void setTrackItems(List items) {
      SettingsView owner = this.sourceHolder;
      ImageView iconView = owner.iconView;
      boolean anySelected = false;
      // The list is cast to fq3 and its o field is read as the length, so the argument must be an
      // fq3; the loop stops at the first item whose trackSupported entry is set.
      for (int i = 0; i < ((fq3) items).o; i++) {
         TrackItem item = (TrackItem) ((fq3) items).get(i);
         TrackSelectionInfo selection = item.selection;
         int index = item.index;
         if (selection.trackSupported[index]) {
            anySelected = true;
            break;
         }
      }
      // The owner's icon view may be null, in which case only the list is stored.
      if (iconView != null) {
         iconView.setImageDrawable(anySelected ? owner.activeIcon : owner.inactiveIcon);
         iconView.setContentDescription(anySelected ? owner.activeDescription : owner.inactiveDescription);
      }
      this.trackItems = items;
   }

   public void onBindViewHolder(SubSettingsViewHolder holder, int position) {
      switch (this.trackType) {
         // For type 1, a track row then gets its check set from the item's own flag alone,
         // replacing what bindItemContent set, even when there is no player.
         case 1:
            this.bindItemContent(holder, position);
            if (position > 0) {
               TrackItem item = (TrackItem) this.trackItems.get(position - 1);
               TrackSelectionInfo selection = item.selection;
               int index = item.index;
               holder.checkView.setVisibility(selection.trackSupported[index] ? View.VISIBLE : View.INVISIBLE);
            }
            return;
         default:
            this.bindItemContent(holder, position);
            return;
      }
   }

   public final void bindItemContent(SubSettingsViewHolder holder, int position) {
      // With no player nothing is bound, and the row keeps its previous text and listener.
      PlayerApi player = this.viewHolderOwner.player;
      if (player == null) {
         return;
      }
      boolean checked = true;
      if (position == 0) {
         switch (this.trackType) {
            case 0: {
               holder.textView.setText(R.string.exo_track_selection_auto);
               // sourceHolder and viewHolderOwner are the same owner, so this is the same player
               // that was checked above.
               PlayerApi ownerPlayer = this.sourceHolder.player;
               boolean hasOverride = this.hasTrackInGroup(ownerPlayer.getTrackSelectionSettings());
               // Auto is checked only when no listed group has an entry in the player's selection
               // parameters.
               holder.checkView.setVisibility(!hasOverride ? View.VISIBLE : View.INVISIBLE);
               holder.itemView.setOnClickListener(new SettingsClickListener(this, (byte) 1));
               break;
            }
            default:
               // Other types show None, which is checked only when no item has its trackSupported
               // entry set.
               holder.textView.setText(R.string.exo_track_selection_none);
               for (int i = 0; i < this.trackItems.size(); i++) {
                  TrackItem item = (TrackItem) this.trackItems.get(i);
                  TrackSelectionInfo selection = item.selection;
                  int index = item.index;
                  if (selection.trackSupported[index]) {
                     checked = false;
                     break;
                  }
               }
               holder.checkView.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
               holder.itemView.setOnClickListener(new SettingsClickListener(this, (byte) 3));
               break;
         }
         return;
      }
      // A track row is checked only when the player's parameters hold an entry for the item's
      // group and the item's own flag is set; if the flag is set but the group is absent from H,
      // the row is unchecked.
      TrackItem item = (TrackItem) this.trackItems.get(position - 1);
      TrackGroupKey groupKey = item.selection.groupKey;
      if (player.getTrackSelectionSettings().H.get(groupKey) != null) {
         TrackSelectionInfo selection = item.selection;
         int index = item.index;
         if (!selection.trackSupported[index]) {
            checked = false;
         }
      } else {
         checked = false;
      }
      holder.textView.setText(item.name);
      holder.checkView.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
      // The click listener receives this adapter, the player, and the row's group key and item.
      holder.itemView.setOnClickListener(new TrackClickListener(this, player, groupKey, item));
   }
}
