/*
 * Tests whether a storage access framework location can be written, creates a new document inside
 * it through DocumentsContract, and opens file descriptors for content Uris. Both
 * createDocumentFile and checkWritePermission parse the path as a Uri, pass it with the context to
 * b_2.h, and use the returned object's b and c fields as the context and Uri to test. The test
 * needs a granted write Uri permission and a non-empty MIME type, then accepts any one of three
 * flag cases. Most failures end in null or false, except that createDocumentFile throws when the
 * test fails.
 */
package com.aldetia.soundrecorder2.utils;

import H4.u0_2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.text.TextUtils;

import g0.a;

import java.io.FileNotFoundException;

import r4.b_2;

public class DocumentFileUtil {

    /**
     * Returns the Uri of a document created under fullPath, passing extension as the MIME type
     * argument and baseFolder as the display name argument of createDocument. It returns null when
     * creation throws or yields null, or when an UnsupportedOperationException,
     * NullPointerException or IllegalArgumentException is raised. A failed write test throws
     * RuntimeException, which that catch does not cover, so it reaches the caller.
     */
    public static Uri createDocumentFile(final Context context, final String baseFolder, final String fullPath, final String extension) {
        Uri readTestUri = null;
        try {
            readTestUri = Uri.parse(fullPath);
            // Fields b and c of the result serve as the context and Uri that the permission check
            // and the metadata reads below run against.
            final a documentFile = b_2.h(context, readTestUri);
            final Context documentContext = documentFile.b;
            final Uri documentUri = documentFile.c;
            boolean success = false;
            // If this app or its caller has no granted write Uri permission, success stays false
            // and the method throws below.
            if (documentContext.checkCallingOrSelfUriPermission(documentUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION) == PackageManager.PERMISSION_GRANTED) {
                final String mimeType = u0_2.q(documentContext, documentUri, DocumentsContract.Document.COLUMN_MIME_TYPE);
                // The flags value is narrowed to int so that the FLAG_ bit masks below can be
                // tested against it.
                final int flags = (int) u0_2.p(documentContext, documentUri, DocumentsContract.Document.COLUMN_FLAGS, 0);
                // Writable if deletable, a directory accepting new documents, or a writable document
                if (!TextUtils.isEmpty(mimeType)) {
                    if ((flags & DocumentsContract.Document.FLAG_SUPPORTS_DELETE) != 0) {
                        success = true;
                    } else {
                        // For example, a directory whose flags hold only FLAG_DIR_SUPPORTS_CREATE
                        // fails the delete test but passes here, while a plain file with only
                        // FLAG_SUPPORTS_WRITE falls through to the last test.
                        if (DocumentsContract.Document.MIME_TYPE_DIR.equals(mimeType) && (flags & DocumentsContract.Document.FLAG_DIR_SUPPORTS_CREATE) != 0) {
                            success = true;
                        } else {
                            if (!TextUtils.isEmpty(mimeType) && (flags & DocumentsContract.Document.FLAG_SUPPORTS_WRITE) != 0) {
                                success = true;
                            }
                        }
                    }
                }
            }
            if (success) {
                // The path is parsed and resolved again rather than reusing documentUri, and the
                // new document is created under targetUri with targetContext's ContentResolver.
                final a targetFile = b_2.h(context, Uri.parse(fullPath));
                final Context targetContext = targetFile.b;
                final Uri targetUri = targetFile.c;
                Uri createdUri = null;
                try {
                    // Any exception thrown while creating the document is swallowed and leaves
                    // createdUri null, so the method returns null instead of throwing.
                    createdUri = DocumentsContract.createDocument(targetContext.getContentResolver(), targetUri, extension, baseFolder);
                } catch (final Exception e) {
                    // Document could not be created
                }
                // Null here means createDocument either threw or returned null.
                Uri createdDocumentUri = (createdUri != null) ? new a(targetContext, createdUri).c : null;
                return createdDocumentUri;
            }
            // Not writable
            throw new RuntimeException("Unable to write to " + fullPath);
        } catch (final UnsupportedOperationException | NullPointerException | IllegalArgumentException e) {
        }
        return null;
    }


    /**
     * Runs the same permission, MIME type and flag test as createDocumentFile but only reports the
     * result. It returns true when the location is writable, and false for a null path, a failed
     * test or any exception, whose stack trace is printed.
     */
    public static boolean checkWritePermission(final Context context, final String fullPath) {
        try {

            boolean success = false;

            if (fullPath != null) {
                Uri readTestUri = Uri.parse(fullPath);
                final a documentFile = b_2.h(context, readTestUri);
                final Context documentContext = documentFile.b;
                final Uri documentUri = documentFile.c;
                if (documentContext.checkCallingOrSelfUriPermission(documentUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION) == PackageManager.PERMISSION_GRANTED) {
                    final String mimeType = u0_2.q(documentContext, documentUri, DocumentsContract.Document.COLUMN_MIME_TYPE);
                    final int flags = (int) u0_2.p(documentContext, documentUri, DocumentsContract.Document.COLUMN_FLAGS, 0);

                    if (!TextUtils.isEmpty(mimeType)) {
                        if ((flags & DocumentsContract.Document.FLAG_SUPPORTS_DELETE) != 0) {
                            success = true;
                        } else if (DocumentsContract.Document.MIME_TYPE_DIR.equals(mimeType) && (flags & DocumentsContract.Document.FLAG_DIR_SUPPORTS_CREATE) != 0) {
                            success = true;
                        } else if (!TextUtils.isEmpty(mimeType) && (flags & DocumentsContract.Document.FLAG_SUPPORTS_WRITE) != 0) {
                            success = true;
                        }
                    }
                }
                return success;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * Opens uri with ContentResolver.openFileDescriptor in the given mode, such as "r" or "rw",
     * and returns null when the file is not found. The caller owns any descriptor returned and
     * must close it.
     */
    public static ParcelFileDescriptor getParcelFileDescriptorFromUri(Context context, Uri uri, String mode)  {
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, mode);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return parcelFileDescriptor;
    }
}
