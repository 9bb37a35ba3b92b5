/*
 * Routes a dialog button click to one static handler, picked by the integer type given at
 * construction, so one listener class serves many dialogs: the main activity's prompts, the
 * file-save dialog, the popup utilities and audio import. onClick passes the dialog and the
 * clicked button index on unchanged, and the listener keeps no other state.
 */
package com.aldetia.soundrecorder2;

import android.content.DialogInterface;

import com.aldetia.soundrecorder2.ringdroid.view.MaterialFileSaveDialog;
import com.aldetia.soundrecorder2.utils.PopupDialogUtils;
import com.aldetia.soundrecorder2.views.ImportAudioDialogs;

public final class DialogClickListener implements DialogInterface.OnClickListener {
  /**
   * Fixed at construction. Values 0 to 12 each select one handler; every other value, negatives
   * included, goes to the import-dialog cancel.
   */
  public final int type;

  public DialogClickListener(int type) {
    this.type = type;
  }

  @Override
  public final void onClick(DialogInterface dialog, int i) {
    // Each case calls exactly one handler and then breaks, so a click never reaches two handlers.
    switch (type) {
      case 0:
        MainActivity.onWhatsNewDialogDismiss(dialog, i);
        break;
      case 1:
        MainActivity.onRecIntrDialogDismiss(dialog, i);
        break;
      case 2:
        MaterialFileSaveDialog.cancelDialog(dialog, i);
        break;
      case 3:
        PopupDialogUtils.onMultipleCategoryCancelled(dialog, i);
        break;
      case 4:
        PopupDialogUtils.onDeleteCategoryCancelled(dialog, i);
        break;
      case 5:
        PopupDialogUtils.onDeleteFileDialogCancelled(dialog, i);
        break;
      case 6:
        PopupDialogUtils.onRenameFileCancelled(dialog, i);
        break;
      case 7:
        PopupDialogUtils.onDeleteFileDialog1Cancelled(dialog, i);
        break;
      case 8:
        PopupDialogUtils.onSetCategoryCancelled(dialog, i);
        break;
      case 9:
        PopupDialogUtils.onMultipleDeleteCancelled(dialog, i);
        break;
      case 10:
        PopupDialogUtils.onRenameCategoryCancelled(dialog, i);
        break;
      case 11:
        PopupDialogUtils.onDialogDismissClick(dialog, i);
        break;
      case 12:
        PopupDialogUtils.Companion.onUploadFrequencyCancelled(dialog, i);
        break;
      default:
        ImportAudioDialogs.cancelDialog(dialog, i);
        break;
    }
  }
}
