/*
 * Turns a local path and a MIME value into the multipart part named "file" that
 * BaseService.uploadFile sends.
 */
package com.lanbenia.im.net.request;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds the file part of an upload request.
 */
public class UploadPicManager {

    public static MultipartBody.Part generateBodyParam(String path, String mime) {
        File file = new File(path);
        MediaType type = MediaType.parse(mime.contains("/") ? mime : mime + "/*");
        // The file body is read when OkHttp writes the request, so the file must still exist at
        // that time.
        return MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(type, file));
    }
}
