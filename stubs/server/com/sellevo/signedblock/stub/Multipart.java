/*
 * Splits the raw body of a BackendStub.Call at the boundary named in its Content-Type header and
 * keeps only the parts whose field names are asked for, each with its file name and bytes.
 */
package com.sellevo.signedblock.stub;

import com.sellevo.signedblock.network.RequestUrl;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The parts of a multipart/form-data request body, for the stand-in's upload paths.
 */
final class Multipart {

    static final class Part {
        String name;
        String fileName;
        byte[] data;
    }

    private Multipart() {
    }

    /**
     * The parts with any of these names, in the order sent.
     */
    static List<Part> parts(BackendStub.Call call, String... names) throws BackendStub.Fail {
        String type = call.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            throw new BackendStub.Fail(RequestUrl.CODE_PARAMETOR_ERROR, "请上传文件");
        }
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "");
        // ISO-8859-1 keeps one char per byte, so the parts' data come back unchanged
        String body = new String(call.raw, StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        for (String section : body.split(java.util.regex.Pattern.quote(boundary))) {
            int end = section.indexOf("\r\n\r\n");
            int nameAt = section.indexOf("name=\"");
            if (end < 0 || nameAt < 0 || nameAt > end) {
                continue;
            }
            Part part = new Part();
            String headers = section.substring(0, end);
            part.name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
            if (!Arrays.asList(names).contains(part.name)) {
                continue;
            }
            int fileAt = headers.indexOf("filename=\"");
            part.fileName = fileAt < 0 ? part.name : new String(headers.substring(fileAt + 10, headers.indexOf('"', fileAt + 10))
                    .getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            String data = section.substring(end + 4);
            part.data = data.substring(0, data.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            parts.add(part);
        }
        return parts;
    }
}
