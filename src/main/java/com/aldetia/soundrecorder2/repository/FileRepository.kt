/*
 * Wraps the Room record and category DAOs and manages the recording files that records point to,
 * either as plain file paths or as Storage Access Framework document Uris. LiveData getters query
 * the DAO on each access. Lookups, inserts, renames and category edits block the calling thread
 * with runBlocking. Favourite updates, category reassignment and deletions are launched on a
 * main-dispatcher scope and return before they finish. Renames touch the file first and update the
 * database only on success, while deletes drop the database row once the file is gone, was never
 * there, or its removal threw.
 */
package com.aldetia.soundrecorder2.repository

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.DocumentsContract
import android.util.Log
import androidx.core.content.FileProvider
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.LiveData
import com.aldetia.soundrecorder2.room.VoiceRecordsDatabase
import com.aldetia.soundrecorder2.room.category.Category
import com.aldetia.soundrecorder2.room.records.CompositeRecord
import com.aldetia.soundrecorder2.room.records.Record
import com.aldetia.soundrecorder2.utils.CommonUtils
import com.aldetia.soundrecorder2.utils.PreferencesUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.io.File
import java.io.FileNotFoundException

class FileRepository(var mContext: Context?, var database: VoiceRecordsDatabase) {
    /**
     * Used as the log tag only by updateCategoriesForMultipleItems; other methods pass their own
     * tag strings.
     */
    val TAG = FileRepository::class.java.canonicalName

    var prefs: PreferencesUtil? = null

    /**
     * Parent of every coroutine launched in this class. As a plain Job, an uncaught failure in one
     * child cancels it, and later launches in this scope then do not run.
     */
    private val job = Job()
    /**
     * Launched work starts on the main thread, so any blocking file call inside those launches
     * runs there.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Each read of these getters calls the DAO again and returns a new LiveData, so callers should
     * keep the instance they observe.
     */
    val recordsCountByCategoryLiveData
        get() = database.recordsDao.getRecordsCountByCategories()

    val allRecordingsLiveData: LiveData<List<CompositeRecord?>?>
        get() = database.recordsDao.getAllRecords()

    val favouriteRecordsCount: LiveData<Int>
        get() = database.recordsDao.getFavouriteRecordsCount()
    val allRecordsCount: LiveData<Int>
        get() = database.recordsDao.getRecordsCount()

    /**
     * Runs the same query as allRecordingsLiveData, so it returns every record and not a filtered
     * subset.
     */
    val missingRecordsLiveData: LiveData<List<CompositeRecord?>?>
        get() = database.recordsDao.getAllRecords()

    val categoriesListLiveData: LiveData<List<Category>>
        get() = database.categoryDao.getAllCategories()

    /**
     * Blocks the caller until the category query completes.
     */
    val categoriesList: List<Category>
        get() = runBlocking {
            database.categoryDao.getAllCategoriesList()
        }

    /**
     * A null name throws at the !!. The result is true when the lookup returns at least one row.
     */
    fun categoryExists(categoryName: String?): Boolean {
        val category = runBlocking {
            database.categoryDao.getCategoryByName(categoryName!!)
        }
        return category.isNotEmpty()
    }

    fun insertCategory(category: Category?) {
        runBlocking {
            database.categoryDao.insert(category!!)
        }
    }

    fun updateRecord(record: Record?) {
        runBlocking {
            database.recordsDao.update(record!!)
        }
    }

    /**
     * Returns the id the DAO reports for the inserted row.
     */
    fun insertRecord(record: Record): Long {
        val insertedId = runBlocking {
            database.recordsDao.insert(record)
        }
        return insertedId
    }

    fun deleteCategoryById(categoryItemId: Int) {
        runBlocking {
            database.categoryDao.deleteCategoryById(categoryItemId)
        }
    }

    fun getRecordById(id: Int): CompositeRecord? {
        return runBlocking {
            database.recordsDao.getRecordById(id)
        }
    }

    fun getRecordsById(ids: List<String>): List<CompositeRecord> {
        return runBlocking {
            database.recordsDao.getRecordsByIds(ids)
        }
    }

    /**
     * Keeps only records whose file exists and is readable. Document Uris are returned unchanged,
     * and plain paths become FileProvider content Uris under the authority packageName +
     * ".fileprovider". For example, a stored path "/data/rec/a.m4a" parses to a Uri whose path is
     * "/data/rec/a.m4a", which FileProvider maps to a content Uri.
     */
    fun getRecordsUri(context: Context, ids: List<String>): ArrayList<Uri> {
        val records = runBlocking {
            database.recordsDao.getRecordsByIds(ids)
        }
        val list = ArrayList<Uri>()
        for (record in records) {
            var uri: Uri = Uri.parse(record.filePath)
            if (checkIfFileExists(
                    context,
                    uri
                )
            ) {
                if (!CommonUtils.isDocumentUri(context, uri)) {
                    uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(uri.path))
                }
                list.add(uri)
            }
        }
        return list
    }

    /**
     * Fire-and-forget: returns before the database row changes.
     */
    fun updateFavourite(id: Int, isFavorite: Boolean) {
        scope.launch {
            database.recordsDao.updateFavourite(id, isFavorite)
        }
    }

    /**
     * Returns true only when the target both exists and is readable. For a document Uri, a null
     * context throws at the !!.
     */
    fun checkIfFileExists(context: Context?, uri: Uri): Boolean {
        Log.d(FileRepository::class.java.canonicalName, "checkIfFileExists Uri $uri")
        val isSAF = DocumentsContract.isDocumentUri(context, uri)
        val exists: Boolean
        val canRead: Boolean
        if (isSAF) {
            val documentFile = DocumentFile.fromSingleUri(context!!, uri)!!

            var cursor: Cursor? = null
            // Existence means the provider returned at least one row for the document id column.
            // Any exception, including a null cursor hitting the !!, counts as missing.
            exists = try {
                // Use ContentResolver and cursor to query the file existence on document tree
                // based SAF storage.
                val resolver = context.contentResolver
                cursor = resolver.query(documentFile.uri, arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID), null, null, null)
                cursor!!.count > 0
            } catch (e: Exception) {
                Log.w("DocumentFile", "Failed query: $e")
                false
            } finally {
                // Closes the cursor on both the success path and the failure path.
                cursor?.close()
            }
            canRead = DocumentFile.fromSingleUri(context, uri)!!.canRead()
        } else {
            // Non-document Uris are treated as filesystem paths, so a Uri without a path throws
            // here.
            val file = File(uri.path!!)
            exists = file.exists()
            canRead = file.canRead()
        }
        return exists && canRead
    }

    /**
     * Returns immediately. The ids are logged one by one and then updated in a single DAO call.
     */
    fun updateCategoriesForMultipleItems(categoryId: Int, checkedItems: List<String>) {
        scope.launch {
            checkedItems.forEach {
                Log.e(TAG, "updateCategoriesForMultipleItems $it $categoryId")
            }
            database.recordsDao.updateRecordCategoryByIds(checkedItems, categoryId)
        }
    }

    fun renameCategory(categoryId: Int, categoryName: String?) {
        runBlocking {
            database.categoryDao.renameCategoryName(categoryId, categoryName!!)
        }
    }

    @Throws(Exception::class)
    fun renameFile(mContext: Context, item: CompositeRecord, newFilename: String?, oldFilename: String?) {
        var oldUri = Uri.parse(item.filePath)
        var newUri = Uri.parse(item.filePath.replace(oldFilename!!, newFilename!!))
        var updatedPath = newUri.toString()
        Log.i("renameFile uri ", updatedPath)
        Log.e("renameFile ", "$oldUri $newUri")
        var isRenamed = false

        // For document Uris, only the display name goes to the provider, and updatedPath becomes
        // the Uri the provider returns. A FileNotFoundException leaves isRenamed false, while
        // other exceptions propagate to the caller.
        if (DocumentsContract.isDocumentUri(mContext, oldUri)) {
            try {
                // Only the display name is passed. The database stores the Uri the provider returns.
                val renamedUri = DocumentsContract.renameDocument(mContext.contentResolver, oldUri, newFilename)
                isRenamed = renamedUri != null
                if (renamedUri != null) updatedPath = renamedUri.toString()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
        } else {
            isRenamed = File(oldUri.path!!).renameTo(File(newUri.path))
        }


        // The database keeps the old name and path unless the file rename succeeded. Otherwise the
        // caller receives an Exception.
        if (isRenamed) {
            runBlocking {
                database.recordsDao.updateFilename(item.id, newFilename, updatedPath)
            }
        } else throw Exception("Error renaming the file")
    }

    /**
     * Copies the composite record into a Record so the DAO delete can take it. The call returns
     * before the file or row is removed.
     */
    fun deleteFile(context: Context, item: CompositeRecord) {
        var deleted: Boolean = false
        var uri = Uri.parse(item.filePath)

        var record = Record(
            id = item.id,
            filePath = item.filePath,
            name = item.name,
            duration = item.duration,
            timeStamp = item.timeStamp,
            favorite = item.favorite,
            category = item.category,
            isRecordingComplete = item.isRecordingComplete,
            cloudFile = item.cloudFile,
            cloudFileId = item.cloudFileId
        )

        scope.launch {
            // Any thrown exception removes the row. A deleteDocument result of false without an
            // exception leaves the row in place.
            if (DocumentsContract.isDocumentUri(context, uri)) {

                try {
                    deleted = DocumentsContract.deleteDocument(context.contentResolver, uri)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    database.recordsDao.delete(record)
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                    database.recordsDao.delete(record)
                } catch (e: SecurityException) {
                    e.printStackTrace()
                    database.recordsDao.delete(record)
                } catch (e: Exception) {
                    database.recordsDao.delete(record)
                }
                if (deleted) {
                    database.recordsDao.delete(record)
                }

            } else {
                // The row is removed whether or not the file existed.
                val file = File(uri.path!!)
                if (file.exists()) {
                    file.delete()
                    database.recordsDao.delete(record)
                } else {
                    database.recordsDao.delete(record)
                }
            }
        }
    }

    /**
     * Only ids that match a stored record are processed. Ids to drop are gathered as strings and
     * removed in one batch at the end, so a crash midway leaves every row in place.
     */
    fun deleteMultipleFiles(context: Context, ids: List<String>) {
        scope.launch {
            var records: List<CompositeRecord> = database.recordsDao.getRecordsByIds(ids)

            // Ids collected here are removed from the database in one batch
            var idsToDelete: MutableList<String> = ArrayList()
            for (item: CompositeRecord in records) {
                var id: Int = item.id
                var uri = Uri.parse(item.filePath)
                var deleted = false

                // Follows the same rules as deleteFile: a provider delete that throws still marks
                // the record, but a plain false result does not.
                if (DocumentsContract.isDocumentUri(context, uri)) {

                    try {
                        // A delete that throws marks the record for removal, as in deleteFile.
                        deleted = DocumentsContract.deleteDocument(context.contentResolver, uri)

                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                        Log.e("records filenotfound", id.toString())
                        idsToDelete.add(id.toString())
                        deleted = false
                    } catch (e: IllegalArgumentException) {
                        Log.e("records illegal", id.toString())
                        e.printStackTrace()
                        idsToDelete.add(id.toString())
                        deleted = false
                    } catch (e: Exception) {
                        e.printStackTrace()
                        idsToDelete.add(id.toString())
                    }

                    if (deleted) {
                        Log.e("records", id.toString())
                        idsToDelete.add(id.toString())
                    }

                } else {
                    // For plain paths, the id is queued whether or not the file existed.
                    val file = File(uri.path!!)
                    if (file.exists()) {
                        file.delete()
                        idsToDelete.add(id.toString())
                    } else {
                        idsToDelete.add(id.toString())
                    }
                }
            }
            Log.e("records", (idsToDelete.toString()))
            // One DAO call removes all collected rows. Records whose document delete returned
            // false stay in the database.
            database.recordsDao.deleteRecordsByIds(idsToDelete.toList())
        }
    }

    /**
     * Applies the same per-record rules as deleteMultipleFiles but deletes each row immediately.
     * If a later record throws, rows already removed stay removed.
     */
    fun deleteMultipleFilesOneByOne(context: Context, ids: List<String>) {
        scope.launch {
            var records: List<CompositeRecord> = database.recordsDao.getRecordsByIds(ids)

            // Each record is removed from the database one by one
            for (item: CompositeRecord in records) {
                var id = item.id
                var uri = Uri.parse(item.filePath)
                var deleted = false

                // A thrown exception removes the row. A false result from deleteDocument keeps it.
                if (DocumentsContract.isDocumentUri(context, uri)) {
                    try {
                        deleted = DocumentsContract.deleteDocument(context.contentResolver, uri)

                    } catch (e: Exception) {
                        e.printStackTrace()
                        database.recordsDao.deleteRecord(id)
                    }

                    if (deleted) {
                        database.recordsDao.deleteRecord(id)
                    }
                } else {
                    // For plain paths, the row is removed whether the file existed or not.
                    val file = File(uri.path!!)
                    if (file.exists()) {
                        file.delete()
                        database.recordsDao.deleteRecord(id)
                    } else {
                        database.recordsDao.deleteRecord(id)
                    }
                }
            }
        }
    }

}
