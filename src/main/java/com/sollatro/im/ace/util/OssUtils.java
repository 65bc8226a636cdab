/*
 * Uploads a local image file to object storage under a time-based key, then returns a URL built
 * from ApiUtils.getImageHost() and that key, or "" when there is nothing to upload or the upload
 * fails. generateFileKey supplies the key, and uploadFileWithUris decodes the path, uploads the
 * file in the calling thread and assembles the URL.
 */
package com.sollatro.im.ace.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.sollatro.im.ace.data.util.ApiUtils;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.umeng.UmengUtils;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.apkfuns.logutils.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.UUID;

public class OssUtils {

  /**
   * Produces keys like "2024/03/a1710000000" followed by a random suffix: year, month from 01 to
   * 12, then epoch seconds. Uploads in the same second get distinct keys.
   */
  public static String generateFileKey() {
    Calendar calendar = Calendar.getInstance();
    // Calendar.MONTH is zero-based, hence the +1 before zero-padding: March gives 2 + 1 = 3, which
    // is formatted as "03".
    String path = calendar.get(Calendar.YEAR) + File.separator + new DecimalFormat("00").format
        (
            calendar.get(Calendar.MONTH) + 1) + File.separator + "a"
        + System.currentTimeMillis() / 1000 + UUID.randomUUID().toString().replace("-", "");
    return path;
  }

  /**
   * Passes no capture or content URI; those URIs appear only in the error report when decoding
   * fails.
   */
  public static String uploadImage(String localFile, Context context) {
    return uploadFileWithUris(localFile, context, null, null);
  }

  /**
   * The path is URL-decoded first, so "a%20b.png" becomes "a b.png". If decoding throws, the raw
   * path is kept and an error report naming both URIs is sent. An empty path skips the upload and
   * returns "".
   */
  public static String uploadFileWithUris(String localFile, Context context, Uri captureUri,
      Uri
                                              contentUri) {

    try {
      localFile = URLDecoder.decode(localFile, "UTF-8");
    } catch (Throwable e) {
      LogUtils.e(e);
      try {
        UmengUtils.reportError(
            "upload" + localFile + "to" + (captureUri != null ? captureUri.toString() : "") + "to"
            +
                (contentUri != null ? contentUri.toString() : ""));
      } catch (Throwable ex) {
        LogUtils.e(ex);
      }
    }
    LogUtils.e(localFile);

    String fileKey = generateFileKey();
    String url = "";

    if (!TextUtils.isEmpty(localFile)) {
      // The object is always stored as PNG with ".png" appended to the generated key, whatever the
      // local file's own extension.
      OSSFile file = new OSSFile(DrawApp.get().sampleBucket, fileKey + ".png");
      try {
        file.setUploadFilePath(localFile, "png");
      } catch (FileNotFoundException e) {
        LogUtils.e(e);
        return "";
      }
      file.enableUploadCheckMd5sum();

      try {
        file.upload();
        LogUtils.e(file.getUploadFilePath());
        // url is assigned only after upload returns, so the catch below returns "" on any upload
        // failure; MD5 checking was enabled just before.
        url = ApiUtils.getImageHost() + File.separator + fileKey + ".png";
        LogUtils.e(url);
      } catch (FileNotFoundException | OSSException e) {
        LogUtils.e(e);
        LogUtils.e(localFile);
        return url;
      }
      return url;
    }

    return url;
  }
}
