/*
 * Builds and shows the app's Material alert dialogs for managing categories and recordings, and
 * sends recordings to other apps through the system share chooser. Each show method reads the
 * user's input from its dialog and passes the chosen action to the FileRepository held in
 * repository. The longer button bodies live in the companion's @JvmStatic functions. Those
 * functions take the owning instance and run inside with(utils), so they reach its repository,
 * mHandler, fileDeletionCount and recordItems. Deletion feedback uses either the activity's
 * notif_layout banner, whose steps and hiding are timed through mHandler, or a Snackbar.
 */
package com.aldetia.soundrecorder2.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.aldetia.soundrecorder2.R
import com.aldetia.soundrecorder2.repository.FileRepository
import com.aldetia.soundrecorder2.room.category.Category
import com.aldetia.soundrecorder2.room.records.CompositeRecord
import com.aldetia.soundrecorder2.room.records.Record
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar

/**
 * One instance wraps a FileRepository, and its fields hold state that the companion's confirm
 * handlers share across calls. The batch-deletion counter and record list therefore belong to this
 * instance rather than to any single dialog.
 */
class PopupDialogUtils(var repository: FileRepository) {
    /**
     * Handler bound to the main looper, so runnables posted to it (banner hiding, timed deletion
     * steps) run on the UI thread and may touch views directly. removeCallbacks on it only cancels
     * runnables that were posted through this same handler.
     */
    var mHandler = Handler(Looper.getMainLooper())
    var notifLayout: RelativeLayout? = null
    /**
     * Single-element array used as a mutable counter by the batch-deletion runnable. It indexes
     * the next record of recordItems to delete and is set back to 0 once a batch is done. It is
     * shared by every batch deletion run through this instance.
     */
    val fileDeletionCount = intArrayOf(0)
    /**
     * Records loaded for the current batch deletion in onMultipleDeleteConfirmed. It is null until
     * the first batch starts and is replaced by each later batch.
     */
    var recordItems: List<CompositeRecord>? = null

    /**
     * Asks for a new category name and inserts it only if it is non-blank and not already present.
     * The positive button gets a null listener here and is rewired after show(). A listener set
     * through the builder would dismiss the dialog on every click, whereas the button's own click
     * listener keeps it open so an error can be shown. Input is limited to 32 characters plus
     * CommonUtils' filter.
     */
    @SuppressLint("InflateParams")
    fun showAddCategoryDialog(context: Context) {
        val builder = MaterialAlertDialogBuilder(context)
        val inflater = (context as Activity).layoutInflater
        // Inflated against the content view for its layout params but not attached (false);
        // setView attaches it to the dialog below.
        val layout = inflater.inflate(R.layout.dialog_single_text_input_item, context.findViewById<ViewGroup>(android.R.id.content), false)
        val filterArray = arrayOf(CommonUtils.getInputFilter(), InputFilter.LengthFilter(32))
        val nameTextInput: TextInputEditText = layout.findViewById(R.id.name_textInput)!!
        nameTextInput.filters = filterArray
        builder.setTitle(context.getResources().getString(R.string.add_category))
        builder.setCancelable(true)
        builder.setPositiveButton(context.getString(R.string.ok), null)
        builder.setNegativeButton(
            context.getString(R.string.cancel)
        ) { dialog, _ ->
            dialog.cancel()

        }
        builder.setView(layout)
        // show() must come before getButton, because the buttons only exist once the dialog has
        // been created.
        val alertDialog = builder.show()
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            // Trimming with it <= ' ' strips spaces and control characters from both ends. For
            // example, "  Work  " becomes "Work", and an all-blank entry becomes empty and is
            // ignored below.
            val name = nameTextInput.text.toString().trim { it <= ' ' }
            if (name == "") {
                return@setOnClickListener
            } else {
                // The duplicate check runs on the trimmed name, and a duplicate leaves the dialog
                // open with an error on the field. A new category is passed to the repository with
                // id 0.
                if (!(repository.categoryExists(name))) {
                    repository.insertCategory(Category(0, name))
                    // Closing is done by hand here because the rewired button does not dismiss the
                    // dialog on its own.
                    alertDialog.cancel()
                } else {
                    nameTextInput.error =
                        name + " " + context.getResources().getString(R.string.exists)
                }
            }
        }
    }

    /** Show dialog to take user's deletion confirmation for a category.
     *
     * @param context context
     * @param categoryId category's id
     * @param categoryName category's name
     */
    fun showDeleteCategoryDialog(context: Context, categoryId: Int, categoryName: String): AlertDialog {
        // Returns the shown dialog so the caller can keep or dismiss it. Deletion happens in the
        // Yes handler, after which the builder's default button handling closes the dialog.
        val builder = MaterialAlertDialogBuilder(context)
        builder.setTitle(
            context.getResources().getString(R.string.delete_title) + " " + categoryName
        )
        builder.setPositiveButton(
            context.getString(R.string.yes)
        ) { _, _ -> repository.deleteCategoryById(categoryId) }
        builder.setNegativeButton(
            context.getString(R.string.no)
        ) { dialog, _ -> dialog.cancel() }
        return builder.show()
    }

    /** DialogInterface for deleting a single item. It shows multiple options on deleting an item
     * on the view mode
     *
     * @param context context
     * @param dataItem record model item
     */
    fun showDeleteFileDialog(context: Context, dataItem: CompositeRecord) {
        // Nothing is shown when the activity is finishing, so no dialog window is attached to an
        // activity that is going away.
        if (!(context as Activity).isFinishing) {
            val builder = MaterialAlertDialogBuilder(context)
            //---for snackbar notification---
            val linearLayout = context.findViewById<RelativeLayout>(R.id.notif_layout)!!

            //runnable that used to hide notification layout after 5 seconds
            val layoutRunnable = Runnable { linearLayout.visibility = View.INVISIBLE }
            builder.setTitle(
                context.getResources().getString(R.string.dialog_delete_title)
            )
            builder.setMessage(
                context.getString(R.string.dialog_delete_desc)
            )
            builder.setCancelable(true)
            // The confirm handler deletes the file, shows the banner with its views, and uses
            // layoutRunnable to hide it again after five seconds.
            builder.setPositiveButton(
                context.getString(R.string.yes)
            ) { dialog, which ->
                onDeleteFileConfirmed(this, context, dataItem, linearLayout, layoutRunnable, dialog, which)
            }
            builder.setNegativeButton(
                context.getString(R.string.no)
            ) { dialog, which -> dialog.cancel() }
            builder.show()
        }
    }

    /**
     * Same confirmation as showDeleteFileDialog, but the Yes handler reports the deletion with a
     * Snackbar on app_layout instead of the notif_layout banner. This variant therefore needs no
     * banner views in the activity.
     */
    fun showDeleteFileDialog1(context: Context, dataItem: CompositeRecord) {
        val main_activity = context as Activity
        if (!main_activity.isFinishing) {
            val builder = MaterialAlertDialogBuilder(context)
            builder.setTitle(context.getResources().getString(R.string.dialog_delete_title))
            builder.setMessage(context.getString(R.string.dialog_delete_desc))
            builder.setCancelable(true)
            builder.setPositiveButton(context.getString(R.string.yes)) { dialog, which ->
                onDeleteFileDialog1Confirmed(this, context, dataItem, dialog, which)
            }
            builder.setNegativeButton(context.getString(R.string.no)
            ) { dialog, which -> dialog.cancel() }
            builder.show()
        }
    }

    /** Delete multiple record with progressbar notification  {@link LinearProgressIndicator}*/
    fun showMultipleDeleteRecordsDialog(context: Context, ids: MutableList<String>): AlertDialog {
        // The builder is made and shown outside the isFinishing check so a dialog is always
        // returned to the caller. When the activity is finishing, that dialog carries no title,
        // message or buttons.
        val builder = MaterialAlertDialogBuilder(context)
        val mainActivity = context as Activity
        if (!mainActivity.isFinishing) {
            //---for snackbar notification---
            val linearLayout =
                mainActivity.findViewById<RelativeLayout>(R.id.notif_layout)!! //snackbar layout

            //runnable that used to hide notification layout after 5 seconds
            val mRunnable = Runnable { linearLayout.visibility = View.INVISIBLE }
            builder.setTitle(context.getResources().getString(R.string.dialog_delete_multiple_title))
            builder.setMessage(context.getString(R.string.dialog_delete_multiple_desc))
            builder.setCancelable(true)
            // The Yes handler loads the records for ids and deletes one per 200 ms step on
            // mHandler, updating the banner's progress bar and counter. linearLayout and mRunnable
            // are passed so it can show the banner and hide it five seconds after the last
            // deletion.
            builder.setPositiveButton(
                context.getString(R.string.yes)
            ) { dialog: DialogInterface?, which: Int ->
                onMultipleDeleteConfirmed(context, this, ids, linearLayout, mRunnable, dialog, which)
            }
            builder.setNegativeButton(context.getString(R.string.no)
            ) { dialog: DialogInterface, which: Int -> dialog.cancel() }
        }
        return builder.show()
    }

    /** Shows dialog to take the modified category name from users
     *
     * @param context context
     * @param oldCategoryName old category name to show it by default
     */
    fun showRenameCategoryDialog(context: Context, categoryId: Int, oldCategoryName: String) {
        val builder = MaterialAlertDialogBuilder(context)
        val inflater = (context as Activity).layoutInflater
        // Inflated with a null parent, so root layout params in the XML are not applied; setView
        // attaches the view to the dialog.
        val layout = inflater.inflate(R.layout.dialog_single_text_input_item, null)
        val newCategoryNameTextView: TextInputEditText = layout.findViewById(R.id.name_textInput)!!
        newCategoryNameTextView.setText(oldCategoryName)
        newCategoryNameTextView.requestFocus()
        newCategoryNameTextView.clearFocus()
        // setSelection(length, 0) selects the whole text from its end back to its start, so typing
        // replaces the old name outright.
        newCategoryNameTextView.setSelection(newCategoryNameTextView.text!!.length, 0)
        builder.setTitle(context.getResources().getString(R.string.rename_category))
        builder.setCancelable(true)
        // Here the listener goes through the builder, so the dialog closes after every click
        // whatever the outcome. An empty field or an unchanged name closes it with no change. The
        // comparison with oldCategoryName uses the untrimmed text. For example, with old name
        // "Work", typing " Work" is not equal, trims to "Work", and then hits the duplicate check.
        builder.setPositiveButton(context.getString(R.string.ok)
        ) { dialog: DialogInterface, i: Int ->
            if (newCategoryNameTextView.text.toString() == "") {
                dialog.cancel()
                return@setPositiveButton
            } else {
                if (newCategoryNameTextView.text.toString() == oldCategoryName) {
                    dialog.cancel()
                    return@setPositiveButton
                } else {
                    val newName =
                        newCategoryNameTextView.text.toString().trim { it <= ' ' }
                    if (!(repository.categoryExists(newName))) {
                        repository.renameCategory(categoryId, newName)

                        // The cast requires an AppCompatActivity with a support action bar;
                        // otherwise the cast or the !! throws.
                        val supportActionBar = (context as AppCompatActivity).supportActionBar
                        supportActionBar!!.title = newCategoryNameTextView.text.toString()

                    } else {
                        newCategoryNameTextView.error =
                            newName + " " + (context as Activity).getResources()
                                .getString(R.string.exists)
                    }
                }
            }
            dialog.cancel()
            return@setPositiveButton
        }
        builder.setNegativeButton(context.getString(R.string.cancel)
        ) { dialog: DialogInterface, whichButton: Int -> dialog.cancel() }
        builder.setView(layout)
        builder.show()
    }

    /** Open dialog view to enter modified record name
     *
     * @param context context
     * @param dataItem data model that holds information of a record
     */
    @SuppressLint("InflateParams")
    fun showRenameFileDialog(context: Context, dataItem: CompositeRecord) {
        // The dialog opens only when the recording's content still exists at its Uri; otherwise a
        // short toast reports the missing file.
        if (CommonUtils.checkIfFileExists(context, Uri.parse(dataItem.filePath))) {
            if (!(context as Activity).isFinishing) {
                val builder = MaterialAlertDialogBuilder(context)
                val layout = LayoutInflater.from(context)
                    .inflate(R.layout.dialog_single_text_input_item_rename, null)
                val oldName = dataItem.name
                // Same 32-character limit and CommonUtils filter as the category dialog. It
                // applies to the base name only, because the extension is added back on confirm.
                val inputFilterArray = arrayOf(CommonUtils.getInputFilter(), InputFilter.LengthFilter(32))
                val nameEditView: TextInputEditText = layout.findViewById(R.id.rename_name_textInput)!!
                nameEditView.filters = inputFilterArray
                builder.setTitle(context.getResources().getString(R.string.rename_file))
                builder.setCancelable(true)
                builder.setPositiveButton(context.getString(R.string.ok), null)
                builder.setNegativeButton(context.getString(R.string.cancel)
                ) { dialogAlt: DialogInterface, whichButton: Int -> dialogAlt.cancel() }
                builder.setView(layout)

                //file name without its extension
                val fileName = dataItem.name.substring(0, oldName.indexOf("."))
                nameEditView.setText(fileName)
                val alertDialog = builder.show()
                // Rewired after show(), as in the add-category dialog, so that a name clash or an
                // exception keeps the dialog open with the message on the field.
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                    try {
                        if (nameEditView.text.toString() == "") return@setOnClickListener
                        val tmpName =
                            nameEditView.text.toString().trim { it <= ' ' }
                        // With oldName "meeting.m4a" and input "notes ", tmpName is "notes",
                        // extension is ".m4a" and newName is "notes.m4a".
                        val extension =
                            oldName.substring(oldName.indexOf(".")) //finds the substring from the beginning of the extension in a file name. Like: 57687.podcast
                        val newName = "$tmpName$extension"
                        // The new path replaces every occurrence of the old name inside filePath.
                        // The existence check on that path stops the rename when a file already
                        // sits there, and the repository's renameFile does the actual rename.
                        val newFilePath = dataItem.filePath.replace(dataItem.name, newName)
                        if (!(repository.checkIfFileExists(context, Uri.parse(newFilePath)))) {
                            repository.renameFile(context, dataItem, newName, dataItem.name)
                            alertDialog.cancel()
                        } else {
                            nameEditView.error =
                                newName + " " + (context as Activity).getResources()
                                    .getString(R.string.exists)
                        }
                    } catch (e: java.lang.Exception) {
                        Log.e("RENAME FILE", "exception", e)
                        nameEditView.error = e.message
                    }
                }
            }
        } else {
            Toast.makeText(context, R.string.file_does_not_exists, Toast.LENGTH_SHORT).show()
        }
    }

    /** Show list of Category, user can set single category to a specific record in VIEW MODE
     *
     * @param context context
     * @param item data model object that holds information of a record
     */
    fun showSetCategoryDialog(context: Context, item: CompositeRecord) {
        if (!((context as Activity).isFinishing)) {
            // Single-element array that lets the item-listener lambda pass the chosen index to the
            // OK handler. It starts at 0, so OK with no choice picks the first row, which is the
            // "none" entry added below.
            val selectedCategory = IntArray(1)
            // The repository's list is cast to ArrayList, and a "none" Category with id 0 is
            // inserted at the front. This makes each row's list index match the index the
            // single-choice list reports.
            val categoriesList = repository.categoriesList as ArrayList<Category>
            categoriesList.add(0, Category(0, context.getResources().getString(R.string.none)))
            val categoryNamesTemp =
                arrayOfNulls<CharSequence>(categoriesList.size) //Converting array list to charsequence, cannot take input using String
            for (i in categoriesList.indices) categoryNamesTemp[i] = categoriesList[i].name
            val builder = MaterialAlertDialogBuilder(context)
            builder.setTitle(context.getString(R.string.category_dialog_heading))
            // -1 starts the list with no row checked.
            builder.setSingleChoiceItems(
                categoryNamesTemp,
                -1
            ) { dialog: DialogInterface?, which: Int -> selectedCategory[0] = which }
            // OK saves the record with the chosen category's id and shows a toast of the form
            // "record added_to category".
            builder.setPositiveButton(
                context.getString(R.string.ok)
            ) { dialog: DialogInterface, which: Int ->
                onSetCategoryConfirmed(item, categoriesList, selectedCategory, this, context, dialog, which)
            }
            builder.setNegativeButton(
                context.getString(R.string.cancel)
            ) { dialog: DialogInterface, which: Int -> dialog.cancel() }
            builder.show()
        }
    }

    /** Show dialog list of categories to update multiple records in a specific
     * category through the checkbox selection of the view mode recyclerView items
     *
     * @param context context
     * @param checkedItems recyclerView view mode selected items
     */
    fun showSetCategoryDialogForMultipleItems(context: Context, checkedItems: MutableList<String>): AlertDialog {
        val builder = MaterialAlertDialogBuilder(context)
        if (!((context as Activity).isFinishing)) {
            // Same index scheme as the single-record dialog: index 0 is the "none" entry, and it
            // is also what OK uses when no row was tapped.
            val selectedCategory = IntArray(1)
            val categoriesList = repository.categoriesList as ArrayList<Category>
            categoriesList.add(
                0,
                Category(0, context.getResources().getString(R.string.none))
            )
            val categoryNamesTemp =
                arrayOfNulls<CharSequence>(categoriesList.size) //Converting array list to charsequence, cannot take input using String
            for (i in categoryNamesTemp.indices) categoryNamesTemp[i] = categoriesList[i].name
            builder.setTitle(context.getString(R.string.category_dialog_heading))
            builder.setSingleChoiceItems(
                categoryNamesTemp,
                -1
            ) { dialog: DialogInterface?, which: Int -> selectedCategory[0] = which }
            // OK hands checkedItems to onMultipleCategoryConfirmed, which copies it before the
            // update and picks the singular or plural toast from its size.
            builder.setPositiveButton(
                context.getString(R.string.ok)
            ) { dialog: DialogInterface, which: Int ->
                onMultipleCategoryConfirmed(this, categoriesList, selectedCategory, checkedItems, context, dialog, which)
            }
            builder.setNegativeButton(
                context.getString(R.string.cancel)
            ) { dialog: DialogInterface, which: Int -> dialog.cancel() }
        }
        return builder.show()
    }

    /** Shares a single file among applications
     *
     * @param context context
     * @param itemId record model item
     */
    fun shareFile(context: Context, itemId: Int) {
        // Sends one recording through the system chooser. The record's filePath is turned into a
        // Uri by CommonUtils.getUri and placed both in EXTRA_STREAM and as the intent data, typed
        // audio/m4a. The !! makes an unknown record id throw a NullPointerException.
        val share = Intent()
        share.setAction(Intent.ACTION_SEND)
        val uri = CommonUtils.getUri(context, repository.getRecordById(itemId)!!.filePath)
        Log.e("popuputils",uri.toString())
        share.putExtra(Intent.EXTRA_STREAM, uri)
        // Data and type are set in one call, because setData alone clears a type set earlier on
        // the intent.
        share.setDataAndType(uri, "audio/m4a")
        context.startActivity(
            Intent.createChooser(
                share,
                context.getText(R.string.send_to)
            )
        )
    }

    /**
     * Shares the checked recordings in one ACTION_SEND_MULTIPLE intent. The Uris come from
     * repository.getRecordsUri for the ids in checkedRowID. putParcelableArrayListExtra stores
     * them under EXTRA_STREAM, replacing the text put under the same key just before.
     */
    fun shareMultipleFileDialog(context: Context, checkedRowID: MutableList<String>) {
        val activity = context as Activity
        if (!activity.isFinishing) {
            val share = Intent()
            share.setAction(Intent.ACTION_SEND_MULTIPLE)
            share.putExtra(Intent.EXTRA_STREAM, "Here are some files.")
            share.setType("audio/m4a") // may be any type, use "*/*" if not sure
            val uris = repository.getRecordsUri(context, checkedRowID)
            share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            activity.startActivity(
                Intent.createChooser(
                    share,
                    context.getText(R.string.send_to)
                )
            )
        }
    }


    /**
     * Holds the upload-frequency dialog and the bodies of the dialog buttons. Handlers that need
     * instance state take a PopupDialogUtils and run inside with(utils), so repository, mHandler,
     * fileDeletionCount and recordItems resolve to that instance.
     */
    companion object {
        /** Dialog box with single choice options to set the auto upload frequency
         *

         * @param context activity instance
         * @param util share preference util
         * @param onClickPositiveButton instance that handles the onclick listener on ok button click event */
        @JvmStatic
        fun showUploadFrequencyDialog(context: Context, util: PreferenceUtil2, onClickPositiveButton: DialogInterface.OnClickListener) {
            // Returns without showing anything when the activity is finishing.
            if ((context as Activity).isFinishing) {
                return
            }
            // start from the stored frequency so that OK without a new choice keeps it
            val selectedFrequency = intArrayOf(util.autoSyncFrequency)
            // Row order defines the stored value: 0 is every day, 1 every three days and 2 every
            // week. util.autoSyncFrequency is used directly as the checked row index.
            val listNames = ArrayList<String?>()
            listNames.add(0, context.getString(R.string.Everyday))
            listNames.add(1, context.getString(R.string.Every3Days))
            listNames.add(2, context.getString(R.string.EveryWeek))
            // Copied into a CharSequence array because setSingleChoiceItems takes CharSequence
            // items.
            val names = arrayOfNulls<CharSequence>(listNames.size)
            for (i in listNames.indices) {
                names[i] = listNames[i]
            }
            val builder = MaterialAlertDialogBuilder(context)
            builder.setTitle(context.getString(R.string.layout_backup_frequency))
            builder.setSingleChoiceItems(names, util.autoSyncFrequency
            ) { dialog: DialogInterface?, which: Int -> selectedFrequency[0] = which }
            // OK stores the chosen index and forwards it to the caller's listener as its which
            // argument. The listener therefore receives the frequency index rather than a button
            // id.
            builder.setPositiveButton(context.getString(R.string.ok)
            ) { dialog: DialogInterface, which: Int ->
                onUploadFrequencyConfirmed(util, selectedFrequency, onClickPositiveButton, dialog, which)
            }
            builder.setNegativeButton(context.getString(R.string.cancel)
            ) { dialog: DialogInterface, which: Int -> dialog.cancel() }
            builder.show()
        }
            // Bodies of the dialogs' buttons and runnables, by name, as the listener classes
        // (DialogClickListener, Popup*ClickListener, LayoutUpdateRunnable) call them.
        @JvmStatic fun onUploadFrequencySelected(selectedFrequency: IntArray, dialog: DialogInterface?, which: Int) { selectedFrequency[0] = which }
        /**
         * The preference is written before the caller's listener runs.
         */
        @JvmStatic fun onUploadFrequencyConfirmed(util: PreferenceUtil2, selectedFrequency: IntArray, onClickPositiveButton: DialogInterface.OnClickListener, dialog: DialogInterface, which: Int) {
                util.setAutoSyncFrequency(selectedFrequency[0])
                onClickPositiveButton.onClick(dialog, selectedFrequency[0])
            }
        /**
         * Each of these cancel handlers only cancels its dialog; the button id in which is
         * ignored.
         */
        @JvmStatic fun onUploadFrequencyCancelled(dialog: DialogInterface, which: Int) = dialog.cancel()
        @JvmStatic fun onDialogDismissClick(dialog: DialogInterface, which: Int) = dialog.cancel()
        @JvmStatic fun onDeleteCategoryCancelled(dialog: DialogInterface, which: Int) = dialog.cancel()
        @JvmStatic fun onDeleteFileDialogCancelled(dialog: DialogInterface, which: Int) = dialog.cancel()
        @JvmStatic fun onDeleteFileDialog1Cancelled(dialog: DialogInterface, which: Int) = dialog.cancel()
        @JvmStatic fun onMultipleDeleteCancelled(dialog: DialogInterface, which: Int) = dialog.cancel()
        @JvmStatic fun onRenameCategoryCancelled(dialog: DialogInterface, which: Int) = dialog.cancel()
        @JvmStatic fun onRenameFileCancelled(dialog: DialogInterface, which: Int) = dialog.cancel()
        @JvmStatic fun onSetCategoryCancelled(dialog: DialogInterface, which: Int) = dialog.cancel()
        @JvmStatic fun onMultipleCategoryCancelled(dialog: DialogInterface, which: Int) = dialog.cancel()
        /**
         * Records the tapped row index in the one-element array that the matching confirm handler
         * later reads.
         */
        @JvmStatic fun onSetCategorySelected(selectedCategory: IntArray, dialog: DialogInterface?, which: Int) { selectedCategory[0] = which }
        @JvmStatic fun onMultipleCategorySelected(selectedCategory: IntArray, dialog: DialogInterface?, which: Int) { selectedCategory[0] = which }
        /**
         * INVISIBLE rather than GONE keeps the banner's space in the layout, so the views around
         * it do not shift when it hides.
         */
        @JvmStatic fun hideDeleteFileLayout(linearLayout: RelativeLayout) { linearLayout.visibility = View.INVISIBLE }
        @JvmStatic fun hideMultipleDeleteLayout(linearLayout: RelativeLayout) { linearLayout.visibility = View.INVISIBLE }

        /**
         * Deletes one recording, then reuses the batch banner as a one-step progress: the counter
         * is hidden, max is 1, progress animates from 0 to 1, and the message names the file. The
         * hide runnable is re-posted for 5000 ms after any pending copy is removed. If deleteFile
         * or a view lookup throws, the exception is logged and the dialog is still cancelled.
         */
        @JvmStatic fun onDeleteFileConfirmed(utils: PopupDialogUtils, context: Context, dataItem: CompositeRecord, linearLayout: RelativeLayout, layoutRunnable: Runnable, dialog: DialogInterface, which: Int) = with(utils) {
                // This bare cast smart-casts context to Activity for the findViewById calls below;
                // a non-Activity context throws ClassCastException.
                context as Activity
                try {
                    repository.deleteFile(context, dataItem)
                    val notifCounterTextView =
                        context.findViewById<TextView>(R.id.counter_textview)!!
                    val notifIndicator =
                        context.findViewById<LinearProgressIndicator>(R.id.notification_progressbar)!!
                    val notifMsgTextView =
                        context.findViewById<TextView>(R.id.notif_message_textview)!!
                    //show snackbar dialog
                    linearLayout.visibility = View.VISIBLE
                    notifCounterTextView.visibility = View.GONE
                    notifIndicator.max = 1
                    // Setting 0 without animation first makes the animated step to 1 start from
                    // empty, even if an earlier deletion left the bar full.
                    notifIndicator.setProgressCompat(0, false)
                    notifIndicator.setProgressCompat(1, true)
                    notifMsgTextView.text = dataItem.name + " is deleted"
                    mHandler.removeCallbacks(layoutRunnable)
                    mHandler.postDelayed(layoutRunnable, 5000)
                } catch (e: Exception) {
                    Log.e("Delete dialog", "exception", e)
                }
                dialog.cancel()
            }

        /**
         * Deletes one recording and reports it with a 3000 ms Snackbar on app_layout, anchored to
         * that same view. Failures are logged, and the dialog is cancelled either way.
         */
        @JvmStatic fun onDeleteFileDialog1Confirmed(utils: PopupDialogUtils, context: Context, dataItem: CompositeRecord, dialog: DialogInterface, which: Int) = with(utils) {
                val main_activity = context as Activity
                try {
                    repository.deleteFile(context, dataItem)
                    val view = main_activity.findViewById<View>(R.id.app_layout)!!
                    val message = dataItem.name + " is deleted"
                    val snack = Snackbar.make(view, message, 3000)
                    snack.setAnchorView(main_activity.findViewById<View>(R.id.app_layout))
                    snack.show()
                } catch (e: Exception) {
                    Log.e("Delete dialog", "exception", e)
                }
                dialog.cancel()
            }

        /**
         * Runs a batch deletion as a chain of main-thread steps rather than a loop. Each run of
         * fileDeletionRunnable deletes one record, advances the bar and counter, and re-posts
         * itself 200 ms later, so the UI redraws between deletions. For three ids the counter
         * shows 1, 2, 3, then the plural message appears, and the banner hides five seconds later.
         * The dialog itself closes through the builder's default button handling.
         */
        @JvmStatic fun onMultipleDeleteConfirmed(context: Context, utils: PopupDialogUtils, ids: MutableList<String>, linearLayout: RelativeLayout, mRunnable: Runnable, dialog: DialogInterface?, which: Int) = with(utils) {
                val mainActivity = context as Activity
                //find views
                val counterTextView =
                    mainActivity.findViewById<TextView>(R.id.counter_textview)!!
                val linearProgressIndicator =
                    mainActivity.findViewById<LinearProgressIndicator>(R.id.notification_progressbar)!!
                val notifMsgTextView =
                    mainActivity.findViewById<TextView>(R.id.notif_message_textview)!!
                // Records are fetched once here, and the runnable indexes into this list with
                // fileDeletionCount[0].
                recordItems = repository.getRecordsById(ids)

                //set the linear progress indicator & show snackbar dialog
                linearLayout.visibility = View.VISIBLE //snackbar visible
                // Max equals the record count, so progress n means n files deleted. With an empty
                // list, max is 0 and the first step goes straight to the finished branch.
                linearProgressIndicator.max = recordItems!!.size
                linearProgressIndicator.setProgressCompat(0, false)
                notifMsgTextView.setText(R.string.delete_item_progress_message)
                // An anonymous object rather than a lambda, so `this` inside run() is the runnable
                // itself for re-posting and removal.
                val fileDeletionRunnable: Runnable = object : Runnable {
                    override fun run() {
                        if (fileDeletionCount[0] < recordItems!!.size) {
                            repository.deleteFile(context, recordItems!![fileDeletionCount[0]]
                            )
                            // The progress and the counter are the 1-based count of files deleted
                            // so far; the index is advanced only after both are shown.
                            linearProgressIndicator.setProgressCompat(fileDeletionCount[0] + 1, true)
                            counterTextView.text = (fileDeletionCount[0] + 1).toString()
                            fileDeletionCount[0]++
                            mHandler.postDelayed(this, 200L)
                        } else {
                            // Clears any pending run of itself before switching the banner to its
                            // finished state.
                            mHandler.removeCallbacks(this)
                            // getQuantityString picks the plural form that matches
                            // recordItems.size.
                            notifMsgTextView.text = (context as Activity).resources.getQuantityString(
                                R.plurals.items_deleted,
                                recordItems!!.size
                            ) //"items deleted"
                            mHandler.removeCallbacks(mRunnable)
                            mHandler.postDelayed(
                                mRunnable,
                                5000L
                            ) //change the view after 5 seconds

                            // Reset last, so the next batch on this instance starts again at index
                            // 0.
                            fileDeletionCount[0] = 0
                        }
                    }
                }
                // The first step runs 200 ms after confirmation, on the same handler as the later
                // steps.
                mHandler.postDelayed(fileDeletionRunnable, 200L)
            }

        /**
         * Builds a Record that copies every field of the CompositeRecord except the category id,
         * which comes from the chosen row. A selectedCategory[0] of 0 gives the "none" category
         * with id 0. The toast then names the record and that category.
         */
        @JvmStatic fun onSetCategoryConfirmed(item: CompositeRecord, categoriesList: ArrayList<Category>, selectedCategory: IntArray, utils: PopupDialogUtils, context: Context, dialog: DialogInterface, which: Int) = with(utils) {
                val updatedRecord = Record(
                    item.id,
                    item.name,
                    item.filePath,
                    item.duration,
                    item.timeStamp,
                    item.favorite,
                    categoriesList[selectedCategory[0]].id,
                    item.isRecordingComplete,
                    item.cloudFile,
                    item.cloudFileId
                )
                repository.updateRecord(updatedRecord)
                dialog.cancel()
                val categoryName = categoriesList[selectedCategory[0]].name
                val recordName = item.name
                val addedToText = context.getString(R.string.added_to)
                Toast.makeText(context, "$recordName $addedToText $categoryName", Toast.LENGTH_SHORT).show()
            }

        @JvmStatic fun onMultipleCategoryConfirmed(utils: PopupDialogUtils, categoriesList: ArrayList<Category>, selectedCategory: IntArray, checkedItems: MutableList<String>, context: Context, dialog: DialogInterface, which: Int) = with(utils) {
                // A copy: checkedItems is the adapter's live selection, which ending the action
                // mode clears before the repository's update has bound the ids.
                repository.updateCategoriesForMultipleItems(
                    categoriesList[selectedCategory[0]].id,
                    checkedItems.toList()
                )
                dialog.cancel()
                // With an empty selection the update still runs but no toast is shown. One item
                // uses single_item_added and more use multiple_items_added, each prefixed by the
                // count.
                if (checkedItems.size == 1) {
                    Toast.makeText(
                        context,
                        checkedItems.size.toString() + " " + context.getString(R.string.single_item_added) + " " + categoriesList[selectedCategory[0]].name,
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (checkedItems.size > 1) {
                    Toast.makeText(
                        context,
                        checkedItems.size.toString() + " " + context.getString(R.string.multiple_items_added) + " " + categoriesList[selectedCategory[0]].name,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
    }
}
