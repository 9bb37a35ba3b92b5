/*
 * Interface that Hilt_FileUploadService casts its component to, to inject a FileUploadService.
 */
package com.aldetia.soundrecorder2.services;

public interface FileUploadService_GeneratedInjector {
    void injectFileUploadService(FileUploadService fileUploadService);
}
