/*
 * Fills a text-selection Menu from a snapshot of menu entries held in textClassifierHolder.
 * Entries are walked in order. Standard text actions map known keys to platform ids, and
 * text-assist entries on API 28 and above become items for a TextClassification label or for one
 * of its RemoteActions. Spacers only start a new group. Each added item gets the next order number
 * and a click listener, and populateMenu returns false without touching the menu when no snapshot
 * is held.
 */
package unnamed;

import android.app.RemoteAction;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.textclassifier.TextClassification;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TextActionMenuPopulator {
   public final TextActionConfig actionConfig;
   public final View targetView;
   public final ValueHolder textClassifierHolder;
   public final ValueHolder selectionHolder;

   public TextActionMenuPopulator(TextActionConfig actionConfig, ValueHolder textClassifierHolder, ValueHolder selectionHolder, View targetView) {
      this.actionConfig = actionConfig;
      this.textClassifierHolder = textClassifierHolder;
      this.selectionHolder = selectionHolder;
      this.targetView = targetView;
   }

   public final boolean populateMenu(Menu menu) {
      MenuSnapshot snapshot = (MenuSnapshot) this.textClassifierHolder.get();
      if (Intrinsics.areEqual(snapshot, null)) {
         return false;
      }
      // The menu is cleared before it is refilled, so items from a previous call do not remain.
      menu.clear();
      List entries = snapshot.entries;
      int size = entries.size();
      // order counts only the items actually added, so skipped entries and spacers leave it
      // unchanged; groupId starts at 1 and grows by one for each spacer.
      int order = 1;
      int groupId = 1;
      for (int index = 0; index < size; index++) {
         MenuEntry entry = (MenuEntry) entries.get(index);
         int showAsAction = 2;
         int nextOrder;
         if (entry instanceof TextActionItem) {
            nextOrder = order + 1;
            Object key = entry.key;
            // Known keys map to platform ids, and any other key uses its order number as the id;
            // for example, the third item added gets id 3.
            int itemId = Intrinsics.areEqual(key, ActionIds.CUT) ? android.R.id.cut
                  : Intrinsics.areEqual(key, ActionIds.COPY) ? android.R.id.copy
                  : Intrinsics.areEqual(key, ActionIds.PASTE) ? android.R.id.paste
                  : Intrinsics.areEqual(key, ActionIds.SELECT_ALL) ? android.R.id.selectAll
                  : Intrinsics.areEqual(key, ActionIds.AUTOFILL) ? android.R.id.autofill : order;
            TextActionItem actionItem = (TextActionItem) entry;
            // Only text actions use groupId, so spacers split them into separate groups, while
            // assist items always go in the textAssist group.
            MenuItem item = menu.add(groupId, itemId, order, actionItem.label);
            item.setShowAsAction(2);
            item.setOnMenuItemClickListener(new MenuClickListener(actionItem, this, (byte) 0));
         } else {
            if (!(entry instanceof TextAssistItem)) {
               // a spacer starts a new menu group
               if (entry instanceof SpacerEntry) {
                  groupId++;
               }
               continue;
            }
            // Below API 28, assist entries are skipped and use no order number.
            if (Build.VERSION.SDK_INT < 28) {
               continue;
            }
            nextOrder = order + 1;
            Context context = this.targetView.getContext();
            TextAssistItem assistItem = (TextAssistItem) entry;
            TextClassification classification = assistItem.classification;
            int actionIndex = assistItem.index;
            Drawable icon = assistItem.icon;
            // A negative index makes the classification itself the item: its label is shown, and
            // clicks go to a listener built with the context and the classification.
            if (actionIndex < 0) {
               MenuItem item = menu.add(android.R.id.textAssist, android.R.id.textAssist, order, classification.getLabel());
               item.setShowAsAction(2);
               item.setIcon(icon);
               item.setOnMenuItemClickListener(new MenuClickListener(context, classification, (byte) 1));
            } else {
               // Action 0 is the primary one and gets the textAssist id and showAsAction 2, while
               // the other actions get id 0 and showAsAction 0.
               boolean primary = actionIndex == 0;
               RemoteAction action = (RemoteAction) classification.getActions().get(actionIndex);
               MenuItem item = menu.add(android.R.id.textAssist, primary ? android.R.id.textAssist : 0, order,
                     action.getTitle());
               if (!primary) {
                  showAsAction = 0;
               }
               item.setShowAsAction(showAsAction);
               if (icon != null) {
                  item.setIcon(icon);
               }
               item.setOnMenuItemClickListener(new RemoteActionClickListener(action));
            }
         }
         // order advances only after an item is added.
         order = nextOrder;
      }
      return true;
   }
}
