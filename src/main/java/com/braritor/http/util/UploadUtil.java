/*
 * Uploads one file with a blocking HttpURLConnection POST, so it must not run on Android's main
 * thread. The file is sent as the only multipart part and the answer is read as UTF-8 text. Any
 * exception or non-200 status gives null.
 */
package com.braritor.http.util;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * Uploads a file to the older user API as a multipart form (field "file").
 */
public class UploadUtil {
    /**
     * Ten seconds, used both for connecting and for each read.
     */
    private static final int TIME_OUT = 10 * 1000;

    /**
     * @return the server's answer text, or null when the upload failed
     */
    public static String uploadFile(File file, String requestURL) {
        // A random UUID boundary makes it very unlikely that the file bytes contain the delimiter.
        String boundary = UUID.randomUUID().toString();
        String lineEnd = "\r\n";
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(requestURL).openConnection();
            conn.setReadTimeout(TIME_OUT);
            conn.setConnectTimeout(TIME_OUT);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Charset", "utf-8");
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            out.writeBytes("--" + boundary + lineEnd);
            out.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"" + lineEnd);
            // The blank line after the part headers marks where the raw file bytes begin.
            out.writeBytes("Content-Type: application/octet-stream" + lineEnd + lineEnd);
            InputStream in = new FileInputStream(file);
            byte[] buffer = new byte[4096];
            int len;
            // The file is copied in 4096-byte chunks, and the same buffer is reused later to read
            // the answer.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            // The closing delimiter ends with "--", which tells the server no more parts follow.
            out.writeBytes(lineEnd + "--" + boundary + "--" + lineEnd);
            out.flush();
            out.close();
            // Any status other than 200 returns null without reading the error body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream answer = conn.getInputStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            while ((len = answer.read(buffer)) != -1) {
                text.write(buffer, 0, len);
            }
            answer.close();
            // The whole answer is collected first and then decoded as UTF-8 in one step.
            return text.toString("utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
