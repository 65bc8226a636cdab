/*
 * Stand-in for the legacy Aliyun OSS SDK's OSSFile (not served here): uploads a local file with a
 * signed PUT, as the SDK does, to the place OSSClient names.
 */
package com.alibaba.sdk.android.oss.storage;

import android.util.Base64;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.model.TokenGenerator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class OSSFile {

    private final OSSBucket bucket;
    private final String key;
    private String path;
    private String type;
    private boolean checkMd5;

    public OSSFile(OSSBucket bucket, String key) {
        this.bucket = bucket;
        this.key = key;
    }

    public void setUploadFilePath(String path, String type) throws FileNotFoundException {
        if (!new File(path).isFile()) {
            throw new FileNotFoundException(path);
        }
        this.path = path;
        this.type = type;
    }

    public String getUploadFilePath() {
        return path;
    }

    public void enableUploadCheckMd5sum() {
        checkMd5 = true;
    }

    public void upload() throws FileNotFoundException, OSSException {
        byte[] data = read();
        try {
            String md5 = checkMd5 ? Base64.encodeToString(MessageDigest.getInstance("MD5").digest(data), Base64.NO_WRAP) : "";
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            String date = format.format(new Date());
            HttpURLConnection con = (HttpURLConnection) new URL(OSSClient.objectUrl(bucket.name, key)).openConnection();
            con.setRequestMethod("PUT");
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", type);
            con.setRequestProperty("Date", date);
            if (checkMd5) {
                con.setRequestProperty("Content-MD5", md5);
            }
            TokenGenerator generator = OSSClient.getTokenGenerator();
            if (generator != null) {
                con.setRequestProperty("Authorization", generator.generateToken("PUT", md5, type, date, "", "/" + bucket.name + "/" + key));
            }
            try (OutputStream out = con.getOutputStream()) {
                out.write(data);
            }
            int code = con.getResponseCode();
            con.disconnect();
            // Only the status code goes into the exception here, because the response body is
            // never read. The SDK instead reports the OSS error code and message from that body.
            if (code / 100 != 2) {
                throw new OSSException("upload failed: HTTP " + code);
            }
        } catch (IOException | java.security.NoSuchAlgorithmException e) {
            throw new OSSException(e.toString());
        }
    }

    private byte[] read() throws FileNotFoundException {
        File file = new File(path);
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int off = 0;
            for (int n; off < data.length && (n = in.read(data, off, data.length - off)) > 0; ) {
                off += n;
            }
            return data;
        } catch (FileNotFoundException e) {
            throw e;
        } catch (IOException e) {
            throw new FileNotFoundException(e.toString());
        }
    }
}
